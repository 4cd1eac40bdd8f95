/*
 * Holds a left and a right rocker's settings and moves them across Android Parcels, like
 * MacroRocker but with one sensitivity int per axis in place of the two axis position values, plus
 * per-stick point counts and MacroPoint lists and a nested MacroExchangeRocker. writeToParcel and
 * the Parcel constructor must visit the same thirty-one values in the same order. The lists travel
 * through Parcel's typed-list calls with MacroPoint.CREATOR and the nested object through
 * writeParcelable and readParcelable. Getters and setters pass object references through as given,
 * so a list set here is the same list returned later.
 */
package com.talneno.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 摇杆
 *
 */
public class MacroRocker2 implements Parcelable {
    /**
     * Left X group of four values: start, termination, sensitivity and the reverse flag; the group
     * repeats for left Y, right X and right Y in both the fields and the parcel order.
     */
    private int x_startLeft;
    private int x_terminationLeft;
    private int x_sensitivityLeft;//左X-反应灵敏度
    private boolean x_isExchangeLeft;//左X是否反转
    private int y_startLeft;
    private int y_terminationLeft;
    private int y_sensitivityLeft;//左y-反应灵敏度
    private boolean y_isExchangeLeft;//左y是否反转
    private int x_startRight;
    private int x_terminationRight;
    private int x_sensitivityRight; //右X-反应灵敏度
    private boolean x_isExchangeRight;//右X是否反转
    private int y_startRight;
    private int y_terminationRight;
    private int y_sensitivityRight;//右Y-反应灵敏度
    private boolean y_isExchangeRight;//右y是否反转
    /**
     * Left tuning group: four ints, a boolean, then the point count and point list; the right
     * group mirrors it, and exchangeRocker comes last in the parcel.
     */
    private int deathZoneLeft;
    private int maxOutLeft;
    private int curveApplyLeft;
    private int curveKeyLeft;
    private boolean lineCorrectionLeft;
    /**
     * Stored as its own int; nothing here ties it to leftPointList.size(), so a list of 3 points
     * with a count of 5 round-trips as exactly those values.
     */
    private int pointCountLeft;
    /**
     * Null until set; writeTypedList writes a null marker for a null list and createTypedArrayList
     * returns null for it, so null survives a round trip.
     */
    private List<MacroPoint> leftPointList;
    private int deathZoneRight;
    private int maxOutRight;
    private int curveApplyRight;
    private int curveKeyRight;
    private boolean lineCorrectionRight;
    private int pointCountRight;
    private List<MacroPoint> rightPointList;
    /**
     * Null until set; writeParcelable records a null and readParcelable gives null back.
     */
    private MacroExchangeRocker exchangeRocker;

    /**
     * Leaves ints at 0, booleans false, and both point lists and exchangeRocker null, so callers
     * reading lists from a fresh object must handle null.
     */
    public MacroRocker2() {
    }

    public int getCurveApplyLeft() {
        return curveApplyLeft;
    }

    public int getCurveApplyRight() {
        return curveApplyRight;
    }

    public int getCurveKeyLeft() {
        return curveKeyLeft;
    }

    public int getCurveKeyRight() {
        return curveKeyRight;
    }

    public int getDeathZoneLeft() {
        return deathZoneLeft;
    }

    public int getDeathZoneRight() {
        return deathZoneRight;
    }

    /**
     * Returns the stored reference, not a copy; changes made through it show up in the next parcel
     * write.
     */
    public MacroExchangeRocker getExchangeRocker() {
        return exchangeRocker;
    }

    /**
     * Returns the stored list itself, so a caller adding points here changes what writeToParcel
     * sends, while pointCountLeft stays as it was.
     */
    public List<MacroPoint> getLeftPointList() {
        return leftPointList;
    }

    public int getMaxOutLeft() {
        return maxOutLeft;
    }

