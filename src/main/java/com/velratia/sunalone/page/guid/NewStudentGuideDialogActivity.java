/*
 * Hosts the new-user guide as a full-screen dialog: initView creates NewStudentGuideDialogFragment
 * with the custom dialog style and shows it at once. onDestroy dismisses the dialog if it is still
 * attached, and finish drops the exit animation and makes the window fully transparent.
 */
package com.velratia.sunalone.page.guid;

import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseActivity;

import unnamed.ActivityNewStudentGuideDialogBinding;

public class NewStudentGuideDialogActivity extends BaseActivity<ActivityNewStudentGuideDialogBinding> {
    public NewStudentGuideDialogFragment dialogFragment;
    public boolean guideShown = false;
    @Override
    public void initView() {
        super.initView();
        // 创建并显示 Fragment
        dialogFragment = new NewStudentGuideDialogFragment();
        dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialogStyle);
        dialogFragment.show(getSupportFragmentManager(), "NewStudentGuideDialog");
        
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses only when the fragment is still added, so an already closed dialog is left
        // alone.
        if (dialogFragment != null && dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        }

    }

    @Override
    public void finish() {
        super.finish();
        // No exit animation, and alpha 0 hides the window while it closes.
        overridePendingTransition(0,0);
        setActivityBackgroundAlpha(0f);

    }

    @Override
    public ActivityNewStudentGuideDialogBinding getViewBinding() {
        return ActivityNewStudentGuideDialogBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Sets the whole window's alpha from 0 (invisible) to 1 (opaque).
     */
    public void setActivityBackgroundAlpha(float alpha) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = alpha;
        window.setAttributes(layoutParams);
    }
    @Override
    public void onPause() {
        super.onPause();
    }

}
