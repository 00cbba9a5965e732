package unnamed;

import android.media.RoutingSessionInfo;

/**
 * Helper for {@link RoutingSessionInfo.Builder}.
 */
public final class RoutingSessionInfoBuilders {

    /**
     * Creates a new builder from the given routing session info.
     */
    public static RoutingSessionInfo.Builder newBuilder(RoutingSessionInfo info) {
        // The builder starts with every field copied from info; later setters override them.
        return new RoutingSessionInfo.Builder(info);
    }
}
