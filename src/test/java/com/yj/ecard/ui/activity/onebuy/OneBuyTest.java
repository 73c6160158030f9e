/*
 * Exercises the one-yuan-buy screens under Robolectric: the home with its notices and four product
 * grids, and the product detail with its links. It also covers the past-draws list and paying from
 * the balance or through Alipay. It then checks the order list's empty and paging behaviour,
 * drawing an issue once its last shares sell, and an account with no default address. Tests open
 * screens by intent, poll with waitFor until loads finish, and read views, adapters and started
 * intents. To make requests fail, some tests stop the server or point the ecard.api system
 * property at a local port-1 address. openPay is the shared entry to the pay screen.
 */
package com.yj.ecard.ui.activity.onebuy;

import static com.yj.ecard.Robo.click;
import static com.yj.ecard.Robo.login;
import static com.yj.ecard.Robo.nextStarted;
import static com.yj.ecard.Robo.open;
import static com.yj.ecard.Robo.text;
import static com.yj.ecard.Robo.waitFor;
import static com.yj.ecard.Robo.waitForToast;
import static com.yj.ecard.ui.activity.home.HomeTabTest.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alipay.sdk.app.PayTask;
import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.OneBuyOrderDetailResponse.OneBuyLuckerModel;
import com.yj.ecard.publics.http.model.OneBuyProductListResponse.OneBuyProductListModel;
import com.yj.ecard.ui.activity.home.CartActivity;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.ApiServer;

