/*
 * Binds the key_box_setting layout: a toolbar, a device image and a content area. For each of the
 * four key actions (once, double, three, long) it also binds a row, a view and left and right
 * texts. All views are looked up once with findViewById in the constructor. inflate creates the
 * layout unattached and adds it to the parent afterwards only when asked, so the constructor
 * always receives the layout's LinearLayout root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velratia.sunalone.R;
import com.velratia.sunalone.widget.BvImageView;
import com.velratia.sunalone.widget.toolbar.ToolBar;

/**
 * The views of layout/key_box_setting.xml.
 */
public final class KeyBoxSettingBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Fields are final and set only in the constructor, so a layout change needs a matching change
     * here. An id the layout lacks leaves its field null, with no error at bind time.
     */
    public final ToolBar titleLayout;
    public final BvImageView ivBox;
    public final View llContent;
    public final View onceClickLy;
    public final View onceClickView;
    public final View doubleClickLy;
    public final View doubleClickView;
    public final View threeClickLy;
    public final View threeClickView;
    public final View longClickLy;
    public final View longClickView;
    public final TextView tvOnceClickLeft;
    public final TextView tvDoubleClickLeft;
    public final TextView tvThreeClickLeft;
    public final TextView tvLongClickLeft;
    public final TextView tvOnceClickRight;
    public final TextView tvDoubleClickRight;
    public final TextView tvThreeClickRight;
    public final TextView tvLongClickRight;

    private KeyBoxSettingBinding(View root) {
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        rootView = (LinearLayout) root;
        titleLayout = root.findViewById(R.id.title_layout);
        // ivBox is bound to iv_device_img; the field and id names differ, so searching for the
        // field name will not find the layout id.
        ivBox = root.findViewById(R.id.iv_device_img);
        llContent = root.findViewById(R.id.ll_content);
        onceClickLy = root.findViewById(R.id.ll_once_click);
        onceClickView = root.findViewById(R.id.v_once_click);
        doubleClickLy = root.findViewById(R.id.ll_double_click);
        doubleClickView = root.findViewById(R.id.v_double_click);
        threeClickLy = root.findViewById(R.id.ll_three_click);
        threeClickView = root.findViewById(R.id.v_three_click);
        longClickLy = root.findViewById(R.id.ll_long_click);
        longClickView = root.findViewById(R.id.v_long_click);
        // Each action's left and right texts are bound in the same order as the rows above: once,
        // double, three, then long.
        tvOnceClickLeft = root.findViewById(R.id.tv_once_click_left);
        tvDoubleClickLeft = root.findViewById(R.id.tv_double_click_left);
        tvThreeClickLeft = root.findViewById(R.id.tv_three_click_left);
        tvLongClickLeft = root.findViewById(R.id.tv_long_click_left);
        tvOnceClickRight = root.findViewById(R.id.tv_once_click_right);
        tvDoubleClickRight = root.findViewById(R.id.tv_double_click_right);
        tvThreeClickRight = root.findViewById(R.id.tv_three_click_right);
        tvLongClickRight = root.findViewById(R.id.tv_long_click_right);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static KeyBoxSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static KeyBoxSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.key_box_setting, parent, false);
        // A null parent with attachToParent true throws here.
        if (attachToParent) {
            parent.addView(root);
        }
        return new KeyBoxSettingBinding(root);
    }
}
