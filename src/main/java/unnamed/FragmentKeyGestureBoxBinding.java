/*
 * View binding for fragment_key_gesture_box: the device image, a title and the left and right
 * function labels, looked up once when the binding is made.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velratia.sunalone.R;
import com.velratia.sunalone.widget.BvImageView;

/**
 * The views of layout/fragment_key_gesture_box.xml.
 */
public final class FragmentKeyGestureBoxBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final BvImageView ivDevice;
    public final TextView tvTitle;
    public final TextView tvLeftFunction;
    public final TextView tvRightFunction;

    private FragmentKeyGestureBoxBinding(View root) {
        // The layout's root must be a LinearLayout, or this cast throws.
        rootView = (LinearLayout) root;
        ivDevice = root.findViewById(R.id.iv_device_img);
        // tvTitle is bound to the id title; any view missing from the layout leaves its field
        // null.
        tvTitle = root.findViewById(R.id.title);
        tvLeftFunction = root.findViewById(R.id.tv_left_function);
        tvRightFunction = root.findViewById(R.id.tv_right_function);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentKeyGestureBoxBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentKeyGestureBoxBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added by hand, so root is always the new layout; parent must be
        // non-null when attaching.
        View root = inflater.inflate(R.layout.fragment_key_gesture_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentKeyGestureBoxBinding(root);
    }
}
