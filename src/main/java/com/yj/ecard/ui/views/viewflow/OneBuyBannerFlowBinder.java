/*
 * Fills the ViewFlow found in the parent view with the one-buy banners and links it to the
 * CircleFlowIndicator found there. bind() gives the flow an adapter that wraps every position onto
 * the banner list with a modulo. It then sets the side buffer, which is also the dot count, to the
 * list size, jumps far into the endless range and starts the 16-second timer. stopAutoScroll()
 * cancels that timer on the same flow, so it has nothing to stop until bind() has run.
 */
package com.yj.ecard.ui.views.viewflow;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.OneBuyBannerResponse;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;
import com.yj.ecard.ui.activity.main.home.HtmlBrowserActivity;

import java.util.List;

/**
 * Binds the one-buy banners into a looping, auto-scrolling ViewFlow; a tap on a banner with a
 * linkUrl opens it in the in-app browser. The ViewPager argument is unused.
 */
public class OneBuyBannerFlowBinder {
    private final Context context;
    private final View parent;
    private final int flowResId;
    private final int indicatorResId;
    /**
     * Kept from bind() so stopAutoScroll() can reach the flow; null until bind() runs.
     */
    private ViewFlow viewFlow;

    public OneBuyBannerFlowBinder(Context context, View parent, int flowResId, int indicatorResId, ViewPager pager) {
        this.context = context;
        this.parent = parent;
        this.flowResId = flowResId;
        this.indicatorResId = indicatorResId;
    }

    public ViewFlow bind(final List<OneBuyBannerResponse.OneBuyBannerModel> banners) {
        viewFlow = (ViewFlow) parent.findViewById(flowResId);
        viewFlow.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // Endless; positions wrap with a modulo.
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
            public View getView(int position, View convertView, ViewGroup group) {
                ImageView view = (ImageView) (convertView != null ? convertView
                        : LayoutInflater.from(context).inflate(R.layout.banner_item, null));
                // With no banners the modulo below would divide by zero, so the page stays a blank
                // inflated view.
                if (banners.isEmpty()) {
                    return view;
                }
                final OneBuyBannerResponse.OneBuyBannerModel banner = banners.get(position % banners.size());
                ImageLoader.displayImage(context, ImageSource.NETWORK, banner.imgUrl, R.drawable.icon_default_banner_560x280,
                        R.drawable.icon_default_banner_560x280, view);
                // Set on every bind, null included, because a recycled view may still carry the
                // listener of the banner it showed before.
                view.setOnClickListener(TextUtils.isEmpty(banner.linkUrl) ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, HtmlBrowserActivity.class);
                        // The binder holds the application context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("webUrl", banner.linkUrl);
                        context.startActivity(intent);
                    }
                });
                return view;
            }
        });
        // Must come before setSelection, because a new side buffer only takes effect there.
        viewFlow.setmSideBuffer(banners.size());
        viewFlow.setFlowIndicator((CircleFlowIndicator) parent.findViewById(indicatorResId));
        viewFlow.setTimeSpan(16000);
        // Starting a thousand laps in leaves room to swipe backward, and the position is a
        // multiple of the size, so the first banner shows: 3 banners give 3000, and 3000 % 3 = 0.
        viewFlow.setSelection(banners.size() * 1000);
        viewFlow.startAutoScroll();
        return viewFlow;
    }

    /** Stops the auto-scroll timer; called when the screen goes away. */
    public void stopAutoScroll() {
        if (viewFlow != null) {
            viewFlow.stopAutoScroll();
        }
    }
}
