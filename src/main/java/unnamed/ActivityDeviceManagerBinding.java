/*
 * Binds activity_device_manager: the LinearLayout root, the top bar, the empty-state text and the
 * saved-device list. inflate creates the tree with no parent.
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

/** The views of activity_device_manager. */
public final class ActivityDeviceManagerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ToolBar topBar;
    /**
     * The empty text and the list are separate views, so callers can toggle them independently.
     */
    public final TextView tvManagerEmpty;
    public final RecyclerView rvSavedDevice;

    private ActivityDeviceManagerBinding(View root) {
        // The root element of activity_device_manager must be a LinearLayout, or this cast throws.
        rootView = (LinearLayout) root;
        topBar = root.findViewById(R.id.top_bar);
        tvManagerEmpty = root.findViewById(R.id.tv_manager_empty);
        rvSavedDevice = root.findViewById(R.id.rv_saved_device);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityDeviceManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityDeviceManagerBinding(inflater.inflate(R.layout.activity_device_manager, null, false));
    }
}
