/*
 * Builds command 0x43 with type 2 and a three-byte content from setContent, each argument cut to
 * its low 8 bits. BaseReq's handling sets the result, and getBeanRsp gives no response bean.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

public class AlignCompleteGyroscopeReq extends BaseReq<BaseRsp> {
    public AlignCompleteGyroscopeReq(){
        super(0x43);
        type = 2;
    }

    public void setContent(int btnColor, int state, int operationResult) {
        content = new byte[3];
        content[0] = (byte) (btnColor & 0xff);
        content[1] = (byte) (state & 0xff);
        content[2] = (byte) (operationResult & 0xff);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
