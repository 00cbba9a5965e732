/*
 * Carries a tab position in a public, mutable field set at construction.
 */
package unnamed;

/**
 * Asks the main screen to show the tab at position (0 home, 1 AI tools, 2 sleep, 3 mine).
 */
public class SwitchTabEvent {
    public int position;

    public SwitchTabEvent(int position) {
        this.position = position;
    }
}
