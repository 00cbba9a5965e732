/*
 * Sets the dialog_waiting content and the bg_waiting_dialog window background in the constructor,
 * so it can be shown at once; with setCancelable(false), back presses and outside touches are
 * ignored.
 */
package com.velratia.sunalone.widget.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.velratia.sunalone.R;

/**
 * A spinner shown while a login or code request is under way; only dismiss closes it.
 */
public class WaitingLoginDialog extends Dialog {

    public WaitingLoginDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_waiting);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_waiting_dialog);
        setCancelable(false);
    }
}
