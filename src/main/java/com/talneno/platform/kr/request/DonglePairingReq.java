/*
 * Sends command 0x60 with empty content, so getData gives [3, 0x60, sn]. The result is byte 2 of
 * the reply.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

public class DonglePairingReq extends BaseReq<BaseRsp> {

    public DonglePairingReq() {
        super(0x60);
    }


    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
