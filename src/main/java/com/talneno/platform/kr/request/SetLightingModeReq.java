/*
 * Sends command 0x4c with six one-byte values, from effectIndex through speed. Content is
 * allocated only by setContent.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

public class SetLightingModeReq extends BaseReq<BaseRsp> {

    public SetLightingModeReq() {
        super(0x4c);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    public void setContent(int effectIndex, int layout, int type, int hue, int brightness, int speed) {
        // Each int keeps only its low byte, so a hue of 256 goes out as 0 and a hue of 255 as
        // 0xff.
        content = new byte[6];
        content[0] = (byte) (effectIndex & 0xff);
        content[1] = (byte) (layout & 0xff);
        content[2] = (byte) (type & 0xff);
        content[3] = (byte) (hue & 0xff);
        content[4] = (byte) (brightness & 0xff);
        content[5] = (byte) (speed & 0xff);
    }

}
