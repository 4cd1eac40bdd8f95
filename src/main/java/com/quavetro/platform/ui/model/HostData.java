/*
 * Holds a host entry: the constructor sets an id, a name and a local avatar int, while the avatar
 * string, package name and stream software start null until their setters run. It is not
 * Parcelable, so it moves between components only as a plain object reference.
 */
package com.quavetro.platform.ui.model;

public class HostData {

    private int id;

    private String name;

    private String avatar;

    /**
     * An int kept separately from the String avatar, and the only avatar value the constructor
     * fills.
     */
    private int locAvatar;

    private String packageName;
    private String streamSoftware;

    public HostData(int id, String name, int locAvatar) {
        this.id = id;
        this.name = name;
        this.locAvatar = locAvatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getId() {
        return id;
    }

    public int getLocAvatar() {
        return locAvatar;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getStreamSoftware() {
        return streamSoftware;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocAvatar(int locAvatar) {
        this.locAvatar = locAvatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setStreamSoftware(String streamSoftware) {
        this.streamSoftware = streamSoftware;
    }
}
