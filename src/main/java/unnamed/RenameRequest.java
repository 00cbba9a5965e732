/*
 * Sends the name's UTF-8 bytes as the payload. A null name throws at construction.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/** Renames the earbuds; the name goes as UTF-8. */
public class RenameRequest extends DeviceRequest {
    public RenameRequest(String name) {
        super(CMD_RENAME, name.getBytes(StandardCharsets.UTF_8));
    }
}
