/*
 * Holds a rocker or trigger calibration reply: a sub id, a result code and two separate integer
 * lists, all set and read through plain accessors.
 */
package com.talneno.platform.kr.response;

import java.util.List;

/**
 * 摇杆或扳机校准响应
 */
public class AlignRockerOrTriggerRsp extends BaseRsp {

    private int subId;
    private int result;
    /**
     * param1 and param2 are independent. Each setter keeps the caller's reference, and either list
     * stays null if it is never set.
     */
    private List<Integer> param1;
    private List<Integer> param2;

    public List<Integer> getParam1() {
        return param1;
    }

    public List<Integer> getParam2() {
        return param2;
    }

    public int getResult() {
        return result;
    }

    public int getSubId() {
        return subId;
    }

    public void setParam1(List<Integer> param1) {
        this.param1 = param1;
    }

    public void setParam2(List<Integer> param2) {
        this.param2 = param2;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }
}
