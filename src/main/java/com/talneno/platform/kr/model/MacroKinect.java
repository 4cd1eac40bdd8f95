/*
 * Groups motion-control settings: three switches, for motion, gyro-to-mouse mapping and Y-axis
 * inversion, plus five int settings for method, key, dead zone, sensitivity and mapping model. It
 * is a Parcelable whose writer and Parcel constructor walk the same eight fields in one shared
 * order.
 */
package com.talneno.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MacroKinect implements Parcelable {

    /**
     * motionSwitch : false
     * motionMapperSwitch : false
     * motionYaxisSwitch : false
     * motionMethod : 0
     * motionKey : 0
     * motionDeathZone : 0
     * motionSensitivity : 0
     * motionMapperModel : 0
     */
    //体感开关 默认false
    private boolean motionSwitch;
    //陀螺仪和鼠标映射开  默认false
    private boolean motionMapperSwitch;
    //Y轴反转开关 默认false
    private boolean motionYaxisSwitch;
    //体感方式水平、垂直、激活键
    /**
     * 枚举值 RockerMotionMethod:
     */
    private int motionMethod;
    //体感设置
    /**
     * 枚举值: MacroStreamKey
     */
    private int motionKey;
    //体感死区设置
    private int motionDeathZone;
    //体感灵敏度设置
    private int motionSensitivity;
    //体感映射模型设置
    private int motionMapperModel;

    /**
     * Leaves every switch false and every setting 0; callers set what they need through the
     * setters.
     */
    public MacroKinect() {
    }

    public int getMotionDeathZone() {
        return motionDeathZone;
    }

    public int getMotionKey() {
        return motionKey;
    }

    public int getMotionMapperModel() {
        return motionMapperModel;
    }

    public int getMotionMethod() {
        return motionMethod;
    }

    public int getMotionSensitivity() {
        return motionSensitivity;
    }

    public boolean isMotionMapperSwitch() {
        return motionMapperSwitch;
    }

    public boolean isMotionSwitch() {
        return motionSwitch;
    }

    public boolean isMotionYaxisSwitch() {
        return motionYaxisSwitch;
    }

    public void setMotionDeathZone(int motionDeathZone) {
        this.motionDeathZone = motionDeathZone;
    }

    public void setMotionKey(int motionKey) {
        this.motionKey = motionKey;
    }

    public void setMotionMapperModel(int motionMapperModel) {
        this.motionMapperModel = motionMapperModel;
    }

    public void setMotionMapperSwitch(boolean motionMapperSwitch) {
        this.motionMapperSwitch = motionMapperSwitch;
    }

    public void setMotionMethod(int motionMethod) {
        this.motionMethod = motionMethod;
    }

    public void setMotionSensitivity(int motionSensitivity) {
        this.motionSensitivity = motionSensitivity;
    }

    public void setMotionSwitch(boolean motionSwitch) {
        this.motionSwitch = motionSwitch;
    }

    public void setMotionYaxisSwitch(boolean motionYaxisSwitch) {
        this.motionYaxisSwitch = motionYaxisSwitch;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three switches go first as bytes and the five ints follow. Adding a field anywhere
        // needs the same change in the Parcel constructor, or every later field is read from the
        // wrong offset.
        dest.writeByte(this.motionSwitch ? (byte) 1 : (byte) 0);
        dest.writeByte(this.motionMapperSwitch ? (byte) 1 : (byte) 0);
        dest.writeByte(this.motionYaxisSwitch ? (byte) 1 : (byte) 0);
        dest.writeInt(this.motionMethod);
        dest.writeInt(this.motionKey);
        // Dead zone and sensitivity are passed through as raw ints; no range is enforced on either
        // side of the parcel.
        dest.writeInt(this.motionDeathZone);
        dest.writeInt(this.motionSensitivity);
        dest.writeInt(this.motionMapperModel);
    }

    public MacroKinect(Parcel in) {
        // A nonzero byte means the switch is on.
        this.motionSwitch = in.readByte() != 0;
        this.motionMapperSwitch = in.readByte() != 0;
        this.motionYaxisSwitch = in.readByte() != 0;
        this.motionMethod = in.readInt();
        this.motionKey = in.readInt();
        this.motionDeathZone = in.readInt();
        this.motionSensitivity = in.readInt();
        this.motionMapperModel = in.readInt();
    }

    /**
     * CREATOR is how a Parcel turns these bytes back into a MacroKinect, field by field through
     * the constructor above.
     */
    public static final Creator<MacroKinect> CREATOR = new Creator<MacroKinect>() {
        @Override
        public MacroKinect createFromParcel(Parcel source) {
            return new MacroKinect(source);
        }

        @Override
        public MacroKinect[] newArray(int size) {
            return new MacroKinect[size];
        }
    };
}
