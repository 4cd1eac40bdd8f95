/*
 * Holds one macro entry as a Parcelable: an int value, two int settings named cycle and cycleTime,
 * and a list of MacroChild entries. The parcel constructor reads these four fields in the same
 * order writeToParcel writes them.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class MacroKey implements Parcelable {
    private int value; //代表一个组合键的触发键
    private int cycle;//循环的次数
    private int cycleTime;//循环的间隔
    private List<MacroChild> childKeys = new ArrayList<>();//一个组合键内的独立动作

    /**
     * A new key starts with value -1, while cycle and cycleTime stay at 0 and childKeys stays
     * empty. A key read from a parcel takes whatever value was written, including -1.
     */
    public MacroKey() {
        value = -1;
    }

    public MacroKey(Parcel in) {
        value = in.readInt();
        cycle = in.readInt();
        cycleTime = in.readInt();
        // The children are rebuilt through MacroChild.CREATOR. A list written as null comes back
        // null and replaces the empty default.
        childKeys = in.createTypedArrayList(MacroChild.CREATOR);
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(value);
        dest.writeInt(cycle);
        dest.writeInt(cycleTime);
        dest.writeTypedList(childKeys);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MacroKey> CREATOR = new Creator<MacroKey>() {
        @Override
        public MacroKey createFromParcel(Parcel source) {
            return new MacroKey(source);
        }

        @Override
        public MacroKey[] newArray(int size) {
            return new MacroKey[size];
        }
    };

    /**
     * Returns the stored list itself, so edits through it change this key.
     */
    public List<MacroChild> getChildKeys() {
        return childKeys;
    }

    public int getCycle() {
        return cycle;
    }

    public int getCycleTime() {
        return cycleTime;
    }

    public int getValue() {
        return value;
    }

    public void setChildKeys(List<MacroChild> childKeys) {
        this.childKeys = childKeys;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public void setCycleTime(int cycleTime) {
        this.cycleTime = cycleTime;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
