/*
 * Holds the marker for an unspecified colour among colours packed in a long, reached through the
 * single Companion instance.
 */
package unnamed;

/**
 * Colours packed in a long as Compose's Color packs sRGB ones: the ARGB int in the upper 32 bits.
 */
public final class Color {
    public static final Companion Companion = new Companion();

    private Color() {
    }

    public static final class Companion {
        private Companion() {
        }

        /** No colour: low bits set, so it equals no packed sRGB colour. */
        public long getUnspecified_0d7_KjU() {
            return 0x10L;
        }
    }
}
