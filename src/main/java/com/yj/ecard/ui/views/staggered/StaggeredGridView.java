/*
 * Works as a three-stage pipeline. reloadChildren builds one child per adapter position, whenever
 * setAdapter is called or the registered observer fires. onMeasure then gives each child a column
 * and a top offset and stores them in two parallel arrays. onLayout only reads those arrays to
 * place the children. The height is the tallest column plus padding, resolved against the parent's
 * spec, so under an unspecified spec the grid is as tall as all its content.
 */
package com.yj.ecard.ui.views.staggered;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Lays its adapter's views out in equal-width columns (two by default), each view going to the
 * currently shortest column, so rows of different heights interlock. It does not scroll by
 * itself: it is meant to sit inside a scroll view, with its height either wrapping all the content
 * or set by the caller. Every view is created when the data changes.
 */
public class StaggeredGridView extends ViewGroup {

    private static final int DEFAULT_COLUMNS = 2;

    private ListAdapter adapter;
    private int columnCount = DEFAULT_COLUMNS;
    /** Gap between columns and between views in a column, in px. */
    private int itemMargin;
    /**
     * Both arrays are indexed by child and refilled only by onMeasure, so onLayout relies on a
     * measure pass having run since the children changed.
     */
    private int[] columnOfChild = new int[0];
    private int[] topOfChild = new int[0];

    /**
     * Any change or invalidation rebuilds every child from scratch.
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

    public StaggeredGridView(Context context) {
        this(context, null);
    }

    public StaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default gap is 4dp, e.g. 8px at density 2.
        itemMargin = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered first so its later changes no longer reload this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        reloadChildren();
    }

    private void reloadChildren() {
        removeAllViews();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // Passing a null convertView means no views are recycled; each reload asks the
                // adapter for brand-new views.
                View child = adapter.getView(i, null, this);
                // A view the adapter hands back may still sit in another parent, and adding it
                // there without detaching it would throw IllegalStateException.
                if (child.getParent() instanceof ViewGroup) {
                    ((ViewGroup) child.getParent()).removeView(child);
                }
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = generateDefaultLayoutParams();
                }
                // addViewInLayout with preventRequestLayout set skips a layout request per child;
                // the single requestLayout below covers them all.
                addViewInLayout(child, -1, params, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int inner = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        // For example, width 720, no padding, a gap of 8 and two columns give (720 - 8) / 2 = 356
        // per column.
        int columnWidth = Math.max(0, (inner - (columnCount - 1) * itemMargin) / columnCount);
        int[] columnHeights = new int[columnCount];
        int count = getChildCount();
        columnOfChild = new int[count];
        topOfChild = new int[count];
        int childWidthSpec = MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            // Only a positive fixed height is exact. MATCH_PARENT (-1) and WRAP_CONTENT (-2) both
            // measure unbounded, so the child takes its natural height.
            int childHeightSpec = params.height > 0
                    ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, childHeightSpec);
            // Shortest column first; ties go to the leftmost.
            int column = 0;
            // Ties go to the lower index, e.g. heights [300, 300] place the next child in column
            // 0.
            for (int c = 1; c < columnCount; c++) {
                if (columnHeights[c] < columnHeights[column]) {
                    column = c;
                }
            }
            columnOfChild[i] = column;
            topOfChild[i] = columnHeights[column];
            // A gap is added after each child, so every non-empty column height ends with one
            // trailing gap.
            columnHeights[column] += child.getMeasuredHeight() + itemMargin;
        }
        int contentHeight = 0;
        for (int h : columnHeights) {
            contentHeight = Math.max(contentHeight, h);
        }
        // Removes the single trailing gap of the tallest column; an empty grid stays at 0.
        if (contentHeight > 0) {
            contentHeight -= itemMargin;
        }
        int wanted = contentHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize caps the wanted height under AT_MOST, uses the parent's size under EXACTLY,
        // and uses the wanted height under UNSPECIFIED.
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int inner = Math.max(0, (r - l) - getPaddingLeft() - getPaddingRight());
        int columnWidth = Math.max(0, (inner - (columnCount - 1) * itemMargin) / columnCount);
        // Taking the minimum skips children added after the last measure, whose slots the arrays
        // do not yet hold.
        int count = Math.min(getChildCount(), columnOfChild.length);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // For example, column 1 with width 356, a gap of 8 and no left padding starts at x
            // 364.
            int left = getPaddingLeft() + columnOfChild[i] * (columnWidth + itemMargin);
            int top = getPaddingTop() + topOfChild[i];
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Any non-null params are accepted, since only their width and height are read.
        return p != null;
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new LayoutParams(p);
    }
}
