/*
 * Wraps a caller-built view in a DialogFragment, configured by a Builder that build attaches by
 * reference. onCreateView puts the Builder's view, or a plain title TextView when there is none,
 * into a FrameLayout and sets cancelability. onStart then gives the window the Builder's
 * background colour and a width equal to a fraction of getScreenWidth(), with the height wrapping
 * the content. Without a Builder, both methods leave the dialog empty and unstyled.
 */
package com.velratia.sunalone.widget.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velratia.sunalone.base.BaseDialogFragment;

/**
 * A dialog around a content view the caller builds: a width as a share of the screen, a
 * background colour, and a title shown when there is no content view.
 */
public class Jl_Dialog extends BaseDialogFragment {
    /**
     * Set only by Builder.build; a fragment recreated without it gets an empty root view and keeps
     * its default window.
     */
    private Builder builder;

    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        if (builder == null) return root;
        setCancelable(builder.cancel);
        View content = builder.containerView;
        // Without a content view, the title is shown instead; a null title gives an empty
        // TextView.
        if (content == null) {
            TextView title = new TextView(inflater.getContext());
            title.setText(builder.title);
            content = title;
        } else if (content.getParent() != null) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        root.addView(content);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null || builder == null) return;
        // The colour defaults to 0, which is fully transparent, so without a call to
        // backgroundColor only the content's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(builder.backgroundColor));
        // The default width of 0.9 on a screen width of 1080 gives 972 px.
        window.setLayout((int) (getScreenWidth() * builder.width), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static class Builder {
        /**
         * Defaults: 90% of the screen width, cancelable, and a transparent background.
         */
        private float width = 0.9f;
        private boolean cancel = true;
        private String title;
        private int backgroundColor;
        private View containerView;

        public Builder width(float width) {
            this.width = width;
            return this;
        }

        public Builder cancel(boolean cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder containerView(View containerView) {
            this.containerView = containerView;
            return this;
        }

        public Jl_Dialog build() {
            Jl_Dialog dialog = new Jl_Dialog();
            dialog.builder = this;
            return dialog;
        }
    }
}
