/*
 * Builds the 0x02 request: five bytes holding an index, then the width and the height as two
 * big-endian bytes each.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

/**
 * (0x02) 設置屏幕寬高
 */
public class SetScreenSizeReq extends BaseReq<BaseRsp> {
    public SetScreenSizeReq() {
        super(0x02);
        content = new byte[5];
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    public void setContent(int index, int width, int height) {
        content[0] = (byte) (index & 0xFF);
        // For example, width 1920 (0x0780) is sent as 07 80; values over 65535 lose their high
        // bits.
        content[1] = (byte) ((width & 0xFF00) >> 8);
        content[2] = (byte) (width & 0xFF);
        content[3] = (byte) ((height & 0xFF00) >> 8);
        content[4] = (byte) (height & 0xFF);
    }
}
