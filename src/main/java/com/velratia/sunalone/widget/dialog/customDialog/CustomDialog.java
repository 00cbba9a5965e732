/*
 * Builds a title-less dialog with a transparent window background from one inflated layout holding
 * a title, content text, two text buttons and a content container. The constructor finds these
 * views once and keeps them in fields. Callers then fill the texts, replace the container's child
 * through setCustomView and attach click listeners to the two buttons.
 */
package com.velratia.sunalone.widget.dialog.customDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velratia.sunalone.R;

public class CustomDialog extends Dialog {
    private TextView tvTitle, tvContent, tvLeftBtn, tvRightBtn;
    private LinearLayout ll_content;
    private View view;

    public CustomDialog(Context context) {
        super(context);
        // Inflated with a null parent, so the layout gets its parent only when setContentView
        // attaches it below.
        View view = View.inflate(getContext(), R.layout.layout_custom_dialog, null);
        // Must run before setContentView, because the window rejects feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // A transparent window background lets the layout's own background and shape show without
        // the default dialog frame behind it.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        tvLeftBtn = view.findViewById(R.id.tv_left_btn);
        tvRightBtn = view.findViewById(R.id.tv_right_btn);
        ll_content = view.findViewById(R.id.ll_content);

        setContentView(view);
    }

    /**
     * Returns the view last placed in the content container by either setCustomView overload.
     */
    public View getCustomView() {
        return view;
    }

    public TextView getRightTv() {
        return tvRightBtn;
    }
    /**
     * GONE rather than INVISIBLE, so the button takes no layout space; no method here makes it
     * visible again.
     */
    public void hiddenLeftBtn() {
        tvLeftBtn.setVisibility(View.GONE);
    }



    public void setContent(String content ) {
        tvContent.setText(content);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setText(String title, String content, String leftBtnStr, String rightBtnStr) {
        tvTitle.setText(title);
        tvContent.setText(content);
        tvLeftBtn.setText(leftBtnStr);
        tvRightBtn.setText(rightBtnStr);
    }

    /**
     * img is a drawable resource id; the null check matters only if the layout has no view with
     * the title id.
     */
    public void setTitleBg( int img){
        if (tvTitle!=null){
            tvTitle.setBackgroundResource(img);
        }
    }

    /**
     * Replaces whatever the container holds with a new inflation of layoutId, made to match the
     * container's width and wrap its own height.
     */
    public void setCustomView(Context context,int layoutId) {
        view = View.inflate(context, layoutId, null);
        ll_content.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        ll_content.addView(view);
    }
    /**
     * Unlike the id overload, this keeps the view's own layout params; addView throws if the view
     * already has a parent.
     */
    public void setCustomView(View view) {
        this.view = view;
        ll_content.removeAllViews();
        ll_content.addView(view);
    }

    public void setOnLeftBtnListener(View.OnClickListener listener) {
        tvLeftBtn.setOnClickListener(listener);
    }

    public void setOnRightBtnListener(View.OnClickListener listener) {
        tvRightBtn.setOnClickListener(listener);
    }

}
