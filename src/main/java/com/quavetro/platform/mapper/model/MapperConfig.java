/*
 * Parcelable key-mapping configuration record: identity and labels (id, configId, name, project,
 * product name, specification, game and package name), orientation, width and height, int type and
 * mode, a creation time and an expand flag. Its content is a list of KeyMapping entries plus a map
 * from long keys to MapperDefine macros. writeToParcel and the Parcel constructor exchange all
 * seventeen fields in one fixed order. The two collections are filled in place on read, because
 * their field initializers have already allocated them.
 */
package com.quavetro.platform.mapper.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavetro.platform.mapper.event.KeyMapping;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapperConfig implements Parcelable {
    private int id;
    private String name;
    private int orientation;
    private int width;
    private int height;
    private String project;
    private String productName;
    private String specification;
    private String gameName;
    private String packageName;
    private int type;
    private int mode;
    private int configId;

    private long createTime;
    /**
     * Expand flag; it is parceled too, so its value survives a round trip.
     */
    private boolean isExpand;

    /**
     * Allocated here so a fresh config never returns a null list and so the Parcel constructor can
     * readList into it; setMappers can still replace it with null.
     */
    private List<KeyMapping> mappers = new ArrayList<>();
    /**
     * Allocated here for the same reason as mappers: readMap in the Parcel constructor adds
     * entries into this existing map.
     */
    private Map<Long, MapperDefine> macros = new HashMap<>();

    public MapperConfig() {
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

    /**
     * Returns the stored map itself, so changes made through it alter this config.
     */
    public Map<Long, MapperDefine> getMacros() {
        return macros;
    }

    /**
     * Returns the stored list itself, so adding or removing mappings through it alters this
     * config.
     */
    public List<KeyMapping> getMappers() {
        return mappers;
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

    public boolean isExpand() {
        return isExpand;
    }

    public void setConfigId(int configId) {
        this.configId = configId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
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

    /**
     * Keeps the passed map by reference, not a copy.
     */
    public void setMacros(Map<Long, MapperDefine> macros) {
        this.macros = macros;
    }

    /**
     * Keeps the passed list by reference, not a copy.
     */
    public void setMappers(List<KeyMapping> mappers) {
        this.mappers = mappers;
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


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.orientation);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.project);
        dest.writeString(this.productName);
        dest.writeString(this.specification);
        dest.writeString(this.gameName);
        dest.writeString(this.packageName);
        dest.writeInt(this.type);
        dest.writeInt(this.mode);
        dest.writeInt(this.configId);
        // writeList writes each element through writeValue, so every KeyMapping in the list has to
        // be a type a Parcel can write, such as a Parcelable; otherwise writing throws.
        dest.writeList(this.mappers);
        // createTime is written after the mapping list, and the constructor reads it after the
        // list too; moving one side without the other corrupts every later field.
        dest.writeLong(this.createTime);
        dest.writeByte(this.isExpand ? (byte) 1 : (byte) 0);
        // writeMap writes each Long key and MapperDefine value through writeValue, so both come
        // back as typed objects on read.
        dest.writeMap(this.macros);
    }

    /**
     * Field initializers run before this body, so mappers and macros are already empty collections
     * when readList and readMap add into them.
     */
    public MapperConfig(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.orientation = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.project = in.readString();
        this.productName = in.readString();
        this.specification = in.readString();
        this.gameName = in.readString();
        this.packageName = in.readString();
        this.type = in.readInt();
        this.mode = in.readInt();
        this.configId = in.readInt();
        // readList appends to the fresh list from the initializer; KeyMapping's class loader is
        // used to create the elements.
        in.readList(this.mappers, KeyMapping.class.getClassLoader());
        this.createTime = in.readLong();
        this.isExpand = in.readByte() != 0;
        // The MapperDefine class loader lets readMap rebuild the macro values as MapperDefine
        // objects.
        in.readMap(this.macros, MapperDefine.class.getClassLoader());
    }

    public static final Parcelable.Creator<MapperConfig> CREATOR = new Parcelable.Creator<MapperConfig>() {
        @Override
        public MapperConfig createFromParcel(Parcel source) {
            return new MapperConfig(source);
        }

        @Override
        public MapperConfig[] newArray(int size) {
            return new MapperConfig[size];
        }
    };

}
