package com.yj.ecard.ui.views.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yj.ecard.R;

/**
 * A vertical container around one scrollable view (the "refreshable view") that turns a drag past
 * the top of the content into a pull-down refresh and a drag past the bottom into a pull-up load.
 * Subclasses create the refreshable view and say when it sits at its start or end.
 * <p>
 * While the mode allows it, a pull longer than {@link #PULL_THRESHOLD_DP} shows a hint row, and
 * releasing it calls the listener; the view then stays "refreshing" until
 * {@link #onRefreshComplete()} is called.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Which pulls are allowed.
     */
    public enum Mode {
        /** No pulling at all. */
        DISABLED,
        /** Pull down at the top of the content: refresh. */
        PULL_FROM_START,
        /** Pull up at the end of the content: load more. */
        PULL_FROM_END,
        /** Both of the above. */
        BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /**
     * Receives the two pull gestures.
     */
    public interface OnRefreshListener2<V extends View> {
        /** The user pulled down at the top: reload from the first page. */
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        /** The user pulled up at the end: load the next page. */
        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Pull distance, in dp, past which releasing starts a refresh. */
    static final int PULL_THRESHOLD_DP = 60;
    /** Drag distance is divided by this, so the hint row moves slower than the finger. */
    private static final float FRICTION = 2.0f;

    /**
     * These values record which hint row a pull drives; PULL_NONE means no pull has begun.
     */
    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private final T refreshableView;
    private final FrameLayout refreshableViewWrapper;
    private final TextView headerView;
    private final TextView footerView;
    private final int touchSlop;
    private final int threshold;

    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> onRefreshListener;
    private boolean refreshing;

    private int pullDirection = PULL_NONE;
    private boolean beingDragged;
    private float initialY;
    private float lastY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The dp value is converted to pixels and rounded. For example, 60 dp at density 2.0 is
        // 120 px, and at density 1.5 it is 90 px.
        threshold = (int) (PULL_THRESHOLD_DP * getResources().getDisplayMetrics().density + 0.5f);

        // Child order is header, list frame, footer. The hint rows start GONE, so the list fills
        // the container until a pull shows one.
        headerView = createHintView(context);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        refreshableViewWrapper = new FrameLayout(context);
        refreshableView = createRefreshableView(context, attrs);
        refreshableViewWrapper.addView(refreshableView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1 makes the list frame take whatever height the hint rows leave.
        addView(refreshableViewWrapper, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));

        footerView = createHintView(context);
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView createHintView(Context context) {
        TextView hint = new TextView(context);
        hint.setGravity(Gravity.CENTER);
        hint.setTextColor(getResources().getColor(R.color.ptr_hint_text));
        hint.setTextSize(14);
        hint.setVisibility(View.GONE);
        return hint;
    }

    /**
     * Creates the scrollable view this container wraps; attrs are the container's own.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when the content is scrolled to its very top, so a downward drag may become a pull.
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * True when the content is scrolled to its very end, so an upward drag may become a pull.
     */
    protected abstract boolean isReadyForPullEnd();

    /**
     * The wrapped scrollable view.
     */
    public final T getRefreshableView() {
        return refreshableView;
    }

    /**
     * The frame holding the refreshable view; empty views are added to it.
     */
    protected final FrameLayout getRefreshableViewWrapper() {
        return refreshableViewWrapper;
    }

    public final Mode getMode() {
        return mode;
    }

    /**
     * Sets which pulls are allowed; a null mode counts as DISABLED. A refresh already running is
     * not cancelled.
     */
    public final void setMode(Mode mode) {
        this.mode = mode == null ? Mode.DISABLED : mode;
        // While refreshing, the visible hint row stays until onRefreshComplete.
        if (!refreshing) {
            resetPull();
        }
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Ends the current refresh or load and hides the hint rows. Safe to call when nothing is
     * running.
     */
    public final void onRefreshComplete() {
        refreshing = false;
        resetPull();
    }

    /**
     * Starts a pull-up load as if the user had pulled at the end of the content: only when the
     * mode allows pulling from the end and nothing is running.
     */
    protected final void loadMoreIfAllowed() {
        if (!refreshing && mode.allowsEnd()) {
            startRefresh(PULL_UP);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing, or when disabled, every touch goes to the content untouched.
        if (refreshing || mode == Mode.DISABLED || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN never intercepts, so the child still receives the gesture until a pull is
                // recognized.
                initialY = lastY = event.getY();
                beingDragged = false;
                pullDirection = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = event.getY() - initialY;
                // The slop is measured from the DOWN point. The direction picks which edge must be
                // reached, and a drag toward an edge that is not reached stays with the child.
                if (Math.abs(dy) > touchSlop) {
                    if (dy > 0 && mode.allowsStart() && isReadyForPullStart()) {
                        beginDrag(PULL_DOWN, event.getY());
                    } else if (dy < 0 && mode.allowsEnd() && isReadyForPullEnd()) {
                        beginDrag(PULL_UP, event.getY());
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the child, which then gets CANCEL.
        return beingDragged;
    }

    private void beginDrag(int direction, float y) {
        beingDragged = true;
        pullDirection = direction;
        // The start point is reset to where the pull is recognized, so the distance starts at zero
        // and the hint does not jump by the slop.
        initialY = y;
        lastY = y;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing || mode == Mode.DISABLED || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only reached when no child took the touch; a drag may still become a pull.
                initialY = lastY = event.getY();
                // Returning true on DOWN keeps the MOVE events coming here.
                return true;
            case MotionEvent.ACTION_MOVE: {
                lastY = event.getY();
                if (!beingDragged) {
                    float dy = lastY - initialY;
                    if (dy > touchSlop && mode.allowsStart() && isReadyForPullStart()) {
                        beginDrag(PULL_DOWN, lastY);
                    } else if (dy < -touchSlop && mode.allowsEnd() && isReadyForPullEnd()) {
                        beginDrag(PULL_UP, lastY);
                    }
                    return true;
                }
                showPull(pullDistance());
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (beingDragged) {
                    beingDragged = false;
                    boolean release = event.getActionMasked() == MotionEvent.ACTION_UP;
                    // Only a lift can start a refresh; CANCEL always resets. The threshold applies
                    // after friction, so the finger must travel twice the threshold, for example
                    // 240 px at density 2.0.
                    if (release && pullDistance() >= threshold) {
                        startRefresh(pullDirection);
                    } else {
                        resetPull();
                    }
                    return true;
                }
                return false;
            }
            default:
                return beingDragged;
        }
    }

    /** Positive distance pulled in the current direction, after friction. */
    private int pullDistance() {
        float dy = lastY - initialY;
        if (pullDirection == PULL_UP) {
            dy = -dy;
        }
        // Moving back past the start point gives 0, not a negative distance. For example, a finger
        // 150 px below the start gives 75.
        return Math.max(0, Math.round(dy / FRICTION));
    }

    private void showPull(int distance) {
        TextView hint = pullDirection == PULL_UP ? footerView : headerView;
        int textRes;
        if (distance >= threshold) {
            textRes = R.string.ptr_release;
        } else {
            textRes = pullDirection == PULL_UP ? R.string.ptr_pull_up : R.string.ptr_pull_down;
        }
        hint.setText(textRes);
        // The hint row grows with the pull, so the content appears to follow the finger.
        int pad = Math.max(0, distance / 2);
        hint.setPadding(0, pad, 0, pad);
        hint.setVisibility(View.VISIBLE);
    }

    private void startRefresh(int direction) {
        refreshing = true;
        pullDirection = direction;
        TextView hint = direction == PULL_UP ? footerView : headerView;
        // While refreshing, the row has a fixed padding, for example 30 px at density 2.0.
        int pad = threshold / 4;
        hint.setPadding(0, pad, 0, pad);
        hint.setText(R.string.ptr_refreshing);
        hint.setVisibility(View.VISIBLE);
        (direction == PULL_UP ? headerView : footerView).setVisibility(View.GONE);
        if (onRefreshListener != null) {
            if (direction == PULL_UP) {
                onRefreshListener.onPullUpToRefresh(this);
            } else {
                onRefreshListener.onPullDownToRefresh(this);
            }
        }
    }

    private void resetPull() {
        beingDragged = false;
        pullDirection = PULL_NONE;
        headerView.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);
    }
}
