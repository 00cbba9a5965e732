/*
 * Read-only model with no setters; reflection-based mapping fills it, and any field missing from
 * the data stays 0 or null.
 */
package com.velratia.sunalone.entity.sleep;

/**
 * One banner slide: the track it plays and the picture it shows.
 */
public class SleepBannerBean {
    private int id;
    private String imageUrl;
    private String musicUrl;

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMusicUrl() {
        return musicUrl;
    }
}
