/*
 * Builds command 0x57 with type 2 and a three-byte content from setContent, each argument cut to
 * its low 8 bits. BaseReq's handleResponse sets the result, and this class never assigns beanRsp.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

public class AlignCompleteRockerOrTriggerReq extends BaseReq<BaseRsp> {
    public AlignCompleteRockerOrTriggerReq(){
        super(0x57);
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
        return beanRsp;
    }
}
