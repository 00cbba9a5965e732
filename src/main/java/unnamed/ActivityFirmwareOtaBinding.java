/*
 * Binds activity_firmware_ota, but exposes only the root and the title bar; anything else in the
 * layout must be found by id from getRoot.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velratia.sunalone.R;
import com.velratia.sunalone.widget.toolbar.ToolBar;

/**
 * View binding of layout/activity_firmware_ota.xml.
 */
public final class ActivityFirmwareOtaBinding implements ViewBinding {
    private final View rootView;
    public final ToolBar titleBar;

    private ActivityFirmwareOtaBinding(View rootView) {
        this.rootView = rootView;
        // Null if title_bar is missing from the layout.
        titleBar = rootView.findViewById(R.id.title_bar);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    public static ActivityFirmwareOtaBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the caller attaches the root.
        return new ActivityFirmwareOtaBinding(inflater.inflate(R.layout.activity_firmware_ota, null, false));
    }
}
