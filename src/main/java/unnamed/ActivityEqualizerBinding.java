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
    public final ToolBar g;
    public final RecyclerView e;
    public final View d;
    public final RecyclerView f;
    public final View l;

    private ActivityEqualizerBinding(View root) {
        rootView = (LinearLayout) root;
        g = root.findViewById(R.id.title_bar);
        e = root.findViewById(R.id.rv_eq_mode);
        d = root.findViewById(R.id.layout_eq_hint);
        f = root.findViewById(R.id.rv_eq_gain);
        l = root.findViewById(R.id.btn_eq_reset);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityEqualizerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityEqualizerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_equalizer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityEqualizerBinding(root);
    }
}
