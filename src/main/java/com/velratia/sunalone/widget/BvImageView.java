/*
 * Shows a picture from a URL in an image view, either as loaded or cropped to a circle, by handing
 * the URL to Glide with the view as the target.
 */
package com.velratia.sunalone.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * The device picture: a fixed image, or the product image the server names.
 */
public class BvImageView extends AppCompatImageView {

    public BvImageView(Context context) {
        super(context);
    }

    public BvImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BvImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Loads the image at this address into the view. */
    public void showHomeImg(String url) {
        // Glide is bound to the view's context, so the request follows that context's lifecycle,
        // and a later call on the same view replaces the earlier request.
        Glide.with(getContext()).load(url).into(this);
    }

    /** Loads the image at this address into the view, cut to a circle. */
    public void showRoundImg(String url) {
        // circleCrop crops the image to a circle before it is drawn into the view.
        Glide.with(getContext()).load(url).circleCrop().into(this);
    }
}
