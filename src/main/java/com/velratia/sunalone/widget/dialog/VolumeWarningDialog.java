/*
 * Shows a modal confirmation dialog whose rounded card blurs the content behind it, with every
 * setting taken from the nested Builder. Builder.create hands the builder itself to a new
 * fragment. onCreateView binds the title and two buttons and attaches the blur to a background
 * view. onActivityCreated then copies the title, button texts and colours into those views, and
 * onStart sizes the window as a fraction of the screen and applies dimming and cancelability. The
 * left button dismisses, the right button calls the listener's onOk, and onDismiss reports back to
 * the listener.
 */
package com.velratia.sunalone.widget.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velratia.sunalone.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eightbitlab.com.blurview.BlurAlgorithm;
import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderEffectBlur;
import eightbitlab.com.blurview.RenderScriptBlur;

public class VolumeWarningDialog extends DialogFragment {

    /**
     * Optional view the blur samples from; when null, setupBlurView falls back to the activity's
     * content view.
     */
    private ViewGroup mBackgroundViewGroup;

    /**
     * Builder.create uses this constructor to pass in the view to blur behind the card.
     */
    public VolumeWarningDialog(ViewGroup viewGroup) {
        mBackgroundViewGroup = viewGroup;
    }

    /**
     * Leaves the blur source null, so setupBlurView uses the activity's content view.
     */
    public VolumeWarningDialog(){

    }

    /**
     * Converts density-independent pixels to pixels, rounding half up: at density 2.75, 12 dp
     * gives 12 * 2.75 + 0.5 = 33.5, truncated to 33.
     */
    private int dp2px(int dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    private BlurAlgorithm getBlurAlgorithm() {
        // API 31 and up use RenderEffectBlur; older versions use RenderScriptBlur
        // built on the current context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new RenderEffectBlur();
        } else {
            return new RenderScriptBlur(getContext());
        }
    }

