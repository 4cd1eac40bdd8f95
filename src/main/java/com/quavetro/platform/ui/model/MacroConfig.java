/*
 * Holds one complete macro configuration and moves it between Android components as a Parcelable.
 * The parcel constructor reads fields in exactly the order writeToParcel writes them, and CREATOR
 * hands that constructor to the framework, so the two methods together define one byte layout. The
 * nested settings objects and the four typed lists are serialized by their own Parcelable code;
 * this class only fixes where each one sits in the stream. Getters and setters hand over the
 * stored objects directly, with no copying or checks.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talneno.platform.kr.model.MacroKinect;
import com.talneno.platform.kr.model.MacroLightEvent2;
import com.talneno.platform.kr.model.MacroMapping;
import com.talneno.platform.kr.model.MacroRocker2;
import com.talneno.platform.kr.model.MacroTrigger2;
import com.talneno.platform.kr.model.MacroVibrate;

import java.util.ArrayList;
import java.util.List;

/**
 * A config made with the no-argument constructor starts with empty lists and fresh nested objects,
 * so its getters return non-null values until a setter or a parcel supplies null.
 */
public class MacroConfig implements Parcelable {
    private int id;
    private int pid;
    private String name;//宏配置名字
    private String project;//代表项目
    private String specification;
    private String productName;//产品型号
    private int configMode;
    private List<MacroKey> macros = new ArrayList<>();//宏定义序列
    private List<MacroBurst> turbos = new ArrayList<>();//手柄的连发键
    private MacroTrigger2 trigger = new MacroTrigger2();//扳机键的映射
    private MacroRocker2 rocker = new MacroRocker2();//摇杆的配置
    private List<MacroMapping> mappings = new ArrayList<>();//映射键的配置
    private MacroVibrate vibration = new MacroVibrate();//振动配置
    private MacroKinect macroKinect = new MacroKinect();
    private MacroLightEvent2 lightEvent = new MacroLightEvent2();
    /**
     * Each element is written and rebuilt through MacroLightPositionAndData's own Parcelable code.
     */
    private List<MacroLightPositionAndData> positionInfoList = new ArrayList<>();
    // 辅助字段
    private boolean isExpand;//辅助属性 是否展开
    private String method;
    private long createTime;//配置创建时间

    public MacroConfig() {
    }

    /**
     * A Parcel carries no field names, so every read here must match writeToParcel in type and
     * position; one misplaced read shifts every later value. The defaults set by the field
     * initializers are overwritten here, so a list or nested object written as null comes back
     * null rather than empty.
     */
    public MacroConfig(Parcel in) {
        id = in.readInt();
        pid = in.readInt();
        name = in.readString();
        project = in.readString();
        specification = in.readString();
        productName = in.readString();
        configMode = in.readInt();
        macros = in.createTypedArrayList(MacroKey.CREATOR);
        turbos = in.createTypedArrayList(MacroBurst.CREATOR);
        // Each nested object is read with its own class's loader so the framework can resolve that
        // class and its CREATOR.
        trigger = in.readParcelable(MacroTrigger2.class.getClassLoader());
        rocker = in.readParcelable(MacroRocker2.class.getClassLoader());
        mappings = in.createTypedArrayList(MacroMapping.CREATOR);
        vibration = in.readParcelable(MacroVibrate.class.getClassLoader());
        macroKinect = in.readParcelable(MacroKinect.class.getClassLoader());
        lightEvent = in.readParcelable(MacroLightEvent2.class.getClassLoader());
        positionInfoList = in.createTypedArrayList(MacroLightPositionAndData.CREATOR);
        // The boolean travels as one byte, and any nonzero byte reads as true, matching the 1 or 0
        // written below.
        isExpand = in.readByte() != 0;
        method = in.readString();
        createTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the format the parcel constructor reads back, so a new field must go
        // into the same position in both methods.
        dest.writeInt(this.id);
        dest.writeInt(this.pid);
        dest.writeString(this.name);
        dest.writeString(this.project);
        dest.writeString(this.specification);
        dest.writeString(this.productName);
        dest.writeInt(this.configMode);
        dest.writeTypedList(this.macros);
        dest.writeTypedList(this.turbos);
        // The incoming flags are passed on so that nested objects are written in the same context
        // as this config.
        dest.writeParcelable(this.trigger, flags);
        dest.writeParcelable(this.rocker, flags);
        dest.writeTypedList(this.mappings);
        dest.writeParcelable(this.vibration, flags);
        dest.writeParcelable(this.macroKinect, flags);
        dest.writeParcelable(this.lightEvent, flags);
        dest.writeTypedList(this.positionInfoList);
        dest.writeByte((byte) (this.isExpand ? 1 : 0));
        dest.writeString(this.method);
        dest.writeLong(this.createTime);
    }

    @Override
    public int describeContents() {
        // Returning 0 flags no special contents, such as file descriptors, for this object.
        return 0;
    }

    /**
     * Parcelable requires this static field; the framework uses it to rebuild single configs and
     * arrays of configs.
     */
    public static final Creator<MacroConfig> CREATOR = new Creator<MacroConfig>() {
        @Override
        public MacroConfig createFromParcel(Parcel source) {
            return new MacroConfig(source);
        }

        @Override
        public MacroConfig[] newArray(int size) {
            return new MacroConfig[size];
        }
    };

    public int getConfigMode() {
        return configMode;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public MacroLightEvent2 getLightEvent() {
        return lightEvent;
    }

    public MacroKinect getMacroKinect() {
        return macroKinect;
    }

    /**
     * Returns the stored list itself, so adding or removing macros through it changes this config
     * directly.
     */
    public List<MacroKey> getMacros() {
        return macros;
    }

    public List<MacroMapping> getMappings() {
        return mappings;
    }

    public String getMethod() {
        return method;
    }

    public String getName() {
        return name;
    }

    public int getPid() {
        return pid;
    }

    public List<MacroLightPositionAndData> getPositionInfoList() {
        return positionInfoList;
    }

    public String getProductName() {
        return productName;
    }

    public String getProject() {
        return project;
    }

    public MacroRocker2 getRocker() {
        return rocker;
    }

    public String getSpecification() {
        return specification;
    }

    public MacroTrigger2 getTrigger() {
        return trigger;
    }

    public List<MacroBurst> getTurbos() {
        return turbos;
    }

    public MacroVibrate getVibration() {
        return vibration;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setConfigMode(int configMode) {
        this.configMode = configMode;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLightEvent(MacroLightEvent2 lightEvent) {
        this.lightEvent = lightEvent;
    }

    public void setMacroKinect(MacroKinect macroKinect) {
        this.macroKinect = macroKinect;
    }

    /**
     * The list is kept by reference. A null argument is stored as null and later written as a null
     * list.
     */
    public void setMacros(List<MacroKey> macros) {
        this.macros = macros;
    }

    public void setMappings(List<MacroMapping> mappings) {
        this.mappings = mappings;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setPositionInfoList(List<MacroLightPositionAndData> positionInfoList) {
        this.positionInfoList = positionInfoList;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setRocker(MacroRocker2 rocker) {
        this.rocker = rocker;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setTrigger(MacroTrigger2 trigger) {
        this.trigger = trigger;
    }

    public void setTurbos(List<MacroBurst> turbos) {
        this.turbos = turbos;
    }

    public void setVibration(MacroVibrate vibration) {
        this.vibration = vibration;
    }
}
