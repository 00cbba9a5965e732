package unnamed;

/** Sets the function of one earbud's key (1 = left, 2 = right; functions 0..9 as the home page lists them). */
public class KeyRequest extends DeviceRequest {
    public KeyRequest(int key, int function) {
        // Both values are narrowed to single bytes, so only their low eight bits are sent; 256
        // would go out as 0.
        super(CMD_KEY, new byte[]{(byte) key, (byte) function});
    }
}
