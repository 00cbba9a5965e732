/*
 * Packs an EQ mode and its gains into one CMD_EQ DeviceRequest.
 */
package unnamed;

/** Builds EQ requests for second-family earbuds. */
public class EqRequests {

    /** Sets a preset mode with its gains, one signed byte per band (mode 20 = custom). */
    public static DeviceRequest PresetEqRequest(byte mode, byte[] gains) {
        // Mode first, then the gains: eight bands give a nine-byte payload, [mode, g1..g8].
        byte[] payload = new byte[gains.length + 1];
        payload[0] = mode;
        System.arraycopy(gains, 0, payload, 1, gains.length);
        return new DeviceRequest(DeviceRequest.CMD_EQ, payload);
    }
}
