/*
 * Holds start and end values for the left and right triggers, each set and read independently
 * through plain accessors.
 */
package com.talneno.platform.kr.response;

public class QueryTriggerSettingRsp extends BaseRsp{

    /**
     * These fields have no initializer and read 0 until set. That differs from QueryMacroInfoRsp,
     * where the same names default to 10 and 80. Nothing here keeps start below end.
     */
    private int startLeft;
    private int endLeft;
    private int startRight;
    private int endRight;

    public int getEndLeft() {
        return endLeft;
    }

    public int getEndRight() {
        return endRight;
    }

    public int getStartLeft() {
        return startLeft;
    }

    public int getStartRight() {
        return startRight;
    }

    public void setEndLeft(int endLeft) {
        this.endLeft = endLeft;
    }

    public void setEndRight(int endRight) {
        this.endRight = endRight;
    }

    public void setStartLeft(int startLeft) {
        this.startLeft = startLeft;
    }

    public void setStartRight(int startRight) {
        this.startRight = startRight;
    }
}
