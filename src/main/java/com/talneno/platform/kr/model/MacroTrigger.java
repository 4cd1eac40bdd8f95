/*
 * Carries trigger settings for a left and a right side. Each side has a start and a termination
 * value, start and termination values for an x axis and for a y axis, a macro switch and a macro
 * threshold. The two halves mirror each other field for field. For Parcelable support,
 * writeToParcel writes all sixteen fields, left side first. The Parcel constructor, which CREATOR
 * calls, reads them back in that same order.
 */
package com.talneno.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class MacroTrigger implements Parcelable {
    private int startLeft;
    private int terminationLeft;
    private int x_axis_startLeft;
    private int x_axis_terminationLeft;
    private int y_axis_startLeft;
    private int y_axis_terminationLeft;
    private boolean macroSwitchLeft;
    private int macroThresholdLeft;
    private int startRight;
    private int terminationRight;
    private int x_axis_startRight;
    private int x_axis_terminationRight;
    private int y_axis_startRight;
    private int y_axis_terminationRight;
    private boolean macroSwitchRight;
    private int macroThresholdRight;

    /**
     * Used by callers that fill the object through setters; until then every int is 0 and both
     * switches are false.
     */
    public MacroTrigger() {
    }

    public int getMacroThresholdLeft() {
        return macroThresholdLeft;
    }

    public int getMacroThresholdRight() {
        return macroThresholdRight;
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

    public boolean isMacroSwitchLeft() {
        return macroSwitchLeft;
    }

    public boolean isMacroSwitchRight() {
        return macroSwitchRight;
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

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes is the format itself. The Parcel constructor reads the same
     * sixteen fields in the same order, so adding, removing or moving a field must be done in both
     * places. Otherwise every later value lands in the wrong field.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The eight left-side values come first, then the eight right-side values in the same
        // sequence.
        dest.writeInt(this.startLeft);
        dest.writeInt(this.terminationLeft);
        dest.writeInt(this.x_axis_startLeft);
        dest.writeInt(this.x_axis_terminationLeft);
        dest.writeInt(this.y_axis_startLeft);
        dest.writeInt(this.y_axis_terminationLeft);
        // The switch is sent as a byte, 1 for true and 0 for false, because the reader turns it
        // back into a boolean by comparing with 0.
        dest.writeByte((byte) (this.macroSwitchLeft ? 1 : 0));
        dest.writeInt(this.macroThresholdLeft);
        dest.writeInt(this.startRight);
        dest.writeInt(this.terminationRight);
        dest.writeInt(this.x_axis_startRight);
        dest.writeInt(this.x_axis_terminationRight);
        dest.writeInt(this.y_axis_startRight);
        dest.writeInt(this.y_axis_terminationRight);
        dest.writeByte((byte) (this.macroSwitchRight ? 1 : 0));
        dest.writeInt(this.macroThresholdRight);
    }

    /**
     * Rebuilds an instance by reading the values in exactly the order writeToParcel wrote them.
     * The Parcel must be positioned at the first of them.
     */
    public MacroTrigger(Parcel in) {
        this.startLeft = in.readInt();
        this.terminationLeft = in.readInt();
        this.x_axis_startLeft = in.readInt();
        this.x_axis_terminationLeft = in.readInt();
        this.y_axis_startLeft = in.readInt();
        this.y_axis_terminationLeft = in.readInt();
        // Any nonzero byte counts as true, so only 0 reads back as false.
        this.macroSwitchLeft = in.readByte() != 0;
        this.macroThresholdLeft = in.readInt();
        this.startRight = in.readInt();
        this.terminationRight = in.readInt();
        this.x_axis_startRight = in.readInt();
        this.x_axis_terminationRight = in.readInt();
        this.y_axis_startRight = in.readInt();
        this.y_axis_terminationRight = in.readInt();
        this.macroSwitchRight = in.readByte() != 0;
        this.macroThresholdRight = in.readInt();
    }

    /**
     * CREATOR hands the Parcel to the Parcel constructor, and newArray gives a typed array whose
     * slots are all null.
     */
    public static final Parcelable.Creator<MacroTrigger> CREATOR = new Parcelable.Creator<MacroTrigger>() {
        @Override
        public MacroTrigger createFromParcel(Parcel source) {
            return new MacroTrigger(source);
        }

        @Override
        public MacroTrigger[] newArray(int size) {
            return new MacroTrigger[size];
        }
    };
}
