/*
 * Sends command 0x37 with three single-byte values: keysCount, tickInterval and longPressCount.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

//设置连发键频率 cmd = 0x37
public class SetMacroBurstRateReq extends BaseReq<BaseRsp> {

    public SetMacroBurstRateReq() {
        super(0x37);
        // The buffer exists from construction and holds three zero bytes until setContent
        // overwrites them.
        content = new byte[3];
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    public void setContent(int keysCount, int tickInterval, int longPressCount) {
        content[0] = (byte) (keysCount & 0xff);
        content[1] = (byte) (tickInterval & 0xff);
        content[2] = (byte) (longPressCount & 0xff);
    }

}
