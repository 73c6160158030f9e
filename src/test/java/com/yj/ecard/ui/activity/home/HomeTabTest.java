/*
 * Exercises HomeActivity's home and category tabs through the real screens, with a local ApiServer
 * restarted for each test. Each test starts logged in, with HomeActivity set up through an
 * ActivityController, and waits until the headline flipper holds 3 items as a sign that the home
 * sections have loaded. Taps are checked by the next started intent and its extras, or by opening
 * that screen. Lists are read by building row views from their adapters and searching them for
 * texts. The static helpers pickRow, waitText, rows, hasText, clickText and pull are shared with
 * other test classes.
 */
package com.yj.ecard.ui.activity.home;

import static com.yj.ecard.Robo.click;
import static com.yj.ecard.Robo.login;
import static com.yj.ecard.Robo.nextStarted;
import static com.yj.ecard.Robo.open;
import static com.yj.ecard.Robo.text;
import static com.yj.ecard.Robo.type;
import static com.yj.ecard.Robo.waitFor;
import static com.yj.ecard.Robo.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.yj.ecard.R;
import com.yj.ecard.business.common.CommonManager;
import com.yj.ecard.ui.activity.main.CityListActivity;
import com.yj.ecard.ui.activity.main.home.HtmlBrowserActivity;
import com.yj.ecard.ui.activity.main.home.valuespike.SeckillListActivity;
import com.yj.ecard.ui.activity.mine.publish.fm.PublishListActivity;
import com.yj.ecard.ui.activity.shop.ShopListActivity;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshListView;
import com.yj.ecard.ui.views.staggered.StaggeredGridView;
import com.zbar.lib.CaptureActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.ApiServer;

