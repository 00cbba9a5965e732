/*
 * View binding for fragment_sleep. inflate builds the layout detached, adds it to the parent on
 * request, and passes the root to bind. bind finds seventeen required child views and hands them,
 * with the root, to the private constructor. Unlike the other bindings here, bind checks every
 * lookup and fails at once, throwing a NullPointerException that names the first missing id. The
 * root must be a RelativeLayout, because bind casts it only after all lookups succeed.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.flyco.tablayout.SlidingTabLayout;
import com.velratia.sunalone.R;
import com.velratia.sunalone.widget.BvImageView;
import com.velratia.sunalone.widget.LoadingView;
import com.velratia.sunalone.widget.ViewPagerCompat;
import com.youth.banner.Banner;

public final class FragmentSleepBinding implements ViewBinding {
    /**
     * Every field is non-null because bind builds a binding only after all its views were found.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Banner bannerView;

    @NonNull
    public final RelativeLayout bottomContainer;

    @NonNull
    public final TextView countdownText;

    @NonNull
    public final BvImageView coverImage;

    @NonNull
    public final TextView exclusiveCategoryText;

    @NonNull
    public final LinearLayout exclusiveContainer;

    @NonNull
    public final ImageView favoriteListButton;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final ImageView nextButton;

    @NonNull
    public final ImageView playButton;

    @NonNull
    public final ImageView playModeButton;

    @NonNull
    public final ImageView previousButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout tabContainer;

    @NonNull
    public final SlidingTabLayout tabLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ViewPagerCompat viewPager;

    /**
     * Private, so instances come only from bind, which has already checked every argument.
     */
    private FragmentSleepBinding(@NonNull RelativeLayout rootView, @NonNull Banner bannerView, @NonNull RelativeLayout bottomContainer, @NonNull TextView countdownText, @NonNull BvImageView coverImage, @NonNull TextView exclusiveCategoryText, @NonNull LinearLayout exclusiveContainer, @NonNull ImageView favoriteListButton, @NonNull LoadingView loadingView, @NonNull ImageView nextButton, @NonNull ImageView playButton, @NonNull ImageView playModeButton, @NonNull ImageView previousButton, @NonNull RecyclerView recyclerView, @NonNull LinearLayout tabContainer, @NonNull SlidingTabLayout tabLayout, @NonNull TextView titleText, @NonNull ViewPagerCompat viewPager) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.bottomContainer = bottomContainer;
        this.countdownText = countdownText;
        this.coverImage = coverImage;
        this.exclusiveCategoryText = exclusiveCategoryText;
        this.exclusiveContainer = exclusiveContainer;
        this.favoriteListButton = favoriteListButton;
        this.loadingView = loadingView;
        this.nextButton = nextButton;
        this.playButton = playButton;
        this.playModeButton = playModeButton;
        this.previousButton = previousButton;
        this.recyclerView = recyclerView;
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSleepBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the layout is inflated without one and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSleepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand below rather than by the inflater, so root is always the
        // inflated layout and never the parent.
        View root = inflater.inflate(R.layout.fragment_sleep, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSleepBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup; after a break it still names the view that was
        // missing.
        int id;
        // Labelled block: each failed lookup breaks out to the code after it, so that code runs
        // only when a view is missing, and the normal path returns from inside.
        missingId: {
            id = R.id.banner_view;
            // ViewBindings.findChildViewById searches the descendants of rootView, not rootView
            // itself, and returns null when the id is absent.
            Banner bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }
            // Lookups run in constructor-argument order, so when several views are missing only
            // the first is reported.
            id = R.id.bottom_container;
            RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                // For example, with banner_view found and bottom_container absent, id stays
                // R.id.bottom_container and the thrown message names that id.
                break missingId;
            }
            id = R.id.countdown_text;
            TextView countdownText = ViewBindings.findChildViewById(rootView, id);
            if (countdownText == null) {
                break missingId;
            }
            id = R.id.cover_image;
            // The generic result is cast on assignment, so a view of another class under this id
            // throws ClassCastException instead of breaking to the error.
            BvImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }
            id = R.id.exclusive_category_text;
            TextView exclusiveCategoryText = ViewBindings.findChildViewById(rootView, id);
            if (exclusiveCategoryText == null) {
                break missingId;
            }
            id = R.id.exclusive_container;
            LinearLayout exclusiveContainer = ViewBindings.findChildViewById(rootView, id);
            if (exclusiveContainer == null) {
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
            id = R.id.next_button;
            ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }
            id = R.id.play_button;
            ImageView playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }
            id = R.id.play_mode_button;
            ImageView playModeButton = ViewBindings.findChildViewById(rootView, id);
            if (playModeButton == null) {
                break missingId;
            }
            id = R.id.previous_button;
            ImageView previousButton = ViewBindings.findChildViewById(rootView, id);
            if (previousButton == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.tab_container;
            LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabContainer == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            // Same assignment cast: the view under tab_layout must be a SlidingTabLayout.
            SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPagerCompat viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // A root that is not a RelativeLayout throws ClassCastException here, after all
            // seventeen views were found.
            return new FragmentSleepBinding((RelativeLayout) rootView, bannerView, bottomContainer, countdownText, coverImage, exclusiveCategoryText, exclusiveContainer, favoriteListButton, loadingView, nextButton, playButton, playModeButton, previousButton, recyclerView, tabContainer, tabLayout, titleText, viewPager);
        }
        // getResourceName gives the full package:type/entry name of the id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown at inflate or bind time, so a layout missing a view fails before any caller
        // touches a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
