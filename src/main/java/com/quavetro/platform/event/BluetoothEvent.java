/*
 * Pairs a status int with an optional MAC string and parcels them status first, then mac. The
 * Parcel constructor reads them in that same order.
 */
package com.quavetro.platform.event;

import android.os.Parcel;
import android.os.Parcelable;

public class BluetoothEvent implements Parcelable {
    private String mac;
    private int status;

    /**
     * Leaves mac null; Parcel.writeString accepts null and readString returns null for it, so a
     * status-only event survives a round trip.
     */
    public BluetoothEvent(int status) {
        this.status = status;
    }

    public String getMac() {
        return mac;
    }

    public int getStatus() {
        return status;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public BluetoothEvent(String mac, int status) {
        this.mac = mac;
        this.status = status;
    }

    /**
     * Reads status before mac to match writeToParcel; swapping either side would misread the
     * string data as the int.
     */
    public BluetoothEvent(Parcel in) {
        status = in.readInt();
        mac = in.readString();
    }

    public static final Creator<BluetoothEvent> CREATOR = new Creator<BluetoothEvent>() {
        @Override
        public BluetoothEvent createFromParcel(Parcel in) {
            return new BluetoothEvent(in);
        }

        @Override
        public BluetoothEvent[] newArray(int size) {
            return new BluetoothEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(mac);
    }

}
