/*
 * Builds a typed holder for the guide screen: a ToolBar, a TabLayout and a ViewPager2 under a
 * LinearLayout root. Fields are filled once by findViewById when the binding is built, so a
 * missing id yields a null field rather than an exception.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.velratia.sunalone.R;
import com.google.android.material.tabs.TabLayout;
import com.velratia.sunalone.widget.toolbar.ToolBar;

/**
 * The views of layout/activity_new_student_guide.xml.
 */
public final class ActivityNewStudentGuideBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ToolBar titleBar;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    /**
     * findViewById searches the root and its descendants by id; the same lookup is done for each
     * of the three fields.
     */
    private ActivityNewStudentGuideBinding(View root) {
        rootView = (LinearLayout) root;
        titleBar = root.findViewById(R.id.title_bar);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityNewStudentGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only shapes the root's layout params here; when attachToParent is true it must
     * not be null, because the root is added with parent.addView.
     */
    public static ActivityNewStudentGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_new_student_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityNewStudentGuideBinding(root);
    }
}
