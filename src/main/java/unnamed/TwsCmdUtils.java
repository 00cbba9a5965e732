/*
 * A single predicate gates TWS commands: an sdkType of 2 gives true, and any other value,
 * including 0, gives false.
 */
package unnamed;

/**
 * Tells which JieLi SDK types take TWS earphone commands (settings info, noise modes, volume).
 */
public final class TwsCmdUtils {
    /** The SDK type of JieLi TWS earphones. */
    public static final int SDK_TYPE_TWS = 2;

    private TwsCmdUtils() {
    }

    public static boolean isCanUseTwsCmd(int sdkType) {
        return sdkType == SDK_TYPE_TWS;
    }
}
