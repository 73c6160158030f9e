/*
 * Main container activity. It shows a startup dialog, sets up the bottom tab group, registers with
 * the offers SDK for points notifications, and starts the startup loads. Tab changes go to a
 * TabCheckedChangeListener given this activity, which can use switchFragment to hide the visible
 * fragment and show or add the chosen one in fsh_content_fl. The points listeners registered in
 * setupAds are unregistered in onDestroy. Back exits only on a second press within two seconds. A
 * settle result with the "isFirstSettings" flag is forwarded to the cart fragment.
 */
package com.yj.ecard.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.ad.AdManager2;
import com.yj.ecard.business.common.CommonManager;
import com.yj.ecard.business.phone.PhoneManager;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.util.ToastUtils;

import net.youmi.android.AdManager;
import net.youmi.android.offers.EarnPointsOrderList;
import net.youmi.android.offers.OffersManager;
import net.youmi.android.offers.PointsChangeNotify;
import net.youmi.android.offers.PointsEarnNotify;
import net.youmi.android.offers.PointsManager;

public class HomeActivity extends FragmentActivity implements
        PointsChangeNotify,
        PointsEarnNotify {
    /**
     * No method in this class assigns these fields. onActivityResult checks cartFragment for null
     * before using it.
     */
    Fragment
            homeFragment,
            categoryFragment,
            cartFragment,
            exchangeFragment,
            mineFragment;
    /**
     * The fragment now shown; switchFragment hides it on the next switch and then replaces it with
     * the target.
     */
    private Fragment currentFragment;
    /**
     * Because this starts at 0, the first back press is always more than two seconds "after" it,
     * so the first press only shows the toast.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        DialogUtil.showStartupDialog(this);
        setupTabs();
        setupAds();
        loadStartupData();
    }

    /**
     * 配置tab区域
     */
    private void setupTabs() {
        RadioGroup tabGroup = (RadioGroup) findViewById(R.id.mf_tab_rg);
        tabGroup.setOnCheckedChangeListener(new TabCheckedChangeListener(this));
        // Clicking the first child checks it and fires the checked-change listener, so the first
        // tab is selected at start.
        tabGroup.getChildAt(0).performClick();
    }


    /**
     * Three cases: nothing shown yet and target not added means the target is added. A target
     * already added is shown and the current fragment is hidden; picking the current tab again
     * hides and re-shows the same fragment. Otherwise the current fragment is hidden and the
     * target is added. commitAllowingStateLoss lets a commit proceed after state is saved, but
     * that change can be lost on restore.
     */
    final void switchFragment(Fragment target) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment == null
                && !target.isAdded()) {
            transaction
                    .add(R.id.fsh_content_fl, target, target.getClass().toString())
                    .commitAllowingStateLoss();
        } else if (target.isAdded()) {
            transaction
                    .hide(currentFragment)
                    .show(target)
                    .commitAllowingStateLoss();
        } else {
            transaction
                    .hide(currentFragment)
                    .add(R.id.fsh_content_fl, target, target.getClass().toString())
                    .commitAllowingStateLoss();
        }
        currentFragment = target;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null == data)
            return;
        switch (requestCode) {
            case CartFragment.REQUEST_SETTLE:
                // A missing extra counts as true, which leads to submitOrderStatement.
                boolean isFirstSettings = data.getBooleanExtra("isFirstSettings", true);
                if (isFirstSettings) {
                    if (cartFragment != null)
                        ((CartFragment) cartFragment).submitOrderStatement();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These calls undo the two registrations made in setupAds.
        PointsManager.getInstance(this).unRegisterNotify(this);
        PointsManager.getInstance(this).unRegisterPointsEarnNotify(this);
        OffersManager.getInstance(this).onAppExit();
    }

    private void setupAds() {
        // The ad SDK is initialised before offers launch and before the points notify
        // registrations that follow.
        AdManager.getInstance(this).init("YOUR_APP_ID", "YOUR_APP_SECRET");
        AdManager.getInstance(this).setUserDataCollect(true);
        OffersManager.getInstance(this).onAppLaunch();
        PointsManager.getInstance(this).registerNotify(this);
        PointsManager.getInstance(this).registerPointsEarnNotify(this);
    }

    /**
     * The points balance and earn notifications are received but ignored.
     */
    @Override
    public void onPointBalanceChange(int pointBalance) {

    }

    @Override
    public void onPointEarn(Context context, EarnPointsOrderList orderList) {

    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // For example, presses at t and t+1500 ms finish the activity, while a second press at
        // t+2500 ms shows the toast again and resets the timestamp.
        if ((currentTime - lastBackPressTime) > 2 * 1000L) {
            ToastUtils.showToast(this, "再按一次退出应用", Toast.LENGTH_SHORT);
            lastBackPressTime = currentTime;
        } else {
            this.finish();
            // System.gc only requests a collection; the runtime may ignore it.
            System.gc();
        }
    }

    private void loadStartupData() {
        CommonManager.getInstance().getShareContentData(this);
        CommonManager.getInstance().checkNewVersion(this, true);
        CommonManager.getInstance().getWelcomeData(this);
        AdManager2.getInstance(this).loadAds();
        PhoneManager.getInstance().getTelAdListData(getApplicationContext());
        startScreenLockService();
    }

    private void startScreenLockService() {
        // Setting the package makes this action intent specific to this app. Since Android 5.0,
        // startService rejects implicit service intents.
        startService(new Intent("com.yj.ecard.service.IScreenLockService").setPackage(getPackageName()));
    }
}
