/*
 * Holds an index together with keep and interval times as a plain bean; unlike the Parcelable
 * event classes, it has no parcel support.
 */
package com.quavetro.platform.event;

import com.quavetro.platform.ui.base.BaseBean;

public class KeepEvent extends BaseBean {

    private int index;
    private int keepTime = 20;
    private int intervalTime = 0;

    public int getIndex() {
        return index;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public int getKeepTime() {
        return keepTime;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setKeepTime(int keepTime) {
        this.keepTime = keepTime;
    }

    public KeepEvent() {
    }

    /**
     * Leaves intervalTime at its default of 0, while the no-arg constructor also keeps keepTime at
     * 20.
     */
    public KeepEvent(int index, int keepTime) {
        this.index = index;
        this.keepTime = keepTime;
    }
}
