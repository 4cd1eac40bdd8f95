/*
 * Builds the 0x5D request with a one-byte type content. Its handleResponse sets the result to 0
 * without reading the reply.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

/**
 * (0x5D) 宏配置运行
 */
public class StartMacroProfileReq extends BaseReq<BaseRsp> {

    public StartMacroProfileReq() {
        super(0x5D);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    @Override
    public void handleResponse(byte[] data) {
        result = 0;
    }

    public void setContent(int type) {
        content = new byte[1];
        content[0] = (byte) (type & 0xFF);
    }
}
