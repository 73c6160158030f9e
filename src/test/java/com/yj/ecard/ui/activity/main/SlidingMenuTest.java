/*
 * Exercises the sliding-menu MainActivity and the screens it opens, against a stub API server
 * started fresh for each test. openMain logs in, stores area 1 and its city name, clears earlier
 * toasts and starts MainActivity by its intent. Tests switch tabs through tab(), which clicks a
 * radio button and runs the main looper so the fragment change is applied. They then reach buttons
 * through the current tab's view. assertOpens, listOf and textsOf check which screen a button
 * starts, wait for a list to reach a row count, and gather every text in a row.
 */
package com.yj.ecard.ui.activity.main;

import static com.yj.ecard.Robo.login;
import static com.yj.ecard.Robo.nextStarted;
import static com.yj.ecard.Robo.open;
import static com.yj.ecard.Robo.waitFor;
import static com.yj.ecard.Robo.waitForToast;
import static com.yj.ecard.ui.activity.home.HomeTabTest.pickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.yj.ecard.R;
import com.yj.ecard.business.common.CommonManager;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.model.SortBean;
import com.yj.ecard.ui.activity.exchange.ExchangeFragment;
import com.yj.ecard.ui.activity.exchange.ExchangeRecordActivity;
import com.yj.ecard.ui.activity.main.home.ExchangeGiftActivity;
import com.yj.ecard.ui.activity.main.home.HomeFragment;
import com.yj.ecard.ui.activity.main.home.preferential.PublishPreferentialActivity;
import com.yj.ecard.ui.activity.main.home.preferential.StrollPreferentialActivity;
import com.yj.ecard.ui.activity.main.home.valuespike.SeckillListActivity;
import com.yj.ecard.ui.activity.main.home.valuespike.SeckillRecordActivity;
import com.yj.ecard.ui.activity.main.home.wonderful.BombAdDetailActivity;
import com.yj.ecard.ui.activity.main.home.wonderful.VideoAdDetailActivity;
import com.yj.ecard.ui.activity.main.home.wonderful.WonderfulAdActivity;
import com.yj.ecard.ui.activity.main.me.CompleteDataActivity;
import com.yj.ecard.ui.activity.main.me.FriendsListActivity;
import com.yj.ecard.ui.activity.main.me.IncomeActivity;
import com.yj.ecard.ui.activity.main.me.MeFragment;
import com.yj.ecard.ui.activity.main.me.MyPreferentialActivity;
import com.yj.ecard.ui.activity.main.me.RankingListActivity;
import com.yj.ecard.ui.activity.main.me.WithdrawActivity;
import com.yj.ecard.ui.activity.main.me.WithdrawRecordActivity;
import com.yj.ecard.ui.activity.main.money.MoneyFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stub.ApiServer;

