/*
 * Holds a signed-in account's profile: a numeric id, two token strings, ten int codes and flags,
 * contact and display strings, login and registration date strings, a country code and a nested
 * UserVipExpired record. The object is either built empty and filled through setters, or rebuilt
 * from a Parcel by CREATOR. writeToParcel and the Parcel constructor move all twenty-three fields
 * in one fixed order: id and the two tokens, then the ten ints, then eight strings, then the
 * nested record, with countryCode last. The two methods must stay in step because Parcel reads are
 * positional.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {

    private int id;

    private String token;

    private String dbToken;

    /**
     * isSigning, isLocal and isExternal are ints rather than booleans and go through the parcel
     * with writeInt, so any value, not only 0 or 1, survives unchanged.
     */
    private int isSigning;

    private int isLocal;

    private int isExternal;

    private int identityFlag;

    private int terminal;

    private int registryPlatform;

    private int firstPlatform;

    private int type;

    private int state;

    private int sex;

    private String phone;

    private String email;

    private String username;

    private String nickname;

    private String avatar;

    /**
     * lastDate and registDate are kept as raw strings, and nothing here parses or checks them.
     */
    private String lastDate;

    private String lastIP;

    private String registDate;

    private String countryCode;

    /**
     * Parceled with writeParcelable, so it may be null. It sits before countryCode in the parcel
     * even though countryCode is declared first.
     */
    private UserVipExpired userVipExpired;

    /**
     * Leaves every int at 0 and every string and the nested record null until setters fill them.
     */
    public UserInfo() {
    }

    /**
     * Each read must match writeToParcel one for one. An extra or missing read shifts every later
     * field onto the wrong bytes.
     */
    public UserInfo(Parcel in) {
        id = in.readInt();
        token = in.readString();
        dbToken = in.readString();
        isSigning = in.readInt();
        isLocal = in.readInt();
        isExternal = in.readInt();
        identityFlag = in.readInt();
        terminal = in.readInt();
        registryPlatform = in.readInt();
        firstPlatform = in.readInt();
        type = in.readInt();
        state = in.readInt();
        sex = in.readInt();
        phone = in.readString();
        email = in.readString();
        username = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        lastDate = in.readString();
        lastIP = in.readString();
        registDate = in.readString();
        // readParcelable reads the class name first and loads it with UserVipExpired's class
        // loader. A null written by writeParcelable comes back as null.
        userVipExpired = in.readParcelable(UserVipExpired.class.getClassLoader());
        // Read last because writeToParcel writes countryCode after the nested record.
        countryCode = in.readString();
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDbToken() {
        return dbToken;
    }

    public String getEmail() {
        return email;
    }

    public int getFirstPlatform() {
        return firstPlatform;
    }

    public int getId() {
        return id;
    }

    public int getIdentityFlag() {
        return identityFlag;
    }

    public int getIsExternal() {
        return isExternal;
    }

    public int getIsLocal() {
        return isLocal;
    }

    public int getIsSigning() {
        return isSigning;
    }

    public String getLastDate() {
        return lastDate;
    }

    public String getLastIP() {
        return lastIP;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getRegistDate() {
        return registDate;
    }

    public int getRegistryPlatform() {
        return registryPlatform;
    }

    public int getSex() {
        return sex;
    }

    public int getState() {
        return state;
    }

    public int getTerminal() {
        return terminal;
    }

    public String getToken() {
        return token;
    }

    public int getType() {
        return type;
    }

    public UserVipExpired getUserVipExpired() {
        return userVipExpired;
    }

    public String getUsername() {
        return username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDbToken(String dbToken) {
        this.dbToken = dbToken;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstPlatform(int firstPlatform) {
        this.firstPlatform = firstPlatform;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdentityFlag(int identityFlag) {
        this.identityFlag = identityFlag;
    }

    public void setIsExternal(int external) {
        isExternal = external;
    }

    public void setIsLocal(int local) {
        isLocal = local;
    }

    public void setIsSigning(int signing) {
        isSigning = signing;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public void setLastIP(String lastIP) {
        this.lastIP = lastIP;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRegistDate(String registDate) {
        this.registDate = registDate;
    }

    public void setRegistryPlatform(int registryPlatform) {
        this.registryPlatform = registryPlatform;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTerminal(int terminal) {
        this.terminal = terminal;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserVipExpired(UserVipExpired userVipExpired) {
        this.userVipExpired = userVipExpired;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    /**
     * Returns 0 because no field written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(token);
        dest.writeString(dbToken);
        dest.writeInt(isSigning);
        dest.writeInt(isLocal);
        dest.writeInt(isExternal);
        dest.writeInt(identityFlag);
        dest.writeInt(terminal);
        dest.writeInt(registryPlatform);
        dest.writeInt(firstPlatform);
        dest.writeInt(type);
        dest.writeInt(state);
        dest.writeInt(sex);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(username);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(lastDate);
        dest.writeString(lastIP);
        dest.writeString(registDate);
        // Passes flags through so the nested record is written with the same flags as this object.
        dest.writeParcelable(userVipExpired, flags);
        dest.writeString(countryCode);
    }
}
