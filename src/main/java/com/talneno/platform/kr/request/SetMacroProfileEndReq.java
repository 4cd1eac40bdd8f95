/*
 * Defines the 0x34 request; its constructor assigns no content and getBeanRsp returns null.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

/**
 * (0x34) 宏設置結束命令
 * 无内容
 */
public class SetMacroProfileEndReq extends BaseReq<BaseRsp> {
    public SetMacroProfileEndReq() {
        super(0x34);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
