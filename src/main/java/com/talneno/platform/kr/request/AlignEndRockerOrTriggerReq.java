/*
 * Sends command 0x56 with a sub id and a value, and parses the reply into an
 * AlignRockerOrTriggerRsp. Byte 4 sets the result. When byte 4 is 0, the sub id chosen in
 * setContent decides which status byte becomes a flag list.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.AlignRockerOrTriggerRsp;
import com.talneno.platform.util.Utils;

import java.util.ArrayList;

public class AlignEndRockerOrTriggerReq extends BaseReq<AlignRockerOrTriggerRsp> {

    public AlignEndRockerOrTriggerReq(){
        super(0x56);
        setContainSub(true);
    }

    @Override
    public void handleResponse(byte[] response) {
        super.handleResponse(response);
        beanRsp = new AlignRockerOrTriggerRsp();
        beanRsp.setSubId(subId);
        int val = response[4] & 0xff;
        result = 1==val?0:1;
        beanRsp.setResult(result);
        // Only a 0 in byte 4 fills a list. Values other than 0 and 1 give result 1 with no list,
        // and sub ids other than 2 or 3 never fill one.
        if(val==0) {
            if(2==subId) {
                ArrayList<Integer> valLst = new ArrayList<>();
                if (1 == Utils.getBit(response[5],0)) {
                    valLst.add(1);
                }
                if (1 == Utils.getBit(response[5],1)) {
                    valLst.add(2);
                }
                if (1 == Utils.getBit(response[5],2)) {
                    valLst.add(3);
                }
                beanRsp.setParam1(valLst);
            } else if(3==subId) {
                ArrayList<Integer> valLst = new ArrayList<>();
                // Sub id 3 reads byte 6 instead of byte 5 and stores the list in param2. Bits 0 to
                // 2 become entries 1 to 3, as in the sub id 2 branch.
                if (1 == Utils.getBit(response[6], 0)) {
                    valLst.add(1);
                }
                if (1 == Utils.getBit(response[6], 1)) {
                    valLst.add(2);
                }
                if (1 == Utils.getBit(response[6], 2)) {
                    valLst.add(3);
                }
                beanRsp.setParam2(valLst);
            }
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
    public AlignRockerOrTriggerRsp getBeanRsp() {
        return beanRsp;
    }
}
