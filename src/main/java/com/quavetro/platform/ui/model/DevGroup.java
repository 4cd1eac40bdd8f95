/*
 * Holds an int value, a selection flag and a MacroLight reference, and round-trips all three
 * through an Android Parcel in that order.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.talneno.platform.kr.model.MacroLight;

public class DevGroup implements Parcelable {
    private int value;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    private boolean select;

    public MacroLight getMacroLight() {
        return macroLight;
    }

    public void setMacroLight(MacroLight macroLight) {
        this.macroLight = macroLight;
    }

    private MacroLight macroLight;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(value);
        dest.writeByte((byte) (select?1:0));
        // Nests the MacroLight as a Parcelable, so it writes its own fields. A null reference is
        // written as null and reads back as null.
        dest.writeParcelable(macroLight,flags);
    }
    /**
     * Builds an empty instance for setters to fill: value 0, select false, macroLight null.
     */
    public DevGroup(){
        super();
    }
    public DevGroup(Parcel in) {
        value = in.readInt();
        select = in.readByte() != 0;
        // The class loader of MacroLight lets Parcel find the concrete class whose name
        // writeParcelable recorded.
        macroLight=in.readParcelable(MacroLight.class.getClassLoader());
    }

    public static final Creator<DevGroup> CREATOR = new Creator<DevGroup>() {
        @Override
        public DevGroup createFromParcel(Parcel in) {
            return new DevGroup(in);
        }

        @Override
        public DevGroup[] newArray(int size) {
            return new DevGroup[size];
        }
    };

}
