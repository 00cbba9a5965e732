/*
 * Binds activity_custom_eq: the LinearLayout root, the toolbar, the name text, an edit-name view,
 * the gain list, and the reset and save views. The field names do not always match the ids, for
 * example toolbar comes from title_bar and editNameButton from rl_edit. The three-argument inflate
 * adds the root to a parent only when told to.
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
 * The views of layout/activity_custom_eq.xml.
 */
public final class ActivityCustomEqBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ToolBar toolbar;
    public final TextView eqNameText;
    /**
     * Typed as a plain View, so any view type under rl_edit in the layout is accepted.
     */
    public final View editNameButton;
    public final RecyclerView eqRecyclerView;
    /**
     * resetButton and saveButton are plain Views found by btn_eq_reset and btn_eq_save; click
     * listeners are all they need.
     */
    public final View resetButton;
    public final View saveButton;

    private ActivityCustomEqBinding(View root) {
        // The cast requires a LinearLayout root element in activity_custom_eq.
        rootView = (LinearLayout) root;
        toolbar = root.findViewById(R.id.title_bar);
        eqNameText = root.findViewById(R.id.tv_eq_name);
        editNameButton = root.findViewById(R.id.rl_edit);
        eqRecyclerView = root.findViewById(R.id.rv_eq_gain);
        resetButton = root.findViewById(R.id.btn_eq_reset);
        saveButton = root.findViewById(R.id.btn_eq_save);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityCustomEqBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCustomEqBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params only; false stops the inflater from attaching the root
        // itself.
        View root = inflater.inflate(R.layout.activity_custom_eq, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent set to true throws here.
            parent.addView(root);
        }
        return new ActivityCustomEqBinding(root);
    }
}
