/*
 * Shows a prompt built on the dialog_tip layout with its title, text and right button replaced;
 * the left button only closes the dialog, and the right one closes it and then calls onOk on the
 * listener.
 */
package com.velratia.sunalone.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.velratia.sunalone.R;

/**
 * Tells that a feature needs a connected device: Cancel, or Add device (onOk).
 */
public class AddDeviceTipDialog extends Dialog {

    public AddDeviceTipDialog(Activity activity, OnClickListListener listener) {
        super(activity);
        setContentView(R.layout.dialog_tip);
        // The window background is made transparent so that only the layout's own background is
        // shown, not the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.add_device_dialog_title_tip);
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.add_device_dialog_tip);
        findViewById(R.id.tv_left_btn).setOnClickListener(v -> dismiss());
        TextView add = findViewById(R.id.tv_right_btn);
        add.setText(R.string.add_device);
        // The dialog is dismissed before the listener runs; the listener is called without a null
        // check, so one must be passed.
        add.setOnClickListener(v -> {
            dismiss();
            listener.onOk();
        });
    }

    public interface OnClickListListener {
        void onOk();
    }
}
