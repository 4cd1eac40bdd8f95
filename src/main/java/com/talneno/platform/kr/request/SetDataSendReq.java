/*
 * Sends a caller-supplied payload under command 0x52. It reads a status from reply byte 3 and a
 * count that Utils.byteArrayToInt builds from bytes 4 to 7.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.util.Utils;

public class SetDataSendReq extends BaseReq<BaseRsp> {
    private int count = 0;

    public SetDataSendReq() {
        super(0x52);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    public int getCount() {
        return count;
    }

    @Override
    public void handleResponse(byte[] bytes) {
        this.result = bytes[3] & 0xff;
        count = Utils.byteArrayToInt(new byte[]{bytes[4], bytes[5], bytes[6], bytes[7]});
    }

    /**
     * Copies the array, so later changes to the caller's buffer do not change content. A null
     * argument throws on content.length.
     */
    public void setContent(byte[] content) {
        this.content = new byte[content.length];
        System.arraycopy(content, 0, this.content, 0, content.length);
    }
}
