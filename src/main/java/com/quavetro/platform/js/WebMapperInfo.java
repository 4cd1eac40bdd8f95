/*
 * Holds one mapper configuration in the form sent to the web page: JsBridge builds a list of these
 * from database rows with DBConfigHelper.transformWeb and serialises it with Gson. It also
 * implements Parcelable. writeToParcel and the Parcel constructor must handle the fields in the
 * same order with matching types; otherwise every later read is shifted and returns wrong values.
 */
package com.quavetro.platform.js;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.quavetro.platform.mapper.model.Button;
import com.quavetro.platform.mapper.model.MapperDefine;

import java.util.List;
import java.util.Map;

public class WebMapperInfo implements Parcelable {

    private int id;
    private String name;
    private int orientation;
    private int width;
    private int height;
    private String gameName;
    private String packageName;
    private String project;
    private String specification;
    private String productName;
    private int type;
    private int configId;
    private List<Button> buttons;
    private int mode;
    private long createTime;
    /**
     * Written with writeMap and read back with readHashMap, so after a Parcel round trip this is a
     * HashMap whatever map type was set.
     */
    private Map<Long, MapperDefine> macros;

    /**
     * Leaves every number at zero and every reference at null until the setters run.
     */
    public WebMapperInfo() {
    }

    public List<Button> getButtons() {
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

    public Map<Long, MapperDefine> getMacros() {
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

    public void setButtons(List<Button> buttons) {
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

    public void setMacros(Map<Long, MapperDefine> macros) {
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
     * Returning 0 declares that the flattened contents hold no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.orientation);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.gameName);
        dest.writeString(this.packageName);
        dest.writeString(this.project);
        dest.writeString(this.specification);
        dest.writeString(this.productName);
        dest.writeInt(this.type);
        dest.writeInt(this.configId);
        // Paired with createTypedArrayList(Button.CREATOR) on the read side, so each Button is
        // written and rebuilt through its own Parcelable code.
        dest.writeTypedList(this.buttons);
        dest.writeInt(this.mode);
        dest.writeLong(this.createTime);
        dest.writeMap(this.macros);
    }

    /**
     * The CREATOR below calls this constructor. It reads the values in exactly the sequence
     * writeToParcel wrote them.
     */
    public WebMapperInfo(Parcel source) {
        this.id = source.readInt();
        this.name = source.readString();
        this.orientation = source.readInt();
        this.width = source.readInt();
        this.height = source.readInt();
        this.gameName = source.readString();
        this.packageName = source.readString();
        this.project = source.readString();
        this.specification = source.readString();
        this.productName = source.readString();
        this.type = source.readInt();
        this.configId = source.readInt();
        this.buttons = source.createTypedArrayList(Button.CREATOR);
        this.mode = source.readInt();
        this.createTime = source.readLong();
        // MapperDefine's class loader is passed so the map values of that class can be rebuilt
        // when read.
        this.macros = source.readHashMap(MapperDefine.class.getClassLoader());
    }

    /**
     * Android finds this creator through the static field named CREATOR, so the field must keep
     * this name and stay public static final.
     */
    public static final Parcelable.Creator<WebMapperInfo> CREATOR = new Parcelable.Creator<WebMapperInfo>() {
        @Override
        public WebMapperInfo createFromParcel(Parcel source) {
            return new WebMapperInfo(source);
        }

        @Override
        public WebMapperInfo[] newArray(int size) {
            return new WebMapperInfo[size];
        }
    };
}
