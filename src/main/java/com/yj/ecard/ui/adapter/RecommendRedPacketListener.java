/*
 * When a red-packet change arrives for a product id, clears isGift on every recommended product
 * with that id and redraws the grid so the gift icon hides; it does nothing if the list is null.
 */
package com.yj.ecard.ui.adapter;

import com.yj.ecard.business.common.IRedPacketListener;
import com.yj.ecard.publics.http.model.CompanyDetailResponse.RecommendProductBean;

//Red envelope listener
class RecommendRedPacketListener implements IRedPacketListener{
	
	final RecommendAdapter adapter;
	
	RecommendRedPacketListener(RecommendAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void notifyChanged(int productId) {
		if (adapter.items != null) {
			for (RecommendProductBean bean : adapter.items) {
				if (productId == bean.proId) {
					bean.isGift = 0;
				}
			}
			adapter.notifyDataSetChanged();
		}
	}
}
