/*
 * Defines the 0x46 request; its constructor assigns no content and getBeanRsp returns null.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

/**
 * (0x46) 開始錄製宏
 */
public class SetRecordMacroStartReq extends BaseReq<BaseRsp> {

    public SetRecordMacroStartReq() {
        super(0x46);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
