/*
 * Holds three integer values for trigger, rocker and gyroscope alignment support. Each reads 0
 * until its setter runs, and no value is checked.
 */
package com.talneno.platform.kr.response;

public class SupportAlignRsp extends BaseRsp{

    private int trigger;
    private int rocker;
    private int gyroscope;

    public int getGyroscope() {
        return gyroscope;
    }

    public int getRocker() {
        return rocker;
    }

    public int getTrigger() {
        return trigger;
    }

    public void setGyroscope(int gyroscope) {
        this.gyroscope = gyroscope;
    }

    public void setRocker(int rocker) {
        this.rocker = rocker;
    }

    public void setTrigger(int trigger) {
        this.trigger = trigger;
    }
}
