/*
 * Asks whether to unbind a device, using the dialog_clear_device layout and texts, colours, width
 * and a listener taken from a Builder. Builder.create hands the builder object itself to the
 * dialog. onCreateView finds the views and applies the builder through updateDialog, and onStart
 * sizes the window from the builder's width. The left button only dismisses, while the right one
 * reports onOk and leaves closing to the listener. Every dismissal, by button, back key or outside
 * touch, is reported through onDismiss.
 */
package com.velratia.sunalone.widget.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseDialogFragment;

/**
 * Asks to unbind the device: the left button cancels, the right one calls onOk.
 */
public class UnbindingDeviceDialog extends BaseDialogFragment {
    /**
     * Set only by Builder.create; while it is null, updateDialog and onStart do nothing and the
     * right button does nothing.
     */
    private Builder builder;
    private TextView titleTv;
    private TextView leftTv;
    private TextView rightTv;

    public interface OnClickListener {
        void onOk();

        void onDismiss(UnbindingDeviceDialog dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_clear_device, container, false);
        titleTv = view.findViewById(R.id.dialog_clear_text_title_tv);
        leftTv = view.findViewById(R.id.dialog_clear_text_left_tv);
        rightTv = view.findViewById(R.id.dialog_clear_text_right_tv);
        // Dismissing runs onDismiss below, so the listener also hears about a left-button close.
        leftTv.setOnClickListener(v -> dismiss());
        rightTv.setOnClickListener(v -> {
            // The dialog is not dismissed here; it stays open unless the code handling onOk closes
            // it.
            if (builder != null && builder.listener != null) builder.listener.onOk();
        });
        // Runs after the three views are found, because updateDialog returns early while titleTv
        // is null.
        updateDialog();
        return view;
    }

    /** Shows the builder's texts and colours. */
    public void updateDialog() {
        // Public and guarded so it can be called again after changing the same Builder, since the
        // dialog keeps a reference to it rather than a copy of its values; before onCreateView it
        // does nothing.
        if (builder == null || titleTv == null) return;
        setCancelable(builder.cancelable);
        titleTv.setText(builder.title);
        leftTv.setText(builder.leftText);
        rightTv.setText(builder.rightText);
        // A colour of 0 keeps the layout's own text colour, so a fully transparent colour, which
        // is also 0, can't be chosen this way.
        if (builder.leftColor != 0) leftTv.setTextColor(builder.leftColor);
        if (builder.rightColor != 0) rightTv.setTextColor(builder.rightColor);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null || builder == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Width is a fraction of the screen: with the default 0.8 on a 1080-pixel-wide screen the
        // window is 864 pixels wide, and its height follows the content.
        window.setLayout((int) (getScreenWidth() * builder.width), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every way the dialog closes, including back press and outside touch when
        // cancelable is true.
        if (builder != null && builder.listener != null) builder.listener.onDismiss(this);
    }

    /**
     * Collects settings with chained setters; create links this object to the dialog, so setters
     * called afterwards take effect on the next updateDialog or onStart.
     */
    public static class Builder {
        /**
         * Fraction of the screen width used in onStart; 1.0 would fill the width.
         */
        private float width = 0.8f;
        private boolean cancelable = true;
        private String title;
        private String leftText;
        private String rightText;
        private int leftColor;
        private int rightColor;
        private OnClickListener listener;

        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setLeftColor(int leftColor) {
            this.leftColor = leftColor;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setRightColor(int rightColor) {
            this.rightColor = rightColor;
            return this;
        }

        public Builder setOnClickListener(OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public UnbindingDeviceDialog create() {
            UnbindingDeviceDialog dialog = new UnbindingDeviceDialog();
            dialog.builder = this;
            return dialog;
        }
    }
}
