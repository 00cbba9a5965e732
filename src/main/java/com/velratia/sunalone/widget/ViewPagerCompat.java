/*
 * Wraps a ViewPager with a flag that, when it is off, makes the pager refuse touch events, so
 * pages can still be changed only from code. setScroll and setViewTouchMode both write the same
 * flag, with setViewTouchMode inverted, so the last call wins.
 */
package com.velratia.sunalone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off.
 */
public class ViewPagerCompat extends ViewPager {
    private boolean scroll = true;

    public ViewPagerCompat(Context context) {
        super(context);
    }

    public ViewPagerCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    /**
     * In touch mode the pager leaves swipes to its pages: it no longer turns pages by touch.
     */
    public void setViewTouchMode(boolean touchMode) {
        this.scroll = !touchMode;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the flag is off, the pager returns false without passing the event to super, so the
        // event goes to its children and the pager never starts a drag.
        return scroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here also stops the pager from consuming touches that reach it directly.
        return scroll && super.onTouchEvent(ev);
    }
}
