/*
 * Sends one colour entry for a light group under command 0x4e with sub containment enabled, and
 * reads its status from the reply.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

//灯效设置

public class SetLightGroupColorReq extends BaseReq<BaseRsp> {

    public SetLightGroupColorReq() {
        super(0x4e);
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

    public void setContent(int key, int partitionCount, int colorInex, int red, int green, int blue) {
        // The sub id and the first payload byte are both 0x01. The next six bytes keep only the
        // low byte of each argument, so red 256 is sent as 0.
        subId = 0x01;
        content = new byte[7];
        content[0] = 0x01;
        content[1] = (byte) (key & 0xff);
        content[2] = (byte) (partitionCount & 0xff);
        content[3] = (byte) (colorInex & 0xff);
        content[4] = (byte) (red & 0xff);
        content[5] = (byte) (green & 0xff);
        content[6] = (byte) (blue & 0xff);
    }

}
