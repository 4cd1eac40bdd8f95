/*
 * Holds three strings and a selection flag and round-trips them through an Android Parcel. The
 * order is region, abbr and code, then the flag.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class AreaBean implements Parcelable {
    /**
     * The three strings are public and also have getters and setters, so callers can change them
     * either way.
     */
    public String region;
    public String abbr;
    public String code;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    private boolean selected;

    public AreaBean(Parcel in) {
        region = in.readString();
        abbr = in.readString();
        code = in.readString();
        // The flag travels as a single byte, 1 for true and 0 for false. Any nonzero byte reads
        // back as true.
        selected=in.readByte()!=0;
    }

    public String getAbbr() {
        return abbr;
    }

    public String getCode() {
        return code;
    }

    public String getRegion() {
        return region;
    }

    public void setAbbr(String abbr) {
        this.abbr = abbr;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(region);
        dest.writeString(abbr);
        dest.writeString(code);
        dest.writeByte((byte) (selected?1:0));
    }

    public static final Creator<AreaBean> CREATOR = new Creator<AreaBean>() {
        @Override
        public AreaBean createFromParcel(Parcel in) {
            return new AreaBean(in);
        }

        @Override
        public AreaBean[] newArray(int size) {
            return new AreaBean[size];
        }
    };
}
