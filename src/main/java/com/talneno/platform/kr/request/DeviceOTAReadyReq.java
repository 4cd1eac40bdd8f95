/*
 * Sends command 0x50 as type 1 with five content bytes: the offset as two big-endian bytes, then
 * the size as three.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

public class DeviceOTAReadyReq extends BaseReq<BaseRsp> {
    public DeviceOTAReadyReq(){
        super(0x50);
        type = 1;
        content = new byte[5];
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    /**
     * For offset 0x0102 and size 0x030405 the content is 01 02 03 04 05. Bits above those ranges
     * are dropped.
     */
    public void queryDeviceOTAWhetherReady(int offset, int size){
        content[0] = (byte) ((offset&0xff00)>>8&0xff);
        content[1] = (byte) (offset&0xff);
        content[2] = (byte) ((size&0xff0000)>>16&0xff);
        content[3] = (byte) ((size&0xff00)>>8&0xff);
        content[4] = (byte) (size&0xff);
    }
}
