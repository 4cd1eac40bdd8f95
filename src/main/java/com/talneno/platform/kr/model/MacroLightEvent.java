/*
 * Bundles a light-mode recording message: a support flag, a mode count, a colour count, four mode
 * values and a list of MacroLight signals. It is built with setters and sent as a Parcelable. The
 * writer emits seven ints and then the typed list, and the Parcel constructor reads them back in
 * that exact order, using MacroLight.CREATOR for each list element. Nothing here checks count or
 * colorNum against the list.
 */
package com.talneno.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * LightSignal
 */
public class MacroLightEvent implements Parcelable {
    /**
     * 是否支持灯光模式录制  0
     * 0x01: 支持    0x00:不支持
     */
    private int isSupport;
    //模式列表包含数量  0
    private int count;
    //灯光颜色数量(颜色种叔n = count(模式列表包含数量) + n) 0
    private int colorNum;
    //常规模式：法拉利模式、流光模式、彩虹模式、幻彩模式 、模式列表(需要在客户端提前定义)
    private int regularMode;
    //呼吸模式
    private int breatheMode;
    //渐变模式
    private int gradientMode;
    //赛车模式
    private int raceMode;
    /**
     * Signals for the modes; the list may be null, and a null list survives a parcel round trip as
     * null.
     */
    private List<MacroLight> list;

    public MacroLightEvent() {
    }

    public int getBreatheMode() {
        return breatheMode;
    }

    public int getColorNum() {
        return colorNum;
    }

    public int getCount() {
        return count;
    }

    public int getGradientMode() {
        return gradientMode;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public List<MacroLight> getList() {
        return list;
    }

    public int getRaceMode() {
        return raceMode;
    }

    public int getRegularMode() {
        return regularMode;
    }

    public void setBreatheMode(int breatheMode) {
        this.breatheMode = breatheMode;
    }

    public void setColorNum(int colorNum) {
        this.colorNum = colorNum;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGradientMode(int gradientMode) {
        this.gradientMode = gradientMode;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public void setList(List<MacroLight> list) {
        this.list = list;
    }

    public void setRaceMode(int raceMode) {
        this.raceMode = raceMode;
    }

    public void setRegularMode(int regularMode) {
        this.regularMode = regularMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The list is written last, after all seven ints, so the reader reaches its size header
        // only after consuming exactly seven ints. Adding or dropping an int on one side alone
        // shifts that header to the wrong place.
        dest.writeInt(this.isSupport);
        dest.writeInt(this.count);
        dest.writeInt(this.colorNum);
        dest.writeInt(this.regularMode);
        dest.writeInt(this.breatheMode);
        dest.writeInt(this.gradientMode);
        dest.writeInt(this.raceMode);
        dest.writeTypedList(this.list);
    }

    public MacroLightEvent(Parcel in) {
        this.isSupport = in.readInt();
        this.count = in.readInt();
        this.colorNum = in.readInt();
        this.regularMode = in.readInt();
        this.breatheMode = in.readInt();
        this.gradientMode = in.readInt();
        this.raceMode = in.readInt();
        // Each element is rebuilt by MacroLight.CREATOR, which in turn rebuilds that light's
        // colours through MacroColor.CREATOR.
        this.list = in.createTypedArrayList(MacroLight.CREATOR);
    }

    public static final Creator<MacroLightEvent> CREATOR = new Creator<MacroLightEvent>() {
        @Override
        public MacroLightEvent createFromParcel(Parcel source) {
            return new MacroLightEvent(source);
        }

        @Override
        public MacroLightEvent[] newArray(int size) {
            return new MacroLightEvent[size];
        }
    };
}
