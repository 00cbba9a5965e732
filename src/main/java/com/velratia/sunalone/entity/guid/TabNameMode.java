/*
 * Lists each guide page with its guide id, a string resource for its title, and what a tap on it
 * does. Each page has either an intent action string (the Bluetooth settings screen, for the two
 * pairing pages) or an activity class (for the feature pages), and none has both. getTabNameModes
 * turns a map of enabled flags into the array of pages to show.
 */
package com.velratia.sunalone.entity.guid;

import android.provider.Settings;

import com.velratia.sunalone.R;
import com.velratia.sunalone.page.aiTranslation.ChatGptAiActivity;
import com.velratia.sunalone.page.aiTranslation.trans.FreedomTalkActivity;
import com.velratia.sunalone.page.aiTranslation.trans.TransAiActivity;
import com.velratia.sunalone.page.aiTranslation.trans.TransChatFreelyActivity;
import com.velratia.sunalone.page.aiTranslation.trans.TransTwoEarAiActivity;
import com.velratia.sunalone.page.aiTranslation.voicenotes.VoiceNoteActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The pages of the new-user guide. The id is the guide data's id (GuidePresenter); a pairing page
 * has the Bluetooth settings as its action, the others open their feature's screen.
 */
public enum TabNameMode {
    /**
     * The pairing pages have a null activityClass, so a reader must test action before opening a
     * screen.
     */
    EARPHONE_PAIR(1, R.string.earphone_pair, Settings.ACTION_BLUETOOTH_SETTINGS, null),
    AI_DIALOG(2, R.string.ai_chat_title, null, ChatGptAiActivity.class),
    FREEDOM_TALK(3, R.string.tab_free_talk, null, FreedomTalkActivity.class),
    TRANSLATOR(4, R.string.tab_translator, null, TransChatFreelyActivity.class),
    PHONE_HEADSET(5, R.string.tab_phone_headset, null, TransAiActivity.class),
    /**
     * Opens the same screen as PHONE_HEADSET; only its id and title differ.
     */
    GLASSES_HEADSET(6, R.string.tab_glasses_headset, null, TransAiActivity.class),
    DUAL_EAR(7, R.string.tab_dual_ear, null, TransTwoEarAiActivity.class),
    VOICE_NOTE(8, R.string.tab_voice_note, null, VoiceNoteActivity.class),
    GLASSES_PAIR(9, R.string.glasses_pair, Settings.ACTION_BLUETOOTH_SETTINGS, null);

    private final int id;
    /**
     * A string resource id, not text; it must be resolved with getString.
     */
    private final int description;
    /**
     * An Intent action string, or null for the feature pages.
     */
    private final String action;
    private final Class<?> activityClass;

    TabNameMode(int id, int description, String action, Class<?> activityClass) {
        this.id = id;
        this.description = description;
        this.action = action;
        this.activityClass = activityClass;
    }

    public int getId() {
        return id;
    }

    public int getDescription() {
        return description;
    }

    public String getAction() {
        return action;
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }

    /**
     * The modes whose value is true, in the map's order.
     */
    public static TabNameMode[] getTabNameModes(Map<TabNameMode, Boolean> map) {
        // The output follows the map's iteration order: an EnumMap gives declaration order, a
        // LinkedHashMap gives insertion order, and a HashMap gives no fixed order. For example,
        // {AI_DIALOG=true, TRANSLATOR=false, VOICE_NOTE=true} gives [AI_DIALOG, VOICE_NOTE].
        List<TabNameMode> modes = new ArrayList<>();
        for (Map.Entry<TabNameMode, Boolean> entry : map.entrySet()) {
            // Unboxing a null value throws NullPointerException, so every key needs true or false.
            if (entry.getValue()) {
                modes.add(entry.getKey());
            }
        }
        // An empty or all-false map gives an empty array, not null.
        return modes.toArray(new TabNameMode[0]);
    }
}
