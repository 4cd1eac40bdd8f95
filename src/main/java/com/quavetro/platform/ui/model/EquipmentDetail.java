/*
 * Holds one peripheral's details for the UI and carries them between Android components as a
 * Parcelable. Values come in through the setters or through the Parcel constructor, which CREATOR
 * calls. writeToParcel emits the fields in a fixed sequence that the constructor reads back one
 * for one, including the nested HandleInfo, the Firmware and a Firmware history list. That
 * sequence differs from the field declaration order, so it holds only as long as the two methods
 * agree. getIcon is the one accessor that derives its result instead of returning a field.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 前端使用的外设详细信息。
 */
public class EquipmentDetail implements Parcelable {

    private int       id;
    private String    name;
    private String    btName;
    private String    specification;
    private String    logo;
    private String    project;
    /**
     * Unlike matchAvatar, this list feeds getIcon, so clearing or replacing it changes what
     * callers see as the icon.
     */
    private List<String> avatar;
    private String    matchBtName;
    private String    matchProject;
    private List<String> matchAvatar;
    private int       isMultiHandle;
    private int       supportProtocol;
    private String    describe;
    /**
     * Raw icon value. getIcon returns it only as a fallback, but writeToParcel writes this field
     * itself, so the parcel keeps the raw value even when an avatar exists.
     */
    private String    icon;

    private int       flag;
    /**
     * 历史固件信息
     */
    private List<Firmware> historyList;
    /**
     * 历史记录是否展开显示
     */
    private boolean expandHistory;

    /**
     * 设备mac地址
     */
    private String mac;

    /**
     * 设备连接状态
     */
    private int connect;

    private int num;

    private int keyCode;

    public int getAdvancedMacro() {
        return advancedMacro;
    }

    public List<String> getAvatar() {
        return avatar;
    }

    public String getBtName() {
        return btName;
    }

    public int getConnect() {
        return connect;
    }

    public String getDescribe() {
        return describe;
    }

    public Firmware getFirmware() {
        return firmware;
    }

    public int getFlag() {
        return flag;
    }

    public HandleInfo getHandleInfo() {
        return handleInfo;
    }

    public List<Firmware> getHistoryList() {
        return historyList;
    }

    /**
     * 优先返回第一张头像，没有头像时返回图标。
     */
    public String getIcon() {
        // With avatar ["a", "b"] and icon "c" the result is "a". With avatar null or an empty list
        // the result is "c", which may itself be null. Testing for null before isEmpty avoids a
        // NullPointerException when no list was set.
        return avatar == null || avatar.isEmpty() ? icon : avatar.get(0);
    }

    public int getId() {
        return id;
    }

    public int getIsBtMatch() {
        return isBtMatch;
    }

    public int getIsContact() {
        return isContact;
    }

