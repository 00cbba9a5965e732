/*
 * Immutable snapshot of the earbuds' reported EQ, holding the mode byte and the gain array exactly
 * as passed in.
 */
package unnamed;

/** The EQ the earbuds report: a preset mode and one signed gain per band. */
public class EqSetting {
    private final byte mode;
    private final byte[] gains;

    public EqSetting(byte mode, byte[] gains) {
        this.mode = mode;
        this.gains = gains;
    }

    public byte getMode() {
        return mode;
    }

    public byte[] getGains() {
        return gains;
    }
}
