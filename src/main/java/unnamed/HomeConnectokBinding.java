/*
 * Gives typed, ready-to-use references to the views of the home_connectok layout, so callers never
 * search for them by ID themselves. An instance comes from inflate, which builds the layout with a
 * LayoutInflater and passes the new root to bind, or from bind directly when the layout was
 * already inflated elsewhere. bind looks up each required child by its R.id in one fixed order and
 * casts it to the widget class its field declares. It throws as soon as one lookup comes back
 * empty, so a binding that does get built has every field filled. The root RelativeLayout is held
 * twice, as rootView for getRoot and as the clConnectok field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratia.sunalone.R;
import com.velratia.sunalone.widget.BvImageView;

/**
 * Every field is public and final, set once by the private constructor. Each holds the live view
 * from the inflated tree, not a copy, so text, visibility or listeners set through a field act on
 * what is shown.
 */
public final class HomeConnectokBinding implements ViewBinding {

    /**
     * Child found by R.id.better_layout. It is the first ID bind looks up, so if it is absent the
     * error names better_layout no matter what else is missing.
     */
    @NonNull
    public final RelativeLayout betterLayout;

    /**
     * Child with R.id.better_main_layout. bind casts it to LinearLayout, so another widget class
     * under that ID makes bind fail with ClassCastException rather than the missing-view message.
     */
    @NonNull
    public final LinearLayout betterMainLayout;

    /**
     * Child with R.id.box_battery_layout, the third lookup, cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout boxBatteryLayout;

    /**
     * Child with R.id.cl_anc. It is the last lookup before bind casts the root itself, so a root
     * that is not a RelativeLayout only fails once this ID and the three before it were found.
     */
    @NonNull
    public final ConstraintLayout clAnc;

    /**
     * Not found by ID: bind stores the very view it was given here. This makes it the same object
     * as rootView and as the value of getRoot, so changing one changes all three.
     */
    @NonNull
    public final RelativeLayout clConnectok;

    /**
     * Child with R.id.cl_eq, the first lookup made after the root cast. It is cast to the androidx
     * ConstraintLayout, not a framework class.
     */
    @NonNull
    public final ConstraintLayout clEq;

    /**
     * Child with R.id.cl_find, cast to RelativeLayout.
     */
    @NonNull
    public final RelativeLayout clFind;

    /**
     * Child with R.id.cl_layout, cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout clLayout;

    /**
     * Child with R.id.cl_setting, cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout clSetting;

    /**
     * Found by R.id.clear_history. Any TextView subclass under that ID passes the cast; Button
     * extends TextView, for example.
     */
    @NonNull
    public final TextView clearHistory;

    /**
     * Child with R.id.device_layout, cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout deviceLayout;

    /**
     * Found by R.id.device_line and kept as a plain View with no cast, so any widget class under
     * that ID is accepted.
     */
    @NonNull
    public final View deviceLine;

    /**
     * TextView with R.id.device_name.
     */
    @NonNull
    public final TextView deviceName;

    /**
     * Found by R.id.img_location. Any ImageView subclass passes the cast; ImageButton extends
     * ImageView, for example.
     */
    @NonNull
    public final ImageView imgLocation;

    /**
     * ImageView with R.id.img_setting.
     */
    @NonNull
    public final ImageView imgSetting;

    /**
     * ImageView with R.id.iv_anc_off.
     */
    @NonNull
    public final ImageView ivAncOff;

    /**
     * ImageView with R.id.iv_anc_on.
     */
    @NonNull
    public final ImageView ivAncOn;

    /**
     * ImageView with R.id.iv_anc_trans.
     */
    @NonNull
    public final ImageView ivAncTrans;

    /**
     * ImageView with R.id.iv_battery.
     */
    @NonNull
    public final ImageView ivBattery;

    /**
     * ImageView with R.id.iv_battery_box.
     */
    @NonNull
    public final ImageView ivBatteryBox;

    /**
     * ImageView with R.id.iv_battery_left.
     */
    @NonNull
    public final ImageView ivBatteryLeft;

    /**
     * ImageView with R.id.iv_battery_right.
     */
    @NonNull
    public final ImageView ivBatteryRight;

