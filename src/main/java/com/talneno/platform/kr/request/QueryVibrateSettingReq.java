/*
 * Reads the left and right motor values from a command 0x64 reply, the same command code as the
 * trigger setting query.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.QueryVibrateSettingRsp;

public class QueryVibrateSettingReq extends BaseReq<QueryVibrateSettingRsp> {

    public QueryVibrateSettingReq() {
        super(0x64);
    }

    @Override
    public void handleResponse(byte[] response) {
        // A reply that is null or under 7 bytes returns early with beanRsp and result unchanged,
        // though only bytes 2 and 3 are read.
        if (response == null || response.length < 7){
            return;
        }
        QueryVibrateSettingRsp rsp = new QueryVibrateSettingRsp();
        beanRsp = rsp;
        rsp.setLeftMotor(response[2] & 0xFF);
        rsp.setRightMotor(response[3] & 0xFF);
        result = 0;
    }

    @Override
    public QueryVibrateSettingRsp getBeanRsp() {
        return beanRsp;
    }
}
