/*
 * Drives the mine tab of the home screen and the screens it leads to through Robolectric. Those
 * screens are the balance centre, profile, settings, income, withdraw, ranking, collections and
 * history. Each test logs in one of two accounts, either directly or through mineTab, which builds
 * HomeActivity with the login intent, switches to the mine tab and waits for the user name.
 * Screens reached by a click are built from the intent that nextStarted captures, and results a
 * started screen would return are passed back with receiveResult. Pausing and resuming a
 * controller precedes each check that expects refreshed content. The static helpers at the end
 * find lists inside PullToRefreshListView and pager fragments, build rows, detect the empty text
 * and simulate a pull-up to load the next page.
 */
package com.yj.ecard.ui.activity.mine;

import static com.yj.ecard.Robo.click;
import static com.yj.ecard.Robo.login;
import static com.yj.ecard.Robo.nextStarted;
import static com.yj.ecard.Robo.open;
import static com.yj.ecard.Robo.read;
import static com.yj.ecard.Robo.text;
import static com.yj.ecard.Robo.type;
import static com.yj.ecard.Robo.waitFor;
import static com.yj.ecard.Robo.waitForToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.business.mine.BalanceCenterActivity;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.volley.toolbox.RequestQueueManager;
import com.yj.ecard.ui.activity.exchange.ExchangeRecordActivity;
import com.yj.ecard.ui.activity.home.CompanyDetailActivity;
import com.yj.ecard.ui.activity.home.HomeActivity;
import com.yj.ecard.ui.activity.home.ProductDetailActivity;
import com.yj.ecard.ui.activity.main.home.HtmlBrowserActivity;
import com.yj.ecard.ui.activity.main.me.CompleteDataActivity;
import com.yj.ecard.ui.activity.main.slidingmenu.AboutActivity;
import com.yj.ecard.ui.activity.order.OrderListActivity;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshListView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.ApiServer;

