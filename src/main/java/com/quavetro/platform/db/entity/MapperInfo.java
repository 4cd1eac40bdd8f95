/*
 * Holds one stored mapping configuration as a Room row in mapper_config_table, and can also be
 * passed between Android components as a Parcelable. Each row pairs layout numbers (orientation,
 * width, height) and target identifiers (gameName, packageName) with device identifiers and two
 * text blocks, buttons and macros, that are stored as opaque strings. Room creates objects through
 * the no-argument constructor and setters. The CREATOR restores objects through the Parcel
 * constructor, whose reads must mirror writeToParcel exactly.
 */
package com.quavetro.platform.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "mapper_config_table")
public class MapperInfo implements Parcelable {

    /**
     * An object inserted with id 0 gets a fresh row id from SQLite, so new configurations should
     * leave it unset.
     */
    @ColumnInfo(name = "id", typeAffinity = ColumnInfo.INTEGER)
    @PrimaryKey(autoGenerate = true)
    private int id;
    @ColumnInfo(name = "name", typeAffinity = ColumnInfo.TEXT)
    private String name;
    /**
     * These three integers are stored and returned exactly as set; this class never validates or
     * converts them.
     */
    @ColumnInfo(name = "orientation", typeAffinity = ColumnInfo.INTEGER)
    private int orientation;
    @ColumnInfo(name = "width", typeAffinity = ColumnInfo.INTEGER)
    private int width;
    @ColumnInfo(name = "height", typeAffinity = ColumnInfo.INTEGER)
    private int height;
    @ColumnInfo(name = "gameName", typeAffinity = ColumnInfo.TEXT)
    private String gameName;
    @ColumnInfo(name = "packageName", typeAffinity = ColumnInfo.TEXT)
    private String packageName;
    @ColumnInfo(name = "project", typeAffinity = ColumnInfo.TEXT)
    private String project;
    @ColumnInfo(name = "specification", typeAffinity = ColumnInfo.TEXT)
    private String specification;
    @ColumnInfo(name = "productName", typeAffinity = ColumnInfo.TEXT)
    private String productName;
    @ColumnInfo(name = "type", typeAffinity = ColumnInfo.INTEGER)
    private int type;
    @ColumnInfo(name = "configId", typeAffinity = ColumnInfo.INTEGER)
    private int configId;
    @ColumnInfo(name = "buttons", typeAffinity = ColumnInfo.TEXT)
    private String buttons;
    @ColumnInfo(name = "macros", typeAffinity = ColumnInfo.TEXT)
    private String macros;
    @ColumnInfo(name = "mode", typeAffinity = ColumnInfo.INTEGER)
    private int mode;
    @ColumnInfo(name = "createTime", typeAffinity = ColumnInfo.INTEGER)
    private long createTime;

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray sizes typed arrays for
     * unparceled lists.
     */
    public static final Creator<MapperInfo> CREATOR = new Creator<MapperInfo>() {
        @Override
        public MapperInfo createFromParcel(Parcel in) {
            return new MapperInfo(in);
        }

        @Override
        public MapperInfo[] newArray(int size) {
            return new MapperInfo[size];
        }
    };

    /**
     * Room can use only this constructor, since the Parcel constructor's argument matches no
     * column; fields start at 0 or null.
     */
    public MapperInfo() {
    }

    /**
     * Writes id, name, orientation, width, height, gameName, packageName, project, specification,
     * productName, type, configId, buttons, macros, mode and finally createTime as a long. Any
     * change to this sequence must be repeated in the Parcel constructor, or later fields are read
     * from the wrong position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(orientation);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(gameName);
        dest.writeString(packageName);
        dest.writeString(project);
        dest.writeString(specification);
        dest.writeString(productName);
        dest.writeInt(type);
        dest.writeInt(configId);
        dest.writeString(buttons);
        dest.writeString(macros);
        dest.writeInt(mode);
        dest.writeLong(createTime);
    }

    /**
     * Reads the fields back in the same order writeToParcel wrote them; createTime is last and is
     * read as a long, matching its write.
     */
    public MapperInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
        orientation = in.readInt();
        width = in.readInt();
        height = in.readInt();
        gameName = in.readString();
        packageName = in.readString();
        project = in.readString();
        specification = in.readString();
        productName = in.readString();
        type = in.readInt();
        configId = in.readInt();
        buttons = in.readString();
        macros = in.readString();
        mode = in.readInt();
        createTime = in.readLong();
    }

    public String getButtons() {
        return buttons;
    }

    public int getConfigId() {
        return configId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getGameName() {
        return gameName;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public String getMacros() {
        return macros;
    }

    public int getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getProductName() {
        return productName;
    }

    public String getProject() {
        return project;
    }

    public String getSpecification() {
        return specification;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public void setButtons(String buttons) {
        this.buttons = buttons;
    }

    public void setConfigId(int configId) {
        this.configId = configId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMacros(String macros) {
        this.macros = macros;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Zero declares that no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
