/*
 * Builds the 0x78 request. Each setContent call allocates a new two-byte content of index and
 * value, each cut to one byte.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

/**
 * (0x78) 切換宏摇桿或宏扳機傳送
 */
public class SetTriggerOrRockerReq extends BaseReq<BaseRsp> {
    public SetTriggerOrRockerReq() {
        super(0x78);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    public void setContent(int index, int value) {
        content = new byte[2];
        content[0] = (byte) (index & 0xFF);
        content[1] = (byte) (value & 0xFF);
    }
}
