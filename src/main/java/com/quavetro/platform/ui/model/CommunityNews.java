/*
 * Holds an int id, two strings and two string lists, and round-trips them through an Android
 * Parcel. writeToParcel and the Parcel constructor share the order id, content, topic, avatar,
 * configurationList.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class CommunityNews implements Parcelable {
    private int id;
    private String content;
    private String topic;
    private List<String> avatar;
    private List<String>  configurationList;

    public CommunityNews(Parcel in) {
        id = in.readInt();
        content = in.readString();
        topic = in.readString();

        // createStringArrayList builds a new ArrayList from the stream, so the lists read back are
        // fresh copies. A null list written with writeStringList comes back as null, not as an
        // empty list.
        avatar = in.createStringArrayList();
        configurationList = in.createStringArrayList();
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<String> getAvatar() {
        return avatar;
    }

    public List<String> getConfigurationList() {
        return configurationList;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getTopic() {
        return topic;
    }

    public void setAvatar(List<String> avatar) {
        this.avatar = avatar;
    }

    public void setConfigurationList(List<String> configurationList) {
        this.configurationList = configurationList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(content);
        dest.writeString(topic);

        dest.writeStringList(avatar);
        dest.writeStringList(configurationList);
    }

    public static final Creator<CommunityNews> CREATOR = new Creator<CommunityNews>() {
        @Override
        public CommunityNews createFromParcel(Parcel in) {
            return new CommunityNews(in);
        }

        @Override
        public CommunityNews[] newArray(int size) {
            return new CommunityNews[size];
        }
    };

}
