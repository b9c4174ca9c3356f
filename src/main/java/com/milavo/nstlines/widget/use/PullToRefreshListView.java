/*
 * Pull-to-refresh wrapper around a ListView built from this view's attrs. The inner list sends
 * setEmptyView to the outer method, which moves the empty view into the wrapper frame, then hands
 * it to ListView's own empty-view handling through setEmptyViewInternal. The readiness checks
 * compare the first or last row's edge with the list padding.
 */
package com.milavo.nstlines.widget.use;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ListView;

import com.milavo.nstlines.widget.base.EmptyViewMethodAccessor;

/**
 * Pull-to-refresh ListView. The XML attributes also apply to the inner list.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new InternalListView(context, attrs);
        // Its own id, so it does not share saved state with this view.
        listView.setId(android.R.id.list);
        return listView;
    }

    /**
     * Moves the view next to the list, which shows it while the adapter is empty. A view that
     * contains this one is left where it is.
     */
    public final void setEmptyView(View emptyView) {
        // If the empty view is an ancestor of this view, moving it would detach this view, so the
        // method returns without setting it.
        for (ViewParent p = getParent(); p != null; p = p.getParent()) {
            if (p == emptyView) {
                return;
            }
        }
        ViewParent parent = emptyView.getParent();
        // An empty view already in the wrapper is not added again, so a repeated call only sets
        // the list's empty view.
        if (parent != mRefreshableViewWrapper) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(emptyView);
            }
            mRefreshableViewWrapper.addView(emptyView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        ((EmptyViewMethodAccessor) getRefreshableView()).setEmptyViewInternal(emptyView);
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView list = getRefreshableView();
        View first = list.getChildAt(0);
        // An empty list, or one with no rows laid out, counts as at the top; otherwise position 0
        // must be first visible with its top not above the top padding.
        return list.getCount() == 0 || first == null
                || list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView list = getRefreshableView();
        View last = list.getChildAt(list.getChildCount() - 1);
        // Mirror of the start check: the last adapter position must be visible with its bottom not
        // below the bottom padding edge.
        return list.getCount() == 0 || last == null || list.getLastVisiblePosition() >= list.getCount() - 1
                && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }

    /**
     * An inner class so it can reach the outer setEmptyView; callers setting an empty view on the
     * list directly take the same path.
     */
    private class InternalListView extends ListView implements EmptyViewMethodAccessor {

        InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setEmptyView(View emptyView) {
            PullToRefreshListView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            // Calls ListView's own setEmptyView, which the override above would otherwise send
            // back to the outer method.
            super.setEmptyView(emptyView);
        }
    }
}
