/*
 * Converts between byte arrays and hex text in both directions. The byte-to-text side writes
 * upper-case digits, with optional spaces. The text-to-byte side strips spaces and reads the
 * digits in pairs. A null input gives an empty result on both sides instead of throwing.
 */
package unnamed;

/**
 * Hex text for byte arrays: logs of BLE frames and EQ gains kept as text in preferences.
 */
public class HexUtils {

    /** Two upper-case hex digits per byte, separated by a space when withSpace is true. */
    public static String bytesToHex(byte[] bytes, boolean withSpace) {
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (withSpace && i > 0) sb.append(' ');
            // Masking with 0xFF turns a negative byte into 0..255, so -1 prints as FF rather than
            // as a sign-extended value.
            sb.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return sb.toString();
    }

    /** Log form of a frame: the bytes as hex, space separated. */
    public static String byte2hex(byte[] bytes) {
        return bytesToHex(bytes, true);
    }

    /** Parses hex text (two digits a byte, spaces ignored); null or empty text gives an empty array. */
    public static byte[] stringToByte(String hex) {
        if (hex == null) return new byte[0];
        String s = hex.replace(" ", "");
        // An odd digit count drops the last digit; for example "ABC" gives the single byte 0xAB.
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // A non-hex pair throws NumberFormatException; "ff" and "FF" both give -1 after the
            // cast.
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    /** The base-16 text written by bytesToHex(bytes, false), back to bytes. */
    public static byte[] stringToByte16(String hex) {
        return stringToByte(hex);
    }
}
