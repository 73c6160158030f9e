/*
 * Lists search results. A new row inflates the result layout and stores a SearchItemHolder as its
 * tag, and a recycled row reuses that holder. Each call binds the SearchBean at that position and
 * attaches a new ProductClickListener2 for it.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.SearchBean;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

public class SearchAdapter extends BaseListAdapter<SearchBean> {

    public SearchAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SearchItemHolder searchItemHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_search_result_item, null);
            searchItemHolder = new SearchItemHolder(convertView);
            convertView.setTag(searchItemHolder);
        } else {
            searchItemHolder = (SearchItemHolder) convertView.getTag();
        }

        SearchBean bean = items.get(position);
        searchItemHolder.bind(context, bean);

        // Replaced on each call, so a recycled row's click follows the bean it now shows.
        convertView.setOnClickListener(new ProductClickListener2(this, bean));

        return convertView;
    }
}
