/*
 * Sends command 0x55 with the fixed sub id 4 and a key code, then reads byte 4 of the reply. A 0
 * gives result 1 and sets no key. Any other value, such as 0x12, is stored as the key code (18)
 * and gives result 0.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.AlignHandleKeyRsp;

public class AlignHandleKeyReq extends BaseReq<AlignHandleKeyRsp>{

    public AlignHandleKeyReq(){
        super(0x55);
        setContainSub(true);
    }

    @Override
    public void handleResponse(byte[] response) {
        super.handleResponse(response);
        beanRsp = new AlignHandleKeyRsp();
        if((response[4]&0xff) == 0) {
            result = 1;
        } else {
            beanRsp.setKeyCode(response[4]&0xff);
            result = 0;
        }
    }

    public void setContent(int keyCode) {
        subId = 4;
        content = new byte[2];
        content[0] = (byte) (subId& 0xff);
        content[1] = (byte) (keyCode& 0xff);
    }

    @Override
    public AlignHandleKeyRsp getBeanRsp() {
        return beanRsp;
    }
}
