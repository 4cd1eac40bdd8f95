/*
 * Queries which keys are set in a mapping mode. handleResponse builds a 16-bit mask from data[3]
 * (high byte) and data[4] (low byte). It keeps each key from KinectMappingModeEvent.getKeyList
 * whose bits overlap that mask.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.KinectMappingModeRsp;
import com.talneno.platform.util.KinectMappingModeEvent;

import java.util.ArrayList;
import java.util.List;

public class QueryKinectMappingModeReq extends BaseReq<KinectMappingModeRsp> {

    /**
     * handleResponse appends to this list and does not clear it first.
     */
    public List<Integer> keys;

    public QueryKinectMappingModeReq() {
        super(0x86);
        keys = new ArrayList<>();
        this.setContainSub(true);
    }

    @Override
    public void handleResponse(byte[] data) {
        beanRsp = new KinectMappingModeRsp();
        long keyValue = data[3] & 0xff;
        keyValue = keyValue << 8;
        keyValue = keyValue | (data[4] & 0xff);
        for (Integer key : KinectMappingModeEvent.getKeyList()) {
            // This local result shadows the inherited result field; the assignment after the loop
            // sets the field. Example: mask 0x0005 keeps keys 1 and 4 but not key 2.
            long result = key & keyValue;
            if (result > 0) {
                keys.add(key);
            }
        }
        beanRsp.setKeys(keys);
        result = 0;
    }

    /**
     * Sends [0x09, value] with subId 9; value keeps only its low 8 bits.
     */
    public void setContent(int content) {
        this.content = new byte[2];
        this.content[0] = 0x09;
        this.content[1] = (byte) (content & 0xff);
        this.subId = 9;
    }

    @Override
    public KinectMappingModeRsp getBeanRsp() {
        return beanRsp;
    }
}
