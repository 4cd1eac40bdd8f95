/*
 * Wraps one refresh flag as a Parcelable, stored in the parcel as a single byte of 1 or 0.
 */
package com.quavetro.platform.event;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ChangeEvent implements Parcelable {

    private boolean refresh;

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    /**
     * This is the only non-Parcel constructor, so callers must choose the flag when they create
     * the event.
     */
    public ChangeEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public ChangeEvent(Parcel in) {
        // Decodes the byte written by writeToParcel; any nonzero value counts as true.
        refresh = in.readByte() != 0;
    }

    public static final Creator<ChangeEvent> CREATOR = new Creator<ChangeEvent>() {
        @Override
        public ChangeEvent createFromParcel(Parcel in) {
            return new ChangeEvent(in);
        }

        @Override
        public ChangeEvent[] newArray(int size) {
            return new ChangeEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeByte((byte) (refresh ? 1 : 0));
    }
}
