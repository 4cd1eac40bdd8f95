/*
 * Holds an auto-fire configuration and carries it through a Parcel. It has three ints, three int
 * arrays, a remark, a version and a list of Adaptable trigger keys. CREATOR delegates to the
 * Parcel constructor, which reads values in writeToParcel's order. The trigger keys are rebuilt
 * with Adaptable.CREATOR to match writeTypedList.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 硬件连发配置
 */
public class HardwareAutoFire implements Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor and allocates typed arrays for Android.
     */
    @SuppressWarnings("WeakerAccess")
    public static final Creator<HardwareAutoFire> CREATOR = new Creator<HardwareAutoFire>() {
        @Override
        public HardwareAutoFire createFromParcel(Parcel in) {
            return new HardwareAutoFire(in);
        }

        @Override
        public HardwareAutoFire[] newArray(int size) {
            return new HardwareAutoFire[size];
        }
    };

    /**
     * 配置id
     */
    private int id;

    /**
     * 是否支持
     */
    private int isSupport;

    /**
     * 自动连发频率
     */
    private int autoFireRate;

    /**
     * 触发方式
     */
    private int[] actionWay;

    /**
     * 频率范围
     */
    private int[] rateRange;

    /**
     * 频率档位
     */
    private int[] rateLevel;

    /**
     * 备注说明
     */
    private String remark;

    /**
     * 版本号
     */
    private int version;

    /**
     * 触发键
     */
    private List<Adaptable> triggerKey;

    /**
     * Returns the stored array itself, not a copy, so writing into it changes this configuration.
     * The rateRange and rateLevel getters and all three array setters share references the same
     * way.
     */
    public int[] getActionWay() {
        return actionWay;
    }

    public int getAutoFireRate() {
        return autoFireRate;
    }

    public int getId() {
        return id;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public int[] getRateLevel() {
        return rateLevel;
    }

    public int[] getRateRange() {
        return rateRange;
    }

    public String getRemark() {
        return remark;
    }

    public List<Adaptable> getTriggerKey() {
        return triggerKey;
    }

    public int getVersion() {
        return version;
    }

    public void setActionWay(int[] actionWay) {
        this.actionWay = actionWay;
    }

    public void setAutoFireRate(int autoFireRate) {
        this.autoFireRate = autoFireRate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public void setRateLevel(int[] rateLevel) {
        this.rateLevel = rateLevel;
    }

    public void setRateRange(int[] rateRange) {
        this.rateRange = rateRange;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTriggerKey(List<Adaptable> triggerKey) {
        this.triggerKey = triggerKey;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Only constructor. It reads nine values in the order writeToParcel writes them. actionWay,
     * rateRange and rateLevel share a type, so swapping two of their reads would mix their
     * contents without any error.
     */
    public HardwareAutoFire(Parcel in) {
        id = in.readInt();
        isSupport = in.readInt();
        autoFireRate = in.readInt();
        // createIntArray pairs with writeIntArray. The length travels with the data, and a null
        // array comes back as null.
        actionWay = in.createIntArray();
        rateRange = in.createIntArray();
        rateLevel = in.createIntArray();
        remark = in.readString();
        version = in.readInt();
        // Adaptable.CREATOR is needed here because writeTypedList writes no class name for each
        // element.
        triggerKey = in.createTypedArrayList(Adaptable.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor read for read.
        dest.writeInt(id);
        dest.writeInt(isSupport);
        dest.writeInt(autoFireRate);
        dest.writeIntArray(actionWay);
        dest.writeIntArray(rateRange);
        dest.writeIntArray(rateLevel);
        dest.writeString(remark);
        dest.writeInt(version);
        dest.writeTypedList(triggerKey);
    }
}
