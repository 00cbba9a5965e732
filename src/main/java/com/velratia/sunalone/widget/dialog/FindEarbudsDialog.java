/*
 * Shows a bottom-anchored prompt, built as a DialogFragment, with a device name, an image, and
 * close and connect buttons. The name, pid and vid are kept in the fragment arguments, so onCreate
 * can read them back when the framework recreates the fragment through the no-argument
 * constructor. onCreateView sizes and places the window, inflates the layout and wires the connect
 * button; the close button is wired later, in onActivityCreated. The listener is told about
 * connect clicks and about each dismissal.
 */
package com.velratia.sunalone.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseDialogFragment;
import com.velratia.sunalone.tools.StringUtils;
import com.velratia.sunalone.tools.Utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FindEarbudsDialog extends BaseDialogFragment {

    /**
     * onCreate refills these from the arguments. Without arguments, pid and vid stay 0 and
     * deviceName stays null.
     */
    private String deviceName;
    private int pid;
    private int vid;

    private TextView tvDeviceName;
    private ImageView ivFindImg;
    private ImageView ivClose;
    /**
     * The listener is not stored in the arguments, so it is null after recreation until
     * setOnDialogEventListener is called. Both places that use it check for null.
     */
    private OnDialogEventListener mOnClickListener;

    /**
     * Used by the framework when it restores the dialog; the name, pid and vid come back from the
     * arguments, and the listener is set again through setOnDialogEventListener.
     */
    public FindEarbudsDialog() {
    }

    public FindEarbudsDialog(String deviceName, int pid, int vid, OnDialogEventListener listener) {
        this.deviceName = deviceName;
        this.pid = pid;
        this.vid = vid;
        this.mOnClickListener = listener;
        // The values are copied into the arguments so that a recreated fragment gets them back in
        // onCreate.
        Bundle args = new Bundle();
        args.putString("deviceName", deviceName);
        args.putInt("pid", pid);
        args.putInt("vid", vid);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back what the four-argument constructor stored. With no arguments, the fields keep
        // their current values.
        if (getArguments() != null) {
            deviceName = getArguments().getString("deviceName");
            pid = getArguments().getInt("pid");
            vid = getArguments().getInt("vid");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ivClose is assigned in onCreateView, which runs before onActivityCreated, so it is set
        // by this point.
        ivClose.setOnClickListener(view -> dismiss());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is null when the fragment is not shown as a dialog. In that case the window
        // setup is skipped and only the layout is inflated.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // The width is 90% of getScreenWidth(), rounded; for example, 1080 becomes 972.
                // With BOTTOM gravity, y lifts the window 30 dp, converted by Utils.dip2px, above
                // the bottom edge.
                layoutParams.width = Math.round(((getScreenWidth() * 0.9f)));
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.y = Utils.dip2px(30);
                layoutParams.dimAmount = 0.2f; //背景灰色程度 0-1
                layoutParams.windowAnimations = R.style.BottomToTopAnim;  //设置动画
                window.setAttributes(layoutParams);
                // The transparent window background leaves only the inflated layout's own drawing
                // visible.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        setCancelable(true);

        View view = inflater.inflate(R.layout.dialog_find_earbuds, container, false);
        ivClose = view.findViewById(R.id.iv_close);
        tvDeviceName = view.findViewById(R.id.tv_device_name);
        ivFindImg = view.findViewById(R.id.iv_find_img);
        // A null or empty name leaves the layout's default text in place.
        if (!StringUtils.isEmpty(deviceName)) {
            tvDeviceName.setText(deviceName);
        }
        TextView btnConnect = view.findViewById(R.id.btn_connect);
        // Pressing connect closes the dialog and then reports the click to the current listener,
        // if one is set (a restored dialog has none until its caller sets it again).
        btnConnect.setOnClickListener(view1 -> {
            dismiss();
            if (mOnClickListener != null) {
                mOnClickListener.onConnectClick();
            }
        });
        return view;
    }

    /**
     * This runs for every dismissal, whether from the close button, the connect button or a
     * cancel, so the listener hears about each one.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnClickListener != null) {
            mOnClickListener.onDismiss();
        }
    }

    public void setOnDialogEventListener(OnDialogEventListener listener) {
        this.mOnClickListener = listener;
    }

    public interface OnDialogEventListener {
        void onConnectClick();

        void onDismiss();
    }
}
