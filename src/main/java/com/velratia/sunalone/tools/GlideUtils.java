/*
 * Loads an image from a path or URL into an ImageView with Glide, crops it to a circle, and shows
 * the default head drawable while loading or when loading fails.
 */
package com.velratia.sunalone.tools;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velratia.sunalone.R;

/**
 * Image loading through Glide.
 */
public class GlideUtils {

    /**
     * Shows the image at a path or URL cropped to a circle; the default head stands in until it
     * loads or when it cannot be read.
     */
    public static void loadCircleImage(Context context, String path, ImageView imageView) {
        // A null context returns without loading, so the view keeps whatever it showed before.
        if (context == null) {
            return;
        }
        Glide.with(context)
                .load(path)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.ic_default_head)
                        .error(R.drawable.ic_default_head))
                .into(imageView);
    }
}
