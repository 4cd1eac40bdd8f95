/*
 * Defines the 0x42 request; its constructor assigns no content and getBeanRsp returns null.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

/**
 * (0x42) 結束自校準
 */
public class StopSelfCalibrationReq extends BaseReq<BaseRsp> {

    public StopSelfCalibrationReq() {
        super(0x42);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
