package com.yj.ecard.ui.views.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that takes over a drag only when it is more vertical than horizontal, so
 * horizontally scrolling children (banners, horizontal lists) keep their sideways swipes.
 */
public class ScrollViewExtend extends ScrollView {

    private final GestureDetector gestureDetector;

    public ScrollViewExtend(Context context) {
        this(context, null);
    }

    public ScrollViewExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new VerticalScrollDetector());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Both run on every event so each keeps its own view of the gesture.
        boolean scrollViewWants = super.onInterceptTouchEvent(ev);
        boolean vertical = gestureDetector.onTouchEvent(ev);
        // Intercepting needs both to agree: ScrollView must see a drag, and the detector must
        // judge it mostly vertical.
        return scrollViewWants && vertical;
    }

    private static class VerticalScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // This compares the movement since the last event; an exactly diagonal step does not
            // count as vertical. Before the detector reports any scroll, the result stays false
            // and the child keeps the touch.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }
}
