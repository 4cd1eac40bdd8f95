/*
 * Holds the outcome of an alignment step, with a sub-id, a result code and two integer lists. It
 * can be passed as a Parcelable, but only the sub-id and the result code go through the parcel,
 * and the two lists are lost.
 */
package com.talneno.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DeviceAlignEvent implements Parcelable {
    public static final Parcelable.Creator<DeviceAlignEvent> CREATOR = new Parcelable.Creator<DeviceAlignEvent>() {
        @Override // android.os.Parcelable.Creator
        public DeviceAlignEvent createFromParcel(Parcel parcel) {
            return new DeviceAlignEvent(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public DeviceAlignEvent[] newArray(int size) {
            return new DeviceAlignEvent[size];
        }
    };
    /**
     * These lists have no initializer and are not parcelled, so an instance built from a Parcel or
     * by the empty constructor returns null for both until a setter runs.
     */
    private List<Integer> param1;
    private List<Integer> param2;
    private int result;
    private int subId;

    public DeviceAlignEvent() {}

    public List<Integer> getParam1() {
        return this.param1;
    }

    public List<Integer> getParam2() {
        return this.param2;
    }

    public int getResult() {
        return this.result;
    }

    public int getSubId() {
        return this.subId;
    }

    public void setParam1(List<Integer> param1) {
        this.param1 = param1;
    }

    public void setParam2(List<Integer> param2) {
        this.param2 = param2;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // Two ints are written, subId first and then result. The Parcel constructor must read them
        // in that order.
        parcel.writeInt(this.subId);
        parcel.writeInt(this.result);
    }

    public DeviceAlignEvent(Parcel parcel) {
        // Reads subId and then result, mirroring writeToParcel. param1 and param2 are left null.
        this.subId = parcel.readInt();
        this.result = parcel.readInt();
    }
}
