/*
 * Drives the exchange screens end to end under Robolectric, with a new local ApiServer for each
 * test and a seeded user logged in through the login screen. Tests open the real activities, wait
 * until network rows have arrived, tap through, and assert on the intents that are started and the
 * texts that are shown. Paying always goes through ExchangePayDetailActivity, reached from a
 * product page's buy button. Helpers here find the pager's list fragments, count rows and read row
 * labels; row, rows, showsEmpty and pullUp are taken from other test classes.
 */
package com.yj.ecard.ui.activity.exchange;

import static com.yj.ecard.Robo.click;
import static com.yj.ecard.Robo.login;
import static com.yj.ecard.Robo.nextStarted;
import static com.yj.ecard.Robo.open;
import static com.yj.ecard.Robo.text;
import static com.yj.ecard.Robo.type;
import static com.yj.ecard.Robo.waitFor;
import static com.yj.ecard.Robo.waitForToast;
import static com.yj.ecard.ui.activity.mine.MineTabTest.pullUp;
import static com.yj.ecard.ui.activity.order.BuyingTest.row;
import static com.yj.ecard.ui.activity.order.BuyingTest.rows;
import static com.yj.ecard.ui.activity.order.BuyingTest.showsEmpty;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.OrderListResponse.OrderGroupInfo;
import com.yj.ecard.ui.activity.home.HomeActivity;
import com.yj.ecard.ui.activity.home.ProductDetailActivity;
import com.yj.ecard.ui.activity.order.LogisticsActivity;
import com.yj.ecard.ui.activity.order.OrderListActivity;
import com.yj.ecard.ui.activity.order.OrderTest;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshListView;
import com.yj.ecard.ui.views.viewflow.ViewFlow;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.ApiServer;

