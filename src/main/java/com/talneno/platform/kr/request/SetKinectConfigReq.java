/*
 * Serialises a MacroKinect into the eight-byte payload of command 0x5b. A null argument returns
 * early and leaves content untouched.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.model.MacroKinect;
import com.talneno.platform.kr.response.BaseRsp;

//cmd = 91
public class SetKinectConfigReq extends BaseReq<BaseRsp> {


    public SetKinectConfigReq() {
        super(0x5b);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    public void setContent(MacroKinect macroKinect) {
        if (macroKinect == null){
            return;
        }
        content = new byte[8];
        // The mask binds tighter than the ternary, so it applies only to 0. Each switch byte is
        // simply 1 for true and 0 for false.
        content[0] = (byte) (macroKinect.isMotionSwitch()? 1:0 & 0xff);
        content[1] = (byte) (macroKinect.isMotionMapperSwitch()? 1:0 & 0xff);
        content[2] = (byte) (macroKinect.getMotionMethod() & 0xff);
        content[3] = (byte) (macroKinect.getMotionKey() & 0xff);
        content[4] = (byte) (macroKinect.getMotionDeathZone() & 0xff);
        // Sensitivity takes two bytes, high byte first, so 300 gives 0x01, 0x2C. The other fields
        // keep only their low byte.
        content[5] = (byte) ((macroKinect.getMotionSensitivity() & 0xff00) >> 8 & 0xff);
        content[6] = (byte) (macroKinect.getMotionSensitivity() & 0xff);
        content[7] = (byte) (macroKinect.getMotionMapperModel() & 0xff);

    }

}
