/*
 * An info query that passes its one item type on to InfoRequest.
 */
package unnamed;

/** Asks the earbuds to report one setting, named by its item type (4 = EQ). */
public class DeviceModeRequest extends InfoRequest {
    public DeviceModeRequest(byte mode) {
        super(mode);
    }
}
