/*
 * Binds activity_equalizer: the LinearLayout root, the title bar, the mode list, a hint view, the
 * gain list and a reset view. The one-argument inflate passes no parent, while the three-argument
 * one can add the root to a given parent after inflating.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velratia.sunalone.R;
import com.velratia.sunalone.widget.toolbar.ToolBar;

/**
 * The views of layout/activity_equalizer.xml.
 */
public final class ActivityEqualizerBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ToolBar titleBar;
    public final RecyclerView rvEqMode;
    public final View layoutEqHint;
    public final RecyclerView rvEqGain;
    /**
     * A plain View, so only clicks and visibility are expected through it.
     */
    public final View btnEqReset;

    private ActivityEqualizerBinding(View root) {
        // The layout root must be a LinearLayout or this cast throws.
        rootView = (LinearLayout) root;
        titleBar = root.findViewById(R.id.title_bar);
        rvEqMode = root.findViewById(R.id.rv_eq_mode);
        layoutEqHint = root.findViewById(R.id.layout_eq_hint);
        rvEqGain = root.findViewById(R.id.rv_eq_gain);
        btnEqReset = root.findViewById(R.id.btn_eq_reset);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityEqualizerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityEqualizerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, so the root is added at most once, by the step
        // below.
        View root = inflater.inflate(R.layout.activity_equalizer, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        return new ActivityEqualizerBinding(root);
    }
}
