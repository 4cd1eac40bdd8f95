/*
 * Queries the hardware type: handleResponse reads data[2] as an unsigned value into a new
 * PhysicalAppearanceRsp held in beanRsp and sets result to 0, without a length check; no content
 * is set here.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.PhysicalAppearanceRsp;

/**
 * @desc 获取键盘硬件类型
 */

public class PhysicalAppearanceReq extends BaseReq<PhysicalAppearanceRsp> {

    public PhysicalAppearanceReq() {
        super(0x44);
    }

    @Override
    public PhysicalAppearanceRsp getBeanRsp() {
        return null;
    }

    @Override
    public void handleResponse(byte[] data) {
        beanRsp = new PhysicalAppearanceRsp();
        beanRsp.setPhysicalAppearance(data[2] & 0xff);
        result = 0;
    }
}
