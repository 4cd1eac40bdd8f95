/*
 * Describes one firmware release of a peripheral and moves it across Android components as a
 * Parcelable. It holds identifiers, versions, a description, a download address, a publish date
 * and whether the record is the newest. The Parcel constructor, reached through CREATOR, reads the
 * nine values in the same order writeToParcel writes them.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 外设的固件信息。
 */
public class Firmware implements Parcelable {

    private int     id;
    /**
     * 项目名称
     */
    private String  project;
    /**
     * 协议版本
     */
    private String  agreementVersion;
    /**
     * 软件版本号
     */
    private String  version;
    /**
     * 硬件版本号
     */
    private String  hardwareVersion;
    /**
     * 版本描述
     */
    private String  describe;
    /**
     * 下载地址
     */
    private String  url;
    /**
     * 发布时间
     */
    private String  publishDate;
    /**
     * 当前记录是否是最新版本。
     */
    private boolean isLast = false;

    /**
     * Only constructor. It replaces the isLast default of false with the value read from the
     * Parcel. Seven strings are read in a row, so swapping two of them would mix values without
     * any error.
     */
    public Firmware(Parcel in) {
        id = in.readInt();
        project = in.readString();
        agreementVersion = in.readString();
        version = in.readString();
        hardwareVersion = in.readString();
        describe = in.readString();
        url = in.readString();
        publishDate = in.readString();
        // writeToParcel writes 1 or 0, and any nonzero byte reads back as true.
        isLast = in.readByte() != 0;
    }

    /**
     * EquipmentDetail also uses this creator when it rebuilds its history list through
     * createTypedArrayList.
     */
    public static final Creator<Firmware> CREATOR = new Creator<Firmware>() {
        @Override
        public Firmware createFromParcel(Parcel in) {
            return new Firmware(in);
        }

        @Override
        public Firmware[] newArray(int size) {
            return new Firmware[size];
        }
    };

    public String getAgreementVersion() {
        return agreementVersion;
    }

    public String getDescribe() {
        return describe;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public int getId() {
        return id;
    }

    public String getProject() {
        return project;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setAgreementVersion(String agreementVersion) {
        this.agreementVersion = agreementVersion;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor read for read. flags goes unused because there
        // are no nested Parcelables.
        dest.writeInt(id);
        dest.writeString(project);
        dest.writeString(agreementVersion);
        dest.writeString(version);
        dest.writeString(hardwareVersion);
        dest.writeString(describe);
        dest.writeString(url);
        dest.writeString(publishDate);
        dest.writeByte((byte) (isLast ? 1 : 0));
    }
}
