/*
 * Collects the BLE service and characteristic UUIDs used to talk to the box, a name lookup for
 * command bytes used in logging, and a builder for outgoing frames. Every frame starts with two
 * 0x88 bytes, followed by command, operation, payload length and payload.
 */
package unnamed;

import java.util.UUID;

/**
 * The box devices' GATT service: one characteristic the app writes its frames to, one that notifies
 * the replies (enabled through the standard client configuration descriptor), and the command
 * names of frames `88 88 CMD OP LEN PAYLOAD` for the log.
 */
public class BleProtocol {
    public static final UUID SERVICE_UUID = UUID.fromString("0000ff10-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_CHARACTERISTIC_UUID = UUID.fromString("0000ff11-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_CHARACTERISTIC_UUID = UUID.fromString("0000ff12-0000-1000-8000-00805f9b34fb");
    public static final UUID CLIENT_CONFIG_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public static String getDataType(byte cmd) {
        switch (cmd) {
            case 0x01: return "battery";
            case 0x02: return "eq";
            case 0x03: return "anc support";
            case 0x04: return "anc";
            case 0x05: return "key setting";
            case 0x06: return "set eq";
            case 0x07: return "set anc";
            case 0x08: return "set key";
            case 0x09: return "rename";
            case 0x0A: return "search";
            case 0x0B: return "volume";
            case 0x0C: return "set volume";
            case 0x0D: return "sleep music mode";
            case 0x0E: return "device status";
            case 0x0F: return "connect status";
            case 0x10: return "name";
            case 0x11: return "reset";
            case 0x15: case 0x17: return "max payload";
            case 0x1B: return "spatial audio";
            case 0x1C: return "set spatial audio";
            // Two command bytes share the max payload name, and any other byte is printed masked
            // with 0xFF so it reads unsigned: (byte) 0x88 gives unknown 0x88 rather than ffffff88.
            default: return "unknown 0x" + Integer.toHexString(cmd & 0xFF);
        }
    }

    /** A frame `88 88 cmd op len payload`. */
    public static byte[] frame(byte cmd, byte op, byte... payload) {
        // Five header bytes plus the payload; e.g. frame((byte) 0x0B, (byte) 0x01, (byte) 0x05)
        // gives 88 88 0B 01 01 05, and an empty payload gives a five-byte frame with length 0.
        byte[] frame = new byte[5 + payload.length];
        frame[0] = (byte) 0x88;
        frame[1] = (byte) 0x88;
        frame[2] = cmd;
        frame[3] = op;
        frame[4] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 5, payload.length);
        return frame;
    }
}
