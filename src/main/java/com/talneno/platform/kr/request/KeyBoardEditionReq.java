/*
 * Requests version information and turns the reply into a DeviceInfoRsp. handleResponse renders
 * the reply bytes as a hex string and cuts fixed character ranges for project coding, protocol
 * version and firmware version. It adds a hardware version only when the string is longer than 28
 * characters. getBeanRsp returns deviceInfoRsp, which stays null until handleResponse runs;
 * keyBoardEdition sets the single content byte.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.DeviceInfoRsp;
import com.talneno.platform.util.Utils;

/**
 * @desc 手柄版本信息(键盘信息)
 * 协议编码：
 * FE 0A 10 02 000002 000001 000002 FA
 * 数据包头 芯片协议号 功能码 1位版本标识 3位项目编码 3位协议版本 3位固件版本
 * <p>
 * 例:
 * 1位版本标识 3位项目编码 3位协议版本 3位固件版本 1位版本标识 3位硬件编码 3位硬件协议 3位硬件固件
 * FE 16 10 02 000002 000001 000002 000003 000004 000005 AA
 */

public class KeyBoardEditionReq extends BaseReq<DeviceInfoRsp> {

    private DeviceInfoRsp deviceInfoRsp;

    public KeyBoardEditionReq() {
        super(0x09);
        content = new byte[1];
    }

    @Override
    public void handleResponse(byte[] bytes) {
        super.handleResponse(bytes);
        deviceInfoRsp = new DeviceInfoRsp();
        String pack = Utils.hexToString(bytes);
        // Offsets count characters of the hex string, not bytes. A string shorter than 22
        // characters throws StringIndexOutOfBoundsException here, and nothing in this method
        // catches it.
        String projectCoding = pack.substring(4, 10);
        String agreementVersion = pack.substring(10, 16);
        String firmwareVersion = pack.substring(16, 22);

        deviceInfoRsp.setProjectCoding(projectCoding);
        deviceInfoRsp.setAgreementVersion(agreementVersion);
        deviceInfoRsp.setFirmwareVersion(firmwareVersion);
        if (pack.length() > 28) {
            String hardwareVersion = pack.substring(22, 28);
            deviceInfoRsp.setHardwareVersion(hardwareVersion);
        }
    }

    public void keyBoardEdition(int action) {
        content[0] = (byte) (action & 0xff);
    }

    @Override
    public DeviceInfoRsp getBeanRsp() {
        return deviceInfoRsp;
    }
}
