/*
 * Decodes a D-pad mode report into one DPadModeEvent: a 32-bit key mask, the focus keys found in
 * it, two stick positions and two strengths. The event is created once and reused, so each setData
 * call overwrites the same instance that getModeEvent returns.
 */
package com.talneno.platform.kr.response;

import com.talneno.platform.kr.model.DPadModeEvent;
import com.talneno.platform.util.FocusManager;

import java.util.ArrayList;

/**
 * description: 十字键模式响应数据
 */
public class DPKeyEventRsp extends EscalationRsp {

    private final DPadModeEvent modeEvent = new DPadModeEvent();

    public DPadModeEvent getModeEvent() {
        return modeEvent;
    }

    @Override
    public void setData(byte[] data) {
        super.setData(data);
        // Bytes 4 to 7 form the mask little-endian, low byte first. For example,
        // 0x05,0x00,0x00,0x00 gives 5.
        int keyCode = ((data[7] & 0xFF) << 24) |
                ((data[6] & 0xFF) << 16) |
                ((data[5] & 0xFF) << 8) |
                (data[4] & 0xFF);
        modeEvent.setKeyValue(keyCode);
        ArrayList<Integer> keys = new ArrayList<>();
        // Keeps each entry of FocusManager.initFocusList() whose AND with the mask is positive.
        // With mask 5, the values 1 and 4 match if they are listed.
        for (Integer value : FocusManager.initFocusList()) {
            if ((value & keyCode) > 0) {
                keys.add(value);
            }
        }
        modeEvent.setBitKeys(keys);
        // Bytes 8 to 13 are read unsigned, each in 0 to 255, so the report must hold at least 14
        // bytes.
        int xAxisLeft = 0xFF & data[8];
        int yAxisLeft = 0xFF & data[9];
        int xAxisRight = 0xFF & data[10];
        int yAxisRight = 0xFF & data[11];
        int strengthLeft = 0xFF & data[12];
        int strengthRight = 0xFF & data[13];
        modeEvent.setxAxisLeft(xAxisLeft);
        modeEvent.setyAxisLeft(yAxisLeft);
        modeEvent.setxAxisRight(xAxisRight);
        modeEvent.setyAxisRight(yAxisRight);
        modeEvent.setStrengthLeft(strengthLeft);
        modeEvent.setStrengthRight(strengthRight);
    }
}
