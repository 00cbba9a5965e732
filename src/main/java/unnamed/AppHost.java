package unnamed;

import java.util.Map;

/**
 * Stands in for the Play-services measurement service host (obfuscated, no artifact). Its field a
 * is the SDK core: zzc() gives the per-app flag settings, zzv() the measured app's identity.
 */
public class AppHost {
    public final Core a;

    public AppHost(Core core) {
        this.a = core;
    }

    public static class Core {
        private final Settings settings;
        private final Identity identity;

        public Core(Settings settings, Identity identity) {
            this.settings = settings;
            this.identity = identity;
        }

        public Settings zzc() {
            return settings;
        }

        public Identity zzv() {
            return identity;
        }
    }

    /** Flag values per app id. */
    public static class Settings {
        private final Map<String, Map<String, String>> values;

        public Settings(Map<String, Map<String, String>> values) {
            this.values = values;
        }

        /** The value of the flag for the app, or null when none is set. */
        public String zzm(String appId, String flag) {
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
        public String zzj() {
            return appId;
        }
    }
}
