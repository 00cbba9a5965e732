/*
 * A plain event object whose public type and status fields the publisher fills in.
 */
package unnamed;

/**
 * Published when the device's project config has been stored: type 1 with status 2 means the
 * feature flags (SP_KEY_SUPPORT_*) changed.
 */
public class ConfigChangedEvent {
    public int type;
    public int status;
}
