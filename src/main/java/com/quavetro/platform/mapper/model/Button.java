/*
 * Parcelable description of one mapped button: a name, a long code, a list of screen Points, and
 * int tuning values (range, sensitivity, swipe range and duration, attribute, flag, interval,
 * duration, opposite, and a center position). It is a plain data holder with getters and setters
 * and no validation of any value. writeToParcel and the Parcel constructor exchange the same
 * fourteen fields in the same order, and that order is the only contract between them.
 * MapperDefine holds Buttons in its button list and parcels them through this class's CREATOR.
 */
package com.quavetro.platform.mapper.model;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class Button implements Parcelable {
    private String name;
    private long code;
    /**
     * Starts as an empty list so a new Button can take points right away, but setPointList and the
     * Parcel constructor can replace it with null.
     */
    private List<Point> pointList = new ArrayList<>();
    private int range;
    private int sensitivity;
    private int swipeRange;
    private int swipeDuring;
    private int attribute;
    private int flag;
    private int interval;
    private int during;
    private int opposite;
    private int centerX;
    private int centerY;

    public int getAttribute() {
        return attribute;
    }

    public int getCenterX() {
        return centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public long getCode() {
        return code;
    }

    public int getDuring() {
        return during;
    }

    public int getFlag() {
        return flag;
    }

    public int getInterval() {
        return interval;
    }

    public String getName() {
        return name;
    }

    public int getOpposite() {
        return opposite;
    }

    /**
     * Returns the stored list itself, so adding or removing points through it changes this Button.
     */
    public List<Point> getPointList() {
        return pointList;
    }

    public int getRange() {
        return range;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public int getSwipeDuring() {
        return swipeDuring;
    }

    public int getSwipeRange() {
        return swipeRange;
    }

    public void setAttribute(int attribute) {
        this.attribute = attribute;
    }

    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    public void setCenterY(int centerY) {
        this.centerY = centerY;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setDuring(int during) {
        this.during = during;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpposite(int opposite) {
        this.opposite = opposite;
    }

    /**
     * Keeps the passed list by reference; later changes the caller makes to it show up here.
     */
    public void setPointList(List<Point> pointList) {
        this.pointList = pointList;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    public void setSwipeDuring(int swipeDuring) {
        this.swipeDuring = swipeDuring;
    }

    public void setSwipeRange(int swipeRange) {
        this.swipeRange = swipeRange;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order in Button(Parcel); a new field has to be added at the
     * same position in both.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.name);
        // The code is a long, so it takes eight bytes via writeLong and is read back with
        // readLong.
        dest.writeLong(this.code);
        // Each Point is written with its own writeToParcel; a null list is written as length -1.
        dest.writeTypedList(this.pointList);
        dest.writeInt(this.range);
        dest.writeInt(this.sensitivity);
        dest.writeInt(this.swipeRange);
        dest.writeInt(this.swipeDuring);
        dest.writeInt(this.attribute);
        dest.writeInt(this.flag);
        dest.writeInt(this.interval);
        dest.writeInt(this.during);
        dest.writeInt(this.opposite);
        dest.writeInt(this.centerX);
        dest.writeInt(this.centerY);
    }

    public Button() {
    }

    /**
     * Mirror of writeToParcel: name, code, points, then the eleven ints in declaration order.
     * Reading any field out of place shifts every value after it.
     */
    public Button(Parcel in) {
        this.name = in.readString();
        this.code = in.readLong();
        // Replaces the default empty list; the result is null when a null list was written.
        this.pointList = in.createTypedArrayList(Point.CREATOR);
        this.range = in.readInt();
        this.sensitivity = in.readInt();
        this.swipeRange = in.readInt();
        this.swipeDuring = in.readInt();
        this.attribute = in.readInt();
        this.flag = in.readInt();
        this.interval = in.readInt();
        this.during = in.readInt();
        this.opposite = in.readInt();
        this.centerX = in.readInt();
        this.centerY = in.readInt();
    }

    /**
     * Used by Parcel when a Button is read on its own and by MapperDefine when it rebuilds its
     * button list.
     */
    public static final Creator<Button> CREATOR = new Creator<Button>() {
        @Override
        public Button createFromParcel(Parcel source) {
            return new Button(source);
        }

        @Override
        public Button[] newArray(int size) {
            return new Button[size];
        }
    };
}
