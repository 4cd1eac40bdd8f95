/*
 * Sends command 0x53 with an 11-byte content: a fixed six-byte prefix, then the offset in two
 * big-endian bytes and the size in three. queryDeviceOTAWhetherReady writes all of it, and until
 * then the content is all zero bytes.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

public class DeviceUsbOTAReadyReq extends BaseReq<BaseRsp> {
    public DeviceUsbOTAReadyReq(){
        super(0x53);
        subId = 0x0b;
        content = new byte[11];
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    @Override
    public void handleResponse(byte[] response) {
        // Replies shorter than 9 bytes are ignored, so result stays -1 if nothing set it earlier.
        if (response.length < 9) return;
        result = response[8] & 0xff;
    }

    public void queryDeviceOTAWhetherReady(int offset, int size){
        byte[] data = {0x0b, 0x01, 0x01, 0x08, 0x50, 0x00};
        byte[] subBytes = new byte[]{
                (byte) ((offset&0xff00)>>8&0xff),
                (byte) (offset&0xff),
                (byte) ((size&0xff0000)>>16&0xff),
                (byte) ((size&0xff00)>>8&0xff),
                (byte) (size&0xff),
        };
        System.arraycopy(data, 0, content, 0, data.length);
        System.arraycopy(subBytes, 0, content, data.length, subBytes.length);
    }
}
