package com.talneno.platform.kr.response;

/**
 * The most macros the controller can hold, byte 3 of the 0x86/0x07 reply.
 */
public class SupportMacroNumRsp extends BaseRsp{

    private int maxNum;

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }
}
