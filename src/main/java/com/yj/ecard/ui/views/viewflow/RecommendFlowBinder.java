/*
 * Turns a company's recommended pictures into an endless, auto-scrolling ViewFlow with a circle
 * indicator. The constructor stores the context, the parent and the two view ids; bind finds both
 * views in that parent, installs the adapter and starts auto-scroll. The adapter claims
 * Integer.MAX_VALUE items and picks the real picture by modulo. Each bound view gets a listener
 * that opens the product detail screen for that picture's product.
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
import com.yj.ecard.publics.http.model.CompanyDetailResponse;

import java.util.ArrayList;
import java.util.List;

public class RecommendFlowBinder {
    private Context context;
    private View parent;
    private int flowResId;
    private int indicatorResId;
    private ViewFlow viewFlow;
    private RecommendPicAdapter adapter;

    public RecommendFlowBinder(Context context, View parent, int flowResId, int indicatorResId, ViewPager pager) {
        this.context = context;
        this.parent = parent;
        this.flowResId = flowResId;
        this.indicatorResId = indicatorResId;
    }

    /**
     * An empty list gives zero buffer and start selection and only blank pages; a null list throws
     * at size().
     */
    public ViewFlow bind(List<CompanyDetailResponse.RecommendPicBean> beans) {
        viewFlow = (ViewFlow) parent.findViewById(flowResId);
        adapter = new RecommendPicAdapter(context, beans);
        viewFlow.setAdapter(adapter);
        int bufferBanner = beans.size();
        viewFlow.setmSideBuffer(bufferBanner);
        CircleFlowIndicator indic = (CircleFlowIndicator) parent.findViewById(indicatorResId);
        viewFlow.setFlowIndicator(indic);
        viewFlow.setTimeSpan(16000);
        // Since size * 1000 divides evenly by size, the flow opens on the first picture; 2
        // pictures start at 2000, and 2000 % 2 = 0.
        viewFlow.setSelection(bufferBanner * 1000);
        viewFlow.startAutoScroll();
        return viewFlow;
    }

    class RecommendPicAdapter extends BaseAdapter {
        private List<CompanyDetailResponse.RecommendPicBean> items = new ArrayList<CompanyDetailResponse.RecommendPicBean>();
        private LayoutInflater mInflater;
        /**
         * Package-visible so the click listener can start the detail activity from it.
         */
        Context context;

        public RecommendPicAdapter(Context context, List<CompanyDetailResponse.RecommendPicBean> items) {
            mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            // Claims an endless list; getView repeats the real pictures through the modulo.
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
            // Nothing to bind: return a new plain view with no tag or click handler.
            if(items.isEmpty()){
                viewItem = mInflater.inflate(R.layout.banner_item, null);
                return viewItem;
            }
            if (convertView == null) {
                viewItem = mInflater.inflate(R.layout.banner_item, null);
            } else {
                viewItem = convertView;
            }
            // With 2 pictures, position 2001 gives 2001 % 2 = 1, the second picture.
            CompanyDetailResponse.RecommendPicBean banner = items.get(position % items.size());
            viewItem.setTag(banner);
            com.yj.ecard.publics.util.ImageLoader.displayImage(context, com.yj.ecard.publics.util.ImageSource.NETWORK, banner.picUrl,
                    R.drawable.icon_default_banner_560x280, R.drawable.icon_default_banner_560x280,
                    (ImageView) viewItem);
            // The listener keeps the bean, so the tap uses the product id and image URL bound at
            // that moment.
            viewItem.setOnClickListener(new RecommendPicClickListener(this, banner));

            return viewItem;
        }
    }
}
