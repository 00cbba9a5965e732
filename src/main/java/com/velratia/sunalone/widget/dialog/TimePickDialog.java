/*
 * Builds a hour-and-minute picker dialog entirely in code and pins it to the bottom of the screen
 * at full width. Below a title it shows two number pickers, hours 0 to 23 and minutes 0 to 59,
 * each followed by a unit label, and then a cancel and a confirm button. Confirm reads both
 * pickers at click time, passes the values to the listener and dismisses. Cancel tells the
 * listener and dismisses. The pickers exist only once onCreate has run, the first time the dialog
 * is shown.
 */
package com.velratia.sunalone.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.velratia.sunalone.R;

/**
 * Picks a sleep timer of hours and minutes.
 */
public class TimePickDialog extends Dialog {
    /**
     * Both buttons call this without a null check, so a null listener makes either click throw.
     */
    private final OnDialogClickListener listener;
    /**
     * Assigned in onCreate, so this and minutePicker stay null until the dialog has been shown
     * once.
     */
    public NumberPicker hourPicker;
    public NumberPicker minutePicker;

    public interface OnDialogClickListener {
        void onCancel();

        void onSelect(int hour, int minute);
    }

    public TimePickDialog(Context context, OnDialogClickListener listener) {
        super(context, R.style.custom_dialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(48, 32, 48, 32);
        TextView title = new TextView(context);
        title.setText(R.string.sleep_custom_time_title);
        root.addView(title);
        LinearLayout pickers = new LinearLayout(context);
        pickers.setGravity(Gravity.CENTER);
        // The hour range is 0 to 23 because the picker helper always starts at 0 and this passes
        // 23 as the maximum.
        hourPicker = picker(pickers, 23, R.string.sleep_hour);
        minutePicker = picker(pickers, 59, R.string.sleep_minute);
        root.addView(pickers);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(R.string.cancel);
        cancel.setOnClickListener(v -> {
            listener.onCancel();
            dismiss();
        });
        Button confirm = new Button(context);
        confirm.setText(R.string.confirm);
        confirm.setOnClickListener(v -> {
            // Values are read when confirm is tapped, so hour 1 and minute 30 on the wheels arrive
            // as onSelect(1, 30) even if they were scrolled after the dialog opened.
            listener.onSelect(hourPicker.getValue(), minutePicker.getValue());
            dismiss();
        });
        buttons.addView(cancel);
        buttons.addView(confirm);
        root.addView(buttons);
        setContentView(root);
        // The window is only available after setContentView, so gravity and size are set last;
        // MATCH_PARENT width with WRAP_CONTENT height makes a full-width strip at the bottom.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Appends the picker and then its unit label to parent, so calling it for hours and then
     * minutes gives the row order hour wheel, hour label, minute wheel, minute label.
     */
    private NumberPicker picker(LinearLayout parent, int max, int unitId) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(0);
        picker.setMaxValue(max);
        parent.addView(picker);
        TextView unit = new TextView(getContext());
        unit.setText(unitId);
        parent.addView(unit);
        return picker;
    }
}
