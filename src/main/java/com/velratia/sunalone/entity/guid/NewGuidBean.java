/*
 * An immutable description of one guide page, fixed by the constructor and read through getters;
 * its strings are resource names, not resolved text.
 */
package com.velratia.sunalone.entity.guid;

/**
 * One page of the new-user guide. Every text field is a resource name: video and nightVideo name
 * raw videos, image a drawable GIF, text, method and jump strings. A null name shows nothing.
 */
public class NewGuidBean {
    /**
     * The same id TabNameMode carries, which matches a guide page to its feature screen or pairing
     * action.
     */
    private final int id;
    private final String video;
    /**
     * A separate video name for night mode, so it and video can each be null on their own.
     */
    private final String nightVideo;
    private final String image;
    private final String text;
    private final String method;
    private final String jump;

    /**
     * Stores every argument as given, without checks; pass null for any part the page does not
     * show.
     */
    public NewGuidBean(int id, String video, String nightVideo, String image, String text, String method, String jump) {
        this.id = id;
        this.video = video;
        this.nightVideo = nightVideo;
        this.image = image;
        this.text = text;
        this.method = method;
        this.jump = jump;
    }

    public int getId() {
        return id;
    }

    public String getVideo() {
        return video;
    }

    public String getNightVideo() {
        return nightVideo;
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public String getMethod() {
        return method;
    }

    public String getJump() {
        return jump;
    }
}
