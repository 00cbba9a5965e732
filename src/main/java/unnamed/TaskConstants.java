/*
 * Holds the string constant e0, whose value equals its own name; the class cannot be instantiated.
 */
package unnamed;

/**
 * Stands in for the Play-services measurement flag table (obfuscated, no artifact): e0 is the
 * flag ResultSetterTask reads.
 */
public final class TaskConstants {
    public static final String e0 = "e0";

    private TaskConstants() {
    }
}
