/*
 * Holds typed references to the views of layout_lx_home_content so callers reach them without
 * repeated lookups. inflate builds the view tree, adds it to a parent if asked, and passes it to
 * bind. bind wraps a tree that is already inflated. The private constructor looks up every view
 * through find, which throws during construction if any required view is absent, so every field of
 * an existing binding is non-null. The root must be a LinearLayout, because the constructor casts
 * it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velratia.sunalone.R;
import com.velratia.sunalone.widget.BvImageView;

/** Binds layout_lx_home_content: the device card and controls of the second-family home page. */
public final class LxHomeContentBinding implements ViewBinding {
    /**
     * The inflated root. getRoot returns it typed as LinearLayout, which the ViewBinding contract
     * allows as a covariant return of View.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final BvImageView deviceImage;
    @NonNull
    public final View editNameLayout;
    @NonNull
    public final TextView tvDeviceName;
    @NonNull
    public final View editNameIcon;
    @NonNull
    public final View multiPowerLayout;
    @NonNull
    public final View multiPowerView;
    @NonNull
    public final TextView tvLeftBattery;
    @NonNull
    public final TextView tvRightBattery;
    @NonNull
    public final View boxBatteryLayout;
    @NonNull
    public final TextView tvBoxBattery;
    @NonNull
    public final View volumeIcon;
    @NonNull
    public final SeekBar volumeSeekBar;
    /**
     * ancLayout holds three buttons with matching labels. Each button field pairs with the tv
     * field of the same suffix: off, on and trans.
     */
    @NonNull
    public final View ancLayout;
    @NonNull
    public final View ancOffButton;
    @NonNull
    public final View ancOnButton;
    @NonNull
    public final View ancTransButton;
    @NonNull
    public final TextView tvAncOff;
    @NonNull
    public final TextView tvAncOn;
    @NonNull
    public final TextView tvAncTrans;
    @NonNull
    public final View spatialAudioLayout;
    @NonNull
    public final View spatialAudioOnButton;
    @NonNull
    public final View spatialAudioOffButton;
    @NonNull
    public final View searchDeviceButton;
    @NonNull
    public final TextView tvSearchDevice;
    @NonNull
    public final View locationIcon;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final View equalizerButton;
    @NonNull
    public final View keySettingButton;
    @NonNull
    public final View unbindButton;

    /**
     * Every lookup goes through find, so a layout lacking any of the 29 ids fails here with a
     * NullPointerException naming the first missing id in this order. The cast on the next line
     * runs before any lookup and throws ClassCastException if the root is not a LinearLayout.
     */
    private LxHomeContentBinding(@NonNull View rootView) {
        this.rootView = (LinearLayout) rootView;
        this.deviceImage = find(rootView, R.id.device_image);
        this.editNameLayout = find(rootView, R.id.edit_name_layout);
        this.tvDeviceName = find(rootView, R.id.tv_device_name);
        this.editNameIcon = find(rootView, R.id.edit_name_icon);
        this.multiPowerLayout = find(rootView, R.id.multi_power_layout);
        this.multiPowerView = find(rootView, R.id.multi_power_view);
        this.tvLeftBattery = find(rootView, R.id.tv_left_battery);
        this.tvRightBattery = find(rootView, R.id.tv_right_battery);
        this.boxBatteryLayout = find(rootView, R.id.box_battery_layout);
        this.tvBoxBattery = find(rootView, R.id.tv_box_battery);
        this.volumeIcon = find(rootView, R.id.volume_icon);
        this.volumeSeekBar = find(rootView, R.id.volume_seek_bar);
        this.ancLayout = find(rootView, R.id.anc_layout);
        this.ancOffButton = find(rootView, R.id.anc_off_button);
        this.ancOnButton = find(rootView, R.id.anc_on_button);
        this.ancTransButton = find(rootView, R.id.anc_trans_button);
        this.tvAncOff = find(rootView, R.id.tv_anc_off);
        this.tvAncOn = find(rootView, R.id.tv_anc_on);
        this.tvAncTrans = find(rootView, R.id.tv_anc_trans);
        this.spatialAudioLayout = find(rootView, R.id.spatial_audio_layout);
        this.spatialAudioOnButton = find(rootView, R.id.spatial_audio_on_button);
        this.spatialAudioOffButton = find(rootView, R.id.spatial_audio_off_button);
        this.searchDeviceButton = find(rootView, R.id.search_device_button);
        this.tvSearchDevice = find(rootView, R.id.tv_search_device);
        this.locationIcon = find(rootView, R.id.location_icon);
        this.tvLocation = find(rootView, R.id.tv_location);
        this.equalizerButton = find(rootView, R.id.equalizer_button);
        this.keySettingButton = find(rootView, R.id.key_setting_button);
        this.unbindButton = find(rootView, R.id.unbind_button);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LxHomeContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still uses parent to build the root's layout params.
        // Adding the view afterwards means the returned view is always the layout's own root,
        // never the parent, which bind needs for its cast.
        View root = inflater.inflate(R.layout.layout_lx_home_content, parent, false);
        // When attachToParent is true, parent is dereferenced, so callers must pass a non-null
        // parent in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LxHomeContentBinding bind(@NonNull View rootView) {
        return new LxHomeContentBinding(rootView);
    }

    /** A required view the layout lacks is reported by its id name. */
    private static <T extends View> T find(View rootView, int id) {
        // findChildViewById searches the descendants of rootView for id. T is inferred from the
        // field being assigned, so a view of the wrong class throws ClassCastException at that
        // assignment in the constructor, not here.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName gives the full package:type/entry name of the id, so the message
            // names the view rather than a number.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
