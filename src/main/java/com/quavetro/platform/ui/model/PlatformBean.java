package com.quavetro.platform.ui.model;

/**
 * One platform a game can be started from: its name and icon (avatar, a path on the OSS host)
 * for the platform picker, and url, the link that starts the game there.
 */
public class PlatformBean {
    private String name;
    private String avatar;
    private String url;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUrl() {
        return url;
    }
}
