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

    public void setContent(int b1, int b2, int b3, int b4, int b5) {
        // Five bytes in argument order. Each value keeps only its low 8 bits, so 0x1ff sends 0xff.
        content = new byte[5];
        content[0] = (byte) (b1 & 0xff);
        content[1] = (byte) (b2 & 0xff);
        content[2] = (byte) (b3 & 0xff);
        content[3] = (byte) (b4 & 0xff);
        content[4] = (byte) (b5 & 0xff);
    }

}
