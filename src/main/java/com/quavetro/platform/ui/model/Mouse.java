/*
 * Describes one mouse button as a Parcelable: an int key, a name, and two int values for the
 * selected and default images. The four fields are parceled in the order key, name, selectImage,
 * defaultImage.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class Mouse implements Parcelable {
    private int key;//代表鼠标的按键
    private String name;//代表鼠标的按键名字
    private int selectImage;//代表按键选中时候的图片
    private int defaultImage;//默认情况下图片
    /**
     * An instance built here has key, selectImage and defaultImage at 0 and name set to null.
     */
    public Mouse() {
    }

    /**
     * The reads follow the same order writeToParcel uses. The CREATOR sits between the constructor
     * and the getters in the source, but that placement has no effect on the parcel order.
     */
    public Mouse(Parcel in) {
        key = in.readInt();
        name = in.readString();
        selectImage = in.readInt();
        defaultImage = in.readInt();

    }

    public static final Creator<Mouse> CREATOR = new Creator<Mouse>() {
        @Override
        public Mouse createFromParcel(Parcel in) {
            return new Mouse(in);
        }

        @Override
        public Mouse[] newArray(int size) {
            return new Mouse[size];
        }
    };

    public int getDefaultImage() {
        return defaultImage;
    }

    public int getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getSelectImage() {
        return selectImage;
    }

    public void setDefaultImage(int defaultImage) {
        this.defaultImage = defaultImage;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelectImage(int selectImage) {
        this.selectImage = selectImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes exactly the four fields the parcel constructor reads, in the same sequence, so both
     * must change together.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(key);
        dest.writeString(name);
        dest.writeInt(selectImage);
        dest.writeInt(defaultImage);
    }
}
