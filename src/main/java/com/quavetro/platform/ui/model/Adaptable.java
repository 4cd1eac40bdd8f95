/*
 * Carries a key, a value, a URL and an int flag named isUrl, and round-trips them through an
 * Android Parcel. writeToParcel and the Parcel constructor use one fixed order: the int flag, then
 * key, value and url. CREATOR is the hook that rebuilds instances from that stream.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Adaptable implements Parcelable {
    private int isUrl;

    private String key;
    private String value;


    private String url;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding a field means
     * changing both methods at the same position, or every later field reads shifted data.
     */
    public Adaptable(Parcel in) {

        isUrl = in.readInt();

        key = in.readString();
        value = in.readString();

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
        dest.writeInt(isUrl);
        dest.writeString(key);
        dest.writeString(value);
        dest.writeString(url);
    }

    public static final Creator<Adaptable> CREATOR = new Creator<Adaptable>() {
        @Override
        public Adaptable createFromParcel(Parcel in) {
            return new Adaptable(in);
        }

        @Override
        public Adaptable[] newArray(int size) {
            return new Adaptable[size];
        }
    };

}
