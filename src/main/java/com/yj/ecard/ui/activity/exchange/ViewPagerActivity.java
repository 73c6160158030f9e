/*
 * Shows a full-screen pager of product pictures passed in the intent as "picList", opening at
 * "picIndex". One dot per picture is added to a row and restyled on each page change. Each page
 * loads its image from the network, and tapping an image closes the screen. Image views are
 * recycled when pages are removed and again on destroy.
 */
package com.yj.ecard.ui.activity.exchange;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yj.ecard.R;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;
import com.yj.ecard.publics.model.ExchangePicBean;

import java.util.ArrayList;

/***
 * 商品大图展示ViewPager
 * 
 */
public class ViewPagerActivity extends Activity {

    private ViewPagerAdapter adapter;
    private ViewPager viewPager;
    private ImageView indicator;
    /**
     * One dot per picture, indexed like the pages.
     */
    private ImageView[] indicators;
    /**
     * Starting page from the intent, 0 by default; applied after the adapter and listener are
     * attached.
     */
    private int currentIndex = 0;
    /**
     * The picture count sets both the page count and the dot count, so the "picList" extra must be
     * present.
     */
    private ArrayList<ExchangePicBean> pictures;

    private Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_viewpager);
        initViews();

    }

    private void initViews() {
        currentIndex = getIntent().getIntExtra("picIndex", 0);
        pictures = getIntent().getParcelableArrayListExtra("picList");
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        ViewGroup pointsGroup = (ViewGroup) findViewById(R.id.viewGroup);

        indicators = new ImageView[pictures.size()];
        for (int i = 0; i < pictures.size(); i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The layoutParams passed to addView replace the 15x15 params set on the view. Each
            // dot is therefore wrap-content with a 15-pixel left margin.
            layoutParams.setMargins(15, 0, 0, 0);
            indicator = new ImageView(this);
            indicator.setLayoutParams(new ViewGroup.LayoutParams(15, 15));

            indicators[i] = indicator;
            // The first dot gets the unfocused drawable and the rest the focused one, the same
            // styling onPageSelected gives when page 0 is selected, whatever picIndex is.
            if (i == 0) {
                indicators[i].setBackgroundResource(R.drawable.ic_page_indicator_unfocused);
            } else {
                indicators[i].setBackgroundResource(R.drawable.ic_page_indicator_focused);
            }

            pointsGroup.addView(indicators[i], layoutParams);
        }

        adapter = new ViewPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new PageChangeListener());

        viewPager.setCurrentItem(currentIndex);
    }

    private final class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < indicators.length; i++) {
                // The selected dot gets the unfocused drawable and every other dot the focused
                // one. With 3 pictures and position 1, dots 0 and 2 get focused and dot 1
                // unfocused.
                indicators[position].setBackgroundResource(R.drawable.ic_page_indicator_unfocused);
                if (position != i) {
                    indicators[i].setBackgroundResource(R.drawable.ic_page_indicator_focused);
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        try {
            // Only pages still attached to the pager are visited; those already removed were
            // recycled in destroyItem.
            for (int i = 0, count = viewPager.getChildCount(); i < count; i++) {
                ImageView view = (ImageView) viewPager.getChildAt(i).findViewById(R.id.imageview);
                ImageLoader.recycle(view, this);
                DialogUtil.recycleImage(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    class ViewPagerAdapter extends PagerAdapter {

        private ViewPagerAdapter() {
        }

        @Override
        public int getCount() {
            return pictures.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            View pageView = getLayoutInflater().inflate(R.layout.viewpager_product_picture, null);

            ImageView imageView = (ImageView) pageView.findViewById(R.id.imageview);

            String url = pictures.get(position).getPicUrl();

            // The URL is taken by page position, and banner_detail_default serves both while
            // loading and on failure.
            ImageLoader.displayImage(context, ImageSource.NETWORK, url, R.drawable.banner_detail_default,
                    R.drawable.banner_detail_default, imageView);

            ((ViewPager) container).addView(pageView, 0);

            // Tapping the image closes the activity through ViewPagerClickListener.
            imageView.setOnClickListener(new ViewPagerClickListener(this));

            return pageView;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            // Recycling failures are caught, so the page is still removed from the pager.
            try {
                ImageView view = (ImageView) ((View) object).findViewById(R.id.imageview);
                DialogUtil.recycleImage(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages match by identity because instantiateItem returns the page view itself as the
            // key.
            return view == object;
        }

        /**
         * Lets ViewPagerClickListener reach the outer activity.
         */
        ViewPagerActivity getActivity() {
            return ViewPagerActivity.this;
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // Returning null means no adapter state is saved.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }

}
