/*
 * View binding for fragment_mine. inflate hands attachToParent straight to the inflater, and the
 * constructor looks up each view once by id. The root is kept as a plain View without a cast, so
 * any root type is accepted.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velratia.sunalone.R;

/**
 * View binding of layout/fragment_mine.xml.
 */
public final class FragmentMineBinding implements ViewBinding {
    private final View rootView;
    public final ImageView userIcon;
    public final TextView userNameView;
    /**
     * Typed View like most fields here, so it serves clicks and visibility; text goes through the
     * TextView fields such as userNameView.
     */
    public final View tvUserName;
    public final View userName;
    public final View tvUserTip;
    public final View ivEditName;
    public final View tvAccountInfo;
    public final View tvSetting;
    public final View deviceView;
    public final View rlDevName;
    public final TextView deviceNameView;
    public final View userDevInfo;
    public final View appTheme;
    public final TextView tvAppTheme;
    public final View updateLanguage;
    public final TextView tvAppLanguage;
    public final View updateApp;
    public final TextView tvVersion;
    public final View userFeedback;
    public final View updateOta;
    public final View llAccount;
    public final View logOut;
    public final View logOff;

    private FragmentMineBinding(View rootView) {
        this.rootView = rootView;
        // An id absent from the layout leaves its field null; nothing is checked here.
        userIcon = rootView.findViewById(R.id.user_icon);
        userNameView = rootView.findViewById(R.id.user_name_view);
        tvUserName = rootView.findViewById(R.id.tv_user_name);
        userName = rootView.findViewById(R.id.user_name);
        tvUserTip = rootView.findViewById(R.id.tv_user_tip);
        ivEditName = rootView.findViewById(R.id.iv_edit_name);
        tvAccountInfo = rootView.findViewById(R.id.tv_accountInfo);
        tvSetting = rootView.findViewById(R.id.tv_setting);
        deviceView = rootView.findViewById(R.id.device_view);
        rlDevName = rootView.findViewById(R.id.rl_devName);
        deviceNameView = rootView.findViewById(R.id.device_name_view);
        userDevInfo = rootView.findViewById(R.id.user_devInfo);
        appTheme = rootView.findViewById(R.id.app_theme);
        tvAppTheme = rootView.findViewById(R.id.tv_app_theme);
        updateLanguage = rootView.findViewById(R.id.update_language);
        tvAppLanguage = rootView.findViewById(R.id.tv_app_language);
        updateApp = rootView.findViewById(R.id.update_app);
        tvVersion = rootView.findViewById(R.id.tv_version);
        userFeedback = rootView.findViewById(R.id.user_feedback);
        updateOta = rootView.findViewById(R.id.update_ota);
        llAccount = rootView.findViewById(R.id.ll_account);
        logOut = rootView.findViewById(R.id.log_out);
        logOff = rootView.findViewById(R.id.log_off);
    }

    @Override
    @NonNull
    public View getRoot() {
        // With attachToParent true, this is the parent, not the fragment_mine layout.
        return rootView;
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Unlike the other bindings, attaching is left to the inflater. LayoutInflater.inflate
        // returns the parent when it attaches, so the binding then wraps the parent and every
        // lookup searches the parent's whole tree. With attachToParent false, the result is the
        // inflated layout itself.
        return new FragmentMineBinding(inflater.inflate(R.layout.fragment_mine, parent, attachToParent));
    }
}
