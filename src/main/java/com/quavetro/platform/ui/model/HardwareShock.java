/*
 * Holds one hardware vibration capability record and carries it across Android Parcel boundaries.
 * The record has support and enable flags, level and module arrays, calibration values, a pull-up
 * time range, a remark, a version and a creation date. writeToParcel writes all fourteen fields in
 * a fixed order, and the Parcel constructor reads them back in exactly that order, so the two
 * methods together define one wire format. The getters and setters hand values and array
 * references straight through, with no checks and no copies.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HardwareShock implements Parcelable {

    private int id;
    private int isSupport;
    private int type;
    private int isEnable;
    /**
     * Any of the four int[] fields may be null. Parcel.writeIntArray records a null array as
     * length -1, and createIntArray turns that back into null, so a null array survives a round
     * trip.
     */
    private int[] shockLevel;
    private int[] shockModules; // 震动模组
    private int shockPullUpCalib; // 震动板机拉升校准
    private int pullUpCalib; // 板机拉升校准
    private int[] calibLevel; // 校准序列
    private int calibTime; // 最大触发时间
    private int[] pullUpTimeRange; // 可拉升时间范围
    private String remark; // 原始描述
    private int version; // 服务器识别硬件适配的版本
    private String createDate;

    /**
     * Reads must follow writeToParcel's order field for field. Most fields are ints, so a mismatch
     * would not throw; it would silently shift values. For example, reading isEnable before type
     * would give each field the other's value.
     */
    public HardwareShock(Parcel in) {
        this.id = in.readInt();
        this.isSupport = in.readInt();
        this.type = in.readInt();
        this.isEnable = in.readInt();
        this.shockLevel = in.createIntArray();
        this.shockModules = in.createIntArray();
        this.shockPullUpCalib = in.readInt();
        this.pullUpCalib = in.readInt();
        this.calibLevel = in.createIntArray();
        this.calibTime = in.readInt();
        this.pullUpTimeRange = in.createIntArray();
        this.remark = in.readString();
        this.version = in.readInt();
        this.createDate = in.readString();
    }

    /**
     * Android looks up this static CREATOR when unparcelling, for example from an Intent extra or
     * a Bundle. It just delegates to the Parcel constructor.
     */
    public static final Creator<HardwareShock> CREATOR = new Creator<HardwareShock>() {
        @Override
        public HardwareShock createFromParcel(Parcel in) {
            return new HardwareShock(in);
        }

        @Override
        public HardwareShock[] newArray(int size) {
            return new HardwareShock[size];
        }
    };

    /**
     * Returns the stored array itself, so a caller that edits its elements also changes this
     * object.
     */
    public int[] getCalibLevel() {
        return calibLevel;
    }

    public int getCalibTime() {
        return calibTime;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getId() {
        return id;
    }

    public int getIsEnable() {
        return isEnable;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public int getPullUpCalib() {
        return pullUpCalib;
    }

    public int[] getPullUpTimeRange() {
        return pullUpTimeRange;
    }

    public String getRemark() {
        return remark;
    }

    public int[] getShockLevel() {
        return shockLevel;
    }

    public int[] getShockModules() {
        return shockModules;
    }

    public int getShockPullUpCalib() {
        return shockPullUpCalib;
    }

    public int getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Stores the caller's array reference rather than a copy, so later edits by the caller show up
     * here.
     */
    public void setCalibLevel(int[] calibLevel) {
        this.calibLevel = calibLevel;
    }

    public void setCalibTime(int calibTime) {
        this.calibTime = calibTime;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public void setPullUpCalib(int pullUpCalib) {
        this.pullUpCalib = pullUpCalib;
    }

    public void setPullUpTimeRange(int[] pullUpTimeRange) {
        this.pullUpTimeRange = pullUpTimeRange;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShockLevel(int[] shockLevel) {
        this.shockLevel = shockLevel;
    }

    public void setShockModules(int[] shockModules) {
        this.shockModules = shockModules;
    }

    public void setShockPullUpCalib(int shockPullUpCalib) {
        this.shockPullUpCalib = shockPullUpCalib;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.isSupport);
        dest.writeInt(this.type);
        dest.writeInt(this.isEnable);
        dest.writeIntArray(this.shockLevel);
        dest.writeIntArray(this.shockModules);
        dest.writeInt(this.shockPullUpCalib);
        dest.writeInt(this.pullUpCalib);
        dest.writeIntArray(this.calibLevel);
        dest.writeInt(this.calibTime);
        dest.writeIntArray(this.pullUpTimeRange);
        dest.writeString(this.remark);
        dest.writeInt(this.version);
        dest.writeString(this.createDate);
    }
}
