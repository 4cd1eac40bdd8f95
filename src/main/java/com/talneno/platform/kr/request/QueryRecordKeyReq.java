/*
 * Builds a 0x90 query with sub id 0x02 and reads the key values directly from the reply, without
 * fragment reassembly.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.QueryRecordKeyRsp;

public class QueryRecordKeyReq extends BaseReq<QueryRecordKeyRsp> {

    public QueryRecordKeyReq() {
        super(0x90);
        setContainSub(true);
    }

    @Override
    public void handleResponse(byte[] response) {
        beanRsp = new QueryRecordKeyRsp();
        // Byte 0 minus 5 is the value count, and the values are read from byte 4 on; a 9 yields
        // bytes 4 to 7. There is no try block, so bad lengths throw to the caller.
        int[] keyValue = new int[(response[0] & 0xFF) - 5];
        for (int i = 0; i < keyValue.length; i++){
            keyValue[i] = response[i + 4] & 0xFF;
        }
        beanRsp.setKeyValue(keyValue);
        result = 0;
    }

    public void setContent(int num) {
        subId = 0x02;
        content = new byte[2];
        content[0] = (byte) (0x02 & 0xFF);
        content[1] = (byte) (num & 0xFF);
    }

    @Override
    public QueryRecordKeyRsp getBeanRsp() {
        return beanRsp;
    }
}
