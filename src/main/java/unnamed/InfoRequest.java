/*
 * Builds an info request whose payload is one byte per requested item type, in the order each was
 * first requested. The constructor takes the initial types, and requireAncGain and
 * requireTransparencyGain add the two gain types and return this for chaining. getPayload reads
 * the set at call time.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Asks the earbuds for items of their state. They answer with each item as type, length, value:
 * name (UTF-8), power (left, right, case; 0xFF = not reported), ANC mode, EQ (mode, then one
 * signed gain per band), key settings (key, function pairs), feature version, product (custom pid and vid, two bytes
 * each), ANC gain and
 * transparency gain.
 */
public class InfoRequest extends DeviceRequest {
    public static final byte INFO_NAME = 1;
    public static final byte INFO_POWER = 2;
    public static final byte INFO_ANC_MODE = 3;
    public static final byte INFO_EQ = 4;
    public static final byte INFO_KEY_SETTINGS = 5;
    public static final byte INFO_FEATURE_VERSION = 6;
    public static final byte INFO_PRODUCT = 7;
    public static final byte INFO_ANC_GAIN = 19;
    public static final byte INFO_TRANSPARENCY_GAIN = 20;

    /**
     * A LinkedHashSet drops duplicates and keeps first-insertion order, so new
     * InfoRequest(INFO_NAME, INFO_POWER, INFO_NAME) gives the payload 1, 2.
     */
    private final Set<Byte> types = new LinkedHashSet<>();

    public InfoRequest(byte... types) {
        // null goes to the superclass as the payload; getPayload is overridden to build the
        // payload from types instead.
        super(CMD_INFO, null);
        for (byte type : types) {
            this.types.add(type);
        }
    }

    public InfoRequest requireAncGain() {
        types.add(INFO_ANC_GAIN);
        return this;
    }

    public InfoRequest requireTransparencyGain() {
        types.add(INFO_TRANSPARENCY_GAIN);
        return this;
    }

    @Override
    public byte[] getPayload() {
        // With no types the payload is an empty array, not null.
        byte[] payload = new byte[types.size()];
        int i = 0;
        for (byte type : types) {
            payload[i++] = type;
        }
        return payload;
    }
}