/** The one-yuan-buy jobs, through the real screens against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OneBuyTest {

    /**
     * Set by startApi before each test and stopped by stopApi after it.
     */
    private ApiServer api;

    @Before
    public void startApi() throws Exception {
        api = com.yj.ecard.Robo.api();
    }

    @After
    public void stopApi() {
        api.stop();
        // Clears any scripted PayTask result so a payment answer set by one test cannot carry into
        // the next.
        PayTask.setResult(null);
    }

    @Test
    public void homeShowsBannerNoticesAndFourSortedTabsAndAProductOpensItsDetail() throws Exception {
        final Activity home = open(intent(OneBuyActivity.class));
        // The loading layout is hidden once the first load completes, so this gates every later
        // read.
        waitFor(() -> home.findViewById(R.id.l_loading_rl).getVisibility() == View.GONE);
        final ViewFlipper notices = (ViewFlipper) home.findViewById(R.id.viewFlipper);
        waitFor(() -> notices.getChildCount() == 2);
        assertEquals("恭喜138****0002获得第3009期50元话费充值卡", ((TextView) notices.getChildAt(0)).getText().toString());

        final List<GridView> grids = new ArrayList<>();
        // The list is rebuilt on each poll, so it is cleared first. The product of the four grid
        // counts reaches 256 when each grid holds four products, as with 4×4×4×4.
        waitFor(() -> {
            grids.clear();
            collect(home.getWindow().getDecorView(), grids);
            return grids.size() == 4 && grids.get(0).getCount() * grids.get(1).getCount() * grids.get(2).getCount()
                    * grids.get(3).getCount() == 256;
        });
        // The tabs are compared as a set of id orders, so their layout order does not matter.
        // popular keeps the grid whose order is 4,1,2,3.
        HashSet<String> orders = new HashSet<>();
        GridView popular = null;
        for (GridView grid : grids) {
            orders.add(ids(grid));
            popular = ids(grid).equals("4,1,2,3") ? grid : popular;
        }
        // popular (most sold), new, progress, value
        assertEquals(new HashSet<>(Arrays.asList("4,1,2,3", "2,3,4,1", "4,2,1,3", "1,4,2,3")), orders);
        // Position 1 of the popular grid is product 1. Its progress text and the detail intent
        // with id 1 are checked.
        View row = popular.getAdapter().getView(1, null, popular);
        assertEquals("开奖进度30%", ((TextView) row.findViewById(R.id.tv_progress)).getText().toString());
        row.performClick();
        Intent detail = nextStarted(home);
        assertEquals(OneBuyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", 0));
    }

    @Test
    public void detailShowsTheIssueAndBuyersAndLeadsToDrawsHtmlCartAndPay() throws Exception {
        final Activity detail = open(intent(OneBuyDetailActivity.class).putExtra("id", 1));
        waitFor(() -> detail.findViewById(R.id.l_loading_rl).getVisibility() == View.GONE);
        assertEquals("期号：1001", text(detail, R.id.tv_number));
        assertEquals("Apple iPhone 6s 64G", text(detail, R.id.tv_title));
        assertEquals("总需100人次", text(detail, R.id.tv_need_count));
        assertEquals("剩余70", text(detail, R.id.tv_remain_count));
        // A secondary progress of 30 matches the 70 left out of 100 needed.
        assertEquals(30, ((ProgressBar) detail.findViewById(R.id.progressbar)).getSecondaryProgress());
        ListAdapter buyers = ((ListView) detail.findViewById(R.id.listview)).getAdapter();
        assertEquals(1, buyers.getCount());
        assertEquals("138****0002", ((TextView) buyers.getView(0, null, null).findViewById(R.id.tv_name)).getText().toString());

        // The count starts at 1. Minus is expected to stay at 1, because two pluses then give 3.
        // The last minus leaves 2, which the pay intent carries as "count".
        click(detail, R.id.btn_minus);
        click(detail, R.id.btn_plus);
        click(detail, R.id.btn_plus);
        assertEquals("3", text(detail, R.id.et_product_num));
        click(detail, R.id.btn_minus);

        // Each button launches its own screen, read in turn from nextStarted: the history list,
        // the HTML page with the product's content, and the cart.
        click(detail, R.id.btn_last);
        assertEquals(OneBuyHistoryActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        click(detail, R.id.btn_detail);
        Intent html = nextStarted(detail);
        assertEquals("<p>全新国行正品，全国联保。</p>", html.getStringExtra("content"));
        click(detail, R.id.btn_cart);
        assertEquals(CartActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        click(detail, R.id.btn_add_cart);
        Intent pay = nextStarted(detail);
        assertEquals(OneBuyPayDetailActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("proId", 0));
        assertEquals(2, pay.getIntExtra("count", 0));
        assertEquals("Apple iPhone 6s 64G", pay.getStringExtra("title"));

        // The HTML screen feeds the content to its WebView through loadDataWithBaseURL. The shadow
        // records the last data, which must contain the paragraph.
        Activity page = open(html);
        String shown = shadowOf(((android.webkit.WebView) page.findViewById(R.id.webview))).getLastLoadDataWithBaseURL().data;
        assertTrue(shown.contains("<p>全新国行正品，全国联保。</p>"));

        // With the server stopped, a freshly opened detail is expected to switch to its empty
        // layout instead of content.
        api.stop();
        final Activity failed = open(intent(OneBuyDetailActivity.class).putExtra("id", 1));
        waitFor(() -> failed.findViewById(R.id.l_empty_rl).getVisibility() == View.VISIBLE);
    }

    @Test
    public void pastDrawsListNewestFirstOnTheirLastPage() throws Exception {
        final Activity history = open(intent(OneBuyHistoryActivity.class));
        final PullToRefreshListView list = (PullToRefreshListView) history.findViewById(R.id.lv_onebuy_history);
        waitFor(() -> list.getRefreshableView().getCount() == 2);
        View row = list.getRefreshableView().getAdapter().getView(0, null, null);
        assertEquals("期号：3009", ((TextView) row.findViewById(R.id.tv_issue)).getText().toString());
        assertEquals("幸运号码：10000004", ((TextView) row.findViewById(R.id.tv_lucky_num)).getText().toString());
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list.getMode());
    }

    @Test
    public void confirmPaysFromTheBalanceWhileItCoversTheOrderElseByAlipay() throws Exception {
        // This account's balance of 12.50 covers 2 shares at a price of 1, a total of 2.00. The
        // balance pays, the order list opens, and 70 remaining becomes 68.
        login("13800000001", "123456");
        Activity pay = openPay(1, 2);
        assertEquals("姓名：张三", text(pay, R.id.tv_contact_name));
        assertEquals("总计：￥2.00", text(pay, R.id.tv_total_price));
        assertEquals("￥12.50", text(pay, R.id.tv_balance));
        click(pay, R.id.btn_confirm_pay);
        assertEquals(OneBuyOrderListActivity.class.getName(), nextStarted(pay).getComponent().getClassName());
        waitForToast("购买成功");
        final Activity detail = open(intent(OneBuyDetailActivity.class).putExtra("id", 1));
        waitFor(() -> text(detail, R.id.tv_remain_count).equals("剩余68"));

        // 10.50 left: 11 shares go to Alipay, which answers unpaid; the shares stay for sale
        pay = openPay(1, 11);
        click(pay, R.id.btn_confirm_pay);
        waitForToast("余额不足，请使用支付宝支付");
        // PayTask keeps the last order info it was handed. The regex waits for an order number
        // starting with OB and a total of 11.0, i.e. 11 shares at 1.
        waitFor(() -> String.valueOf(PayTask.getLastOrderInfo()).matches(".*out_trade_no=\"OB.*total_fee=\"11.0\".*"));
        // The pause gives the payment answer time to be posted, and idle runs it on the main
        // looper. Only then is the absence of any started screen meaningful.
        Thread.sleep(200);
        shadowOf(pay.getMainLooper()).idle();
        assertNull(shadowOf(pay).getNextStartedActivity());
        // The unpaid order must not take shares, so a fresh detail still shows 68 remaining.
        final Activity again = open(intent(OneBuyDetailActivity.class).putExtra("id", 1));
        waitFor(() -> text(again, R.id.tv_remain_count).equals("剩余68"));

        // With this scripted result, the same confirm is expected to reach the order list, unlike
        // the unpaid run above.
        PayTask.setResult(PayTask.result("9000", "", ""));
        click(pay, R.id.btn_confirm_pay);
        assertEquals(OneBuyOrderListActivity.class.getName(), nextStarted(pay).getComponent().getClassName());

        // With the server down, the pay screen shows the error_tips string as a toast. It must
        // also hide its loading layout rather than leave it spinning.
        api.stop();
        final Activity failed = open(intent(OneBuyPayDetailActivity.class).putExtra("proId", 1));
        waitForToast(failed.getString(R.string.error_tips));
        assertEquals(View.GONE, failed.findViewById(R.id.l_loading_rl).getVisibility());
    }

    @Test
    public void ordersShowEmptyAndAskAFailedPageAgain() throws Exception {
        login("13800000001", "123456");
        // The empty view's first child is a ProgressBar while loading, and something else once the
        // empty result is shown.
        final PullToRefreshListView none = orders();
        // no orders yet: "暂无数据" in place of the spinner
        waitFor(() -> !(((ViewGroup) none.getRefreshableView().getEmptyView()).getChildAt(0) instanceof ProgressBar));
        Activity pay = openPay(1, 20);
        // Twenty shares cost 20.00, more than the 10.50 left, so each confirm leaves one unpaid
        // order, 11 in all. The reset makes each wait see this round's toast.
        for (int i = 0; i < 11; i++) { // over the balance: each order stays, unpaid, for Alipay
            ShadowToast.reset();
            click(pay, R.id.btn_confirm_pay);
            waitForToast("余额不足，请使用支付宝支付");
        }
        // no network for the first page, then for the second: each is asked again
        System.setProperty("ecard.api", "http://127.0.0.1:1");
        final PullToRefreshListView list = orders();
        // After the failed first page, the list allows only pulling from the start, so loading
        // more is not offered.
        waitFor(() -> list.getMode() == PullToRefreshBase.Mode.PULL_FROM_START);
        System.setProperty("ecard.api", api.url());
        pull(list, false);
        // The first page holds 10 of the 11 orders. Mode BOTH shows that a further page can be
        // pulled.
        waitFor(() -> list.getRefreshableView().getCount() == 10 && list.getMode() == PullToRefreshBase.Mode.BOTH);
        System.setProperty("ecard.api", "http://127.0.0.1:1");
        pull(list, true);
        // The failing second-page pull must still end its refreshing state. Otherwise the next
        // pull could not start.
        waitFor(() -> !list.isRefreshing());
        System.setProperty("ecard.api", api.url());
        pull(list, true);
        // With the server back, the repeated pull brings the eleventh order.
        waitFor(() -> list.getRefreshableView().getCount() == 11);
    }

    @Test
    public void buyingTheLastSharesDrawsTheIssueAndTheOrderShowsItsLuckyNumbers() throws Exception {
        login("13800000001", "123456");
        // Five shares of product 3 are the last ones of its issue. Buying them draws the issue,
        // and the single order row is marked as a win.
        Activity pay = openPay(3, 5);
        click(pay, R.id.btn_confirm_pay);
        final Activity orders = open(nextStarted(pay));
        final PullToRefreshListView list = (PullToRefreshListView) orders.findViewById(R.id.lv_onebuy_history);
        waitFor(() -> list.getRefreshableView().getCount() == 1);
        View row = list.getRefreshableView().getAdapter().getView(0, null, null);
        assertEquals("50元话费充值卡", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_lucky_num)).getText().toString().endsWith("（已中奖）"));
        row.performClick();

        final Activity detail = open(nextStarted(orders));
        waitFor(() -> detail.findViewById(R.id.l_loading_rl).getVisibility() == View.GONE);
        // The drawn issue is 3010, one past the 3009 shown in the home notices.
        assertEquals("期号：3010", text(detail, R.id.tv_product_number));
        assertEquals("收货人：张三", text(detail, R.id.tv_contact_name));
        assertEquals("订单状态：已揭晓，恭喜中奖", text(detail, R.id.tv_order_status));
        ListAdapter numbers = ((ListView) detail.findViewById(R.id.listview)).getAdapter();
        // Item 0 is a heading row, and items 1 to 5 hold the numbers 10000001 to 10000005, one per
        // share bought. Summing isWin must give exactly one winner.
        assertEquals("幸运号码", ((OneBuyLuckerModel) numbers.getItem(0)).luckyNum);
        int wins = 0;
        for (int i = 1; i < numbers.getCount(); i++) {
            OneBuyLuckerModel number = (OneBuyLuckerModel) numbers.getItem(i);
            assertEquals(String.valueOf(10000000 + i), number.luckyNum);
            wins += number.isWin;
        }
        assertEquals(6, numbers.getCount());
        assertEquals(1, wins);
    }

    @Test
    public void withoutADefaultAddressTheScreenKeepsLoadingAndNoOrderIsMade() throws Exception {
        // This account has no default address. Confirming must therefore make no order, which the
        // unchanged order list and the still-loading screen show.
        login("13800000002", "654321");
        Activity pay = open(intent(OneBuyPayDetailActivity.class).putExtra("proId", 1).putExtra("count", 1));
        click(pay, R.id.btn_confirm_pay);
        // The latest dialog is the one the confirm showed. Once it closes, the attempt has ended.
        final Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        final Activity orders = open(intent(OneBuyOrderListActivity.class));
        final PullToRefreshListView list = (PullToRefreshListView) orders.findViewById(R.id.lv_onebuy_history);
        // Three orders is the expected count, so the confirm added none.
        waitFor(() -> list.getRefreshableView().getCount() == 3);
        // Idle flushes pending main-thread work so the loading layout, the empty contact name and
        // the lack of a started screen reflect the final state.
        shadowOf(pay.getMainLooper()).idle();
        assertEquals(View.VISIBLE, pay.findViewById(R.id.l_loading_rl).getVisibility());
        assertEquals("", text(pay, R.id.tv_contact_name));
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    private static PullToRefreshListView orders() throws Exception {
        return (PullToRefreshListView) open(intent(OneBuyOrderListActivity.class)).findViewById(R.id.lv_onebuy_history);
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Resets toasts so a wait sees only this screen's toasts. Title "item" and price 1f are
     * passed, so totals equal the share count, e.g. 2 shares give 2.00.
     */
    private static Activity openPay(int proId, int count) throws Exception {
        ShadowToast.reset();
        final Activity pay = open(intent(OneBuyPayDetailActivity.class).putExtra("proId", proId)
                .putExtra("count", count).putExtra("title", "item").putExtra("price", 1f));
        waitFor(() -> pay.findViewById(R.id.l_loading_rl).getVisibility() == View.GONE);
        return pay;
    }

    /**
     * Depth-first search from the given view; a found GridView is added and not searched further.
     */
    private static void collect(View view, List<GridView> grids) {
        if (view instanceof GridView) {
            grids.add((GridView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), grids);
            }
        }
    }

    /**
     * Joins the item ids in adapter order with commas, e.g. "4,1,2,3", so whole tab orders compare
     * as strings.
     */
    private static String ids(GridView grid) {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < grid.getCount(); i++) {
            ids.append(i == 0 ? "" : ",").append(((OneBuyProductListModel) grid.getItemAtPosition(i)).id);
        }
        return ids.toString();
    }
}
