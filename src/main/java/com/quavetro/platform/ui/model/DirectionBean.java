/*
 * Holds an int key, a name and two int image fields, and round-trips them through an Android
 * Parcel in the order key, name, selectImage, defaultImage.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class DirectionBean implements Parcelable {
    private int key;
    private String name;
    private int selectImage;
    private int defaultImage;
    /**
     * Builds an empty instance for setters to fill; all ints start at 0 and name at null.
     */
    public DirectionBean(){
        super();
    }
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

    /**
     * Returns 0 because the fields hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(key);
        dest.writeString(name);
        dest.writeInt(selectImage);
        dest.writeInt(defaultImage);
    }

    /**
     * Reads the four fields in writeToParcel's order. Swapping selectImage and defaultImage on one
     * side would still read without error, but would hand back the wrong image values.
     */
    public DirectionBean(Parcel in) {
        key=in.readInt();
        name=in.readString();
        selectImage=in.readInt();
        defaultImage=in.readInt();
    }

    public static final Creator<DirectionBean> CREATOR = new Creator<DirectionBean>() {
        @Override
        public DirectionBean createFromParcel(Parcel in) {
            return new DirectionBean(in);
        }

        @Override
        public DirectionBean[] newArray(int size) {
            return new DirectionBean[size];
        }
    };

}
