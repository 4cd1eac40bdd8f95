/*
 * Pairs a big-mode value with a small-mode value and parcels the two ints, big first.
 * MacroLightEvent2 keeps a list of these and rebuilds them through CREATOR.
 */
package com.talneno.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MacroLightMode implements Parcelable {

    /**
     * bigMode : 0
     * smallMode : 0
     */
    //MODE_TYPE
    private int bigMode;
    //bigMode时才需要二次定义
    private int smallMode;

    public MacroLightMode(){}

    public int getBigMode() {
        return bigMode;
    }

    public int getSmallMode() {
        return smallMode;
    }

    public void setBigMode(int bigMode) {
        this.bigMode = bigMode;
    }

    public void setSmallMode(int smallMode) {
        this.smallMode = smallMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.bigMode);
        dest.writeInt(this.smallMode);
    }

    /**
     * Reads in the writer's order: a pair written as big 3, small 1 reads back as 3 and 1, while
     * reversed reads would give 1 and 3.
     */
    public MacroLightMode(Parcel in) {
        this.bigMode = in.readInt();
        this.smallMode = in.readInt();
    }

    public static final Creator<MacroLightMode> CREATOR = new Creator<MacroLightMode>() {
        @Override
        public MacroLightMode createFromParcel(Parcel source) {
            return new MacroLightMode(source);
        }

        @Override
        public MacroLightMode[] newArray(int size) {
            return new MacroLightMode[size];
        }
    };
}
