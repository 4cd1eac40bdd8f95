/*
 * Carries one integer result code and makes it Parcelable. writeToParcel writes the code as a
 * single int, and the Parcel constructor reads it back into the same field.
 */
package com.talneno.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class EndTriggerRockerEvent implements Parcelable {
    public static final Parcelable.Creator<EndTriggerRockerEvent> CREATOR = new Parcelable.Creator<EndTriggerRockerEvent>() {
        @Override // android.os.Parcelable.Creator
        public EndTriggerRockerEvent createFromParcel(Parcel parcel) {
            return new EndTriggerRockerEvent(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public EndTriggerRockerEvent[] newArray(int size) {
            return new EndTriggerRockerEvent[size];
        }
    };
    /**
     * Stays 0 until setCode runs, or until a value is read from a parcel.
     */
    private int code;

    public EndTriggerRockerEvent() {}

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
        // Any extra field added later must be written and read in the same position on both sides.
        parcel.writeInt(this.code);
    }

    /**
     * The creator calls this constructor, which expects the parcel to start with this int.
     */
    public EndTriggerRockerEvent(Parcel parcel) {
        this.code = parcel.readInt();
    }
}
