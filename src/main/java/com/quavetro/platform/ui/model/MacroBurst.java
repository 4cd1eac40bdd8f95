/*
 * Holds one burst setting as three ints (value, auto and speed) plus an isExpand flag, and parcels
 * the three ints in that order. The field initializers give value -1 and speed 10 to instances
 * made by the no-arg constructor. The Parcel constructor overwrites all three ints with the values
 * it reads.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class MacroBurst implements Parcelable {

    public MacroBurst() {
    }

    private int value = -1;
    private int auto;
    private int speed = 10;

    /**
     * isExpand is never written to the parcel, so an instance rebuilt from a Parcel always has
     * false here.
     */
    private boolean isExpand = false;

    public int getAuto() {
        return auto;
    }

    public int getSpeed() {
        return speed;
    }

    public int getValue() {
        return value;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setAuto(int auto) {
        this.auto = auto;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Keep this order identical to the Parcel constructor; all three values are ints, so a
        // swap would not fail but would mix up value, auto and speed.
        dest.writeInt(value);
        dest.writeInt(auto);
        dest.writeInt(speed);
    }

    public MacroBurst(Parcel in) {
        this.value = in.readInt();
        this.auto = in.readInt();
        this.speed = in.readInt();
    }

    public static final Parcelable.Creator<MacroBurst> CREATOR =
            new Parcelable.Creator<MacroBurst>() {

                @Override
                public MacroBurst createFromParcel(Parcel source) {
                    return new MacroBurst(source);
                }

                @Override
                public MacroBurst[] newArray(int size) {
                    return new MacroBurst[size];
                }
            };
}
