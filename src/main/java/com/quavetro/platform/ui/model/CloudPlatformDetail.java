package com.quavetro.platform.ui.model;

/**
 * Detail of a cloud game platform from game/platform/app/detail; url is opened in the browser.
 */
public class CloudPlatformDetail {
    private String url;

    public String getUrl() {
        return url;
    }
}
