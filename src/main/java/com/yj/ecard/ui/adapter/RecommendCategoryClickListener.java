/*
 * Opens SearchResultActivity for the category of the product whose header was tapped, sending its
 * sortId as categoryId and starting from the adapter's context.
 */
package com.yj.ecard.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.yj.ecard.publics.http.model.CompanyDetailResponse.RecommendProductBean;
import com.yj.ecard.ui.activity.home.SearchResultActivity;

class RecommendCategoryClickListener implements View.OnClickListener {
	
	final RecommendAdapter adapter;
	private final RecommendProductBean bean;

	RecommendCategoryClickListener(RecommendAdapter adapter, RecommendProductBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		//Jump to search results
		Intent intent = new Intent(adapter.context, SearchResultActivity.class);
		//Product category id
		intent.putExtra("categoryId", bean.sortId);
		adapter.context.startActivity(intent);
	}
}
