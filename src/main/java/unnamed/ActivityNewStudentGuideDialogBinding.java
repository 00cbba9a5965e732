/*
 * Wraps the root FrameLayout of the guide dialog layout; the layout exposes no child views, so the
 * binding holds only its root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.velratia.sunalone.R;

/**
 * The views of layout/activity_new_student_guide_dialog.xml.
 */
public final class ActivityNewStudentGuideDialogBinding implements ViewBinding {
    private final FrameLayout rootView;

    private ActivityNewStudentGuideDialogBinding(View root) {
        // Throws ClassCastException if the layout's root element is not a FrameLayout.
        rootView = (FrameLayout) root;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityNewStudentGuideDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach false and then adds the root by hand when attachToParent is true, which
     * requires a non-null parent.
     */
    public static ActivityNewStudentGuideDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_new_student_guide_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityNewStudentGuideDialogBinding(root);
    }
}
