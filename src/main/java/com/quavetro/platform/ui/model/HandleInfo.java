/*
 * Carries four strings for a handle, namely project, protocol version, firmware version and
 * hardware version, and passes them through a Parcel in that order. EquipmentDetail nests it with
 * writeParcelable.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HandleInfo implements Parcelable {

    /** 项目名称 */
    private String project;

    /**
     * 协议版本。
     */
    private String agreementVersion;
    /**
     * 固件版本号。
     */
    private String firmwareVersion;
    /**
     * 硬件版本号
     */
    private String hardwareVersion;

    /**
     * All four strings stay null until they are set. Null strings survive the Parcel round trip as
     * null.
     */
    public HandleInfo() {}

    /**
     * Reads the four strings in the order writeToParcel writes them. Since every value is a
     * string, a reordered read would silently swap values.
     */
    public HandleInfo(Parcel in) {
        project = in.readString();
        agreementVersion = in.readString();
        firmwareVersion = in.readString();
        hardwareVersion = in.readString();
    }

    public static final Creator<HandleInfo> CREATOR = new Creator<HandleInfo>() {
        @Override
        public HandleInfo createFromParcel(Parcel in) {
            return new HandleInfo(in);
        }

        @Override
        public HandleInfo[] newArray(int size) {
            return new HandleInfo[size];
        }
    };

    public String getAgreementVersion() {
        return agreementVersion;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getProject() {
        return project;
    }

    public void setAgreementVersion(String agreementVersion) {
        this.agreementVersion = agreementVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setProject(String project) {
        this.project = project;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor read for read.
        dest.writeString(project);
        dest.writeString(agreementVersion);
        dest.writeString(firmwareVersion);
        dest.writeString(hardwareVersion);
    }
}
