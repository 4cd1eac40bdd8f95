/*
 * Describes lighting support, with a support flag, a position count and a list of PositionGroup
 * entries, and moves it through a Parcel. The list is written as a typed list and rebuilt with
 * PositionGroup.CREATOR, so it comes back as a new list of new PositionGroup objects. Nothing here
 * ties lightPositionNum to the size of groupList.
 */
package com.talneno.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class LightPositionGroupNum implements Parcelable {
    public static final Parcelable.Creator<LightPositionGroupNum> CREATOR = new Parcelable.Creator<LightPositionGroupNum>() {
        @Override // android.os.Parcelable.Creator
        public LightPositionGroupNum createFromParcel(Parcel parcel) {
            return new LightPositionGroupNum(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public LightPositionGroupNum[] newArray(int size) {
            return new LightPositionGroupNum[size];
        }
    };
    /**
     * Has no initializer, so it is null until it is set or read from a parcel.
     */
    private List<PositionGroup> groupList;
    private int lightPositionNum;
    private int support;

    public LightPositionGroupNum() {}

    public List<PositionGroup> getGroupList() {
        return this.groupList;
    }

    public int getLightPositionNum() {
        return this.lightPositionNum;
    }

    public int getSupport() {
        return this.support;
    }

    /**
     * Stores the given list reference rather than a copy.
     */
    public void setGroupList(List<PositionGroup> groupList) {
        this.groupList = groupList;
    }

    public void setLightPositionNum(int lightPositionNum) {
        this.lightPositionNum = lightPositionNum;
    }

    public void setSupport(int support) {
        this.support = support;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // Writes support and lightPositionNum as ints first, then the group list. The reader must
        // follow the same order.
        parcel.writeInt(this.support);
        parcel.writeInt(this.lightPositionNum);
        // Each element is written by its own writeToParcel. A null list is written as a null
        // marker and reads back as null.
        parcel.writeTypedList(this.groupList);
    }

    public LightPositionGroupNum(Parcel parcel) {
        this.support = parcel.readInt();
        this.lightPositionNum = parcel.readInt();
        // Builds a new ArrayList from the parcel. This needs PositionGroup to expose a CREATOR
        // whose read order matches its own writeToParcel.
        this.groupList = parcel.createTypedArrayList(PositionGroup.CREATOR);
    }
}
