/*
 * Binds the activity_key_gesture_box layout, whose root is a LinearLayout, to typed fields for its
 * view pager, sliding tab layout and toolbar. inflate builds the view tree and passes it to bind,
 * which finds each child by id and throws if any one is absent.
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

import com.flyco.tablayout.SlidingTabLayout;
import com.velratia.sunalone.R;
import com.velratia.sunalone.widget.ViewPagerCompat;
import com.velratia.sunalone.widget.toolbar.ToolBar;

public final class KeyGestureBoxBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ViewPagerCompat sortViewPager;

    @NonNull
    public final SlidingTabLayout tabLayout;

    @NonNull
    public final ToolBar titleBar;

    private KeyGestureBoxBinding(@NonNull LinearLayout rootView,
            @NonNull ViewPagerCompat sortViewPager, @NonNull SlidingTabLayout tabLayout,
            @NonNull ToolBar titleBar) {
        this.rootView = rootView;
        this.sortViewPager = sortViewPager;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KeyGestureBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KeyGestureBoxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent set to false so the parent can still supply layout params,
        // then adds the root itself only when asked. In that case parent must be non-null.
        View root = inflater.inflate(R.layout.activity_key_gesture_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KeyGestureBoxBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup. When a lookup fails, id still holds the id of the
        // first missing view, and the error message reports it. Views after that one are not
        // searched.
        int id;
        id = R.id.sort_viewPager;
        ViewPagerCompat sortViewPager = ViewBindings.findChildViewById(rootView, id);
        if (sortViewPager != null) {
            id = R.id.tabLayout;
            SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout != null) {
                id = R.id.title_bar;
                ToolBar titleBar = ViewBindings.findChildViewById(rootView, id);
                if (titleBar != null) {
                    // The cast assumes the root passed in is a LinearLayout; any other root type
                    // throws ClassCastException here.
                    return new KeyGestureBoxBinding((LinearLayout) rootView, sortViewPager,
                            tabLayout, titleBar);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
