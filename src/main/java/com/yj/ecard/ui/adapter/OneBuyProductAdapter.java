/*
 * Binds each product of the one-buy grid from BaseListAdapter's items: the picture, the name, and
 * the draw progress as both a progress bar and a percentage label. Each cell gets a fresh click
 * listener that opens OneBuyDetailActivity for that product.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.OneBuyProductListResponse;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;
import com.yj.ecard.ui.activity.onebuy.OneBuyDetailActivity;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

/**
 * The one-buy product grid: picture, name and draw progress; a tap opens the item's detail.
 */
public class OneBuyProductAdapter extends BaseListAdapter<OneBuyProductListResponse.OneBuyProductListModel> {

    public OneBuyProductAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Grid cells are recycled; every field and the click listener are rewritten on each bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gridview_onebuy_product_item, null);
        }
        // final so the click listener below captures this cell's product and not a later one.
        final OneBuyProductListResponse.OneBuyProductListModel bean = items.get(position);
        // The same default image serves as both the placeholder and the image shown when loading
        // fails.
        ImageLoader.displayImage(context, ImageSource.NETWORK, bean.imgUrl, R.drawable.icon_default_background_150x150,
                R.drawable.icon_default_background_150x150, (ImageView) convertView.findViewById(R.id.iv_logo));
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.productName);
        ((ProgressBar) convertView.findViewById(R.id.progressbar)).setProgress(bean.progress);
        ((TextView) convertView.findViewById(R.id.tv_progress)).setText("开奖进度" + bean.progress + "%");
        // Passes both the id and the image URL, so the detail screen receives the picture already
        // shown here together with the product id.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OneBuyDetailActivity.class);
                // The id goes under the "id" extra and the image URL under "imgUrl".
                intent.putExtra("id", bean.id);
                intent.putExtra("imgUrl", bean.imgUrl);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
