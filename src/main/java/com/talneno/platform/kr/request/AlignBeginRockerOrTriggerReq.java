package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

/**
 * Command 0x55 with a sub id; replies must echo subId in byte 2.
 */
public class AlignBeginRockerOrTriggerReq extends BaseReq<BaseRsp> {

    public AlignBeginRockerOrTriggerReq() {
        super(0x55);
        setContainSub(true);
    }

    @Override
    public void handleResponse(byte[] response) {
        // Byte 4 equal to 1 gives result 0; anything else gives 1.
        result = 1 == (0xff & response[4]) ?0:1;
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