/** The sliding-menu version: MainActivity started by its intent, its tabs and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class SlidingMenuTest {

    private ApiServer api;
    /**
     * Application context shared by the intents and the CommonManager and UserManager calls.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startApi() throws Exception {
        api = com.yj.ecard.Robo.api();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void shellLoadsBothCategoryListsAndSwitchesItsFourTabs() throws Exception {
        final MainActivity main = openMain("13800000001", "123456");
        ContentFragment content = (ContentFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // ContentFragment keeps its tab fragments in fields, so the test reads them directly to
        // check which tab is showing.
        assertTrue(content.homeFragment instanceof HomeFragment && content.homeFragment.isVisible());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both category lists arrive asynchronously and stay null until the server
                // answers, so the test waits for both.
                return main.areaList != null && main.businessSortList != null;
            }
        });
        assertEquals("[南山区, 福田区, 罗湖区]", titles(main.areaList));
        assertEquals("[美食, 休闲娱乐, 丽人]", titles(main.businessSortList)); // the sorts of area 1

        // Home: the city button opens the city list and the drawer toggle works.
        View city = main.findViewById(R.id.tv_city);
        assertEquals("南山区", ((TextView) city).getText().toString());
        city.performClick();
        Intent pick = nextStarted(main);
        assertEquals(CityListActivity.class.getName(), pick.getComponent().getClassName());
        Activity cities = open(pick);
        for (String name : new String[]{"广东省", "深圳市", "福田区"}) {
            pickRow((ListView) cities.findViewById(R.id.lv_citylist), name);
        }
        // Runs the city list's pending work so its result intent is set before it is handed back.
        shadowOf(main.getMainLooper()).idle();
        // Hands the city screen's result to MainActivity as if it had returned, which stores the
        // chosen province and county.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        assertEquals(198, CommonManager.getInstance().getProvince(main)); // the home tab's regional requests send it
        assertEquals(2, CommonManager.getInstance().getCounty(main));
        // On the home tab the action bar's home button is consumed by the drawer toggle, so it
        // returns true.
        assertTrue(main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));

        // The crossed ids: rb_cart opens Me, rb_exchange Money (with the offer wall), rb_mine Exchange.
        tab(main, R.id.rb_cart);
        assertTrue(content.meFragment instanceof MeFragment && content.meFragment.isVisible());
        assertFalse(content.homeFragment.isVisible());
        assertEquals(View.GONE, city.getVisibility());
        city.performClick();
        // The hidden city button must start nothing when clicked.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // Leaving home locks the drawer shut, so it cannot be swiped open on other tabs.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.START));

        // Counts the offer-wall log lines so far; only the growth from this baseline is checked,
        // since earlier work may already have logged.
        int walls = ShadowLog.getLogsForTag("OffersManager").size();
        tab(main, R.id.rb_exchange);
        assertTrue(content.moneyFragment instanceof MoneyFragment && content.moneyFragment.isVisible());
        // Showing the Money tab opens the wall once, its button once more, and returning to the
        // tab a third time.
        assertEquals(walls + 1, ShadowLog.getLogsForTag("OffersManager").size());
        content.moneyFragment.getView().findViewById(R.id.btn_imageview).performClick();
        assertEquals(walls + 2, ShadowLog.getLogsForTag("OffersManager").size());
        tab(main, R.id.rb_home);
        tab(main, R.id.rb_exchange);
        assertEquals(walls + 3, ShadowLog.getLogsForTag("OffersManager").size());

        tab(main, R.id.rb_mine);
        assertTrue(content.exchangeFragment instanceof ExchangeFragment && content.exchangeFragment.isVisible());
        tab(main, R.id.rb_home);
        assertTrue(content.homeFragment.isVisible());
        // Back on home the city button shows again.
        assertEquals(View.VISIBLE, city.getVisibility());
    }

    @Test
    public void homeTabShowsBalanceBannerAndFlashSaleAndItsButtonsOpenTheirJobs() throws Exception {
        MainActivity main = openMain("13800000001", "123456");
        final View home = ((ContentFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_content))
                .homeFragment.getView();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.findViewById(R.id.ll_home_tab).getVisibility() == View.VISIBLE
                        && text(home, R.id.tv_title).length() > 0 && text(home, R.id.tv_amount).equals("12.50元");
            }
        });
        assertEquals(View.GONE, home.findViewById(R.id.l_loading_rl).getVisibility());
        assertEquals("智能手环", text(home, R.id.tv_title));
        assertEquals("￥59.00", text(home, R.id.tv_price));

        assertOpens(main, home, R.id.btn_exchange, ExchangeGiftActivity.class);
        assertOpens(main, home, R.id.btn_ad, WonderfulAdActivity.class);
        assertOpens(main, home, R.id.btn_value_spike, SeckillListActivity.class);
        assertOpens(main, home, R.id.btn_stroll_preferential, StrollPreferentialActivity.class);
        assertOpens(main, home, R.id.btn_publish_preferential, PublishPreferentialActivity.class);

        home.findViewById(R.id.btn_every_reg).performClick();
        // The second sign-in on the same day is refused by the server.
        waitForToast("签到成功，获得0.10元");
        home.findViewById(R.id.btn_every_reg).performClick();
        waitForToast("今天已经签到过了，明天再来吧");

        int walls = ShadowLog.getLogsForTag("OffersManager").size();
        home.findViewById(R.id.btn_every_task).performClick();
        // The daily task button opens the offer wall, seen as one more log line under its tag.
        assertEquals(walls + 1, ShadowLog.getLogsForTag("OffersManager").size());

        home.findViewById(R.id.btn_invite).performClick();
        // Invite sends a share chooser rather than a screen of the app.
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(main).getAction());
    }

    @Test
    public void meTabButtonsOpenTheirScreensAndWithdrawShowsTheAmount() throws Exception {
        MainActivity main = openMain("13800000001", "123456");
        View me = meTab(main);
        assertOpens(main, me, R.id.btn_income, IncomeActivity.class);
        assertOpens(main, me, R.id.btn_complete_data, CompleteDataActivity.class);
        assertOpens(main, me, R.id.btn_my_preferential, MyPreferentialActivity.class);
        assertOpens(main, me, R.id.btn_friend_income, FriendsListActivity.class);
        assertOpens(main, me, R.id.btn_exchange_record, ExchangeRecordActivity.class);
        assertOpens(main, me, R.id.btn_ranking_list, RankingListActivity.class);
        assertOpens(main, me, R.id.btn_seckill_record, SeckillRecordActivity.class);
        assertOpens(main, me, R.id.btn_withdraw_record, WithdrawRecordActivity.class);

        assertOpens(main, me, R.id.btn_account_withdraw, WithdrawActivity.class);
        // The formatted balance is stored when withdraw is tapped, so UserManager holds it once
        // the screen opens.
        assertEquals("可用余额:12.5元", UserManager.getInstance().getCanAmount(main));
    }

    @Test
    public void withdrawIsRefusedWithTheServersMessageBelowTheMinimum() throws Exception {
        // This second account's balance is under the withdrawal minimum, so the server's refusal
        // is shown and nothing starts.
        MainActivity main = openMain("13800000002", "654321");
        meTab(main).findViewById(R.id.btn_account_withdraw).performClick();
        waitForToast("余额满10元才能提现");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void friendsListShowsTheUsersHeaderAndTheFriendsInvited() throws Exception {
        login("13800000001", "123456");
        Activity friends = open(new Intent(app, FriendsListActivity.class));
        assertEquals("13800000001", ((TextView) friends.findViewById(R.id.tv_userName)).getText().toString());
        ListView list = listOf(friends, R.id.lv_friends, 1);
        View row = list.getAdapter().getView(0, null, list);
        // The friend's phone number is shown masked in the row.
        assertTrue(textsOf(row).contains("138****0002"));
    }

    @Test
    public void seckillRecordListsTheUsersFlashSaleOrdersNewestFirst() throws Exception {
        login("13800000001", "123456");
        Activity records = open(new Intent(app, SeckillRecordActivity.class));
        // Two orders, with the newer one in the first row.
        ListView list = listOf(records, R.id.lv_seckill_record, 2);
        assertTrue(textsOf(list.getAdapter().getView(0, null, list)).contains("保温饭盒"));
        assertTrue(textsOf(list.getAdapter().getView(1, null, list)).contains("智能手环"));
    }

    @Test
    public void wonderfulAdsOpenTheBombOrTheVideoDetail() throws Exception {
        login("13800000001", "123456");
        Activity ads = open(new Intent(app, WonderfulAdActivity.class));
        ListView list = listOf(ads, R.id.lv_wonderful_ad, 3);

        list.getAdapter().getView(0, null, list).performClick();
        Intent bomb = nextStarted(ads);
        assertEquals(BombAdDetailActivity.class.getName(), bomb.getComponent().getClassName());
        final Activity bombDetail = open(bomb);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bombDetail.findViewById(R.id.sv_content).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("新店开业 全场五折", text(bombDetail.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("电话：075588880021", text(bombDetail.getWindow().getDecorView(), R.id.tv_phone));

        list.getAdapter().getView(2, null, list).performClick();
        Intent video = nextStarted(ads);
        assertEquals(VideoAdDetailActivity.class.getName(), video.getComponent().getClassName());
        // The third ad is a video one, so it opens the video detail with its kind passed as
        // "sortId".
        assertEquals(3, video.getIntExtra("sortId", 0));
        final Activity videoDetail = open(video);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return videoDetail.findViewById(R.id.sv_content).getVisibility() == View.VISIBLE;
            }
        });
        VideoView player = (VideoView) videoDetail.findViewById(R.id.vv_video);
        // The player is pointed at the video address the server gave for this ad.
        assertEquals("http://203.0.113.10/upload/video/3.mp4", shadowOf(player).getVideoURIString());

        // An ad asked for under another kind is refused with the server's message.
        open(new Intent(app, BombAdDetailActivity.class).putExtra("id", 3).putExtra("sortId", 1));
        waitForToast("该广告已下线");
    }

    /** Logs in, stores area 1 (南山区) as the city list does, and starts MainActivity by its intent. */
    private MainActivity openMain(String user, String password) throws Exception {
        login(user, password);
        CommonManager.getInstance().setAreaId(app, 1);
        CommonManager.getInstance().setLocationCity(app, "南山区");
        // Clears the toasts recorded so far, such as any from logging in, so the toast checks see
        // only those shown after this.
        ShadowToast.reset();
        MainActivity main = (MainActivity) open(new Intent(app, MainActivity.class));
        // Runs the work MainActivity posted while starting, such as its first fragment commit,
        // before the test reads its views.
        shadowOf(main.getMainLooper()).idle();
        return main;
    }

    /**
     * Switches to the Me tab by its crossed id rb_cart and returns that fragment's view.
     */
    private static View meTab(MainActivity main) {
        tab(main, R.id.rb_cart);
        return ((ContentFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_content))
                .meFragment.getView();
    }

    private static void tab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Runs the main looper so the fragment change from the click is applied before the caller
        // checks it.
        shadowOf(main.getMainLooper()).idle();
    }

    private static void assertOpens(Activity main, View tab, int button, Class<?> screen) throws Exception {
        tab.findViewById(button).performClick();
        // Each call takes the next started intent, so consecutive checks each see the screen their
        // own click started.
        assertEquals(screen.getName(), nextStarted(main).getComponent().getClassName());
    }

    private static ListView listOf(Activity activity, int id, final int rows) throws Exception {
        // The id names a container whose inner list has android.R.id.list, so the lookup goes one
        // level down.
        final ListView list = (ListView) activity.findViewById(id).findViewById(android.R.id.list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter count includes header and footer views, so rows counts data rows
                // only; one header and one row gives 2.
                return list.getAdapter() != null && list.getAdapter().getCount() == rows + list.getHeaderViewsCount()
                        + list.getFooterViewsCount();
            }
        });
        return list;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<String> textsOf(View row) {
        List<String> texts = new ArrayList<>();
        collect(row, texts);
        return texts;
    }

    /**
     * Walks the view tree depth first; a TextView subclass such as a Button is taken as text and
     * its children are not visited.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Renders the category titles in list order, such as "[a, b]", for comparison as a single
     * string.
     */
    private static String titles(List<SortBean> sorts) {
        List<String> titles = new ArrayList<>();
        for (SortBean sort : sorts) {
            titles.add(sort.title);
        }
        return titles.toString();
    }
}
