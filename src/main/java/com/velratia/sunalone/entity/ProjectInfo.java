/*
 * Read-only product settings with no setters or constructor, so its fields are set by reflection.
 * Any field left unset reads false, 0 or null: a missing support flag turns its feature off, and a
 * missing exceptionCode reads 0 and blocks nothing.
 */
package com.velratia.sunalone.entity;

import com.velratia.sunalone.entity.eq.EqConfigBean;

/**
 * The server's configuration of one product ("pid-uid"): which AI and translation features it
 * offers, its home-page features, EQ set-up, picture, and the kill switch (a non-zero
 * exceptionCode blocks the AI and translation entries with exceptionMsg).
 */
public class ProjectInfo {
    /**
     * Six separate flags cover the AI and translation features, and none of them implies another.
     */
    private boolean supportTranslation;
    private boolean supportAi;
    private boolean supportVoiceNote;
    private boolean supportDoubleHeadset;
    private boolean supportSimultaneousInterpretation;
    private boolean supportHeadsetMobile;
    private int projectType;
    private boolean useDeviceEq;
    private int equalizerModelNum;
    private boolean showCustomEq;
    /**
     * Zero means no block; any other value, positive or negative, blocks the entries.
     */
    private int exceptionCode;
    private String exceptionMsg;
    private boolean supportMall;
    private boolean supportKeySetting;
    private boolean supportEqualizer;
    private boolean supportEditName;
    private int headphonesNum;
    private int powerNum;
    /**
     * Null when the configuration carries no EQ set-up.
     */
    private EqConfigBean eqConfig;
    private String imageUrl;
    private String equalizer;

    public boolean isSupportTranslation() {
        return supportTranslation;
    }

    public boolean isSupportAi() {
        return supportAi;
    }

    public boolean isSupportVoiceNote() {
        return supportVoiceNote;
    }

    public boolean isSupportDoubleHeadset() {
        return supportDoubleHeadset;
    }

    public boolean isSupportSimultaneousInterpretation() {
        return supportSimultaneousInterpretation;
    }

    public boolean isSupportHeadsetMobile() {
        return supportHeadsetMobile;
    }

    public int getProjectType() {
        return projectType;
    }

    public boolean isUseDeviceEq() {
        return useDeviceEq;
    }

    public int getEqualizerModelNum() {
        return equalizerModelNum;
    }

    public boolean isShowCustomEq() {
        return showCustomEq;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }

    public String getExceptionMsg() {
        return exceptionMsg;
    }

    public boolean isSupportMall() {
        return supportMall;
    }

    public boolean isSupportKeySetting() {
        return supportKeySetting;
    }

    public boolean isSupportEqualizer() {
        return supportEqualizer;
    }

    public boolean isSupportEditName() {
        return supportEditName;
    }

    public int getHeadphonesNum() {
        return headphonesNum;
    }

    public int getPowerNum() {
        return powerNum;
    }

    public EqConfigBean getEqConfig() {
        return eqConfig;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * The address of the product's EQ file; empty when it has none.
     */
    public String getEqualizer() {
        // Reads null rather than "" when the field was never set, so a caller should test for
        // both.
        return equalizer;
    }
}
