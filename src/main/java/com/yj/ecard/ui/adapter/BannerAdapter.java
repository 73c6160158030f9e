/*
 * Supplies the rows of a banner list. Each row is an image view that is inflated once, keeps a
 * BannerViewHolder in its tag, and is reused. On each pass the row is bound to the
 * RecommendPicBean at its position and given a BannerClickListener tied to this adapter.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.CompanyDetailResponse;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

public class BannerAdapter extends BaseListAdapter<CompanyDetailResponse.RecommendPicBean> {
    public BannerAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BannerViewHolder holder;

        // A recycled view already carries its holder in its tag, so findViewById runs only when a
        // row is first inflated.
        if(convertView==null){
            convertView=inflater.inflate(R.layout.listview_banner_image_item,null);
            holder=new BannerViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (BannerViewHolder) convertView.getTag();
        }

        // items is the adapter's own list, so position must lie within its bounds.
        CompanyDetailResponse.RecommendPicBean bean=items.get(position);
        holder.bind(context,bean);

        //对每一条数据设置点击响应事件
        convertView.setOnClickListener(new BannerClickListener(this));

        return convertView;
    }


}
