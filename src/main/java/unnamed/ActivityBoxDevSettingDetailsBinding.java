/*
 * Binds activity_box_dev_setting_details: the LinearLayout root, the title bar and one
 * RecyclerView. The one-argument inflate calls the three-argument form with no parent. That form
 * always inflates without attaching and adds the root to the parent itself only when asked.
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
 * The views of layout/activity_box_dev_setting_details.xml.
 */
public final class ActivityBoxDevSettingDetailsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ToolBar titleBar;
    public final RecyclerView recyclerView;

    private ActivityBoxDevSettingDetailsBinding(View root) {
        // The layout's root element must be a LinearLayout or this cast throws.
        rootView = (LinearLayout) root;
        titleBar = root.findViewById(R.id.title_bar);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityBoxDevSettingDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBoxDevSettingDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root's layout_ attributes be resolved against it, while false
        // keeps the inflater from attaching it.
        View root = inflater.inflate(R.layout.activity_box_dev_setting_details, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and parent must then be non-null.
            parent.addView(root);
        }
        return new ActivityBoxDevSettingDetailsBinding(root);
    }
}
