/*
 * Holds the name text of one style cell and colors it red when the style's attId equals
 * CommonManager's checked style id, grey otherwise; the adapter sets the cell's frame separately
 * from the same comparison.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.business.common.CommonManager;
import com.yj.ecard.publics.http.model.ProductDetailResponse;
import com.yj.ecard.publics.util.ResourceUtils;

public class AttStyleViewHolder {

	public TextView nameText;

	/**
	 * False when the holder was built from a null view; bind then does nothing.
	 */
	private boolean bound; // 是否绑定

	/**
	 * 构造函数
	 */
	public AttStyleViewHolder(View convertView) {
		if (convertView == null) {
			return;
		}

		nameText = (TextView) convertView.findViewById(R.id.tv_name);

		bound = true;
	}

	/**
	 * 绑定数据
	 * 
	 * @param context
	 * @param attStyle
	 */
	public void bind(Context context, ProductDetailResponse.AttStyleBean attStyle) {

		if (!bound) {
			return;
		}

		nameText.setText(attStyle.attName);

		if (CommonManager.getInstance().getCheckedStyleId(context) == attStyle.attId) {
			nameText.setTextColor(ResourceUtils.getColor(context, R.color.red));
		} else {
			nameText.setTextColor(ResourceUtils.getColor(context, R.color.color_787878));
		}
	}
}
