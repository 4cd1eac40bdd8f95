/*
 * Sends command 0x4b with five one-byte values in argument order. Content is allocated only by
 * setContent.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

public class SetLightingEffectReq extends BaseReq<BaseRsp> {

    public SetLightingEffectReq() {
        super(0x4b);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    public void setContent(int firstPart, int secondPart, int thirdPart, int fourthPart, int airPart) {
        // Each int is cut to its low byte, so 300 is sent as 44 and -1 as 0xff.
        content = new byte[5];
        content[0] = (byte) (firstPart & 0xff);
        content[1] = (byte) (secondPart & 0xff);
        content[2] = (byte) (thirdPart & 0xff);
        content[3] = (byte) (fourthPart & 0xff);
        content[4] = (byte) (airPart & 0xff);
    }

}
