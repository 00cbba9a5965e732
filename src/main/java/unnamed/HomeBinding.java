/*
 * Binds the fragment_jl_home layout with plain findViewById, including the nested home_connected
 * view, which it passes to HomeConnectedBinding.bind. The root is inflated without attaching and
 * added to the parent only when asked, so the constructor always sees the layout's own
 * LinearLayout root.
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

/**
 * The JieLi home page (fragment_jl_home): the top bar with the device name, guide, device
 * manager and add buttons, over the connected device's body (home_connected).
 */
public final class HomeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView deviceNameText;
    public final View guideView;
    public final View addDeviceView;
    public final View deviceManagerView;
    public final HomeConnectedBinding connectedBinding;

    private HomeBinding(View root) {
        rootView = (LinearLayout) root;
        // findViewById returns null for an id the layout lacks, so these fields can be null
        // without any error at this point.
        deviceNameText = root.findViewById(R.id.tv_home_device_name);
        guideView = root.findViewById(R.id.tv_home_guide);
        addDeviceView = root.findViewById(R.id.tv_home_add);
        deviceManagerView = root.findViewById(R.id.tv_home_device_manager);
        // The connected body is bound in the same step, so its binding is ready as soon as this
        // one is.
        connectedBinding = HomeConnectedBinding.bind(root.findViewById(R.id.home_connected));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_jl_home, parent, false);
        // A null parent with attachToParent true throws here.
        if (attachToParent) parent.addView(root);
        return new HomeBinding(root);
    }
}
