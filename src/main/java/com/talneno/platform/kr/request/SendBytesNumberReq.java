/*
 * Sends command 0x51 with type set to 1. On reply, it takes the status from byte 2 and a
 * big-endian 16-bit count from bytes 3 and 4; for example, 0x01, 0x00 gives 256.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.SendBytesNumberRsp;

public class SendBytesNumberReq extends BaseReq<SendBytesNumberRsp> {

    public SendBytesNumberReq() {
        super(0x51);
        type = 1;
    }

    @Override
    public SendBytesNumberRsp getBeanRsp() {
        return beanRsp;
    }

    @Override
    public void handleResponse(byte[] bytes) {
        result = (bytes[2] & 0xff);
        beanRsp = new SendBytesNumberRsp();
        beanRsp.setBytesNumber(((bytes[3] & 0xff) << 8) | (bytes[4] & 0xff));
    }

}
