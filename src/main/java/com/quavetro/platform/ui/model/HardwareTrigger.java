/*
 * Holds one controller trigger's capability record and carries it across Android Parcel
 * boundaries. The record covers support flag, side, trigger kind, dead-zone range, force-feedback
 * flag, curve mode and point count, sensitivity set, permanent dead-zone flag, remark and version.
 * writeToParcel writes all twelve fields in one fixed order, and the Parcel constructor reads them
 * back in that same order, so the pair defines the byte layout. The accessors pass values and
 * array references through unchanged, with no range checks.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HardwareTrigger implements Parcelable {

    private int id; // 唯一标识
    private int isSupport; // 是否支持该功能 0:不支持 1:支持 2:待验证
    private int type; // 0:平台自动设置为0,不识别该数值 1:左扳机 2:右扳机
    private int triggerType; // 扳机类型 0:平台自动设置为0,不识别该数值 1:机械扳机 2:半弹簧 3:弹簧扳机 4:磁性扳机
    private int[] deadZoneRange; // 扳机死区可调节的范围 [0]:0(x10%) [1]:1~9
    private int isForceFeedback; // 是否支持扳机阻力反馈 0:不支持 1:支持
    private int triggerCurve; // 触发曲线 1:固定X10 2:自定义
    private int curvePoints; // 曲线拖拽点个数
    private int[] supportSet; // 每个扳机具体的灵敏度
    private int triggerDeadZone; // 永久设置扳机死区 0:不是 1:是
    private String remark; // 原点描述
    private int version; // 服务器识别硬件适配的版本

    /**
     * Reads mirror writeToParcel one to one. Ten of the twelve fields are ints, so a reordering
     * would not fail loudly; it would hand values to the wrong fields. For example, swapping
     * triggerType and type would mark a spring trigger as a side.
     */
    public HardwareTrigger(Parcel in) {
        this.id = in.readInt();
        this.isSupport = in.readInt();
        this.type = in.readInt();
        this.triggerType = in.readInt();
        // createIntArray returns null when the writer stored a null array (length -1), so
        // deadZoneRange and supportSet can legitimately come back null.
        this.deadZoneRange = in.createIntArray();
        this.isForceFeedback = in.readInt();
        this.triggerCurve = in.readInt();
        this.curvePoints = in.readInt();
        this.supportSet = in.createIntArray();
        this.triggerDeadZone = in.readInt();
        this.remark = in.readString();
        this.version = in.readInt();
    }

    /**
     * Android uses this CREATOR to rebuild HardwareTrigger instances and arrays when unparcelling;
     * it only forwards to the Parcel constructor.
     */
    public static final Creator<HardwareTrigger> CREATOR = new Creator<HardwareTrigger>() {
        @Override
        public HardwareTrigger createFromParcel(Parcel in) {
            return new HardwareTrigger(in);
        }

        @Override
        public HardwareTrigger[] newArray(int size) {
            return new HardwareTrigger[size];
        }
    };

    public int getCurvePoints() {
        return curvePoints;
    }

    /**
     * Returns the stored array, not a copy; writes through it change this object.
     */
    public int[] getDeadZoneRange() {
        return deadZoneRange;
    }

    public int getId() {
        return id;
    }

    public int getIsForceFeedback() {
        return isForceFeedback;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public String getRemark() {
        return remark;
    }

    public int[] getSupportSet() {
        return supportSet;
    }

    public int getTriggerCurve() {
        return triggerCurve;
    }

    public int getTriggerDeadZone() {
        return triggerDeadZone;
    }

    public int getTriggerType() {
        return triggerType;
    }

    public int getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    public void setCurvePoints(int curvePoints) {
        this.curvePoints = curvePoints;
    }

    /**
     * Keeps the caller's array reference as is, with no length or range check against the
     * documented bounds.
     */
    public void setDeadZoneRange(int[] deadZoneRange) {
        this.deadZoneRange = deadZoneRange;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsForceFeedback(int isForceFeedback) {
        this.isForceFeedback = isForceFeedback;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSupportSet(int[] supportSet) {
        this.supportSet = supportSet;
    }

    public void setTriggerCurve(int triggerCurve) {
        this.triggerCurve = triggerCurve;
    }

    public void setTriggerDeadZone(int triggerDeadZone) {
        this.triggerDeadZone = triggerDeadZone;
    }

    public void setTriggerType(int triggerType) {
        this.triggerType = triggerType;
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
        dest.writeInt(this.triggerType);
        dest.writeIntArray(this.deadZoneRange);
        dest.writeInt(this.isForceFeedback);
        dest.writeInt(this.triggerCurve);
        dest.writeInt(this.curvePoints);
        dest.writeIntArray(this.supportSet);
        dest.writeInt(this.triggerDeadZone);
        dest.writeString(this.remark);
        dest.writeInt(this.version);
    }
}
