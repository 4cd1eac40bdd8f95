/*
 * Holds a left and a right rocker's settings as plain int and boolean fields and moves them across
 * Android Parcels. Every field has a getter and a setter that pass the value through with no
 * checks. writeToParcel and the Parcel constructor walk the same thirty fields in the same order,
 * and CREATOR hands that constructor to the framework, so each value written on one side lands in
 * the same field on the other. The no-argument constructor leaves every int at zero and every
 * boolean false until setters fill them in.
 */
package com.talneno.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * 摇杆
 *
 */
public class MacroRocker implements Parcelable {
    /**
     * Left X settings form a group of five values: start, termination, axis start, axis
     * termination and the reverse flag. The group repeats for left Y, right X and right Y, and the
     * parcel code keeps that grouping and order.
     */
    private int x_startLeft;
    private int x_terminationLeft;
    private int x_axis_startLeft;//左X-轴位置点开始值
    private int x_axis_terminationLeft;//左X-轴位置点结束值
    private boolean x_isExchangeLeft;//左X是否反转
    private int y_startLeft;
    private int y_terminationLeft;
    private int y_axis_startLeft;//左Y-轴位置点开始值
    private int y_axis_terminationLeft;//左Y-轴位置点结束值
    private boolean y_isExchangeLeft;//左y是否反转
    private int x_startRight;
    private int x_terminationRight;
    private int x_axis_startRight;//右X-轴位置点开始值
    private int x_axis_terminationRight;//右X-轴位置点结束值
    private boolean x_isExchangeRight;//右X是否反转
    private int y_startRight;
    private int y_terminationRight;
    private int y_axis_startRight;//右Y-轴位置点开始值
    private int y_axis_terminationRight;//右Y-轴位置点结束值
    private boolean y_isExchangeRight;//右y是否反转
    /**
     * Left tuning group of four ints and one boolean, mirrored for the right stick from
     * deathZoneRight on; both groups go into the parcel after all four axis groups.
     */
    private int deathZoneLeft;
    private int maxOutLeft;
    private int curveApplyLeft;
    private int curveKeyLeft;
    private boolean lineCorrectionLeft;
    private int deathZoneRight;
    private int maxOutRight;
    private int curveApplyRight;
    private int curveKeyRight;
    private boolean lineCorrectionRight;

    /**
     * Leaves every int at 0 and every boolean false, so an object built here and parceled before
     * any setter call round-trips as all zeros and falses.
     */
    public MacroRocker() {
    }

    /**
     * Getters return the stored field unchanged; nothing is derived, scaled or clamped, and the
     * left and right values never affect each other.
     */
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

    public int getMaxOutLeft() {
        return maxOutLeft;
    }

    public int getMaxOutRight() {
        return maxOutRight;
    }

    public int getX_axis_startLeft() {
        return x_axis_startLeft;
    }

    public int getX_axis_startRight() {
        return x_axis_startRight;
    }

    public int getX_axis_terminationLeft() {
        return x_axis_terminationLeft;
    }

