/*
 * Wraps a single mode int as a Parcelable, written and read as one int.
 */
package com.quavetro.platform.event;

import android.os.Parcel;
import android.os.Parcelable;

public class ModeEvent implements Parcelable {
    private int mode;

    /**
     * There is no no-arg constructor, so mode is set at creation or read from a Parcel.
     */
    public ModeEvent(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Reads the one int that writeToParcel writes; adding a field means extending both methods in
     * the same order.
     */
    public ModeEvent(Parcel in) {
        mode = in.readInt();
    }

    public static final Creator<ModeEvent> CREATOR = new Creator<ModeEvent>() {
        @Override
        public ModeEvent createFromParcel(Parcel in) {
            return new ModeEvent(in);
        }

        @Override
        public ModeEvent[] newArray(int size) {
            return new ModeEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mode);
    }
}
