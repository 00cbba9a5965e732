/*
 * View binding for fragment_common. inflate builds the layout and optionally adds it to the
 * parent, and the constructor looks up each child once so callers reach them as fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.velratia.sunalone.R;

/**
 * The views of layout/fragment_common.xml.
 */
public final class FragmentCommonBinding implements ViewBinding {
    private final ScrollView rootView;
    public final ViewGroup contentLayout;
    public final ViewGroup videoContainer;
    public final VideoView videoView;
    public final ImageView ivCover;
    public final ImageView ivReplay;
    public final ViewGroup gifContainer;
    public final ImageView ivGif;
    public final TextView tvText;
    public final TextView tvMethod;
    public final TextView tvGoTo;
    public final TextView tvJump;
    public final View jumpButton;

    private FragmentCommonBinding(View root) {
        // The layout's root must be a ScrollView, or this cast throws ClassCastException.
        rootView = (ScrollView) root;
        // findViewById returns null for an absent id; the field then stays null and nothing fails
        // here.
        contentLayout = root.findViewById(R.id.content_layout);
        videoContainer = root.findViewById(R.id.video_container);
        videoView = root.findViewById(R.id.video_view);
        ivCover = root.findViewById(R.id.iv_cover);
        ivReplay = root.findViewById(R.id.iv_replay);
        gifContainer = root.findViewById(R.id.gif_container);
        ivGif = root.findViewById(R.id.iv_gif);
        tvText = root.findViewById(R.id.tv_text);
        tvMethod = root.findViewById(R.id.tv_method);
        tvGoTo = root.findViewById(R.id.tv_go_to);
        tvJump = root.findViewById(R.id.tv_jump);
        jumpButton = root.findViewById(R.id.jump_button);
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentCommonBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is inflated detached and never added anywhere.
        return inflate(inflater, null, false);
    }

    public static FragmentCommonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so root is always the new layout, never the parent;
        // attaching happens by hand below.
        View root = inflater.inflate(R.layout.fragment_common, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return new FragmentCommonBinding(root);
    }
}
