/*
 * Queries battery state: the constructor sets type to 2, and handleResponse copies the five
 * unsigned bytes data[2] through data[6] into the displayed level, charging, charging display
 * level, level and low-level fields.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.QueryElectricQuantityRsp;

/**
 * @desc 查询手柄电量信息
 */
public class QueryElectricQuantityReq extends BaseReq<QueryElectricQuantityRsp> {

    public QueryElectricQuantityReq() {
        super(0x31);
        type = 2;
    }

    @Override
    public void handleResponse(byte[] data) {
        // Needs at least 7 bytes; shorter data throws ArrayIndexOutOfBoundsException, which
        // nothing here catches.
        beanRsp = new QueryElectricQuantityRsp();
        beanRsp.setShowElectricity(data[2] & 0xff);
        beanRsp.setCharging(data[3] & 0xff);
        beanRsp.setChargingShowElectricity(data[4] & 0xff);
        beanRsp.setElectricity(data[5] & 0xff);
        beanRsp.setLowElectricity(data[6] & 0xff);
        result = 0;
    }

    @Override
    public QueryElectricQuantityRsp getBeanRsp() {
        return beanRsp;
    }
}
