/*
 * inflate leaves the root unattached, adds it to the parent only when asked, then calls bind. The
 * constructor looks up each required view through find and passes the nested home_content view to
 * LxHomeContentBinding.bind. Binding therefore stops at the first missing view with an exception
 * naming it.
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
import androidx.viewbinding.ViewBindings;
import com.velratia.sunalone.R;

/** Binds fragment_lx_home: the title bar and the device content of the second-family home page. */
public final class LxHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvTitleName;
    @NonNull
    public final View guideButton;
    @NonNull
    public final View addDeviceButton;
    @NonNull
    public final View deviceManagerButton;
    @NonNull
    public final LxHomeContentBinding homeContent;

    private LxHomeBinding(@NonNull View rootView) {
        // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
        this.rootView = (LinearLayout) rootView;
        // The lookup order decides which missing id is reported first: title, guide, add, manager,
        // then content.
        this.tvTitleName = find(rootView, R.id.tv_title_name);
        this.guideButton = find(rootView, R.id.guide_button);
        this.addDeviceButton = find(rootView, R.id.add_device_button);
        this.deviceManagerButton = find(rootView, R.id.device_manager_button);
        this.homeContent = LxHomeContentBinding.bind(find(rootView, R.id.home_content));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LxHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_lx_home, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LxHomeBinding bind(@NonNull View rootView) {
        return new LxHomeBinding(rootView);
    }

    /** A required view the layout lacks is reported by its id name. */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName gives the id's full package:type/entry name, so the message shows
            // exactly which id was missing.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
