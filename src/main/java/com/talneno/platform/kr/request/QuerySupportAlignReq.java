/*
 * Builds a 0x55 query whose caller-chosen sub id is also the first content byte, and reads three
 * capability bits from the reply.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.SupportAlignRsp;
import com.talneno.platform.util.Utils;

public class QuerySupportAlignReq extends BaseReq<SupportAlignRsp> {

    public QuerySupportAlignReq() {
        super(0x55);
        setContainSub(true);
    }

    @Override
    public void handleResponse(byte[] response) {
        // The base handling runs first. Then bits 0, 1 and 2 of byte 4 are read with Utils.getBit
        // into gyroscope, rocker and trigger, each stored as the returned int.
        super.handleResponse(response);
        beanRsp = new SupportAlignRsp();
        int gyroscope = Utils.getBit(response[4], 0);
        int rocker = Utils.getBit(response[4], 1);
        int trigger = Utils.getBit(response[4], 2);
        beanRsp.setGyroscope(gyroscope);
        beanRsp.setRocker(rocker);
        beanRsp.setTrigger(trigger);
        result = 0;
    }

    public void setContent(int subId, int num) {
        this.subId = subId;
        content = new byte[2];
        content[0] = (byte) (subId & 0xFF);
        content[1] = (byte) (num & 0xFF);
    }

    @Override
    public SupportAlignRsp getBeanRsp() {
        return beanRsp;
    }
}
