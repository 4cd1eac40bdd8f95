/*
 * Groups up to nine hardware configurations for the UI and carries them through a Parcel: light,
 * keys, macro, motion, auto-fire, trigger, joystick, vibration and key mapping. Each one is
 * written with writeParcelable, which records its class ahead of its contents and accepts null.
 * The Parcel constructor reads them back in the same order, using each type's class loader.
 * isNullOrEmpty reports whether none of the nine is present.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ui层使用的硬件配置信息
 */
public class HardwareInfo implements Parcelable {

    /** 灯光 */
    private HardwareLight      lightConfig;
    /** 按键 */
    private HardwareKey        keyConfig;
    /** 宏 */
    private HardwareMacro      macroConfig;
    /** 体感 */
    private HardwareMotion     motionConfig;
    /**  自动连发 */
    private HardwareAutoFire   autoFireConfig;
    /** 扳机 */
    private HardwareTrigger    triggerConfig;
    /** 摇杆 */
    private HardwareJoystick joystickConfig;
    /** 震动 */
    private HardwareShock shockConfig;
    /** 按键映射 */
    private HardwareMapping keyMapping;


    /**
     * Only constructor. Nine nested objects are read in writeToParcel's order, and a null written
     * on the other side comes back as null, so any getter here may return null.
     */
    public HardwareInfo(Parcel in) {
        // The class loader lets readParcelable resolve the class named in the data to that class's
        // CREATOR.
        lightConfig = in.readParcelable(HardwareLight.class.getClassLoader());
        keyConfig = in.readParcelable(HardwareKey.class.getClassLoader());
        macroConfig = in.readParcelable(HardwareMacro.class.getClassLoader());
        motionConfig = in.readParcelable(HardwareMotion.class.getClassLoader());
        autoFireConfig = in.readParcelable(HardwareAutoFire.class.getClassLoader());
        triggerConfig = in.readParcelable(HardwareTrigger.class.getClassLoader());
        joystickConfig = in.readParcelable(HardwareJoystick.class.getClassLoader());
        shockConfig = in.readParcelable(HardwareShock.class.getClassLoader());
        keyMapping = in.readParcelable(HardwareMapping.class.getClassLoader());
    }

    /**
     * Android calls this to rebuild instances from a Parcel and to allocate typed arrays of them.
     */
    public static final Creator<HardwareInfo> CREATOR = new Creator<HardwareInfo>() {
        @Override
        public HardwareInfo createFromParcel(Parcel in) {
            return new HardwareInfo(in);
        }

        @Override
        public HardwareInfo[] newArray(int size) {
            return new HardwareInfo[size];
        }
    };

    public HardwareAutoFire getAutoFireConfig() {
        return autoFireConfig;
    }

    public HardwareJoystick getJoystickConfig() {
        return joystickConfig;
    }

    public HardwareKey getKeyConfig() {
        return keyConfig;
    }

    public HardwareMapping getKeyMapping() {
        return keyMapping;
    }

    public HardwareLight getLightConfig() {
        return lightConfig;
    }

    public HardwareMacro getMacroConfig() {
        return macroConfig;
    }

    public HardwareMotion getMotionConfig() {
        return motionConfig;
    }

    public HardwareShock getShockConfig() {
        return shockConfig;
    }

    public HardwareTrigger getTriggerConfig() {
        return triggerConfig;
    }

    /**
     * 检查硬件配置是否都为空。
     * @return 返回true表示无硬件配置信息，false表示包含任意硬件配置。
     */
    public boolean isNullOrEmpty() {
        // Checks references only, not contents. An autoFireConfig with isSupport 0 and empty
        // arrays still makes the result false. For example, setting only shockConfig gives false,
        // and leaving all nine null gives true.
        return lightConfig == null
                && keyConfig == null
                && macroConfig == null
                && motionConfig == null
                && autoFireConfig == null
                && triggerConfig == null
                && joystickConfig == null
                && shockConfig == null
                && keyMapping == null
                ;
    }

    public void setAutoFireConfig(HardwareAutoFire autoFireConfig) {
        this.autoFireConfig = autoFireConfig;
    }

    /**
     * 设置摇杆配置
     */
    public void setJoystickConfig(HardwareJoystick joystickConfig) {
        this.joystickConfig = joystickConfig;
    }

    public void setKeyConfig(HardwareKey keyConfig) {
        this.keyConfig = keyConfig;
    }

    public void setKeyMapping(HardwareMapping keyMapping) {
        this.keyMapping = keyMapping;
    }

    public void setLightConfig(HardwareLight lightConfig) {
        this.lightConfig = lightConfig;
    }

    public void setMacroConfig(HardwareMacro macroConfig) {
        this.macroConfig = macroConfig;
    }

    public void setMotionConfig(HardwareMotion motionConfig) {
        this.motionConfig = motionConfig;
    }

    public void setShockConfig(HardwareShock shockConfig) {
        this.shockConfig = shockConfig;
    }

    public void setTriggerConfig(HardwareTrigger triggerConfig) {
        this.triggerConfig = triggerConfig;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is passed to each nested writeToParcel. The sequence must match the constructor
        // read for read, because every entry carries its own class name, and a reorder would hand
        // each value to the wrong field.
        dest.writeParcelable(lightConfig, flags);
        dest.writeParcelable(keyConfig, flags);
        dest.writeParcelable(macroConfig, flags);
        dest.writeParcelable(motionConfig, flags);
        dest.writeParcelable(autoFireConfig, flags);
        dest.writeParcelable(triggerConfig, flags);
        dest.writeParcelable(joystickConfig, flags);
        dest.writeParcelable(shockConfig, flags);
        dest.writeParcelable(keyMapping, flags);
    }
}
