/*
 * Carries two flags, connect and wifi, as a Parcelable. Each is stored as its own byte of 1 or 0,
 * connect first and then wifi.
 */
package com.quavetro.platform.event;

import android.os.Parcel;
import android.os.Parcelable;

public class NetWorkEvent implements Parcelable {

    private boolean connect;
    private boolean wifi;

    public boolean isConnect() {
        return connect;
    }

    public boolean isWifi() {
        return wifi;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }

    public void setWifi(boolean wifi) {
        this.wifi = wifi;
    }

    public static final Creator<NetWorkEvent> CREATOR = new Creator<NetWorkEvent>() {
        @Override
        public NetWorkEvent createFromParcel(Parcel in) {
            return new NetWorkEvent(in);
        }

        @Override
        public NetWorkEvent[] newArray(int size) {
            return new NetWorkEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (connect ? 1 : 0));
        dest.writeByte((byte) (wifi ? 1 : 0));
    }

    /**
     * Both flags start false until they are set.
     */
    public NetWorkEvent() {
    }

    public NetWorkEvent(Parcel in) {
        // The reading order must match writeToParcel. Both values are single bytes, so swapping
        // these lines would silently exchange the two flags without any read error.
        connect = in.readByte() != 0;
        wifi = in.readByte() != 0;
    }
}
