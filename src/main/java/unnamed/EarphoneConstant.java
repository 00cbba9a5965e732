/*
 * Holds the current product's feature flags and counts in static fields shared across pages. They
 * stay set until overwritten or until the process ends.
 */
package unnamed;

/**
 * The connected product's features, as the backend's project info gives them. The connect
 * screen and the home pages set them; the home, EQ and key pages read them.
 */
public final class EarphoneConstant {
    public static boolean supportKeySetting;
    public static boolean supportEqualizer;
    public static boolean supportEditName;
    /** The number of earbuds of the product. */
    public static int headphonesNum;
    /** The number of battery levels the product reports; 1 means one level, shown as the case's. */
    public static int powerNum;
    /** Whether the earphone's key functions were read once in this process. */
    public static boolean isGetKey;

    private EarphoneConstant() {
    }
}
