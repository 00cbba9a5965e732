/*
 * A custom toolbar view that inflates a bound layout into itself and routes taps on its back icon,
 * left area, right icon and right text through one click handler. Every constructor calls init,
 * which inflates the layout, attaches listeners, tints the back icon and shows it. Callers then
 * set the title, icons and texts and may register listeners. Without a left listener, a left tap
 * finishes the hosting activity. Title padding is rebuilt from mPaddingLeft and mPaddingRight
 * whenever the back icon is shown or hidden.
 */
package com.velratia.sunalone.widget.toolbar;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseAsrActivity;
import com.velratia.sunalone.tools.LanguageUtil;
import com.velratia.sunalone.tools.Utils;

import unnamed.DensityUtil;
import unnamed.ToolbarBinding;

/**
 * This class make a custom layout
 */
public class ToolBar extends FrameLayout implements View.OnClickListener {

    private OnLeftClickListener onLeftClickListener;
    private OnRightClickListener onRightClickListener;
    private OnRightTextClickListener onRightTextClickListener;
    private ToolbarBinding binding;
    /**
     * Left title padding in pixels: 0 while the back icon is visible, 14dp converted to pixels
     * while it is hidden. mPaddingRight is never reassigned in this class, so it stays 0.
     */
    private int mPaddingLeft = 0;
    private int mPaddingRight = 0;

    /**
     * Constructor
     *
     * @param context Context
     */
    public ToolBar(@NonNull Context context) {
        super(context);
        // Only this constructor applies the language setting to the context, and it does so before
        // init inflates the layout.
        LanguageUtil.setLanguage(context);
        init(context);
    }

    /**
     * set Title
     *
     * @param id      string resource id
     * @param context Context
     */
    public void setTitle(@StringRes int id, Context context) {
        setTitle(context.getResources().getString(id));
    }

    /**
     * set Title
     *
     * @param content String
     */
    public void setTitle(String content) {
        // Both null and empty input clear the title to empty text instead of keeping the previous
        // title.
        if (!TextUtils.isEmpty(content)) {
            binding.tvTitle.setText(content);
        } else {
            binding.tvTitle.setText("");
        }
    }

