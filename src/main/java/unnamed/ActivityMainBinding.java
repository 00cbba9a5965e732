/*
 * Builds a typed holder for the main screen's views: the root LinearLayout, the header and trans
 * views, the ViewPager and the BottomBarLayout. Each field is filled once by findViewById in the
 * constructor, and an id missing from the layout leaves that field null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import com.velratia.sunalone.R;
import com.velratia.sunalone.widget.bottomnav.BottomBarLayout;

/**
 * The views of layout/activity_main.xml.
 */
public final class ActivityMainBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View headerView;
    public final View transView;
    public final ViewPager viewPager;
    public final BottomBarLayout bottomBar;

    private ActivityMainBinding(View root) {
        // Throws ClassCastException if the root element of activity_main is not a LinearLayout.
        rootView = (LinearLayout) root;
        headerView = root.findViewById(R.id.header_view);
        transView = root.findViewById(R.id.trans_view);
        viewPager = root.findViewById(R.id.view_pager);
        bottomBar = root.findViewById(R.id.bottom_bar);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the parent only supplies layout params, then adds the root
     * itself when asked; a null parent with attachToParent true fails at addView.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityMainBinding(root);
    }
}
