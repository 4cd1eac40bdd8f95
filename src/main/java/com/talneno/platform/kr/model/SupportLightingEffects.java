/*
 * Carries a device's lighting capabilities between Android components as a Parcelable: a color
 * count, a mode count and a list of LightingEffectsBigMode entries. writeToParcel and the Parcel
 * constructor must handle colorNum, bigModeNum and modeList in the same order. CREATOR sends all
 * unparcelling through that constructor.
 */
package com.talneno.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class SupportLightingEffects implements Parcelable {

    /**
     * 颜色种数
     */
    public int colorNum;
    /**
     * 支持的大模式数
     */
    public int bigModeNum;

    /**
     * bigModeNum is set on its own, so nothing here keeps it equal to the size of this list.
     */
    public List<LightingEffectsBigMode> modeList;

    public SupportLightingEffects() {
    }

    public int getBigModeNum() {
        return bigModeNum;
    }

    public int getColorNum() {
        return colorNum;
    }

    public List<LightingEffectsBigMode> getModeList() {
        return modeList;
    }

    public void setBigModeNum(int bigModeNum) {
        this.bigModeNum = bigModeNum;
    }

    public void setColorNum(int colorNum) {
        this.colorNum = colorNum;
    }

    public void setModeList(List<LightingEffectsBigMode> modeList) {
        this.modeList = modeList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flag) {
        dest.writeInt(colorNum);
        dest.writeInt(bigModeNum);
        // A null list is written as a marker that createTypedArrayList turns back into null, so a
        // null list stays null after the round trip.
        dest.writeTypedList(modeList);
    }

    public static final Creator<SupportLightingEffects> CREATOR = new Creator<SupportLightingEffects>() {
        @Override
        public SupportLightingEffects createFromParcel(Parcel in) {
            return new SupportLightingEffects(in);
        }

        @Override
        public SupportLightingEffects[] newArray(int size) {
            return new SupportLightingEffects[size];
        }
    };

    public SupportLightingEffects(Parcel in) {

        colorNum = in.readInt();
        bigModeNum = in.readInt();
        modeList = in.createTypedArrayList(LightingEffectsBigMode.CREATOR);
    }
}
