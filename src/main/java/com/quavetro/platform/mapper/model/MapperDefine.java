/*
 * Parcelable macro definition, the value type of MapperConfig's macro map. It holds an int device
 * type, an int touch type, start and end key values kept as longs, and a list of Buttons. The
 * buttons are parceled one by one through Button.CREATOR, so a MapperDefine round-trips with all
 * of each Button's fields.
 */
package com.quavetro.platform.mapper.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class MapperDefine implements Parcelable {
    private int deviceType;
    private int touchType;
    private long keyData;
    private long endKeyData;
    /**
     * No initializer, so the list stays null until setButtonList or the Parcel constructor assigns
     * it.
     */
    private List<Button> buttonList;

    public List<Button> getButtonList() {
        return buttonList;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public long getEndKeyData() {
        return endKeyData;
    }

    public long getKeyData() {
        return keyData;
    }

    public int getTouchType() {
        return touchType;
    }

    public void setButtonList(List<Button> buttonList) {
        this.buttonList = buttonList;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setEndKeyData(long endKeyData) {
        this.endKeyData = endKeyData;
    }

    public void setKeyData(long keyData) {
        this.keyData = keyData;
    }

    public void setTouchType(int touchType) {
        this.touchType = touchType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(this.deviceType);
        dest.writeInt(this.touchType);
        dest.writeLong(this.keyData);
        dest.writeLong(this.endKeyData);
        // A null list is written as length -1 and read back as null, not as an empty list.
        dest.writeTypedList(this.buttonList);
    }

    public MapperDefine() {
    }

    /**
     * Reads in write order: two ints, two longs, then the button list; any change to the order
     * must be made in writeToParcel too.
     */
    public MapperDefine(Parcel in) {
        this.deviceType = in.readInt();
        this.touchType = in.readInt();
        this.keyData = in.readLong();
        this.endKeyData = in.readLong();
        this.buttonList = in.createTypedArrayList(Button.CREATOR);
    }

    public static final Parcelable.Creator<MapperDefine> CREATOR = new Parcelable.Creator<MapperDefine>() {
        @Override
        public MapperDefine createFromParcel(Parcel source) {
            return new MapperDefine(source);
        }

        @Override
        public MapperDefine[] newArray(int size) {
            return new MapperDefine[size];
        }
    };
}
