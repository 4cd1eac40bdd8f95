/*
 * Holds one rocker setup: a name, a sensitivity and a death value, a min and max for each of the
 * left and right rockers, and flags for exchanging lx, ly, rx and ry. Callers fill it through the
 * no-argument constructor and setters and read it back through the getters. It implements
 * Parcelable, so Android Parcel code can rebuild instances through CREATOR.
 */
package com.talneno.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MacroRockerLinear implements Parcelable {

    /**
     * Stays null until setName is called, because no constructor assigns it.
     */
    private String name;
    //rocker sensitivity
    private int sensitivity;
    //rocker death
    private int death;
    //left rocker min
    private int leftMin = 10;
    //left rocker max
    private int leftMax = 80;
    //right rocker min
    private int rightMin = 10;
    //right rocker max
    private int rightMax = 80;
    //lx is exchanged
    private boolean exchangeLx;
    //ly is exchanged
    private boolean exchangeLy;
    //rx is exchanged
    private boolean exchangeRx;
    //ry is exchanged
    private boolean exchangeRy;

    /**
     * Leaves every field at its declared value: both rocker ranges run 10 to 80, sensitivity and
     * death are 0, all four exchange flags are false and name is null.
     */
    public MacroRockerLinear() {
    }

    public int getDeath() {
        return death;
    }

    public int getLeftMax() {
        return leftMax;
    }

    public int getLeftMin() {
        return leftMin;
    }

    public String getName() {
        return name;
    }

    public int getRightMax() {
        return rightMax;
    }

    public int getRightMin() {
        return rightMin;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public boolean isExchangeLx() {
        return exchangeLx;
    }

    public boolean isExchangeLy() {
        return exchangeLy;
    }

    public boolean isExchangeRx() {
        return exchangeRx;
    }

    public boolean isExchangeRy() {
        return exchangeRy;
    }

    public void setDeath(int death) {
        this.death = death;
    }

    public void setExchangeLx(boolean exchangeLx) {
        this.exchangeLx = exchangeLx;
    }

    public void setExchangeLy(boolean exchangeLy) {
        this.exchangeLy = exchangeLy;
    }

    public void setExchangeRx(boolean exchangeRx) {
        this.exchangeRx = exchangeRx;
    }

    public void setExchangeRy(boolean exchangeRy) {
        this.exchangeRy = exchangeRy;
    }

    /**
     * Accepts any int, with no check against leftMin, so callers must keep leftMin at or below
     * leftMax themselves; the same holds for the right pair.
     */
    public void setLeftMax(int leftMax) {
        this.leftMax = leftMax;
    }

    public void setLeftMin(int leftMin) {
        this.leftMin = leftMin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRightMax(int rightMax) {
        this.rightMax = rightMax;
    }

    public void setRightMin(int rightMin) {
        this.rightMin = rightMin;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    public MacroRockerLinear(Parcel in) {

    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * The static CREATOR that the Parcelable contract requires. createFromParcel passes the Parcel
     * to the Parcel constructor, and newArray returns a typed array whose slots are all null.
     */
    public static final Creator<MacroRockerLinear> CREATOR = new Creator<MacroRockerLinear>() {
        @Override
        public MacroRockerLinear createFromParcel(Parcel in) {
            return new MacroRockerLinear(in);
        }

        @Override
        public MacroRockerLinear[] newArray(int size) {
            return new MacroRockerLinear[size];
        }
    };
}
