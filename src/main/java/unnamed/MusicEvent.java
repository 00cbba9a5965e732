/*
 * A plain mutable holder published through NotificationCenter. MusicPlayer fills only type,
 * musicId, musicUrl and duration, leaving musicName, iconUrl and position at their defaults.
 */
package unnamed;

/**
 * The "now playing" event of the sleep music. type 1: the track below is the current one (the
 * player page publishes it; the mini-players show it); type 0: playback paused; type 2: a track
 * started, duration in ms (both from MusicPlayer).
 */
public class MusicEvent {
    public int type;
    public String musicId;
    public String musicName;
    public String musicUrl;
    public String iconUrl;
    public int position;
    public int duration;
}
