/*
 * Sends command 0x53 with a fixed five-byte content and reads the result from byte 8. subId is set
 * but never checked, because containSub stays false.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

public class DeviceUsbOTACompleteReq extends BaseReq<BaseRsp> {
    public DeviceUsbOTACompleteReq(){
        super(0x53);
        subId = 0x0b;
        content = new byte[]{0x0b, 0x01, 0x01, 0x02, 0x53};
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    @Override
    public void handleResponse(byte[] response) {
        result = response[8] & 0xff;
    }
}
