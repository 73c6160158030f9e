package com.yj.ecard.ui.views.stickygridheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView that, given a {@link StickyGridHeadersSimpleAdapter}, starts each section on a new
 * row under a full-width header row taken from the adapter's getHeaderView. Header rows scroll
 * with the grid. Any other adapter is shown as in a plain GridView.
 * <p>
 * Internally the adapter is wrapped: a header takes the first cell of its row and is measured
 * across the whole grid width, and empty filler cells complete the header row and the last row of
 * each section.
 */
public class StickyGridHeadersGridView extends GridView {

    /** Columns asked for by the layout or setNumColumns; AUTO_FIT (-1) until measured. */
    private int requestedColumns;
    private SectionedAdapter sectionedAdapter;

    public StickyGridHeadersGridView(Context context) {
        super(context);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setNumColumns(int numColumns) {
        // Also runs from GridView's constructor, before this class's fields are set up.
        requestedColumns = numColumns;
        super.setNumColumns(numColumns);
        // Null during GridView's constructor, and whenever the adapter is not sectioned.
        if (sectionedAdapter != null) {
            sectionedAdapter.setColumns(currentColumns());
        }
    }

    private int currentColumns() {
        // GridView reports AUTO_FIT (-1) until measured. The fallback is then the requested count,
        // and finally 1.
        int measured = getNumColumns();
        if (measured > 0) {
            return measured;
        }
        return requestedColumns > 0 ? requestedColumns : 1;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregisters the old wrapper from its delegate so it stops rebuilding and notifying.
        if (sectionedAdapter != null) {
            sectionedAdapter.release();
            sectionedAdapter = null;
        }
        if (adapter instanceof StickyGridHeadersSimpleAdapter) {
            sectionedAdapter = new SectionedAdapter((StickyGridHeadersSimpleAdapter) adapter, currentColumns());
            super.setAdapter(sectionedAdapter);
        } else {
            super.setAdapter(adapter);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With auto_fit the column count is only known now; regroup the cells if it changed.
        if (sectionedAdapter != null && getNumColumns() > 0 && getNumColumns() != sectionedAdapter.columns) {
            sectionedAdapter.setColumns(getNumColumns());
            // Measured again so GridView works from the regrouped cell list.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** Width inside the grid's padding, which a header row spans. */
    int innerWidth() {
        // Read by HeaderFrame. It is 0 or less before the grid is laid out.
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * Cell list over the wrapped adapter: headers, header-row fillers, items and row fillers.
     */
    private class SectionedAdapter extends BaseAdapter {
        private static final int KIND_ITEM = 0;
        private static final int KIND_HEADER = 1;
        private static final int KIND_FILLER = 2;

        final StickyGridHeadersSimpleAdapter delegate;
        int columns;
        /** Per cell: its kind. */
        private int[] kinds = new int[0];
        /** Per cell: the wrapped position (the section's first item for header cells). */
        private int[] positions = new int[0];
        /** Views of the row being built, for the fillers' height. */
        private List<View> currentRow = new ArrayList<View>();

        /**
         * Rebuilt before notifying, so the grid reads the new cell count and kinds.
         */
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                rebuild();
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                rebuild();
                notifyDataSetInvalidated();
            }
        };

        SectionedAdapter(StickyGridHeadersSimpleAdapter delegate, int columns) {
            this.delegate = delegate;
            // At least one column, because rebuild and getView divide by the count.
            this.columns = Math.max(1, columns);
            delegate.registerDataSetObserver(observer);
            rebuild();
        }

        void release() {
            delegate.unregisterDataSetObserver(observer);
        }

        void setColumns(int columns) {
            columns = Math.max(1, columns);
            if (columns != this.columns) {
                this.columns = columns;
                rebuild();
                notifyDataSetChanged();
            }
        }

        private void rebuild() {
            List<int[]> cells = new ArrayList<int[]>();
            int count = delegate.getCount();
            boolean first = true;
            // The first flag, not a sentinel id, starts the first section, so any header id, 0
            // included, works.
            long lastHeaderId = 0;
            for (int position = 0; position < count; position++) {
                long headerId = delegate.getHeaderId(position);
                if (first || headerId != lastHeaderId) {
                    first = false;
                    lastHeaderId = headerId;
                    // Finish the previous section's row, then a full row for the header.
                    while (cells.size() % columns != 0) {
                        // Pads to a multiple of columns. With 3 columns and a first section of 4
                        // items, the cells are: header 0, fillers 1-2, items 3-6, fillers 7-8, and
                        // the next header at 9.
                        cells.add(new int[]{KIND_FILLER, position});
                    }
                    cells.add(new int[]{KIND_HEADER, position});
                    for (int c = 1; c < columns; c++) {
                        cells.add(new int[]{KIND_FILLER, position});
                    }
                }
                cells.add(new int[]{KIND_ITEM, position});
            }
            kinds = new int[cells.size()];
            positions = new int[cells.size()];
            for (int i = 0; i < cells.size(); i++) {
                kinds[i] = cells.get(i)[0];
                positions[i] = cells.get(i)[1];
            }
        }

        @Override
        public int getCount() {
            return kinds.length;
        }

        @Override
        public Object getItem(int position) {
            return kinds[position] == KIND_ITEM ? delegate.getItem(positions[position]) : null;
        }

        @Override
        public long getItemId(int position) {
            // Non-item cells get negative ids, for example -1 for cell 0 and -6 for cell 5.
            return kinds[position] == KIND_ITEM ? delegate.getItemId(positions[position]) : -1 - position;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // False because header and filler cells are disabled.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return kinds[position] == KIND_ITEM && delegate.isEnabled(positions[position]);
        }

        @Override
        public int getViewTypeCount() {
            // Headers and fillers get two extra view types, so recycled views of one kind are
            // never handed to another. With one delegate type: items 0, header 1, filler 2.
            return delegate.getViewTypeCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            switch (kinds[position]) {
                case KIND_HEADER:
                    return delegate.getViewTypeCount();
                case KIND_FILLER:
                    return delegate.getViewTypeCount() + 1;
                default:
                    return delegate.getItemViewType(positions[position]);
            }
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The first cell of a row starts a new list. Fillers keep a reference to it, so views
            // added later in the same row still count when they measure.
            if (position % columns == 0) {
                currentRow = new ArrayList<View>();
            }
            View view;
            switch (kinds[position]) {
                case KIND_HEADER: {
                    HeaderFrame frame = convertView instanceof HeaderFrame
                            ? (HeaderFrame) convertView : new HeaderFrame(getContext());
                    View old = frame.getChildCount() > 0 ? frame.getChildAt(0) : null;
                    View header = delegate.getHeaderView(positions[position], old, frame);
                    // The delegate returned a new view: it replaces the frame's content and is
                    // first removed from any other parent.
                    if (header != old) {
                        frame.removeAllViews();
                        if (header.getParent() instanceof ViewGroup) {
                            ((ViewGroup) header.getParent()).removeView(header);
                        }
                        frame.addView(header);
                    }
                    view = frame;
                    break;
                }
                case KIND_FILLER: {
                    FillerView filler = convertView instanceof FillerView
                            ? (FillerView) convertView : new FillerView(getContext());
                    filler.rowViews = currentRow;
                    view = filler;
                    break;
                }
                default:
                    view = delegate.getView(positions[position], convertView, parent);
                    break;
            }
            if (kinds[position] != KIND_FILLER) {
                // Fillers are left out, so a filler's height comes only from headers and items.
                currentRow.add(view);
            }
            return view;
        }
    }

    /**
     * Holds a header view and measures across the whole grid width, overlapping the filler cells
     * of its row.
     */
    private class HeaderFrame extends FrameLayout {
        HeaderFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // A header spans the grid's inner width. Before the grid has a width, the estimate is
            // cell width times columns, for example 300 * 3 = 900.
            int width = innerWidth();
            if (width <= 0) {
                width = MeasureSpec.getSize(widthMeasureSpec) * Math.max(1, currentColumns());
            }
            // Wider than its cell, the frame overlaps the row's fillers. Its height is whatever
            // the header needs.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    /**
     * An empty, untouchable cell as tall as the tallest other cell of its row.
     */
    private static class FillerView extends View {
        /**
         * The same list object as the adapter's row being built, so cells added later in the row
         * are included.
         */
        List<View> rowViews;

        FillerView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = 0;
            if (rowViews != null) {
                for (View view : rowViews) {
                    height = Math.max(height, view.getMeasuredHeight());
                }
            }
            // As tall as the tallest measured view of its row, or 0 when none has been measured
            // yet.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }
}
