/*
 * View binding for fragment_product that exposes only its FrameLayout root; everything inside is
 * reached through getRoot.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.velratia.sunalone.R;

/**
 * The views of layout/fragment_product.xml.
 */
public final class FragmentProductBinding implements ViewBinding {
    private final FrameLayout rootView;

    private FragmentProductBinding(View root) {
        // Throws ClassCastException unless the layout's root is a FrameLayout.
        rootView = (FrameLayout) root;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentProductBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentProductBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added by hand, so root is always this layout; parent must be
        // non-null when attaching.
        View root = inflater.inflate(R.layout.fragment_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentProductBinding(root);
    }
}
