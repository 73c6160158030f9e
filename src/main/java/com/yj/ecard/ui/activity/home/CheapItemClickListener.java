/*
 * Opens the screen behind one cheap entry on the home tab. The target activity is chosen from the
 * entry's id, and that id is passed along.
 */
package com.yj.ecard.ui.activity.home;

import android.content.Intent;
import android.view.View;

import com.yj.ecard.publics.http.model.DiscountResponse;

// 便宜项目详情
class CheapItemClickListener implements View.OnClickListener {
    final Home1Fragment.HomeTabCallback owner;
    private final DiscountResponse.CheapBean cheapItem;

    CheapItemClickListener(Home1Fragment.HomeTabCallback callback, DiscountResponse.CheapBean cheapItem) {
        this.owner = callback;
        this.cheapItem = cheapItem;
    }

    @Override
    public void onClick(View v) {
        // Id 3 opens the company detail page with the entry's company id and title. Id 2 opens the
        // daily list and id 1 the daily sale page. Any other id leaves intent null, so the click
        // does nothing.
        Intent intent = null;
        if (cheapItem.id == 3) {
            intent = new Intent(owner.fragment.getActivity(), CompanyDetailActivity.class);
            intent.putExtra("companyId", cheapItem.conpanyId);
            intent.putExtra("companyName", cheapItem.title);
        } else if (cheapItem.id == 2) {
            intent = new Intent(owner.fragment.getActivity(), DailyListActivity.class);
        } else if (cheapItem.id == 1) {
            intent = new Intent(owner.fragment.getActivity(), DailySaleActivity.class);
        }
        if (intent == null) {
            return;
        }
        // Every screen that gets opened also receives the entry id under "id", for example 2 for
        // the daily list.
        intent.putExtra("id", cheapItem.id);
        owner.fragment.getActivity().startActivity(intent);
    }
}
