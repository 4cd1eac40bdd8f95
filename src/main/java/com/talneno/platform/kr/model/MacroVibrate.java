/*
 * Stores a vibration threshold for each trigger and parcels them as two ints, left first.
 * writeToParcel writes them and the Parcel constructor, which CREATOR calls, reads them back in
 * the same order.
 */
package com.talneno.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class MacroVibrate implements Parcelable {
    private int vibrationLeft;//left trigger vibration threshold
    private int vibrationRight;//right trigger vibration threshold

    public MacroVibrate() {
    }

    public int getVibrationLeft() {
        return vibrationLeft;
    }

    public int getVibrationRight() {
        return vibrationRight;
    }

    public void setVibrationLeft(int vibrationLeft) {
        this.vibrationLeft = vibrationLeft;
    }

    public void setVibrationRight(int vibrationRight) {
        this.vibrationRight = vibrationRight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads vibrationLeft first, so this order must change in both places
     * or the two values swap.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(this.vibrationLeft);
        dest.writeInt(this.vibrationRight);
    }

    /**
     * Expects the Parcel positioned at the two ints that writeToParcel wrote.
     */
    public MacroVibrate(Parcel in) {
        this.vibrationLeft = in.readInt();
        this.vibrationRight = in.readInt();
    }

    /**
     * CREATOR delegates to the Parcel constructor, and newArray returns a typed array whose slots
     * are all null.
     */
    public static final Parcelable.Creator<MacroVibrate> CREATOR = new Parcelable.Creator<MacroVibrate>() {
        @Override
        public MacroVibrate createFromParcel(Parcel source) {
            return new MacroVibrate(source);
        }

        @Override
        public MacroVibrate[] newArray(int size) {
            return new MacroVibrate[size];
        }
    };
}