    /**
     * Constructor
     *
     * @param context Context
     * @param attrs   AttributeSet
     */
    public ToolBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Constructor
     *
     * @param context      Context
     * @param attrs        AttributeSet
     * @param defStyleAttr int
     */
    public ToolBar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * initial
     *
     * @param context Context
     */
    private void init(Context context) {
        // The layout is inflated without a parent and then added, so its root gets FrameLayout's
        // default layout parameters.
        binding = ToolbarBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());
        // All four views share this instance as listener; onClick tells them apart by view id.
        binding.ivBack.setOnClickListener(this);
        binding.llLeft.setOnClickListener(this);
        binding.ivRightBtn.setOnClickListener(this);
        binding.tvRightText.setOnClickListener(this);
        VectorDrawableCompat backIcon = VectorDrawableCompat.create(getResources(), R.drawable.ic_search_back, null);
        // create can return null, in which case the back icon keeps whatever image the layout gave
        // it.
        if (null != backIcon) {
            backIcon.setTint(Utils.getColor(R.color.toolbar_back_icon_color));
            binding.ivBack.setImageDrawable(backIcon);
        }
        // init always ends with the back icon visible and the title's left padding at 0.
        showLeftIcon();
    }

    public TextView getTitleTextView() {
        return binding.tvTitle;
    }

    /**
     * Hides the back icon, the content row and the bottom line, while the title keeps its 14dp
     * left padding.
     */
    public void hideAllView() {
        hideLeftIcon();
        hideContent();
        hideBottomLine();
    }

    public void hideBottomLine() {
        binding.viewLine.setVisibility(GONE);
    }

    public void hideContent() {
        // The bottom line is hidden here as well, and showBottomLine alone does not bring the
        // content back.
        binding.rlContent.setVisibility(GONE);
        binding.viewLine.setVisibility(GONE);
    }

    /**
     * hide Left Icon, and give the title a left padding
     */

    public void hideLeftIcon() {
        binding.ivBack.setVisibility(INVISIBLE);
        // The title is indented so it does not sit flush once the icon is hidden; for example, at
        // density 2.0 this is 28px. The icon is INVISIBLE, so it still takes up its space.
        mPaddingLeft = Utils.dip2px(14);
        binding.tvTitle.setPadding(mPaddingLeft, 0, mPaddingRight, 0);
    }

    /**
     * on Click action
     *
     * @param view View
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_left || view.getId() == R.id.iv_back) {
            // A registered left listener fully replaces the default behaviour of finishing the
            // activity.
            if (onLeftClickListener != null)
                onLeftClickListener.onLeftClick();
            else{
                // The activity is looked up from the context, which may be a wrapper. If none is
                // found, the raw context is tried as a BaseAsrActivity; if that also fails, the
                // tap does nothing.
                Activity activity = Utils.scanForBaseActivity(getContext());
                if(activity!=null){
                    activity.finish();
                }else if(getContext() instanceof BaseAsrActivity){
                    ((BaseAsrActivity) getContext()).finish();
                }
            }

        } else if (view.getId() == R.id.iv_rightBtn) {
            // Taps on the right icon are ignored when no listener is set.
            if (onRightClickListener != null) onRightClickListener.onRightClick();
        } else if (view.getId() == R.id.tv_rightText) {
            if (onRightTextClickListener != null) onRightTextClickListener.onRightTextClick();
        }
    }

    /**
     * set left Icon
     *
     * @param resId     int
     * @param resWidth  width in dp
     * @param resHeight height in dp
     */
    public void setLeftIcon(int resId, int resWidth, int resHeight) {
        // The drawable is set as the background, so the tinted image from init still draws on top
        // of it.
        binding.ivBack.setBackground(getResources().getDrawable(resId));
        // Width and height are in dp. These new parameters replace the existing ones, so any
        // layout rules the back icon had are dropped, leaving only a fixed 20dp left margin.
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(DensityUtil.dp2px(resWidth), DensityUtil.dp2px(resHeight));
        backParams.leftMargin = DensityUtil.dp2px(20.0F);
        binding.ivBack.setLayoutParams(backParams);
    }

    /**
     * set left content
     *
     * @param text String
     */

    public void setLeftText(String text) {
        binding.tvLeftText.setText(text);
    }

    /**
     * set left Click listener
     *
     * @param onLeftClickListener OnLeftClickListener
     */
    public void setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
        this.onLeftClickListener = onLeftClickListener;
    }

    /**
     * set right image click listener
     *
     * @param onRightClickListener OnRightClickListener
     */
    public void setOnRightClickListener(OnRightClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }

    /**
     * set right text click listener
     *
     * @param onRightTextClickListener OnRightTextClickListener
     */
    public void setOnRightTextClickListener(OnRightTextClickListener onRightTextClickListener) {
        this.onRightTextClickListener = onRightTextClickListener;
    }

    /**
     * set right icon
     *
     * @param resId int
     */
    public void setRightIcon(int resId) {
        // Setting an icon always makes the right button visible.
        binding.ivRightBtn.setVisibility(ToolBar.VISIBLE);
        binding.ivRightBtn.setImageResource(resId);
    }

    /**
     * set Right content
     *
     * @param text String
     */
    public void setRightText(String text) {
        // Null or empty text hides the right text and leaves its previous content in place.
        if (TextUtils.isEmpty(text)) {
            binding.tvRightText.setVisibility(GONE);
        } else {
            binding.tvRightText.setText(text);
            binding.tvRightText.setVisibility(VISIBLE);
        }
    }

    public void showBottomLine() {
        binding.viewLine.setVisibility(VISIBLE);
    }

    /**
     * show Left icon
     */
    public void showLeftIcon() {
        // Resets the left padding to 0 so the title sits next to the visible icon.
        binding.ivBack.setVisibility(VISIBLE);
        mPaddingLeft = 0;
        binding.tvTitle.setPadding(mPaddingLeft, 0, mPaddingRight, 0);
    }

    /**
     * OnLeft Click Interface
     */
    public interface OnLeftClickListener {
        void onLeftClick();
    }

    /**
     * On Right Click Interface
     */
    public interface OnRightClickListener {
        void onRightClick();
    }


    /**
     * OnRightText click Interface
     */
    public interface OnRightTextClickListener {
        /**
         * Called from onClick only for taps on the right text, and only when one is registered.
         */
        void onRightTextClick();
    }

}
