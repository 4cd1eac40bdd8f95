/*
 * Pairs a position with a group number and parcels them as two ints, position first. The Parcel
 * constructor, reached through CREATOR, rebuilds the same pair.
 */
package com.talneno.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class PositionGroup implements Parcelable {
    private int position;
    private int groupNum;

    /**
     * Both values stay 0 until their setters are called.
     */
    public PositionGroup() {
    }

    public int getGroupNum() {
        return groupNum;
    }

    public int getPosition() {
        return position;
    }

    public void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write and read order must match: swapping these two lines without changing the Parcel
     * constructor would swap position and groupNum on the receiving side.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(this.position);
        dest.writeInt(this.groupNum);
    }

    /**
     * Expects the Parcel positioned at the two ints that writeToParcel wrote.
     */
    public PositionGroup(Parcel in) {
        this.position = in.readInt();
        this.groupNum = in.readInt();
    }

    public static final Parcelable.Creator<PositionGroup> CREATOR = new Parcelable.Creator<PositionGroup>() {
        @Override
        public PositionGroup createFromParcel(Parcel source) {
            return new PositionGroup(source);
        }

        @Override
        public PositionGroup[] newArray(int size) {
            return new PositionGroup[size];
        }
    };
}
