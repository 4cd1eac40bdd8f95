/*
 * Builds command 0x66 with a one-byte status and decodes which of three modes byte 2 of the reply
 * reports.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.RockerCrossRsp;

public class QueryRockerCrossReq extends BaseReq<RockerCrossRsp> {

    public QueryRockerCrossReq() {
        super(0x66);
    }

    @Override
    public void handleResponse(byte[] response) {
        RockerCrossRsp rsp = new RockerCrossRsp();
        beanRsp = rsp;
        int status = response[2] & 0xFF;
        // A value of 1 sets crossLeft, 2 sets crossRight and 3 sets rocker. Any other value leaves
        // all three unset, yet result is still 0.
        if (0x01 == status){
            rsp.setCrossLeft(true);
        } else if (0x02 == status){
            rsp.setCrossRight(true);
        } else if (0x03 == status){
            rsp.setRocker(true);
        }
        result = 0;
    }

    public void setContent(int status) {
        content = new byte[1];
        content[0] = (byte) (status & 0xFF);
    }

    @Override
    public RockerCrossRsp getBeanRsp() {
        return beanRsp;
    }
}
