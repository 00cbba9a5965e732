/*
 * Binds the fragment_sunin_home layout and exposes only its FrameLayout root; no child views are
 * looked up. inflate never attaches during inflation, so the constructor always gets the layout's
 * own root, and adding it to the parent is a separate step.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.velratia.sunalone.R;

/**
 * The views of layout/fragment_sunin_home.xml.
 */
public final class FragmentSuninHomeBinding implements ViewBinding {
    private final FrameLayout rootView;

    private FragmentSuninHomeBinding(View root) {
        // The cast throws ClassCastException if the layout's root is not a FrameLayout.
        rootView = (FrameLayout) root;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentSuninHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSuninHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_sunin_home, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return new FragmentSuninHomeBinding(root);
    }
}
