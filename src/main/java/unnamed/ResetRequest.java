/*
 * Builds the reset command with an empty payload.
 */
package unnamed;

/** Restores the earbuds' factory settings. */
public class ResetRequest extends DeviceRequest {
    public ResetRequest() {
        super(CMD_RESET, new byte[0]);
    }
}