    /**
     * Returns 0 without a context; onStart multiplies this by the builder's height fraction.
     */
    private int getScreenHeight() {
        if (getContext() == null) return 0;
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Returns 0 without a context; onStart multiplies this by the builder's width fraction.
     */
    private int getScreenWidth() {
        if (getContext() == null) return 0;
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Shared by both buttons and tells them apart by identity with the bound views. The right
     * button does not dismiss the dialog itself, so closing after onOk is left to the listener.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mLeftTv) {
                dismiss();
            } else if (v == mRightTv) {
                if (mBuilder != null && mBuilder.getOnClickListener() != null) {
                    mBuilder.getOnClickListener().onOk();
                }
            }
        }
    };

    /**
     * Assigned only by Builder.create; the lifecycle methods read all texts, colours, sizes and
     * callbacks from it.
     */
    private Builder mBuilder;
    private TextView mTitleTv;
    private TextView mLeftTv;
    private TextView mRightTv;
    private BlurView mBlurView;
    /**
     * Set by show and cleared by onDismiss.
     */
    private boolean isShow;

    /**
     * Must run before setupBlurView and updateDialog, which read the fields bound here.
     */
    private void initView(View view) {
        mTitleTv = view.findViewById(R.id.dialog_input_text_title_tv);
        mLeftTv = view.findViewById(R.id.dialog_input_text_left_tv);
        mRightTv = view.findViewById(R.id.dialog_input_text_right_tv);
        mBlurView = view.findViewById(R.id.blur_view);

        mLeftTv.setOnClickListener(mOnClickListener);
        mRightTv.setOnClickListener(mOnClickListener);
    }

    /**
     * Does nothing without a blur view or context. The outline plus setClipToOutline gives the
     * blurred card 12 dp rounded corners. The activity window's background drawable is passed as
     * the frame-clear drawable, and auto update keeps the blur refreshing as the background view
     * changes.
     */
    private void setupBlurView() {
        if (mBlurView == null || getContext() == null)
            return;

        final BlurAlgorithm blurAlgorithm = getBlurAlgorithm();

        // The blur source is chosen in order: the builder's group, then the activity's
        // android.R.id.content; with neither, no blur is set up.
        ViewGroup windowDecorView = mBackgroundViewGroup;
        if (windowDecorView == null && getActivity() != null) {
            windowDecorView = getActivity().findViewById(android.R.id.content);
        }
        if (windowDecorView == null) return;

        mBlurView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                final int roundingRadius = dp2px(12);
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), roundingRadius);
            }
        });
        mBlurView.setClipToOutline(true);
        Drawable windowBackground = getActivity().getWindow().getDecorView().getBackground();

        mBlurView.setupWith(windowDecorView, blurAlgorithm)
                .setFrameClearDrawable(windowBackground)
                .setBlurRadius(23f)
                .setBlurAutoUpdate(true);
    }

    /**
     * Sets each button's visibility. Text and colour are applied only when that button is visible
     * and has non-empty text, and a colour of 0 keeps the colour from the layout.
     */
    private void updateBottomLayout(String leftText, int leftVisibility, String rightText,
                                    int rightVisibility, int betweenVisibility, int imageVisibility) {
        if (mLeftTv != null) {
            mLeftTv.setVisibility(leftVisibility);
            if (leftVisibility == View.VISIBLE && !TextUtils.isEmpty(leftText)){
                mLeftTv.setText(leftText);
                if (mBuilder.getLeftColor() != 0)
                    mLeftTv.setTextColor(mBuilder.getLeftColor());
            }
        }
        if (mRightTv != null) {
            mRightTv.setVisibility(rightVisibility);
            if (rightVisibility == View.VISIBLE && !TextUtils.isEmpty(rightText)){
                mRightTv.setText(rightText);
                if (mBuilder.getRightColor() != 0)
                    mRightTv.setTextColor(mBuilder.getRightColor());
            }
        }
    }

    @Override
    public void dismiss() {
        // The state-loss-tolerant variant lets the dialog close even after the host has saved its
        // state.
        super.dismissAllowingStateLoss();
    }

    public boolean isShow() {
        return isShow;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so the views bound in initView exist when updateDialog fills
        // them.
        super.onActivityCreated(savedInstanceState);
        // 更新 Dialog
        updateDialog();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_volume_warning, container);
        initView(rootView);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setupBlurView();

        return rootView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        isShow = false;

        if (mBuilder != null && mBuilder.getOnClickListener() != null) {
            mBuilder.getOnClickListener().onDismiss(this);
        }

        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The dialog window exists by onStart, so its attributes can be changed here.
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow == null) return;

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.5f;
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        // Width and height are fractions of the screen, and 0 or below means wrap content. For
        // example, width 0.8 on a 1080-pixel-wide screen gives 864 pixels, while height 0 gives
        // WRAP_CONTENT.
        float width = mBuilder == null ? 0f : mBuilder.getWidth();
        float height = mBuilder == null ? 0f : mBuilder.getHeight();
        lp.width = (int) (width <= 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : width * getScreenWidth());
        lp.height = (int) (height <= 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height * getScreenHeight());
        // Transparent root so only the rounded blurred card shows, over the 0.5 dim set above.
        dialogWindow.getDecorView().getRootView().setBackgroundColor(Color.TRANSPARENT);
        dialogWindow.setAttributes(lp);

        // Cancelable only when a builder exists and requests it; the builder's default is false.
        setCancelable(mBuilder != null && mBuilder.isCancelable());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Committed with commitAllowingStateLoss so showing does not throw after the host has
        // saved its state.
        isShow = true;
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Returns early without a builder. The title is only replaced when non-empty, otherwise the
     * layout's text stays. Button visibility follows which texts are non-empty: both set shows
     * both buttons, only one shows just that one, and neither hides both.
     */
    public void updateDialog() {
        if (mBuilder == null)
            return;

        if (mTitleTv != null && !TextUtils.isEmpty(mBuilder.getTitle()))
            mTitleTv.setText(mBuilder.getTitle());

        String leftText = mBuilder.getLeftText();
        String rightText = mBuilder.getRightText();
        if (!TextUtils.isEmpty(leftText) && !TextUtils.isEmpty(rightText)) {
            updateBottomLayout(leftText, View.VISIBLE, rightText, View.VISIBLE, View.VISIBLE, View.VISIBLE);
        } else if (TextUtils.isEmpty(rightText) && !TextUtils.isEmpty(leftText)) {
            updateBottomLayout(leftText, View.VISIBLE, rightText, View.GONE, View.VISIBLE, View.GONE);
        } else if (TextUtils.isEmpty(leftText) && !TextUtils.isEmpty(rightText)) {
            updateBottomLayout(leftText, View.GONE, rightText, View.VISIBLE, View.VISIBLE, View.GONE);
        } else {
            updateBottomLayout(leftText, View.GONE, rightText, View.GONE, View.GONE, View.GONE);
        }
    }

    /**
     * onOk fires for the right button; onDismiss fires on dismissal and receives the dialog.
     */
    public interface OnClickListener {

        void onOk();

        void onDismiss(VolumeWarningDialog dialog);
    }

    /**
     * Fluent setters that return the builder for chaining. Because create stores this builder by
     * reference rather than copying it, changes made afterwards are still seen by lifecycle
     * methods that run later, such as onStart.
     */
    public static class Builder {
        /**
         * 背景视图
         */
        private ViewGroup backgroundViewGroup;
        /**
         * 标题
         */
        private String title;
        /**
         * 左侧文字
         */
        private String leftText;
        /**
         * 右侧文字
         */
        private String rightText;
        /**
         * Button text colours as colour ints; 0 leaves the layout's colour.
         */
        private int leftColor;
        private int rightColor;
        /**
         * 宽度
         *
         * @note 0 表示使用包裹内容的宽度
         */
        private float width;
        /**
         * 高度
         *
         * @note 0 表示使用包裹内容的高度
         */
        private float height;
        /**
         * 是否可取消
         */
        private boolean isCancelable;
        /**
         * 监听器
         */
        private OnClickListener onClickListener;

        /**
         * 获取构建好的 dialog
         *
         * @return {@link VolumeWarningDialog}
         */
        public VolumeWarningDialog create() {
            VolumeWarningDialog dialog = new VolumeWarningDialog(this.backgroundViewGroup);
            dialog.mBuilder = this;
            return dialog;
        }

        public float getHeight() {
            return height;
        }

        public int getLeftColor() {
            return leftColor;
        }

        public String getLeftText() {
            return leftText;
        }

        public OnClickListener getOnClickListener() {
            return onClickListener;
        }

        public int getRightColor() {
            return rightColor;
        }

        public String getRightText() {
            return rightText;
        }

        public String getTitle() {
            return title;
        }

        public float getWidth() {
            return width;
        }

        public boolean isCancelable() {
            return isCancelable;
        }

        public Builder setBackgroundViewGroup(ViewGroup backgroundViewGroup) {
            this.backgroundViewGroup = backgroundViewGroup;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            isCancelable = cancelable;
            return this;
        }

        public Builder setHeight(float height) {
            this.height = height;
            return this;
        }

        public Builder setLeftColor(int leftColor) {
            this.leftColor = leftColor;
            return this;
        }

        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setOnClickListener(OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public Builder setRightColor(int rightColor) {
            this.rightColor = rightColor;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }
    }
}
