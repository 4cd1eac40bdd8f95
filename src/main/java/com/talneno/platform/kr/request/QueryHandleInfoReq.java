/*
 * Requests controller information under a sub-ID and parses the reply, as a hex string, into
 * QueryHandleInfoRsp. handleResponse runs the base handling first. It then cuts project coding,
 * protocol version, firmware version and hardware version from fixed character ranges of the
 * string.
 */
package com.talneno.platform.kr.request;

import android.text.TextUtils;

import com.talneno.platform.kr.response.QueryHandleInfoRsp;
import com.talneno.platform.util.Utils;

/**
 * @desc 获取手柄信息(手柄信息)
 * 协议编码：
 * FE 06 84 00 00 00 00 D7
 * 数据包头 协议号 功能码 帧 副ID
 * <p>
 * 例:
 * 1位版本标识 3位项目编码 3位协议版本 3位固件版本 1位版本标识 3位硬件编码 3位硬件协议 3位硬件固件
 * FE 16 84 00 00 00 00 00 06660666 060342 000300 02 010511 01
 */

public class QueryHandleInfoReq extends BaseReq<QueryHandleInfoRsp> {

    public QueryHandleInfoReq() {
        super(0x84);
        this.setContainSub(true);
    }

    @Override
    public void handleResponse(byte[] bytes) {
        super.handleResponse(bytes);
        beanRsp = new QueryHandleInfoRsp();
        String pack = Utils.hexToString(bytes);
        // A string under 34 characters returns early, leaving beanRsp empty and result as the base
        // handling left it. Only a complete string sets result to 0.
        if (TextUtils.isEmpty(pack) || pack.length() < 34) {
            return;
        }
        String projectCoding = pack.substring(8, 14);
        String agreementVersion = pack.substring(14, 20);
        String firmwareVersion = pack.substring(20, 28);
        String hardwareVersion = pack.substring(28, 34);
        beanRsp.setProjectCoding(projectCoding);
        beanRsp.setAgreementVersion(agreementVersion);
        beanRsp.setFirmwareVersion(firmwareVersion);
        beanRsp.setHardwareVersion(hardwareVersion);
        result = 0;

    }


    @Override
    public QueryHandleInfoRsp getBeanRsp() {
        return beanRsp;
    }

    /**
     * id is used both as subId and as the first content byte; the second content byte stays 0.
     */
    public void setContent(int id) {
        subId = id;
        content = new byte[2];
        content[0] = (byte) (id & 0xff);
    }
}
