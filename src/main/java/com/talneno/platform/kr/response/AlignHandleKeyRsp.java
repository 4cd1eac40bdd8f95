package com.talneno.platform.kr.response;

/**
 * The key the controller reports while its keys are being aligned (byte 4 of the reply).
 */
public class AlignHandleKeyRsp extends BaseRsp{

    private int keyCode;

    public int getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }
}
