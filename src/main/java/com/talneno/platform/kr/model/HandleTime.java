/*
 * Holds three timing values and passes them through a Parcel as int, int, long in that order:
 * keep, interval, then cycle. cycleTime is a long but has both a long and an int setter, so
 * callers can pass either width.
 */
package com.talneno.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HandleTime implements Parcelable {
    public static final Parcelable.Creator<HandleTime> CREATOR = new Parcelable.Creator<HandleTime>() {
        @Override // android.os.Parcelable.Creator
        public HandleTime createFromParcel(Parcel parcel) {
            return new HandleTime(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public HandleTime[] newArray(int size) {
            return new HandleTime[size];
        }
    };
    /**
     * A long, so the parcel reads eight bytes for it after the two ints.
     */
    private long cycleTime;
    private int intervalTime;
    private int keepTime;

    public HandleTime() {}

    public long getCycleTime() {
        return this.cycleTime;
    }

    public int getIntervalTime() {
        return this.intervalTime;
    }

    public int getKeepTime() {
        return this.keepTime;
    }

    /**
     * Java picks this overload for long arguments and the int overload for int arguments. Both
     * store the same numeric value.
     */
    public void setCycleTime(long cycleTime) {
        this.cycleTime = cycleTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setKeepTime(int keepTime) {
        this.keepTime = keepTime;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // The order is keepTime, intervalTime, then cycleTime as a long. Changing the order or the
        // width on one side breaks the Parcel constructor.
        parcel.writeInt(this.keepTime);
        parcel.writeInt(this.intervalTime);
        parcel.writeLong(this.cycleTime);
    }

    /**
     * Reads two ints and then a long, matching writeToParcel exactly.
     */
    public HandleTime(Parcel parcel) {
        this.keepTime = parcel.readInt();
        this.intervalTime = parcel.readInt();
        this.cycleTime = parcel.readLong();
    }

    /**
     * The int argument widens to long without loss. For example, setCycleTime(1000) stores 1000L,
     * the same as setCycleTime(1000L).
     */
    public void setCycleTime(int cycleTime) {
        this.cycleTime = cycleTime;
    }
}
