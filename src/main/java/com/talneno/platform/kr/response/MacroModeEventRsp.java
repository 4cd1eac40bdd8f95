/*
 * Decodes a macro mode report into a new MacroModeEvent holding two 16-bit times and the value
 * bytes that follow them.
 */
package com.talneno.platform.kr.response;

import com.talneno.platform.kr.model.MacroModeEvent;

/**
 * description: 宏模式响应数据
 */
public class MacroModeEventRsp extends EscalationRsp {
    private MacroModeEvent modeEvent;

    public MacroModeEvent getModeEvent() {
        return modeEvent;
    }

    @Override
    public void setData(byte[] data) {
        super.setData(data);
        // Big-endian pairs: bytes 3 and 4 give keepTime, bytes 5 and 6 give intervalTime.
        int keepTime = ((data[3] & 0xFF) << 8) | (data[4] & 0xFF);
        int intervalTime = ((data[5] & 0xFF) << 8) | (data[6] & 0xFF);
        // Values run from byte 7 up to, but not including, the last byte, giving length minus 8
        // entries. For example, a 10-byte report yields two.
        int[] m_value = new int[data.length - (3 + 5)];
        for (int i = 7; i < data.length - 1; i++) {
            m_value[i - 7] = data[i] & 0xFF;
        }

        modeEvent = new MacroModeEvent();
        modeEvent.setKeepTime(keepTime);
        modeEvent.setIntervalTime(intervalTime);
        modeEvent.setValue(m_value);
    }

    public void setModeEvent(MacroModeEvent modeEvent) {
        this.modeEvent = modeEvent;
    }
}