    public int getIsMultiHandle() {
        return isMultiHandle;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public String getLogo() {
        return logo;
    }

    public String getMac() {
        return mac;
    }

    public List<String> getMatchAvatar() {
        return matchAvatar;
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

    public int getNum() {
        return num;
    }

    public String getProject() {
        return project;
    }

    public String getSpecification() {
        return specification;
    }

    public int getSupportProtocol() {
        return supportProtocol;
    }

    public int getSupportZhCommunity() {
        return supportZhCommunity;
    }

    public boolean isExpandHistory() {
        return expandHistory;
    }

    public void setAdvancedMacro(int advancedMacro) {
        this.advancedMacro = advancedMacro;
    }

    public void setAvatar(List<String> avatar) {
        this.avatar = avatar;
    }

    public void setBtName(String btName) {
        this.btName = btName;
    }

    public void setConnect(int connect) {
        this.connect = connect;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setExpandHistory(boolean expandHistory) {
        this.expandHistory = expandHistory;
    }

    public void setFirmware(Firmware firmware) {
        this.firmware = firmware;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setHandleInfo(HandleInfo handleInfo) {
        this.handleInfo = handleInfo;
    }

    public void setHistoryList(List<Firmware> historyList) {
        this.historyList = historyList;
    }

    /**
     * Because getIcon prefers avatar, a value set here shows through getIcon only while avatar is
     * null or empty.
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsBtMatch(int isBtMatch) {
        this.isBtMatch = isBtMatch;
    }

    public void setIsContact(int isContact) {
        this.isContact = isContact;
    }

    public void setIsMultiHandle(int isMultiHandle) {
        this.isMultiHandle = isMultiHandle;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMatchAvatar(List<String> matchAvatar) {
        this.matchAvatar = matchAvatar;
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

    public void setNum(int num) {
        this.num = num;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setSupportProtocol(int supportProtocol) {
        this.supportProtocol = supportProtocol;
    }

    public void setSupportZhCommunity(int supportZhCommunity) {
        this.supportZhCommunity = supportZhCommunity;
    }

    /**
     * 固件信息
     */
    private Firmware  firmware;

    /**
     * 手柄信息
     */
    private HandleInfo handleInfo;

    /**
     * 高级宏授权
     */
    private int       advancedMacro;
    /**
     * 是否支持中文社区
     */
    private int       supportZhCommunity;
    /**
     * isBtMatch and isContact are declared here but written between advancedMacro and
     * supportProtocol, so a field's declaration position says nothing about its parcel position.
     */
    private int       isBtMatch;
    private int       isContact;

    /**
     * Leaves every field at its Java default: ints 0, references null, expandHistory false.
     */
    public EquipmentDetail() {}

    /**
     * Reads fields in exactly the sequence writeToParcel writes them. A Parcel carries no field
     * names, so inserting, dropping or reordering a read without the matching write shifts every
     * later value.
     */
    public EquipmentDetail(Parcel in) {
        id = in.readInt();
        name = in.readString();
        btName = in.readString();
        specification = in.readString();
        logo = in.readString();
        project = in.readString();
        // createStringArrayList pairs with writeStringList, so a null list written on the other
        // side comes back as null, not as an empty list.
        avatar = in.createStringArrayList();
        matchBtName = in.readString();
        matchProject = in.readString();
        matchAvatar = in.createStringArrayList();
        // Five ints are read in a row here. Misplacing one of them raises no error; it only swaps
        // values between fields.
        isMultiHandle = in.readInt();
        advancedMacro = in.readInt();
        isBtMatch = in.readInt();
        isContact = in.readInt();
        supportProtocol = in.readInt();
        describe = in.readString();
        mac = in.readString();
        icon = in.readString();
        // Each nested object is read with its own class's loader so the Parcel can resolve the
        // class named in the data. A null written by writeParcelable reads back as null.
        handleInfo = in.readParcelable(HandleInfo.class.getClassLoader());
        firmware = in.readParcelable(Firmware.class.getClassLoader());
        connect = in.readInt();
        num = in.readInt();
        keyCode = in.readInt();
        flag = in.readInt();
        // Uses Firmware.CREATOR directly because writeTypedList stores no class name for each
        // element.
        historyList = in.createTypedArrayList(Firmware.CREATOR);
        // Booleans travel as a byte. writeToParcel writes 1 or 0, and any nonzero byte reads as
        // true.
        expandHistory = in.readByte() != 0;
        supportZhCommunity = in.readInt();
    }

    /**
     * Android calls this to rebuild instances from a Parcel and to allocate typed arrays of them.
     */
    public static final Creator<EquipmentDetail> CREATOR = new Creator<EquipmentDetail>() {
        @Override
        public EquipmentDetail createFromParcel(Parcel in) {
            return new EquipmentDetail(in);
        }

        @Override
        public EquipmentDetail[] newArray(int size) {
            return new EquipmentDetail[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the Parcel constructor field for field. flags is forwarded only to the
        // nested handleInfo and firmware.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(btName);
        dest.writeString(specification);
        dest.writeString(logo);
        dest.writeString(project);
        dest.writeStringList(avatar);
        dest.writeString(matchBtName);
        dest.writeString(matchProject);
        dest.writeStringList(matchAvatar);
        dest.writeInt(isMultiHandle);
        dest.writeInt(advancedMacro);
        dest.writeInt(isBtMatch);
        dest.writeInt(isContact);
        dest.writeInt(supportProtocol);
        dest.writeString(describe);
        dest.writeString(mac);
        dest.writeString(icon);
        dest.writeParcelable(handleInfo, flags);
        dest.writeParcelable(firmware, flags);
        dest.writeInt(connect);
        dest.writeInt(num);
        dest.writeInt(keyCode);
        dest.writeInt(flag);
        dest.writeTypedList(historyList);
        dest.writeByte((byte) (expandHistory ? 1 : 0));
        dest.writeInt(supportZhCommunity);
    }
}
