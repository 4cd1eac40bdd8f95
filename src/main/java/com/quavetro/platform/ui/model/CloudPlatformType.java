/*
 * Pairs an int type with a title string and round-trips the pair through an Android Parcel, int
 * first, then string.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class CloudPlatformType implements Parcelable {
    private int type;
    private String title;

    /**
     * Builds instances directly in code; the Parcel constructor below restores them from a stream.
     */
    public CloudPlatformType(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(title);
    }

    /**
     * Must read the int before the string, matching writeToParcel; reading them in another order
     * misreads the stream.
     */
    public CloudPlatformType(Parcel in) {
        type = in.readInt();
        title = in.readString();
    }

    public static final Creator<CloudPlatformType> CREATOR = new Creator<CloudPlatformType>() {
        @Override
        public CloudPlatformType createFromParcel(Parcel in) {
            return new CloudPlatformType(in);
        }

        @Override
        public CloudPlatformType[] newArray(int size) {
            return new CloudPlatformType[size];
        }
    };

}
