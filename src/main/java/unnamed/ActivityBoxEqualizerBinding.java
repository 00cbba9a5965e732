/*
 * Binds activity_box_equalizer: the LinearLayout root, the title bar, an empty-state view, the
 * content view, the equalizer name text, the mode list, a hint view and the gain list. Some field
 * names differ from their ids: eqContent comes from ll_content, rvEqList from rv_eq_mode and
 * rvEqSeekBar from rv_eq_gain. inflate can optionally add the root to a given parent.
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
 * The views of layout/activity_box_equalizer.xml.
 */
public final class ActivityBoxEqualizerBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ToolBar titleBar;
    /**
     * emptyView and eqContent are separate views, so callers can show one or the other.
     */
    public final View emptyView;
    public final View eqContent;
    public final TextView tvEqName;
    public final RecyclerView rvEqList;
    public final View eqHintView;
    public final RecyclerView rvEqSeekBar;

    private ActivityBoxEqualizerBinding(View root) {
        rootView = (LinearLayout) root;
        titleBar = root.findViewById(R.id.title_bar);
        emptyView = root.findViewById(R.id.empty_view);
        // The field name differs from its id ll_content, so search by the id when tracing it in
        // XML.
        eqContent = root.findViewById(R.id.ll_content);
        tvEqName = root.findViewById(R.id.tv_eq_name);
        rvEqList = root.findViewById(R.id.rv_eq_mode);
        eqHintView = root.findViewById(R.id.layout_eq_hint);
        // Bound to rv_eq_gain despite its field name, the same id that ActivityEqualizerBinding
        // calls rvEqGain.
        rvEqSeekBar = root.findViewById(R.id.rv_eq_gain);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityBoxEqualizerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBoxEqualizerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for layout params but never auto-attached; attaching happens
        // below only on request.
        View root = inflater.inflate(R.layout.activity_box_equalizer, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return new ActivityBoxEqualizerBinding(root);
    }
}
