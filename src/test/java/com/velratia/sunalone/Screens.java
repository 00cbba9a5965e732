/*
 * Keeps every ActivityController a test builds so they can all be closed at the end. open records
 * the controller before setup runs. after walks the list, pausing, stopping and destroying each
 * activity that is not already destroyed.
 */
package com.velratia.sunalone;

import android.app.Activity;
import android.content.Intent;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens screens for a test and destroys them after it: a screen left alive stays
 * registered with AppCompat, which recreates it in a later test of the process when the theme changes.
 */
public class Screens extends ExternalResource {
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    public <A extends Activity> ActivityController<A> open(Class<A> cls, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(cls, intent);
        // Recording before setup means a screen whose setup throws is still visited by after.
        controllers.add(controller);
        return controller.setup();
    }

    @Override
    protected void after() {
        for (ActivityController<?> controller : controllers) {
            try {
                // Screens that destroyed themselves are skipped, and a failure in the pause, stop,
                // destroy chain is swallowed so the remaining screens still close.
                if (!controller.get().isDestroyed()) {
                    controller.pause().stop().destroy();
                }
            } catch (RuntimeException ignored) {
                // already finished or never resumed
            }
        }
    }
}
