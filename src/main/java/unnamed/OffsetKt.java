/*
 * Example: Offset(1f, 2f) puts 0x3F800000 in the upper half and 0x40000000 in the lower. getX_impl
 * shifts the upper half down, and getY_impl keeps the lower half through the int cast.
 */
package unnamed;

/**
 * Offsets packed in a long as Compose's Offset packs them: the bits of x in the upper 32 bits,
 * the bits of y in the lower.
 */
public final class OffsetKt {

    private OffsetKt() {
    }

    public static long Offset(float x, float y) {
        // The mask stops a negative y, whose bit pattern has the sign bit set, from sign-extending
        // over the x bits.
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    public static float getX_impl(long offset) {
        return Float.intBitsToFloat((int) (offset >>> 32));
    }

    public static float getY_impl(long offset) {
        return Float.intBitsToFloat((int) offset);
    }
}