    /**
     * Found by R.id.iv_earbuds and cast to the project widget BvImageView. A plain ImageView under
     * that ID is not an instance of it, so bind would throw ClassCastException.
     */
    @NonNull
    public final BvImageView ivEarbuds;

    /**
     * ImageView with R.id.iv_volume.
     */
    @NonNull
    public final ImageView ivVolume;

    /**
     * Child with R.id.left_battery_layout, cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout leftBatteryLayout;

    /**
     * TextView with R.id.mine_wallpaper.
     */
    @NonNull
    public final TextView mineWallpaper;

    /**
     * TextView with R.id.ota_device.
     */
    @NonNull
    public final TextView otaDevice;

    /**
     * Child with R.id.other_setting_layout, cast to RelativeLayout.
     */
    @NonNull
    public final RelativeLayout otherSettingLayout;

    /**
     * The view handed to bind, cast to RelativeLayout, and what getRoot returns. When the binding
     * came from inflate, this is the top view of home_connectok.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Child with R.id.right_battery_layout, cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout rightBatteryLayout;

    /**
     * Found by R.id.seekBar, the only ID here written in camel case rather than with underscores.
     * A rename in the layout must be matched in bind's lookup.
     */
    @NonNull
    public final SeekBar seekBar;

    /**
     * TextView with R.id.tv_anc_off.
     */
    @NonNull
    public final TextView tvAncOff;

    /**
     * TextView with R.id.tv_anc_on.
     */
    @NonNull
    public final TextView tvAncOn;

    /**
     * TextView with R.id.tv_anc_tip.
     */
    @NonNull
    public final TextView tvAncTip;

    /**
     * TextView with R.id.tv_anc_trans.
     */
    @NonNull
    public final TextView tvAncTrans;

    /**
     * TextView with R.id.tv_battery_box_value.
     */
    @NonNull
    public final TextView tvBatteryBoxValue;

    /**
     * TextView with R.id.tv_battery_left_value.
     */
    @NonNull
    public final TextView tvBatteryLeftValue;

    /**
     * TextView with R.id.tv_battery_right_value.
     */
    @NonNull
    public final TextView tvBatteryRightValue;

    /**
     * TextView with R.id.tv_current_eq.
     */
    @NonNull
    public final TextView tvCurrentEq;

    /**
     * TextView with R.id.tv_find.
     */
    @NonNull
    public final TextView tvFind;

    /**
     * TextView with R.id.tv_find_location.
     */
    @NonNull
    public final TextView tvFindLocation;

    /**
     * TextView with R.id.tv_find_tip2.
     */
    @NonNull
    public final TextView tvFindTip2;

    /**
     * TextView with R.id.tv_setting.
     */
    @NonNull
    public final TextView tvSetting;

    /**
     * TextView with R.id.tv_volume.
     */
    @NonNull
    public final TextView tvVolume;

    /**
     * TextView with R.id.txt_more_setting.
     */
    @NonNull
    public final TextView txtMoreSetting;

    /**
     * TextView with R.id.txt_tip_connect.
     */
    @NonNull
    public final TextView txtTipConnect;

    /**
     * TextView with R.id.update_device_name.
     */
    @NonNull
    public final TextView updateDeviceName;

    /**
     * Child with R.id.wallpaper_layout. It is the last ID bind checks, and only once it is found
     * does bind build the binding.
     */
    @NonNull
    public final LinearLayout wallpaperLayout;

