/*
 * Supplies product picture pages to a ViewPager from a list of ExchangePicBean. Each page is
 * inflated, given its network image and added to the pager when it is instantiated. The page view
 * itself serves as the key object, so isViewFromObject compares by identity. setData swaps the
 * list and notifies the pager.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.ExchangePicBean;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;

import java.util.List;

/**
 * 自定义ViewPager适配器
 * 
 */
public class ViewPagerAdapter extends PagerAdapter {

	private Context context;
	private List<ExchangePicBean> items;
	private LayoutInflater inflater;

	public ViewPagerAdapter(Context context, List<ExchangePicBean> items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public boolean isViewFromObject(View v, Object obj) {
		return v == obj;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public Object instantiateItem(View container, int position) {
		View view = inflater.inflate(R.layout.viewpager_product_picture, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
		ExchangePicBean exchangePicBean = items.get(position);
		ImageLoader.displayImage(this.context,
				ImageSource.NETWORK, exchangePicBean.picUrl,
				R.drawable.banner_detail_default,
				R.drawable.banner_detail_default, imageView);
		((ViewPager)container).addView(view, 0);		
		// The returned key is the page view itself, which destroyItem later casts back to View in
		// order to remove it.
		return view;
	}
	
	@Override
	public void destroyItem(View view, int position, Object obj) {
		((ViewPager)view).removeView((View)obj);
	}
	
	/**
	 * Replaces the list reference without copying it and notifies the pager; a null list makes the
	 * next getCount throw.
	 */
	public void setData(List<ExchangePicBean> items){
		this.items = items;
		notifyDataSetChanged();
	}
}
