package com.talneno.platform.kr.model;

/**
 * What the controller supports for recording, one unsigned value per byte of the joined 0x86/0x05
 * reply. A plain holder, not Parcelable; values is null until setValues is called.
 */
public class RecordSupportEvent {
    private int[] values;

    public int[] getValues() {
        return this.values;
    }

    public void setValues(int[] values) {
        this.values = values;
    }
}
