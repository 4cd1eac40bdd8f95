/*
 * Wraps a single status int as a Parcelable, written and read as one int.
 */
package com.quavetro.platform.event;

import android.os.Parcel;
import android.os.Parcelable;

public class UsbEvent implements Parcelable {
    private int status;

    /**
     * This is the sole non-Parcel constructor, so the status is always given at creation.
     */
    public UsbEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Mirrors writeToParcel with a single readInt, so any added field must be written and read at
     * the same position.
     */
    public UsbEvent(Parcel in) {
        status = in.readInt();
    }

    public static final Creator<UsbEvent> CREATOR = new Creator<UsbEvent>() {
        @Override
        public UsbEvent createFromParcel(Parcel in) {
            return new UsbEvent(in);
        }

        @Override
        public UsbEvent[] newArray(int size) {
            return new UsbEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
    }
}
