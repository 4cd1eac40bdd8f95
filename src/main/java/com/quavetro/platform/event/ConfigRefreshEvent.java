/*
 * Carries a single refresh flag as a Parcelable, encoded as one byte of 1 or 0 and decoded with
 * any nonzero byte meaning true. It has the same layout as ChangeEvent but is a distinct class.
 */
package com.quavetro.platform.event;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ConfigRefreshEvent implements Parcelable {
    
    private boolean refresh;

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    /**
     * There is no no-arg constructor, so the flag is always set at creation or read from a Parcel.
     */
    public ConfigRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public ConfigRefreshEvent(Parcel in) {
        refresh = in.readByte() != 0;
    }

    public static final Creator<ConfigRefreshEvent> CREATOR = new Creator<ConfigRefreshEvent>() {
        @Override
        public ConfigRefreshEvent createFromParcel(Parcel in) {
            return new ConfigRefreshEvent(in);
        }

        @Override
        public ConfigRefreshEvent[] newArray(int size) {
            return new ConfigRefreshEvent[size];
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
