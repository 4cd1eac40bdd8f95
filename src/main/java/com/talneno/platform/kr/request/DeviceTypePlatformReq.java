/*
 * Sends command 0x30 and reads the device type from byte 2 and the page from byte 3. It then reads
 * one platform per byte, from byte 4 up to but not including the last byte.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.DeviceTypePlatformRsp;

import java.util.ArrayList;

public class DeviceTypePlatformReq extends BaseReq<DeviceTypePlatformRsp> {
    public DeviceTypePlatformReq(){
        super(0x30);
    }

    @Override
    public void handleResponse(byte[] response) {
        beanRsp = new DeviceTypePlatformRsp();
        beanRsp.setDeviceType(response[2] & 0xff);
        beanRsp.setPage(response[3] & 0xff);
        ArrayList<Integer> platformList = new ArrayList<>();
        // An 8-byte reply yields three platforms, and a reply of five bytes or fewer yields an
        // empty list.
        for (int i = 4; i < response.length - 1; i++) {
            platformList.add(response[i] & 0xff);
        }
        beanRsp.setPlatforms(platformList);
        result = 0;
    }

    @Override
    public DeviceTypePlatformRsp getBeanRsp() {
        return beanRsp;
    }
}
