package com.quavetro.platform.ui.model;

/**
 * A cloud game platform from game/platform/app/list; id asks for its detail.
 */
public class CloudPlatformData {
    private int id;
    private String name;
    private String avatar;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
