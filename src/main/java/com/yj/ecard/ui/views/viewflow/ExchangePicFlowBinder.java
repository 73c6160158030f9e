/*
 * Binds exchange pictures into an endless, auto-scrolling ViewFlow with a circle indicator. The
 * constructor stores the parent and the two view ids, and bind looks them up inside the parent, so
 * it must run after that layout exists. The adapter is an inner class that reads the binder's
 * context for its inflater and for the click listener. The adapter reports Integer.MAX_VALUE items
 * and maps positions to pictures by modulo. A tap opens a picture pager on the full list.
 */
package com.yj.ecard.ui.views.viewflow;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.ExchangePicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds exchange pictures into a looping, auto-scrolling ViewFlow that advances every 10 seconds.
 */
public class ExchangePicFlowBinder {
    private View parent;
    private int flowResId;
    private int indicatorResId;
    /**
     * Package-visible because the adapter and its click listener read it through the binder.
     */
    Context context;
    private ViewFlow viewFlow;
    private ExchangePicAdapter adapter;

    public ExchangePicFlowBinder(Context context, View parent, int flowResId, int indicatorResId, ViewPager pager) {
        this.context = context;
        this.parent = parent;
        this.flowResId = flowResId;
        this.indicatorResId = indicatorResId;
    }

    /**
     * An empty list means zero buffer, start selection zero and only blank pages; a null list
     * throws at size().
     */
    public ViewFlow bind(List<ExchangePicBean> info) {
        viewFlow = (ViewFlow) parent.findViewById(flowResId);
        adapter = new ExchangePicAdapter(info);
        viewFlow.setAdapter(adapter);
        int bufferBanner = info.size();
        viewFlow.setmSideBuffer(bufferBanner);
        CircleFlowIndicator indic = (CircleFlowIndicator) parent.findViewById(indicatorResId);
        viewFlow.setFlowIndicator(indic);
        viewFlow.setTimeSpan(10000);
        // A start of size * 1000 divides evenly by size, so the first picture shows first; 5
        // pictures start at 5000, and 5000 % 5 = 0.
        viewFlow.setSelection(bufferBanner * 1000);
        viewFlow.startAutoScroll();
        return viewFlow;
    }

    class ExchangePicAdapter extends BaseAdapter {
        // Lets the click listener reach the binder's context
        final ExchangePicFlowBinder binder = ExchangePicFlowBinder.this;
        List<ExchangePicBean> items = new ArrayList<ExchangePicBean>();
        /**
         * Built from the binder's context when the adapter is created, so that context must
         * already be set, which the constructor does before bind.
         */
        private LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        public ExchangePicAdapter(List<ExchangePicBean> info) {
            this.items = info;
        }

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View viewItem;
            // Empty list: a new blank view is returned each time, with no image and no click
            // handler.
            if(items.isEmpty()){
                viewItem = mInflater.inflate(R.layout.banner_item, null);
                return viewItem;
            }
            if (convertView == null) {
                viewItem = mInflater.inflate(R.layout.banner_item, null);
            } else {
                viewItem = convertView;
            }
            // With 3 pictures, position 3002 gives 3002 % 3 = 2, the last picture.
            ExchangePicBean banner = items.get(position % items.size());
            viewItem.setTag(banner);
            com.yj.ecard.publics.util.ImageLoader.displayImage(context, com.yj.ecard.publics.util.ImageSource.NETWORK, banner.picUrl,
                    R.drawable.icon_default_banner_560x480, R.drawable.icon_default_banner_560x480,
                    (ImageView) viewItem);
            // The listener gets the raw position rather than the bean, and only folds it onto the
            // list when tapped.
            viewItem.setOnClickListener(new ExchangePicClickListener(this, position));

            return viewItem;
        }
    }
}
