/*
 * Click handler for the category menu. It maps the tapped position to a CategoryMenuBean in the
 * given list, passes that bean's id to the executor's selectCategory, then refreshes the
 * fragment's menu adapter.
 */
package com.yj.ecard.ui.activity.home;

import android.view.View;
import android.widget.AdapterView;

import com.yj.ecard.publics.model.CategoryMenuBean;

import java.util.List;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryFragment.CategoryExecutor listener;
    private final List items;

    CategoryItemClickListener(CategoryFragment.CategoryExecutor listener, List items) {
        this.listener = listener;
        this.items = items;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The position indexes the list directly, so the list must be in the same order as the
        // adapter's rows.
        CategoryMenuBean bean = (CategoryMenuBean) items.get(position);
        listener.selectCategory(bean.id);
        listener.fragment.menuAdapter.notifyDataSetChanged();
    }
}
