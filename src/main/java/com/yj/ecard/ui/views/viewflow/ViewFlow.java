package com.yj.ecard.ui.views.viewflow;

import android.content.Context;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;

/**
 * Horizontal pager over an adapter, one full-width page per adapter position. Only the current
 * page and up to {@code sideBuffer} pages on each side are loaded as children; when the user
 * settles on another page the window moves with it. A swipe or fling moves one page, and
 * {@link #startAutoScroll()} advances one page every {@code timeSpan} ms.
 * <p>
 * The banner binders hand it an endless adapter (count Integer.MAX_VALUE, positions taken modulo
 * the real item count) and set the side buffer to that real count, which is also the number of
 * dots the flow indicator draws.
 */
public class ViewFlow extends AdapterView<Adapter> {

    /** Called when the flow settles on a page. */
    public interface FlowListener {
        /**
         * @param view     the page now shown
         * @param position its adapter position
         */
        void onSwitched(View view, int position);
    }

    /**
     * Fling threshold in pixels per second, matching the velocity units computed on ACTION_UP.
     */
    private static final int SNAP_VELOCITY = 600;
    private static final int INVALID_SCREEN = -1;
    private static final int FRAME_MS = 16;

    private static final int TOUCH_REST = 0;
    private static final int TOUCH_SCROLLING = 1;

    /** Receives the auto-scroll ticks posted by the timer thread; runs on the UI thread. */
    Handler autoScrollHandler = new ViewFlowHandler(this);
    /** Index, among the loaded children, of the page shown. */
    int currentScreen;
    /** Re-applies the selection once a layout after a rotation has given the new width. */
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewFlowLayoutListener(this);
    /** Adapter position of the page shown. */
    int selectedIndex;

    /**
     * loadedViews and loadedPositions run in parallel: same length, ascending consecutive
     * positions, and entry i is child i.
     */
    private final LinkedList<View> loadedViews = new LinkedList<View>();
    private final LinkedList<Integer> loadedPositions = new LinkedList<Integer>();
    private final List<View> recycledViews = new ArrayList<View>();
    private final Scroller scroller;
    private final int touchSlop;
    private final int maximumVelocity;
    private VelocityTracker velocityTracker;
    private int touchState = TOUCH_REST;
    private float lastMotionX;
    private int nextScreen = INVALID_SCREEN;

    private Adapter adapter;
    private DataSetObserver dataSetObserver;
    private int sideBuffer = 2;
    private ViewFlowObserver indicator;
    /**
     * -1 matches no orientation, so the first configuration change always counts as new.
     */
    private int lastOrientation = -1;
    private int widthMeasureSpec;
    private int heightMeasureSpec;

    private long timeSpan = 3000;
    private boolean autoScroll;
    private Timer autoScrollTimer;

