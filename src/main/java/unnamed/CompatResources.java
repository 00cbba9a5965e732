/*
 * Builds a Resources object that shares another one's asset manager, display metrics and
 * configuration, so lookups resolve as they would through the original.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

/**
 * Resources over the same assets, display metrics and configuration as the wrapped ones. It stands
 * in for appcompat's TintResources, which is package-private there.
 */
public class CompatResources extends Resources {

    public CompatResources(Context context, Resources resources) {
        super(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration());
    }
}