    public int getMaxOutRight() {
        return maxOutRight;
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

    public int getX_sensitivityLeft() {
        return x_sensitivityLeft;
    }

    public int getX_sensitivityRight() {
        return x_sensitivityRight;
    }

    public int getX_startLeft() {
        return x_startLeft;
    }

    public int getX_startRight() {
        return x_startRight;
    }

    public int getX_terminationLeft() {
        return x_terminationLeft;
    }

    public int getX_terminationRight() {
        return x_terminationRight;
    }

    public int getY_sensitivityLeft() {
        return y_sensitivityLeft;
    }

    public int getY_sensitivityRight() {
        return y_sensitivityRight;
    }

    public int getY_startLeft() {
        return y_startLeft;
    }

    public int getY_startRight() {
        return y_startRight;
    }

    public int getY_terminationLeft() {
        return y_terminationLeft;
    }

    public int getY_terminationRight() {
        return y_terminationRight;
    }

    public boolean isLineCorrectionLeft() {
        return lineCorrectionLeft;
    }

    public boolean isLineCorrectionRight() {
        return lineCorrectionRight;
    }

    public boolean isX_isExchangeLeft() {
        return x_isExchangeLeft;
    }

    public boolean isX_isExchangeRight() {
        return x_isExchangeRight;
    }

    public boolean isY_isExchangeLeft() {
        return y_isExchangeLeft;
    }

    public boolean isY_isExchangeRight() {
        return y_isExchangeRight;
    }

    public void setCurveApplyLeft(int curveApplyLeft) {
        this.curveApplyLeft = curveApplyLeft;
    }

    public void setCurveApplyRight(int curveApplyRight) {
        this.curveApplyRight = curveApplyRight;
    }

    public void setCurveKeyLeft(int curveKeyLeft) {
        this.curveKeyLeft = curveKeyLeft;
    }

    public void setCurveKeyRight(int curveKeyRight) {
        this.curveKeyRight = curveKeyRight;
    }

    public void setDeathZoneLeft(int deathZoneLeft) {
        this.deathZoneLeft = deathZoneLeft;
    }

    public void setDeathZoneRight(int deathZoneRight) {
        this.deathZoneRight = deathZoneRight;
    }

    /**
     * Keeps the caller's reference; later changes the caller makes to that object are seen here
     * too.
     */
    public void setExchangeRocker(MacroExchangeRocker exchangeRocker) {
        this.exchangeRocker = exchangeRocker;
    }

    /**
     * Stores the caller's list without copying, so the caller can still change its contents after
     * this call.
     */
    public void setLeftPointList(List<MacroPoint> leftPointList) {
        this.leftPointList = leftPointList;
    }

    public void setLineCorrectionLeft(boolean lineCorrectionLeft) {
        this.lineCorrectionLeft = lineCorrectionLeft;
    }

    public void setLineCorrectionRight(boolean lineCorrectionRight) {
        this.lineCorrectionRight = lineCorrectionRight;
    }

    public void setMaxOutLeft(int maxOutLeft) {
        this.maxOutLeft = maxOutLeft;
    }

    public void setMaxOutRight(int maxOutRight) {
        this.maxOutRight = maxOutRight;
    }

    /**
     * Sets only the count; the list is left untouched, so keeping the two in agreement is up to
     * the caller.
     */
    public void setPointCountLeft(int pointCountLeft) {
        this.pointCountLeft = pointCountLeft;
    }

    public void setPointCountRight(int pointCountRight) {
        this.pointCountRight = pointCountRight;
    }

    public void setRightPointList(List<MacroPoint> rightPointList) {
        this.rightPointList = rightPointList;
    }

    public void setX_isExchangeLeft(boolean x_isExchangeLeft) {
        this.x_isExchangeLeft = x_isExchangeLeft;
    }

    public void setX_isExchangeRight(boolean x_isExchangeRight) {
        this.x_isExchangeRight = x_isExchangeRight;
    }

    public void setX_sensitivityLeft(int x_sensitivityLeft) {
        this.x_sensitivityLeft = x_sensitivityLeft;
    }

    public void setX_sensitivityRight(int x_sensitivityRight) {
        this.x_sensitivityRight = x_sensitivityRight;
    }

    public void setX_startLeft(int x_startLeft) {
        this.x_startLeft = x_startLeft;
    }

    public void setX_startRight(int x_startRight) {
        this.x_startRight = x_startRight;
    }

    public void setX_terminationLeft(int x_terminationLeft) {
        this.x_terminationLeft = x_terminationLeft;
    }

    public void setX_terminationRight(int x_terminationRight) {
        this.x_terminationRight = x_terminationRight;
    }

    public void setY_isExchangeLeft(boolean y_isExchangeLeft) {
        this.y_isExchangeLeft = y_isExchangeLeft;
    }

    public void setY_isExchangeRight(boolean y_isExchangeRight) {
        this.y_isExchangeRight = y_isExchangeRight;
    }

    public void setY_sensitivityLeft(int y_sensitivityLeft) {
        this.y_sensitivityLeft = y_sensitivityLeft;
    }

    public void setY_sensitivityRight(int y_sensitivityRight) {
        this.y_sensitivityRight = y_sensitivityRight;
    }

    public void setY_startLeft(int y_startLeft) {
        this.y_startLeft = y_startLeft;
    }

    public void setY_startRight(int y_startRight) {
        this.y_startRight = y_startRight;
    }

    public void setY_terminationLeft(int y_terminationLeft) {
        this.y_terminationLeft = y_terminationLeft;
    }

    public void setY_terminationRight(int y_terminationRight) {
        this.y_terminationRight = y_terminationRight;
    }

    /**
     * Returns 0, declaring no file descriptors in the flattened contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.x_startLeft);
        dest.writeInt(this.x_terminationLeft);
        dest.writeInt(this.x_sensitivityLeft);
        dest.writeByte(this.x_isExchangeLeft ? (byte) 1 : (byte) 0);
        dest.writeInt(this.y_startLeft);
        dest.writeInt(this.y_terminationLeft);
        dest.writeInt(this.y_sensitivityLeft);
        dest.writeByte(this.y_isExchangeLeft ? (byte) 1 : (byte) 0);
        dest.writeInt(this.x_startRight);
        dest.writeInt(this.x_terminationRight);
        dest.writeInt(this.x_sensitivityRight);
        dest.writeByte(this.x_isExchangeRight ? (byte) 1 : (byte) 0);
        dest.writeInt(this.y_startRight);
        dest.writeInt(this.y_terminationRight);
        dest.writeInt(this.y_sensitivityRight);
        dest.writeByte(this.y_isExchangeRight ? (byte) 1 : (byte) 0);
        dest.writeInt(this.deathZoneLeft);
        dest.writeInt(this.maxOutLeft);
        dest.writeInt(this.curveApplyLeft);
        dest.writeInt(this.curveKeyLeft);
        dest.writeByte(this.lineCorrectionLeft ? (byte) 1 : (byte) 0);
        // Each count is written just before its list, and the constructor reads them in that same
        // pairing.
        dest.writeInt(this.pointCountLeft);
        // writeTypedList writes the list size and then each MacroPoint through its own
        // writeToParcel, so MacroPoint's format becomes part of this layout.
        dest.writeTypedList(this.leftPointList);
        dest.writeInt(this.deathZoneRight);
        dest.writeInt(this.maxOutRight);
        dest.writeInt(this.curveApplyRight);
        dest.writeInt(this.curveKeyRight);
        dest.writeByte(this.lineCorrectionRight ? (byte) 1 : (byte) 0);
        dest.writeInt(this.pointCountRight);
        dest.writeTypedList(this.rightPointList);
        // writeParcelable writes the class name ahead of the contents, which lets readParcelable
        // find the right CREATOR when reading back.
        dest.writeParcelable(this.exchangeRocker, flags);
    }

    /**
     * Reads every value in the same order writeToParcel wrote it; one read out of step misaligns
     * every value after it, including both lists and exchangeRocker.
     */
    public MacroRocker2(Parcel in) {
        this.x_startLeft = in.readInt();
        this.x_terminationLeft = in.readInt();
        this.x_sensitivityLeft = in.readInt();
        this.x_isExchangeLeft = in.readByte() != 0;
        this.y_startLeft = in.readInt();
        this.y_terminationLeft = in.readInt();
        this.y_sensitivityLeft = in.readInt();
        this.y_isExchangeLeft = in.readByte() != 0;
        this.x_startRight = in.readInt();
        this.x_terminationRight = in.readInt();
        this.x_sensitivityRight = in.readInt();
        this.x_isExchangeRight = in.readByte() != 0;
        this.y_startRight = in.readInt();
        this.y_terminationRight = in.readInt();
        this.y_sensitivityRight = in.readInt();
        this.y_isExchangeRight = in.readByte() != 0;
        this.deathZoneLeft = in.readInt();
        this.maxOutLeft = in.readInt();
        this.curveApplyLeft = in.readInt();
        this.curveKeyLeft = in.readInt();
        this.lineCorrectionLeft = in.readByte() != 0;
        this.pointCountLeft = in.readInt();
        // Builds a new ArrayList through MacroPoint.CREATOR, distinct from the sender's list, or
        // null when a null list was written.
        this.leftPointList = in.createTypedArrayList(MacroPoint.CREATOR);
        this.deathZoneRight = in.readInt();
        this.maxOutRight = in.readInt();
        this.curveApplyRight = in.readInt();
        this.curveKeyRight = in.readInt();
        this.lineCorrectionRight = in.readByte() != 0;
        this.pointCountRight = in.readInt();
        this.rightPointList = in.createTypedArrayList(MacroPoint.CREATOR);
        // Uses MacroExchangeRocker's class loader to resolve the class name that writeParcelable
        // stored; yields null when null was written.
        this.exchangeRocker = in.readParcelable(MacroExchangeRocker.class.getClassLoader());
    }

    /**
     * The framework finds this public static CREATOR field to rebuild instances; createFromParcel
     * delegates to the Parcel constructor, which must stay in step with writeToParcel.
     */
    public static final Parcelable.Creator<MacroRocker2> CREATOR = new Parcelable.Creator<MacroRocker2>() {
        @Override
        public MacroRocker2 createFromParcel(Parcel source) {
            return new MacroRocker2(source);
        }

        @Override
        public MacroRocker2[] newArray(int size) {
            // Returns an array of the given size with all slots null, for the framework to fill.
            return new MacroRocker2[size];
        }
    };
}
