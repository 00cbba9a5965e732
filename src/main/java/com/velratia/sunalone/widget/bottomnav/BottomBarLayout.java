/*
 * Links a row of BottomBarItem children to a ViewPager in both directions. setViewPager gives each
 * child a click listener that moves the pager, adds a page-change listener that calls select, and
 * syncs the items to the pager's current page. select deselects the stored previous item, selects
 * the new one and then notifies the optional listener, so an item's look changes only through page
 * changes and never directly from the tap.
 */
package com.velratia.sunalone.widget.bottomnav;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.velratia.sunalone.R;

/**
 * The bottom tab bar: its BottomBarItem children are the pages of a ViewPager. A tap moves the
 * pager; a page change selects its item and tells the listener.
 */
public class BottomBarLayout extends LinearLayout {
    private final boolean smoothScroll;
    private ViewPager viewPager;
    private int currentItem;
    private OnItemSelectedListener onItemSelectedListener;

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomBarLayout);
        // Whether a tap animates to the page, read from the XML attribute and false by default.
        smoothScroll = a.getBoolean(R.styleable.BottomBarLayout_smoothScroll, false);
        a.recycle();
    }

    /**
     * Must be called after the children are in place: only the children present at this moment get
     * click listeners, and each child must be a BottomBarItem or the cast in getItem fails.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            // The tap only moves the pager; the item is highlighted later, when the pager reports
            // the page change to select.
            getChildAt(i).setOnClickListener(v -> this.viewPager.setCurrentItem(position, smoothScroll));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Syncs the stored index and every item's look with the pager's current page, e.g. page 2
        // selects item 2 and deselects the rest.
        currentItem = viewPager.getCurrentItem();
        for (int i = 0; i < getChildCount(); i++) {
            getItem(i).setStatus(i == currentItem);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public BottomBarItem getItem(int position) {
        return (BottomBarItem) getChildAt(position);
    }

    private void select(int position) {
        // Deselects the old item before selecting the new one, so when both are the same index the
        // item still ends up selected; moving from page 0 to page 2 reports (item 2, 0, 2) to the
        // listener.
        int previous = currentItem;
        getItem(previous).setStatus(false);
        getItem(position).setStatus(true);
        currentItem = position;
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(getItem(position), previous, position);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }
}
