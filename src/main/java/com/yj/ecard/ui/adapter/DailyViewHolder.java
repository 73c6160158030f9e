/*
 * Caches the title, sales count and logo views of a daily row and fills them from a DailyInfo,
 * skipping all work if the holder was built from a null view.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.DailyListResponse.DailyInfo;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;
import com.yj.ecard.ui.views.custom.ResizableImageView;

public class DailyViewHolder {

	public TextView titleView;
	public TextView countView;
	private ResizableImageView logoView;// Logo
	
	private boolean bound;
	public DailyViewHolder(View view) {
		if (view != null) {
			titleView = (TextView)view.findViewById(R.id.tv_title);
			countView = (TextView)view.findViewById(R.id.tv_count);
			logoView = (ResizableImageView)view.findViewById(R.id.iv_logo);
			bound = true;
		}
	}

	public void bind(Context context, DailyInfo bean) {
		if (bound) {
			titleView.setText(bean.title);
			// Wraps the sell count in fixed text, so a count of 12 shows as 已售12件.
			countView.setText("已售" + bean.sellCount + "件");
			//Load logo
			ImageLoader.displayImage(context, ImageSource.NETWORK, bean.imgUrl,
					R.drawable.icon_default_banner_560x280, R.drawable.icon_default_banner_560x280, logoView);
		}
	}
}
