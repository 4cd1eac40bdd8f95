/*
 * Describes one key step of a macro: a key value, a cycle flag, its order index, hold and gap
 * times, and an optional array of keys pressed together. It is filled through setters and moved
 * between components as a Parcelable, with writeToParcel and the Parcel constructor sharing one
 * fixed field order.
 */
package com.talneno.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * MACRO
 * */
public class MacroKeyEvent implements Parcelable {

    /**
     * 普通按键事件
     */
    /**
     *枚举值 : MacroStreamKey
     */
    private int value;
    //循环  false
    private boolean isCycle;
    //Macro排序  0
    private int index;
    //保持时间 0
    private int keepTime;
    //间隔时间  0
    private int intervalTime;
    //联合按下的按键，需按顺序，最多支持三键联合(如: Anti+i)  null
    /**
     *枚举值 MacroStreamKey
     */
    private int[] childKeys;

    public MacroKeyEvent() {
    }

    public int[] getChildKeys() {
        return childKeys;
    }

    public int getIndex() {
        return index;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public int getKeepTime() {
        return keepTime;
    }

    public int getValue() {
        return value;
    }

    public boolean isCycle() {
        return isCycle;
    }

    public void setChildKeys(int[] childKeys) {
        this.childKeys = childKeys;
    }

    /**
     * The boolean field is named isCycle, so this setter and isCycle() form the accessor pair for
     * it.
     */
    public void setCycle(boolean cycle) {
        isCycle = cycle;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setKeepTime(int keepTime) {
        this.keepTime = keepTime;
    }

    public void setValue(int value) {
        this.value = value;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.value);
        dest.writeByte(this.isCycle ? (byte) 1 : (byte) 0);
        dest.writeInt(this.index);
        dest.writeInt(this.keepTime);
        dest.writeInt(this.intervalTime);
        // writeIntArray records the length first and writes a null array as length -1, so a
        // missing array and an empty array stay distinct.
        dest.writeIntArray(this.childKeys);
    }

    public MacroKeyEvent(Parcel in) {
        this.value = in.readInt();
        this.isCycle = in.readByte() != 0;
        this.index = in.readInt();
        this.keepTime = in.readInt();
        this.intervalTime = in.readInt();
        // createIntArray returns null for a -1 length and a new array otherwise, so getChildKeys
        // may return null after a round trip.
        this.childKeys = in.createIntArray();
    }

    public static final Creator<MacroKeyEvent> CREATOR = new Creator<MacroKeyEvent>() {
        @Override
        public MacroKeyEvent createFromParcel(Parcel source) {
            return new MacroKeyEvent(source);
        }

        @Override
        public MacroKeyEvent[] newArray(int size) {
            return new MacroKeyEvent[size];
        }
    };
}
