/*
 * Builds the 0x2E request: a four-byte content with the macro key as three big-endian bytes
 * followed by the one-byte trigger mode.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

/**
 * (0x2E) 設置宏鍵觸發模式
 */
public class SetMacroKeyTriggerReq extends BaseReq<BaseRsp> {

    public SetMacroKeyTriggerReq() {
        super(0x2E);
        content = new byte[4];
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    public void setContent(long MacroKey, int trigerMode) {

        /* MacroKey 3byte */
        content[0] = (byte) ((MacroKey & 0x00FF0000) >> 16 & 0xFF);
        content[1] = (byte) ((MacroKey & 0x0000FF00) >> 8 & 0xFF);
        // Bits of MacroKey above the low 24 are dropped, e.g. 0x01ABCDEF is sent as AB CD EF.
        content[2] = (byte) (MacroKey & 0x000000FF);
        /* trigerMode 1byte */

        content[3] = (byte) (trigerMode & 0xFF);
    }
}
