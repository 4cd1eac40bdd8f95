/*
 * Carries four identification strings for a handle, each stored and returned unchanged. All four
 * start as null, so a caller that reads one before its setter has run gets null.
 */
package com.talneno.platform.kr.response;

public class QueryHandleInfoRsp extends BaseRsp{

    /**
     * 协议版本
     */
    private String agreementVersion;
    /**
     * 工程编码
     */
    private String projectCoding;
    /**
     * 硬件版本
     */
    private String hardwareVersion;
    /**
     * 固件版本
     */
    private String firmwareVersion;

    /**
     * The getters return the stored reference with no defaulting or trimming, so a null or empty
     * value passes straight through to the caller.
     */
    public String getAgreementVersion() {
        return agreementVersion;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getProjectCoding() {
        return projectCoding;
    }

    public void setAgreementVersion(String agreementVersion) {
        this.agreementVersion = agreementVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setProjectCoding(String projectCoding) {
        this.projectCoding = projectCoding;
    }
}
