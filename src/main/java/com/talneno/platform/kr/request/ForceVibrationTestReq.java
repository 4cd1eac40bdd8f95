/*
 * Builds a three-byte request: setContent packs press, vibrate and lift-up, keeping the low 8 bits
 * of each (300 becomes 44). No typed response is returned.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

/**
 * @desc 膈应变量测试
 */

public class ForceVibrationTestReq extends BaseReq<BaseRsp> {

    public ForceVibrationTestReq() {
        super(0x45);
        content = new byte[3];
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    public void setContent(int press, int vibrate, int liftUp) {
        content[0] = (byte) (press & 0xff);
        content[1] = (byte) (vibrate & 0xff);
        content[2] = (byte) (liftUp & 0xff);
    }
}
