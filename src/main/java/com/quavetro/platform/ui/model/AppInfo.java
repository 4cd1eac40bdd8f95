/*
 * Holds seven fields, three ints and four strings, and round-trips them through an Android Parcel.
 * The Parcel constructor and writeToParcel share one fixed order: id, isMandatory, versionCode,
 * then versionName, describe, publishDate and androidUrl. CREATOR rebuilds instances from that
 * stream, and the setters let callers change any field after it has been read.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AppInfo implements Parcelable {
    private int id;
    private int isMandatory;
    private int versionCode;
    private String versionName;
    private String describe;
    private String publishDate;
    private String androidUrl;

    /**
     * Mirrors writeToParcel. Parcel reads carry no field names, so reordering either side
     * scrambles values silently rather than failing. Even swapping two adjacent ints does this.
     */
    public AppInfo(Parcel in) {
        id = in.readInt();
        isMandatory = in.readInt();
        versionCode = in.readInt();
        versionName = in.readString();
        describe = in.readString();
        publishDate = in.readString();
        androidUrl = in.readString();
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public String getDescribe() {
        return describe;
    }

    public int getId() {
        return id;
    }

    public int getIsMandatory() {
        return isMandatory;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsMandatory(int isMandatory) {
        this.isMandatory = isMandatory;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(isMandatory);
        dest.writeInt(versionCode);
        dest.writeString(versionName);
        dest.writeString(describe);
        dest.writeString(publishDate);
        dest.writeString(androidUrl);
    }

    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel in) {
            return new AppInfo(in);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };

}
