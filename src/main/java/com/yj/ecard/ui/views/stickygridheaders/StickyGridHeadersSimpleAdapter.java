package com.yj.ecard.ui.views.stickygridheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * An adapter whose items fall into sections, for {@link StickyGridHeadersGridView}. Items of one
 * section must be adjacent; a header row is shown before each run of equal header ids.
 */
public interface StickyGridHeadersSimpleAdapter extends ListAdapter {

    /** The section of the item at this position. */
    long getHeaderId(int position);

    /** The header row of the section of the item at this position. */
    View getHeaderView(int position, View convertView, ViewGroup parent);
}
