/*
 * Looks up the top-level views once and builds three panel holders from the same root, so callers
 * reach every view of the layout through one object. No lookup is checked: an id absent from the
 * layout leaves its field null.
 */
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
 * The home tab without a connected device (fragment_none_device): the top actions tvNoneAdd,
 * tvNoneGuide, tvNoneDeviceManager, the empty-state tip tvNoneTip, and three panels: emptyPanel,
 * connectingPanel and errorPanel, the last-device panel.
 */
public final class FragmentNoneDeviceBinding implements ViewBinding {
    /**
     * Public here, unlike the other bindings, and also returned by getRoot; the root must be a
     * LinearLayout or the cast below throws.
     */
    public final LinearLayout rootView;
    public final View tvNoneAdd;
    public final View tvNoneGuide;
    public final View tvNoneDeviceManager;
    public final View tvNoneTip;
    public final EmptyPanel emptyPanel;
    public final ConnectingPanel connectingPanel;
    public final ErrorPanel errorPanel;

    private FragmentNoneDeviceBinding(View root) {
        rootView = (LinearLayout) root;
        tvNoneAdd = root.findViewById(R.id.tv_none_add);
        tvNoneGuide = root.findViewById(R.id.tv_none_guide);
        tvNoneDeviceManager = root.findViewById(R.id.tv_none_device_manager);
        tvNoneTip = root.findViewById(R.id.tv_none_tip);
        // Panels search from the whole root, not from their own container, so their ids must be
        // unique across the layout.
        emptyPanel = new EmptyPanel(root);
        connectingPanel = new ConnectingPanel(root);
        errorPanel = new ErrorPanel(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentNoneDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so root is always the new layout; attaching is done by hand.
        View root = inflater.inflate(R.layout.fragment_none_device, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) parent.addView(root);
        return new FragmentNoneDeviceBinding(root);
    }

    /** No saved device: the panel and its add button. */
    public static final class EmptyPanel {
        public final View llNoneEmpty;
        public final View tvAddDevice;

        /**
         * Package-private, so only the enclosing binding creates panels.
         */
        EmptyPanel(View root) {
            llNoneEmpty = root.findViewById(R.id.ll_none_empty);
            tvAddDevice = root.findViewById(R.id.tv_add_device);
        }
    }

    /** Reconnecting the last device: the panel, its image and its text. */
    public static final class ConnectingPanel {
        public final View clConnecting;
        public final BvImageView ivConnectingDevice;
        public final TextView tvConnectingName;

        /**
         * The generic findViewById result is cast on assignment, so a view of another class under
         * these ids throws ClassCastException.
         */
        ConnectingPanel(View root) {
            clConnecting = root.findViewById(R.id.cl_connecting);
            ivConnectingDevice = root.findViewById(R.id.iv_connecting_device);
            tvConnectingName = root.findViewById(R.id.tv_connecting_name);
        }
    }

    /** The last device, not connected: the panel, its image, add, reconnect (tvAgain) and its text. */
    public static final class ErrorPanel {
        public final View clErrorConnecting;
        public final BvImageView ivErrorDevice;
        public final View tvErrorAdd;
        public final View tvAgain;
        public final TextView tvErrorTip;

        /**
         * tvAgain and tvErrorAdd are plain Views, so only clicks and visibility are reachable
         * without a cast; tvErrorTip takes text.
         */
        ErrorPanel(View root) {
            clErrorConnecting = root.findViewById(R.id.cl_error_connecting);
            ivErrorDevice = root.findViewById(R.id.iv_error_device);
            tvErrorAdd = root.findViewById(R.id.tv_error_add);
            tvAgain = root.findViewById(R.id.tv_again);
            tvErrorTip = root.findViewById(R.id.tv_error_tip);
        }
    }
}
