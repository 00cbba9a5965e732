/*
 * Immutable pair of a curve name and its per-band gains; EqViewModel stores these by name as JSON.
 */
package unnamed;

/**
 * A named EQ curve of the second family's earbuds.
 */
public class EqPresetItem {
    private final String name;
    private final byte[] gains;

    public EqPresetItem(String name, byte[] gains) {
        this.name = name;
        this.gains = gains;
    }

    public String getName() {
        return name;
    }

    public byte[] getGains() {
        return gains;
    }
}
