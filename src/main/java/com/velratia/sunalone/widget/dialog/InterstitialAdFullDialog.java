/*
 * Shows one server-configured ad in a dialog with a transparent frame: loadProduct fills the title
 * and image from the bean, makes an image tap close the dialog and open StatementActivity with the
 * ad's link, and then shows the dialog. The close button, wired once in the constructor, only
 * dismisses.
 */
package com.velratia.sunalone.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velratia.sunalone.R;
import com.velratia.sunalone.entity.adconfig.AdConfigInfoBean;
import com.velratia.sunalone.page.mine.StatementActivity;

/**
 * An app-served ad over the page: its image and title; a tap opens its link, Close dismisses it.
 */
public class InterstitialAdFullDialog extends Dialog {
    private final Activity activity;

    public InterstitialAdFullDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setContentView(R.layout.dialog_interstitial_ad);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        findViewById(R.id.tv_left_btn).setOnClickListener(v -> dismiss());
    }

    public void loadProduct(AdConfigInfoBean bean) {
        ((TextView) findViewById(R.id.tv_title)).setText(bean.getTitle());
        ImageView image = findViewById(R.id.iv_image);
        // Glide is bound to the activity, so the load follows the activity's lifecycle, not the
        // dialog's.
        Glide.with(activity).load(bean.getImageUrl()).into(image);
        // Each call replaces the previous click listener, so a tap always opens the most recently
        // loaded ad.
        image.setOnClickListener(v -> {
            dismiss();
            // The link is passed under the "url" extra; the dialog is dismissed before the new
            // activity starts.
            activity.startActivity(new Intent(activity, StatementActivity.class).putExtra("url", bean.getLinkUrl()));
        });
        // Showing is part of loading, so the caller does not call show separately.
        show();
    }
}
