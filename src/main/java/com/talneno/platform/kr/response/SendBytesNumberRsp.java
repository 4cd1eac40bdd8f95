package com.talneno.platform.kr.response;

/**
 * How many firmware bytes the controller takes per write, read big-endian from the reply.
 */
public class SendBytesNumberRsp extends BaseRsp{

    private int bytesNumber;

    public int getBytesNumber() {
        return bytesNumber;
    }

    public void setBytesNumber(int bytesNumber) {
        this.bytesNumber = bytesNumber;
    }
}
