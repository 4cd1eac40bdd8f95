package com.quavetro.platform.ui.model;

import java.util.List;

/**
 * A game from the game API. type 1 and 2 are told apart by the screens (2 is another app);
 * platformList holds where it can be started, carouselUrl the pictures of its detail page.
 */
public class GameInfo {
    private int id;
    private String name;
    private String logo;
    private String url;
    private int type;
    private String background;
    private String describe;
    private String synopsis;
    private List<String> carouselUrl;
    private List<PlatformBean> platformList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public String getBackground() {
        return background;
    }

    public String getDescribe() {
        return describe;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public List<String> getCarouselUrl() {
        return carouselUrl;
    }

    public List<PlatformBean> getPlatformList() {
        return platformList;
    }
}
