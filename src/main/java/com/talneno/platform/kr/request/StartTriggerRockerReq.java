/*
 * Defines the 0x55 request; it assigns no content and getBeanRsp returns null.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

/**
 * (0x55) 开启舵机
 */
public class StartTriggerRockerReq extends BaseReq<BaseRsp> {

    public StartTriggerRockerReq() {
        super(0x55);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
