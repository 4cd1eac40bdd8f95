/*
 * Bundles the light data for one position as a Parcelable: a position id, a group count, lists of
 * LightBigMode and DevGroup entries, a PositionInfo and a selection flag. writeToParcel and the
 * parcel constructor handle the six fields in one shared order, and that order is the wire format.
 * Unlike MacroConfig, the default constructor leaves both lists and positionInfo null.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class MacroLightPositionAndData implements Parcelable {
    private int positionId;
    /**
     * Kept separately from groupList, and nothing here keeps it equal to that list's size.
     */
    private int groupNum;
    /**
     * This list stays null unless it is set or read from a parcel. writeTypedList records a null
     * list and createTypedArrayList restores it as null, so callers must check before iterating.
     */
    private List<LightBigMode> bigModeList;
    private PositionInfo positionInfo;
    private List<DevGroup> groupList;
    private boolean select;

    public MacroLightPositionAndData() {
    }

    public MacroLightPositionAndData(Parcel in) {
        positionId = in.readInt();
        groupNum = in.readInt();
        bigModeList = in.createTypedArrayList(LightBigMode.CREATOR);
        // PositionInfo is resolved with its own class's loader, and a null written here reads back
        // as null.
        positionInfo = in.readParcelable(PositionInfo.class.getClassLoader());
        groupList = in.createTypedArrayList(DevGroup.CREATOR);
        // select crosses the parcel as a single byte: 1 for true, 0 for false, and any nonzero
        // value reads as true.
        select = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(positionId);
        dest.writeInt(groupNum);
        dest.writeTypedList(bigModeList);
        dest.writeParcelable(positionInfo, flags);
        dest.writeTypedList(groupList);
        dest.writeByte((byte) (select ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MacroLightPositionAndData> CREATOR = new Creator<MacroLightPositionAndData>() {
        @Override
        public MacroLightPositionAndData createFromParcel(Parcel in) {
            return new MacroLightPositionAndData(in);
        }

        @Override
        public MacroLightPositionAndData[] newArray(int size) {
            return new MacroLightPositionAndData[size];
        }
    };

    public List<LightBigMode> getBigModeList() {
        return bigModeList;
    }

    /**
     * Returns the stored list itself, which may be null, so changes through it affect this object.
     */
    public List<DevGroup> getGroupList() {
        return groupList;
    }

    public int getGroupNum() {
        return groupNum;
    }

    public int getPositionId() {
        return positionId;
    }

    public PositionInfo getPositionInfo() {
        return positionInfo;
    }

    public boolean isSelect() {
        return select;
    }

    public void setBigModeList(List<LightBigMode> bigModeList) {
        this.bigModeList = bigModeList;
    }

    public void setGroupList(List<DevGroup> groupList) {
        this.groupList = groupList;
    }

    public void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public void setPositionInfo(PositionInfo positionInfo) {
        this.positionInfo = positionInfo;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
