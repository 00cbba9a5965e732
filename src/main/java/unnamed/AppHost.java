/*
 * Gives code a way to reach per-app flag values and an app's id. AppHost holds a Core, and Core
 * hands out the one Settings and one Identity it was built with. A caller reads
 * core.getIdentity().getAppId() and passes that id to core.getSettings().getFlag() to look up a
 * flag for that app.
 */
package unnamed;

import java.util.Map;

/**
 * Stands in for the Play-services measurement service host (obfuscated, no artifact). Its field
 * core is the SDK core: getSettings() gives the per-app flag settings, getIdentity() the measured
 * app's identity.
 */
public class AppHost {
    public final Core core;

    public AppHost(Core core) {
        this.core = core;
    }

    public static class Core {
        private final Settings settings;
        private final Identity identity;

        public Core(Settings settings, Identity identity) {
            this.settings = settings;
            this.identity = identity;
        }

        public Settings getSettings() {
            return settings;
        }

        public Identity getIdentity() {
            return identity;
        }
    }

    /** Flag values per app id. */
    public static class Settings {
        /**
         * Keyed first by app id, then by flag name; the caller's map is kept as given, so later
         * changes to it show in getFlag.
         */
        private final Map<String, Map<String, String>> values;

        public Settings(Map<String, Map<String, String>> values) {
            this.values = values;
        }

        /** The value of the flag for the app, or null when none is set. */
        public String getFlag(String appId, String flag) {
            // Two lookups: an app with no entry and an app without that flag both give null.
            Map<String, String> flags = values.get(appId);
            return flags == null ? null : flags.get(flag);
        }
    }

    public static class Identity {
        private final String appId;

        public Identity(String appId) {
            this.appId = appId;
        }

        /** The app id. */
        public String getAppId() {
            return appId;
        }
    }
}
