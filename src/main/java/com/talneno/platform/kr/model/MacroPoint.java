/*
 * Holds one x, y point as two ints, zero by default, and parcels x before y.
 */
package com.talneno.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 基础类
 * 坐标轴
 */
public class MacroPoint implements Parcelable {

    /**
     * x_axis : 0
     * y_axis : 0
     */
    //默认值 0
    private int x_axis;
    //默认值 0
    private int y_axis;

     public MacroPoint(){}

    public int getX_axis() {
        return x_axis;
    }

    public int getY_axis() {
        return y_axis;
    }

    public void setX_axis(int x_axis) {
        this.x_axis = x_axis;
    }

    public void setY_axis(int y_axis) {
        this.y_axis = y_axis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No bounds are applied, so negative coordinates pass through unchanged.
        dest.writeInt(this.x_axis);
        dest.writeInt(this.y_axis);
    }

    /**
     * Reads x then y to match the writer: a point written as (4, 7) comes back as (4, 7), while
     * swapped reads would give (7, 4).
     */
    public MacroPoint(Parcel in) {
        this.x_axis = in.readInt();
        this.y_axis = in.readInt();
    }

    public static final Creator<MacroPoint> CREATOR = new Creator<MacroPoint>() {
        @Override
        public MacroPoint createFromParcel(Parcel source) {
            return new MacroPoint(source);
        }

        @Override
        public MacroPoint[] newArray(int size) {
            return new MacroPoint[size];
        }
    };
}
