/*
 * Wraps a base context so its resources come from VectorEnabledTintResources or CompatResources,
 * and hands out one wrapper per base context. wrap first decides whether wrapping applies. Under a
 * shared lock it then reuses a live wrapper from a static list of weak references, or creates and
 * records a new one. Theme calls go to a private theme when one was built, and to the base context
 * otherwise.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.appcompat.widget.VectorEnabledTintResources;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Wraps a context so that it uses compat resources and theme when required.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class CompatContextWrapper extends ContextWrapper {

    /**
     * Weak references to each wrapper that wrap creates, so a wrapper can be collected once
     * nothing else holds it. The list is created on first use and only touched while holding lock.
     */
    public static ArrayList<WeakReference<CompatContextWrapper>> instances;
    public static final Object lock = new Object();
    public final Resources resources;
    /**
     * Set only in the VectorEnabledTintResources case; getTheme and setTheme test it for null to
     * choose between this theme and the base context's.
     */
    public final Resources.Theme theme;

    private CompatContextWrapper(@NonNull Context context) {
        super(context);

        if (VectorEnabledTintResources.shouldBeUsed()) {
            resources = new VectorEnabledTintResources(this, context.getResources());
            // The theme is created from the new resources so styled lookups resolve through them,
            // and setTo copies the attributes already applied to the base theme.
            theme = resources.newTheme();
            theme.setTo(context.getTheme());
        } else {
            resources = new CompatResources(this, context.getResources());
            theme = null;
        }
    }

    /**
     * Contexts that already are a wrapper, or already carry either replacement resources, are
     * skipped so wrappers never nest. Beyond that, the result depends solely on
     * VectorEnabledTintResources.shouldBeUsed().
     */
    private static boolean shouldWrap(@NonNull Context context) {
        if (context instanceof CompatContextWrapper) {
            return false;
        }
        if (context.getResources() instanceof CompatResources) {
            return false;
        }
        if (context.getResources() instanceof VectorEnabledTintResources) {
            return false;
        }
        return VectorEnabledTintResources.shouldBeUsed();
    }

    public static Context wrap(@NonNull Context context) {
        if (!shouldWrap(context)) {
            return context;
        }

        synchronized (lock) {
            if (instances != null) {
                // Clear dead references.
                for (int i = instances.size() - 1; i >= 0; i--) {
                    final Reference<CompatContextWrapper> ref = instances.get(i);
                    if (ref == null || ref.get() == null) {
                        instances.remove(i);
                    }
                }

                // Matching uses the identity of the base context, so wrapping the same context
                // twice returns the first wrapper for as long as it stays reachable.
                for (int i = instances.size() - 1; i >= 0; i--) {
                    final Reference<CompatContextWrapper> ref = instances.get(i);
                    final CompatContextWrapper item = ref != null ? ref.get() : null;
                    if (item != null && item.getBaseContext() == context) {
                        return item;
                    }
                }
            } else {
                instances = new ArrayList<>();
            }

            final CompatContextWrapper instance = new CompatContextWrapper(context);
            instances.add(new WeakReference<>(instance));
            return instance;
        }
    }

    @Override
    public AssetManager getAssets() {
        return resources.getAssets();
    }

    @Override
    public Resources getResources() {
        return resources;
    }

    @Override
    public Resources.Theme getTheme() {
        if (theme == null) {
            return super.getTheme();
        } else {
            return theme;
        }
    }

    @Override
    public void setTheme(int resId) {
        if (theme == null) {
            super.setTheme(resId);
        } else {
            // With force set to true, applyStyle layers the style over the copied theme and
            // overrides attributes it already holds.
            theme.applyStyle(resId, true);
        }
    }
}
