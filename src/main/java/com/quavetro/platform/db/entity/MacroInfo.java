/*
 * Holds one stored macro configuration as a Room row in macro_config_table, and can also be passed
 * between Android components as a Parcelable. Most of its content sits in text columns, from
 * macros through vibration plus positionLight, which this class stores and returns as opaque
 * strings without parsing them. Identifying columns such as mac, project, productName and
 * specification sit in the same row, and no link to another table is declared. Room fills objects
 * through the no-argument constructor and setters, while the CREATOR rebuilds them through the
 * Parcel constructor, which mirrors writeToParcel field for field.
 */
package com.quavetro.platform.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * No indices or foreign keys are declared, so several rows may share the same mac, project or
 * configId.
 */
@Entity(tableName = "macro_config_table")
public class MacroInfo implements Parcelable {

    @ColumnInfo(name = "id", typeAffinity = ColumnInfo.INTEGER)
    @PrimaryKey(autoGenerate = true)
    private int id;
    @ColumnInfo(name = "name", typeAffinity = ColumnInfo.TEXT)
    private String name;
    @ColumnInfo(name = "mac", typeAffinity = ColumnInfo.TEXT)
    private String mac;
    @ColumnInfo(name = "configId", typeAffinity = ColumnInfo.INTEGER)
    private int configId;
    @ColumnInfo(name = "project", typeAffinity = ColumnInfo.TEXT)
    private String project;
    @ColumnInfo(name = "productName", typeAffinity = ColumnInfo.TEXT)
    private String productName;
    @ColumnInfo(name = "specification", typeAffinity = ColumnInfo.TEXT)
    private String specification;
    @ColumnInfo(name = "configMode", typeAffinity = ColumnInfo.INTEGER)
    private int configMode;
    @ColumnInfo(name = "macros", typeAffinity = ColumnInfo.TEXT)
    private String macros;
    @ColumnInfo(name = "bursts", typeAffinity = ColumnInfo.TEXT)
    private String bursts;
    @ColumnInfo(name = "trigger", typeAffinity = ColumnInfo.TEXT)
    private String trigger;
    @ColumnInfo(name = "rocker", typeAffinity = ColumnInfo.TEXT)
    private String rocker;
    @ColumnInfo(name = "mappings", typeAffinity = ColumnInfo.TEXT)
    private String mappings;
    @ColumnInfo(name = "light", typeAffinity = ColumnInfo.TEXT)
    private String light;
    @ColumnInfo(name = "kinect", typeAffinity = ColumnInfo.TEXT)
    private String kinect;
    @ColumnInfo(name = "vibration", typeAffinity = ColumnInfo.TEXT)
    private String vibration;
    @ColumnInfo(name = "createTime", typeAffinity = ColumnInfo.INTEGER)
    private long createTime;
    @ColumnInfo(name = "positionLight", typeAffinity = ColumnInfo.TEXT)
    private String positionLight;

    /**
     * createFromParcel hands the parcel to the Parcel constructor, and newArray lets Android
     * allocate typed arrays when unparceling lists.
     */
    public static final Creator<MacroInfo> CREATOR = new Creator<MacroInfo>() {
        @Override
        public MacroInfo createFromParcel(Parcel in) {
            return new MacroInfo(in);
        }

        @Override
        public MacroInfo[] newArray(int size) {
            return new MacroInfo[size];
        }
    };

    /**
     * Room can build rows only through this constructor, because the Parcel constructor's argument
     * matches no column; every field starts at 0 or null.
     */
    public MacroInfo() {
    }

    /**
     * Order is id, name, mac, configId, project, productName, specification, configMode, the eight
     * text blocks from macros to vibration, createTime as a long, then positionLight last. The
     * Parcel constructor must keep that exact order and the same types, or each later field is
     * read from the wrong position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(mac);
        dest.writeInt(configId);
        dest.writeString(project);
        dest.writeString(productName);
        dest.writeString(specification);
        dest.writeInt(configMode);
        dest.writeString(macros);
        dest.writeString(bursts);
        dest.writeString(trigger);
        dest.writeString(rocker);
        dest.writeString(mappings);
        dest.writeString(light);
        dest.writeString(kinect);
        dest.writeString(vibration);
        dest.writeLong(createTime);
        dest.writeString(positionLight);
    }

    /**
     * Reads in the sequence writeToParcel produced. createTime must be read with readLong because
     * it was written as a long; reading it with readInt would misread both it and positionLight.
     */
    public MacroInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
        mac = in.readString();
        configId = in.readInt();
        project = in.readString();
        productName = in.readString();
        specification = in.readString();
        configMode = in.readInt();
        macros = in.readString();
        bursts = in.readString();
        trigger = in.readString();
        rocker = in.readString();
        mappings = in.readString();
        light = in.readString();
        kinect = in.readString();
        vibration = in.readString();
        createTime = in.readLong();
        positionLight = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public int getConfigId() {
        return configId;
    }

    public String getProject() {
        return project;
    }

    public String getProductName() {
        return productName;
    }

    public String getSpecification() {
        return specification;
    }

    public String getMacros() {
        return macros;
    }

    public String getBursts() {
        return bursts;
    }

    public String getTrigger() {
        return trigger;
    }

    public String getRocker() {
        return rocker;
    }

    public String getMappings() {
        return mappings;
    }

    public String getLight() {
        return light;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setConfigId(int configId) {
        this.configId = configId;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setMacros(String macros) {
        this.macros = macros;
    }

    public void setBursts(String bursts) {
        this.bursts = bursts;
    }

    public void setTrigger(String trigger) {
        this.trigger = trigger;
    }

    public void setRocker(String rocker) {
        this.rocker = rocker;
    }

    public void setMappings(String mappings) {
        this.mappings = mappings;
    }

    public void setLight(String light) {
        this.light = light;
    }

    public void setKinect(String kinect) {
        this.kinect = kinect;
    }

    public void setVibration(String vibration) {
        this.vibration = vibration;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setPositionLight(String positionLight) {
        this.positionLight = positionLight;
    }

    public String getKinect() {
        return kinect;
    }

    public String getVibration() {
        return vibration;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getPositionLight() {
        return positionLight;
    }

    public int getConfigMode() {
        return configMode;
    }

    public void setConfigMode(int configMode) {
        this.configMode = configMode;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
