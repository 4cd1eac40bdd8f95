/*
 * Builds the 0x35 request: a fixed two-byte content with an index and a level, each kept to its
 * low eight bits.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

/**
 * (0x35) 設置震動位削弱等级
 */
public class SetVibrationLevelReq extends BaseReq<BaseRsp> {
    public SetVibrationLevelReq() {
        super(0x35);
        content = new byte[2];
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    public void setContent(int index, int level) {
        content[0] = (byte) (index & 0xFF);
        content[1] = (byte) (level & 0xFF);
    }
}
