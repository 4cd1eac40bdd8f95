/*
 * Defines the 0x56 request, which assigns no content and has no response bean.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

/**
 * (0x56) 关闭舵机
 */
public class StopTriggerRockerReq extends BaseReq<BaseRsp> {

    public StopTriggerRockerReq() {
        super(0x56);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
