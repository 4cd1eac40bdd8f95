/*
 * Parcelable holder of three int settings, radius, sensitivity and opposite, with getters, setters
 * and a Parcel round trip. No range is checked, so any int is stored and parceled as given.
 */
package com.quavetro.platform.mapper.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class SeniorEvent implements Parcelable {
    private int radius;
    private int sensitivity;
    private int opposite;

    public int getOpposite() {
        return opposite;
    }

    public int getRadius() {
        return radius;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public void setOpposite(int opposite) {
        this.opposite = opposite;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The three ints go out as radius, sensitivity, opposite, and SeniorEvent(Parcel) reads them
     * in that order; reordering one side swaps the values.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(this.radius);
        dest.writeInt(this.sensitivity);
        dest.writeInt(this.opposite);
    }

    /**
     * All three fields start at 0 until set.
     */
    public SeniorEvent() {
    }

    public SeniorEvent(Parcel in) {
        this.radius = in.readInt();
        this.sensitivity = in.readInt();
        this.opposite = in.readInt();
    }

    public static final Parcelable.Creator<SeniorEvent> CREATOR = new Parcelable.Creator<SeniorEvent>() {
        @Override
        public SeniorEvent createFromParcel(Parcel source) {
            return new SeniorEvent(source);
        }

        @Override
        public SeniorEvent[] newArray(int size) {
            return new SeniorEvent[size];
        }
    };
}
