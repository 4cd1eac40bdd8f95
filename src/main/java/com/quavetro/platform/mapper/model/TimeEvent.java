/*
 * Parcelable pair of int timing values, interval and during, with getters, setters and a Parcel
 * round trip.
 */
package com.quavetro.platform.mapper.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class TimeEvent  implements Parcelable {
    private int interval;
    private int during;

    public int getDuring() {
        return during;
    }

    public int getInterval() {
        return interval;
    }

    public void setDuring(int during) {
        this.during = during;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * interval is written before during, and TimeEvent(Parcel) reads them in that order; a swap on
     * one side exchanges the two values.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(this.interval);
        dest.writeInt(this.during);
    }

    /**
     * Both values start at 0 until set.
     */
    public TimeEvent() {
    }

    public TimeEvent(Parcel in) {
        this.interval = in.readInt();
        this.during = in.readInt();
    }

    public static final Parcelable.Creator<TimeEvent> CREATOR = new Parcelable.Creator<TimeEvent>() {
        @Override
        public TimeEvent createFromParcel(Parcel source) {
            return new TimeEvent(source);
        }

        @Override
        public TimeEvent[] newArray(int size) {
            return new TimeEvent[size];
        }
    };
}
