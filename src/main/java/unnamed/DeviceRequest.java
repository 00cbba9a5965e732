/*
 * Carries one command byte and its payload bytes for a request to the earbuds; the constants are
 * the command codes.
 */
package unnamed;

/**
 * One request frame to second-family earbuds: a command and its payload. The earbuds answer each
 * request with a status (0 = done) and, for queries, the requested items.
 */
public class DeviceRequest {
    public static final byte CMD_INFO = 1;
    public static final byte CMD_ANC_MODE = 2;
    public static final byte CMD_RENAME = 3;
    public static final byte CMD_RESET = 4;
    public static final byte CMD_UNBIND = 5;
    public static final byte CMD_EQ = 6;
    public static final byte CMD_KEY = 7;

    private final byte command;
    /**
     * The payload array is kept as passed rather than copied, so later changes made by the caller
     * show through.
     */
    private final byte[] payload;

    public DeviceRequest(byte command, byte[] payload) {
        this.command = command;
        this.payload = payload;
    }

    public byte getCommand() {
        return command;
    }

    public byte[] getPayload() {
        return payload;
    }
}
