package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HardwareMotion implements Parcelable {
    private int id;
    private int isSupport;
    private int type;
    private int[] actionWay;
    private List<Adaptable> triggerKey;
    private int[] mappedAction;
    /**
     * Stored as given. Neither setter checks motionDeadZone or motionSensitivity against
     * sensitivityRange.
     */
    private int motionDeadZone;
    private int motionSensitivity;
    private int[] sensitivityRange;
    private String remark;
    private int version;

    /**
     * Reads in writeToParcel's order. The typed list sits between two int arrays, so its length
     * prefix must be read exactly there.
     */
    public HardwareMotion(Parcel in) {
        id = in.readInt();
        isSupport = in.readInt();
        type = in.readInt();
        actionWay = in.createIntArray();
        // Each element is rebuilt through Adaptable.CREATOR because writeTypedList writes no class
        // names. A null list comes back as null.
        triggerKey = in.createTypedArrayList(Adaptable.CREATOR);
        mappedAction = in.createIntArray();
        motionDeadZone = in.readInt();
        motionSensitivity = in.readInt();
        sensitivityRange = in.createIntArray();
        remark = in.readString();
        version = in.readInt();
    }

    /**
     * The framework looks up CREATOR by name. createFromParcel only delegates to the Parcel
     * constructor.
     */
    public static final Creator<HardwareMotion> CREATOR = new Creator<HardwareMotion>() {
        @Override
        public HardwareMotion createFromParcel(Parcel in) {
            return new HardwareMotion(in);
        }

        @Override
        public HardwareMotion[] newArray(int size) {
            return new HardwareMotion[size];
        }
    };

    public int[] getActionWay() {
        return actionWay;
    }

    public int getId() {
        return id;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public int[] getMappedAction() {
        return mappedAction;
    }

    public int getMotionDeadZone() {
        return motionDeadZone;
    }

    public int getMotionSensitivity() {
        return motionSensitivity;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Returns the live array. Changes made through it are sent by later writeToParcel calls.
     */
    public int[] getSensitivityRange() {
        return sensitivityRange;
    }

    public List<Adaptable> getTriggerKey() {
        return triggerKey;
    }

    public int getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    public void setActionWay(int[] actionWay) {
        this.actionWay = actionWay;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public void setMappedAction(int[] mappedAction) {
        this.mappedAction = mappedAction;
    }

    public void setMotionDeadZone(int motionDeadZone) {
        this.motionDeadZone = motionDeadZone;
    }

    public void setMotionSensitivity(int motionSensitivity) {
        this.motionSensitivity = motionSensitivity;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSensitivityRange(int[] sensitivityRange) {
        this.sensitivityRange = sensitivityRange;
    }

    public void setTriggerKey(List<Adaptable> triggerKey) {
        this.triggerKey = triggerKey;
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
        dest.writeInt(id);
        dest.writeInt(isSupport);
        dest.writeInt(type);
        dest.writeIntArray(actionWay);
        dest.writeTypedList(triggerKey);
        dest.writeIntArray(mappedAction);
        dest.writeInt(motionDeadZone);
        dest.writeInt(motionSensitivity);
        dest.writeIntArray(sensitivityRange);
        dest.writeString(remark);
        dest.writeInt(version);
    }
}
