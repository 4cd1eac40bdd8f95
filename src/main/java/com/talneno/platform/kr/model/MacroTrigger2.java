/*
 * Describes left and right trigger settings. Each side has a start and a termination value, a
 * macro switch, a macro threshold, a point count and a list of MacroPoint items. For Parcelable
 * support, the six left fields are written and then the six right ones. The Parcel constructor,
 * reached through CREATOR, reads them back in that same order. Because each list carries its own
 * length, the reader knows where the right-side values begin.
 */
package com.talneno.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MacroTrigger2  implements Parcelable {

    private int startLeft;
    private int terminationLeft;
    private boolean macroSwitchLeft;
    private int macroThresholdLeft;
    /**
     * Stored and parceled as its own int, separate from leftPointList. Nothing here keeps it equal
     * to the list's size; the same holds for pointCountRight.
     */
    private int pointCountLeft;
    /**
     * setLeftPointList stores the caller's list itself. After a Parcel round trip, the list is
     * instead a new ArrayList built by createTypedArrayList.
     */
    private List<MacroPoint> leftPointList;
    private int startRight;
    private int terminationRight;
    private boolean macroSwitchRight;
    private int macroThresholdRight;
    private int pointCountRight;
    private List<MacroPoint> rightPointList;

    public MacroTrigger2() {
    }

    public List<MacroPoint> getLeftPointList() {
        return leftPointList;
    }

    public int getMacroThresholdLeft() {
        return macroThresholdLeft;
    }

    public int getMacroThresholdRight() {
        return macroThresholdRight;
    }

    public int getPointCountLeft() {
        return pointCountLeft;
    }

    public int getPointCountRight() {
        return pointCountRight;
    }

    public List<MacroPoint> getRightPointList() {
        return rightPointList;
    }

    public int getStartLeft() {
        return startLeft;
    }

    public int getStartRight() {
        return startRight;
    }

    public int getTerminationLeft() {
        return terminationLeft;
    }

    public int getTerminationRight() {
        return terminationRight;
    }

    public boolean isMacroSwitchLeft() {
        return macroSwitchLeft;
    }

    public boolean isMacroSwitchRight() {
        return macroSwitchRight;
    }

    public void setLeftPointList(List<MacroPoint> leftPointList) {
        this.leftPointList = leftPointList;
    }

    public void setMacroSwitchLeft(boolean macroSwitchLeft) {
        this.macroSwitchLeft = macroSwitchLeft;
    }

    public void setMacroSwitchRight(boolean macroSwitchRight) {
        this.macroSwitchRight = macroSwitchRight;
    }

    public void setMacroThresholdLeft(int macroThresholdLeft) {
        this.macroThresholdLeft = macroThresholdLeft;
    }

    public void setMacroThresholdRight(int macroThresholdRight) {
        this.macroThresholdRight = macroThresholdRight;
    }

    public void setPointCountLeft(int pointCountLeft) {
        this.pointCountLeft = pointCountLeft;
    }

    public void setPointCountRight(int pointCountRight) {
        this.pointCountRight = pointCountRight;
    }

    public void setRightPointList(List<MacroPoint> rightPointList) {
        this.rightPointList = rightPointList;
    }

    public void setStartLeft(int startLeft) {
        this.startLeft = startLeft;
    }

    public void setStartRight(int startRight) {
        this.startRight = startRight;
    }

    public void setTerminationLeft(int terminationLeft) {
        this.terminationLeft = terminationLeft;
    }

    public void setTerminationRight(int terminationRight) {
        this.terminationRight = terminationRight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must match the Parcel constructor exactly. writeTypedList writes the element
     * count and then each element, and a null list is written as a count of -1. That count is what
     * lets the reader step past the left list to the right-side ints.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.startLeft);
        dest.writeInt(this.terminationLeft);
        dest.writeByte((byte) (this.macroSwitchLeft ? 1 : 0));
        dest.writeInt(this.macroThresholdLeft);
        dest.writeInt(this.pointCountLeft);
        dest.writeTypedList(this.leftPointList);
        dest.writeInt(this.startRight);
        dest.writeInt(this.terminationRight);
        dest.writeByte((byte) (this.macroSwitchRight ? 1 : 0));
        dest.writeInt(this.macroThresholdRight);
        dest.writeInt(this.pointCountRight);
        dest.writeTypedList(this.rightPointList);
    }

    /**
     * Mirrors writeToParcel field for field. createTypedArrayList reads the count that
     * writeTypedList wrote and builds each element with MacroPoint.CREATOR. It returns null when a
     * null list was written, so a null list on one side stays null on the other.
     */
    public MacroTrigger2(Parcel in) {
        this.startLeft = in.readInt();
        this.terminationLeft = in.readInt();
        // Any nonzero byte reads back as true; writeToParcel only ever writes 1 or 0.
        this.macroSwitchLeft = in.readByte() != 0;
        this.macroThresholdLeft = in.readInt();
        this.pointCountLeft = in.readInt();
        this.leftPointList = in.createTypedArrayList(MacroPoint.CREATOR);
        this.startRight = in.readInt();
        this.terminationRight = in.readInt();
        this.macroSwitchRight = in.readByte() != 0;
        this.macroThresholdRight = in.readInt();
        this.pointCountRight = in.readInt();
        this.rightPointList = in.createTypedArrayList(MacroPoint.CREATOR);
    }

    /**
     * CREATOR routes createFromParcel to the Parcel constructor, and newArray returns a typed
     * array whose slots are all null.
     */
    public static final Parcelable.Creator<MacroTrigger2> CREATOR = new Parcelable.Creator<MacroTrigger2>() {
        @Override
        public MacroTrigger2 createFromParcel(Parcel source) {
            return new MacroTrigger2(source);
        }

        @Override
        public MacroTrigger2[] newArray(int size) {
            return new MacroTrigger2[size];
        }
    };
}
