/*
 * Sends the macro key count query and decodes a reply whose byte 2 says whether the device
 * supports combination keys. When it does, the bytes that follow become the supported key list.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.api.KrAgreement;
import com.talneno.platform.kr.response.QueryMacroKeyNumRsp;

/**
 * @Title: 查询设备支持的组合键数金
 */
public class QueryMacroKeyNumRep extends BaseReq<QueryMacroKeyNumRsp> {

    public QueryMacroKeyNumRep(){
        super(KrAgreement.CMD_QUERY_MACRO_KEY_NUM);
    }

    /**
     * Returns a copy of data without its first length bytes; a length above data.length gives a
     * negative array size and throws.
     */
    private byte[] remove(byte[] data, int length) {
        int len = data.length - length;
        byte[] temp = new byte[len];
        System.arraycopy(data, length, temp, 0, len);
        return temp;
    }

    @Override
    public void handleResponse(byte[] data) {
        super.handleResponse(data);
        beanRsp = new QueryMacroKeyNumRsp();
        boolean support = 1 == (data[2] & 0xff);
        beanRsp.setSupport(support);
        if(support){
            // The key list runs from byte 3 up to, but not including, the last byte: a 9-byte
            // reply yields 5 keys from data[3]..data[7]. Without support the key list is left
            // unset.
            byte[] children = remove(data, 3);
            int length = children.length - 1;
            int[] keys = new int[length];
            for(int i = 0; i < length; i++){
                keys[i] = children[i] & 0xff;
            }
            beanRsp.setSupportKeys(keys);
        }
        result = 0;
    }

    @Override
    public QueryMacroKeyNumRsp getBeanRsp() {
        return beanRsp;
    }
}
