/*
 * Holds one int level, fixed at construction and stored without any range check.
 */
package unnamed;

/** The battery level (0..100) of one earbud or of the case. */
public class SidePower {
    private final int powerLevel;

    public SidePower(int powerLevel) {
        this.powerLevel = powerLevel;
    }

    public int getPowerLevel() {
        return powerLevel;
    }
}
