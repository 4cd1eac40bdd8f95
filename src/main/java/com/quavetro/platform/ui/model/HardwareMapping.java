package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HardwareMapping implements Parcelable {
    private int id;
    private int isSupport;
    /**
     * An int here, unlike the String project in the joystick and light records. It is parcelled
     * with writeInt and readInt, so the type must match on both sides.
     */
    private int project;
    private int isDefault;
    private int[] supportKey;
    private List<Adaptable> nativeKey;
    private List<Adaptable> mappingKey;
    private int version;
    private String createDate;
    private String createBy;

    /**
     * Reads back in the write order. The trailing strings createDate and createBy are last here
     * and last in writeToParcel.
     */
    public HardwareMapping(Parcel in) {
        id = in.readInt();
        isSupport = in.readInt();
        project = in.readInt();
        isDefault = in.readInt();
        supportKey = in.createIntArray();
        // nativeKey and mappingKey are read one after the other, each with its own length. They
        // may hold different numbers of items, and a null list comes back as null.
        nativeKey = in.createTypedArrayList(Adaptable.CREATOR);
        mappingKey = in.createTypedArrayList(Adaptable.CREATOR);
        version = in.readInt();
        createDate = in.readString();
        createBy = in.readString();

    }

    public static final Creator<HardwareMapping> CREATOR = new Creator<HardwareMapping>() {
        @Override
        public HardwareMapping createFromParcel(Parcel in) {
            return new HardwareMapping(in);
        }

        @Override
        public HardwareMapping[] newArray(int size) {
            return new HardwareMapping[size];
        }
    };

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getId() {
        return id;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getIsSupport() {
        return isSupport;
    }

    /**
     * Returns the live list. Changes made by a caller appear in later writeToParcel output.
     */
    public List<Adaptable> getMappingKey() {
        return mappingKey;
    }

    public List<Adaptable> getNativeKey() {
        return nativeKey;
    }

    public int getProject() {
        return project;
    }

    public int[] getSupportKey() {
        return supportKey;
    }

    public int getVersion() {
        return version;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public void setMappingKey(List<Adaptable> mappingKey) {
        this.mappingKey = mappingKey;
    }

    public void setNativeKey(List<Adaptable> nativeKey) {
        this.nativeKey = nativeKey;
    }

    public void setProject(int project) {
        this.project = project;
    }

    public void setSupportKey(int[] supportKey) {
        this.supportKey = supportKey;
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
        dest.writeInt(project);
        dest.writeInt(isDefault);
        dest.writeIntArray(supportKey);
        dest.writeTypedList(nativeKey);
        dest.writeTypedList(mappingKey);
        dest.writeInt(version);
        dest.writeString(createDate);
        dest.writeString(createBy);
    }
}
