/*
 * Binds activity_earphone_connect: the LinearLayout root, the top bar, a BvImageView for the
 * device, the device message and connect-state texts, and views for connecting, connect failure
 * and retry. inflate creates the tree with no parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velratia.sunalone.R;
import com.velratia.sunalone.widget.BvImageView;
import com.velratia.sunalone.widget.toolbar.ToolBar;

/** The connect screen (activity_earphone_connect). */
public final class ActivityEarphoneConnectBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ToolBar topBar;
    /**
     * Typed as BvImageView, so the view under iv_device must be that class or a subclass.
     */
    public final BvImageView ivDevice;
    public final TextView tvDeviceMsg;
    public final TextView tvConnectState;
    /**
     * layoutConnecting and layoutConnectFail are separate views, so callers can show the one that
     * matches the connection state.
     */
    public final View layoutConnecting;
    public final View layoutConnectFail;
    public final View btnRetry;

    private ActivityEarphoneConnectBinding(View root) {
        // The cast requires a LinearLayout as the layout root.
        rootView = (LinearLayout) root;
        topBar = root.findViewById(R.id.top_bar);
        ivDevice = root.findViewById(R.id.iv_device);
        tvDeviceMsg = root.findViewById(R.id.tv_device_msg);
        tvConnectState = root.findViewById(R.id.tv_connect_state);
        layoutConnecting = root.findViewById(R.id.layout_connecting);
        layoutConnectFail = root.findViewById(R.id.layout_connect_fail);
        btnRetry = root.findViewById(R.id.btn_retry);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityEarphoneConnectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached here.
        return new ActivityEarphoneConnectBinding(inflater.inflate(R.layout.activity_earphone_connect, null, false));
    }
}
