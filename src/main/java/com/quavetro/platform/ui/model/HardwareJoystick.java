/*
 * Holds one record of int codes, int arrays, strings and a list of Adaptable items, and turns it
 * into and back from an Android Parcel so it can pass between components. writeToParcel and the
 * Parcel constructor walk the same seventeen fields in the same order, because a Parcel stores
 * bare values with no names; CREATOR links the constructor to the framework. Accessors hand out
 * and take field references as they are, so callers share the arrays and lists instead of getting
 * copies.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HardwareJoystick implements Parcelable {
    private int id;
    private int isSupport;
    private int type;
    private String project;
    private int[] deadZoneType;
    private int isDeadZone;
    private int[] deadZoneRange;
    private int isDeadZoneInvert;
    private int[] exchangeKey;
    private int joystickCurve;
    private int curvePoints;
    private int[] supportSet;
    private int[] actionWay;
    private List<Adaptable> triggerKey;
    private String remark;
    private int version;
    private String createDate;
    /**
     * This is the only constructor, so every instance of this class is built from a Parcel. It
     * reads values back in the exact order writeToParcel wrote them. Adding, removing or moving a
     * field in one method and not the other shifts every later read onto the wrong values.
     */
    public HardwareJoystick(Parcel in) {
        id = in.readInt();
        isSupport = in.readInt();
        type = in.readInt();
        project = in.readString();
        // createIntArray reads a length and then that many ints. The -1 length that writeIntArray
        // writes for null gives back null, so a null array returns as null and not as an empty
        // array.
        deadZoneType = in.createIntArray();
        isDeadZone = in.readInt();
        deadZoneRange = in.createIntArray();
        isDeadZoneInvert = in.readInt();
        exchangeKey = in.createIntArray();
        joystickCurve = in.readInt();
        curvePoints = in.readInt();
        supportSet = in.createIntArray();
        actionWay = in.createIntArray();
        // writeTypedList stores each element's contents without its class name, so each element is
        // rebuilt through Adaptable.CREATOR. A null list, written as -1, comes back as null.
        triggerKey = in.createTypedArrayList(Adaptable.CREATOR);
        remark = in.readString();
        version = in.readInt();
        createDate = in.readString();
    }

    /**
     * The framework finds this public static field by its name CREATOR to unmarshal the type.
     * newArray(3) gives an array of three null slots for the framework to fill.
     */
    public static final Creator<HardwareJoystick> CREATOR = new Creator<HardwareJoystick>() {
        @Override
        public HardwareJoystick createFromParcel(Parcel in) {
            return new HardwareJoystick(in);
        }

        @Override
        public HardwareJoystick[] newArray(int size) {
            return new HardwareJoystick[size];
        }
    };

    /**
     * Returns the array itself. Writing into it changes this object and what writeToParcel sends
     * next.
     */
    public int[] getActionWay() {
        return actionWay;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getCurvePoints() {
        return curvePoints;
    }

    public int[] getDeadZoneRange() {
        return deadZoneRange;
    }

    public int[] getDeadZoneType() {
        return deadZoneType;
    }

    public int[] getExchangeKey() {
        return exchangeKey;
    }

    public int getId() {
        return id;
    }

    public int getIsDeadZone() {
        return isDeadZone;
    }

    public int getIsDeadZoneInvert() {
        return isDeadZoneInvert;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public int getJoystickCurve() {
        return joystickCurve;
    }

    public String getProject() {
        return project;
    }

    public String getRemark() {
        return remark;
    }

    public int[] getSupportSet() {
        return supportSet;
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

    /**
     * Keeps the caller's reference. null is accepted and is parcelled as a null array.
     */
    public void setActionWay(int[] actionWay) {
        this.actionWay = actionWay;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCurvePoints(int curvePoints) {
        this.curvePoints = curvePoints;
    }

    public void setDeadZoneRange(int[] deadZoneRange) {
        this.deadZoneRange = deadZoneRange;
    }

    public void setDeadZoneType(int[] deadZoneType) {
        this.deadZoneType = deadZoneType;
    }

    public void setExchangeKey(int[] exchangeKey) {
        this.exchangeKey = exchangeKey;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDeadZone(int isDeadZone) {
        this.isDeadZone = isDeadZone;
    }

    public void setIsDeadZoneInvert(int isDeadZoneInvert) {
        this.isDeadZoneInvert = isDeadZoneInvert;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public void setJoystickCurve(int joystickCurve) {
        this.joystickCurve = joystickCurve;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSupportSet(int[] supportSet) {
        this.supportSet = supportSet;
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
        dest.writeString(project);
        dest.writeIntArray(deadZoneType);
        dest.writeInt(isDeadZone);
        dest.writeIntArray(deadZoneRange);
        dest.writeInt(isDeadZoneInvert);
        dest.writeIntArray(exchangeKey);
        dest.writeInt(joystickCurve);
        dest.writeInt(curvePoints);
        dest.writeIntArray(supportSet);
        dest.writeIntArray(actionWay);
        dest.writeTypedList(triggerKey);
        dest.writeString(remark);
        dest.writeInt(version);
        dest.writeString(createDate);
    }

    /**
     * A plain holder of an int flag and a key/value string pair. It is not Parcelable and no field
     * above has this type, so nothing set here travels through writeToParcel.
     */
    public static class TriggerKey {
        private int isUrl;
        private String key;
        private String value;

        public int getIsUrl() {
            return isUrl;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setIsUrl(int isUrl) {
            this.isUrl = isUrl;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
