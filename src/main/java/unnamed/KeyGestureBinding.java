/*
 * Binds the activity_key_gesture layout: a toolbar over a SlidingTabLayout and a ViewPagerCompat.
 * Views are looked up once with findViewById, and inflate adds the unattached root to the parent
 * only when asked.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.velratia.sunalone.R;
import com.velratia.sunalone.widget.ViewPagerCompat;
import com.velratia.sunalone.widget.toolbar.ToolBar;

/**
 * The views of layout/activity_key_gesture.xml.
 */
public final class KeyGestureBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ToolBar titleLayout;
    public final SlidingTabLayout tabLayout;
    public final ViewPagerCompat viewPager2;

    private KeyGestureBinding(View root) {
        rootView = (LinearLayout) root;
        titleLayout = root.findViewById(R.id.title_layout);
        tabLayout = root.findViewById(R.id.tab_layout);
        // viewPager2 is bound to the view_pager id and typed ViewPagerCompat; a missing id leaves
        // the field null rather than throwing.
        viewPager2 = root.findViewById(R.id.view_pager);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static KeyGestureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static KeyGestureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_key_gesture, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return new KeyGestureBinding(root);
    }
}
