/*
 * Holds one macro step: a value array plus a hold time and an interval time. The defaults,
 * keepTime 100 and intervalTime 0, apply only to instances made by the no-arg constructor, because
 * the Parcel constructor overwrites both with the values it reads. The setters store values and
 * the array reference without checking the length rule noted on value.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class MacroChild implements Parcelable {

    public MacroChild() {
    }

    private int[] value; //多键数据长度必须等于key的长度，idx对应被宏的key

    private int keepTime = 100; //按下持续时间

    private int intervalTime = 0; //间隔时间

    public int getIntervalTime() {
        return intervalTime;
    }

    public int getKeepTime() {
        return keepTime;
    }

    public int[] getValue() {
        return value;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setKeepTime(int keepTime) {
        this.keepTime = keepTime;
    }

    public void setValue(int[] value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The order value, keepTime, intervalTime must match the Parcel constructor. A null value
        // array is stored as length -1 and comes back as null.
        dest.writeIntArray(this.value);
        dest.writeInt(this.keepTime);
        dest.writeInt(this.intervalTime);
    }

    public MacroChild(Parcel in) {
        this.value = in.createIntArray();
        this.keepTime = in.readInt();
        this.intervalTime = in.readInt();
    }

    /**
     * Android looks up this CREATOR to unparcel MacroChild objects; it forwards to the Parcel
     * constructor.
     */
    public static final Creator<MacroChild> CREATOR = new Creator<MacroChild>() {
        @Override
        public MacroChild createFromParcel(Parcel source) {
            return new MacroChild(source);
        }

        @Override
        public MacroChild[] newArray(int size) {
            return new MacroChild[size];
        }
    };
}
