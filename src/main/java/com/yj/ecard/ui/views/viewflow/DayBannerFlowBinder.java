/*
 * Turns a list of daily banners into an endless, auto-scrolling ViewFlow with a circle indicator.
 * The constructor stores the context, parent and two view ids; bind looks both views up inside the
 * parent, so it must run once the parent's layout is in place. The adapter claims
 * Integer.MAX_VALUE items and maps each position to a real banner by modulo. Each bound view gets
 * a listener that opens the banner's link in the in-app browser.
 */
package com.yj.ecard.ui.views.viewflow;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.DayBannerResponse;
import com.yj.ecard.ui.views.custom.ResizableImageView;

import java.util.ArrayList;
import java.util.List;

public class DayBannerFlowBinder {
    private Context context;
    private View parent;
    private int flowResId;
    private int indicatorResId;
    private ViewFlow viewFlow;
    private DayBannerAdapter adapter;

    public DayBannerFlowBinder(Context context, View parent, int flowResId, int indicatorResId, ViewPager pager) {
        this.context = context;
        this.parent = parent;
        this.flowResId = flowResId;
        this.indicatorResId = indicatorResId;
    }

    /**
     * Passing an empty list leaves the buffer and start selection at zero and yields only blank
     * pages; a null list throws at size().
     */
    public ViewFlow bind(List<DayBannerResponse.DayBannerInfo> banners) {
        viewFlow = (ViewFlow) parent.findViewById(flowResId);
        adapter = new DayBannerAdapter(context, banners);
        viewFlow.setAdapter(adapter);
        int bufferBanner = banners.size();
        viewFlow.setmSideBuffer(bufferBanner);
        CircleFlowIndicator indic = (CircleFlowIndicator) parent.findViewById(indicatorResId);
        viewFlow.setFlowIndicator(indic);
        viewFlow.setTimeSpan(16000);
        // size * 1000 is always a multiple of size, so the first page shown is the first banner; 4
        // banners start at position 4000, and 4000 % 4 = 0.
        viewFlow.setSelection(bufferBanner * 1000);
        viewFlow.startAutoScroll();
        return viewFlow;
    }

    class DayBannerAdapter extends BaseAdapter {
        private List<DayBannerResponse.DayBannerInfo> items = new ArrayList<DayBannerResponse.DayBannerInfo>();
        private LayoutInflater mInflater;
        /**
         * Left package-visible so the click listener can start activities from it.
         */
        Context context;

        public DayBannerAdapter(Context context, List<DayBannerResponse.DayBannerInfo> items) {
            mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            // Reports an effectively endless list; real items repeat through the modulo in
            // getView.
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
            // No data: returns a new unbound view each time, so nothing is tagged and taps do
            // nothing.
            if(items.isEmpty()){
                viewItem = mInflater.inflate(R.layout.banner_item, null);
                return viewItem;
            }
            if (convertView == null) {
                viewItem = mInflater.inflate(R.layout.banner_item, null);
            } else {
                viewItem = convertView;
            }
            // With 4 banners, position 4006 gives 4006 % 4 = 2, the third banner.
            DayBannerResponse.DayBannerInfo banner = items.get(position % items.size());
            viewItem.setTag(banner);
            com.yj.ecard.publics.util.ImageLoader.displayImage(context, com.yj.ecard.publics.util.ImageSource.NETWORK, banner.imgUrl,
                    R.drawable.icon_default_banner_560x280, R.drawable.icon_default_banner_560x280,
                    (ResizableImageView) viewItem);
            // The listener holds the banner itself, so a tap opens the link of the banner bound at
            // that moment.
            viewItem.setOnClickListener(new DayBannerClickListener(this, banner));

            return viewItem;
        }
    }
}
