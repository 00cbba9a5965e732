/*
 * Binds activity_dev_setting: the root view, the title bar, four row views for device info, app
 * info, language and feedback, and the text views for the app version and the current language.
 * inflate creates the tree with no parent.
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
 * View binding of layout/activity_dev_setting.xml.
 */
public final class ActivityDevSettingBinding implements ViewBinding {
    private final View rootView;
    public final ToolBar titleBar;
    /**
     * The four rows are typed as plain View, so their concrete layout class in XML can change
     * without touching this binding.
     */
    public final View rlDevInfo;
    public final View rlAppInfo;
    public final View rlLanguage;
    public final View rlFeedback;
    /**
     * tvAppVersion and tvLanguage are the value texts inside their rows, looked up from the root
     * like every other field.
     */
    public final TextView tvAppVersion;
    public final TextView tvLanguage;

    private ActivityDevSettingBinding(View rootView) {
        this.rootView = rootView;
        titleBar = rootView.findViewById(R.id.title_bar);
        rlDevInfo = rootView.findViewById(R.id.rl_devInfo);
        rlAppInfo = rootView.findViewById(R.id.rl_appInfo);
        rlLanguage = rootView.findViewById(R.id.rl_language);
        rlFeedback = rootView.findViewById(R.id.rl_feedback);
        tvAppVersion = rootView.findViewById(R.id.tv_appVersion);
        tvLanguage = rootView.findViewById(R.id.tv_language);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    public static ActivityDevSettingBinding inflate(LayoutInflater inflater) {
        // With no parent the root's layout_ attributes wait until the caller attaches the view.
        return new ActivityDevSettingBinding(inflater.inflate(R.layout.activity_dev_setting, null, false));
    }
}
