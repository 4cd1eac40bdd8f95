/*
 * Bundles a key code, a view id, an image id, a key name and a selection flag, and round-trips
 * them through an Android Parcel. The no-arg constructor builds an empty instance for setters to
 * fill. The Parcel constructor restores one in the order writeToParcel uses: the three ints, then
 * the name, then the flag as a byte.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ButtonSupport implements Parcelable {
    private int keyCode;

    private int viewId;

    private int imageId;

    private String keyName;

    private boolean select;

    /**
     * All ints start at 0, keyName at null and select at false until setters run.
     */
    public ButtonSupport() {
    }

    public int getImageId() {
        return imageId;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public String getKeyName() {
        return keyName;
    }

    public int getViewId() {
        return viewId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.keyCode);
        dest.writeInt(this.viewId);
        dest.writeInt(this.imageId);
        dest.writeString(this.keyName);
        // The boolean is stored as one byte, 1 or 0. The Parcel constructor reads that byte and
        // treats any nonzero value as true.
        dest.writeByte((byte)(this.select?1:0));
    }

    public ButtonSupport(Parcel in) {
        this.keyCode = in.readInt();
        this.viewId = in.readInt();

        this.imageId = in.readInt();

        this.keyName = in.readString();
        this.select = in.readByte()!= 0;
    }


    public static final Creator<ButtonSupport> CREATOR = new Creator<ButtonSupport>() {
        @Override
        public ButtonSupport createFromParcel(Parcel source) {
            return new ButtonSupport(source);
        }

        @Override
        public ButtonSupport[] newArray(int size) {
            return new ButtonSupport[size];
        }
    };

}
