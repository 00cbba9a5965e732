/*
 * Wraps the activity_lx_page layout. inflate builds the view tree and adds it to a parent if
 * asked. The constructor casts the root to LinearLayout and looks up the title bar, throwing a
 * NullPointerException naming the id if the layout lacks it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratia.sunalone.R;
import com.velratia.sunalone.widget.toolbar.ToolBar;

/** Binds activity_lx_page: a plain page with a title bar. */
public final class LxPageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ToolBar titleBar;

    private LxPageBinding(@NonNull View rootView) {
        this.rootView = (LinearLayout) rootView;
        this.titleBar = ViewBindings.findChildViewById(rootView, R.id.title_bar);
        if (titleBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.title_bar)));
        }
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LxPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so root is always the layout's own root. When
        // attachToParent is true it is added to parent here, and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_lx_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LxPageBinding(root);
    }
}
