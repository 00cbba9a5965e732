/*
 * Builds a device command of type CMD_ANC_MODE whose payload is the single mode byte.
 */
package unnamed;

/** Sets noise control: 0 off, 1 noise cancelling, 2 transparency. */
public class AncModeRequest extends DeviceRequest {
    public AncModeRequest(byte mode) {
        super(CMD_ANC_MODE, new byte[]{mode});
    }
}
