/*
 * Holds three independent on/off switches, one for the stick and one each for the left and right
 * cross keys, and parcels them as single bytes. writeToParcel and the Parcel constructor must
 * agree on the rocker, crossLeft, crossRight order.
 */
package com.talneno.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MacroExchangeRocker implements Parcelable {

    /**
     * rocker : false
     * crossLeft : false
     * crossRight : false
     */
    //摇杆切换
    private boolean rocker;
    //十字键位左切换
    private boolean crossLeft;
    //十字键位右切换
    private boolean crossRight;

    public MacroExchangeRocker(){}

    public boolean isCrossLeft() {
        return crossLeft;
    }

    public boolean isCrossRight() {
        return crossRight;
    }

    public boolean isRocker() {
        return rocker;
    }

    public void setCrossLeft(boolean crossLeft) {
        this.crossLeft = crossLeft;
    }

    public void setCrossRight(boolean crossRight) {
        this.crossRight = crossRight;
    }

    public void setRocker(boolean rocker) {
        this.rocker = rocker;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte(this.rocker ? (byte) 1 : (byte) 0);
        dest.writeByte(this.crossLeft ? (byte) 1 : (byte) 0);
        dest.writeByte(this.crossRight ? (byte) 1 : (byte) 0);
    }

    public MacroExchangeRocker(Parcel in) {
        // Any nonzero byte reads as true, so a stray value such as 2 still maps to true rather
        // than failing.
        this.rocker = in.readByte() != 0;
        this.crossLeft = in.readByte() != 0;
        this.crossRight = in.readByte() != 0;
    }

    /**
     * Used by the Parcel machinery to rebuild instances; it only delegates to the Parcel
     * constructor.
     */
    public static final Creator<MacroExchangeRocker> CREATOR = new Creator<MacroExchangeRocker>() {
        @Override
        public MacroExchangeRocker createFromParcel(Parcel source) {
            return new MacroExchangeRocker(source);
        }

        @Override
        public MacroExchangeRocker[] newArray(int size) {
            return new MacroExchangeRocker[size];
        }
    };
}
