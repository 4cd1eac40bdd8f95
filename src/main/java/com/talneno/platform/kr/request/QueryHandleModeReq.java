/*
 * Queries the controller mode with fixed content [0x02] and subId 2. handleResponse reads data[3],
 * unsigned, as the mode, with no length check, and sets result to 0.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.QueryHandleModeRsp;

/**
 * @desc 查询切换手柄模式
 * 协议编码：
 * FE 06 86 01 00 00 00 D5
 * 数据包 协议号 功能码 帧 副ID
 * FE 00 89 00
 */

public class QueryHandleModeReq extends BaseReq<QueryHandleModeRsp> {

    public QueryHandleModeReq() {
        super(0x87);
        this.setContainSub(true);
        subId = 2;
        content =new byte[1];
        content[0] = 0x02;
    }

    @Override
    public void handleResponse(byte[] data) {
        beanRsp = new QueryHandleModeRsp();
        beanRsp.setMode(data[3] & 0xff);
        result = 0;
    }

    @Override
    public QueryHandleModeRsp getBeanRsp() {
        return beanRsp;
    }

}
