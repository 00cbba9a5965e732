/*
 * Binds the sleep_music layout to typed fields. inflate builds the view tree and hands it to bind,
 * which looks up each required child by id and only then constructs the binding, so a binding
 * never holds a missing view. Twelve child views are exposed beside the RelativeLayout root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.flyco.tablayout.SlidingTabLayout;
import com.velratia.sunalone.R;
import com.velratia.sunalone.widget.BvImageView;
import com.velratia.sunalone.widget.LoadingView;
import com.velratia.sunalone.widget.ViewPagerCompat;
import com.velratia.sunalone.widget.toolbar.ToolBar;
import com.youth.banner.Banner;

/**
 * getRoot exposes the root, and every field is final and assigned once in the private constructor,
 * which only bind calls.
 */
public final class SleepMusicBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Banner banner;

    @NonNull
    public final TextView countdownText;

    @NonNull
    public final BvImageView coverImage;

    @NonNull
    public final ImageView favoriteListButton;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final TextView musicNameText;

    @NonNull
    public final ImageView playButton;

    @NonNull
    public final RelativeLayout playerBar;

    @NonNull
    public final LinearLayout tabContainer;

    @NonNull
    public final SlidingTabLayout tabLayout;

    @NonNull
    public final ToolBar titleBar;

    @NonNull
    public final ViewPagerCompat viewPager;

    private SleepMusicBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner, @NonNull TextView countdownText, @NonNull BvImageView coverImage, @NonNull ImageView favoriteListButton, @NonNull LoadingView loadingView, @NonNull TextView musicNameText, @NonNull ImageView playButton, @NonNull RelativeLayout playerBar, @NonNull LinearLayout tabContainer, @NonNull SlidingTabLayout tabLayout, @NonNull ToolBar titleBar, @NonNull ViewPagerCompat viewPager) {
        this.rootView = rootView;
        this.banner = banner;
        this.countdownText = countdownText;
        this.coverImage = coverImage;
        this.favoriteListButton = favoriteListButton;
        this.loadingView = loadingView;
        this.musicNameText = musicNameText;
        this.playButton = playButton;
        this.playerBar = playerBar;
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SleepMusicBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflated root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SleepMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. A given parent still supplies layout params, and
        // attaching is done by hand below so that bind receives the layout's own root, not the
        // parent that the inflater returns when it attaches.
        View root = inflater.inflate(R.layout.sleep_music, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SleepMusicBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup jump straight to the error path while id still
        // holds the id that was not found; reaching the return means every view was present.
        missingId: {
            id = R.id.banner;
            // findChildViewById searches below the root, so these views may sit at any depth of
            // the layout. The assignment casts the result to the declared type, so a view of
            // another class under this id throws ClassCastException.
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }
            id = R.id.countdown_text;
            TextView countdownText = ViewBindings.findChildViewById(rootView, id);
            if (countdownText == null) {
                break missingId;
            }
            id = R.id.cover_image;
            BvImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }
            id = R.id.favorite_list_button;
            ImageView favoriteListButton = ViewBindings.findChildViewById(rootView, id);
            if (favoriteListButton == null) {
                break missingId;
            }
            id = R.id.loading_view;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.music_name_text;
            TextView musicNameText = ViewBindings.findChildViewById(rootView, id);
            if (musicNameText == null) {
                break missingId;
            }
            id = R.id.play_button;
            ImageView playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }
            id = R.id.player_bar;
            RelativeLayout playerBar = ViewBindings.findChildViewById(rootView, id);
            if (playerBar == null) {
                break missingId;
            }
            id = R.id.tab_container;
            LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabContainer == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.title_bar;
            ToolBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPagerCompat viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a RelativeLayout; a root of another type
            // throws ClassCastException here.
            return new SleepMusicBinding((RelativeLayout) rootView, banner, countdownText, coverImage, favoriteListButton, loadingView, musicNameText, playButton, playerBar, tabContainer, tabLayout, titleBar, viewPager);
        }
        // Only the first missing view is reported. For example, if both cover_image and
        // play_button are absent, the message names cover_image because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
