/*
 * Builds one bottom-bar tab in code from XML attributes: an ImageView above a TextView, with two
 * drawables and two text colours read once in the constructor. setStatus switches both children
 * between the normal and selected look and also sets the view's selected state, and the
 * constructor calls it with false, so every item starts out unselected. Only the two-argument
 * constructor exists, so an item is created from layout XML, where the styleable attributes are
 * available.
 */
package com.velratia.sunalone.widget.bottomnav;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velratia.sunalone.R;

/**
 * One tab of the bottom bar: an icon over a label, each with a normal and a selected look.
 */
public class BottomBarItem extends LinearLayout {
    private final ImageView icon;
    private final TextView text;
    private final Drawable iconNormal;
    private final Drawable iconSelected;
    private final int textColorNormal;
    private final int textColorSelected;

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The attributes must be read before recycle is called below; every value used afterwards
        // has been copied into a field or a local variable.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomBarItem);
        iconNormal = a.getDrawable(R.styleable.BottomBarItem_iconNormal);
        iconSelected = a.getDrawable(R.styleable.BottomBarItem_iconSelected);
        // Without these attributes, the text is 0xFF999999 when normal and 0xFF333333 when
        // selected; a missing icon attribute leaves its drawable null, so no image is shown in
        // that state.
        textColorNormal = a.getColor(R.styleable.BottomBarItem_textColorNormal, 0xFF999999);
        textColorSelected = a.getColor(R.styleable.BottomBarItem_textColorSelected, 0xFF333333);
        // When no size is set, both dimensions fall back to WRAP_CONTENT, so the icon takes its
        // drawable's own size.
        int iconWidth = a.getDimensionPixelSize(R.styleable.BottomBarItem_iconWidth, LayoutParams.WRAP_CONTENT);
        int iconHeight = a.getDimensionPixelSize(R.styleable.BottomBarItem_iconHeight, LayoutParams.WRAP_CONTENT);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(iconWidth, iconHeight));
        text = new TextView(context);
        text.setText(a.getText(R.styleable.BottomBarItem_itemText));
        // getDimension returns pixels, so the size is set in PX units; the fallback is 12 sp
        // converted to pixels, e.g. 36 px when the scaled density is 3.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.BottomBarItem_itemTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics())));
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = a.getDimensionPixelSize(R.styleable.BottomBarItem_itemMarginTop, 0);
        addView(text, textParams);
        // Recycling returns the TypedArray to the system's pool, so it must not be read after this
        // line.
        a.recycle();
        setStatus(false);
    }

    public void setStatus(boolean selected) {
        icon.setImageDrawable(selected ? iconSelected : iconNormal);
        text.setTextColor(selected ? textColorSelected : textColorNormal);
        // setSelected also sets the selected state on the children, so selectors in the layout
        // follow the same look.
        setSelected(selected);
    }
}
