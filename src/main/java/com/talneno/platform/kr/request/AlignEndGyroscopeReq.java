/*
 * Sends command 0x42 with a sub id and a value, then turns the reply into an AlignGyroscopeRsp.
 * That response carries the sub id and the result, and, when the result is 1, a list of flagged
 * items read from one status byte.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.AlignGyroscopeRsp;
import com.talneno.platform.util.Utils;

import java.util.ArrayList;

public class AlignEndGyroscopeReq extends BaseReq<AlignGyroscopeRsp> {

    public AlignEndGyroscopeReq(){
        super(0x42);
        setContainSub(true);
    }

    @Override
    public void handleResponse(byte[] response) {
        super.handleResponse(response);
        AlignGyroscopeRsp alignGyroscopeRsp = new AlignGyroscopeRsp();
        beanRsp = alignGyroscopeRsp;
        alignGyroscopeRsp.setSubId(subId);
        // A value of 1 in byte 4 gives result 0, and any other value gives 1. This overwrites the
        // value BaseReq took from byte 2.
        result = 1==(0xff&response[4])?0:1;
        beanRsp.setResult(result);
        if(result==1) {
            ArrayList<Integer> valLst = new ArrayList<>();
            // Bits 0, 1 and 2 of byte 5 map to entries 1, 2 and 3. If getBit reports 1 for bits 0
            // and 2, the list is [1, 3].
            if (1 == Utils.getBit(response[5], 0)) {
                valLst.add(1);
            }
            if (1 == Utils.getBit(response[5],1)) {
                valLst.add(2);
            }
            if (1 == Utils.getBit(response[5],2)) {
                valLst.add(3);
            }

           alignGyroscopeRsp.setParam(valLst);
        }
    }

    /**
     * Sets the sub id and writes it together with the value into the content.
     */
    public void setContent(int sub, int value) {
        subId = sub;
        content = new byte[2];
        content[0] = (byte) (sub & 0xff);
        content[1] = (byte) (value & 0xff);
    }

    @Override
    public AlignGyroscopeRsp getBeanRsp() {
        return beanRsp;
    }
}
