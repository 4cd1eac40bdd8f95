/*
 * Holds one big lighting-effect mode, made of an id, two counts and two Integer lists, and passes
 * it between Android components as a Parcelable. Callers fill it through the no-arg constructor
 * and the setters. The Parcel constructor, reached through CREATOR, rebuilds it from what
 * writeToParcel wrote. The counts are kept beside the lists, and nothing here ties either count to
 * a list's size.
 */
package com.talneno.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 特效的大的模式
 * */
public class LightingEffectsBigMode implements Parcelable {

    /**
     * bigModeId : 0
     */
    private int bigModeId;
    //LED亮起位置数量
    private int lightingPositionNun;
    //该模式下的小模式的数量
    private int smallModeNun;
    /**
     * Both lists are written to a parcel after the counts; a null list is read back as null.
     */
    private List<Integer> smallModeList;
    private List<Integer> positionList;

    public LightingEffectsBigMode(){}

    public int getBigModeId() {
        return bigModeId;
    }

    public int getLightingPositionNun() {
        return lightingPositionNun;
    }

    public List<Integer> getPositionList() {
        return positionList;
    }

    public List<Integer> getSmallModeList() {
        return smallModeList;
    }

    public int getSmallModeNun() {
        return smallModeNun;
    }

    public void setBigModeId(int bigModeId) {
        this.bigModeId = bigModeId;
    }

    public void setLightingPositionNun(int lightingPositionNun) {
        this.lightingPositionNun = lightingPositionNun;
    }

    public void setPositionList(List<Integer> positionList) {
        this.positionList = positionList;
    }

    public void setSmallModeList(List<Integer> smallModeList) {
        this.smallModeList = smallModeList;
    }

    public void setSmallModeNun(int smallModeNun) {
        this.smallModeNun = smallModeNun;
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel carries no file descriptors, which holds because only ints
        // and Integer lists are written.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Written order is id, small-mode count, position count, small-mode list, position list,
        // which is not field order; the parcel constructor must read in this same order.
        dest.writeInt(this.bigModeId);
        dest.writeInt(this.smallModeNun);
        dest.writeInt(this.lightingPositionNun);
        dest.writeList(this.smallModeList);
        dest.writeList(this.positionList);
    }

    public LightingEffectsBigMode(Parcel in) {
        this.bigModeId = in.readInt();
        this.smallModeNun = in.readInt();
        this.lightingPositionNun = in.readInt();
        // readArrayList yields an untyped ArrayList, so this assignment to List<Integer> is
        // unchecked; the class loader argument is what Parcel uses to resolve element classes.
        this.smallModeList = in.readArrayList(Integer.class.getClassLoader());
        this.positionList = in.readArrayList(Integer.class.getClassLoader());
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel; newArray
     * supplies typed arrays when a whole array of these is read.
     */
    public static final Creator<LightingEffectsBigMode> CREATOR = new Creator<LightingEffectsBigMode>() {
        @Override
        public LightingEffectsBigMode createFromParcel(Parcel source) {
            return new LightingEffectsBigMode(source);
        }

        @Override
        public LightingEffectsBigMode[] newArray(int size) {
            return new LightingEffectsBigMode[size];
        }
    };
}
