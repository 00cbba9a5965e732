/*
 * Builds a typed holder for the find-earbuds screen: a toolbar, a tip, a start button and a left
 * and right ear control group each with icon, label and playing indicator. The constructor
 * resolves every field through find, which throws on the first missing id, so a built binding
 * never has a null view. Unlike most bindings here, rootView is public and only the parentless
 * inflate exists.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratia.sunalone.R;
import com.velratia.sunalone.widget.toolbar.ToolBar;

/** View binding of layout activity_search_device_no_map (the find-earbuds screen). */
public final class ActivitySearchDeviceNoMapBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ToolBar topBar;
    @NonNull
    public final TextView tvSearchTip;
    @NonNull
    public final TextView btnFindStart;
    @NonNull
    public final LinearLayout layoutEarControl;
    @NonNull
    public final LinearLayout btnLeftEar;
    @NonNull
    public final ImageView ivLeftEar;
    @NonNull
    public final TextView tvLeftEar;
    @NonNull
    public final View ivLeftPlaying;
    @NonNull
    public final LinearLayout btnRightEar;
    @NonNull
    public final ImageView ivRightEar;
    @NonNull
    public final TextView tvRightEar;
    @NonNull
    public final View ivRightPlaying;

    /**
     * Lookups run top to bottom, so the exception always names the first id in this order that the
     * layout lacks.
     */
    private ActivitySearchDeviceNoMapBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        topBar = find(rootView, R.id.top_bar);
        tvSearchTip = find(rootView, R.id.tv_search_tip);
        btnFindStart = find(rootView, R.id.btn_find_start);
        layoutEarControl = find(rootView, R.id.layout_ear_control);
        btnLeftEar = find(rootView, R.id.btn_left_ear);
        ivLeftEar = find(rootView, R.id.iv_left_ear);
        tvLeftEar = find(rootView, R.id.tv_left_ear);
        ivLeftPlaying = find(rootView, R.id.iv_left_playing);
        btnRightEar = find(rootView, R.id.btn_right_ear);
        ivRightEar = find(rootView, R.id.iv_right_ear);
        tvRightEar = find(rootView, R.id.tv_right_ear);
        ivRightPlaying = find(rootView, R.id.iv_right_playing);
    }

    /**
     * V is inferred from the field being assigned; a view of another type throws
     * ClassCastException at that assignment instead of returning null.
     */
    private static <V extends View> V find(View rootView, int id) {
        V view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName turns the numeric id into its resource name so the message
            // identifies the view, e.g. one ending in iv_left_playing.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchDeviceNoMapBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root element's layout_ attributes produce no LayoutParams, so the
        // container the root is later added to decides its size; the cast requires a LinearLayout
        // root.
        return new ActivitySearchDeviceNoMapBinding((LinearLayout) inflater.inflate(R.layout.activity_search_device_no_map, null, false));
    }
}
