package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velratia.sunalone.R;
import com.velratia.sunalone.widget.BvImageView;

/**
 * The home tab without a connected device (fragment_none_device): the top actions f (add), g
 * (guide), h (device manager), the empty-state tip k, and three panels with their root b: d the
 * empty panel, c the connecting panel, e the last-device panel.
 */
public final class FragmentNoneDeviceBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View f;
    public final View g;
    public final View h;
    public final View k;
    public final EmptyPanel d;
    public final ConnectingPanel c;
    public final ErrorPanel e;

    private FragmentNoneDeviceBinding(View root) {
        rootView = (LinearLayout) root;
        f = root.findViewById(R.id.tv_none_add);
        g = root.findViewById(R.id.tv_none_guide);
        h = root.findViewById(R.id.tv_none_device_manager);
        k = root.findViewById(R.id.tv_none_tip);
        d = new EmptyPanel(root);
        c = new ConnectingPanel(root);
        e = new ErrorPanel(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentNoneDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_none_device, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentNoneDeviceBinding(root);
    }

    /** No saved device: b the panel, d its add button. */
    public static final class EmptyPanel {
        public final View b;
        public final View d;

        EmptyPanel(View root) {
            b = root.findViewById(R.id.ll_none_empty);
            d = root.findViewById(R.id.tv_add_device);
        }
    }

    /** Reconnecting the last device: b the panel, e its image, g its text. */
    public static final class ConnectingPanel {
        public final View b;
        public final BvImageView e;
        public final TextView g;

        ConnectingPanel(View root) {
            b = root.findViewById(R.id.cl_connecting);
            e = root.findViewById(R.id.iv_connecting_device);
            g = root.findViewById(R.id.tv_connecting_name);
        }
    }

    /** The last device, not connected: b the panel, c its image, d add, e reconnect, f its text. */
    public static final class ErrorPanel {
        public final View b;
        public final BvImageView c;
        public final View d;
        public final View e;
        public final TextView f;

        ErrorPanel(View root) {
            b = root.findViewById(R.id.cl_error_connecting);
            c = root.findViewById(R.id.iv_error_device);
            d = root.findViewById(R.id.tv_error_add);
            e = root.findViewById(R.id.tv_again);
            f = root.findViewById(R.id.tv_error_tip);
        }
    }
}
