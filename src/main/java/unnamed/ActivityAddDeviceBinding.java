/*
 * Binds the views of activity_add_device: the root, cast to LinearLayout, and by id the top bar,
 * scan-state text, scanned-device list and rescan text. inflate builds the tree with no parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velratia.sunalone.R;
import com.velratia.sunalone.widget.toolbar.ToolBar;

/** The views of activity_add_device. */
public final class ActivityAddDeviceBinding implements ViewBinding {
    /**
     * Public as well as returned by getRoot, so callers can reach the root either way.
     */
    public final LinearLayout rootView;
    public final ToolBar topBar;
    public final TextView tvScanState;
    public final RecyclerView rvScanDevice;
    public final TextView tvRescan;

    private ActivityAddDeviceBinding(View root) {
        // The cast requires the layout's root element to be a LinearLayout; any other root throws
        // ClassCastException here.
        rootView = (LinearLayout) root;
        topBar = root.findViewById(R.id.top_bar);
        tvScanState = root.findViewById(R.id.tv_scan_state);
        rvScanDevice = root.findViewById(R.id.rv_scan_device);
        tvRescan = root.findViewById(R.id.tv_rescan);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the root's own layout params are not resolved until it is
        // attached.
        return new ActivityAddDeviceBinding(inflater.inflate(R.layout.activity_add_device, null, false));
    }
}
