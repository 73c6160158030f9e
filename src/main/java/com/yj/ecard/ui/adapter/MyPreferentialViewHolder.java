/*
 * Fills a preferential row with title, content, time, state and a network picture, coloring the
 * state text by comparing it with one fixed string.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.MyPreferentialBean;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;
import com.yj.ecard.publics.util.ResourceUtils;

public class MyPreferentialViewHolder {

    public TextView titleView;
    public TextView contentView;
    public TextView timeView;
    public TextView stateView;
    public TextView deleteButton;
    
    private ImageView logoView;
    
    /**
     * False when the constructor got a null view; bind then does nothing.
     */
    private boolean initialized;

    public MyPreferentialViewHolder(View view) {
        if (view != null) {
            titleView = (TextView) view.findViewById(R.id.tv_title);
            contentView = (TextView) view.findViewById(R.id.tv_content);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            stateView = (TextView) view.findViewById(R.id.tv_state);
            deleteButton = (TextView) view.findViewById(R.id.btn_delete);
            logoView = (ImageView) view.findViewById(R.id.iv_logo);
            initialized = true;
        }
    }

    public void bind(Context context, MyPreferentialBean bean) {
        if (initialized) {
        	titleView.setText(bean.title);
            contentView.setText(bean.content);
            timeView.setText(bean.addTime);
            stateView.setText(bean.state);
            // Calling equals on the literal keeps a null state from throwing; only an exact match
            // turns the text green, and any other value, null included, turns it red.
            if("已审核".equals(bean.state)){
            	stateView.setTextColor(ResourceUtils.getColor(context, R.color.green));
            } else {
            	// Setting a color in both branches stops a recycled row from keeping the previous
            	// record's color.
            	stateView.setTextColor(ResourceUtils.getColor(context, R.color.red));
            }
            // bean.pic is loaded from the network with banner_detail_default passed in both
            // placeholder slots.
            ImageLoader.displayImage(context, ImageSource.NETWORK, bean.pic,
                    R.drawable.banner_detail_default, R.drawable.banner_detail_default, logoView);
        }
    }
}
