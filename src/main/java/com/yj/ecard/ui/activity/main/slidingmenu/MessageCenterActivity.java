/*
 * Presents user and system messages as two swipeable tabs. The pager adapter builds a
 * UserMessageFragment for tab 0 and a SysMessageFragment for tab 1. A TabPageIndicator draws
 * titles from the same array, and the intent's index extra picks the starting tab.
 */
package com.yj.ecard.ui.activity.main.slidingmenu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.viewpagerindicator.TabPageIndicator;
import com.yj.ecard.R;
import com.yj.ecard.publics.util.ResourceUtils;
import com.yj.ecard.ui.activity.base.BaseActivity;

public class MessageCenterActivity extends BaseActivity {

    private TabPageIndicator tabIndicator;
    private ViewPager viewPager;
    private MessagePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_message_center);
        initPager();
    }

    private void initPager() {
        // Defaults to 0, the user-message tab, when the extra is absent; index 1 opens on system
        // messages.
        int index = getIntent().getIntExtra("index", 0);
        // Order matters: position 0 is user messages and position 1 system messages, matching
        // getItem's cases. The array's length also sets the page count.
        String[] titles = {ResourceUtils.getString(context, R.string.tab_user_message), ResourceUtils.getString(context, R.string.tab_sys_message)
        };

        pagerAdapter = new MessagePagerAdapter(getSupportFragmentManager(), titles);
        viewPager = (ViewPager) findViewById(R.id.vpi_content_pager);
        viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both alive once created.
        viewPager.setOffscreenPageLimit(2);
        // 监听页面选择
        viewPager.setOnPageChangeListener(new MessageCenterPageListener(this));

        tabIndicator = (TabPageIndicator) findViewById(R.id.vpi_indicator);
        // The pager must be bound to the indicator before setCurrentItem, which moves the pager to
        // index.
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setCurrentItem(index);
    }

    public class MessagePagerAdapter extends FragmentPagerAdapter {

        String[] titles;

        public MessagePagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int index) {
            // Stays null for any index other than 0 or 1; getCount keeps requests within that
            // range while titles holds two entries.
            Fragment fragment = null;
            switch (index) {
                case 0:
                    fragment = UserMessageFragment.newInstance(null);
                    break;
                case 1:
                    fragment = SysMessageFragment.newInstance(null);
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
