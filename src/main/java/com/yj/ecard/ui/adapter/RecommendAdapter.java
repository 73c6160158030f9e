/*
 * Feeds a sticky-header grid of recommended products, whose items are grouped under headers by the
 * section value returned from getHeaderId. getView binds a product cell and attaches a listener
 * that opens that product. getHeaderView shows the item's category name and opens a search for its
 * category. At construction the adapter registers a RecommendRedPacketListener with
 * RedPacketManager, which clears isGift on matching products and refreshes the grid.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.business.common.RedPacketManager;
import com.yj.ecard.publics.http.model.CompanyDetailResponse;
import com.yj.ecard.publics.http.model.CompanyDetailResponse.RecommendProductBean;
import com.yj.ecard.ui.views.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class RecommendAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

	private LayoutInflater inflater;
	/**
	 * Package-private and shared with the listeners; this is the caller's list reference, and a
	 * null list makes getCount throw.
	 */
	List<CompanyDetailResponse.RecommendProductBean> items;
	Context context;

	public RecommendAdapter(Context context,
			List<CompanyDetailResponse.RecommendProductBean> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
		//Red envelope listener
		RedPacketManager.getInstance().registerRedPacketListener(new RecommendRedPacketListener(this));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so ids do not stay with an item when the data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecommendViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_company_detail_recommend_item, null);
			holder = new RecommendViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (RecommendViewHolder)convertView.getTag();
		}
		RecommendProductBean bean = items.get(position);
		holder.bind(context, bean);
		convertView.setOnClickListener(new RecommendItemClickListener(this, bean));
		
		return convertView;
	}
	
	@Override
	public long getHeaderId(int position) {
		// The header id is the item's section value, and the header view built for a position
		// shows that item's sortName, so items that share a section should share a sortName.
		return items.get(position).section;
	}

	public static class CategoryTitleHolder {
		public TextView titleView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		CategoryTitleHolder holder;
		if (convertView == null) {
			holder = new CategoryTitleHolder();
			// Inflating with parent and attachToRoot false keeps the parent's layout params
			// without adding the view to the parent.
			convertView = inflater.inflate(R.layout.listview_category_title_item,
					parent, false);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_category_title);
			convertView.setTag(holder);
		} else {
			holder = (CategoryTitleHolder) convertView.getTag();
		}
		RecommendProductBean bean = items.get(position);
		holder.titleView.setText(bean.sortName);
		
		convertView.setOnClickListener(new RecommendCategoryClickListener(this, bean));
		
		return convertView;
	}
}
