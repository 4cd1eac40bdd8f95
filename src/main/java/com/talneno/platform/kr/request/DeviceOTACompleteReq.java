/*
 * Sends command 0x53 as type 1 with empty content, and the result is byte 2 of the reply.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

public class DeviceOTACompleteReq extends BaseReq<BaseRsp> {
    public DeviceOTACompleteReq(){
        super(0x53);
        type = 1;
        content = new byte[]{};
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
