/*
 * Sends a one-byte request whose content is the page value truncated to its low 8 bits; no typed
 * response is returned.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

/**
 * @desc 操作默认页
 */

public class QueryDefaultPageReq extends BaseReq<BaseRsp> {

    public QueryDefaultPageReq() {
        super(0x0E);
        content = new byte[1];
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    public void queryDefaultPage(int page) {
        content[0] = (byte) (page & 0xff);
    }
}
