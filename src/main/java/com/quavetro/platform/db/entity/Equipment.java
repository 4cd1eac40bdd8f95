/*
 * Describes one stored equipment record as a Room row in equipment_table, and lets the same object
 * move between Android components as a Parcelable. Room fills instances through the no-argument
 * constructor and the setters. The CREATOR rebuilds instances through the Parcel constructor,
 * which must read fields in exactly the order writeToParcel wrote them. Getters and setters only
 * read and assign fields, with no checks or conversion.
 */
package com.quavetro.platform.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.quavetro.platform.ui.base.BaseBean;

@Entity(tableName = "equipment_table")
public class Equipment extends BaseBean implements Parcelable {

    @ColumnInfo(name = "createTime", typeAffinity = ColumnInfo.INTEGER)
    private long createTime;
    /**
     * With autoGenerate, inserting an object whose dbId is still 0 lets SQLite assign the next row
     * id, so new objects should leave it unset.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "dbId", typeAffinity = ColumnInfo.INTEGER)
    private int dbId;
    @ColumnInfo(name = "id", typeAffinity = ColumnInfo.INTEGER)
    private int id;
    @ColumnInfo(name = "name", typeAffinity = ColumnInfo.TEXT)
    private String name;
    @ColumnInfo(name = "specification", typeAffinity = ColumnInfo.TEXT)
    private String specification;
    @ColumnInfo(name = "mac", typeAffinity = ColumnInfo.TEXT)
    private String mac;
    private String orgId;
    @ColumnInfo(name = "logo", typeAffinity = ColumnInfo.TEXT)
    private String logo;
    @ColumnInfo(name = "project", typeAffinity = ColumnInfo.TEXT)
    private String project;
    @ColumnInfo(name = "remark", typeAffinity = ColumnInfo.TEXT)
    private String remark;
    private String configContent;
    @ColumnInfo(name = "btName", typeAffinity = ColumnInfo.TEXT)
    private String btName;
    @ColumnInfo(name = "isContact", typeAffinity = ColumnInfo.INTEGER)
    private int isContact;
    @ColumnInfo(name = "isMultiHandle", typeAffinity = ColumnInfo.INTEGER)
    private int isMultiHandle;
    @ColumnInfo(name = "matchBtName", typeAffinity = ColumnInfo.TEXT)
    private String matchBtName;
    @ColumnInfo(name = "matchProject", typeAffinity = ColumnInfo.TEXT)
    private String matchProject;


    /**
     * Android calls createFromParcel to rebuild an object from parceled data, and newArray to
     * allocate typed arrays when a list of these is unparceled.
     */
    public static final Creator<Equipment> CREATOR = new Creator<Equipment>() {
        @Override
        public Equipment createFromParcel(Parcel in) {
            return new Equipment(in);
        }

        @Override
        public Equipment[] newArray(int size) {
            return new Equipment[size];
        }
    };

    /**
     * Zero tells Android the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field, including dbId and createTime, as a fixed sequence of one long, ints and
     * strings. The Parcel constructor reads that sequence back, so reordering, adding or retyping
     * a field here needs the same change there, or every later field is read from the wrong
     * position. Null strings pass through writeString and readString unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(createTime);
        dest.writeInt(dbId);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(specification);
        dest.writeString(mac);
        dest.writeString(orgId);
        dest.writeString(logo);
        dest.writeString(project);
        dest.writeString(remark);
        dest.writeString(configContent);
        dest.writeString(btName);
        dest.writeInt(isContact);
        dest.writeInt(isMultiHandle);
        dest.writeString(matchBtName);
        dest.writeString(matchProject);
    }

    /**
     * Room can build rows only through this constructor, since the Parcel constructor's argument
     * matches no column; fields stay 0 or null until a setter runs.
     */
    public Equipment() {
    }

    /**
     * Mirrors writeToParcel step for step: createTime as a long, then dbId and id as ints, nine
     * strings from name to btName, the two int flags, and finally matchBtName and matchProject.
     */
    public Equipment(Parcel in) {
        createTime = in.readLong();
        dbId = in.readInt();
        id = in.readInt();
        name = in.readString();
        specification = in.readString();
        mac = in.readString();
        orgId = in.readString();
        logo = in.readString();
        project = in.readString();
        remark = in.readString();
        configContent = in.readString();
        btName = in.readString();
        isContact = in.readInt();
        isMultiHandle = in.readInt();
        matchBtName = in.readString();
        matchProject = in.readString();
    }

    public String getBtName() {
        return btName;
    }

    public String getConfigContent() {
        return configContent;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDbId() {
        return dbId;
    }

    public int getId() {
        return id;
    }

    public int getIsContact() {
        return isContact;
    }

    public int getIsMultiHandle() {
        return isMultiHandle;
    }

    public String getLogo() {
        return logo;
    }

    public String getMac() {
        return mac;
    }

    public String getMatchBtName() {
        return matchBtName;
    }

    public String getMatchProject() {
        return matchProject;
    }

    public String getName() {
        return name;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getProject() {
        return project;
    }

    public String getRemark() {
        return remark;
    }

    public String getSpecification() {
        return specification;
    }

    public void setBtName(String btName) {
        this.btName = btName;
    }

    public void setConfigContent(String configContent) {
        this.configContent = configContent;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDbId(int dbId) {
        this.dbId = dbId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsContact(int isContact) {
        this.isContact = isContact;
    }

    public void setIsMultiHandle(int isMultiHandle) {
        this.isMultiHandle = isMultiHandle;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMatchBtName(String matchBtName) {
        this.matchBtName = matchBtName;
    }

    public void setMatchProject(String matchProject) {
        this.matchProject = matchProject;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }
}
