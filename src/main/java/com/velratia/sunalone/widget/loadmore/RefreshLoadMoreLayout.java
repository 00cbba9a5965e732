/*
 * Builds its own list in the constructor: it adds a BaseRecyclerView that fills the layout, then a
 * ClassicsHeader for pull to refresh and a ClassicsFooter for loading more. Callers set the
 * adapter through getRecyclerView and report whether more pages remain through updateHasMore.
 */
package com.velratia.sunalone.widget.loadmore;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A list with pull to refresh and load more at its end: a SmartRefreshLayout around its own
 * BaseRecyclerView.
 */
public class RefreshLoadMoreLayout extends SmartRefreshLayout {
    private final BaseRecyclerView recyclerView;

    public RefreshLoadMoreLayout(Context context) {
        this(context, null);
    }

    public RefreshLoadMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new BaseRecyclerView(context);
        // The list is the only content child added here, and it fills the layout in both
        // directions.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setRefreshHeader(new ClassicsHeader(context));
        setRefreshFooter(new ClassicsFooter(context));
    }

    /**
     * Returned under the plain RecyclerView type, so callers see none of BaseRecyclerView's own
     * members.
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * With no more pages the footer says so and loading more stops.
     */
    public void updateHasMore(boolean hasMore) {
        // The flag is inverted because the library's setting means "no more data", so
        // updateHasMore(false) sets it to true.
        setNoMoreData(!hasMore);
    }
}
