/*
 * Binds the views of the home_connected layout to typed, final fields so screen code can reach
 * them without repeated lookups. The one-argument inflate delegates to the three-argument form,
 * which builds the view tree from R.layout.home_connected, attaches it to a parent only on
 * request, and passes the root to bind. bind resolves each child by id in a fixed order and calls
 * the private constructor only when every lookup has succeeded. The first failed lookup stops
 * binding and throws a NullPointerException that names the missing resource, so a caller either
 * gets a fully populated binding or an exception. The root must be a RelativeLayout, because bind
 * casts it.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratia.sunalone.R;
import com.velratia.sunalone.widget.BvImageView;
import com.velratia.sunalone.widget.CirclePrgView;
import com.velratia.sunalone.widget.EqualizerBoxView;
import com.velratia.sunalone.widget.EqualizerView;
import com.velratia.sunalone.widget.SleepMusicView;

/**
 * Every field is public and final and is set once in the constructor, so the references cannot be
 * reassigned; the views they point to are still the live, mutable views of the inflated tree.
 */
public final class HomeConnectedBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; bind passes the same object as
   * clConnectok, so both fields refer to one view.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * First id that bind checks, so a layout missing box_battery_layout fails before any other id is
   * examined.
   */
  @NonNull
  public final LinearLayout boxBatteryLayout;

  @NonNull
  public final ConstraintLayout clAnc;

  /**
   * Not looked up by id: bind assigns the cast root here, so changing this view's visibility or
   * listeners changes rootView as well.
   */
  @NonNull
  public final RelativeLayout clConnectok;

  @NonNull
  public final RelativeLayout clFind;

  @NonNull
  public final LinearLayout clLayout;

  @NonNull
  public final RelativeLayout clSetting;

  @NonNull
  public final TextView clearHistory;

  @NonNull
  public final CirclePrgView cpChargingCase;

  @NonNull
  public final CirclePrgView cpLeftEar;

  @NonNull
  public final CirclePrgView cpRightEar;

  @NonNull
  public final LinearLayout deviceLayout;

  /**
   * Declared as plain View, so whatever class the layout uses under device_line satisfies the
   * binding without a narrowing cast.
   */
  @NonNull
  public final View deviceLine;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final ImageView ivAncOff;

  @NonNull
  public final ImageView ivAncOn;

  @NonNull
  public final ImageView ivAncTrans;

  @NonNull
  public final ImageView ivBl;

  /**
   * Custom view type; bind's assignment casts the found view to BvImageView, so a different class
   * under iv_earbuds fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final BvImageView ivEarbuds;

  @NonNull
  public final ImageView ivFrequencyLeft;

  @NonNull
  public final ImageView ivFrequencyRegulation;

  @NonNull
  public final ImageView ivFrequencyRegulationRight;

  @NonNull
  public final ImageView ivFrequencyRight;

  @NonNull
  public final ImageView ivSaOff;

  @NonNull
  public final ImageView ivSaOn;

  @NonNull
  public final ImageView ivVolume;

  @NonNull
  public final LinearLayout leftBatteryLayout;

  @NonNull
  public final LinearLayout llBetterLayout;

  @NonNull
  public final LinearLayout llEq;

  @NonNull
  public final EqualizerBoxView llEqBoxMode;

  @NonNull
  public final EqualizerView llEqMode;

  @NonNull
  public final LinearLayout llHeadsetEqMode;

  @NonNull
  public final LinearLayout llRegulation;

  @NonNull
  public final TextView mineWallpaper;

  @NonNull
  public final TextView otaDevice;

  @NonNull
  public final RelativeLayout otherSettingLayout;

  /**
   * Its resource id is refreshLayout, written in camelCase unlike most ids here, so renaming the
   * field does not change the id bind looks up.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout rightBatteryLayout;

  @NonNull
  public final RelativeLayout rlEarPic;

  @NonNull
  public final RelativeLayout rlHigh;

  @NonNull
  public final RelativeLayout rlLow;

  @NonNull
  public final SleepMusicView rlMusic;

  @NonNull
  public final ConstraintLayout rlRegulationLeft;

  @NonNull
  public final ConstraintLayout rlRegulationRight;

  @NonNull
  public final LinearLayout rlSa;

  /**
   * Its id is seekBar in camelCase, and the lookup must match that exact resource name.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvAncOff;

  @NonNull
  public final TextView tvAncOn;

  @NonNull
  public final TextView tvAncTip;

  @NonNull
  public final TextView tvAncTrans;

  @NonNull
  public final TextView tvBatteryBoxValue;

  @NonNull
  public final TextView tvBatteryLeftValue;

  @NonNull
  public final TextView tvBatteryRightValue;

  @NonNull
  public final TextView tvCurrentEq;

  @NonNull
  public final TextView tvDevName;

  @NonNull
  public final TextView tvFind;

  @NonNull
  public final TextView tvFindLocation;

  @NonNull
  public final TextView tvFindTip2;

  @NonNull
  public final TextView tvHeadsetGameMode;

  @NonNull
  public final TextView tvHeadsetMusicMode;

  @NonNull
  public final TextView tvHighFrequency;

  @NonNull
  public final TextView tvLowFrequency;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvVolume;

  @NonNull
  public final TextView txtMoreSetting;

  @NonNull
  public final TextView txtTipConnect;

  @NonNull
  public final TextView updateDeviceName;

  /**
   * Last id bind checks; once it is found, the constructor runs with every field non-null.
   */
  @NonNull
  public final LinearLayout wallpaperLayout;

  /**
   * Private, so bind is the only way to obtain an instance, and bind calls it only after every
   * lookup succeeded. Arguments are matched by position in field declaration order; swapping two
   * arguments of the same type would still compile but bind the wrong views.
   */
  private HomeConnectedBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout boxBatteryLayout, @NonNull ConstraintLayout clAnc,
      @NonNull RelativeLayout clConnectok, @NonNull RelativeLayout clFind,
      @NonNull LinearLayout clLayout, @NonNull RelativeLayout clSetting,
      @NonNull TextView clearHistory, @NonNull CirclePrgView cpChargingCase,
      @NonNull CirclePrgView cpLeftEar, @NonNull CirclePrgView cpRightEar,
      @NonNull LinearLayout deviceLayout, @NonNull View deviceLine, @NonNull TextView deviceName,
      @NonNull ImageView imgLocation, @NonNull ImageView imgSetting, @NonNull ImageView ivAncOff,
      @NonNull ImageView ivAncOn, @NonNull ImageView ivAncTrans, @NonNull ImageView ivBl,
      @NonNull BvImageView ivEarbuds, @NonNull ImageView ivFrequencyLeft,
      @NonNull ImageView ivFrequencyRegulation, @NonNull ImageView ivFrequencyRegulationRight,
      @NonNull ImageView ivFrequencyRight, @NonNull ImageView ivSaOff, @NonNull ImageView ivSaOn,
      @NonNull ImageView ivVolume, @NonNull LinearLayout leftBatteryLayout,
      @NonNull LinearLayout llBetterLayout, @NonNull LinearLayout llEq,
      @NonNull EqualizerBoxView llEqBoxMode, @NonNull EqualizerView llEqMode,
      @NonNull LinearLayout llHeadsetEqMode, @NonNull LinearLayout llRegulation,
      @NonNull TextView mineWallpaper, @NonNull TextView otaDevice,
      @NonNull RelativeLayout otherSettingLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout rightBatteryLayout, @NonNull RelativeLayout rlEarPic,
      @NonNull RelativeLayout rlHigh, @NonNull RelativeLayout rlLow,
      @NonNull SleepMusicView rlMusic, @NonNull ConstraintLayout rlRegulationLeft,
      @NonNull ConstraintLayout rlRegulationRight, @NonNull LinearLayout rlSa,
      @NonNull SeekBar seekBar, @NonNull TextView tvAncOff, @NonNull TextView tvAncOn,
      @NonNull TextView tvAncTip, @NonNull TextView tvAncTrans,
      @NonNull TextView tvBatteryBoxValue, @NonNull TextView tvBatteryLeftValue,
      @NonNull TextView tvBatteryRightValue, @NonNull TextView tvCurrentEq,
      @NonNull TextView tvDevName, @NonNull TextView tvFind, @NonNull TextView tvFindLocation,
      @NonNull TextView tvFindTip2, @NonNull TextView tvHeadsetGameMode,
      @NonNull TextView tvHeadsetMusicMode, @NonNull TextView tvHighFrequency,
      @NonNull TextView tvLowFrequency, @NonNull TextView tvSetting, @NonNull TextView tvVolume,
      @NonNull TextView txtMoreSetting, @NonNull TextView txtTipConnect,
      @NonNull TextView updateDeviceName, @NonNull LinearLayout wallpaperLayout) {
    // rootView and clConnectok receive the same object from bind, so this line and the clConnectok
    // assignment store one reference twice.
    this.rootView = rootView;
    this.boxBatteryLayout = boxBatteryLayout;
    this.clAnc = clAnc;
    this.clConnectok = clConnectok;
    this.clFind = clFind;
    this.clLayout = clLayout;
    this.clSetting = clSetting;
    this.clearHistory = clearHistory;
    this.cpChargingCase = cpChargingCase;
    this.cpLeftEar = cpLeftEar;
    this.cpRightEar = cpRightEar;
    this.deviceLayout = deviceLayout;
    this.deviceLine = deviceLine;
    this.deviceName = deviceName;
    this.imgLocation = imgLocation;
    this.imgSetting = imgSetting;
    this.ivAncOff = ivAncOff;
    this.ivAncOn = ivAncOn;
    this.ivAncTrans = ivAncTrans;
    this.ivBl = ivBl;
    this.ivEarbuds = ivEarbuds;
    this.ivFrequencyLeft = ivFrequencyLeft;
    this.ivFrequencyRegulation = ivFrequencyRegulation;
    this.ivFrequencyRegulationRight = ivFrequencyRegulationRight;
    this.ivFrequencyRight = ivFrequencyRight;
    this.ivSaOff = ivSaOff;
    this.ivSaOn = ivSaOn;
    this.ivVolume = ivVolume;
    this.leftBatteryLayout = leftBatteryLayout;
    this.llBetterLayout = llBetterLayout;
    this.llEq = llEq;
    this.llEqBoxMode = llEqBoxMode;
    this.llEqMode = llEqMode;
    this.llHeadsetEqMode = llHeadsetEqMode;
    this.llRegulation = llRegulation;
    this.mineWallpaper = mineWallpaper;
    this.otaDevice = otaDevice;
    this.otherSettingLayout = otherSettingLayout;
    this.refreshLayout = refreshLayout;
    this.rightBatteryLayout = rightBatteryLayout;
    this.rlEarPic = rlEarPic;
    this.rlHigh = rlHigh;
    this.rlLow = rlLow;
    this.rlMusic = rlMusic;
    this.rlRegulationLeft = rlRegulationLeft;
    this.rlRegulationRight = rlRegulationRight;
    this.rlSa = rlSa;
    this.seekBar = seekBar;
    this.tvAncOff = tvAncOff;
    this.tvAncOn = tvAncOn;
    this.tvAncTip = tvAncTip;
    this.tvAncTrans = tvAncTrans;
    this.tvBatteryBoxValue = tvBatteryBoxValue;
    this.tvBatteryLeftValue = tvBatteryLeftValue;
    this.tvBatteryRightValue = tvBatteryRightValue;
    this.tvCurrentEq = tvCurrentEq;
    this.tvDevName = tvDevName;
    this.tvFind = tvFind;
    this.tvFindLocation = tvFindLocation;
    this.tvFindTip2 = tvFindTip2;
    this.tvHeadsetGameMode = tvHeadsetGameMode;
    this.tvHeadsetMusicMode = tvHeadsetMusicMode;
    this.tvHighFrequency = tvHighFrequency;
    this.tvLowFrequency = tvLowFrequency;
    this.tvSetting = tvSetting;
    this.tvVolume = tvVolume;
    this.txtMoreSetting = txtMoreSetting;
    this.txtTipConnect = txtTipConnect;
    this.updateDeviceName = updateDeviceName;
    this.wallpaperLayout = wallpaperLayout;
  }

  /**
   * Implements ViewBinding.getRoot with the narrower RelativeLayout return type, which Java allows
   * as a covariant override, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller must add getRoot() to a container or set
   * it as content before the views show.
   */
  @NonNull
  public static HomeConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent type from which to build layout params for the
    // root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced for addView.
   */
  @NonNull
  public static HomeConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent; a
    // non-null parent still lets the inflater create layout params of the parent's kind for that
    // root.
    View root = inflater.inflate(R.layout.home_connected, parent, false);
    // Attaching here, after inflation, keeps root pointing at the layout root, which bind needs to
    // cast to RelativeLayout.
    if (attachToParent) {
      // addView without explicit params uses the params the root received during inflation.
      parent.addView(root);
    }
    // bind runs even after attaching, so a missing view throws while the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Accepts any root view, but the cast to RelativeLayout throws ClassCastException for any other
   * class before any field is stored. Lookups run in field order and stop at the first missing id;
   * for example, if cl_find is absent, box_battery_layout and cl_anc are found, id is set to
   * R.id.cl_find, the break skips the return, and the error names cl_find while later ids are
   * never checked.
   */
  @NonNull
  public static HomeConnectedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Labeled block: every break jumps past the return to the error path below, with id still
    // holding the id that failed.
    missingId: {
      // id is updated before each lookup so that, on failure, it identifies exactly the view that
      // was not found.
      id = R.id.box_battery_layout;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, so a view can only be bound here if it sits below the root.
      LinearLayout boxBatteryLayout = ViewBindings.findChildViewById(rootView, id);
      if (boxBatteryLayout == null) {
        break missingId;
      }

      id = R.id.cl_anc;
      ConstraintLayout clAnc = ViewBindings.findChildViewById(rootView, id);
      if (clAnc == null) {
        break missingId;
      }

      // The root is taken directly instead of looked up, because the child search would not match
      // the root itself. id is not updated and still holds R.id.cl_anc, which is harmless because
      // no break follows this line.
      RelativeLayout clConnectok = (RelativeLayout) rootView;

      // Lookups resume in field order; clConnectok's slot between cl_anc and cl_find is filled
      // from the root without a search.
      id = R.id.cl_find;
      RelativeLayout clFind = ViewBindings.findChildViewById(rootView, id);
      if (clFind == null) {
        break missingId;
      }

      id = R.id.cl_layout;
      LinearLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.cl_setting;
      RelativeLayout clSetting = ViewBindings.findChildViewById(rootView, id);
      if (clSetting == null) {
        break missingId;
      }

      id = R.id.clear_history;
      TextView clearHistory = ViewBindings.findChildViewById(rootView, id);
      if (clearHistory == null) {
        break missingId;
      }

      id = R.id.cp_charging_case;
      CirclePrgView cpChargingCase = ViewBindings.findChildViewById(rootView, id);
      if (cpChargingCase == null) {
        break missingId;
      }

      id = R.id.cp_left_ear;
      CirclePrgView cpLeftEar = ViewBindings.findChildViewById(rootView, id);
      if (cpLeftEar == null) {
        break missingId;
      }

      id = R.id.cp_right_ear;
      CirclePrgView cpRightEar = ViewBindings.findChildViewById(rootView, id);
      if (cpRightEar == null) {
        break missingId;
      }

      id = R.id.device_layout;
      LinearLayout deviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceLayout == null) {
        break missingId;
      }

      id = R.id.device_line;
      // No cast beyond View happens for this result, so only absence can fail this step.
      View deviceLine = ViewBindings.findChildViewById(rootView, id);
      if (deviceLine == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.img_location;
      ImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.img_setting;
      ImageView imgSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.iv_anc_off;
      ImageView ivAncOff = ViewBindings.findChildViewById(rootView, id);
      if (ivAncOff == null) {
        break missingId;
      }

      id = R.id.iv_anc_on;
      ImageView ivAncOn = ViewBindings.findChildViewById(rootView, id);
      if (ivAncOn == null) {
        break missingId;
      }

      id = R.id.iv_anc_trans;
      ImageView ivAncTrans = ViewBindings.findChildViewById(rootView, id);
      if (ivAncTrans == null) {
        break missingId;
      }

      id = R.id.iv_bl;
      ImageView ivBl = ViewBindings.findChildViewById(rootView, id);
      if (ivBl == null) {
        break missingId;
      }

      id = R.id.iv_earbuds;
      // The assignment casts to BvImageView; a view of another class under this id throws
      // ClassCastException here, which the missing-id path does not catch.
      BvImageView ivEarbuds = ViewBindings.findChildViewById(rootView, id);
      if (ivEarbuds == null) {
        break missingId;
      }

      id = R.id.iv_frequency_left;
      ImageView ivFrequencyLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivFrequencyLeft == null) {
        break missingId;
      }

      id = R.id.iv_frequency_regulation;
      ImageView ivFrequencyRegulation = ViewBindings.findChildViewById(rootView, id);
      if (ivFrequencyRegulation == null) {
        break missingId;
      }

      id = R.id.iv_frequency_regulation_right;
      ImageView ivFrequencyRegulationRight = ViewBindings.findChildViewById(rootView, id);
      if (ivFrequencyRegulationRight == null) {
        break missingId;
      }

      id = R.id.iv_frequency_right;
      ImageView ivFrequencyRight = ViewBindings.findChildViewById(rootView, id);
      if (ivFrequencyRight == null) {
        break missingId;
      }

      id = R.id.iv_sa_off;
      ImageView ivSaOff = ViewBindings.findChildViewById(rootView, id);
      if (ivSaOff == null) {
        break missingId;
      }

      id = R.id.iv_sa_on;
      ImageView ivSaOn = ViewBindings.findChildViewById(rootView, id);
      if (ivSaOn == null) {
        break missingId;
      }

      id = R.id.iv_volume;
      ImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.left_battery_layout;
      LinearLayout leftBatteryLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftBatteryLayout == null) {
        break missingId;
      }

      id = R.id.ll_better_layout;
      LinearLayout llBetterLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBetterLayout == null) {
        break missingId;
      }

      id = R.id.ll_eq;
      LinearLayout llEq = ViewBindings.findChildViewById(rootView, id);
      if (llEq == null) {
        break missingId;
      }

      // The id mixes underscore and camelCase (ll_eqBoxMode), and the lookup must use that exact
      // generated R.id name.
      id = R.id.ll_eqBoxMode;
      EqualizerBoxView llEqBoxMode = ViewBindings.findChildViewById(rootView, id);
      if (llEqBoxMode == null) {
        break missingId;
      }

      id = R.id.ll_eqMode;
      EqualizerView llEqMode = ViewBindings.findChildViewById(rootView, id);
      if (llEqMode == null) {
        break missingId;
      }

      id = R.id.ll_headset_eq_mode;
      LinearLayout llHeadsetEqMode = ViewBindings.findChildViewById(rootView, id);
      if (llHeadsetEqMode == null) {
        break missingId;
      }

      id = R.id.ll_regulation;
      LinearLayout llRegulation = ViewBindings.findChildViewById(rootView, id);
      if (llRegulation == null) {
        break missingId;
      }

      id = R.id.mine_wallpaper;
      TextView mineWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (mineWallpaper == null) {
        break missingId;
      }

      id = R.id.ota_device;
      TextView otaDevice = ViewBindings.findChildViewById(rootView, id);
      if (otaDevice == null) {
        break missingId;
      }

      id = R.id.other_setting_layout;
      RelativeLayout otherSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherSettingLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The view under refreshLayout must be a SmartRefreshLayout or a subclass, or the assignment
      // throws ClassCastException.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.right_battery_layout;
      LinearLayout rightBatteryLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightBatteryLayout == null) {
        break missingId;
      }

      id = R.id.rl_earPic;
      RelativeLayout rlEarPic = ViewBindings.findChildViewById(rootView, id);
      if (rlEarPic == null) {
        break missingId;
      }

      id = R.id.rl_high;
      RelativeLayout rlHigh = ViewBindings.findChildViewById(rootView, id);
      if (rlHigh == null) {
        break missingId;
      }

      id = R.id.rl_low;
      RelativeLayout rlLow = ViewBindings.findChildViewById(rootView, id);
      if (rlLow == null) {
        break missingId;
      }

      id = R.id.rl_music;
      SleepMusicView rlMusic = ViewBindings.findChildViewById(rootView, id);
      if (rlMusic == null) {
        break missingId;
      }

      id = R.id.rl_regulation_left;
      ConstraintLayout rlRegulationLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlRegulationLeft == null) {
        break missingId;
      }

      id = R.id.rl_regulation_right;
      ConstraintLayout rlRegulationRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRegulationRight == null) {
        break missingId;
      }

      id = R.id.rl_sa;
      LinearLayout rlSa = ViewBindings.findChildViewById(rootView, id);
      if (rlSa == null) {
        break missingId;
      }

      id = R.id.seekBar;
      // Another camelCase id; the assignment requires a SeekBar or subclass under it.
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_anc_off;
      TextView tvAncOff = ViewBindings.findChildViewById(rootView, id);
      if (tvAncOff == null) {
        break missingId;
      }

      id = R.id.tv_anc_on;
      TextView tvAncOn = ViewBindings.findChildViewById(rootView, id);
      if (tvAncOn == null) {
        break missingId;
      }

      id = R.id.tv_anc_tip;
      TextView tvAncTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAncTip == null) {
        break missingId;
      }

      id = R.id.tv_anc_trans;
      TextView tvAncTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvAncTrans == null) {
        break missingId;
      }

      id = R.id.tv_battery_box_value;
      TextView tvBatteryBoxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryBoxValue == null) {
        break missingId;
      }

      id = R.id.tv_battery_left_value;
      TextView tvBatteryLeftValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryLeftValue == null) {
        break missingId;
      }

      id = R.id.tv_battery_right_value;
      TextView tvBatteryRightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryRightValue == null) {
        break missingId;
      }

      id = R.id.tv_current_eq;
      TextView tvCurrentEq = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentEq == null) {
        break missingId;
      }

      id = R.id.tv_devName;
      TextView tvDevName = ViewBindings.findChildViewById(rootView, id);
      if (tvDevName == null) {
        break missingId;
      }

      id = R.id.tv_find;
      TextView tvFind = ViewBindings.findChildViewById(rootView, id);
      if (tvFind == null) {
        break missingId;
      }

      id = R.id.tv_find_location;
      TextView tvFindLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvFindLocation == null) {
        break missingId;
      }

      id = R.id.tv_find_tip2;
      TextView tvFindTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFindTip2 == null) {
        break missingId;
      }

      id = R.id.tv_headset_game_mode;
      TextView tvHeadsetGameMode = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadsetGameMode == null) {
        break missingId;
      }

      id = R.id.tv_headset_music_mode;
      TextView tvHeadsetMusicMode = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadsetMusicMode == null) {
        break missingId;
      }

      id = R.id.tv_high_frequency;
      TextView tvHighFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvHighFrequency == null) {
        break missingId;
      }

      id = R.id.tv_low_frequency;
      TextView tvLowFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvLowFrequency == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.txt_more_setting;
      TextView txtMoreSetting = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreSetting == null) {
        break missingId;
      }

      id = R.id.txt_tip_connect;
      TextView txtTipConnect = ViewBindings.findChildViewById(rootView, id);
      if (txtTipConnect == null) {
        break missingId;
      }

      id = R.id.update_device_name;
      TextView updateDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (updateDeviceName == null) {
        break missingId;
      }

      // Final lookup; reaching the return below means every required view exists with the expected
      // type.
      id = R.id.wallpaper_layout;
      LinearLayout wallpaperLayout = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperLayout == null) {
        break missingId;
      }

      // Reached only if no break ran, so every argument is non-null; the root is cast a second
      // time here for the rootView field.
      return new HomeConnectedBinding((RelativeLayout) rootView, boxBatteryLayout, clAnc,
          clConnectok, clFind, clLayout, clSetting, clearHistory, cpChargingCase, cpLeftEar,
          cpRightEar, deviceLayout, deviceLine, deviceName, imgLocation, imgSetting, ivAncOff,
          ivAncOn, ivAncTrans, ivBl, ivEarbuds, ivFrequencyLeft, ivFrequencyRegulation,
          ivFrequencyRegulationRight, ivFrequencyRight, ivSaOff, ivSaOn, ivVolume, leftBatteryLayout,
          llBetterLayout, llEq, llEqBoxMode, llEqMode, llHeadsetEqMode, llRegulation, mineWallpaper,
          otaDevice, otherSettingLayout, refreshLayout, rightBatteryLayout, rlEarPic, rlHigh,
          rlLow, rlMusic, rlRegulationLeft, rlRegulationRight, rlSa, seekBar, tvAncOff, tvAncOn,
          tvAncTip, tvAncTrans, tvBatteryBoxValue, tvBatteryLeftValue, tvBatteryRightValue,
          tvCurrentEq, tvDevName, tvFind, tvFindLocation, tvFindTip2, tvHeadsetGameMode,
          tvHeadsetMusicMode, tvHighFrequency, tvLowFrequency, tvSetting, tvVolume, txtMoreSetting,
          txtTipConnect, updateDeviceName, wallpaperLayout);
    }
    // Converts the failing numeric id into its full resource name, in package:type/entry form, so
    // the message ends in id/ followed by the entry, for example id/cl_find.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps bind's @NonNull contract: a layout that
    // lacks any required id fails at bind time with its name rather than later at first use of a
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
