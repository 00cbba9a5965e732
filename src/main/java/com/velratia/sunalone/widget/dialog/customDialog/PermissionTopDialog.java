/*
 * Shows a single text view with 16dp padding in a dialog anchored to the top of the window; the
 * text is supplied later through setContent.
 */
package com.velratia.sunalone.widget.dialog.customDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A banner at the top of the screen that tells why a permission is asked for.
 */
public class PermissionTopDialog extends Dialog {
    private final TextView tvContent;

    public PermissionTopDialog(Context context) {
        super(context);
        tvContent = new TextView(context);
        // Converts 16dp to pixels; with a density of 2.0 this gives 32, and the cast truncates any
        // fraction.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        tvContent.setPadding(padding, padding, padding, padding);
        setContentView(tvContent);
        getWindow().setGravity(Gravity.TOP);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }
}
