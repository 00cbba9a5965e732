/*
 * A mutable holder that the favourites read fills field by field; id is an int here although the
 * table stores it as text.
 */
package com.velratia.sunalone.entity;

/**
 * A favourite sleep track as the local database keeps it.
 */
public class MusicBean {
    /**
     * Filled by parsing the stored text id.
     */
    private int id;
    private String name;
    private String downloadUrl;
    private String imgUrl;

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

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
