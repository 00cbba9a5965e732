/*
 * A plain mutable track model: every field has a getter and a setter, so a mapper can fill it or
 * code can build and edit it by hand. Unset fields stay 0 for the id and null for the strings, and
 * the setters accept any value without checks.
 */
package com.velratia.sunalone.entity.sleep;

/**
 * One sleep track: its id, name, audio address and cover image.
 */
public class SleepListBean {
    private int id;
    private String name;
    private String musicUrl;
    private String imageUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
