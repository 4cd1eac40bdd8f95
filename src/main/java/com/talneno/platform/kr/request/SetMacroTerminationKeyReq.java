/*
 * Builds the 0x2F request: a fixed six-byte content carrying the termination key and then the
 * termination group, each as three big-endian bytes.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

/**
 * (0x2F) 設置終止按鍵和終止序列
 */
public class SetMacroTerminationKeyReq extends BaseReq<BaseRsp> {
    public SetMacroTerminationKeyReq() {
        super(0x2F);
        content = new byte[6];
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    /**
     * Only the low 24 bits of each long are sent, e.g. TermKey 0x0A0B0C gives 0A 0B 0C, and
     * 0x1000000 gives 00 00 00.
     */
    public void setContent(long TermKey, long TermGroup) {
        /* TermKey 3byte */
        content[0] = (byte) (((TermKey & (long) 0x00FF0000) >> 16) & 0xFF);
        content[1] = (byte) (((TermKey & (long) 0x0000FF00) >> 8) & 0xFF);
        content[2] = (byte) (TermKey & (long) 0x000000FF);
        /* TermGroup 3byte */
        content[3] = (byte) (((TermGroup & (long) 0x00FF0000) >> 16) & 0xFF);
        content[4] = (byte) (((TermGroup & (long) 0x0000FF00) >> 8) & 0xFF);
        content[5] = (byte) (TermGroup & (long) 0x000000FF);
    }
}
