package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * A sub-mode of a LightBigMode, travelling inside its parcel. The boolean travels as one byte.
 */
public class LightSmallMode implements Parcelable {
    private int id;
    private String name;
    private boolean select;

    public LightSmallMode(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    public LightSmallMode(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.select = in.readByte() != 0;
    }

    public static final Parcelable.Creator<LightSmallMode> CREATOR = new Parcelable.Creator<LightSmallMode>() {
        @Override
        public LightSmallMode createFromParcel(Parcel source) {
            return new LightSmallMode(source);
        }

        @Override
        public LightSmallMode[] newArray(int size) {
            return new LightSmallMode[size];
        }
    };
}
