/*
 * Sends the query for the current macro combination key with a one-byte profile body; the reply is
 * not decoded, since handleResponse does nothing and getBeanRsp always returns null.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.api.KrAgreement;
import com.talneno.platform.kr.response.BaseRsp;

/**
 * @Title: 查询当前设置的宏组合键
 */
public class QueryMacroKeyReq extends BaseReq<BaseRsp> {

    public QueryMacroKeyReq(){
        super(KrAgreement.CMD_QUERY_MACRO_KEY);
    }

    @Override
    public void handleResponse(byte[] data) {

    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    /**
     * The profile is sent as its low 8 bits, so 257 becomes 1.
     */
    public void setContent(int profile) {
        content = new byte[1];
        content[0] = (byte) (profile & 0xff);
    }

}
