package com.yj.ecard.ui.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid that never scrolls by itself: it measures tall enough for all its rows, so it can sit
 * inside a ScrollView or list.
 */
public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size the spec can carry makes the grid measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The width spec passes through unchanged; the height limit from the parent is dropped, so
        // inside a scrolling parent the grid takes the height of all its rows and never needs to
        // scroll itself.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
