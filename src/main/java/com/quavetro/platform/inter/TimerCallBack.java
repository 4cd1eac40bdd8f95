/*
 * Receives day and seconds values through currentTime, and a separate onFinish call.
 */
package com.quavetro.platform.inter;

public interface TimerCallBack {
    void currentTime(int day, long seconds);

    void onFinish();
}
