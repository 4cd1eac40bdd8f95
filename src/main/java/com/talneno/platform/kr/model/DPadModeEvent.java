/*
 * Carries two stick axes, two strength values, a key value and a list of bit keys, and travels
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * process the same seven fields in the same order: one long, then six ints. The bit-key list is
 * not part of the parcel.
 */
package com.talneno.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DPadModeEvent implements Parcelable {
    /**
     * Android rebuilds instances through this creator, which simply calls the Parcel constructor.
     */
    public static final Parcelable.Creator<DPadModeEvent> CREATOR = new Parcelable.Creator<DPadModeEvent>() {
        @Override // android.os.Parcelable.Creator
        public DPadModeEvent createFromParcel(Parcel parcel) {
            return new DPadModeEvent(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public DPadModeEvent[] newArray(int size) {
            return new DPadModeEvent[size];
        }
    };
    /**
     * Both constructors run this initializer. An instance therefore starts with an empty list,
     * including one rebuilt from a parcel, and getBitKeys returns null only after
     * setBitKeys(null).
     */
    private List<Integer> bitKeys = new ArrayList<>();
    /**
     * The only long field. It is written first, so a reader must read a long before any int.
     */
    private long keyValue;
    private int strengthLeft;
    private int strengthRight;
    private int xAxisLeft;
    private int xAxisRight;
    private int yAxisLeft;
    private int yAxisRight;

    public DPadModeEvent() {}

    public List<Integer> getBitKeys() {
        return this.bitKeys;
    }

    public long getKeyValue() {
        return this.keyValue;
    }

    public int getStrengthLeft() {
        return this.strengthLeft;
    }

    public int getStrengthRight() {
        return this.strengthRight;
    }

    public int getxAxisLeft() {
        return this.xAxisLeft;
    }

    public int getxAxisRight() {
        return this.xAxisRight;
    }

    public int getyAxisLeft() {
        return this.yAxisLeft;
    }

    public int getyAxisRight() {
        return this.yAxisRight;
    }

    /**
     * Replaces the list reference rather than copying its contents, so later changes by the caller
     * show through.
     */
    public void setBitKeys(List<Integer> bitKeys) {
        this.bitKeys = bitKeys;
    }

    public void setKeyValue(long keyValue) {
        this.keyValue = keyValue;
    }

    public void setStrengthLeft(int strengthLeft) {
        this.strengthLeft = strengthLeft;
    }

    public void setStrengthRight(int strengthRight) {
        this.strengthRight = strengthRight;
    }

    public void setxAxisLeft(int xAxisLeft) {
        this.xAxisLeft = xAxisLeft;
    }

    public void setxAxisRight(int xAxisRight) {
        this.xAxisRight = xAxisRight;
    }

    public void setyAxisLeft(int yAxisLeft) {
        this.yAxisLeft = yAxisLeft;
    }

    public void setyAxisRight(int yAxisRight) {
        this.yAxisRight = yAxisRight;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order is keyValue, then left x/y, right x/y, then left and right strength.
        // Swapping any two writes without swapping the matching reads puts values into the wrong
        // fields without any error.
        parcel.writeLong(this.keyValue);
        parcel.writeInt(this.xAxisLeft);
        parcel.writeInt(this.yAxisLeft);
        parcel.writeInt(this.xAxisRight);
        parcel.writeInt(this.yAxisRight);
        parcel.writeInt(this.strengthLeft);
        parcel.writeInt(this.strengthRight);
    }

    /**
     * Reads back in exactly the write order. bitKeys stays the empty list from its initializer,
     * because it is never written.
     */
    public DPadModeEvent(Parcel parcel) {
        this.keyValue = parcel.readLong();
        this.xAxisLeft = parcel.readInt();
        this.yAxisLeft = parcel.readInt();
        this.xAxisRight = parcel.readInt();
        this.yAxisRight = parcel.readInt();
        this.strengthLeft = parcel.readInt();
        this.strengthRight = parcel.readInt();
    }
}
