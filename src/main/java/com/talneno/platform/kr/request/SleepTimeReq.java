/*
 * Sends the 0x32 request and turns the reply into a SleepTimeRsp whose sleep time is read from
 * data[2] as an unsigned byte.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.SleepTimeRsp;

/**
 * (0x32) 返回設備休眠時間
 * 	byte[2] 休眠時間分鍾值
 */
public class SleepTimeReq extends BaseReq<SleepTimeRsp> {

    public SleepTimeReq() {
        super(0x32);
    }

    @Override
    public void handleResponse(byte[] data) {
        beanRsp = new SleepTimeRsp();
        beanRsp.setSleepTime(data[2] & 0xFF);
        // The result is set to 0 for any reply; a reply of fewer than three bytes throws before
        // this line is reached.
        result = 0;
    }

    @Override
    public SleepTimeRsp getBeanRsp() {
        return beanRsp;
    }
}
