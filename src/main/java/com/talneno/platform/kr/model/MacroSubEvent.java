/*
 * Plain holder for one macro step: an array of child keys, an index, an interval time and a keep
 * time. They are read and written through accessors that do no checks.
 */
package com.talneno.platform.kr.model;

public class MacroSubEvent {
    private int[] childKeys;
    private int index;
    private int intervalTime;
    private int keepTime;

    public int[] getChildKeys() {
        return childKeys;
    }

    public int getIndex() {
        return index;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public int getKeepTime() {
        return keepTime;
    }

    /**
     * Stores the caller's array reference, not a copy, so later edits to that array show through
     * getChildKeys.
     */
    public void setChildKeys(int[] childKeys) {
        this.childKeys = childKeys;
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
}
