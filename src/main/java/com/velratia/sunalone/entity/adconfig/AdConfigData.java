/*
 * Read-only limits for one ad slot, set by reflection and read through getters; an unset field
 * reads false or 0.
 */
package com.velratia.sunalone.entity.adconfig;

/**
 * The limits of one interstitial ad slot (3 product page, 4 sleep pages, 5 mine tab): whether it
 * is on, how often a day it may show, and the least time between two showings.
 */
public class AdConfigData {
    private int position;
    private boolean enable;
    private int dayMaxCount;
    /**
     * Stored in minutes, so a comparison with a millisecond clock must convert it; 5 minutes is
     * 300000 ms.
     */
    private int intervalMinutes;

    public int getPosition() {
        return position;
    }

    public boolean isEnable() {
        return enable;
    }

    public int getDayMaxCount() {
        return dayMaxCount;
    }

    public int getIntervalMinutes() {
        return intervalMinutes;
    }
}
