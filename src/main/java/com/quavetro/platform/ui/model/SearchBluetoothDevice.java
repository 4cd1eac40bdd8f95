/*
 * Wraps a Bluetooth device found during a scan together with its display name, a MAC string and a
 * connected flag, and flattens all four to and from a Parcel. Instances are either built empty and
 * filled through setters, or rebuilt by CREATOR. name and mac are stored apart from the
 * BluetoothDevice, and nothing here keeps them in step with it.
 */
package com.quavetro.platform.ui.model;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class SearchBluetoothDevice implements Parcelable {

    private String name;

    private BluetoothDevice bluetoothDevice;

    private boolean connect;

    private String mac;

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public boolean isConnect() {
        return connect;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.name);
        // writeParcelable records the class name before the device data, so a null device is
        // allowed and reads back as null.
        dest.writeParcelable(bluetoothDevice, flags);
        dest.writeByte((byte) (connect ? 1 : 0));
        dest.writeString(this.mac);
    }

    public SearchBluetoothDevice() {
    }

    public SearchBluetoothDevice(Parcel in) {
        this.name = in.readString();
        // Resolves the written class name with the BluetoothDevice class loader. The read sits
        // between name and connect to mirror the write order.
        this.bluetoothDevice = in.readParcelable(BluetoothDevice.class.getClassLoader());
        this.connect = in.readByte() != 0;
        this.mac = in.readString();
    }

    public static final Parcelable.Creator<SearchBluetoothDevice> CREATOR = new Parcelable.Creator<SearchBluetoothDevice>() {
        @Override
        public SearchBluetoothDevice createFromParcel(Parcel source) {
            return new SearchBluetoothDevice(source);
        }

        @Override
        public SearchBluetoothDevice[] newArray(int size) {
            return new SearchBluetoothDevice[size];
        }
    };
}
