/*
 * Packs an ARGB int into the upper half of a long and takes it back out: 0xFF0000FF packs to
 * 0xFF0000FF00000000 and unpacks to 0xFF0000FF again.
 */
package unnamed;

/**
 * Helpers for the packed colours of Color.
 */
public final class ColorKt {

    private ColorKt() {
    }

    /** Packs an ARGB int. */
    public static long Color(int argb) {
        return ((long) argb) << 32;
    }

    /** The ARGB int of a packed colour; the unspecified colour gives transparent black. */
    public static int toArgb_8_81llA(long color) {
        return (int) (color >>> 32);
    }
}
