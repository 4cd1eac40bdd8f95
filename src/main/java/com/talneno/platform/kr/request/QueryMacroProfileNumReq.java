/*
 * Only sets the macro profile count command; getBeanRsp returns null and reply handling is
 * whatever BaseReq provides.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.api.KrAgreement;
import com.talneno.platform.kr.response.BaseRsp;

/**
 * @Title: 查询宏的配置文件类型数
 */
public class QueryMacroProfileNumReq extends BaseReq<BaseRsp> {

    public QueryMacroProfileNumReq(){
        super(KrAgreement.CMD_QUERY_MACRO_PROFILE_NUM);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