/** The home and category tabs' jobs, through the real screens against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private ApiServer api;
    /**
     * Kept so the city test can pause and resume HomeActivity around delivering the picked result.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void openHome() throws Exception {
        api = com.yj.ecard.Robo.api();
        login("13800000001", "123456");
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        final ViewFlipper headlines = (ViewFlipper) home.findViewById(R.id.viewFlipper);
        // Three headline items mark the first load of the home page; after a city change the city
        // test waits for 6.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return headlines.getChildCount() == 3;
            }
        });
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void homeTapsOpenTheirScreensWithTheIdsTheyCarry() throws Exception {
        ((ViewFlipper) home.findViewById(R.id.viewFlipper)).getChildAt(1).performClick();
        // Headline 1 opens the browser, which loads its configured address into the WebView.
        Activity browser = open(assertStarted(HtmlBrowserActivity.class));
        assertEquals("http://203.0.113.10/html/sign.htm",
                shadowOf((WebView) browser.findViewById(R.id.webview)).getLastLoadedUrl());

        // The discount strip is hidden until its data arrives. Its item 2 opens product 103 as
        // productType 3.
        waitFor(visible(R.id.ll_discount_layout));
        ((AdapterView<?>) home.findViewById(R.id.hlv_discount)).performItemClick(null, 2, 0);
        Intent discount = assertStarted(ProductDetailActivity.class);
        assertEquals(103, discount.getIntExtra("productId", 0));
        assertEquals(3, discount.getIntExtra("productType", 0));

        // Each of the three cheap banners opens a different screen and passes its own id.
        click(home, R.id.iv_cheap_1);
        assertEquals(1, assertStarted(DailySaleActivity.class).getIntExtra("id", 0));
        click(home, R.id.iv_cheap_2);
        assertEquals(2, assertStarted(DailyListActivity.class).getIntExtra("id", 0));
        click(home, R.id.iv_cheap_3);
        assertEquals(1, assertStarted(CompanyDetailActivity.class).getIntExtra("companyId", 0));

        ((AdapterView<?>) home.findViewById(R.id.hlv_shop)).performItemClick(null, 1, 0);
        // Shop item 1 passes both companyId 2 and the shop's name.
        Intent shop = assertStarted(CompanyDetailActivity.class);
        assertEquals(2, shop.getIntExtra("companyId", 0));
        assertEquals("鲜果小铺", shop.getStringExtra("companyName"));

        waitFor(visible(R.id.ll_recommend_layout));
        StaggeredGridView recommend = (StaggeredGridView) home.findViewById(R.id.staggeredGridView);
        // Row 1 of the staggered grid is built from its adapter and clicked; it opens product 201
        // with productType 2.
        recommend.getAdapter().getView(1, null, recommend).performClick();
        Intent product = assertStarted(ProductDetailActivity.class);
        assertEquals(201, product.getIntExtra("productId", 0));
        assertEquals(2, product.getIntExtra("productType", 0));

        click(home, R.id.btn_search_input);
        assertStarted(SearchResultActivity.class);
        click(home, R.id.btn_scan);
        // The scan screen is also opened, so its setup is run as well.
        open(assertStarted(CaptureActivity.class));
        click(home, R.id.btn_seckill);
        assertStarted(SeckillListActivity.class);
        // Option grid positions used here: 0 is the publish list, 3 the shop list and 7 the apply
        // screen. Positions 1 and 4 are covered by the sign-in test.
        option(0);
        open(assertStarted(PublishListActivity.class));
        option(3);
        assertStarted(ShopListActivity.class);
        option(7);
        assertStarted(ApplyActivity.class);
    }

    @Test
    public void theHomeTitleFadesAloneNotEveryRedBar() throws Exception {
        // The home title bar starts fully transparent (alpha 0). The category tab's title, the
        // first child two levels above its content layout, stays at 255.
        assertEquals(0, home.findViewById(R.id.rl_title_layout).getBackground().getAlpha());
        click(home, R.id.rb_category);
        shadowOf(Looper.getMainLooper()).idle();
        View categoryTitle = ((ViewGroup) home.findViewById(R.id.ll_content_layout).getParent().getParent()).getChildAt(0);
        assertEquals(255, categoryTitle.getBackground().getAlpha());
    }

    @Test
    public void cityPickDrillsDownAndTheHomeTabShowsIt() throws Exception {
        click(home, R.id.btn_city);
        Intent pick = assertStarted(CityListActivity.class);
        Activity cities = open(pick);
        ListView list = (ListView) cities.findViewById(R.id.lv_citylist);
        // The city list starts at provinces, then drills down through city to district on each
        // pick.
        waitText(list, "浙江省");
        View letters = cities.findViewById(R.id.sidrbar);
        float y = letters.getHeight() * 25.5f / 27; // the slot of "Z" among A-Z and "#"
        // A single ACTION_DOWN on the letter bar, at x=5 and the computed y, makes the list select
        // position 3.
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals(3, list.getSelectedItemPosition());
        // Typing G into the filter leaves a single province row.
        type(cities, R.id.filter_edit, "G");
        assertEquals(1, list.getAdapter().getCount());
        pickRow(list, "广东省");
        pickRow(list, "深圳市");
        waitText(list, "南山区");
        // While districts are shown, the title joins the picked province and city with a space.
        assertEquals("广东省 深圳市", text(cities, R.id.tv_title));
        clickText(list, "南山区");
        shadowOf(Looper.getMainLooper()).idle();
        // After the district tap, the result intent left for the caller carries cityId 35.
        Intent picked = shadowOf(cities).getResultIntent();
        assertEquals(35, picked.getIntExtra("cityId", 0));

        // The result is delivered between pause and resume, in the order used when coming back
        // from the picker, so HomeActivity takes it and refreshes on resume.
        controller.pause();
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, picked);
        controller.resume();
        assertEquals("南山区", text(home, R.id.btn_city));
        assertEquals(1, CommonManager.getInstance().getCounty(home));
        // The stand-in took the city, and the home tab reloaded its sections for it.
        final ViewFlipper headlines = (ViewFlipper) home.findViewById(R.id.viewFlipper);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return headlines.getChildCount() == 6;
            }
        });
    }

    @Test
    public void signInPaysOnceADayAndTheOfferWallOpensNothing() throws Exception {
        // Option 1 signs in and pays; a second tap on the same day is refused by the server with a
        // different toast.
        option(1);
        waitForToast("签到成功，获得0.10元");
        option(1);
        waitForToast("今天已经签到过了，明天再来吧");
        // Option 4 starts no activity at all.
        option(4);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void categoryMenuLoadsItsSubCategoriesWhichOpenTheSearch() throws Exception {
        click(home, R.id.rb_category);
        shadowOf(Looper.getMainLooper()).idle();
        final ListView menu = (ListView) home.findViewById(R.id.lv_category_menu);
        final AdapterView<?> content = (AdapterView<?>) home.findViewById(R.id.lv_category_content);
        // The content list first shows the subcategories of the first menu entry. Tapping menu row
        // 1 loads another set and stores checked item id 2 in CommonManager.
        waitText(content, "连衣裙");
        menu.performItemClick(null, 1, 1);
        waitText(content, "充电宝");
        assertEquals(2, CommonManager.getInstance().getCheckedItemId(home));
        // Tapping a subcategory opens the search with its sort id, here 21.
        clickText(content, "耳机");
        assertEquals(21, assertStarted(SearchResultActivity.class).getIntExtra("sortId", 0));
    }

    @Test
    public void searchFiltersSortsAndPages() throws Exception {
        // Opened with no extras, the search shows a first page of 10 results.
        Activity search = Robolectric.buildActivity(SearchResultActivity.class).setup().get();
        PullToRefreshListView results = (PullToRefreshListView) search.findViewById(R.id.lv_search_result);
        waitFor(rows(results, 10, "充电宝"));
        // Pulling up loads the next page (17 rows in all); pulling down reloads only the first 10.
        pull(results, true);
        waitFor(rows(results, 17, "充电宝"));
        pull(results, false);
        waitFor(rows(results, 10, "充电宝"));

        // A keyword narrows the results to 2 rows. The sale-count sort then puts a different title
        // first.
        type(search, R.id.et_search_input, "充电宝");
        click(search, R.id.btn_right);
        waitFor(rows(results, 2, "充电宝"));
        click(search, R.id.btn_sale_count);
        waitFor(rows(results, 2, "快充充电宝"));
        // A toggle that finds nothing shows the empty view in place of the last rows.
        click(search, R.id.btn_pick);
        final ListView shown = results.getRefreshableView();
        waitFor(() -> shown.getAdapter().getCount() == 0 && shown.getEmptyView().getVisibility() == View.VISIBLE
                && find(shown.getEmptyView(), "暂无数据") != null);
        // A second click on btn_pick turns the filter off and brings the 2 rows back.
        click(search, R.id.btn_pick);
        waitFor(rows(results, 2, "快充充电宝"));

        type(search, R.id.et_search_input, "果");
        click(search, R.id.btn_right);
        waitFor(rows(results, 2, "红富士苹果"));
        // The package filter leaves one of the two fruit results.
        click(search, R.id.btn_package);
        waitFor(rows(results, 1, "红富士苹果"));
        // An empty keyword is refused with a toast straight away, which is why it is read without
        // waiting.
        type(search, R.id.et_search_input, "");
        click(search, R.id.btn_right);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void seckillListOpensTheFlashSaleProduct() throws Exception {
        click(home, R.id.btn_seckill);
        Activity seckill = open(assertStarted(SeckillListActivity.class));
        final PullToRefreshListView list = (PullToRefreshListView) seckill.findViewById(R.id.lv_seckill);
        waitFor(rows(list, 3, "智能手环"));
        // Row 1 is built from the adapter and its title text is clicked. It opens product 302 as a
        // flash sale (productType 3), with seckillStatus 2 defaulting to -1 when absent.
        clickText(list.getRefreshableView().getAdapter().getView(1, null, list), "电动牙刷");
        Intent product = assertStarted(ProductDetailActivity.class);
        assertEquals(302, product.getIntExtra("productId", 0));
        assertEquals(3, product.getIntExtra("productType", 0));
        assertEquals(2, product.getIntExtra("seckillStatus", -1));
    }

    /**
     * Performs an item click on the home option grid, passing the position as the id too.
     */
    private void option(int position) {
        ((AdapterView<?>) home.findViewById(R.id.gridview_home_option)).performItemClick(null, position, position);
    }

    /**
     * Fails unless the home screen's next started activity is of the given class. The intent is
     * returned so that its extras can be checked.
     */
    private Intent assertStarted(Class<?> screen) throws Exception {
        Intent intent = nextStarted(home);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * A condition for waitFor that becomes true once the view with this id is visible.
     */
    private Callable<Boolean> visible(final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.findViewById(id).getVisibility() == View.VISIBLE;
            }
        };
    }

    /** Taps the row of the city list that shows the name, once the level has loaded. */
    public static void pickRow(ListView list, String name) throws Exception {
        waitText(list, name);
        clickText(list, name);
    }

    /**
     * Waits until the view has an adapter and one of the rows built from it shows the exact text.
     */
    static void waitText(final AdapterView<?> view, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getAdapter() != null && hasText(view, text);
            }
        });
    }

    /** Whether the list has settled on count rows, the first showing the title. */
    static Callable<Boolean> rows(final PullToRefreshListView list, final int count, final String first) {
        // The list must also not be refreshing, so a count taken from the page being replaced
        // doesn't pass as settled. Row 0 is built anew and its tv_title is compared.
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView rows = list.getRefreshableView();
                return rows.getAdapter() != null && !list.isRefreshing() && rows.getAdapter().getCount() == count
                        && first.equals(((TextView) rows.getAdapter().getView(0, null, rows)
                        .findViewById(R.id.tv_title)).getText().toString());
            }
        };
    }

    /** Whether the adapter view's rows show the text. */
    static boolean hasText(AdapterView<?> view, String text) {
        // Each row is inflated anew from the adapter with no convertView, so rows that are not on
        // screen are searched too.
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            if (find(view.getAdapter().getView(i, null, view), text) != null) {
                return true;
            }
        }
        return false;
    }

    /** Clicks the row (or view) that shows the text, through the nearest view that listens for clicks. */
    static void clickText(View root, String text) {
        // For an adapter view, the search narrows to the first row that shows the text; if no row
        // does, the whole view is searched.
        if (root instanceof AdapterView) {
            AdapterView<?> view = (AdapterView<?>) root;
            for (int i = 0; i < view.getAdapter().getCount(); i++) {
                View row = view.getAdapter().getView(i, null, view);
                if (find(row, text) != null) {
                    root = row;
                    break;
                }
            }
        }
        View view = find(root, text);
        // Climbs the parents to the first view with a click listener, for example a row's layout
        // when only the row listens.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Depth-first search in child order for a TextView whose whole text equals the given one;
     * returns null if there is none.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Drags the list down (from its top) or up (at its end) far enough to refresh it. */
    public static void pull(PullToRefreshListView list, boolean up) {
        ListView rows = list.getRefreshableView();
        // Scrolls to the end (up) or start (down) first, since a pull only starts at that edge,
        // then idles 100 ms so layout settles.
        if (up) {
            rows.setSelection(rows.getCount() - 1);
        } else {
            rows.setSelection(0);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Up drags from y=900 to y=100 in four equal steps (700, 500, 300, 100); down runs the
        // same path in reverse, all at x=10.
        float from = up ? 900 : 100;
        float to = up ? 100 : 900;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, from, 0));
        for (int i = 1; i <= 4; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + i, MotionEvent.ACTION_MOVE, 10,
                    from + (to - from) * i / 4, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 5, MotionEvent.ACTION_UP, 10, to, 0));
    }
}
