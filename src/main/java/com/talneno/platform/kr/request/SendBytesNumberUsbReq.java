/*
 * Wraps command 0x51, the last byte of the fixed five-byte payload, inside command 0x53 with sub
 * id 0x0b. The reply's bytes 8 and 9 form a big-endian count.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.SendBytesNumberRsp;

public class SendBytesNumberUsbReq extends BaseReq<SendBytesNumberRsp> {

    public SendBytesNumberUsbReq() {
        super(0x53);
        subId = 0x0b;

        content = new byte[5];
        content[0] = 0x0b;
        content[1] = 0x01;
        content[2] = 0x01;
        content[3] = 0x02;
        content[4] = 0x51;
    }

    @Override
    public SendBytesNumberRsp getBeanRsp() {
        return beanRsp;
    }

    @Override
    public void handleResponse(byte[] bytes) {
        beanRsp = new SendBytesNumberRsp();
        int high = (bytes[8] & 0xff);
        int low = (bytes[9] & 0xff);
        // Result is 1 or 2 only when the count is exactly 1 or 2, and 0 otherwise. For example,
        // 0x00, 0x02 gives result 2, while 0x01, 0x00 gives result 0 with count 256.
        if (high == 0 && low == 1) {
            this.result = 1;
        } else if (high == 0 && low == 2) {
            this.result = 2;
        } else {
            this.result = 0;
        }
        beanRsp.setBytesNumber((high << 8) | low);
    }

}
