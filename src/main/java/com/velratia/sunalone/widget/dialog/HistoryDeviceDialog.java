/*
 * Asks the user to confirm either removing a device from the history or unbinding it, in a
 * centered dialog. The constructor fills the layout straight away from the given HistoryDevice.
 * onCreate only adjusts the window and lets outside touches close it. The right button reports
 * confirmation through OnClickListListener; the left one only closes.
 */
package com.velratia.sunalone.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velratia.sunalone.R;
import com.velratia.sunalone.entity.device.HistoryDevice;

public class HistoryDeviceDialog extends Dialog {

    private final Context mContext;
    private OnClickListListener mListListener;

    /**
     * initView runs inside the constructor, so historyDevice and its device must be non-null and
     * the texts are set before show().
     */
    public HistoryDeviceDialog(Context activity, final OnClickListListener listener, final HistoryDevice historyDevice) {
        super(activity, R.style.custom_dialog);
        mContext = activity;
        this.mListListener = listener;
        this.initView(historyDevice);
    }

    /**
     * 调整窗体
     */
    private void adjustWindow() {
        Window dialogWindow = this.getWindow();
        // 内容居中显示
        dialogWindow.setGravity(Gravity.CENTER);
        // 去掉状态栏
        View dialogWindowDecorView = dialogWindow.getDecorView();
        dialogWindowDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);

        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // 设置窗口的水平方向最大显示
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * 初始化控件
     */
    private void initView(HistoryDevice historyDevice) {
        this.setContentView(R.layout.dialog_clear_device);
        TextView clearTextTitleTv = findViewById(R.id.dialog_clear_text_title_tv);
        TextView clearTextTipTv = findViewById(R.id.dialog_clear_text_tip_tv);

        String addressName = historyDevice.getDevice().getAddressName();
        // State 2 selects the unbind title and tip; any other state shows the clear-history
        // wording. The device's address name fills the tip's format argument.
        if (historyDevice.getState() == 2) {
            //如果之前已经绑定过送耳了,显示"解绑定"
            clearTextTitleTv.setText(mContext.getString(R.string.unbind_device_dialog));
            clearTextTipTv.setText(mContext.getString(R.string.unbind_device_tip, addressName));
        } else {
            clearTextTitleTv.setText(mContext.getString(R.string.clear_history));
            clearTextTipTv.setText(mContext.getString(R.string.remove_history_tip, addressName));
        }

        TextView clearTextLeftTv = findViewById(R.id.dialog_clear_text_left_tv);
        // This closes the dialog without calling the listener.
        clearTextLeftTv.setOnClickListener(view -> HistoryDeviceDialog.this.dismiss());

        TextView clearTextRightTv = findViewById(R.id.dialog_clear_text_right_tv);
        // onOk runs before dismiss, so the listener acts while the dialog is still showing.
        clearTextRightTv.setOnClickListener(view -> {
            mListListener.onOk();
            HistoryDeviceDialog.this.dismiss();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.adjustWindow();
        //点击Dialog外部消失
        this.setCanceledOnTouchOutside(true);

    }

    public interface OnClickListListener {

        void onOk();

    }

}
