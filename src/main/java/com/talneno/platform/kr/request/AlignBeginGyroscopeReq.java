package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

/**
 * Command 0x41 with a sub id, so a reply is accepted only when its byte 2 equals subId.
 */
public class AlignBeginGyroscopeReq extends BaseReq<BaseRsp> {

    public AlignBeginGyroscopeReq() {
        super(0x41);
        setContainSub(true);
    }

    @Override
    public void handleResponse(byte[] response) {
        // Byte 4 equal to 1 gives result 0; any other value gives 1. The base result from byte 2
        // is not used.
        result= 1 == (0xff & response[4]) ?0:1;
    }

    /**
     * Sets the sub id and writes it together with the value into the content.
     */
    public void setContent(int sub, int value) {
        subId = sub;
        content = new byte[2];
        content[0] = (byte) (sub & 0xff);
        content[1] = (byte) (value & 0xff);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return beanRsp;
    }
}
