/*
 * Holds a light-mode recording message whose modes come as a list of MacroLightMode pairs and
 * whose signals come as a separate list of MacroLight values, next to a support flag and two
 * counts. It parcels three ints followed by the two typed lists, and the Parcel constructor reads
 * them in the same order with each element type's CREATOR.
 */
package com.talneno.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MacroLightEvent2 implements Parcelable {

    /**
     * isSupport : 0
     * count : 0
     * colorNum : 0
     * modeList : null
     * lightList : null
     */
    //是否支持灯光模式录制  0  0x01: 支持    0x00:不支持
    private int isSupport;
    //模式列表包含数量  0
    private int count;
    //灯光颜色数量(颜色种叔n = count(模式列表包含数量) + n)   0
    private int colorNum;
    //模式列表(需要在客户端提前定义)  null
    private List<MacroLightMode> modeList;
    //具体模式的灯光信号 null
    private List<MacroLight> lightList;

    /**
     * Both lists stay null until set.
     */
    public MacroLightEvent2(){}

    public int getColorNum() {
        return colorNum;
    }

    public int getCount() {
        return count;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public List<MacroLight> getLightList() {
        return lightList;
    }

    public List<MacroLightMode> getModeList() {
        return modeList;
    }

    public void setColorNum(int colorNum) {
        this.colorNum = colorNum;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public void setLightList(List<MacroLight> lightList) {
        this.lightList = lightList;
    }

    public void setModeList(List<MacroLightMode> modeList) {
        this.modeList = modeList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isSupport);
        dest.writeInt(this.count);
        dest.writeInt(this.colorNum);
        // The mode list goes before the light list; swapping the reads would hand MacroLightMode
        // bytes to MacroLight.CREATOR.
        dest.writeTypedList(this.modeList);
        dest.writeTypedList(this.lightList);
    }

    public MacroLightEvent2(Parcel in) {
        this.isSupport = in.readInt();
        this.count = in.readInt();
        this.colorNum = in.readInt();
        // Either list comes back null if it was null when written. Neither count nor colorNum is
        // compared with either list's size.
        this.modeList = in.createTypedArrayList(MacroLightMode.CREATOR);
        this.lightList = in.createTypedArrayList(MacroLight.CREATOR);
    }

    public static final Creator<MacroLightEvent2> CREATOR = new Creator<MacroLightEvent2>() {
        @Override
        public MacroLightEvent2 createFromParcel(Parcel source) {
            return new MacroLightEvent2(source);
        }

        @Override
        public MacroLightEvent2[] newArray(int size) {
            return new MacroLightEvent2[size];
        }
    };
}
