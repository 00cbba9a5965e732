/*
 * A read-only description of one ad, set by reflection: an id, the slot number as in AdConfigData,
 * a title, and the image and link addresses.
 */
package com.velratia.sunalone.entity.adconfig;

/**
 * The ad shown in one slot: its picture and the page a tap opens.
 */
public class AdConfigInfoBean {
    private int id;
    private int position;
    private String title;
    private String imageUrl;
    private String linkUrl;

    public int getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
