/*
 * Wraps an int bit mask with value equality, using the mask itself as the hash. Only the
 * companion's three shared instances exist, because the constructor is private and nothing here
 * builds other masks.
 */
package unnamed;

/**
 * A set of text line decorations held as a bit mask, as Compose's TextDecoration: none,
 * underline, line-through.
 */
public final class TextDecoration {
    public static final Companion Companion = new Companion();

    private final int mask;

    private TextDecoration(int mask) {
        this.mask = mask;
    }

    /** True when every decoration in other is in this one. */
    public boolean contains(TextDecoration other) {
        // OR-ing in other's bits leaves the mask unchanged only if those bits are already set.
        // Underline contains none, since 1|0 = 1, but not lineThrough, since 1|2 = 3.
        return (mask | other.mask) == mask;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TextDecoration && ((TextDecoration) o).mask == mask;
    }

    @Override
    public int hashCode() {
        return mask;
    }

    public static final class Companion {
        private static final TextDecoration NONE = new TextDecoration(0x0);
        private static final TextDecoration UNDERLINE = new TextDecoration(0x1);
        private static final TextDecoration LINE_THROUGH = new TextDecoration(0x2);

        private Companion() {
        }

        public TextDecoration getNone() {
            return NONE;
        }

        public TextDecoration getUnderline() {
            return UNDERLINE;
        }

        public TextDecoration getLineThrough() {
            return LINE_THROUGH;
        }
    }
}
