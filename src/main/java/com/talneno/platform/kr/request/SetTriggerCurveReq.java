/*
 * Builds the 0x5A request from a MacroTrigger: eight bytes giving the start and end x,y points for
 * the left side, then the same four values for the right side.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.model.MacroTrigger;
import com.talneno.platform.kr.response.BaseRsp;

/**
 * (0x5A) 虛擬摇桿曲線傳送
 */
public class SetTriggerCurveReq extends BaseReq<BaseRsp> {

    public SetTriggerCurveReq() {
        super(0x5A);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    public void setContent(MacroTrigger attr) {
        // A null attr returns without assigning content. Otherwise each coordinate is cut to its
        // low eight bits, e.g. 260 is sent as 4.
        if (attr == null) return;
        content = new byte[8];
        content[0] = (byte) (attr.getX_axis_startLeft() & 0xFF);
        content[1] = (byte) (attr.getY_axis_startLeft() & 0xFF);
        content[2] = (byte) (attr.getX_axis_terminationLeft() & 0xFF);
        content[3] = (byte) (attr.getY_axis_terminationLeft() & 0xFF);

        content[4] = (byte) (attr.getX_axis_startRight() & 0xFF);
        content[5] = (byte) (attr.getY_axis_startRight() & 0xFF);
        content[6] = (byte) (attr.getX_axis_terminationRight() & 0xFF);
        content[7] = (byte) (attr.getY_axis_terminationRight() & 0xFF);
    }
}
