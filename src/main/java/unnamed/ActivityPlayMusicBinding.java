/*
 * Builds a typed holder for the music player screen and checks that every view it needs is
 * present. inflate reads the layout and hands the root to bind, which looks each id up in turn and
 * either builds the binding with all nineteen child views or throws naming the first missing id.
 * bind also works alone on a root inflated elsewhere. After a successful bind every field is
 * non-null, so callers use them without checks.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velratia.sunalone.R;
import com.velratia.sunalone.widget.BvImageView;

/**
 * Instances exist only through bind, so no instance can have a null view field.
 */
public final class ActivityPlayMusicBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ImageView ivFavorite;

    @NonNull
    public final ImageView ivFavoriteList;

    /**
     * Declared as BvImageView, so the layout's iv_music_cover element must be that type for the
     * assignment in bind to succeed.
     */
    @NonNull
    public final BvImageView ivMusicCover;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final ImageView ivPlayMode;

    @NonNull
    public final ImageView ivPlayPause;

    @NonNull
    public final ImageView ivPrevious;

    @NonNull
    public final ImageView ivSetTime;

    @NonNull
    public final LinearLayout playModeLayout;

    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final LinearLayout timingLayout;

    @NonNull
    public final TextView tvCountdown;

    @NonNull
    public final TextView tvCurrentTime;

    @NonNull
    public final TextView tvMusicName;

    @NonNull
    public final TextView tvPlayMode;

    @NonNull
    public final TextView tvTotalTime;

    /**
     * Receives only views that bind has already proven non-null; the argument order must match the
     * field list exactly, since several are of the same type.
     */
    private ActivityPlayMusicBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack, @NonNull RelativeLayout contentLayout, @NonNull ImageView ivFavorite, @NonNull ImageView ivFavoriteList, @NonNull BvImageView ivMusicCover, @NonNull ImageView ivNext, @NonNull ImageView ivPlayMode, @NonNull ImageView ivPlayPause, @NonNull ImageView ivPrevious, @NonNull ImageView ivSetTime, @NonNull LinearLayout playModeLayout, @NonNull LinearLayout progressLayout, @NonNull SeekBar seekBar, @NonNull LinearLayout timingLayout, @NonNull TextView tvCountdown, @NonNull TextView tvCurrentTime, @NonNull TextView tvMusicName, @NonNull TextView tvPlayMode, @NonNull TextView tvTotalTime) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.contentLayout = contentLayout;
        this.ivFavorite = ivFavorite;
        this.ivFavoriteList = ivFavoriteList;
        this.ivMusicCover = ivMusicCover;
        this.ivNext = ivNext;
        this.ivPlayMode = ivPlayMode;
        this.ivPlayPause = ivPlayPause;
        this.ivPrevious = ivPrevious;
        this.ivSetTime = ivSetTime;
        this.playModeLayout = playModeLayout;
        this.progressLayout = progressLayout;
        this.seekBar = seekBar;
        this.timingLayout = timingLayout;
        this.tvCountdown = tvCountdown;
        this.tvCurrentTime = tvCurrentTime;
        this.tvMusicName = tvMusicName;
        this.tvPlayMode = tvPlayMode;
        this.tvTotalTime = tvTotalTime;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPlayMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach false so the parent only supplies layout params, then adds the root
     * itself; attachToParent true requires a non-null parent.
     */
    @NonNull
    public static ActivityPlayMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_play_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Delegates to bind so inflated and externally supplied roots go through the same checks.
        return bind(root);
    }

    @NonNull
    public static ActivityPlayMusicBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so that after a break it still names the view that was
        // missing.
        int id;
        // The labeled block lets any failed lookup jump straight to the error below; reaching its
        // end without a break means every view was found.
        missingId: {
            id = R.id.btn_back;
            // findChildViewById searches the root's descendants; a view of the wrong type would
            // throw ClassCastException at this assignment rather than return null.
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.content_layout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.iv_favorite;
            ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
            if (ivFavorite == null) {
                break missingId;
            }
            id = R.id.iv_favorite_list;
            ImageView ivFavoriteList = ViewBindings.findChildViewById(rootView, id);
            if (ivFavoriteList == null) {
                break missingId;
            }
            id = R.id.iv_music_cover;
            BvImageView ivMusicCover = ViewBindings.findChildViewById(rootView, id);
            if (ivMusicCover == null) {
                break missingId;
            }
            id = R.id.iv_next;
            ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }
            id = R.id.iv_play_mode;
            ImageView ivPlayMode = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayMode == null) {
                break missingId;
            }
            id = R.id.iv_play_pause;
            ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayPause == null) {
                break missingId;
            }
            id = R.id.iv_previous;
            ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
            if (ivPrevious == null) {
                break missingId;
            }
            id = R.id.iv_set_time;
            ImageView ivSetTime = ViewBindings.findChildViewById(rootView, id);
            if (ivSetTime == null) {
                break missingId;
            }
            id = R.id.play_mode_layout;
            LinearLayout playModeLayout = ViewBindings.findChildViewById(rootView, id);
            if (playModeLayout == null) {
                break missingId;
            }
            id = R.id.progress_layout;
            LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }
            id = R.id.seekBar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }
            id = R.id.timing_layout;
            LinearLayout timingLayout = ViewBindings.findChildViewById(rootView, id);
            if (timingLayout == null) {
                break missingId;
            }
            id = R.id.tv_countdown;
            TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountdown == null) {
                break missingId;
            }
            id = R.id.tv_current_time;
            TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentTime == null) {
                break missingId;
            }
            id = R.id.tv_music_name;
            TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicName == null) {
                break missingId;
            }
            id = R.id.tv_play_mode;
            TextView tvPlayMode = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayMode == null) {
                break missingId;
            }
            id = R.id.tv_total_time;
            TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalTime == null) {
                break missingId;
            }
            // The root is cast only after all children are found; a root that is not a FrameLayout
            // throws ClassCastException here.
            return new ActivityPlayMusicBinding((FrameLayout) rootView, btnBack, contentLayout, ivFavorite, ivFavoriteList, ivMusicCover, ivNext, ivPlayMode, ivPlayPause, ivPrevious, ivSetTime, playModeLayout, progressLayout, seekBar, timingLayout, tvCountdown, tvCurrentTime, tvMusicName, tvPlayMode, tvTotalTime);
        }
        // Checks run in field order, so only the first absent id is reported; e.g. if both iv_next
        // and seekBar are missing, the message names iv_next.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
