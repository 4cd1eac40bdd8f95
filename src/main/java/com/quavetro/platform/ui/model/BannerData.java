/*
 * Plain holder for a carousel string and two ints, with no Parcel support. getCarouselUrl and
 * setCarouselUrl read and write the field named carousel.
 */
package com.quavetro.platform.ui.model;

public class BannerData {
    private String carousel;
    private int id;
    private int resourceId;

    public String getCarouselUrl() {
        return carousel;
    }

    public int getId() {
        return id;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setCarouselUrl(String carousel) {
        this.carousel = carousel;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public BannerData() {
        super();
    }

    /**
     * Sets only the carousel string; id and resourceId stay at 0.
     */
    public BannerData(String carousel) {
        super();
        this.carousel = carousel;
    }
}
