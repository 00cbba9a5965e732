/*
 * Holds battery levels for the left and right earbud and the charging box, with a type value
 * telling device families apart. Every value is 0 until its setter is called, and the setters take
 * any int without checks.
 */
package unnamed;

/**
 * Battery levels of earbuds in percent; the type names the device family (2 = second family).
 */
public class BatteryInfo {
    private int type;
    private int leftBattery;
    private int rightBattery;
    private int boxBattery;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLeftBattery() {
        return leftBattery;
    }

    public void setLeftBattery(int leftBattery) {
        this.leftBattery = leftBattery;
    }

    public int getRightBattery() {
        return rightBattery;
    }

    public void setRightBattery(int rightBattery) {
        this.rightBattery = rightBattery;
    }

    public int getBoxBattery() {
        return boxBattery;
    }

    public void setBoxBattery(int boxBattery) {
        this.boxBattery = boxBattery;
    }
}
