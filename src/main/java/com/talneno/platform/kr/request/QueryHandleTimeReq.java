/*
 * Queries timing parameters with fixed content [6] and subId 6, and decodes the reply into a
 * HandleTime held by QueryHandleTimeRsp.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.model.HandleTime;
import com.talneno.platform.kr.response.QueryHandleTimeRsp;

/**
 * @desc 查询时间参数设置
 * 协议编码：
 * FE 06 86 01 00 00 00 D5
 * 数据包 协议号 功能码 帧 副ID
 * FE 00 89 00
 */

public class QueryHandleTimeReq extends BaseReq<QueryHandleTimeRsp> {

    public QueryHandleTimeReq() {
        super(0x86);
        this.setContainSub(true);
        subId = 6;
        content = new byte[1];
        content[0] = 6;
    }

    @Override
    public void handleResponse(byte[] data) {
        try {
            beanRsp = new QueryHandleTimeRsp();
            HandleTime keyboardTime = new HandleTime();
            // Keep time is big-endian in data[3..4]: bytes 0x01 0x2C give 256 + 44 = 300. Masking
            // with 0xff stops bytes above 0x7F from turning negative.
            int time = data[3] & 0xff;
            time = time << 8;
            time = time | (data[4] & 0xff);
            keyboardTime.setKeepTime(time);

            // Interval time uses the same two-byte big-endian layout, in data[5..6].
            time = data[5] & 0xff;
            time = time << 8;
            time = time | (data[6] & 0xff);
            keyboardTime.setIntervalTime(time);

            // the cycle time is an unsigned 32-bit value
            long cycleTime = (data[7] & 0xff);
            cycleTime = cycleTime << 8;
            cycleTime = cycleTime | (data[8] & 0xff);
            cycleTime = cycleTime << 8;
            cycleTime = cycleTime | (data[9] & 0xff);
            cycleTime = cycleTime << 8;
            cycleTime = cycleTime | (data[10] & 0xff);
            keyboardTime.setCycleTime(cycleTime);
            beanRsp.setHandleTime(keyboardTime);
            result = 0;
        } catch (Exception e) {
            result = -9;
        }
    }

    @Override
    public QueryHandleTimeRsp getBeanRsp() {
        return beanRsp;
    }

}
