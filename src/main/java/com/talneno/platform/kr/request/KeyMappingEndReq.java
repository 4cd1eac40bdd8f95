package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

/**
 * @desc 按键映射结束
 * 协议编码：
 * FE 06 1D 01 00 00 00 E9
 * 数据包头 协议号 功能码 动作 副数据
 */

public class KeyMappingEndReq extends BaseReq<BaseRsp> {

    public KeyMappingEndReq() {
        super(0x1D);
        content = new byte[2];
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    /**
     * Both values are cut to their low byte, and content always holds exactly these two bytes.
     */
    public void setMappingEnd(int action, int subData) {
        content[0] = (byte) (action & 0xff);
        content[1] = (byte) (subData & 0xff);
    }
}
