/*
 * Describes one recommended configuration entry (id, logo, name, content text and config mode) and
 * flattens it to and from a Parcel. It also carries two UI-side values, a loading flag and a
 * success code. writeToParcel and the Parcel constructor share the order id, logo, name, content,
 * configMode, isLoading.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RecommendConfig implements Parcelable {

    /**
     * Starts at -1 and is not part of the parcel. An object rebuilt by CREATOR therefore reports
     * -1 until setSuccess is called, whatever value the sender held.
     */
    private int success = -1;

    private int id;

    private String logo;

    private String name;

    private String content;

    private int configMode;

    private boolean isLoading;

    public RecommendConfig(Parcel in) {
        id = in.readInt();
        logo = in.readString();
        name = in.readString();
        content = in.readString();
        configMode = in.readInt();
        // isLoading is parceled as a byte, 1 or 0, and restored as true for any nonzero byte.
        isLoading = in.readByte() != 0;
    }

    public int getConfigMode() {
        return configMode;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public int getSuccess() {
        return success;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setConfigMode(int configMode) {
        this.configMode = configMode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public static final Creator<RecommendConfig> CREATOR = new Creator<RecommendConfig>() {
        @Override
        public RecommendConfig createFromParcel(Parcel in) {
            return new RecommendConfig(in);
        }

        @Override
        public RecommendConfig[] newArray(int size) {
            return new RecommendConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(logo);
        dest.writeString(name);
        dest.writeString(content);
        dest.writeInt(configMode);
        // No success value is written here. Adding one would need a read in the Parcel constructor
        // at the same position.
        dest.writeByte((byte) (isLoading ? 1 : 0));
    }
}
