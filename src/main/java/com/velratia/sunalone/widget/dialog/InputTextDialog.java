/*
 * Shows a DialogFragment with a title, an edit field and two buttons, configured entirely by a
 * Builder that create attaches by reference. onCreateView wires the views and applies the Builder
 * through updateEditText and updateDialog, and onStart sizes the window and sets cancelability.
 * The listener hears every text change, the right-button tap with the trimmed text and the
 * original text, and every dismissal. The right button never closes the dialog by itself, so the
 * listener decides. show and dismiss are overridden to allow state loss and to keep an isShow
 * flag.
 */
package com.velratia.sunalone.widget.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.velratia.sunalone.R;

/**
 * A dialog with a title, one line of text to edit and two buttons. The right button reports the
 * trimmed text with the text the dialog was opened with; the listener decides whether to dismiss.
 * Texts, colours, width and cancelability come from the Builder.
 */
public class InputTextDialog extends DialogFragment {

    /**
     * Set only by Builder.create; a fragment that the FragmentManager recreates through the
     * no-argument constructor has no Builder, which is why every use checks for null.
     */
    private Builder mBuilder;
    private TextView mTitleTv;
    private EditText mEditText;
    private TextView mLeftTv;
    private TextView mRightTv;
    /**
     * True from a call to this show override until onDismiss runs.
     */
    private boolean isShow;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_input_text, container, false);
        // The title feature has to be removed before the dialog gets its content, which
        // DialogFragment sets only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mTitleTv = view.findViewById(R.id.dialog_input_text_title_tv);
        mEditText = view.findViewById(R.id.dialog_input_text_edit);
        mLeftTv = view.findViewById(R.id.dialog_input_text_left_tv);
        mRightTv = view.findViewById(R.id.dialog_input_text_right_tv);
        mLeftTv.setOnClickListener(v -> dismiss());
        mRightTv.setOnClickListener(v -> {
            if (mBuilder != null && mBuilder.onInputTextListener != null) {
                // Only the new text is trimmed, e.g. "  ab " is reported as "ab", while oldText is
                // the Builder's inputText exactly as it was given.
                mBuilder.onInputTextListener.onInputFinish(this, mEditText.getText().toString().trim(), mBuilder.inputText);
            }
        });
        // The watcher is added before updateEditText runs, so the listener also gets onInputText
        // once for the initial text.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mBuilder != null && mBuilder.onInputTextListener != null) {
                    mBuilder.onInputTextListener.onInputText(InputTextDialog.this, s.toString());
                }
            }
        });
        // Views are bound above, so both updates apply now; before this point they return early.
        updateEditText();
        updateDialog();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window == null) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is a fraction of the screen width, e.g. 0.8 on a 1080 px screen gives 864 px.
        float width = mBuilder == null ? 0f : mBuilder.width;
        // A fraction of the screen width; zero or less wraps the content.
        lp.width = width <= 0 ? ViewGroup.LayoutParams.WRAP_CONTENT
                : (int) (width * getResources().getDisplayMetrics().widthPixels);
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Without a Builder, or with the default setting, the dialog cannot be cancelled by back
        // or an outside tap.
        setCancelable(mBuilder != null && mBuilder.isCancelable);
    }

    /**
     * Puts the Builder's text into the edit field, with the cursor at its end.
     */
    public void updateEditText() {
        // Does nothing before the views exist; onCreateView calls it again, so values set earlier
        // are still applied.
        if (mEditText == null || mBuilder == null) return;
        mEditText.setText(mBuilder.inputText);
        // Moves the cursor to the end of the text that was set, or to 0 if inputText is null.
        mEditText.setSelection(mEditText.getText().length());
    }

    /**
     * Applies the Builder's title, button texts and colours; a colour of 0 keeps the layout's.
     */
    public void updateDialog() {
        if (mTitleTv == null || mBuilder == null) return;
        mTitleTv.setText(mBuilder.title);
        mLeftTv.setText(mBuilder.leftText);
        // A null or empty leftText hides the left button completely instead of showing an empty
        // one.
        mLeftTv.setVisibility(TextUtils.isEmpty(mBuilder.leftText) ? View.GONE : View.VISIBLE);
        mRightTv.setText(mBuilder.rightText);
        // 0 counts as unset, because it is the int default; a fully transparent colour therefore
        // cannot be chosen.
        if (mBuilder.leftColor != 0) mLeftTv.setTextColor(mBuilder.leftColor);
        if (mBuilder.rightColor != 0) mRightTv.setTextColor(mBuilder.rightColor);
    }

    public boolean isShow() {
        return isShow;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        isShow = true;
        // The flag is set before the transaction is added; commitAllowingStateLoss lets a show
        // after the state is saved go ahead instead of throwing.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        // Always dismisses with state loss allowed, so closing after the state has been saved does
        // not throw.
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Clears the flag and notifies the listener before super runs its own dismissal handling.
        isShow = false;
        if (mBuilder != null && mBuilder.onInputTextListener != null) {
            mBuilder.onInputTextListener.onDismiss(this);
        }
        super.onDismiss(dialog);
    }

    public interface OnInputTextListener {
        void onInputText(InputTextDialog dialog, String text);

        void onInputFinish(InputTextDialog dialog, String text, String oldText);

        void onDismiss(InputTextDialog dialog);
    }

    /**
     * Unset fields keep Java defaults: width 0 wraps the content, the dialog is not cancelable,
     * the texts are null and the colours 0 keep the layout's colours.
     */
    public static class Builder {
        private float width;
        private boolean isCancelable;
        private String title;
        private String inputText;
        private String leftText;
        private int leftColor;
        private String rightText;
        private int rightColor;
        private OnInputTextListener onInputTextListener;

        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            isCancelable = cancelable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setInputText(String inputText) {
            this.inputText = inputText;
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

        public Builder setOnInputTextListener(OnInputTextListener listener) {
            onInputTextListener = listener;
            return this;
        }

        public InputTextDialog create() {
            InputTextDialog dialog = new InputTextDialog();
            // The Builder is held, not copied, so later setter calls change this dialog too, and
            // they show once updateDialog or updateEditText runs again.
            dialog.mBuilder = this;
            return dialog;
        }
    }
}
