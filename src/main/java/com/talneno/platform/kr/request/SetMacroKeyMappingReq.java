package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

/**
 * (0x3D) 設置一對宏鍵映射
 * byte[0] 設置目標
 * byte[1] 被映射的value
 * <p>
 * 類似：
 * 左扳機->B
 * 右扳機->B
 * 按键A->其它按鍵 使能/取消
 */
public class SetMacroKeyMappingReq extends BaseReq<BaseRsp> {
    public SetMacroKeyMappingReq() {
        super(0x3D);
        content = new byte[2];
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    /**
     * Writes into the two-byte body made by the constructor. Only the low eight bits of each index
     * are sent.
     */
    public void setContent(int sourceIndex, int destIndex) {
        content[0] = (byte) (sourceIndex & 0xFF);
        content[1] = (byte) (destIndex & 0xFF);
    }
}