    public int getX_axis_terminationRight() {
        return x_axis_terminationRight;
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

    public int getY_axis_startLeft() {
        return y_axis_startLeft;
    }

    public int getY_axis_startRight() {
        return y_axis_startRight;
    }

    public int getY_axis_terminationLeft() {
        return y_axis_terminationLeft;
    }

    public int getY_axis_terminationRight() {
        return y_axis_terminationRight;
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

    /**
     * Boolean getters return the field; after a parcel round trip a field is true whenever the
     * byte read back was nonzero.
     */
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

    /**
     * Setters store the argument as given with no validation, so for example setDeathZoneLeft(-5)
     * is kept and later parceled as -5.
     */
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
     * No ordering is enforced between a start value and its termination value, so start 200 with
     * termination 100 is accepted and round-trips unchanged.
     */
    public void setX_axis_startLeft(int x_axis_startLeft) {
        this.x_axis_startLeft = x_axis_startLeft;
    }

    public void setX_axis_startRight(int x_axis_startRight) {
        this.x_axis_startRight = x_axis_startRight;
    }

    public void setX_axis_terminationLeft(int x_axis_terminationLeft) {
        this.x_axis_terminationLeft = x_axis_terminationLeft;
    }

    public void setX_axis_terminationRight(int x_axis_terminationRight) {
        this.x_axis_terminationRight = x_axis_terminationRight;
    }

    public void setX_isExchangeLeft(boolean x_isExchangeLeft) {
        this.x_isExchangeLeft = x_isExchangeLeft;
    }

    public void setX_isExchangeRight(boolean x_isExchangeRight) {
        this.x_isExchangeRight = x_isExchangeRight;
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

    public void setY_axis_startLeft(int y_axis_startLeft) {
        this.y_axis_startLeft = y_axis_startLeft;
    }

    public void setY_axis_startRight(int y_axis_startRight) {
        this.y_axis_startRight = y_axis_startRight;
    }

    public void setY_axis_terminationLeft(int y_axis_terminationLeft) {
        this.y_axis_terminationLeft = y_axis_terminationLeft;
    }

    public void setY_axis_terminationRight(int y_axis_terminationRight) {
        this.y_axis_terminationRight = y_axis_terminationRight;
    }

    public void setY_isExchangeLeft(boolean y_isExchangeLeft) {
        this.y_isExchangeLeft = y_isExchangeLeft;
    }

    public void setY_isExchangeRight(boolean y_isExchangeRight) {
        this.y_isExchangeRight = y_isExchangeRight;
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
     * Returns 0, declaring that the flattened contents hold no file descriptors; only ints and
     * bytes are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format: the Parcel constructor reads back in exactly this
     * sequence, so adding, removing or moving a field needs the same change there. flags is not
     * used because nothing nested is written.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(this.x_startLeft);
        dest.writeInt(this.x_terminationLeft);
        dest.writeInt(this.x_axis_startLeft);
        dest.writeInt(this.x_axis_terminationLeft);
        // Each boolean becomes one byte, 1 for true and 0 for false, which the constructor turns
        // back with a nonzero test.
        dest.writeByte(this.x_isExchangeLeft ? (byte) 1 : (byte) 0);
        dest.writeInt(this.y_startLeft);
        dest.writeInt(this.y_terminationLeft);
        dest.writeInt(this.y_axis_startLeft);
        dest.writeInt(this.y_axis_terminationLeft);
        dest.writeByte(this.y_isExchangeLeft ? (byte) 1 : (byte) 0);
        dest.writeInt(this.x_startRight);
        dest.writeInt(this.x_terminationRight);
        dest.writeInt(this.x_axis_startRight);
        dest.writeInt(this.x_axis_terminationRight);
        dest.writeByte(this.x_isExchangeRight ? (byte) 1 : (byte) 0);
        dest.writeInt(this.y_startRight);
        dest.writeInt(this.y_terminationRight);
        dest.writeInt(this.y_axis_startRight);
        dest.writeInt(this.y_axis_terminationRight);
        dest.writeByte(this.y_isExchangeRight ? (byte) 1 : (byte) 0);
        // The left tuning group follows all four axis groups and precedes the right tuning group;
        // the constructor reads these at the same point.
        dest.writeInt(this.deathZoneLeft);
        dest.writeInt(this.maxOutLeft);
        dest.writeInt(this.curveApplyLeft);
        dest.writeInt(this.curveKeyLeft);
        dest.writeByte(this.lineCorrectionLeft ? (byte) 1 : (byte) 0);
        dest.writeInt(this.deathZoneRight);
        dest.writeInt(this.maxOutRight);
        dest.writeInt(this.curveApplyRight);
        dest.writeInt(this.curveKeyRight);
        dest.writeByte(this.lineCorrectionRight ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads values in the exact order writeToParcel wrote them; a read out of step shifts every
     * later field, for example swapping two readInt calls swaps those two values after a round
     * trip.
     */
    public MacroRocker(Parcel in) {
        this.x_startLeft = in.readInt();
        this.x_terminationLeft = in.readInt();
        this.x_axis_startLeft = in.readInt();
        this.x_axis_terminationLeft = in.readInt();
        // Any nonzero byte yields true, not only 1, so a byte of 2 still reads as true.
        this.x_isExchangeLeft = in.readByte() != 0;
        this.y_startLeft = in.readInt();
        this.y_terminationLeft = in.readInt();
        this.y_axis_startLeft = in.readInt();
        this.y_axis_terminationLeft = in.readInt();
        this.y_isExchangeLeft = in.readByte() != 0;
        this.x_startRight = in.readInt();
        this.x_terminationRight = in.readInt();
        this.x_axis_startRight = in.readInt();
        this.x_axis_terminationRight = in.readInt();
        this.x_isExchangeRight = in.readByte() != 0;
        this.y_startRight = in.readInt();
        this.y_terminationRight = in.readInt();
        this.y_axis_startRight = in.readInt();
        this.y_axis_terminationRight = in.readInt();
        this.y_isExchangeRight = in.readByte() != 0;
        // Tuning values are read after all twenty axis values, matching the write order.
        this.deathZoneLeft = in.readInt();
        this.maxOutLeft = in.readInt();
        this.curveApplyLeft = in.readInt();
        this.curveKeyLeft = in.readInt();
        this.lineCorrectionLeft = in.readByte() != 0;
        this.deathZoneRight = in.readInt();
        this.maxOutRight = in.readInt();
        this.curveApplyRight = in.readInt();
        this.curveKeyRight = in.readInt();
        this.lineCorrectionRight = in.readByte() != 0;
    }

    /**
     * The framework finds this public static field named CREATOR to rebuild instances;
     * createFromParcel delegates to the Parcel constructor, so both must stay in step with
     * writeToParcel.
     */
    public static final Creator<MacroRocker> CREATOR = new Creator<MacroRocker>() {
        @Override
        public MacroRocker createFromParcel(Parcel source) {
            return new MacroRocker(source);
        }

        @Override
        public MacroRocker[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the framework fills the
            // slots itself.
            return new MacroRocker[size];
        }
    };
}
