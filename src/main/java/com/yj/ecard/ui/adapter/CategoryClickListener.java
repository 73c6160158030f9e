/*
 * Opens the search results for one category when its grid cell is tapped, passing the category id
 * as the sortId extra and starting the activity from the adapter's context.
 */
package com.yj.ecard.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.yj.ecard.publics.model.CategoryMenuBean;
import com.yj.ecard.ui.activity.home.SearchResultActivity;

class CategoryClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    private final CategoryMenuBean category;

    CategoryClickListener(CategoryAdapter adapter, CategoryMenuBean category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        //跳转到搜索结果
        Intent intent = new Intent(adapter.context, SearchResultActivity.class);
        intent.putExtra("sortId", category.id);
        adapter.context.startActivity(intent);
    }
}