    /**
     * Drives the Scroller by posting itself each frame until the animation ends.
     */
    private final Runnable scrollFrame = new Runnable() {
        @Override
        public void run() {
            stepScroll();
        }
    };

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Number of pages loaded on each side of the current one; the binders pass their real item
     * count, which the indicator also uses as its dot count. Takes effect at the next
     * {@link #setSelection(int)}.
     */
    public void setmSideBuffer(int sideBuffer) {
        // Negative values become 0, which loads only the current page and makes the indicator draw
        // no dots.
        this.sideBuffer = Math.max(0, sideBuffer);
    }

    /**
     * Number of real items behind the (possibly endless) adapter, as given to
     * {@link #setmSideBuffer(int)}.
     */
    public int getViewsCount() {
        return sideBuffer;
    }

    public void setFlowIndicator(ViewFlowObserver flowIndicator) {
        indicator = flowIndicator;
        if (indicator != null) {
            // The indicator reads the selection and width at once, so it starts in step with the
            // flow.
            indicator.setViewFlow(this);
        }
    }

    /** Milliseconds between automatic page advances. */
    public void setTimeSpan(long timeSpan) {
        // At least 1 ms, because Timer rejects a period of 0 or less. A running timer is restarted
        // so the new period applies, and a stopped one stays stopped.
        this.timeSpan = Math.max(1, timeSpan);
        if (autoScrollTimer != null) {
            startTimer();
        }
    }

    /**
     * Advances one page every time span until {@link #stopAutoScroll()}. The timer pauses while
     * the view is detached from its window.
     */
    public void startAutoScroll() {
        autoScroll = true;
        startTimer();
    }

    public void stopAutoScroll() {
        autoScroll = false;
        cancelTimer();
    }

    private void startTimer() {
        cancelTimer();
        // A cancelled Timer cannot be scheduled again, so each start makes a new one. It is a
        // daemon, and its first tick comes one time span after starting.
        autoScrollTimer = new Timer("ViewFlow-auto-scroll", true);
        autoScrollTimer.schedule(new ViewFlowAutoScrollTask(this), timeSpan, timeSpan);
    }

    private void cancelTimer() {
        if (autoScrollTimer != null) {
            autoScrollTimer.cancel();
            autoScrollTimer = null;
        }
        // Drops queued what-0 messages, so a tick posted just before the cancel cannot still turn
        // the page.
        autoScrollHandler.removeMessages(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only a scroll that was started and then paused by a detach.
        if (autoScroll && autoScrollTimer == null) {
            startTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelTimer();
        // Stops animation frames that would otherwise keep posting after detach.
        removeCallbacks(scrollFrame);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != lastOrientation) {
            lastOrientation = newConfig.orientation;
            getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter must stop calling setSelection on this flow.
        if (this.adapter != null && dataSetObserver != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        // Views from the old adapter must not reach the new one as convertView.
        recycledViews.clear();
        if (adapter != null) {
            dataSetObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    // Reloads the window at the same position, clamped to the new count.
                    setSelection(selectedIndex);
                }

                @Override
                public void onInvalidated() {
                    setSelection(selectedIndex);
                }
            };
            adapter.registerDataSetObserver(dataSetObserver);
        }
        setSelection(0);
    }

    @Override
    public View getSelectedView() {
        return currentScreen < loadedViews.size() ? loadedViews.get(currentScreen) : null;
    }

    @Override
    public int getSelectedItemPosition() {
        return selectedIndex;
    }

    /**
     * Shows the given adapter position at once (no animation), reloading the page window around
     * it.
     */
    @Override
    public void setSelection(int position) {
        // Cancels any animation and recycles every page, so the window is rebuilt from scratch.
        nextScreen = INVALID_SCREEN;
        scroller.forceFinished(true);
        removeCallbacks(scrollFrame);
        for (View view : loadedViews) {
            recycledViews.add(view);
        }
        loadedViews.clear();
        loadedPositions.clear();
        removeAllViewsInLayout();
        currentScreen = 0;
        if (adapter == null || adapter.getCount() == 0) {
            selectedIndex = 0;
            requestLayout();
            return;
        }
        // Out-of-range positions clamp to the first or last item.
        position = Math.max(0, Math.min(position, adapter.getCount() - 1));
        fillWindow(position);
        selectedIndex = position;
        requestLayout();
        // Width is 0 before the first layout, and onLayout scrolls again once it is known.
        scrollTo(currentScreen * getWidth(), 0);
        notifySwitched();
    }

    /**
     * Makes the loaded children exactly the pages position-sideBuffer..position+sideBuffer that
     * exist, keeping pages already loaded and recycling the rest, and points currentScreen at
     * position.
     */
    private void fillWindow(int position) {
        int count = adapter.getCount();
        int first = Math.max(0, position - sideBuffer);
        // Computed in long because the endless adapter's count is Integer.MAX_VALUE, and position
        // MAX_VALUE-1 plus side buffer 3 would wrap negative in int. Position 3000 with side
        // buffer 3 gives pages 2997..3003, seven children.
        int last = (int) Math.min((long) count - 1, (long) position + sideBuffer);
        // Drop loaded pages outside the new window.
        for (int i = loadedPositions.size() - 1; i >= 0; i--) {
            int p = loadedPositions.get(i);
            if (p < first || p > last) {
                View view = loadedViews.remove(i);
                loadedPositions.remove(i);
                removeViewInLayout(view);
                recycledViews.add(view);
            }
        }
        // Add missing pages before and after the ones kept.
        int keptFirst = loadedPositions.isEmpty() ? last + 1 : loadedPositions.getFirst();
        // Walks downward so that each page added at the front keeps positions ascending.
        for (int p = Math.min(keptFirst, last + 1) - 1; p >= first; p--) {
            View view = obtainView(p);
            loadedViews.addFirst(view);
            loadedPositions.addFirst(p);
            addChild(view, 0);
        }
        int keptLast = loadedPositions.getLast();
        for (int p = keptLast + 1; p <= last; p++) {
            View view = obtainView(p);
            loadedViews.addLast(view);
            loadedPositions.addLast(p);
            addChild(view, -1);
        }
        // Always found, since first <= position <= last.
        currentScreen = loadedPositions.indexOf(position);
    }

    private View obtainView(int position) {
        View convertView = recycledViews.isEmpty() ? null : recycledViews.remove(recycledViews.size() - 1);
        return adapter.getView(position, convertView, this);
    }

    private void addChild(View child, int index) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        ViewParent parent = child.getParent();
        // A recycled view may still sit in another parent, and addViewInLayout throws for a child
        // that has one.
        if (parent instanceof ViewGroup && parent != this) {
            ((ViewGroup) parent).removeView(child);
        }
        // Adds without requesting a layout, because callers request or run one themselves.
        addViewInLayout(child, index, params, true);
        // Before the first layout there is no width to measure against, so onMeasure handles it
        // then.
        if (getWidth() > 0) {
            measureChild(child);
        }
    }

    private void measureChild(View child) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = getMeasuredHeight() > 0
                ? MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.widthMeasureSpec = widthMeasureSpec;
        this.heightMeasureSpec = heightMeasureSpec;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = heightMode == MeasureSpec.EXACTLY
                ? MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(heightSize, heightMode);
        int maxChildHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, childHeightSpec);
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(heightSize, maxChildHeight);
        } else {
            height = maxChildHeight;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getMeasuredWidth() != width || child.getMeasuredHeight() != height) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
            // Pages sit side by side, with child i at i*width, and scrollX picks the one shown.
            int left = i * width;
            child.layout(left, 0, left + width, height);
        }
        // Leaves the position alone while an animation or a drag is moving it.
        if (scroller.isFinished() && touchState == TOUCH_REST) {
            scrollTo(currentScreen * width, 0);
        }
    }

    /** Lays out the children again at once, keeping the shown page in place. */
    private void relayoutChildren() {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0) {
            requestLayout();
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getMeasuredWidth() != width || child.getMeasuredHeight() != height) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
            int left = i * width;
            child.layout(left, 0, left + width, height);
        }
        // fillWindow shifted the indices, so the same page is scrolled back under the viewport
        // without a jump.
        scrollTo(currentScreen * width, 0);
        invalidate();
    }

    @Override
    protected void onScrollChanged(int h, int v, int oldh, int oldv) {
        super.onScrollChanged(h, v, oldh, oldv);
        if (indicator != null) {
            // Offsets are given in adapter space: page p starts at p * width.
            int shift = (selectedIndex - currentScreen) * getWidth();
            indicator.onFlowScroll(h + shift, v, oldh + shift, oldv);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() == 0) {
            return false;
        }
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionX = ev.getX();
                if (!scroller.isFinished()) {
                    // Catching a page in flight: the finger takes it over.
                    scroller.forceFinished(true);
                    removeCallbacks(scrollFrame);
                    nextScreen = INVALID_SCREEN;
                    // A page caught in flight is held at once, without waiting for the touch slop.
                    touchState = TOUCH_SCROLLING;
                } else {
                    touchState = TOUCH_REST;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - lastMotionX) > touchSlop) {
                    startDrag(ev.getX());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchState == TOUCH_SCROLLING) {
                    // A page caught in flight and released without a drag still snaps.
                    endDrag(0);
                }
                touchState = TOUCH_REST;
                recycleVelocity();
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the child and sends it to
        // onTouchEvent.
        return touchState == TOUCH_SCROLLING;
    }

    private void startDrag(float x) {
        touchState = TOUCH_SCROLLING;
        lastMotionX = x;
        ViewParent parent = getParent();
        if (parent != null) {
            // Keeps an enclosing scroll view from taking the horizontal drag.
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() == 0) {
            return false;
        }
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                    removeCallbacks(scrollFrame);
                    nextScreen = INVALID_SCREEN;
                }
                lastMotionX = ev.getX();
                // Claiming DOWN is what makes the later MOVE and UP events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE: {
                float x = ev.getX();
                if (touchState != TOUCH_SCROLLING) {
                    if (Math.abs(x - lastMotionX) > touchSlop) {
                        startDrag(x);
                    }
                    return true;
                }
                // Positive when the finger moves left, which scrolls toward the next page.
                int deltaX = (int) (lastMotionX - x);
                lastMotionX = x;
                int maxScroll = (getChildCount() - 1) * getWidth();
                // Clamped to the loaded children, so a drag cannot pass the window edge.
                int target = Math.max(0, Math.min(maxScroll, getScrollX() + deltaX));
                scrollTo(target, 0);
                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (touchState == TOUCH_SCROLLING) {
                    int velocityX = 0;
                    if (velocityTracker != null) {
                        velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                        velocityX = (int) velocityTracker.getXVelocity();
                    }
                    endDrag(velocityX);
                }
                touchState = TOUCH_REST;
                recycleVelocity();
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                if (touchState == TOUCH_SCROLLING) {
                    endDrag(0);
                }
                touchState = TOUCH_REST;
                recycleVelocity();
                return true;
            default:
                return true;
        }
    }

    private void endDrag(int velocityX) {
        touchState = TOUCH_REST;
        // Positive velocity is a fling to the right, back to the previous page.
        if (velocityX > SNAP_VELOCITY && currentScreen > 0) {
            snapToScreen(currentScreen - 1);
        } else if (velocityX < -SNAP_VELOCITY && currentScreen < getChildCount() - 1) {
            snapToScreen(currentScreen + 1);
        } else {
            int width = Math.max(1, getWidth());
            // Nearest page: width 1000 with scrollX 1499 gives 1, and 1500 gives 2.
            snapToScreen((getScrollX() + width / 2) / width);
        }
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private void recycleVelocity() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Animates to the given loaded child (an auto-scroll tick). Ignored while the user is
     * dragging.
     */
    void scrollToScreen(int whichScreen) {
        if (touchState == TOUCH_SCROLLING) {
            return;
        }
        snapToScreen(whichScreen);
    }

    private void snapToScreen(int whichScreen) {
        if (getChildCount() == 0) {
            return;
        }
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        nextScreen = whichScreen;
        int width = getWidth();
        int delta = whichScreen * width - getScrollX();
        removeCallbacks(scrollFrame);
        if (width <= 0 || delta == 0) {
            // Nothing to animate (not laid out yet, or already there): settle at once.
            scroller.forceFinished(true);
            settle();
            return;
        }
        // 2 ms per pixel, at most 800 ms: a 300 px move takes 600 ms, and a full 1080 px page
        // takes 800 ms.
        scroller.startScroll(getScrollX(), 0, delta, 0, Math.min(800, Math.abs(delta) * 2));
        post(scrollFrame);
    }

    private void stepScroll() {
        // Returns false once finished, and then the page change is settled.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            if (!scroller.isFinished()) {
                postDelayed(scrollFrame, FRAME_MS);
                return;
            }
        }
        settle();
    }

    /** Ends a page change: recentres the loaded window on the page reached. */
    private void settle() {
        // No target is pending, as after setSelection cancels an animation.
        if (nextScreen == INVALID_SCREEN) {
            return;
        }
        int reached = Math.max(0, Math.min(nextScreen, loadedPositions.size() - 1));
        nextScreen = INVALID_SCREEN;
        if (loadedPositions.isEmpty()) {
            return;
        }
        int position = loadedPositions.get(reached);
        // An unchanged page is only realigned, with no reload and no notification.
        boolean changed = position != selectedIndex;
        currentScreen = reached;
        selectedIndex = position;
        if (changed) {
            // Pages shared with the old window stay bound, and only newly entering positions reach
            // the adapter.
            fillWindow(position);
            relayoutChildren();
            notifySwitched();
        } else {
            scrollTo(currentScreen * getWidth(), 0);
        }
    }

    private void notifySwitched() {
        if (indicator != null && currentScreen < loadedViews.size()) {
            indicator.onSwitched(loadedViews.get(currentScreen), selectedIndex);
        }
    }
}
