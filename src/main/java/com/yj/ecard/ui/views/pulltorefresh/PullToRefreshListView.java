package com.yj.ecard.ui.views.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Pull-to-refresh around a ListView. Besides the pull gestures, a user scroll that comes to rest
 * with the last row fully shown counts as a pull-up (when the mode allows it), so the next page
 * loads as the list reaches its end.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    private View emptyView;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // The layout's list attributes (divider, selector...) apply to the inner list; its id is
        // replaced so findViewById still finds this container.
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        listView.setOnScrollListener(new EndReachedListener());
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView list = getRefreshableView();
        // An empty list, or one not yet laid out, counts as being at its start, so a pull still
        // works on an empty page.
        if (list.getCount() == 0 || list.getChildCount() == 0) {
            return true;
        }
        return list.getFirstVisiblePosition() == 0
                && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView list = getRefreshableView();
        int count = list.getCount();
        if (count == 0 || list.getChildCount() == 0) {
            return true;
        }
        if (list.getLastVisiblePosition() < count - 1) {
            return false;
        }
        View last = list.getChildAt(list.getChildCount() - 1);
        // The last row's bottom must lie within the list above the bottom padding.
        return last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    /**
     * Shows the given view in place of the list while the adapter is empty. The view may be
     * detached (inflated with a null parent) or inside another parent; it is moved over the list.
     * The previous empty view is removed.
     */
    public void setEmptyView(View newEmptyView) {
        FrameLayout wrapper = getRefreshableViewWrapper();
        // Setting the same view again keeps it in place.
        if (emptyView != null && emptyView != newEmptyView) {
            wrapper.removeView(emptyView);
        }
        // A view already in the frame is not added twice.
        if (newEmptyView != null && newEmptyView.getParent() != wrapper) {
            // A pull on the empty view should not fall through to the list under it.
            newEmptyView.setClickable(true);
            ViewParent parent = newEmptyView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(newEmptyView);
            }
            // Being added after the list, it is drawn over it, filling the same frame.
            wrapper.addView(newEmptyView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        // The ListView then switches visibility between itself and this view as the adapter
        // empties or fills.
        getRefreshableView().setEmptyView(newEmptyView);
        emptyView = newEmptyView;
    }

    /**
     * Loads the next page when a user scroll settles at the end of the list. Only user scrolls
     * count, so laying out a short list never starts a load by itself.
     */
    private class EndReachedListener implements AbsListView.OnScrollListener {
        private boolean userScrolled;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING) {
                userScrolled = true;
            } else if (scrollState == SCROLL_STATE_IDLE && userScrolled) {
                userScrolled = false;
                // This fires once the last row is at least partly on screen; loadMoreIfAllowed
                // does nothing while a refresh is running or when the mode forbids pulling from
                // the end.
                if (view.getCount() > 0 && view.getLastVisiblePosition() >= view.getCount() - 1) {
                    loadMoreIfAllowed();
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    }
}
