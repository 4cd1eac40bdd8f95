/*
 * Builds the command 0x05 request, whose single content byte is set by resetKeyBoard; getBeanRsp
 * returns null, so no response bean is produced.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

//重置键盘
public class ResetKeyBoardReq extends BaseReq<BaseRsp> {

    public ResetKeyBoardReq() {
        super(0x05);
        content = new byte[1];
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    public void resetKeyBoard(int value) {
        content[0] = (byte) (value & 0xff);
    }

}
