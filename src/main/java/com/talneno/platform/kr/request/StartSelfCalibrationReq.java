/*
 * Defines the 0x41 request, whose constructor assigns no content and whose getBeanRsp returns
 * null.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

/**
 * (0x41) 開始自校準
 */
public class StartSelfCalibrationReq extends BaseReq<BaseRsp> {

    public StartSelfCalibrationReq() {
        super(0x41);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
