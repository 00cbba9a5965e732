/*
 * Builds a typed holder for the equalizer screen's views from its layout. Both inflate paths end
 * in the private constructor, which casts the root to LinearLayout and fills each field once with
 * findViewById. A field whose id is absent from the inflated layout stays null with no error,
 * unlike the bindings that look up through ViewBindings.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velratia.sunalone.R;
import com.velratia.sunalone.widget.toolbar.ToolBar;

/**
 * The views of layout/activity_lx_equalizer.xml.
 */
public final class ActivityLxEqualizerBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ToolBar topBar;
    public final TextView tvMode;
    public final RecyclerView rvPreset;
    public final View layoutPreset;
    public final RecyclerView rvLow;
    public final View btnReset;

    private ActivityLxEqualizerBinding(View root) {
        rootView = (LinearLayout) root;
        // Field names and ids differ here: topBar is found by title_bar, tvMode by tv_eq_name,
        // rvPreset by rv_eq_mode, layoutPreset by layout_eq_hint, rvLow by rv_eq_gain, btnReset by
        // btn_eq_reset.
        topBar = root.findViewById(R.id.title_bar);
        tvMode = root.findViewById(R.id.tv_eq_name);
        rvPreset = root.findViewById(R.id.rv_eq_mode);
        layoutPreset = root.findViewById(R.id.layout_eq_hint);
        rvLow = root.findViewById(R.id.rv_eq_gain);
        btnReset = root.findViewById(R.id.btn_eq_reset);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityLxEqualizerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to inflate with attach false only so that the root's layout params are
     * built for it; it is then added by hand, so attachToParent true needs a non-null parent.
     */
    public static ActivityLxEqualizerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_lx_equalizer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityLxEqualizerBinding(root);
    }
}
