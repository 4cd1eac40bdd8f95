/*
 * Describes one group-mode step as an int array of event values plus hold and gap times, and
 * parcels it with the array first.
 */
package com.talneno.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Group模式事件参数
 */
public class MacroModeEvent implements Parcelable {

    /**
     * Group模式事件参数
     * value 枚举值 MacroStreamEvent
     * keepTime : 100
     * intervalTime : 0
     */
    private int[] value;

    //保持时间  100
    private int keepTime = 100;
    //间隔时间 0
    private int intervalTime = 0;

    /**
     * New instances keep keepTime at 100 and intervalTime at 0 from the field initialisers until
     * the setters change them.
     */
    public MacroModeEvent(){}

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
        // writeIntArray stores the length before the elements and -1 for a null array, so value
        // may be null on both ends.
        dest.writeIntArray(this.value);
        dest.writeInt(this.keepTime);
        dest.writeInt(this.intervalTime);
    }

    /**
     * Field initialisers run before this body and the parcel values then overwrite them, so a
     * keepTime written as 0 reads back as 0, not 100.
     */
    public MacroModeEvent(Parcel in) {
        this.value = in.createIntArray();
        this.keepTime = in.readInt();
        this.intervalTime = in.readInt();
    }

    public static final Creator<MacroModeEvent> CREATOR = new Creator<MacroModeEvent>() {
        @Override
        public MacroModeEvent createFromParcel(Parcel source) {
            return new MacroModeEvent(source);
        }

        @Override
        public MacroModeEvent[] newArray(int size) {
            return new MacroModeEvent[size];
        }
    };
}
