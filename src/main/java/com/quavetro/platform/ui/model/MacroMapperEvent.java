/*
 * Pairs a MapperSupportEvent with an array of int setting values and makes the pair Parcelable.
 * The event is written first and the array second, and the parcel constructor reads them back in
 * that same order.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.talneno.platform.kr.model.MapperSupportEvent;

public class MacroMapperEvent implements Parcelable {
    private MapperSupportEvent supportEvent;
    /**
     * No length or meaning is enforced for this array. It may be null, and writeIntArray and
     * createIntArray carry a null array through as null.
     */
    private int[] settingValues;

    public MacroMapperEvent() {
    }

    public MacroMapperEvent(Parcel in) {
        // The event is resolved with its own class's loader, so the framework can find its
        // CREATOR.
        supportEvent = in.readParcelable(MapperSupportEvent.class.getClassLoader());
        settingValues = in.createIntArray();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(supportEvent, flags);
        dest.writeIntArray(settingValues);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MacroMapperEvent> CREATOR = new Creator<MacroMapperEvent>() {
        @Override
        public MacroMapperEvent createFromParcel(Parcel in) {
            return new MacroMapperEvent(in);
        }

        @Override
        public MacroMapperEvent[] newArray(int size) {
            return new MacroMapperEvent[size];
        }
    };

    /**
     * Returns the array itself rather than a copy, so writing into it changes this event.
     */
    public int[] getSettingValues() {
        return settingValues;
    }

    public MapperSupportEvent getSupportEvent() {
        return supportEvent;
    }

    public void setSettingValues(int[] settingValues) {
        this.settingValues = settingValues;
    }

    public void setSupportEvent(MapperSupportEvent supportEvent) {
        this.supportEvent = supportEvent;
    }
}
