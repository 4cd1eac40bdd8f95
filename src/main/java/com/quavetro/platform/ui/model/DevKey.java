/*
 * Carries a key, a value, an int flag and a URL through an Android Parcel in the order key, value,
 * isUrl, url. Adaptable has the same fields but a different stream order, so Parcels written by
 * the two classes are not interchangeable.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DevKey implements Parcelable {
    private String key;
    private String value;
    private int isUrl;
    private String url;

    /**
     * Reads in the same order writeToParcel writes, so changing one side alone shifts every later
     * field.
     */
    public DevKey(Parcel in) {
        key = in.readString();
        value = in.readString();
        isUrl = in.readInt();
        url = in.readString();
    }

    public int getIsUrl() {
        return isUrl;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public String getValue() {
        return value;
    }

    public void setIsUrl(int isUrl) {
        this.isUrl = isUrl;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
        dest.writeInt(isUrl);
        dest.writeString(url);
    }

    public static final Creator<DevKey> CREATOR = new Creator<DevKey>() {
        @Override
        public DevKey createFromParcel(Parcel in) {
            return new DevKey(in);
        }

        @Override
        public DevKey[] newArray(int size) {
            return new DevKey[size];
        }
    };

}
