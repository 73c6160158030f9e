/*
 * Routes a tap on a home option item to its feature, choosing by the option's title string
 * resource, not by its position. Four options open an activity through the fragment. One posts
 * daily attendance through HomeTabManager, one opens the offers wall under the current user name,
 * and two only show a toast asking the user to visit later.
 */
package com.yj.ecard.ui.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.business.main.HomeTabManager;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.model.HomeOptionBean;
import com.yj.ecard.publics.util.ToastUtils;
import com.yj.ecard.ui.activity.exchange.ExchangeActivity;
import com.yj.ecard.ui.activity.mine.publish.fm.PublishListActivity;
import com.yj.ecard.ui.activity.shop.ShopListActivity;

import java.util.List;

import net.youmi.android.offers.OffersManager;

// 主页选项点击响应
class HomeOptionClickListener implements AdapterView.OnItemClickListener {
    final Home1Fragment.HomeTabCallback owner;
    private final List options;

    HomeOptionClickListener(Home1Fragment.HomeTabCallback callback, List options) {
        this.owner = callback;
        this.options = options;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list must hold HomeOptionBean elements in row order. An option whose titleResId
        // matches no case does nothing when tapped.
        final HomeOptionBean option = (HomeOptionBean) options.get(position);
        Intent intent;
        // Because the switch is on the title resource, reordering the options keeps each tap
        // routed correctly, as long as every option keeps its title string.
        switch (option.titleResId) {
            case R.string.home_option_1:
                intent = new Intent(owner.fragment.activity, PublishListActivity.class);
                owner.fragment.startActivity(intent);
                break;
            case R.string.home_option_2:
                // No intent is created here. HomeTabManager posts the attendance with the hosting
                // activity as its context.
                HomeTabManager.getInstance().postDailyAttendanceData(owner.fragment.activity);
                break;
            case R.string.home_option_3:
                intent = new Intent(owner.fragment.activity, ExchangeActivity.class);
                owner.fragment.startActivity(intent);
                break;
            case R.string.home_option_4:
                intent = new Intent(owner.fragment.activity, ShopListActivity.class);
                owner.fragment.startActivity(intent);
                break;
            case R.string.home_option_5:
                String userName = UserManager.getInstance().getUserName(owner.fragment.activity);
                // The custom user id is set to the stored user name before the wall is shown. This
                // means the wall is opened under the current user.
                OffersManager.getInstance(owner.fragment.activity).setCustomUserId(userName);
                // 开启服务器回调
                OffersManager.setUsingServerCallBack(true);
                // 显示积分墙
                OffersManager.getInstance(owner.fragment.activity).showOffersWall();
                break;
            // Options 6 and 7 take the same path and only show a long toast.
            case R.string.home_option_6:
                ToastUtils.showToast(owner.fragment.activity, "请稍后访问.", Toast.LENGTH_LONG);
                break;
            case R.string.home_option_7:
                ToastUtils.showToast(owner.fragment.activity, "请稍后访问.", Toast.LENGTH_LONG);
                break;
            case R.string.home_option_8:
                intent = new Intent(owner.fragment.activity, ApplyActivity.class);
                owner.fragment.startActivity(intent);
                break;
        }
    }
}
