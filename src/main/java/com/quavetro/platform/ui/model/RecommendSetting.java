package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A recommended mapper setting from game/app/configuration/default/list; content is the mapper
 * config as JSON. Parcel order is id, name, content, then loading. loading is public, like the
 * fields of KinectMappingMode, and also has isLoading and setLoading.
 */
public class RecommendSetting implements Parcelable {

    /**
     * Stays -1 until setSuccess is called. The parcel does not carry this field, so an instance
     * rebuilt from a parcel also reads -1 here.
     */
    private int success = -1;

    private int id;

    private String name;

    private String content;

    public boolean loading;

    public RecommendSetting(Parcel in) {
        id = in.readInt();
        name = in.readString();
        content = in.readString();
        // Stored as one byte; any non-zero value reads back as true.
        loading = in.readByte() != 0;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSuccess() {
        return success;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public static final Creator<RecommendSetting> CREATOR = new Creator<RecommendSetting>() {
        @Override
        public RecommendSetting createFromParcel(Parcel in) {
            return new RecommendSetting(in);
        }

        @Override
        public RecommendSetting[] newArray(int size) {
            return new RecommendSetting[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(content);
        dest.writeByte((byte) (loading ? 1 : 0));
    }
}
