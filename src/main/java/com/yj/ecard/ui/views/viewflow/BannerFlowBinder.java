/*
 * Turns a list of banners into an endless, auto-scrolling ViewFlow with a circle indicator. The
 * constructor only stores the context, the parent view and two view ids. bind later looks up the
 * ViewFlow and the indicator inside that parent, installs the adapter and starts auto-scroll, so
 * it must run after the parent holds both views. The adapter reports an effectively infinite count
 * and folds every position back onto the list with a modulo, which is what makes the carousel wrap
 * around. Taps on these banners do nothing.
 */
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

public class BannerFlowBinder {
    private Context context;
    private View parent;
    private int flowResId;
    private int indicatorResId;
    private ViewFlow viewFlow;
    private BannerAdapter adapter;

    public BannerFlowBinder(Context context, View parent, int flowResId, int indicatorResId, ViewPager pager) {
        this.context = context;
        this.parent = parent;
        this.flowResId = flowResId;
        this.indicatorResId = indicatorResId;
    }

    /**
     * A null list fails at size(). An empty list gives a side buffer and starting selection of
     * zero, and every page the flow asks for comes back as a blank banner_item view.
     */
    public ViewFlow bind(List<BannerAndHeadlinesResponse.BannerBean> banners) {
        viewFlow = (ViewFlow) parent.findViewById(flowResId);
        adapter = new BannerAdapter(context, banners);
        viewFlow.setAdapter(adapter);
        int bufferBanner = banners.size();
        viewFlow.setmSideBuffer(bufferBanner);
        CircleFlowIndicator indic = (CircleFlowIndicator) parent.findViewById(indicatorResId);
        viewFlow.setFlowIndicator(indic);
        viewFlow.setTimeSpan(16000);
        // Starting at size * 1000 leaves many positions before the first page, and because size *
        // 1000 % size is 0 the opening page is always the first banner; with 3 banners the
        // selection is 3000, and 3000 % 3 = 0.
        viewFlow.setSelection(bufferBanner * 1000);
        viewFlow.startAutoScroll();
        return viewFlow;
    }

    /**
     * Forces the parent to full width and the given height by editing its current layout params,
     * so the parent must already have layout params.
     */
    private void setHeight(int height) {
        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = height;
        parent.setLayoutParams(layoutParams);
    }

    class BannerAdapter extends BaseAdapter {
        private List<BannerAndHeadlinesResponse.BannerBean> items = new ArrayList<BannerAndHeadlinesResponse.BannerBean>();
        private LayoutInflater mInflater;
        private Context context;

        public BannerAdapter(Context context, List<BannerAndHeadlinesResponse.BannerBean> items) {
            mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            // The huge count makes the list look endless; getView maps each position onto the real
            // items.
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
            if(items.isEmpty()){
                // With no items there is nothing to bind, so a new blank view is returned each
                // call, with no tag and no click handler.
                viewItem = mInflater.inflate(R.layout.banner_item, null);
                return viewItem;
            }
            if (convertView == null) {
                viewItem = mInflater.inflate(R.layout.banner_item, null);
            } else {
                viewItem = convertView;
            }
            // The modulo picks the banner for any position; with 3 banners, position 3004 gives
            // 3004 % 3 = 1, the second banner.
            BannerAndHeadlinesResponse.BannerBean banner = items.get(position % items.size());
            viewItem.setTag(banner);
            // The view is cast to ResizableImageView, so the root of banner_item must be that
            // type; the default banner drawable shows while loading and on failure.
            com.yj.ecard.publics.util.ImageLoader.displayImage(context, com.yj.ecard.publics.util.ImageSource.NETWORK, banner.imageUrl,
                    R.drawable.icon_default_banner_560x480, R.drawable.icon_default_banner_560x480,
                    (ResizableImageView) viewItem);
            viewItem.setOnClickListener(new BannerNoopClickListener());

            return viewItem;
        }
    }
}
