/*
 * Builds the 0x47 request. Its single content byte is 1 when save is true and 0 otherwise.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

/**
 * (0x47) 結束錄製宏
 */
public class SetRecordMacroStopReq extends BaseReq<BaseRsp> {
    public SetRecordMacroStopReq() {
        super(0x47);
        content = new byte[1];
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    public void setContent(boolean save) {
        content[0] = (byte) ((save ? 1 : 0) & 0xFF);
    }

}
