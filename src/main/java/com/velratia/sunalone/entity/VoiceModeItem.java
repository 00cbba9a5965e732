/*
 * Maps a noise mode number to its label, description and icon through three static lookups. It
 * also serves as a mutable list item that holds those values for one mode.
 */
package com.velratia.sunalone.entity;

import android.content.Context;

import com.velratia.sunalone.R;

/**
 * A noise control mode as the home page shows it: 0 off, 1 noise cancelling, 2 transparency.
 */
public class VoiceModeItem {
    /**
     * The setters store whatever they are given, and nothing keeps name, resource and desc in step
     * with mode. After setMode the other fields must be refreshed from the static lookups.
     */
    private int mode;
    private String name;
    /**
     * A drawable resource id, as returned by getVoiceModeResource.
     */
    private int resource;
    private String desc;

    public static String getVoiceModeName(Context context, int mode) {
        // Modes 1 and 2 have their own labels. Any other value, 0 or an unknown mode such as 5,
        // falls to the off label.
        switch (mode) {
            case 1:
                return context.getString(R.string.noise_mode_denoise);
            case 2:
                return context.getString(R.string.noise_mode_transparent);
            default:
                return context.getString(R.string.noise_mode_close);
        }
    }

    public static String getVoiceModeDesc(Context context, int mode) {
        // Uses the same fallback as the name: any mode other than 1 or 2 gets the off description.
        switch (mode) {
            case 1:
                return context.getString(R.string.noise_mode_desc_denoise);
            case 2:
                return context.getString(R.string.noise_mode_desc_transparent);
            default:
                return context.getString(R.string.noise_mode_desc_close);
        }
    }

    public static int getVoiceModeResource(int mode, boolean selected) {
        // Picks one of six drawables. For example, mode 2 with selected true gives
        // ic_anc_trans_checked, and mode 9 with selected false falls to ic_anc_off_unchecked.
        switch (mode) {
            case 1:
                return selected ? R.drawable.ic_anc_on_checked : R.drawable.ic_anc_on_unchecked;
            case 2:
                return selected ? R.drawable.ic_anc_trans_checked : R.drawable.ic_anc_trans_unchecked;
            default:
                return selected ? R.drawable.ic_anc_off_checked : R.drawable.ic_anc_off_unchecked;
        }
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResource() {
        return resource;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
