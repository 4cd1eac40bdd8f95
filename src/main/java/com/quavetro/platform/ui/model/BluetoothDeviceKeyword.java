/*
 * Wraps one string, game, and writes it to and reads it back from an Android Parcel through
 * CREATOR.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class BluetoothDeviceKeyword implements Parcelable {
    private String game;

    public String getGame() {
        return game;
    }

    public void setGame(String game) {
        this.game = game;
    }

    /**
     * Returns 0 because the object holds no file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(game);
    }

    /**
     * This is the only constructor, so instances come from a Parcel. A null string written by
     * writeToParcel reads back as null.
     */
    public BluetoothDeviceKeyword(Parcel in) {
        game = in.readString();
    }

    public static final Creator<BluetoothDeviceKeyword> CREATOR = new Creator<BluetoothDeviceKeyword>() {
        @Override
        public BluetoothDeviceKeyword createFromParcel(Parcel in) {
            return new BluetoothDeviceKeyword(in);
        }

        @Override
        public BluetoothDeviceKeyword[] newArray(int size) {
            return new BluetoothDeviceKeyword[size];
        }
    };

}
