package com.talneno.platform.kr.model;

/**
 * The keys that can trigger motion (Kinect) control, one unsigned value per byte of the reply. A
 * plain holder, not Parcelable; values is null until setValues is called.
 */
public class KinectTriggerKey {
    private int[] values;

    public int[] getValues() {
        return this.values;
    }

    public void setValues(int[] values) {
        this.values = values;
    }
}
