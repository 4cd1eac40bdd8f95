/*
 * Carries four identification strings for a device: project coding, firmware version, hardware
 * version and agreement version. Unlike BaseRsp, it writes its fields into a Parcel and reads them
 * back. writeToParcel and the Parcel constructor must stay in step, and CREATOR routes unparceling
 * through that constructor so the strings survive the trip.
 */
package com.talneno.platform.kr.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class DeviceInfoRsp extends BaseRsp {

    private String projectCoding;
    private String firmwareVersion;
    private String hardwareVersion;
    private String agreementVersion;

    public String getAgreementVersion() {
        return agreementVersion;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getProjectCoding() {
        return projectCoding;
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

    public void setProjectCoding(String projectCoding) {
        this.projectCoding = projectCoding;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        // This order must match the reads in DeviceInfoRsp(Parcel): project coding, then firmware
        // version, then hardware version, then agreement version.
        parcel.writeString(projectCoding);
        parcel.writeString(firmwareVersion);
        parcel.writeString(hardwareVersion);
        parcel.writeString(agreementVersion);
    }

    /**
     * All four strings are null until their setters run, and a null is written and read back as
     * null.
     */
    public DeviceInfoRsp() {
    }

    public DeviceInfoRsp(Parcel in) {
        // Each readString consumes the next string written. A new field must therefore be added at
        // the same position in both this constructor and writeToParcel, or every later field
        // shifts.
        projectCoding =in.readString();
        firmwareVersion =in.readString();
        hardwareVersion =in.readString();
        agreementVersion =in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Declared in this class so that a parceled DeviceInfoRsp is rebuilt with its four strings,
     * not through BaseRsp's CREATOR.
     */
    public static final Creator<DeviceInfoRsp> CREATOR = new Creator<DeviceInfoRsp>() {
        @Override
        public DeviceInfoRsp createFromParcel(Parcel parcel) {
            return new DeviceInfoRsp(parcel);
        }

        @Override
        public DeviceInfoRsp[] newArray(int i) {
            return new DeviceInfoRsp[i];
        }
    };
}
