/*
 * Carries three strings (an iOS URL, an Android URL and a package name) and parcels them.
 * writeToParcel and the Parcel constructor share the order iosUrl, androidUrl, packageName.
 * Because all three are Strings, swapping two in only one method would not fail; each value would
 * silently land in the wrong field.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class HostDetail implements Parcelable {

    private String iosUrl;
    private String androidUrl;
    private String packageName;

    /**
     * This is the only constructor, so instances come only from a Parcel. The setters can change
     * fields afterwards.
     */
    public HostDetail(Parcel in) {
        iosUrl = in.readString();
        androidUrl = in.readString();
        packageName = in.readString();
    }

    /**
     * Android looks up this CREATOR to unparcel HostDetail objects; it forwards to the Parcel
     * constructor.
     */
    public static final Creator<HostDetail> CREATOR = new Creator<HostDetail>() {
        @Override
        public HostDetail createFromParcel(Parcel in) {
            return new HostDetail(in);
        }

        @Override
        public HostDetail[] newArray(int size) {
            return new HostDetail[size];
        }
    };

    public String getAndroidUrl() {
        return androidUrl;
    }

    public String getIosUrl() {
        return iosUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public void setIosUrl(String iosUrl) {
        this.iosUrl = iosUrl;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(iosUrl);
        dest.writeString(androidUrl);
        dest.writeString(packageName);
    }
}
