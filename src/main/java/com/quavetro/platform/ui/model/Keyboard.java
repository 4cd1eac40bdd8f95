/*
 * Describes one key with an int key, a name and three int image values for the selected, default
 * and shown states, and parcels them. Instances are either built empty and filled through setters,
 * or rebuilt from a Parcel. writeToParcel and the Parcel constructor share the order key, name,
 * selectImage, defaultImage, showImage.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Keyboard implements Parcelable {

    private int key;
    private String name;
    private int selectImage;
    private int defaultImage;
    private int showImage;

    /**
     * Leaves every int field at 0 and name null until the setters run.
     */
    public Keyboard() {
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

    public int getShowImage() {
        return showImage;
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

    public void setShowImage(int showImage) {
        this.showImage = showImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.key);
        dest.writeString(this.name);
        dest.writeInt(this.selectImage);
        dest.writeInt(this.defaultImage);
        dest.writeInt(this.showImage);
    }

    /**
     * Reads in the same order writeToParcel writes. The three image ints sit next to each other,
     * so reordering them in only one method would silently swap images.
     */
    public Keyboard(Parcel in) {
        this.key = in.readInt();
        this.name = in.readString();
        this.selectImage = in.readInt();
        this.defaultImage = in.readInt();
        this.showImage = in.readInt();
    }

    /**
     * Android looks up this CREATOR to unparcel Keyboard objects; it forwards to the Parcel
     * constructor.
     */
    public static final Creator<Keyboard> CREATOR = new Creator<Keyboard>() {
        @Override
        public Keyboard createFromParcel(Parcel source) {
            return new Keyboard(source);
        }

        @Override
        public Keyboard[] newArray(int size) {
            return new Keyboard[size];
        }
    };
}