/** The exchange jobs: the lists, exchange pay, the records and the older detail flow. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {

    private ApiServer api;

    @Before
    public void startApi() throws Exception {
        api = com.yj.ecard.Robo.api();
        // Each test starts with no stored Alipay result; tests that need a paid answer set one
        // with PayTask.result("9000", ...).
        PayTask.setResult(null);
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void listsPageTheGoodsAndBillsAndOpenAnItemAsAnExchange() throws Exception {
        // The intent the login screen started is kept, so HomeActivity can be opened with it later
        // in this test.
        Intent loggedIn = login("13800000001", "123456");
        FragmentActivity screen = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        // Position 0 of the activity's own pager is the goods list; position 1 is the phone-bill
        // list used further down.
        PullToRefreshListView goods = list(screen.getSupportFragmentManager(), 0);
        // The first page holds 10 rows. Their button labels differ: row 0 can be exchanged, row 2
        // lacks balance and row 3 is sold out.
        waitFor(() -> count(goods) == 10);
        View first = row(goods.getRefreshableView().getAdapter(), 0, screen);
        assertEquals("累计兑换量：128个", ((TextView) first.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("立即兑换", label(goods, 0, screen));
        assertEquals("余额不足", label(goods, 2, screen));
        assertEquals("已兑完", label(goods, 3, screen));
        // Pulling up at the end adds a second page of one row (11 in all). The next assertion
        // checks that the list then allows only pulling from the start.
        pullUp(goods);
        waitFor(() -> count(goods) == 11);
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, goods.getMode());
        // The first goods row opens product 401 with productType 1 and type 1.
        first.performClick();
        assertOpensExchangeItem(nextStarted(screen), 401, 1);

        // The same pager also sits inside HomeActivity's exchange tab, held by ExchangeFragment's
        // child fragment manager. waitFor keeps polling while that fragment is not yet attached,
        // because orElse(null) counts as not done.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, loggedIn).setup().get();
        click(home, R.id.rb_exchange);
        FragmentManager tabs = waitFor(() -> home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ExchangeFragment).map(f -> f.getChildFragmentManager()).findFirst().orElse(null));
        // The bills page has 2 rows; its second row opens product 412 with type 2.
        PullToRefreshListView bills = list(tabs, 1);
        waitFor(() -> count(bills) == 2);
        row(bills.getRefreshableView().getAdapter(), 1, home).performClick();
        assertOpensExchangeItem(nextStarted(home), 412, 2);
    }

    @Test
    public void goodsPaidByBalanceAreTakenFromItAndRecorded() throws Exception {
        login("13800000001", "123456");
        Locale.setDefault(Locale.GERMANY); // a decimal comma
        Activity pay = payScreen(401, 1, 1);
        assertEquals("姓名：张三", text(pay, R.id.tv_contact_name));
        // Even under the German default locale the total keeps a decimal point: one item at 5
        // reads ￥5.00.
        assertEquals("共1件商品，合计：￥5.00", text(pay, R.id.tv_total_price));
        // The phone-number row is hidden for type 1 goods; the bill test below shows it for type
        // 2.
        assertEquals(View.GONE, pay.findViewById(R.id.ll_phone_layout).getVisibility());
        click(pay, R.id.btn_confirm_pay);
        waitForToast("支付成功！");
        Activity records = open(nextStarted(pay));
        // The lambda gives null until the record list has its first page of 10, so waitFor repeats
        // until then and returns the adapter.
        ListAdapter rows = waitFor(() -> count(records) == 10 ? rows(records, R.id.lv_exchange_record) : null);
        View row = row(rows, 0, records);
        assertEquals("定制帆布袋", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("待处理", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("收货地址：科技园南路1号", ((TextView) row.findViewById(R.id.tv_contact_address)).getText().toString());

        // 7.50 left: the 10-yuan cup is no longer affordable, and the bag counts one more.
        FragmentActivity screen = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        // A new ExchangeActivity reloads the goods, so the labels reflect the balance after
        // payment.
        PullToRefreshListView goods = list(screen.getSupportFragmentManager(), 0);
        waitFor(() -> count(goods) == 10);
        assertEquals("余额不足", label(goods, 1, screen));
        assertEquals("累计兑换量：129个", ((TextView) row(goods.getRefreshableView().getAdapter(), 0, screen)
                .findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void aBillIsRefusedWithoutAPhoneNumberAndRecordedWithIt() throws Exception {
        login("13800000001", "123456");
        Activity pay = payScreen(411, 1, 2);
        // Type 2 (a phone bill) makes the pay screen show the phone field.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.ll_phone_layout).getVisibility());
        // Resets the toast so the assertion below reads this click's toast, not the one left by
        // login.
        ShadowToast.reset();
        click(pay, R.id.btn_confirm_pay);
        // The toast is read right after the click, with no wait, so the empty-phone check answers
        // before any request is made.
        assertEquals("请输入充值手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());

        // With a number typed, the same confirm goes through, and the newest record shows that
        // number.
        type(pay, R.id.et_phone_num, "13900000009");
        click(pay, R.id.btn_confirm_pay);
        waitForToast("支付成功！");
        Activity records = open(nextStarted(pay));
        ListAdapter rows = waitFor(() -> count(records) == 10 ? rows(records, R.id.lv_exchange_record) : null);
        assertEquals("充值号码：13900000009", ((TextView) row(rows, 0, records).findViewById(R.id.tv_phone_num)).getText().toString());
    }

    @Test
    public void alipayIsHandedTheAmountAndLeavesTheExchangeUnpaidUntilItAnswersPaid() throws Exception {
        login("13800000001", "123456");
        Activity pay = payScreen(401, 1, 1);
        // Selects Alipay before confirming. The order string handed to PayTask is checked below,
        // since no success toast is expected yet.
        click(pay, R.id.btn_alipay);
        click(pay, R.id.btn_confirm_pay);
        // The amount and the item reach Alipay (the stand-in keeps the last order string).
        waitFor(() -> String.valueOf(PayTask.getLastOrderInfo()).matches(".*subject=\"定制帆布袋\".*total_fee=\"5.00\".*"));
        // Opened directly, its newest record is still the seeded phone bill, which shows that the
        // unpaid exchange was not recorded.
        Activity records = Robolectric.buildActivity(ExchangeRecordActivity.class).setup().get();
        ListAdapter rows = waitFor(() -> count(records) == 10 ? rows(records, R.id.lv_exchange_record) : null);
        assertEquals("30元话费", ((TextView) row(rows, 0, records).findViewById(R.id.tv_title)).getText().toString());
        assertFalse(pay.isFinishing());

        // Once "9000" is stored, confirming again completes the payment and moves on to the
        // records screen.
        PayTask.setResult(PayTask.result("9000", "", ""));
        click(pay, R.id.btn_confirm_pay);
        waitForToast("支付成功！");
        assertEquals(ExchangeRecordActivity.class.getName(), nextStarted(pay).getComponent().getClassName());
    }

    @Test
    public void aRefusalOfTheServerIsShownNotTakenForPaid() throws Exception {
        login("13800000001", "123456");
        // Opens product 402 as an exchange item with type 1, through productPage rather than
        // payScreen, so that the quantity can be raised first.
        Activity page = productPage(402, 1);
        // Five taps on plus raise the quantity from 1 to 6, which the pay screen shows as x6.
        for (int i = 0; i < 5; i++) {
            click(page, R.id.btn_plus);
        }
        click(page, R.id.btn_add_cart);
        Activity pay = open(nextStarted(page));
        assertEquals("x6", text(pay, R.id.tv_count));
        click(pay, R.id.btn_confirm_pay);
        // The server refuses the quantity of 6 and its message is shown as a toast; the pay screen
        // stays open.
        waitForToast("库存不足");
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aFlashSaleIsPaidThroughTheSameScreenIntoTheOrders() throws Exception {
        login("13800000001", "123456");
        // productType 3 is the flash-sale item 301, paid through the same pay screen.
        Activity pay = payScreen(301, 3, 1);
        // There is no balance-pay button here. The screen splits the price into ￥12.5 from the
        // balance and ￥46.5 still to pay.
        assertEquals(View.GONE, pay.findViewById(R.id.btn_balance).getVisibility());
        assertEquals("￥46.5", text(pay, R.id.tv_need_pay));
        assertEquals("￥12.5", text(pay, R.id.tv_balance_used));
        PayTask.setResult(PayTask.result("9000", "", ""));
        click(pay, R.id.btn_confirm_pay);
        waitForToast("支付成功！");
        // The screen shows ￥46.5, but Alipay is given 46.50 with two decimals.
        assertTrue(PayTask.getLastOrderInfo().contains("total_fee=\"46.50\""));
        Intent intent = nextStarted(pay);
        assertEquals(OrderListActivity.class.getName(), intent.getComponent().getClassName());
        // The orders screen is asked to open on tab 2. The extra key is read exactly as the code
        // spells it, "tabIndedx".
        assertEquals(2, intent.getIntExtra("tabIndedx", 0));
        Activity orders = open(intent);
        // The lambda yields tab 0's adapter only once it is present and has rows; its first
        // group's first product is the flash-sale item just paid.
        ListAdapter all = waitFor(() -> OrderTest.tabRows(orders, 0) != null
                && OrderTest.tabRows(orders, 0).getCount() > 0 ? OrderTest.tabRows(orders, 0) : null);
        assertEquals("智能手环", ((OrderGroupInfo) all.getItem(0)).productList.get(0).title);
    }

    @Test
    public void recordsPageByTypeAndAShippedOneShowsItsLogistics() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, login("13800000001", "123456")).setup().get();
        // The mine tab's buttons open the records screen three ways: btn_exchange_order,
        // btn_rejected and btn_query. The mine tab's views exist only after the tab is shown,
        // hence the wait.
        click(home, R.id.rb_mine);
        waitFor(() -> home.findViewById(R.id.btn_exchange_order) != null);
        click(home, R.id.btn_exchange_order);
        Activity all = open(nextStarted(home));
        // The full record list pages 10 rows, then 11 after a pull-up; its newest row is a
        // rejected one.
        waitFor(() -> count(all) == 10);
        pullUp((PullToRefreshListView) all.findViewById(R.id.lv_exchange_record));
        waitFor(() -> count(all) == 11);
        assertEquals("已驳回", ((TextView) row(rows(all, R.id.lv_exchange_record), 0, all)
                .findViewById(R.id.tv_status)).getText().toString());

        click(home, R.id.btn_rejected);
        Activity rejected = open(nextStarted(home));
        // The rejected list holds a single record.
        waitFor(() -> count(rejected) == 1);

        click(home, R.id.btn_query);
        Activity query = open(nextStarted(home));
        waitFor(() -> count(query) == 1);
        // The query list's only record is shipped, so its logistics button is visible, and it
        // opens LogisticsActivity with the order number as "orderNum".
        View shipped = row(rows(query, R.id.lv_exchange_record), 0, query);
        assertEquals(View.VISIBLE, shipped.findViewById(R.id.btn_logistics).getVisibility());
        shipped.findViewById(R.id.btn_logistics).performClick();
        Intent logistics = nextStarted(query);
        assertEquals(LogisticsActivity.class.getName(), logistics.getComponent().getClassName());
        assertEquals("DH20160301100001", logistics.getStringExtra("orderNum"));
        Activity tracking = open(logistics);
        // The tracking screen is ready once its loading overlay is gone; that order then shows one
        // logistics row.
        waitFor(() -> tracking.findViewById(R.id.l_loading_rl).getVisibility() == View.GONE);
        assertEquals(1, ((android.widget.ListView) tracking.findViewById(R.id.lv_logistics)).getAdapter().getCount());
    }

    @Test
    public void aUserWithoutRecordsSeesTheEmptyList() throws Exception {
        // The second seeded user has no exchange records, so the list shows its empty view instead
        // of rows.
        login("13800000002", "654321");
        Activity records = Robolectric.buildActivity(ExchangeRecordActivity.class).setup().get();
        waitFor(() -> showsEmpty(records.getWindow().getDecorView(), R.id.lv_exchange_record));
    }

    @Test
    public void theOlderDetailShowsTheItemItsPicturesAndExchangesToAnAddress() throws Exception {
        login("13800000001", "123456");
        // The older ExchangeDetailActivity takes the item id in the "id" extra.
        Activity detail = detail(401);
        assertEquals("定制帆布袋", text(detail, R.id.tv_title));
        // This screen prints the price with one decimal and a trailing unit (￥5.0元), unlike the
        // pay screen's ￥5.00.
        assertEquals("￥5.0元", text(detail, R.id.tv_price));
        assertEquals("库存：20个", text(detail, R.id.tv_inventory));
        assertEquals("包邮", text(detail, R.id.tv_delivery));

        ViewFlow pictures = (ViewFlow) detail.findViewById(R.id.fb_viewflow);
        // The first picture's view is built from the ViewFlow adapter and clicked. It opens a
        // picture pager with one page, and tapping that page's image finishes the pager.
        pictures.getAdapter().getView(0, null, pictures).performClick();
        Activity pager = open(nextStarted(detail));
        assertEquals(1, ((ViewGroup) pager.findViewById(R.id.viewGroup)).getChildCount());
        waitFor(() -> pager.findViewById(R.id.imageview) != null);
        pager.findViewById(R.id.imageview).performClick();
        assertTrue(pager.isFinishing());

        click(detail, R.id.btn_exchange);
        Activity address = open(nextStarted(detail));
        // Resets the toast so that the refusal of the empty form is read without waiting; that
        // refusal shows the collect_address_hint string.
        ShadowToast.reset();
        click(address, R.id.btn_confirm);
        assertEquals(address.getString(R.string.collect_address_hint), ShadowToast.getTextOfLatestToast());
        type(address, R.id.et_address, "深南大道3号");
        type(address, R.id.et_postalcode, "518000");
        type(address, R.id.et_name, "王五");
        type(address, R.id.et_phone, "13900000005");
        click(address, R.id.btn_confirm);
        waitForToast("兑换成功，我们将尽快为您处理");
        // After the exchange, the newest record carries the entered contact name. A freshly opened
        // detail shows the stock down from 20 to 19.
        Activity records = open(nextStarted(address));
        ListAdapter rows = waitFor(() -> count(records) == 10 ? rows(records, R.id.lv_exchange_record) : null);
        assertEquals("收货人：王五", ((TextView) row(rows, 0, records).findViewById(R.id.tv_contact_name)).getText().toString());
        assertEquals("库存：19个", text(detail(401), R.id.tv_inventory));
    }

    /**
     * Opens ExchangeDetailActivity for the id and returns once its loading overlay is hidden. Each
     * call builds a new instance, so the data is loaded anew.
     */
    private static Activity detail(int id) throws Exception {
        Activity detail = open(new Intent(RuntimeEnvironment.getApplication(), ExchangeDetailActivity.class).putExtra("id", id));
        waitFor(() -> detail.findViewById(R.id.l_loading_rl).getVisibility() == View.GONE);
        return detail;
    }

    /** The product page of an exchange (productType 1) or flash-sale item, as its list opens it. */
    private static Activity productPage(int productId, int productType) throws Exception {
        // Unlike payScreen, the type extra is fixed at 1 here, and the page is not yet bought
        // from.
        Activity page = open(new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("productId", productId).putExtra("productType", productType).putExtra("type", 1));
        waitFor(() -> page.findViewById(R.id.l_loading_rl).getVisibility() == View.GONE);
        return page;
    }

    /** The pay screen the product page's buy button opens; type 2 is a phone bill. */
    private static Activity payScreen(int productId, int productType, int type) throws Exception {
        // The buy button (btn_add_cart) must start ExchangePayDetailActivity for the given
        // product; that is asserted before the pay screen is opened.
        Activity page = open(new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("productId", productId).putExtra("productType", productType).putExtra("type", type));
        waitFor(() -> page.findViewById(R.id.l_loading_rl).getVisibility() == View.GONE);
        click(page, R.id.btn_add_cart);
        Intent pay = nextStarted(page);
        assertEquals(ExchangePayDetailActivity.class.getName(), pay.getComponent().getClassName());
        return open(pay);
    }

    /**
     * productType is always 1 for exchange items; type tells goods (1) from bills (2).
     */
    private static void assertOpensExchangeItem(Intent intent, int productId, int type) {
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(productId, intent.getIntExtra("productId", 0));
        assertEquals(1, intent.getIntExtra("productType", 0));
        assertEquals(type, intent.getIntExtra("type", 0));
    }

    /** The list of the exchange pager's page (0 goods, 1 bills). */
    private static PullToRefreshListView list(FragmentManager pages, int position) throws Exception {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>". waitFor
        // retries while the page or its view has not been created yet.
        return waitFor(() -> {
            android.support.v4.app.Fragment page = pages.findFragmentByTag("android:switcher:" + R.id.vpi_content_pager + ":" + position);
            return page == null || page.getView() == null ? null
                    : (PullToRefreshListView) page.getView().findViewById(R.id.lv_common);
        });
    }

    /**
     * Gives 0 until an adapter is set, so waits on a count don't throw while the list is still
     * loading.
     */
    private static int count(PullToRefreshListView list) {
        ListAdapter rows = list.getRefreshableView().getAdapter();
        return rows == null ? 0 : rows.getCount();
    }

    /**
     * Every record screen uses the same list id, whichever way it was opened.
     */
    private static int count(Activity records) {
        return count((PullToRefreshListView) records.findViewById(R.id.lv_exchange_record));
    }

    /**
     * The row is built from the adapter, and its btn_exchange text tells whether the item can be
     * exchanged.
     */
    private static String label(PullToRefreshListView list, int position, Activity activity) {
        return ((TextView) row(list.getRefreshableView().getAdapter(), position, activity)
                .findViewById(R.id.btn_exchange)).getText().toString();
    }
}
