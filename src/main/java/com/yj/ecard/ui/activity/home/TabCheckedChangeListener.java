/*
 * Switches HomeActivity's content when a bottom tab is checked. Each of the five tabs creates its
 * fragment on first selection with newInstance(null), stores it in the activity's field, and
 * passes it to switchFragment. Later selections reuse that same instance.
 */
package com.yj.ecard.ui.activity.home;

import android.widget.RadioGroup;

import com.yj.ecard.R;
import com.yj.ecard.ui.activity.exchange.ExchangeFragment;

// 主页面Tab切换
class TabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final HomeActivity activity;

    TabCheckedChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A checked id that matches none of the five tabs leaves the current fragment in place.
        switch (checkedId) {
            case R.id.rb_home: // 点击首页
                // 首页
                if (activity.homeFragment == null) {
                    // The null check keeps one instance per tab. If the activity's field is
                    // cleared, the next tap builds a new fragment.
                    activity.homeFragment = Home1Fragment.newInstance(null);
                }
                // switchFragment runs on every check, including right after the fragment was
                // created.
                activity.switchFragment(activity.homeFragment);
                break;
            case R.id.rb_category: // 点击分类
                // 分类
                if (activity.categoryFragment == null) {
                    activity.categoryFragment = CategoryFragment.newInstance(null);
                }
                activity.switchFragment(activity.categoryFragment);
                break;
            case R.id.rb_cart: // 点击购物车
                // 购物车
                if (activity.cartFragment == null) {
                    activity.cartFragment = CartFragment.newInstance(null);
                }
                activity.switchFragment(activity.cartFragment);
                break;
            case R.id.rb_exchange: // 点击换购
                // 换购
                if (activity.exchangeFragment == null) {
                    activity.exchangeFragment = ExchangeFragment.newInstance(null);
                }
                activity.switchFragment(activity.exchangeFragment);
                break;
            case R.id.rb_mine: // 点击我的
                // 我的
                if (activity.mineFragment == null) {
                    activity.mineFragment = MineFragment.newInstance(null);
                }
                activity.switchFragment(activity.mineFragment);
                break;
        }
    }
}
