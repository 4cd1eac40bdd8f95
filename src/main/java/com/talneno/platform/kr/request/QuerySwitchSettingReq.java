/*
 * Reads three switch settings from a command 0x66 reply.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.QuerySwitchSettingRsp;

public class QuerySwitchSettingReq extends BaseReq<QuerySwitchSettingRsp> {

    public QuerySwitchSettingReq() {
        super(0x66);
    }

    @Override
    public void handleResponse(byte[] response) {
        // A reply that is null or shorter than 6 bytes returns early, leaving beanRsp and result
        // as they were. Otherwise bytes 2, 3 and 4 give the zone, abxy and rocker switches.
        if (response == null || response.length < 6){
            return;
        }
        QuerySwitchSettingRsp rsp = new QuerySwitchSettingRsp();
        beanRsp = rsp;
        rsp.setZoneSwitch(response[2] & 0xFF);
        rsp.setAbxySwitch(response[3] & 0xFF);
        rsp.setRockerSwitch(response[4] & 0xFF);
        result = 0;
    }

    @Override
    public QuerySwitchSettingRsp getBeanRsp() {
        return beanRsp;
    }
}
