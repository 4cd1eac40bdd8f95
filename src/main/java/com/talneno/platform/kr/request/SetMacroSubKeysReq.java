/*
 * Builds the 0x3A request: seven fixed bytes (mode, value, profile key, then the main key and the
 * sub key as two big-endian bytes each) followed by one byte for each entry of otherKeys.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

/**
 * (0x3A) 設置宏觸發模式下的子按鍵
 * byte[0] 模式選擇
 * byte[1] 值0 或值1
 * byte[2] 宏序号
 *
 */
public class SetMacroSubKeysReq extends BaseReq<BaseRsp> {
    public SetMacroSubKeysReq() {
        super(0x3A);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    /**
     * otherKeys must not be null, and an empty array gives exactly seven bytes. value goes to byte
     * 1 and profile_key to byte 2, which is not the order of the parameters.
     */
    public void setContent(int mode, int profile_key, int value
            , int mainKey, int subKey, int[] otherKeys) {
        // 前3個为固定，分别是模式选择，参数的值，宏序号
        // 主按鍵和副按鍵各2字節（高位在前），其餘按鍵各1字節，0x00表示没有按鍵被选中
        content = new byte[otherKeys.length + 7];
        content[0] = (byte) (mode & 0xFF);
        content[1] = (byte) (value & 0xFF);
        content[2] = (byte) (profile_key & 0xFF);
        content[3] = (byte) ((mainKey & 0xFF00) >> 8 & 0xFF);
        content[4] = (byte) (mainKey & 0xFF);
        content[5] = (byte) ((subKey & 0xFF00) >> 8 & 0xFF);
        content[6] = (byte) (subKey & 0xFF);
        // Each extra key is cut to its low eight bits, e.g. 0x1FF becomes 0xFF, before it is
        // copied in after byte 6.
        byte[] needHandled = new byte[otherKeys.length];
        for (int i = 0; i < otherKeys.length; i++) {
            needHandled[i] = (byte) (otherKeys[i] & 0xFF);
        }
        System.arraycopy(needHandled, 0, content, 7, needHandled.length);
    }
}
