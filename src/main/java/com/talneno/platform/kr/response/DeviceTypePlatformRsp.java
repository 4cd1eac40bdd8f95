/*
 * Holds a device type, a page number and a list of platform codes. deviceType and page start at 0,
 * and platforms is null until setPlatforms stores the caller's list by reference.
 */
package com.talneno.platform.kr.response;

import java.util.List;

/**
 * description: 终端台型响应参数
 */
public class DeviceTypePlatformRsp extends BaseRsp {

    private int deviceType = 0;
    private List<Integer> platforms;
    private int page = 0;


    public int getDeviceType() {
        return deviceType;
    }

    public int getPage() {
        return page;
    }

    public List<Integer> getPlatforms() {
        return platforms;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPlatforms(List<Integer> platforms) {
        this.platforms = platforms;
    }
}
