/*
 * Builds a CMD_UNBIND request whose payload is a zero-length array.
 */
package unnamed;

/** Makes the earbuds forget this phone; they drop the link after answering. */
public class UnbindRequest extends DeviceRequest {
    public UnbindRequest() {
        super(CMD_UNBIND, new byte[0]);
    }
}
