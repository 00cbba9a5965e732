/*
 * Binds the toolbar layout to typed fields. inflate builds the views and calls bind, which checks
 * every required child before the constructor runs, so a binding is either complete or never
 * created. Eight child views are exposed beside the LinearLayout root.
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

import com.velratia.sunalone.R;

/**
 * All fields are final and set once in the private constructor, which only bind calls.
 */
public final class ToolbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivRightBtn;

    @NonNull
    public final LinearLayout llLeft;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final TextView tvLeftText;

    @NonNull
    public final TextView tvRightText;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewLine;

    private ToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull ImageView ivRightBtn, @NonNull LinearLayout llLeft,
            @NonNull RelativeLayout rlContent, @NonNull TextView tvLeftText,
            @NonNull TextView tvRightText, @NonNull TextView tvTitle, @NonNull View viewLine) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivRightBtn = ivRightBtn;
        this.llLeft = llLeft;
        this.rlContent = rlContent;
        this.tvLeftText = tvLeftText;
        this.tvRightText = tvRightText;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the code below so that bind always gets the layout's own root;
        // passing true would make inflate return the parent instead.
        View root = inflater.inflate(R.layout.toolbar, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order, and the first absent view breaks out of the block while id
        // still names it.
        missingId: {
            id = R.id.iv_back;
            // The result is cast to the local variable's declared type, so a view of another class
            // under this id throws ClassCastException.
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_rightBtn;
            ImageView ivRightBtn = ViewBindings.findChildViewById(rootView, id);
            if (ivRightBtn == null) {
                break missingId;
            }
            id = R.id.ll_left;
            LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
            if (llLeft == null) {
                break missingId;
            }
            id = R.id.rl_content;
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }
            id = R.id.tv_leftText;
            TextView tvLeftText = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftText == null) {
                break missingId;
            }
            id = R.id.tv_rightText;
            TextView tvRightText = ViewBindings.findChildViewById(rootView, id);
            if (tvRightText == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }
            // The layout's root must be a LinearLayout, or this cast throws.
            return new ToolbarBinding((LinearLayout) rootView, ivBack, ivRightBtn, llLeft, rlContent,
                    tvLeftText, tvRightText, tvTitle, viewLine);
        }
        // getResourceName turns the failing id back into its resource name for the message. For
        // example, a layout with every earlier view but no tv_title produces a message naming
        // tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
