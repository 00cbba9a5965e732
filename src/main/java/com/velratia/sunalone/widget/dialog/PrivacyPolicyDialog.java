/*
 * Shows the privacy consent prompt on the dialog_tip layout with its own title, text and button
 * labels, and the dialog cannot be cancelled. Each button dismisses the dialog and then reports
 * the choice to the listener, so the only ways out are onAgree or onDisagree.
 */
package com.velratia.sunalone.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.velratia.sunalone.R;

/**
 * The consent asked on the first start: Agree or Disagree, nothing else closes it.
 */
public class PrivacyPolicyDialog extends Dialog {

    public PrivacyPolicyDialog(Activity activity, OnDialogClickListener listener) {
        super(activity);
        setContentView(R.layout.dialog_tip);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Turning cancel off stops the back key and taps outside from closing the dialog, so the
        // listener always gets one of its two calls.
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.privacy_policy_name);
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.privacy_tip_content);
        TextView disagree = findViewById(R.id.tv_left_btn);
        disagree.setText(R.string.disagree);
        // The dialog is dismissed before the listener is called, so the listener may start another
        // page or close the app.
        disagree.setOnClickListener(v -> {
            dismiss();
            listener.onDisagree();
        });
        TextView agree = findViewById(R.id.tv_right_btn);
        agree.setText(R.string.privacy_btn_confirm);
        agree.setOnClickListener(v -> {
            dismiss();
            listener.onAgree();
        });
    }

    public interface OnDialogClickListener {
        void onAgree();

        void onDisagree();
    }
}
