/*
 * Carries one RGB colour as three ints and parcels them in R, G, B order, which the Parcel
 * constructor reads back in the same order. MacroLight keeps lists of these and rebuilds them
 * through CREATOR.
 */
package com.talneno.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class MacroColor implements Parcelable {

    /**
     * colorR : 0
     * colorG : 0
     * colorB : 0
     */
    //R值 [0,0xFF] //0
    private int colorR;
    //G值 [0,0xFF] //0
    private int colorG;
    //B值 [0,0xFF] //0
    private int colorB;

    public MacroColor(){}

    public int getColorB() {
        return colorB;
    }

    public int getColorG() {
        return colorG;
    }

    public int getColorR() {
        return colorR;
    }

    public void setColorB(int colorB) {
        this.colorB = colorB;
    }

    public void setColorG(int colorG) {
        this.colorG = colorG;
    }

    public void setColorR(int colorR) {
        this.colorR = colorR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // No masking or range check is applied, so values outside 0 to 0xFF survive a round trip
        // unchanged.
        dest.writeInt(this.colorR);
        dest.writeInt(this.colorG);
        dest.writeInt(this.colorB);
    }

    /**
     * Reading out of order would swap channels: a colour written as 255, 0, 0 and read as G, R, B
     * would come back green.
     */
    public MacroColor(Parcel in) {
        this.colorR = in.readInt();
        this.colorG = in.readInt();
        this.colorB = in.readInt();
    }

    public static final Creator<MacroColor> CREATOR = new Creator<MacroColor>() {
        @Override
        public MacroColor createFromParcel(Parcel source) {
            return new MacroColor(source);
        }

        @Override
        public MacroColor[] newArray(int size) {
            return new MacroColor[size];
        }
    };
}
