/*
 * Shows a two-button confirmation on top of CustomDialog for the title and text it is given, with
 * Cancel on the left and Confirm on the right. Each button dismisses the dialog first and then
 * calls onDisagree or onAgree.
 */
package com.velratia.sunalone.widget.dialog;

import android.content.Context;

import com.velratia.sunalone.R;
import com.velratia.sunalone.widget.dialog.customDialog.CustomDialog;

/**
 * Asks to confirm logging out or deleting the account: the right button agrees, the left one
 * declines; either closes the dialog.
 */
public class LogOutAndLogOffDialog extends CustomDialog {

    public interface OnDialogClickListener {
        void onAgree();

        void onDisagree();
    }

    public LogOutAndLogOffDialog(Context context, String title, String content, OnDialogClickListener listener) {
        super(context);
        // The arguments are passed in this order: title, content, left button text, right button
        // text.
        setText(title, content, context.getString(R.string.cancel), context.getString(R.string.confirm));
        // The listener is called without a null check, so one must always be passed.
        setOnLeftBtnListener(v -> {
            dismiss();
            listener.onDisagree();
        });
        setOnRightBtnListener(v -> {
            dismiss();
            listener.onAgree();
        });
    }
}
