/*
 * Sends one effect entry for a light group under command 0x4f with sub containment enabled, and
 * reads its status from the reply.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

public class SetLightGroupEffectReq extends BaseReq<BaseRsp> {

    public SetLightGroupEffectReq() {
        super(0x4f);
        setContainSub(true);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    @Override
    public void handleResponse(byte[] bytes) {
        super.handleResponse(bytes);
        // After the base handling runs, result is read from reply byte 3.
        result = (bytes[3] & 0xff);
    }

    public void setContent(int key, int partitionCount, int colorInex, int brightness, int effect_color, int intermediate_speed, int intermediate_increase_order) {
        // The sub id and the first payload byte are both 0x01. The next seven bytes follow
        // argument order, from key to intermediate_increase_order, each cut to its low byte, so a
        // brightness of 300 becomes 44.
        subId = 0x01;
        content = new byte[8];
        content[0] = 0x01;
        content[1] = (byte) (key & 0xff);
        content[2] = (byte) (partitionCount & 0xff);
        content[3] = (byte) (colorInex & 0xff);
        content[4] = (byte) (brightness & 0xff);
        content[5] = (byte) (effect_color & 0xff);
        content[6] = (byte) (intermediate_speed & 0xff);
        content[7] = (byte) (intermediate_increase_order & 0xff);
    }

}
