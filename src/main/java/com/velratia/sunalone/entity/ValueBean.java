/*
 * A read-only entry set by reflection: an int value paired with a TitleBean that holds a zh and an
 * en string. The getters return 0 or null for a field that was never set.
 */
package com.velratia.sunalone.entity;

/**
 * One entry of a device configuration list: its value and its title in Chinese and English.
 */
public class ValueBean {
    private int value;
    private TitleBean title;

    public int getValue() {
        return value;
    }

    public TitleBean getTitle() {
        return title;
    }

    /**
     * Holds both languages at once; choosing between zh and en is left to the reader.
     */
    public static class TitleBean {
        private String zh;
        private String en;

        public String getZh() {
            return zh;
        }

        public String getEn() {
            return en;
        }
    }
}
