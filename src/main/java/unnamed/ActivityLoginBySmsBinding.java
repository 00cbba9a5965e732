/*
 * Binds activity_login_by_sms: the FrameLayout root, the phone and code inputs, the send-code
 * text, the login button, the agreement checkbox, the privacy and service texts, the skip text and
 * a light-theme background view. The one-argument inflate passes no parent. The three-argument one
 * adds the root to a parent only when asked.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.velratia.sunalone.R;

/**
 * The views of layout/activity_login_by_sms.xml.
 */
public final class ActivityLoginBySmsBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final EditText phoneEdit;
    public final EditText smsCodeEdit;
    public final TextView sendSmsCodeText;
    public final Button loginButton;
    public final CheckBox agreeCheckBox;
    public final TextView privacyPolicyText;
    public final TextView userServiceText;
    public final TextView skipLoginText;
    /**
     * A plain View found by light_theme_background, so any view type there is accepted.
     */
    public final View lightThemeBackground;

    private ActivityLoginBySmsBinding(View root) {
        // Unlike most bindings here, this root must be a FrameLayout; any other root element
        // throws ClassCastException.
        rootView = (FrameLayout) root;
        phoneEdit = root.findViewById(R.id.phone_edit);
        smsCodeEdit = root.findViewById(R.id.sms_code_edit);
        sendSmsCodeText = root.findViewById(R.id.send_sms_code_text);
        loginButton = root.findViewById(R.id.login_button);
        // A CheckBox, so the view under agree_check_box must be a CheckBox or one of its
        // subclasses.
        agreeCheckBox = root.findViewById(R.id.agree_check_box);
        privacyPolicyText = root.findViewById(R.id.privacy_policy_text);
        userServiceText = root.findViewById(R.id.user_service_text);
        skipLoginText = root.findViewById(R.id.skip_login_text);
        lightThemeBackground = root.findViewById(R.id.light_theme_background);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityLoginBySmsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLoginBySmsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent gives the root its layout params, and false stops the inflater from attaching it
        // itself.
        View root = inflater.inflate(R.layout.activity_login_by_sms, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return new ActivityLoginBySmsBinding(root);
    }
}
