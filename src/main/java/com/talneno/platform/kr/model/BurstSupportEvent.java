/*
 * A mutable holder for burst settings: two mode flags, a rate range and a list of values. It has
 * plain getters and setters and, unlike the neighbouring models, is not Parcelable. Nothing here
 * checks that minRate is at most maxRate.
 */
package com.talneno.platform.kr.model;

public class BurstSupportEvent {
    private boolean full_automatic;
    private int maxRate;
    private int minRate;
    private boolean semi_automatic;
    private int[] values;

    public int getMaxRate() {
        return this.maxRate;
    }

    public int getMinRate() {
        return this.minRate;
    }

    /**
     * Returns the stored array reference itself, so a caller who changes its elements changes this
     * object.
     */
    public int[] getValues() {
        return this.values;
    }

    public boolean isFull_automatic() {
        return this.full_automatic;
    }

    public boolean isSemi_automatic() {
        return this.semi_automatic;
    }

    public void setFull_automatic(boolean full_automatic) {
        this.full_automatic = full_automatic;
    }

    public void setMaxRate(int maxRate) {
        this.maxRate = maxRate;
    }

    public void setMinRate(int minRate) {
        this.minRate = minRate;
    }

    public void setSemi_automatic(boolean semi_automatic) {
        this.semi_automatic = semi_automatic;
    }

    public void setValues(int[] values) {
        this.values = values;
    }
}
