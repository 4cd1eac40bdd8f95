/*
 * Decodes a macro key report into a key code, a cycle flag, an index, two 16-bit times and a run
 * of child key bytes. A new MacroKeyEvent is built only when the key code is nonzero.
 */
package com.talneno.platform.kr.response;

import com.talneno.platform.kr.model.MacroKeyEvent;

/**
 * description: 宏模式按键模式响应数据
 */
public class MacroKeyEventRsp extends EscalationRsp {

    private MacroKeyEvent macroKeyEvent;

    public MacroKeyEvent getMacroKeyEvent() {
        return macroKeyEvent;
    }

    @Override
    public void setData(byte[] data) {
        super.setData(data);
        int keyCode = 0xFF & data[2];
        int cycle = 0xFF & data[3];
        int index = 0xFF & data[4];

        // Both times are big-endian 16-bit values. For example, 0x01,0xF4 gives 500.
        int keepTime = ((data[5] & 0xFF) << 8) | (data[6] & 0xFF);
        int intervalTime = ((data[7] & 0xFF) << 8) | (data[8] & 0xFF);

        // Child keys run from byte 9 up to, but not including, the last byte, giving length minus
        // 10 entries; a 12-byte report gives two. A report shorter than 10 bytes makes the size
        // negative and throws.
        int[] childKey = new int[data.length - (2 + 8)];

        for (int i = 9; i < data.length - 1; i++) {
            childKey[i - 9] = data[i] & 0xFF;
        }

        // Returns before building an event, so any event from an earlier call stays in place.
        if (keyCode == 0) {
            return;
        }

        macroKeyEvent = new MacroKeyEvent();
        macroKeyEvent.setValue(keyCode);
        // A cycle byte of 0 is stored as true; any other value is stored as false.
        macroKeyEvent.setCycle(0 == cycle);
        macroKeyEvent.setIndex(index);
        macroKeyEvent.setKeepTime(keepTime);
        macroKeyEvent.setIntervalTime(intervalTime);
        macroKeyEvent.setChildKeys(childKey);
    }

    public void setMacroKeyEvent(MacroKeyEvent macroKeyEvent) {
        this.macroKeyEvent = macroKeyEvent;
    }
}
