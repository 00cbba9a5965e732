/*
 * Overlays a page with exactly one of three child states, all built in code: a spinner with a
 * hint, a "no data" text, and a "no network" text with a retry button. The three show methods all
 * go through one helper, which makes this view visible and shows only the chosen child. A retry
 * tap returns to the loading state before it notifies the optional callback. hide and hideAllView
 * make the whole overlay GONE, and the next show call makes it visible again.
 */
package com.velratia.sunalone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velratia.sunalone.R;

/**
 * The state of a page over its content: loading, "no data", or "no network" with a retry button.
 * It starts in the loading state.
 */
public class LoadingView extends FrameLayout {
    private final LinearLayout loadingLayout;
    private final TextView noDataView;
    private final LinearLayout noNetLayout;
    private CallBack callBack;

    public interface CallBack {
        void onRetry();
    }

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Being clickable, the overlay consumes touches, so taps do not reach the content
        // underneath while it is shown.
        setClickable(true);
        loadingLayout = column(context);
        loadingLayout.addView(new ProgressBar(context));
        loadingLayout.addView(text(context, R.string.loading_view_text_hint));
        noDataView = text(context, R.string.loading_no_data_view_text_hint);
        noDataView.setGravity(Gravity.CENTER);
        noNetLayout = column(context);
        noNetLayout.addView(text(context, R.string.loading_no_net_view_text_hint));
        Button retry = new Button(context);
        retry.setText(R.string.loading_no_net_view_again);
        // The loading state is shown first, so the page already shows progress while the callback
        // starts the new attempt; without a callback, the view just stays in the loading state.
        retry.setOnClickListener(v -> {
            showLoadingView();
            if (callBack != null) {
                callBack.onRetry();
            }
        });
        noNetLayout.addView(retry);
        // All three children fill the layout and are stacked in the same frame; show keeps all but
        // one of them GONE.
        addView(loadingLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(noDataView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(noNetLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Every new instance starts in the loading state.
        showLoadingView();
    }

    private static LinearLayout column(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        return layout;
    }

    private static TextView text(Context context, int textId) {
        TextView view = new TextView(context);
        view.setText(textId);
        // The padding is given in raw pixels, not dp.
        view.setPadding(0, 24, 0, 24);
        return view;
    }

    public void setLoadingViewCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Makes this view visible and compares each child to the one passed in by reference; passing
     * null hides all three children.
     */
    private void show(View shown) {
        setVisibility(VISIBLE);
        loadingLayout.setVisibility(shown == loadingLayout ? VISIBLE : GONE);
        noDataView.setVisibility(shown == noDataView ? VISIBLE : GONE);
        noNetLayout.setVisibility(shown == noNetLayout ? VISIBLE : GONE);
    }

    public void showLoadingView() {
        show(loadingLayout);
    }

    public void showNoDataView() {
        show(noDataView);
    }

    public void showNoNetView() {
        show(noNetLayout);
    }

    /**
     * Hides this view, and with it the page's state.
     */
    public void hide() {
        // Only this view's visibility changes, so the chosen child is kept and the next show call
        // reveals it again.
        setVisibility(GONE);
    }

    /**
     * Hides every state, leaving this view empty.
     */
    public void hideAllView() {
        // Clears the chosen child as well, so an overlay made visible later by other means shows
        // nothing until a show method is called.
        show(null);
        setVisibility(GONE);
    }
}
