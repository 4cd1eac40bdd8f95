/*
 * Queries burst support, whose reply may span several frames. completeResponse is called once per
 * frame and appends that frame's payload to temporary; on the last frame it stores the joined
 * bytes in response and returns true. handleResponse parses a byte array laid out as a config
 * byte, a maximum rate, a minimum rate and a list of rate values into a BurstSupportEvent. Content
 * is set only by setContent.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.model.BurstSupportEvent;
import com.talneno.platform.kr.response.BurstSupportRsp;
import com.talneno.platform.util.Utils;

/**
 * @desc 查询爆发支持功能
 * 协议编码：
 * FE 06 86 01 00 00 00 D5
 * 数据包 协议号 功能码 帧 副ID
 * 是否支持半自动按键连发，是否支持全自动按键连发，支持的连发速度起始速度，支持的连发速度起始最大，支持的速度值列表
 * FE 00 89 00
 */

public class QueryBurstSupportReq extends BaseReq<BurstSupportRsp> {

    /**
     * Payload bytes gathered from earlier frames; each non-final frame replaces this with a longer
     * copy.
     */
    private byte[] temporary;
    /**
     * Running count of payload bytes gathered, including the current frame once completeResponse
     * has updated it.
     */
    private int contentLength;

    public QueryBurstSupportReq() {
        super(0x86);
        this.setContainSub(true);

        temporary = new byte[0];
        contentLength = 0;
    }

    @Override
    public boolean completeResponse(byte[] data) {
        // data[3] holds the frame count and data[4] this frame's sequence number. The payload
        // starts at data[5], and the frame's last byte is not copied, so each frame adds length
        // minus 6 bytes. Example: a 10-byte frame 1 of 2 adds data[5..8], 4 bytes; an 8-byte frame
        // 2 then adds data[5..6], giving a 6-byte response.
        int sequenceNumber = data[4] & 0xff;
        int totalNumber = data[3] & 0xff;

        int count = contentLength;
        byte[] contentByte;
        contentLength = contentLength + data.length - 6;
        contentByte = new byte[contentLength];
        System.arraycopy(temporary, 0, contentByte, 0, temporary.length);
        int i = 5;
        if (sequenceNumber < totalNumber) {
            for (; contentLength > count; count++, i++) {
                contentByte[count] = data[i];
            }
            temporary = contentByte;
            return false;
        } else if (sequenceNumber == totalNumber) {
            for (; contentLength > count; count++, i++) {
                contentByte[count] = data[i];
            }
            response = contentByte;
            return true;
        }
        // A sequence number above the total lands here and returns false without updating
        // temporary.
        return false;
    }

    @Override
    public void handleResponse(byte[] data) {
        try {
            beanRsp = new BurstSupportRsp();
            BurstSupportEvent supportEvent = new BurstSupportEvent();
            byte config = data[0];
            // Position 0 of config sets semi-automatic and position 1 sets full-automatic, each
            // true only when Utils.getBit returns 1.
            int support = (Utils.getBit(config, 0));
            supportEvent.setSemi_automatic(support == 1);
            support = (Utils.getBit(config, 1));
            supportEvent.setFull_automatic(support == 1);
            int maxRate = data[1] & 0xff;
            supportEvent.setMaxRate(maxRate);
            int minRate = data[2] & 0xff;
            supportEvent.setMinRate(minRate);

            // Every byte after the first three is a rate value: a 5-byte payload gives two values
            // and a 3-byte payload an empty array. Shorter payloads throw and end with result -9.
            int size = data.length - 3;

            int[] values = new int[size];
            for (int i = 0; i < size; i++) {
                values[i] = data[i + 3] & 0xff;
            }
            supportEvent.setValues(values);

            beanRsp.setSupportEvent(supportEvent);
            result = 0;
        } catch (Exception e) {
            result = -9;
        }
    }

    @Override
    public BurstSupportRsp getBeanRsp() {
        return beanRsp;
    }

    /**
     * Sends [1, opt] with subId 1; opt keeps only its low 8 bits.
     */
    public void setContent(int opt) {
        content = new byte[2];
        content[0] = 1;
        subId = 1;
        content[1] = (byte) (opt & 0xff);
    }
}
