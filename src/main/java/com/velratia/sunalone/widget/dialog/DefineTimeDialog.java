/*
 * Builds a bottom, full-width list in onCreate: a bold title, one row for each preset in the two
 * parallel arrays, and a custom-time row. A preset tap colours that row, passes its minutes to the
 * listener and closes the dialog. A tap on the custom row only calls onCustomTime, and the dialog
 * stays open until the caller reports the chosen time through updateSelectedTimeUIByDefine, which
 * rewrites and colours that row. Every row is kept in one list so that selection colours exactly
 * one row.
 */
package com.velratia.sunalone.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velratia.sunalone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The sleep timer's choices: stop, 15 to 120 minutes, or a time of one's own. A preset is passed
 * on as minutes (0 for stop) and closes the dialog; the custom row asks the listener for a time
 * and then shows it as the choice.
 */
public class DefineTimeDialog extends Dialog {
    /**
     * Read together with TEXTS, index by index, so both arrays must keep the same length and
     * order; 0 is the stop entry.
     */
    private static final int[] MINUTES = {0, 15, 30, 45, 60, 90, 120};
    private static final int[] TEXTS = {R.string.sleep_player_time_stop, R.string.sleep_define_time_15,
            R.string.sleep_define_time_30, R.string.sleep_define_time_45, R.string.sleep_define_time_60,
            R.string.sleep_define_time_90, R.string.sleep_define_time_120};
    private final OnDialogClickListener listener;
    /**
     * Holds the preset rows and the custom row, but not the title, so selection colouring never
     * touches the title.
     */
    private final List<TextView> rows = new ArrayList<>();
    /**
     * Set only in onCreate, so updateSelectedTimeUIByDefine must be called after the dialog has
     * been created.
     */
    private TextView customRow;

    public interface OnDialogClickListener {
        void onSelectTime(int minutes);

        void onCustomTime();
    }

    public DefineTimeDialog(Context context, OnDialogClickListener listener) {
        super(context, R.style.custom_dialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView title = row(R.string.sleep_define_time_title);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(title);
        for (int i = 0; i < MINUTES.length; i++) {
            // Copied into a local variable so each lambda captures its own row's value.
            int minutes = MINUTES[i];
            TextView row = row(TEXTS[i]);
            // The row is coloured and the listener called before the dialog is dismissed.
            row.setOnClickListener(v -> {
                select(row);
                listener.onSelectTime(minutes);
                dismiss();
            });
            rows.add(row);
            root.addView(row);
        }
        customRow = row(R.string.sleep_custom_time_title);
        // The custom row neither dismisses nor highlights itself; both wait for the time the
        // listener reports back.
        customRow.setOnClickListener(v -> listener.onCustomTime());
        rows.add(customRow);
        root.addView(customRow);
        setContentView(root);
        // Anchors the window to the bottom edge at full width and content height.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView row(int textId) {
        TextView view = new TextView(getContext());
        view.setText(textId);
        // setTextSize without a unit uses sp; the padding on the next line is in raw pixels.
        view.setTextSize(16);
        view.setPadding(48, 32, 48, 32);
        return view;
    }

    private void select(TextView selected) {
        for (TextView row : rows) {
            // The chosen row is coloured blue_6 and every other row dark grey, so exactly one row
            // ever looks selected.
            row.setTextColor(row == selected ? getContext().getResources().getColor(R.color.blue_6) : Color.DKGRAY);
        }
    }

    /**
     * Shows a custom time as the chosen one, e.g. 90 gives "01 h 30 min".
     */
    public void updateSelectedTimeUIByDefine(int minutes) {
        // Hours and minutes are zero-padded to at least two digits but not capped, so 135 gives 02
        // and 15, and 1500 gives 25 and 00.
        customRow.setText(String.format("%s  %02d %s %02d %s", getContext().getString(R.string.sleep_custom_time_title),
                minutes / 60, getContext().getString(R.string.sleep_hour), minutes % 60, getContext().getString(R.string.sleep_minute)));
        select(customRow);
    }
}
