/*
 * Immutable holder of the left, right and case battery levels from one power report.
 */
package unnamed;

/** Battery levels the earbuds reported; a side they did not report is null. */
public class DevicePower {
    /**
     * DeviceRepository sets a side to null when the earbuds send 0xFF for it, so readers check for
     * null before use.
     */
    private final SidePower leftSidePower;
    private final SidePower rightSidePower;
    private final SidePower casePower;

    public DevicePower(SidePower leftSidePower, SidePower rightSidePower, SidePower casePower) {
        this.leftSidePower = leftSidePower;
        this.rightSidePower = rightSidePower;
        this.casePower = casePower;
    }

    public SidePower getLeftSidePower() {
        return leftSidePower;
    }

    public SidePower getRightSidePower() {
        return rightSidePower;
    }

    public SidePower getCasePower() {
        return casePower;
    }
}
