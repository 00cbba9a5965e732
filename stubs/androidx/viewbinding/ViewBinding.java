package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for androidx.viewbinding (the Android build's view-binding runtime), which the registry
 * here does not serve: a binding class's root view.
 */
public interface ViewBinding {
    View getRoot();
}
