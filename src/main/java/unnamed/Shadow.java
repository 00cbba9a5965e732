/*
 * Holds an immutable shadow as a packed colour long, a packed offset long and a float blur radius.
 * The suffixed getters return the packed values unchanged. equals and hashCode compare all three
 * fields, so two shadows built from the same values match even when they are different objects.
 */
package unnamed;

/**
 * A text shadow as Compose's Shadow: packed colour (see Color), packed offset (see OffsetKt) and
 * blur radius. None is black, at no offset, with no blur.
 */
public final class Shadow {
    public static final Companion Companion = new Companion();

    private final long color;
    private final long offset;
    private final float blurRadius;

    public Shadow(long color, long offset, float blurRadius) {
        this.color = color;
        this.offset = offset;
        this.blurRadius = blurRadius;
    }

    public long getColor_0d7_KjU() {
        return color;
    }

    public long getOffset_F1C5BW0() {
        return offset;
    }

    public float getBlurRadius() {
        return blurRadius;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Shadow)) {
            return false;
        }
        Shadow other = (Shadow) o;
        return color == other.color && offset == other.offset && blurRadius == other.blurRadius;
    }

    @Override
    public int hashCode() {
        // Folds the three field hashes together with multiplier 31; for example, field hashes 1, 2
        // and 3 give (1*31+2)*31+3 = 1026.
        return (Long.hashCode(color) * 31 + Long.hashCode(offset)) * 31 + Float.hashCode(blurRadius);
    }

    public static final class Companion {
        /**
         * Built once when Companion's class is initialised, so getNone returns the same instance
         * on every call.
         */
        private static final Shadow NONE = new Shadow(ColorKt.Color(0xFF000000), OffsetKt.Offset(0f, 0f), 0f);

        private Companion() {
        }

        public Shadow getNone() {
            return NONE;
        }
    }
}
