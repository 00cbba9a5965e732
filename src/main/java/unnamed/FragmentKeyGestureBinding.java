/*
 * View binding for fragment_key_gesture, exposing the device image, the empty-state view and the
 * key settings list, all found once at construction.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velratia.sunalone.R;
import com.velratia.sunalone.widget.BvImageView;

/**
 * The views of layout/fragment_key_gesture.xml.
 */
public final class FragmentKeyGestureBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final BvImageView ivDevice;
    public final View layoutNoData;
    public final RecyclerView rvKeySettings;

    private FragmentKeyGestureBinding(View root) {
        // Throws ClassCastException unless the layout's root is a LinearLayout.
        rootView = (LinearLayout) root;
        ivDevice = root.findViewById(R.id.iv_device_img);
        // Field and id names differ: layoutNoData is the view with id ll_empty.
        layoutNoData = root.findViewById(R.id.ll_empty);
        // Found with findViewById, so the field is null if the id is absent.
        rvKeySettings = root.findViewById(R.id.rv_single_settings_key_list);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentKeyGestureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentKeyGestureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then added by hand; parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_key_gesture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentKeyGestureBinding(root);
    }
}