/** The mine tab's jobs, through the real screens against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    private ApiServer api;

    @Before
    public void startApi() throws Exception {
        // No login here, because the tests use two different accounts and each one logs in itself.
        api = com.yj.ecard.Robo.api();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void headerShowsTheAccountAndItsButtonsOpenTheirScreens() throws Exception {
        ActivityController<HomeActivity> home = mineTab("13800000002", "654321");
        Activity tab = home.get();
        assertEquals("￥0.00", text(tab, R.id.tv_balance));
        assertEquals("14", text(tab, R.id.tv_collect_count));
        assertEquals("3", text(tab, R.id.tv_history_count));


        // A default of -1 makes a missing extra fail the assertion instead of matching a real
        // index.
        assertEquals(1, assertStarts(tab, R.id.btn_order_unpay, OrderListActivity.class).getIntExtra("tabIndedx", -1));
        assertEquals(2, assertStarts(tab, R.id.btn_rejected, ExchangeRecordActivity.class).getIntExtra("type", -1));
        assertEquals("http://www.help.example/html/67/71.htm",
                assertStarts(tab, R.id.btn_help, HtmlBrowserActivity.class).getStringExtra("webUrl"));
        click(tab, R.id.btn_share);
        // Share starts a chooser, which is an implicit intent with no component, so only its
        // action is checked.
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(tab).getAction());
    }

    @Test
    public void completeTheProfileFromTheBalanceCentre() throws Exception {
        ActivityController<HomeActivity> home = mineTab("13800000001", "123456");
        click(home.get(), R.id.btn_balance_center);
        Activity centre = open(nextStarted(home.get()));
        click(centre, R.id.btn_complete_data);
        Intent intent = nextStarted(centre);
        // Built through a controller rather than open, so the profile screen can be paused and
        // resumed after the selector returns.
        ActivityController<CompleteDataActivity> profile = Robolectric.buildActivity(CompleteDataActivity.class, intent).setup();
        Activity data = profile.get();
        waitFor(() -> "男".equals(text(data, R.id.tv_sex)));
        // Save starts disabled on the freshly loaded profile; it is clicked only after marriage
        // and avatar have been changed.
        assertFalse(data.findViewById(R.id.btn_save).isEnabled());

        click(data, R.id.ll_marriage);
        Activity selector = open(nextStarted(data));
        ListView options = (ListView) selector.findViewById(R.id.lv_option);
        // performItemClick with a null view at position 0 picks the first option, and the selector
        // answers by finishing.
        options.performItemClick(null, 0, 0);
        assertTrue(selector.isFinishing());
        // The pause/resume cycle runs before reading tv_marriage, which is expected to show the
        // chosen option.
        profile.pause().resume();
        assertEquals("未婚", text(data, R.id.tv_marriage));

        click(data, R.id.ll_avatar);
        File picked = pickPicture(data);
        click(data, R.id.btn_save);
        waitForToast("资料保存成功");

        // Opening the same intent again reloads the profile. The saved marriage value shows, and
        // the sex stays as before.
        Activity again = open(intent);
        waitFor(() -> "未婚".equals(text(again, R.id.tv_marriage)));
        assertEquals("男", text(again, R.id.tv_sex));
        // The home screen is cycled before polling the stored avatar URL, which must then point
        // under /upload/avatar/1/.
        home.pause().resume();
        waitFor(() -> UserManager.getInstance().getAvatarUrl(again).contains("/upload/avatar/1/"));
        // The bytes served at that URL must equal the picked file, so the upload carried the
        // picture unchanged.
        assertArrayEquals(Files.readAllBytes(picked.toPath()),
                read(RequestQueueManager.apiUrl(UserManager.getInstance().getAvatarUrl(again))));
    }

    @Test
    public void settingsClearTheCacheCheckTheVersionAndOpenAboutAndMessages() throws Exception {
        login("13800000001", "123456");
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("v1.0", text(settings, R.id.tv_version));
        // A file placed in the cache dir gives the clear-cache button something to remove. The
        // success toast is checked at once, while the deletion itself is polled.
        File cached = new File(settings.getCacheDir(), "old.bin");
        assertTrue(cached.createNewFile());
        click(settings, R.id.btn_cache);
        assertEquals(settings.getString(R.string.clear_cache_success), ShadowToast.getTextOfLatestToast());
        waitFor(() -> !cached.exists());

        click(settings, R.id.btn_version);
        waitForToast("当前已是最新版本");

        open(assertStarts(settings, R.id.btn_about, AboutActivity.class));
        click(settings, R.id.btn_message);
        FragmentActivity messages = (FragmentActivity) open(nextStarted(settings));
        // The messages pager's tab 0 must reach 2 rows and tab 1 must reach 1 row.
        waitFor(() -> rows(tab(messages, 0)) == 2 && rows(tab(messages, 1)) == 1);
    }

    @Test
    public void incomeListPagesThroughTheUsersIncome() throws Exception {
        login("13800000001", "123456");
        Activity centre = Robolectric.buildActivity(BalanceCenterActivity.class).setup().get();
        click(centre, R.id.btn_income);
        Activity income = open(nextStarted(centre));
        PullToRefreshListView view = (PullToRefreshListView) income.findViewById(R.id.lv_income);
        // The first page holds 10 rows, and the pull-up loads a second page that brings the total
        // to 12.
        waitFor(() -> rows(view.getRefreshableView()) == 10);
        pullUp(view);
        waitFor(() -> rows(view.getRefreshableView()) == 12);
    }

    @Test
    public void withdrawChecksTheFormTakesItFromTheBalanceRecordsItAndTheHeaderReloads() throws Exception {
        ActivityController<HomeActivity> home = mineTab("13800000001", "123456");
        click(home.get(), R.id.btn_balance_center);
        Activity centre = open(nextStarted(home.get()));
        assertEquals("￥12.50", text(centre, R.id.tv_balance));
        click(centre, R.id.btn_account_withdraw);
        Activity withdraw = open(nextStarted(centre));
        // The withdraw form shows 12.5 with no trailing zero, while the centre's header shows
        // ￥12.50.
        assertEquals("*可提现余额：￥12.5", text(withdraw, R.id.et_balance));
        type(withdraw, R.id.et_cardnum, "6225880000000002");
        type(withdraw, R.id.et_bank, "工商银行");
        // The name is still empty, so the name tip is shown first, even though 20 is also more
        // than the balance.
        type(withdraw, R.id.et_cash_balance, "20");
        click(withdraw, R.id.btn_confirm);
        assertEquals(withdraw.getString(R.string.withdraw_name_tips), ShadowToast.getTextOfLatestToast());

        type(withdraw, R.id.et_name, "张三");
        // "." is refused at once with the amount tip, before any request.
        type(withdraw, R.id.et_cash_balance, ".");
        click(withdraw, R.id.btn_confirm);
        assertEquals(withdraw.getString(R.string.withdraw_cash_balance_tips), ShadowToast.getTextOfLatestToast());
        // 20 passes the form but exceeds the 12.5 available. That refusal arrives through
        // waitForToast rather than as the latest toast, and the screen stays open.
        type(withdraw, R.id.et_cash_balance, "20");
        click(withdraw, R.id.btn_confirm);
        waitForToast("提现金额超过可提现余额");
        assertFalse(withdraw.isFinishing());
        // 10 is accepted and the screen finishes. 12.50 minus 10 leaves the ￥2.50 that the home
        // header shows after its resume.
        type(withdraw, R.id.et_cash_balance, "10");
        click(withdraw, R.id.btn_confirm);
        waitForToast("提现申请已提交");
        assertTrue(withdraw.isFinishing());

        click(centre, R.id.btn_withdraw_record);
        Activity records = open(nextStarted(centre));
        ListView list = list(records.getWindow().getDecorView(), R.id.lv_withdraw_record);
        // Two withdraw records, the newest first, which carries the bank just entered.
        waitFor(() -> rows(list) == 2);
        assertEquals("银行：工商银行", ((TextView) row(list, 0).findViewById(R.id.tv_bank)).getText().toString());
        home.pause().resume();
        waitFor(() -> "￥2.50".equals(text(home.get(), R.id.tv_balance)));
    }

    @Test
    public void rankingListsTheUsersByIncome() throws Exception {
        ActivityController<HomeActivity> home = mineTab("13800000001", "123456");
        Activity ranking = open(assertStarts(home.get(), R.id.btn_ranking,
                com.yj.ecard.ui.activity.main.me.RankingListActivity.class));
        ListView list = list(ranking.getWindow().getDecorView(), R.id.lv_ranking);
        waitFor(() -> rows(list) == 2);
    }

    @Test
    public void collectionsPageProductsOpenAndDeleteShops() throws Exception {
        login("13800000002", "654321");
        FragmentActivity collect = (FragmentActivity) Robolectric.buildActivity(CollectActivity.class).setup().get();
        // tab() returns the inner ListView, and two getParent calls climb to its
        // PullToRefreshListView. The cast goes through View because getParent returns a
        // ViewParent.
        PullToRefreshListView products = (PullToRefreshListView) (View) tab(collect, 0).getParent().getParent();
        ListView shops = tab(collect, 1);
        // Products start with a 10-row first page and shops with 2 rows; the pull-up then brings
        // products to 12.
        waitFor(() -> rows(products.getRefreshableView()) == 10 && rows(shops) == 2);
        pullUp(products);
        waitFor(() -> rows(products.getRefreshableView()) == 12);

        // The first shop row opens the company detail, with its id and name passed as extras.
        row(shops, 0).performClick();
        Intent company = nextStarted(collect);
        assertEquals(CompanyDetailActivity.class.getName(), company.getComponent().getClassName());
        assertEquals(2, company.getIntExtra("companyId", 0));
        assertEquals("鲜果小铺", company.getStringExtra("companyName"));
        // Each delete targets row 0. The list must drop to 1 and then to 0 with the empty text
        // showing.
        row(shops, 0).findViewById(R.id.btn_delete).performClick();
        waitFor(() -> rows(shops) == 1);
        row(shops, 0).findViewById(R.id.btn_delete).performClick();
        waitFor(() -> rows(shops) == 0 && showsNone(shops));
    }

    @Test
    public void historyOpensTheProductAndClearsAll() throws Exception {
        login("13800000002", "654321");
        Activity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView list = list(history.getWindow().getDecorView(), R.id.lv_common);
        waitFor(() -> rows(list) == 3);
        row(list, 0).performClick();
        Intent product = nextStarted(history);
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(204, product.getIntExtra("productId", 0));

        // btn_right clears the whole history, leaving 0 rows and the empty text. A new history
        // screen confirms that the clearing held.
        click(history, R.id.btn_right);
        waitFor(() -> rows(list) == 0 && showsNone(list));
        Activity again = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView none = list(again.getWindow().getDecorView(), R.id.lv_common);
        waitFor(() -> showsNone(none));
    }

    // ------------------------------------------------------------------ shared steps

    /** Logs in and opens the home screen's mine tab once it shows the account. */
    static ActivityController<HomeActivity> mineTab(String user, String password) throws Exception {
        // login returns the intent HomeActivity is built with. Waiting for the user name ensures
        // the tab shows this account before the caller reads it.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, login(user, password)).setup();
        click(home.get(), R.id.rb_mine);
        waitFor(() -> user.equals(text(home.get(), R.id.tv_user_name)));
        return home;
    }

    /** Clicks the view and returns the intent it starts, checked to name the screen. */
    static Intent assertStarts(Activity activity, int id, Class<?> screen) throws Exception {
        click(activity, id);
        Intent intent = nextStarted(activity);
        // getComponent is null for an implicit intent, so this helper suits only buttons that
        // start a named screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Picks a picture through the SelectPicPopupWindow the parent just started (its gallery
     * button, a PNG from the gallery), hands the sheet's result back to the parent and gives its picture.
     */
    static File pickPicture(Activity parent) throws Exception {
        Intent sheetIntent = nextStarted(parent);
        Activity sheet = open(sheetIntent);
        click(sheet, R.id.btn_pick_photo);
        Intent pick = nextStarted(sheet);
        // The PNG is written with ImageIO on the JVM and handed to the sheet as a file URI, as if
        // it came from the gallery.
        File png = File.createTempFile("pick", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(sheet).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The sheet must finish with RESULT_OK right after the gallery result, and its result
        // intent is then handed to the parent.
        assertTrue(sheet.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).getResultCode());
        shadowOf(parent).receiveResult(sheetIntent, Activity.RESULT_OK, shadowOf(sheet).getResultIntent());
        // The returned file is the one named in the sheet's imagePath extra, not png, so later
        // comparisons use whatever file the sheet produced.
        return new File(shadowOf(sheet).getResultIntent().getStringExtra("imagePath"));
    }

    /** The list of the pager's tab at this position (FragmentPagerAdapter's fragment tags). */
    static ListView tab(FragmentActivity activity, int position) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>". The page
        // must already exist, or fragment is null.
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vpi_content_pager + ":" + position);
        return list(fragment.getView(), R.id.lv_common);
    }

    /** The list inside the PullToRefreshListView with this id. */
    static ListView list(View root, int id) {
        return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
    }

    /** Whether the list shows its "nothing here" view (not the loading one). */
    static boolean showsNone(ListView list) {
        // A missing or hidden empty view gives false. A visible one counts only if some view
        // inside it shows the given empty text, so a loading view does not pass.
        ArrayList<View> found = new ArrayList<>();
        View empty = list.getEmptyView();
        if (empty != null && empty.getVisibility() == View.VISIBLE) {
            empty.findViewsWithText(found, "暂无数据", View.FIND_VIEWS_WITH_TEXT);
        }
        return !found.isEmpty();
    }

    static int rows(ListView list) {
        // A list without an adapter counts as 0 rows, so waitFor lambdas can poll before the list
        // is filled.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** Row i as the list's adapter builds it, with its listeners. */
    static View row(ListView list, int i) {
        // A null convertView makes the adapter build a fresh row with its listeners attached.
        return list.getAdapter().getView(i, null, list);
    }

    /** Drags the list up past its end, as a user pulls to load the next page. */
    public static void pullUp(PullToRefreshListView view) {
        // Lays the view out 480 wide and 100000 tall, tall enough that all loaded rows fit and the
        // list rests at its last row.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 100000);
        // The events are DOWN at y 2000, MOVE to 1900, MOVE to 100 and UP at 100, a 1900-pixel
        // upward drag in all.
        float[] ys = {2000, 1900, 100, 100};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            // Each event shares the down time, is spaced 10 ms later than the previous one, sits
            // at x 100 with metaState 0, and is recycled back to the pool after dispatch.
            MotionEvent event = MotionEvent.obtain(down, down + i * 10, actions[i], 100, ys[i], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
