package com.talneno.platform.kr.response;

/**
 * The mode the controller is in, byte 3 of the reply.
 */
public class QueryHandleModeRsp extends BaseRsp{

    private int mode;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
