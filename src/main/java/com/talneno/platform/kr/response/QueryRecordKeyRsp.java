/*
 * Holds an int array of key values; it is null until set and is returned by reference.
 */
package com.talneno.platform.kr.response;

public class QueryRecordKeyRsp extends BaseRsp{

    private int[] keyValue;

    public int[] getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(int[] keyValue) {
        this.keyValue = keyValue;
    }
}
