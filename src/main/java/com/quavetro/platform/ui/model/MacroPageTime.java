/*
 * Records a page name with a start time and an end time held as longs. Both are parceled in the
 * order name, startTime, endTime, and the parcel constructor reads them back in that same order.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class MacroPageTime implements Parcelable {
    /**
     * The fields are public as well as having accessors, so code can change them without going
     * through the setters.
     */
    public String name;
    public long startTime;
    public long endTime;

    /**
     * Sets only the name and start time. endTime stays 0 until setEndTime is called, so new
     * MacroPageTime("home", 1500) holds startTime 1500 and endTime 0.
     */
    public MacroPageTime(String name, long startTime) {
        this.name = name;
        this.startTime = startTime;
    }

    public MacroPageTime(Parcel in) {
        name = in.readString();
        startTime = in.readLong();
        // endTime is restored exactly as it was written, including 0 when it was never set.
        endTime = in.readLong();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MacroPageTime> CREATOR = new Creator<MacroPageTime>() {
        @Override
        public MacroPageTime createFromParcel(Parcel in) {
            return new MacroPageTime(in);
        }

        @Override
        public MacroPageTime[] newArray(int size) {
            return new MacroPageTime[size];
        }
    };

    public long getEndTime() {
        return endTime;
    }

    public String getName() {
        return name;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
