/*
 * Rebuilds every child view from the adapter when the adapter is set or its data changes. Each
 * child is measured at its natural width and laid side by side inside the padding, with scrollX
 * kept between 0 and contentWidth minus the view's width. Touches go first through
 * onInterceptTouchEvent, which takes the gesture from the rows once it moves past the touch slop.
 * They then reach a GestureDetector whose listener drags, flings through the Scroller (advanced in
 * computeScroll) or hit-tests a tap. Every scroll position passes through clampScroll, so the last
 * layout's contentWidth bounds them all.
 */
package com.yj.ecard.ui.views.custom;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list that lays its adapter's rows out left to right and scrolls horizontally. Every row is
 * created when the data changes (the lists it serves are short), each at its own wrapped width
 * and the list's height. Tapping a row that has no click listener of its own reports it to the
 * {@link AdapterView.OnItemClickListener}.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Horizontal distance a finger must move from downX before the gesture counts as a drag.
     */
    private final int touchSlop;
    private float downX;
    /**
     * Shared by onInterceptTouchEvent and onTouchEvent; while true, this view keeps the touch
     * stream instead of its rows.
     */
    private boolean dragging;
    /**
     * Total width of all children plus left and right padding, set in onLayout; it is 0 until the
     * first layout, so scrolling is pinned to 0 until then.
     */
    private int contentWidth;

    /**
     * Both a data change and an invalidation rebuild all rows from scratch.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadChildren();
        }

        @Override
        public void onInvalidated() {
            reloadChildren();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered first, so its later changes no longer rebuild this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // A fling in progress is stopped and the position reset before the rows are rebuilt; a
        // null adapter leaves no children.
        scroller.forceFinished(true);
        scrollTo(0, 0);
        reloadChildren();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /** Scrolls so the given row starts at the left edge (as far as the content allows). */
    @Override
    public void setSelection(int position) {
        // Child index equals adapter position, since every row is one child. Example: five rows
        // 100 wide, no padding, view 250 wide gives max scroll 250, so setSelection(4) clamps its
        // left of 400 to 250.
        if (position >= 0 && position < getChildCount()) {
            scrollTo(clampScroll(getChildAt(position).getLeft()), 0);
        }
    }

    private void reloadChildren() {
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // Always passes a null convertView, so no row view is reused.
                View child = adapter.getView(i, null, this);
                // addViewInLayout throws for a view that already has a parent, so such a view is
                // detached first.
                if (child.getParent() instanceof ViewGroup) {
                    ((ViewGroup) child.getParent()).removeView(child);
                }
                // A row's own layout params are kept; without any it wraps its width and fills the
                // height.
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                // Adds without a layout request per child; the single requestLayout below covers
                // the whole batch.
                addViewInLayout(child, -1, params, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int innerHeight = Math.max(0, heightSize - getPaddingTop() - getPaddingBottom());
        int maxChildHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            // Only a positive fixed width is exact; WRAP_CONTENT and MATCH_PARENT (both negative)
            // measure unspecified, so a row takes its natural width.
            int childWidthSpec = params.width > 0
                    ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childHeightSpec;
            // A fixed height wins; otherwise the row follows this view's height mode, using the
            // inner height as an exact size or a cap.
            if (params.height > 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
            } else if (heightMode == MeasureSpec.EXACTLY) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY);
            } else if (heightMode == MeasureSpec.AT_MOST) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            child.measure(childWidthSpec, childHeightSpec);
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }
        // Example: AT_MOST 300 with padding 10 and 10 and a tallest row of 120 gives min(300, 140)
        // = 140; EXACTLY would give 300.
        int wantedHeight = maxChildHeight + getPaddingTop() + getPaddingBottom();
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize
                : heightMode == MeasureSpec.AT_MOST ? Math.min(heightSize, wantedHeight) : wantedHeight;
        // Width is the spec's size for EXACTLY and AT_MOST, and the suggested minimum only when
        // unspecified.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows sit edge to edge with no gap; the l, t, r, b bounds are not used. Example: padding
        // 8 on each side and three rows 100 wide give a contentWidth of 8 + 300 + 8 = 316.
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        contentWidth = left + getPaddingRight();
        // Re-clamps the current scroll, since fewer rows or a wider view can lower the maximum
        // below it.
        scrollTo(clampScroll(getScrollX()), 0);
    }

    private int maxScroll() {
        // Zero when all rows fit, so scrolling is then locked at 0.
        return Math.max(0, contentWidth - getWidth());
    }

    private int clampScroll(int x) {
        return Math.max(0, Math.min(maxScroll(), x));
    }

    @Override
    public void computeScroll() {
        // Advances a fling one frame at a time; postInvalidate asks for the next frame until the
        // Scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(clampScroll(scroller.getCurrX()), 0);
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                // A touch that lands during a fling stops it and counts as a drag at once, so the
                // rows do not also receive it as a tap.
                dragging = !scroller.isFinished();
                scroller.forceFinished(true);
                // The detector gets the down here too, because onTouchEvent may never see it when
                // a row takes the down event.
                gestureDetector.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Crossing the slop turns the gesture into a drag; returning true then takes the
                // rest of it from the rows.
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        // Keeps an enclosing scroll view from taking the horizontal drag.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        // Intercepts only while dragging, so taps and small moves still reach the rows.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = gestureDetector.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        // Returning true on ACTION_DOWN keeps the rest of the gesture coming to this view.
        return handled || action == MotionEvent.ACTION_DOWN || dragging;
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            scroller.forceFinished(true);
            // Must return true, or the detector reports no scroll, fling or tap for this gesture.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceX is positive when the finger moves left, which raises scrollX. Example:
            // scroll 100 and distance 30 give 130, clamped to maxScroll.
            scrollTo(clampScroll(getScrollX() + (int) distanceX), 0);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The velocity is negated because scrollX grows as the finger moves left; the fling is
            // bounded to 0..maxScroll, and computeScroll drives it.
            scroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, maxScroll(), 0, 0);
            postInvalidate();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Event coordinates are view-local while hit rects are in scrolled content
            // coordinates, so the scroll offsets are added.
            int x = (int) e.getX() + getScrollX();
            int y = (int) e.getY() + getScrollY();
            Rect rect = new Rect();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.getHitRect(rect);
                if (rect.contains(x, y)) {
                    // The child index is the adapter position, so the adapter's id for that
                    // position is reported.
                    performItemClick(child, i, adapter.getItemId(i));
                    return true;
                }
            }
            // A tap in the padding or below the rows hits no child and reports nothing.
            return false;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Same default as reloadChildren uses for rows without params: wrap the width and fill the
        // height.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Builds params from XML attributes, reading only the standard width and height.
        return new ViewGroup.LayoutParams(getContext(), attrs);
    }
}
