/*
 * Opens ProductDetailActivity for a flash-sale item, marking it with the seckill product type and
 * passing its id, image URL and proStatus as extras.
 */
package com.yj.ecard.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.yj.ecard.publics.http.model.ProductDetailRequest;
import com.yj.ecard.publics.model.SeckillBean;
import com.yj.ecard.ui.activity.home.ProductDetailActivity;

/**
 * 秒杀列表的点击监听器
 */
class SeckillClickListener implements View.OnClickListener {
	final SeckillAdapter adapter;
	private final SeckillBean seckillBean;

	SeckillClickListener(SeckillAdapter adapter, SeckillBean bean) {
		this.adapter = adapter;
		this.seckillBean = bean;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ProductDetailActivity.class);
		intent.putExtra("productId", seckillBean.proId);
		intent.putExtra("productType", ProductDetailRequest.SECKILL_TYPE);
		intent.putExtra("imageUrl", seckillBean.imgUrl);
		// proStatus uses the same codes SeckillViewHolder maps to button labels: 0 not started, 1
		// on sale, 2 sold out, anything else ended.
		intent.putExtra("seckillStatus", seckillBean.proStatus);
		adapter.context.startActivity(intent);
	}
}
