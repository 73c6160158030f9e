/*
 * Shows a sort option's title in red when its id equals the value CommonManager stores for the
 * current sort type, and in black otherwise.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.business.common.CommonManager;
import com.yj.ecard.publics.model.SortBean;
import com.yj.ecard.publics.util.ResourceUtils;

public class SortHolder {
	private boolean bound;
	public TextView title;

	public SortHolder(View view) {
		if (view != null) {
			title = (TextView) view.findViewById(R.id.tv_title);
			bound = true;
		}
	}

	public void bind(Context context, SortBean bean, int type) {
		if (bound) {
			title.setText(bean.title);
			// Types other than 1 and 2 set only the title and leave the text color as it was.
			switch (type) {
			case 1:
				// The stored value is read on every bind, so after SortClickListener saves, say,
				// id 3 and notifies, only the row with id 3 turns red.
				if (bean.id == CommonManager.getInstance().getAreaSortValue(context)) {
					title.setTextColor(ResourceUtils.getColor(context, R.color.red));
				} else {
					title.setTextColor(ResourceUtils.getColor(context, R.color.black));
				}
				break;
			case 2:
				if (bean.id == CommonManager.getInstance().getShopSortValue(context)) {
					title.setTextColor(ResourceUtils.getColor(context, R.color.red));
				} else {
					title.setTextColor(ResourceUtils.getColor(context, R.color.black));
				}
				break;
			}
		}
	}
}
