/*
 * Carries one content item between Android components as a Parcelable, on top of BaseBean: an int
 * id, a string proId, and title, subtitle, avatar and content strings. The class's only
 * constructor takes a Parcel and reads the six fields in the same order writeToParcel writes them.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.quavetro.platform.ui.base.BaseBean;

/**
 * writeToParcel does not call the superclass, so it writes only the six fields declared here and
 * no state held by BaseBean.
 */
public class MatterInfo extends BaseBean implements Parcelable {
    private int id;
    /**
     * proId is a string while id is an int, and each is parceled on its own.
     */
    private String proId;//workShop Id
    private String title;
    private String subtitle;
    private String avatar;
    private String content;

    /**
     * Because this is the only constructor, a MatterInfo can only be created from a Parcel. Any
     * string that was written as null reads back as null.
     */
    public MatterInfo(Parcel in) {
        id = in.readInt();
        proId = in.readString();
        title = in.readString();
        subtitle = in.readString();
        avatar = in.readString();
        content = in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order matches the reads in the constructor one for one: id first, then the five
     * strings.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(proId);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(avatar);
        dest.writeString(content);
    }

    public static final Creator<MatterInfo> CREATOR = new Creator<MatterInfo>() {
        @Override
        public MatterInfo createFromParcel(Parcel source) {
            return new MatterInfo(source);
        }

        @Override
        public MatterInfo[] newArray(int size) {
            return new MatterInfo[size];
        }
    };


    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getProId() {
        return proId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
