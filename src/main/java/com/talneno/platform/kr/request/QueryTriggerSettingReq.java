/*
 * Reads the left and right trigger start and end values from a command 0x64 reply.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.QueryTriggerSettingRsp;

public class QueryTriggerSettingReq extends BaseReq<QueryTriggerSettingRsp> {

    public QueryTriggerSettingReq() {
        super(0x64);
    }

    @Override
    public void handleResponse(byte[] response) {
        // A reply that is null or under 7 bytes returns without touching beanRsp or result.
        // Otherwise bytes 2 to 5 are start and end left, then start and end right.
        if (response == null || response.length < 7){
            return;
        }
        QueryTriggerSettingRsp rsp = new QueryTriggerSettingRsp();
        beanRsp = rsp;
        rsp.setStartLeft(response[2] & 0xFF);
        rsp.setEndLeft(response[3] & 0xFF);
        rsp.setStartRight(response[4] & 0xFF);
        rsp.setEndRight(response[5] & 0xFF);
        result = 0;
    }

    @Override
    public QueryTriggerSettingRsp getBeanRsp() {
        return beanRsp;
    }
}
