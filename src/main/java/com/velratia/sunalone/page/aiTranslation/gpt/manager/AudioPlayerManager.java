/*
 * A lazily created, process-wide singleton that holds at most one MediaPlayer. getInstance and
 * audioStopMusic are both synchronized, so every thread gets the same instance and only one stop
 * runs at a time.
 */
package com.velratia.sunalone.page.aiTranslation.gpt.manager;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * The player of the AI pages' spoken answers, apart from the sleep music. The sleep and AI pages
 * stop it when they come to the front, so the two never sound together. No page of this app
 * plays an answer through it yet, so until one does there is nothing to stop.
 */
public class AudioPlayerManager {
    private static AudioPlayerManager instance;
    private MediaPlayer player;

    public static synchronized AudioPlayerManager getInstance() {
        if (instance == null) {
            instance = new AudioPlayerManager();
        }
        return instance;
    }

    /**
     * Calls stop only while the player is playing, then always releases it and clears the field,
     * so repeat calls do nothing.
     */
    public synchronized void audioStopMusic(Context context) {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
    }
}
