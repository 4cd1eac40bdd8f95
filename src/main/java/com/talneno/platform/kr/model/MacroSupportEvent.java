/*
 * Pairs a support flag with an int array of values through plain accessors. The array is stored by
 * reference.
 */
package com.talneno.platform.kr.model;

public class MacroSupportEvent {

    private boolean isSupport;
    private int[] values;

    public int[] getValues() {
        return values;
    }

    public boolean isSupport() {
        return isSupport;
    }

    public void setSupport(boolean support) {
        isSupport = support;
    }

    public void setValues(int[] values) {
        this.values = values;
    }
}
