/*
 * Builds the 0x90 request: the content is subcommand 0x01, the record key, then one byte for each
 * entry of KeySet; handleResponse takes the result from the reply's fifth byte.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

import java.util.List;

/**
 * (0x90) 設置錄製按鍵
 */
public class SetRecordKeyReq extends BaseReq<BaseRsp> {
    public SetRecordKeyReq() {
        super(0x90);
        setContainSub(true);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    @Override
    public void handleResponse(byte[] data) {
        // Only data[4] is read and the base handling is not called; a reply shorter than five
        // bytes throws.
        result = data[4] & 0xFF;
    }

    public void setContent(int RecordKey, List<Integer> KeySet) {
        /**
         * byte[0]:0x01
         * byte[1]:錄製鍵值
         * byte[2]:普通鍵值
         * byte[3]:普通鍵值
         * byte[4]:普通鍵值
         * byte[5]:普通鍵值
         */
        subId = (byte) (0x01 & 0xFF);
        // KeySet must not be null or hold a null entry, since unboxing would throw. An empty list
        // gives a two-byte content.
        content = new byte[2 + KeySet.size()];
        content[0] = (byte) (subId & 0xFF);
        content[1] = (byte) (RecordKey & 0xFF);
        int value;
        for (int i = 0; i < KeySet.size(); i++) {
            value = KeySet.get(i);
            content[i + 2] = (byte) (value & 0xFF);
        }
    }
}
