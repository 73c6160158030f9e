/*
 * Saves the tapped option's id through CommonManager as the area or shop sort value, depending on
 * the adapter's sortType. It then redraws the list so SortHolder highlights the new choice.
 */
package com.yj.ecard.ui.adapter;

import android.view.View;

import com.yj.ecard.business.common.CommonManager;
import com.yj.ecard.publics.model.SortBean;

class SortClickListener implements View.OnClickListener {
	final SortAdapter2 adapter;
	private final SortBean sortBean;

	SortClickListener(SortAdapter2 adapter, SortBean sortBean) {
		this.adapter = adapter;
		this.sortBean = sortBean;
	}

	@Override
	public void onClick(View v) {
		switch (adapter.sortType) {
		case 1:
			CommonManager.getInstance().setAreaSortValue(adapter.context, sortBean.id);
			adapter.notifyDataSetChanged();
			break;
		case 2:
			CommonManager.getInstance().setShopSortValue(adapter.context, sortBean.id);
			// For shop sorting the screen also closes after saving; area sorting stays open, and
			// other sortType values do nothing.
			adapter.notifyDataSetChanged();
			adapter.activity.finish();
			break;
		}
	}
}
