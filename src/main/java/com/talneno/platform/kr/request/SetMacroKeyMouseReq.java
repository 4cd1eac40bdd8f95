/*
 * Builds the 0x5E request, whose fixed two-byte content carries the stick group and the group key
 * as single bytes.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

/**
 * (0x5E) 設置宏摇桿與鼠標映射單元
 */
public class SetMacroKeyMouseReq extends BaseReq<BaseRsp> {
    public SetMacroKeyMouseReq() {
        super(0x5E);
        content = new byte[2];
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    /**
     * Only the low eight bits are kept, so 256 is sent as 0.
     */
    public void setContent(int rocker_group, int group_key) {
        content[0] = (byte) (rocker_group & 0xFF);
        content[1] = (byte) (group_key & 0xFF);
    }
}
