/*
 * Builds the 0x39 request. Its fixed four-byte content holds the profile key, the trigger mode,
 * the mutual-exclusion value and the key model in that order, each cut to one byte.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

/**
 * (0x39) 設置宏鍵觸發模式
 */
public class SetMacroTriggerReq extends BaseReq<BaseRsp> {
    public SetMacroTriggerReq() {
        super(0x39);
        content = new byte[4];
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    public void setContent(int profileKey, int triggerMode, int MutualExclusion, int KeyModel) {
        content[0] = (byte) (profileKey & 0xFF);
        content[1] = (byte) (triggerMode & 0xFF);
        content[2] = (byte) (MutualExclusion & 0xFF);
        content[3] = (byte) (KeyModel & 0xFF);
    }
}
