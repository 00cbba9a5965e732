/*
 * Wraps the splash layout's root LinearLayout; no child views are exposed, so the binding serves
 * only to inflate and hand back that root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.velratia.sunalone.R;

/**
 * The views of layout/activity_splash.xml.
 */
public final class ActivitySplashBinding implements ViewBinding {
    private final LinearLayout rootView;

    private ActivitySplashBinding(View root) {
        // A root element other than LinearLayout throws ClassCastException here.
        rootView = (LinearLayout) root;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent shapes the root's layout params but is attached to by hand only when
     * attachToParent is true, which then needs a non-null parent.
     */
    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivitySplashBinding(root);
    }
}
