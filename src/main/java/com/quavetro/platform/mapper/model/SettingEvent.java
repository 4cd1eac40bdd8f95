/*
 * Parcelable setting entry with a long code, an int icon, a name and an int mode, the type
 * SettingEventCallback passes to createKeyView and returns from initSettingEvents. It has no
 * no-argument constructor, so each instance is built with all four values or rebuilt from a
 * Parcel.
 */
package com.quavetro.platform.mapper.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SettingEvent implements Parcelable {

    private long code;
    private int icon;
    private String name;
    private int mode;

    /**
     * Only way to build an entry outside parceling; all four values must be supplied together.
     */
    public SettingEvent(long code, int icon, String name, int mode) {
        this.code = code;
        this.icon = icon;
        this.name = name;
        this.mode = mode;
    }

    public long getCode() {
        return code;
    }

    public int getIcon() {
        return icon;
    }

    public int getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The code is written first as a long, then icon, name and mode; the Parcel constructor
        // reads the same sequence.
        dest.writeLong(this.code);
        dest.writeInt(this.icon);
        dest.writeString(this.name);
        dest.writeInt(this.mode);
    }

    /**
     * Must match writeToParcel field for field; reading the long code as an int would shift every
     * later value.
     */
    public SettingEvent(Parcel in) {
        this.code = in.readLong();
        this.icon = in.readInt();
        this.name = in.readString();
        this.mode = in.readInt();
    }

    public static final Parcelable.Creator<SettingEvent> CREATOR = new Parcelable.Creator<SettingEvent>() {
        @Override
        public SettingEvent createFromParcel(Parcel source) {
            return new SettingEvent(source);
        }

        @Override
        public SettingEvent[] newArray(int size) {
            return new SettingEvent[size];
        }
    };
}