    /**
     * Private, so instances come only from bind, which passes the root in both the rootView and
     * clConnectok slots. Arguments are stored as given with no checks here; the non-null guarantee
     * rests on bind's lookups.
     */
    private HomeConnectokBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout betterLayout, @NonNull LinearLayout betterMainLayout, @NonNull LinearLayout boxBatteryLayout, @NonNull ConstraintLayout clAnc, @NonNull RelativeLayout clConnectok, @NonNull ConstraintLayout clEq, @NonNull RelativeLayout clFind, @NonNull ConstraintLayout clLayout, @NonNull ConstraintLayout clSetting, @NonNull TextView clearHistory, @NonNull LinearLayout deviceLayout, @NonNull View deviceLine, @NonNull TextView deviceName, @NonNull ImageView imgLocation, @NonNull ImageView imgSetting, @NonNull ImageView ivAncOff, @NonNull ImageView ivAncOn, @NonNull ImageView ivAncTrans, @NonNull ImageView ivBattery, @NonNull ImageView ivBatteryBox, @NonNull ImageView ivBatteryLeft, @NonNull ImageView ivBatteryRight, @NonNull BvImageView ivEarbuds, @NonNull ImageView ivVolume, @NonNull LinearLayout leftBatteryLayout, @NonNull TextView mineWallpaper, @NonNull TextView otaDevice, @NonNull RelativeLayout otherSettingLayout, @NonNull LinearLayout rightBatteryLayout, @NonNull SeekBar seekBar, @NonNull TextView tvAncOff, @NonNull TextView tvAncOn, @NonNull TextView tvAncTip, @NonNull TextView tvAncTrans, @NonNull TextView tvBatteryBoxValue, @NonNull TextView tvBatteryLeftValue, @NonNull TextView tvBatteryRightValue, @NonNull TextView tvCurrentEq, @NonNull TextView tvFind, @NonNull TextView tvFindLocation, @NonNull TextView tvFindTip2, @NonNull TextView tvSetting, @NonNull TextView tvVolume, @NonNull TextView txtMoreSetting, @NonNull TextView txtTipConnect, @NonNull TextView updateDeviceName, @NonNull LinearLayout wallpaperLayout) {
        // Many parameters share a type, for example the 22 TextViews. A swapped pair between this
        // list, these assignments and the call in bind would still compile and quietly wire a
        // field to the wrong view, so a new view must be added at matching positions in all three
        // places.
        this.rootView = rootView;
        this.betterLayout = betterLayout;
        this.betterMainLayout = betterMainLayout;
        this.boxBatteryLayout = boxBatteryLayout;
        this.clAnc = clAnc;
        this.clConnectok = clConnectok;
        this.clEq = clEq;
        this.clFind = clFind;
        this.clLayout = clLayout;
        this.clSetting = clSetting;
        this.clearHistory = clearHistory;
        this.deviceLayout = deviceLayout;
        this.deviceLine = deviceLine;
        this.deviceName = deviceName;
        this.imgLocation = imgLocation;
        this.imgSetting = imgSetting;
        this.ivAncOff = ivAncOff;
        this.ivAncOn = ivAncOn;
        this.ivAncTrans = ivAncTrans;
        this.ivBattery = ivBattery;
        this.ivBatteryBox = ivBatteryBox;
        this.ivBatteryLeft = ivBatteryLeft;
        this.ivBatteryRight = ivBatteryRight;
        this.ivEarbuds = ivEarbuds;
        this.ivVolume = ivVolume;
        this.leftBatteryLayout = leftBatteryLayout;
        this.mineWallpaper = mineWallpaper;
        this.otaDevice = otaDevice;
        this.otherSettingLayout = otherSettingLayout;
        this.rightBatteryLayout = rightBatteryLayout;
        this.seekBar = seekBar;
        this.tvAncOff = tvAncOff;
        this.tvAncOn = tvAncOn;
        this.tvAncTip = tvAncTip;
        this.tvAncTrans = tvAncTrans;
        this.tvBatteryBoxValue = tvBatteryBoxValue;
        this.tvBatteryLeftValue = tvBatteryLeftValue;
        this.tvBatteryRightValue = tvBatteryRightValue;
        this.tvCurrentEq = tvCurrentEq;
        this.tvFind = tvFind;
        this.tvFindLocation = tvFindLocation;
        this.tvFindTip2 = tvFindTip2;
        this.tvSetting = tvSetting;
        this.tvVolume = tvVolume;
        this.txtMoreSetting = txtMoreSetting;
        this.txtTipConnect = txtTipConnect;
        this.updateDeviceName = updateDeviceName;
        this.wallpaperLayout = wallpaperLayout;
    }

    /**
     * Expects view to be the inflated root of home_connectok. Each lookup sits inside the if of
     * the one before, so the code goes one level deeper only when the previous view was found.
     * Reaching the innermost return means every view was found; any null falls out of all
     * enclosing ifs to the throw at the end.
     */
    @NonNull
    public static HomeConnectokBinding bind(@NonNull View view) {
        // i holds the ID of the lookup in progress and is set before each search. When a search
        // returns null, the throw can name exactly that ID. Only the first missing ID in this
        // order is reported, even if several are absent.
        int i = R.id.better_layout;
        // findChildViewById searches the descendants of view but not view itself, so the root's
        // own ID cannot satisfy any of these lookups.
        RelativeLayout betterLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.better_layout);
        // A failed check here skips every later lookup, so nothing past the first missing view is
        // searched at all.
        if (betterLayout != null) {
            i = R.id.better_main_layout;
            LinearLayout betterMainLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.better_main_layout);
            if (betterMainLayout != null) {
                i = R.id.box_battery_layout;
                LinearLayout boxBatteryLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.box_battery_layout);
                if (boxBatteryLayout != null) {
                    i = R.id.cl_anc;
                    ConstraintLayout clAnc = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_anc);
                    if (clAnc != null) {
                        // The root itself, cast rather than looked up. i is not updated, so a root
                        // of another class fails with ClassCastException, not the missing-view
                        // message.
                        RelativeLayout clConnectok = (RelativeLayout) view;
                        i = R.id.cl_eq;
                        ConstraintLayout clEq = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_eq);
                        if (clEq != null) {
                            i = R.id.cl_find;
                            RelativeLayout clFind = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.cl_find);
                            if (clFind != null) {
                                i = R.id.cl_layout;
                                ConstraintLayout clLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_layout);
                                if (clLayout != null) {
                                    i = R.id.cl_setting;
                                    ConstraintLayout clSetting = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_setting);
                                    if (clSetting != null) {
                                        i = R.id.clear_history;
                                        TextView clearHistory = (TextView) ViewBindings.findChildViewById(view, R.id.clear_history);
                                        if (clearHistory != null) {
                                            i = R.id.device_layout;
                                            LinearLayout deviceLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.device_layout);
                                            if (deviceLayout != null) {
                                                i = R.id.device_line;
                                                // No cast here, since deviceLine is declared as
                                                // View; this lookup can only fail by returning null.
                                                View deviceLine = ViewBindings.findChildViewById(view, R.id.device_line);
                                                if (deviceLine != null) {
                                                    i = R.id.device_name;
                                                    TextView deviceName = (TextView) ViewBindings.findChildViewById(view, R.id.device_name);
                                                    if (deviceName != null) {
                                                        i = R.id.img_location;
                                                        ImageView imgLocation = (ImageView) ViewBindings.findChildViewById(view, R.id.img_location);
                                                        if (imgLocation != null) {
                                                            i = R.id.img_setting;
                                                            ImageView imgSetting = (ImageView) ViewBindings.findChildViewById(view, R.id.img_setting);
                                                            if (imgSetting != null) {
                                                                i = R.id.iv_anc_off;
                                                                ImageView ivAncOff = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_anc_off);
                                                                if (ivAncOff != null) {
                                                                    i = R.id.iv_anc_on;
                                                                    ImageView ivAncOn = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_anc_on);
                                                                    if (ivAncOn != null) {
                                                                        i = R.id.iv_anc_trans;
                                                                        ImageView ivAncTrans = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_anc_trans);
                                                                        if (ivAncTrans != null) {
                                                                            i = R.id.iv_battery;
                                                                            ImageView ivBattery = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_battery);
                                                                            if (ivBattery != null) {
                                                                                i = R.id.iv_battery_box;
                                                                                ImageView ivBatteryBox = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_battery_box);
                                                                                if (ivBatteryBox != null) {
                                                                                    i = R.id.iv_battery_left;
                                                                                    ImageView ivBatteryLeft = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_battery_left);
                                                                                    if (ivBatteryLeft != null) {
                                                                                        i = R.id.iv_battery_right;
                                                                                        ImageView ivBatteryRight = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_battery_right);
                                                                                        if (ivBatteryRight != null) {
                                                                                            i = R.id.iv_earbuds;
                                                                                            // The cast to the project's BvImageView is the one
                                                                                            // place here where a framework ImageView under this
                                                                                            // ID would not do.
                                                                                            BvImageView ivEarbuds = (BvImageView) ViewBindings.findChildViewById(view, R.id.iv_earbuds);
                                                                                            if (ivEarbuds != null) {
                                                                                                i = R.id.iv_volume;
                                                                                                ImageView ivVolume = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_volume);
                                                                                                if (ivVolume != null) {
                                                                                                    i = R.id.left_battery_layout;
                                                                                                    LinearLayout leftBatteryLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.left_battery_layout);
                                                                                                    if (leftBatteryLayout != null) {
                                                                                                        i = R.id.mine_wallpaper;
                                                                                                        TextView mineWallpaper = (TextView) ViewBindings.findChildViewById(view, R.id.mine_wallpaper);
                                                                                                        if (mineWallpaper != null) {
                                                                                                            i = R.id.ota_device;
                                                                                                            TextView otaDevice = (TextView) ViewBindings.findChildViewById(view, R.id.ota_device);
                                                                                                            if (otaDevice != null) {
                                                                                                                i = R.id.other_setting_layout;
                                                                                                                RelativeLayout otherSettingLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.other_setting_layout);
                                                                                                                if (otherSettingLayout != null) {
                                                                                                                    i = R.id.right_battery_layout;
                                                                                                                    LinearLayout rightBatteryLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.right_battery_layout);
                                                                                                                    if (rightBatteryLayout != null) {
                                                                                                                        // The ID is seekBar in camel case, unlike the
                                                                                                                        // underscore IDs around it.
                                                                                                                        i = R.id.seekBar;
                                                                                                                        SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(view, R.id.seekBar);
                                                                                                                        if (seekBar != null) {
                                                                                                                            i = R.id.tv_anc_off;
                                                                                                                            TextView tvAncOff = (TextView) ViewBindings.findChildViewById(view, R.id.tv_anc_off);
                                                                                                                            if (tvAncOff != null) {
                                                                                                                                i = R.id.tv_anc_on;
                                                                                                                                TextView tvAncOn = (TextView) ViewBindings.findChildViewById(view, R.id.tv_anc_on);
                                                                                                                                if (tvAncOn != null) {
                                                                                                                                    i = R.id.tv_anc_tip;
                                                                                                                                    TextView tvAncTip = (TextView) ViewBindings.findChildViewById(view, R.id.tv_anc_tip);
                                                                                                                                    if (tvAncTip != null) {
                                                                                                                                        i = R.id.tv_anc_trans;
                                                                                                                                        TextView tvAncTrans = (TextView) ViewBindings.findChildViewById(view, R.id.tv_anc_trans);
                                                                                                                                        if (tvAncTrans != null) {
                                                                                                                                            i = R.id.tv_battery_box_value;
                                                                                                                                            TextView tvBatteryBoxValue = (TextView) ViewBindings.findChildViewById(view, R.id.tv_battery_box_value);
                                                                                                                                            if (tvBatteryBoxValue != null) {
                                                                                                                                                i = R.id.tv_battery_left_value;
                                                                                                                                                TextView tvBatteryLeftValue = (TextView) ViewBindings.findChildViewById(view, R.id.tv_battery_left_value);
                                                                                                                                                if (tvBatteryLeftValue != null) {
                                                                                                                                                    i = R.id.tv_battery_right_value;
                                                                                                                                                    TextView tvBatteryRightValue = (TextView) ViewBindings.findChildViewById(view, R.id.tv_battery_right_value);
                                                                                                                                                    if (tvBatteryRightValue != null) {
                                                                                                                                                        i = R.id.tv_current_eq;
                                                                                                                                                        TextView tvCurrentEq = (TextView) ViewBindings.findChildViewById(view, R.id.tv_current_eq);
                                                                                                                                                        if (tvCurrentEq != null) {
                                                                                                                                                            i = R.id.tv_find;
                                                                                                                                                            TextView tvFind = (TextView) ViewBindings.findChildViewById(view, R.id.tv_find);
                                                                                                                                                            if (tvFind != null) {
                                                                                                                                                                i = R.id.tv_find_location;
                                                                                                                                                                TextView tvFindLocation = (TextView) ViewBindings.findChildViewById(view, R.id.tv_find_location);
                                                                                                                                                                if (tvFindLocation != null) {
                                                                                                                                                                    i = R.id.tv_find_tip2;
                                                                                                                                                                    TextView tvFindTip2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_find_tip2);
                                                                                                                                                                    if (tvFindTip2 != null) {
                                                                                                                                                                        i = R.id.tv_setting;
                                                                                                                                                                        TextView tvSetting = (TextView) ViewBindings.findChildViewById(view, R.id.tv_setting);
                                                                                                                                                                        if (tvSetting != null) {
                                                                                                                                                                            i = R.id.tv_volume;
                                                                                                                                                                            TextView tvVolume = (TextView) ViewBindings.findChildViewById(view, R.id.tv_volume);
                                                                                                                                                                            if (tvVolume != null) {
                                                                                                                                                                                i = R.id.txt_more_setting;
                                                                                                                                                                                TextView txtMoreSetting = (TextView) ViewBindings.findChildViewById(view, R.id.txt_more_setting);
                                                                                                                                                                                if (txtMoreSetting != null) {
                                                                                                                                                                                    i = R.id.txt_tip_connect;
                                                                                                                                                                                    TextView txtTipConnect = (TextView) ViewBindings.findChildViewById(view, R.id.txt_tip_connect);
                                                                                                                                                                                    if (txtTipConnect != null) {
                                                                                                                                                                                        i = R.id.update_device_name;
                                                                                                                                                                                        TextView updateDeviceName = (TextView) ViewBindings.findChildViewById(view, R.id.update_device_name);
                                                                                                                                                                                        if (updateDeviceName != null) {
                                                                                                                                                                                            i = R.id.wallpaper_layout;
                                                                                                                                                                                            LinearLayout wallpaperLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.wallpaper_layout);
                                                                                                                                                                                            // Last of the 46 ID checks. Once it passes, every
                                                                                                                                                                                            // local is non-null and cast to its declared class.
                                                                                                                                                                                            if (wallpaperLayout != null) {
                                                                                                                                                                                                // clConnectok is passed twice, first as rootView and
                                                                                                                                                                                                // again as the clConnectok field, so both refer to
                                                                                                                                                                                                // the same RelativeLayout.
                                                                                                                                                                                                return new HomeConnectokBinding(clConnectok, betterLayout, betterMainLayout, boxBatteryLayout, clAnc, clConnectok, clEq, clFind, clLayout, clSetting, clearHistory, deviceLayout, deviceLine, deviceName, imgLocation, imgSetting, ivAncOff, ivAncOn, ivAncTrans, ivBattery, ivBatteryBox, ivBatteryLeft, ivBatteryRight, ivEarbuds, ivVolume, leftBatteryLayout, mineWallpaper, otaDevice, otherSettingLayout, rightBatteryLayout, seekBar, tvAncOff, tvAncOn, tvAncTip, tvAncTrans, tvBatteryBoxValue, tvBatteryLeftValue, tvBatteryRightValue, tvCurrentEq, tvFind, tvFindLocation, tvFindTip2, tvSetting, tvVolume, txtMoreSetting, txtTipConnect, updateDeviceName, wallpaperLayout);
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the int in i into a
        // package:type/entry name. For example, if better_layout exists but better_main_layout
        // does not, i was last set to R.id.better_main_layout and the message ends in
        // id/better_main_layout. If the view's resources do not know the ID, getResourceName
        // throws Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent. With no parent, LayoutInflater has nothing to build LayoutParams
     * from, so the root's layout_ attributes from the XML are not applied. A caller that later
     * adds the root somewhere must give it its size rules.
     */
    @NonNull
    public static HomeConnectokBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes parent null with attachToParent false, the only combination of the overload below
        // that works without a parent.
        return inflate(layoutInflater, null, false);
    }

    /**
     * When parent is given, LayoutInflater uses it to build the root's LayoutParams from its
     * layout_ attributes, even when the root is not attached.
     */
    @NonNull
    public static HomeConnectokBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false, even when attachToParent is true. With true, the
        // inflater would return parent rather than the new root, and bind must receive the
        // home_connectok root.
        View root = layoutInflater.inflate(R.layout.home_connectok, parent, false);
        // attachToParent true needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            // The root is added before bind runs. If a required view is missing, bind throws but
            // the root stays attached to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
