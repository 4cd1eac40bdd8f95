/*
 * Builds the 0x59 request from a MacroRocker: ten bytes, five for the left stick and then five for
 * the right. Each group holds the dead zone, max output, curve apply, curve key and a 0/1
 * line-correction flag.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.model.MacroRocker;
import com.talneno.platform.kr.response.BaseRsp;

/**
 * (0x59) 虛擬摇桿附加屬性傳送
 */
public class SetRockerAdditionalReq extends BaseReq<BaseRsp> {
    public SetRockerAdditionalReq() {
        super(0x59);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    public void setContent(MacroRocker attr) {
        // A null attr returns before any content is assigned, and the constructor assigns none
        // either.
        if (attr == null) return;
        content = new byte[10];
        // Numeric fields keep only their low eight bits, so a dead zone of 256 goes out as 0.
        content[0] = (byte) (attr.getDeathZoneLeft() & 0xFF);
        content[1] = (byte) (attr.getMaxOutLeft() & 0xFF);
        content[2] = (byte) (attr.getCurveApplyLeft() & 0xFF);
        content[3] = (byte) (attr.getCurveKeyLeft() & 0xFF);
        content[4] = (byte) ((attr.isLineCorrectionLeft() ? 1 : 0) & 0xFF);

        content[5] = (byte) (attr.getDeathZoneRight() & 0xFF);
        content[6] = (byte) (attr.getMaxOutRight() & 0xFF);
        content[7] = (byte) (attr.getCurveApplyRight() & 0xFF);
        content[8] = (byte) (attr.getCurveKeyRight() & 0xFF);
        content[9] = (byte) ((attr.isLineCorrectionRight() ? 1 : 0) & 0xFF);
    }
}
