package com.yj.ecard.ui.views.viewflow;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.BannerAndHeadlinesResponse;
import com.yj.ecard.ui.views.custom.ResizableImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the home-tab banners into a looping, auto-scrolling ViewFlow; a tap on a banner opens its
 * webUrl in the in-app browser. The ViewPager argument is unused.
 */
public class BannerHost {
    private Context context;
    private View parent;
    private int flowResId;
    private int indicatorResId;
    private ViewFlow viewFlow;
    private HeadlineBannerAdapter adapter;

    /**
     * The context starts the browser without FLAG_ACTIVITY_NEW_TASK, so it must be an Activity.
     */
    public BannerHost(Context context, View parent, int flowResId, int indicatorResId, ViewPager pager) {
        this.context = context;
        this.parent = parent;
        this.flowResId = flowResId;
        this.indicatorResId = indicatorResId;
    }

    /**
     * Shows the banners; a null or empty list shows one placeholder page.
     */
    public ViewFlow setData(List<BannerAndHeadlinesResponse.BannerBean> banners) {
        // Replaced so the adapter always has a list to read.
        if (banners == null) {
            banners = new ArrayList<BannerAndHeadlinesResponse.BannerBean>();
        }
        viewFlow = (ViewFlow) parent.findViewById(flowResId);
        adapter = new HeadlineBannerAdapter(context, banners);
        viewFlow.setAdapter(adapter);
        // The side buffer is the banner count, which is also the indicator's dot count.
        int bufferBanner = banners.size();
        // With no banners this is 0, as is the starting selection below.
        viewFlow.setmSideBuffer(bufferBanner);
        CircleFlowIndicator indic = (CircleFlowIndicator) parent.findViewById(indicatorResId);
        viewFlow.setFlowIndicator(indic);
        viewFlow.setTimeSpan(16000);
        // Starts on banner 0 far from both ends of the endless adapter.
        viewFlow.setSelection(bufferBanner * 1000);
        viewFlow.startAutoScroll();
        return viewFlow;
    }

    /**
     * Endless adapter over the banners; positions wrap with a modulo.
     */
    class HeadlineBannerAdapter extends BaseAdapter {
        private final List<BannerAndHeadlinesResponse.BannerBean> items;
        private final LayoutInflater mInflater;
        /** Read by BannerClickListener to start the browser. */
        final Context context;

        HeadlineBannerAdapter(Context context, List<BannerAndHeadlinesResponse.BannerBean> items) {
            mInflater = LayoutInflater.from(context);
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            // The huge count makes the flow endless; the real banner is chosen by modulo in
            // getView.
            return Integer.MAX_VALUE;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the banner.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View viewItem = convertView != null
                    ? convertView
                    : mInflater.inflate(R.layout.banner_item, null);
            if (items.isEmpty()) {
                // No banner to show and nothing to open; the modulo below needs a non-empty list.
                viewItem.setOnClickListener(null);
                return viewItem;
            }
            // For example, with 3 banners position 3001 shows banner 1.
            BannerAndHeadlinesResponse.BannerBean banner = items.get(position % items.size());
            viewItem.setTag(banner);
            com.yj.ecard.publics.util.ImageLoader.displayImage(context, com.yj.ecard.publics.util.ImageSource.NETWORK, banner.imageUrl,
                    R.drawable.icon_default_banner_560x480, R.drawable.icon_default_banner_560x480,
                    (ResizableImageView) viewItem);
            // A new listener on every bind, because a recycled view may have shown another banner.
            viewItem.setOnClickListener(new BannerClickListener(this, banner));
            return viewItem;
        }
    }
}
