/*
 * Carries one selectable option and flattens it to and from a Parcel. The option has a shape, an
 * int value, a label, a switch state, a list of DevGroup entries and a selected flag. The Parcel
 * constructor reads fields in the same order writeToParcel writes them: shape, value, label,
 * switchValue, data, select. Reordering one side alone misaligns every later read.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class PositionInfo implements Parcelable {

    private boolean select;

    private int shape;

    private int value;

    private String label;

    private boolean switchValue;

    private List<DevGroup> data;

    public PositionInfo(Parcel in) {
        shape = in.readInt();
        value = in.readInt();
        label = in.readString();
        // Booleans travel as one byte each, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        switchValue = in.readByte() != 0;
        // Rebuilds the list through DevGroup.CREATOR. A null list written by writeTypedList comes
        // back as null rather than as an empty list.
        data = in.createTypedArrayList(DevGroup.CREATOR);
        select = in.readByte() != 0;
    }

    public List<DevGroup> getData() {
        return data;
    }

    public String getLabel() {
        return label;
    }

    public int getShape() {
        return shape;
    }

    public int getValue() {
        return value;
    }

    public boolean isSelect() {
        return select;
    }

    public boolean isSwitchValue() {
        return switchValue;
    }

    public void setData(List<DevGroup> data) {
        this.data = data;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public void setSwitchValue(boolean switchValue) {
        this.switchValue = switchValue;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public static final Creator<PositionInfo> CREATOR = new Creator<PositionInfo>() {
        @Override
        public PositionInfo createFromParcel(Parcel in) {
            return new PositionInfo(in);
        }

        @Override
        public PositionInfo[] newArray(int size) {
            return new PositionInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(shape);
        dest.writeInt(value);
        dest.writeString(this.label);
        dest.writeByte((byte) (switchValue ? 1 : 0));
        dest.writeTypedList(data);
        // select is written last, after the list, to match the constructor, which reads it only
        // after data.
        dest.writeByte((byte) (select ? 1 : 0));
    }
}
