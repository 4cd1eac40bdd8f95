/*
 * Models one light signal: an LED on flag, brightness, speed, big and small mode, a colour count
 * and a list of MacroColor values. It is a Parcelable that nests the colour list, so parcelling a
 * MacroLight also parcels each colour through MacroColor's own writer and CREATOR. MacroLightEvent
 * and MacroLightEvent2 carry lists of these.
 */
package com.talneno.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 灯光信号对象
 */
public class MacroLight implements Parcelable {

    /**
     * openGate : 0
     * brightness : 0
     * speed : 0
     * bigMode : 0
     * smallMode : 0
     * colorNum : 0
     */
    //打开LED  0
    //00:不开启/01:开启
    private int openGate;
    //枚举值 : MacroLightBrightness  0
    private int brightness;
    //枚举值 : MacroLightSpeed  0
    private int speed;
    //枚举值 :MacroLightBigMode  0
    private int bigMode;
    //小模式  0
    private int smallMode;
    //颜色数量  0
    private int colorNum;
    //颜色数据
    /**
     * list MacroColor null
     */
    private List<MacroColor> colorList;

    public MacroLight() {
    }

    public int getBigMode() {
        return bigMode;
    }

    public int getBrightness() {
        return brightness;
    }

    public List<MacroColor> getColorList() {
        return colorList;
    }

    public int getColorNum() {
        return colorNum;
    }

    public int getOpenGate() {
        return openGate;
    }

    public int getSmallMode() {
        return smallMode;
    }

    public int getSpeed() {
        return speed;
    }

    public void setBigMode(int bigMode) {
        this.bigMode = bigMode;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public void setColorList(List<MacroColor> colorList) {
        this.colorList = colorList;
    }

    /**
     * colorNum is stored as given and is never derived from colorList's size or checked against
     * it.
     */
    public void setColorNum(int colorNum) {
        this.colorNum = colorNum;
    }

    public void setOpenGate(int openGate) {
        this.openGate = openGate;
    }

    public void setSmallMode(int smallMode) {
        this.smallMode = smallMode;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, including in the nested colours.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(this.openGate);
        dest.writeInt(this.brightness);
        dest.writeInt(this.speed);
        dest.writeInt(this.bigMode);
        dest.writeInt(this.smallMode);
        dest.writeInt(this.colorNum);
        // writeTypedList writes the size and then each element through its own writeToParcel; a
        // null list is written as -1.
        dest.writeTypedList(this.colorList);
    }

    public MacroLight(Parcel in) {
        this.openGate = in.readInt();
        this.brightness = in.readInt();
        this.speed = in.readInt();
        this.bigMode = in.readInt();
        this.smallMode = in.readInt();
        this.colorNum = in.readInt();
        // createTypedArrayList builds each element through MacroColor.CREATOR, so a null list
        // comes back null and an empty one comes back as an empty ArrayList.
        this.colorList = in.createTypedArrayList(MacroColor.CREATOR);
    }

    public static final Creator<MacroLight> CREATOR = new Creator<MacroLight>() {
        @Override
        public MacroLight createFromParcel(Parcel source) {
            return new MacroLight(source);
        }

        @Override
        public MacroLight[] newArray(int size) {
            return new MacroLight[size];
        }
    };
}
