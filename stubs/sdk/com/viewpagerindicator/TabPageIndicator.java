/*
 * Stand-in for ViewPagerIndicator's TabPageIndicator (com.viewpagerindicator), written from this
 * app's calls. Why: the library is published only as an Android library project (apklib), which
 * this build cannot consume. It is a working indicator: a horizontal row of tabs titled from the
 * pager adapter's getPageTitle; tapping a tab selects its page, the selected tab follows page
 * changes, and page-change events are forwarded to the listener set on the indicator.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tabs for a {@link ViewPager}. After {@link #setViewPager(ViewPager)} the indicator is the
 * pager's page-change listener (a listener set on the pager before is replaced); set further
 * listeners with {@link #setOnPageChangeListener(ViewPager.OnPageChangeListener)}.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Tab colours, text size and padding are fixed here; the library styles its tabs from the
     * vpiTabPageIndicatorStyle theme attribute.
     */
    private static final int SELECTED_COLOR = 0xFFE53935;
    private static final int NORMAL_COLOR = 0xFF333333;

    private final TabRow tabRow;
    private ViewPager viewPager;
    private PagerAdapter observedAdapter;
    private ViewPager.OnPageChangeListener listener;
    private int selectedIndex;

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabRow = new TabRow(context);
        addView(tabRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows one tab per page of the pager's adapter, which must be set already, and follows the
     * pager from now on.
     */
    public void setViewPager(ViewPager view) {
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(null);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        view.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the adapter's page titles. */
    public void notifyDataSetChanged() {
        tabRow.removeAllViews();
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != observedAdapter) {
            if (observedAdapter != null) {
                observedAdapter.unregisterDataSetObserver(adapterObserver);
            }
            observedAdapter = adapter;
            if (adapter != null) {
                adapter.registerDataSetObserver(adapterObserver);
            }
        }
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title);
        }
        selectedIndex = Math.min(viewPager.getCurrentItem(), Math.max(0, count - 1));
        updateSelection(selectedIndex);
        requestLayout();
    }

    private void addTab(final int index, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tab.setPadding(pad, 0, pad, 0);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selected tab only sets the same page again; the library also offers
                // a listener for reselected tabs, which this stub lacks.
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
            }
        });
        // Tabs share any spare width equally.
        tabRow.addView(tab, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
    }

    /** Selects the page (and its tab). */
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(item);
        updateSelection(item);
    }

    /** Receives the pager's page-change events, after the indicator has handled them. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    private void updateSelection(int index) {
        selectedIndex = index;
        for (int i = 0; i < tabRow.getChildCount(); i++) {
            View child = tabRow.getChildAt(i);
            boolean selected = i == index;
            child.setSelected(selected);
            ((TextView) child).setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
        }
        if (index >= 0 && index < tabRow.getChildCount()) {
            final View tab = tabRow.getChildAt(index);
            post(new Runnable() {
                @Override
                public void run() {
                    // Centres the selected tab when the row is wider than the indicator.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
        tabRow.invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        updateSelection(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    /** The row of tabs, with a bar drawn under the selected one. */
    private class TabRow extends LinearLayout {
        private final Paint barPaint = new Paint();
        private final int barHeight;

        TabRow(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
            barPaint.setColor(SELECTED_COLOR);
            barHeight = (int) (2 * getResources().getDisplayMetrics().density);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            // The library draws no bar itself; there a selected tab is marked only by its styled
            // background.
            if (selectedIndex >= 0 && selectedIndex < getChildCount()) {
                View tab = getChildAt(selectedIndex);
                canvas.drawRect(tab.getLeft(), getHeight() - barHeight, tab.getRight(), getHeight(), barPaint);
            }
        }
    }
}
