/*
 * Holds one integer sleep time; getSleepTime returns -1 until setSleepTime runs.
 */
package com.talneno.platform.kr.response;

public class SleepTimeRsp extends BaseRsp{

    private int sleepTime = -1;

    public int getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }
}
