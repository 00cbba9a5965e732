/*
 * A RecyclerView that decides for itself when a move becomes a drag worth intercepting, using its
 * own tracked pointer and touch slop. It intercepts only along an axis its layout manager can
 * scroll, and otherwise leaves the gesture to children or the parent. onInterceptTouchEvent
 * records the active pointer and its start point on down and pointer-down, then checks each move
 * against that start point. setScrollingTouchSlop keeps the local slop in step with the value
 * given to RecyclerView.
 */
package com.velratia.sunalone.widget.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.MotionEventCompat;
import androidx.annotation.Nullable;
import androidx.core.view.ViewConfigurationCompat;

public class BaseRecyclerView extends RecyclerView {

    public BaseRecyclerView(Context context) {
        this(context, null);
    }

    public BaseRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Marks that no pointer is being tracked yet.
     */
    private static final int INVALID_POINTER = -1;
    private int mScrollPointerId = INVALID_POINTER;
    private int mTouchSlop;
    private int mInitialTouchX;
    private int mInitialTouchY;

    public BaseRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int action = MotionEventCompat.getActionMasked(e);
        final int actionIndex = MotionEventCompat.getActionIndex(e);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mScrollPointerId = MotionEventCompat.getPointerId(e, 0);
                // Adding 0.5f before the int cast rounds non-negative coordinates to the nearest
                // pixel; for example, 10.6 becomes 11.
                mInitialTouchX = (int) (e.getX() + 0.5f);
                mInitialTouchY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);

            case MotionEvent.ACTION_POINTER_DOWN:
                // The new finger becomes the tracked pointer, and drag distance is measured from
                // where it landed.
                mScrollPointerId = MotionEventCompat.getPointerId(e, actionIndex);
                mInitialTouchX = (int) (MotionEventCompat.getX(e, actionIndex) + 0.5f);
                mInitialTouchY = (int) (MotionEventCompat.getY(e, actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);

            case MotionEvent.ACTION_MOVE: {
                final int index = MotionEventCompat.findPointerIndex(e, mScrollPointerId);
                // The tracked pointer is no longer in the event, so this move is not intercepted.
                if (index < 0) {
                    return false;
                }

                final int x = (int) (MotionEventCompat.getX(e, index) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(e, index) + 0.5f);
                // Once a drag is under way the superclass decides; the slop test applies only
                // before a drag starts.
                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    final int dx = x - mInitialTouchX;
                    final int dy = y - mInitialTouchY;
                    boolean startScroll = false;

                    // A layout manager must be set by now, or this call throws.
                    final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    final boolean canScrollVertically = getLayoutManager().canScrollVertically();

                    // On a two-axis layout, either axis passing the slop starts a drag. On a
                    // one-axis layout, that axis must also move at least as far as the other.
                    // Example with slop 8 on a vertical list: dx 20, dy 10 fails because dy is
                    // smaller than dx, so a sideways swipe goes to the parent; dx 5, dy 12 passes.
                    if (canScrollHorizontally && Math.abs(dx) > mTouchSlop && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                        startScroll = true;
                    }
                    if (canScrollVertically && Math.abs(dy) > mTouchSlop && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                        startScroll = true;
                    }
                    // Short-circuits: when the slop test fails, the superclass never sees this
                    // move; when it passes, the superclass must still agree before the move is
                    // intercepted.
                    return startScroll && super.onInterceptTouchEvent(e);
                }

                return super.onInterceptTouchEvent(e);
            }
        }

        return super.onInterceptTouchEvent(e);
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Any other constant leaves mTouchSlop unchanged, although the superclass still receives
        // that constant.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                mTouchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
        }
    }
}
