/*
 * Bundles three integers, a code, a mode and a speed, into a Parcelable so they can pass between
 * Android components. writeToParcel writes them as code, mode, speed, and the Parcel constructor
 * that CREATOR calls reads them back in that same order.
 */
package com.talneno.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class TorrentHair implements Parcelable {
    /**
     * Code
     */
    private int code;
    /**
     * 模式
     */
    private int mode;
    /**
     * 速率
     */
    private int speed;

    public TorrentHair() {
    }

    public int getCode() {
        return code;
    }

    public int getMode() {
        return mode;
    }

    public int getSpeed() {
        return speed;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeInt(mode);
        dest.writeInt(speed);
    }

    public static final Creator<TorrentHair> CREATOR = new Creator<TorrentHair>() {
        @Override
        public TorrentHair createFromParcel(Parcel in) {
            return new TorrentHair(in);
        }

        @Override
        public TorrentHair[] newArray(int size) {
            return new TorrentHair[size];
        }
    };

    /**
     * Unparcels with no range checks, so the written ints come back unchanged. Reordering these
     * reads against writeToParcel would silently swap the values.
     */
    public TorrentHair(Parcel in) {
        code = in.readInt();
        mode = in.readInt();
        speed = in.readInt();
    }
}
