/*
 * Holds a gyroscope calibration reply as a sub id, a result code and a list of integer parameters,
 * all filled and read through plain setters and getters.
 */
package com.talneno.platform.kr.response;

import java.util.List;

/**
 * 设备校准陀螺仪模式响应
 */
public class AlignGyroscopeRsp extends BaseRsp {

    private int subId;
    private int result;
    /**
     * The setter stores the caller's list reference as is, so later changes to that list show
     * through getParam.
     */
    private List<Integer> param;

    public List<Integer> getParam() {
        return param;
    }

    public int getResult() {
        return result;
    }

    public int getSubId() {
        return subId;
    }

    public void setParam(List<Integer> param) {
        this.param = param;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }
}
