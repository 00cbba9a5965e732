/*
 * A mutable event object carrying only the requested page type.
 */
package unnamed;

/**
 * A request to open a player page; type 2 opens the sleep page (SleepMusicActivity).
 */
public class PlayerOpenEvent {
    public int type;
}
