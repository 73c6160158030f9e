/*
 * Turns a detail JSON reply into an ExchangeDetailResponse. When its status code is 1, it fills
 * the detail activity's title, price, stock, HTML body, delivery label and picture adapter.
 * Whatever the code, it then swaps the loading view for the content view.
 */
package com.yj.ecard.ui.activity.exchange;

import android.view.View;

import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.http.model.response.ExchangeDetailResponse;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.util.JsonUtils;

import org.json.JSONObject;

class DetailResponseListener implements Response.Listener<JSONObject> {
	
	private final ExchangeDetailActivity activity;
	
	DetailResponseListener(ExchangeDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		handleDetail(response);
	}
	
	public void handleDetail(JSONObject jsonObject) {
		ExchangeDetailResponse response = JsonUtils.fromJsonObject(jsonObject, ExchangeDetailResponse.class);
		// Any other code leaves the views as they were, but the content is still revealed below.
		if (response.status.code == 1) {
			activity.titleView.setText(response.title);
			// For example, a marketPrice of 30 shows as "￥30元".
			activity.priceView.setText("￥" + response.marketPrice + "元");
			activity.inventoryView.setText("库存：" + response.inventory + "个");
			DialogUtil.loadHtml(activity.webView, response.content);
			if (response.isMailed) {
				activity.deliveryView.setText("包邮");
			} else {
				activity.deliveryView.setText("到付");
			}
			// A null picture list skips binding and leaves the adapter as it was.
			if (response.picList != null) {
				activity.picAdapter.bind(response.picList);
			}
		}
		activity.loadingView.setVisibility(View.GONE);
		activity.contentView.setVisibility(View.VISIBLE);
	}
	
}
