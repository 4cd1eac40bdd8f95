/*
 * Wraps a single integer code so it can travel in a Parcel or be set and read directly. Writing
 * and reading use one int, so a round trip returns the same code.
 */
package com.talneno.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class EndReportEvent implements Parcelable {
    public static final Parcelable.Creator<EndReportEvent> CREATOR = new Parcelable.Creator<EndReportEvent>() {
        @Override // android.os.Parcelable.Creator
        public EndReportEvent createFromParcel(Parcel parcel) {
            return new EndReportEvent(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public EndReportEvent[] newArray(int size) {
            return new EndReportEvent[size];
        }
    };
    /**
     * Defaults to 0 when built with the empty constructor. No setter or reader restricts its
     * range.
     */
    private int code;

    public EndReportEvent() {}

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // Writes exactly one int. The Parcel constructor reads exactly one back, so the two must
        // stay matched.
        parcel.writeInt(this.code);
    }

    public EndReportEvent(Parcel parcel) {
        this.code = parcel.readInt();
    }
}
