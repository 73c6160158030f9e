/*
 * Fills the ViewFlow in the parent view with a one-buy item's pictures, advancing every ten
 * seconds, and links the CircleFlowIndicator found there. bind() sets an adapter whose positions
 * wrap onto the picture list and sets the side buffer, which is the indicator's dot count, to the
 * list size. It then selects a far position and starts the timer, and stopAutoScroll() cancels
 * that timer on the flow bind() stored.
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
import com.yj.ecard.publics.http.model.OneBuyDetailResponse;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;

import java.util.List;

/**
 * Binds a one-buy item's pictures into a looping, auto-scrolling ViewFlow. The ViewPager argument
 * is unused.
 */
public class OneBuyPicFlowBinder {
    private final Context context;
    private final View parent;
    private final int flowResId;
    private final int indicatorResId;
    private ViewFlow viewFlow;

    public OneBuyPicFlowBinder(Context context, View parent, int flowResId, int indicatorResId, ViewPager pager) {
        this.context = context;
        this.parent = parent;
        this.flowResId = flowResId;
        this.indicatorResId = indicatorResId;
    }

    public ViewFlow bind(final List<OneBuyDetailResponse.PicModel> pics) {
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
                // Skipping the load for an empty list avoids a modulo by zero, and the page keeps
                // whatever the inflated or recycled view shows.
                if (!pics.isEmpty()) {
                    ImageLoader.displayImage(context, ImageSource.NETWORK, pics.get(position % pics.size()).imgUrl,
                            R.drawable.icon_default_banner_560x480, R.drawable.icon_default_banner_560x480, view);
                }
                return view;
            }
        });
        // Set before setSelection, where a new side buffer takes effect; with no pictures it is 0
        // and the indicator draws no dots.
        viewFlow.setmSideBuffer(pics.size());
        viewFlow.setFlowIndicator((CircleFlowIndicator) parent.findViewById(indicatorResId));
        viewFlow.setTimeSpan(10000);
        // A multiple of the list size, so the first picture shows with room to swipe back: 4
        // pictures give 4000, and 4000 % 4 = 0.
        viewFlow.setSelection(pics.size() * 1000);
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
