/*
 * Sends command 0x01 with one mode byte. This class allocates content only inside setKeyBoardMode,
 * and getBeanRsp gives no bean.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

//设置键盘模式 cmd = 0x01
public class SetKeyBoardModeReq extends BaseReq<BaseRsp> {

    public SetKeyBoardModeReq() {
        super(0x01);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    /**
     * @param keyBoardMode 键盘模式
     */
    public void setKeyBoardMode(int keyBoardMode) {
        content = new byte[1];
        content[0] = (byte) (keyBoardMode & 0xff);
    }

}
