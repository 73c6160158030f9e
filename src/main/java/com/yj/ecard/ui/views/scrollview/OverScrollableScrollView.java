package com.yj.ecard.ui.views.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every scroll change to a listener and lets a drag carry the content a
 * little past either end, springing back on release. While overscrolled at the top the reported y
 * is negative.
 */
public class OverScrollableScrollView extends ScrollView {

    /**
     * Receives every change of the scroll position.
     */
    public interface ScrollChangeListener {
        void onScrollChanged(OverScrollableScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    /** How far, in dp, a drag may pull the content past an end. */
    private static final int MAX_OVERSCROLL_DP = 60;

    private final int maxOverScroll;
    private ScrollChangeListener scrollViewListener;

    public OverScrollableScrollView(Context context) {
        this(context, null);
    }

    public OverScrollableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 60 dp at density 2.0 gives 120 px.
        maxOverScroll = (int) (MAX_OVERSCROLL_DP * getResources().getDisplayMetrics().density + 0.5f);
        // ALWAYS allows the pull past an end even when the content is shorter than the view.
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }

    public void setScrollViewListener(ScrollChangeListener listener) {
        scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollViewListener != null) {
            // The listener runs after ScrollView has handled the change, so it sees the new
            // position.
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
            int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Only the finger may pull past an end; flings stop at the edge as usual.
        int allowed = isTouchEvent ? maxOverScroll : maxOverScrollY;
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, allowed, isTouchEvent);
    }
}
