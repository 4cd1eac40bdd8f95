/*
 * Holds one light mode group (an id, a name, select and support flags) together with a list of
 * LightSmallMode children, and parcels the whole tree. writeToParcel stores the two booleans as
 * bytes and the children with writeTypedList. The Parcel constructor reads them in the same order
 * and rebuilds each child through LightSmallMode.CREATOR. Outside parcelling, the setters replace
 * fields and the list reference directly.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class LightBigMode implements Parcelable {
    private int id;
    private String name;
    private boolean select;

    private boolean support;

    private List<LightSmallMode> smallMode;

    public LightBigMode() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<LightSmallMode> getSmallMode() {
        return smallMode;
    }

    public boolean isSelect() {
        return select;
    }

    public boolean isSupport() {
        return support;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSmallMode(List<LightSmallMode> smallMode) {
        this.smallMode = smallMode;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        // Booleans go out as one byte each, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        dest.writeByte(this.support ? (byte) 1 : (byte) 0);
        // writeTypedList writes each child without its class name and records a null list as count
        // -1. createTypedArrayList turns that back into null, and an empty list comes back as an
        // empty ArrayList.
        dest.writeTypedList(this.smallMode);
    }

    public LightBigMode(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.select = in.readByte() != 0;
        this.support = in.readByte() != 0;
        // The children are rebuilt through LightSmallMode.CREATOR, so LightSmallMode's own read
        // and write order must agree, or each later child is misread.
        this.smallMode = in.createTypedArrayList(LightSmallMode.CREATOR);
    }

    public static final Parcelable.Creator<LightBigMode> CREATOR = new Parcelable.Creator<LightBigMode>() {
        @Override
        public LightBigMode createFromParcel(Parcel source) {
            return new LightBigMode(source);
        }

        @Override
        public LightBigMode[] newArray(int size) {
            return new LightBigMode[size];
        }
    };
}
