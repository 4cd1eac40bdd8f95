/*
 * Sends command 0x61 and reads three 6-character slices, from index 4 onward, of the reply's
 * string form: project code, hardware version and firmware version. It reads this.response, which
 * setResponse stores before calling handleResponse, and forces the result to 0.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.DeviceInfoRsp;
import com.talneno.platform.util.Utils;

public class DeviceInfoReq extends BaseReq<DeviceInfoRsp> {
    public DeviceInfoReq(){
        super(0x61);
    }

    @Override
    public void handleResponse(byte[] response) {
        super.handleResponse(response);
        String notify = Utils.hexToString(this.response);
        beanRsp = new DeviceInfoRsp();
        beanRsp.setProjectCoding(notify.substring(4, 10));
        beanRsp.setHardwareVersion(notify.substring(10, 16));
        beanRsp.setFirmwareVersion(notify.substring(16, 22));
        result = 0;
    }

    @Override
    public DeviceInfoRsp getBeanRsp() {
        return beanRsp;
    }
}
