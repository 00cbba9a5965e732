/*
 * Pairs each login-gated feature with an int code and the screen to open. The code goes along with
 * the login page, and getActivityClassByCode turns it back into a class.
 */
package com.velratia.sunalone.entity;

import com.velratia.sunalone.page.aiTranslation.ChatGptAiActivity;
import com.velratia.sunalone.page.aiTranslation.trans.FreedomTalkActivity;
import com.velratia.sunalone.page.aiTranslation.trans.TransAiActivity;
import com.velratia.sunalone.page.aiTranslation.trans.TransChatFreelyActivity;
import com.velratia.sunalone.page.aiTranslation.trans.TransTwoEarAiActivity;
import com.velratia.sunalone.page.aiTranslation.voicenotes.VoiceNoteActivity;

/**
 * The AI and translation features that can send the user to log in; the code travels with the
 * login page so that it opens the feature afterwards. Code 0 is none.
 */
public enum LoginSkipMode {
    /**
     * The codes are unique and start at 1, which leaves 0 free to mean no feature.
     */
    AI_DIALOG(1, ChatGptAiActivity.class),
    FREEDOM_TALK(2, FreedomTalkActivity.class),
    TRANSLATOR(3, TransChatFreelyActivity.class),
    PHONE_HEADSET(4, TransAiActivity.class),
    DUAL_EAR(5, TransTwoEarAiActivity.class),
    VOICE_NOTE(6, VoiceNoteActivity.class);

    private final int code;
    /**
     * Read only by getActivityClassByCode; there is no getter for a single constant.
     */
    private final Class<?> activityClass;

    LoginSkipMode(int code, Class<?> activityClass) {
        this.code = code;
        this.activityClass = activityClass;
    }

    public int getCode() {
        return code;
    }

    /**
     * The feature's screen, or null for an unknown code.
     */
    public static Class<?> getActivityClassByCode(int code) {
        // A linear scan of values() in declaration order. For example, code 4 returns
        // TransAiActivity, while 0 or 7 finds no match and returns null.
        for (LoginSkipMode mode : values()) {
            if (mode.code == code) {
                return mode.activityClass;
            }
        }
        return null;
    }
}
