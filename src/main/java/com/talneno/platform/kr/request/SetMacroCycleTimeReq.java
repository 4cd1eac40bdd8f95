/*
 * Builds the 0x80 request, whose content setContent fills with a subcommand marker, an index, a
 * type and a 32-bit cycle time; handleResponse reads the result code from the reply's fourth byte.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

/**
 * (0x80) 設置循環宏運行時間
 */
public class SetMacroCycleTimeReq extends BaseReq<BaseRsp> {
    public SetMacroCycleTimeReq() {
        super(0x80);
        setContainSub(true);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    @Override
    public void handleResponse(byte[] data) {
        super.handleResponse(data);
        // The result comes from data[3] after the base handling runs; a reply shorter than four
        // bytes throws ArrayIndexOutOfBoundsException.
        result = data[3] & 0xFF;
    }

    public void setContent(int index, int type, int cycleTime) {
        content = new byte[7];
        // subId and content[0] both carry the same 0x01 marker.
        subId = 0x01;
        content[0] = 0x01;
        content[1] = (byte) (index & 0xFF);
        content[2] = (byte) (type & 0xFF);
        // cycleTime is written big-endian over four bytes, e.g. 1000 (0x000003E8) goes out as 00
        // 00 03 E8.
        content[3] = (byte) ((cycleTime & 0xFF000000) >> 24 & 0xFF);
        content[4] = (byte) ((cycleTime & 0x00FF0000) >> 16 & 0xFF);
        content[5] = (byte) ((cycleTime & 0x0000FF00) >> 8 & 0xFF);
        content[6] = (byte) (cycleTime & 0x000000FF);

    }
}
