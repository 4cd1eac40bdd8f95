/*
 * Builds the 0x5F request: a fixed two-byte content holding the stick group and the group key,
 * each cut to its low eight bits.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

/**
 * (0x5F) 設置宏摇桿與鍵盤映射單元
 */
public class SetMacroKeyKeyboardReq extends BaseReq<BaseRsp> {
    public SetMacroKeyKeyboardReq() {
        super(0x5F);
        content = new byte[2];
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    /**
     * Values above 255 wrap, e.g. 300 is sent as 44.
     */
    public void setContent(int rocker_group, int group_key) {
        content[0] = (byte) (rocker_group & 0xFF);
        content[1] = (byte) (group_key & 0xFF);
    }
}
