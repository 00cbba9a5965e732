/*
 * Binds activity_device_info: the root, the title bar and three text views for the address, MAC
 * address and device name. inflate creates the tree with no parent and getRoot returns it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velratia.sunalone.R;
import com.velratia.sunalone.widget.toolbar.ToolBar;

/**
 * View binding of layout/activity_device_info.xml.
 */
public final class ActivityDeviceInfoBinding implements ViewBinding {
    private final View rootView;
    public final ToolBar titleBar;
    /**
     * tvAddress and tvMacAddress are bound to separate ids, tv_address and tv_mac_address.
     */
    public final TextView tvAddress;
    public final TextView tvMacAddress;
    public final TextView tvDeviceName;

    private ActivityDeviceInfoBinding(View rootView) {
        this.rootView = rootView;
        titleBar = rootView.findViewById(R.id.title_bar);
        tvAddress = rootView.findViewById(R.id.tv_address);
        tvMacAddress = rootView.findViewById(R.id.tv_mac_address);
        tvDeviceName = rootView.findViewById(R.id.tv_device_name);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    public static ActivityDeviceInfoBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent and never attached here.
        return new ActivityDeviceInfoBinding(inflater.inflate(R.layout.activity_device_info, null, false));
    }
}
