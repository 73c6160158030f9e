/*
 * Walks the shopping screens under Robolectric: the product page and the view history it records,
 * collecting, calling and sharing, and the flash-sale and exchange buttons. It covers picking
 * style and size, cart counting, checking and deleting, the home cart tab, and select-all across
 * pages. Checkout runs with a picked or a newly added address through Alipay. Before each test an
 * ApiServer starts and PayTask's scripted result is cleared; the checkout test then expects the
 * unpaid outcome. Screens are chained by opening the intent each one launched, and picker results
 * are handed back with receiveResult. The static helpers are shared with other tests.
 */
package com.yj.ecard.ui.activity.order;

import static com.yj.ecard.Robo.click;
import static com.yj.ecard.Robo.login;
import static com.yj.ecard.Robo.nextStarted;
import static com.yj.ecard.Robo.open;
import static com.yj.ecard.Robo.text;
import static com.yj.ecard.Robo.type;
import static com.yj.ecard.Robo.waitFor;
import static com.yj.ecard.Robo.waitForToast;
import static com.yj.ecard.ui.activity.mine.MineTabTest.pullUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.yj.ecard.R;
import com.yj.ecard.publics.model.AddressBean;
import com.yj.ecard.publics.model.CityBean;
import com.yj.ecard.ui.activity.exchange.ExchangePayDetailActivity;
import com.yj.ecard.ui.activity.home.CartActivity;
import com.yj.ecard.ui.activity.home.HomeActivity;
import com.yj.ecard.ui.activity.home.ProductDetailActivity;
import com.yj.ecard.ui.activity.home.ProductDetailStyleActivity;
import com.yj.ecard.ui.activity.mine.AddAddressActivity;
import com.yj.ecard.ui.activity.mine.HistoryActivity;
import com.yj.ecard.ui.views.dialog.CustomDialog;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.ApiServer;

/** The buying jobs: product page, style pick, collect, cart, statement and pay, through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class BuyingTest {

    private ApiServer api;

    @Before
    public void startApi() throws Exception {
        api = com.yj.ecard.Robo.api();
        // With no scripted answer, the Alipay step at checkout ends in the cancel toast, which the
        // first checkout test asserts.
        PayTask.setResult(null);
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void productPageShowsTheProductAndRecordsTheView() throws Exception {
        login("13800000001", "123456");
        Activity page = product(205, 2);
        assertEquals("商务衬衫", text(page, R.id.tv_title));
        assertEquals("免烫 修身", text(page, R.id.tv_sub_title));
        assertEquals("￥69.0", text(page, R.id.tv_discount_price));
        assertEquals("￥129.0", text(page, R.id.tv_original_price));
        assertEquals("销售量：60件", text(page, R.id.tv_sale_num));
        assertEquals("配送方式：包邮", text(page, R.id.tv_freight_desc));
        assertEquals("品牌旗舰店", text(page, R.id.tv_company_name));
        assertEquals("地址：深圳市南山区科技园南路1号", text(page, R.id.tv_company_address));
        // Two pluses raise 1 to 3. Three minuses bring it back only to 1, so the count never drops
        // below 1.
        click(page, R.id.btn_plus);
        click(page, R.id.btn_plus);
        assertEquals("3", text(page, R.id.et_product_num));
        for (int i = 0; i < 3; i++) {
            click(page, R.id.btn_minus);
        }
        assertEquals("1", text(page, R.id.et_product_num));

        // Built after the page visit, the history screen is expected to list that one product.
        final Activity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        waitFor(() -> rows(history, R.id.lv_common).getCount() == 1);
    }

    @Test
    public void collectContactAndShareFromTheProductPage() throws Exception {
        login("13800000001", "123456");
        Activity page = product(103, 2);
        click(page, R.id.btn_collection);
        waitForToast("收藏成功");
        // A second collect of the same product gets the server's already-collected answer, not a
        // second success.
        click(page, R.id.btn_collection);
        waitForToast("您已收藏过了");

        click(page, R.id.btn_contacts_seller);
        // The call dialog's message must include the seller's number, and its positive button
        // starts ACTION_DIAL. Share starts ACTION_CHOOSER.
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) call.findViewById(R.id.tv_message)).getText().toString().contains("075588880003"));
        call.findViewById(R.id.btn_positive).performClick();
        assertEquals(Intent.ACTION_DIAL, nextStarted(page).getAction());

        click(page, R.id.btn_share);
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(page).getAction());
    }

    @Test
    public void flashSaleAndExchangeItemsShowTheirBuyButton() throws Exception {
        login("13800000001", "123456");
        Activity seckill = open(new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("productId", 302).putExtra("productType", 3).putExtra("seckillStatus", 2));
        waitFor(() -> text(seckill, R.id.tv_title).equals("电动牙刷"));
        // With seckillStatus 2, the buy button is expected to carry the sold-out label.
        assertEquals("抢光了", text(seckill, R.id.btn_add_cart));
        assertEquals("￥39.0", text(seckill, R.id.tv_discount_price));

        // productType 1 selects the exchange variant. The shop block is hidden, and buying goes
        // straight to the exchange pay screen with the address, a price of 5 and a balance use of
        // 5, then finishes the page.
        Activity exchange = product(401, 1);
        assertEquals("立即兑换", text(exchange, R.id.btn_add_cart));
        assertEquals(View.GONE, exchange.findViewById(R.id.ll_shoper_layout).getVisibility());
        click(exchange, R.id.btn_add_cart);
        Intent pay = nextStarted(exchange);
        assertEquals(ExchangePayDetailActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("张三", ((AddressBean) pay.getSerializableExtra("addressBean")).recName);
        assertEquals(5.0f, pay.getFloatExtra("price", 0), 0);
        assertEquals(5.0f, pay.getFloatExtra("balanceUsed", 0), 0);
        assertTrue(exchange.isFinishing());
    }

    @Test
    public void styleAndSizePickShowTheMatchAndRefuseConfirmingWithoutOne() throws Exception {
        login("13800000001", "123456");
        Activity page = product(205, 2);
        click(page, R.id.btn_add_cart);
        Activity style = open(nextStarted(page));
        assertEquals(ProductDetailStyleActivity.class, style.getClass());
        pick(style, R.id.gridview_style, 1);
        // Only the style is picked so far. Resetting the toasts makes the prompt read next come
        // from this click.
        ShadowToast.reset();
        click(style, R.id.btn_add_cart);
        assertEquals("请选择商品样式或规格", ShadowToast.getTextOfLatestToast());

        pick(style, R.id.gridview_size, 1);
        // Style 1 with size 1 gives 74.0 and its stock. After one plus, the cart total is 2 ×
        // 74.00 = 148.00.
        assertEquals("￥74.0", text(style, R.id.tv_product_price));
        assertEquals("已选：' 蓝色 L '   ' 库存：14 '", text(style, R.id.tv_product_choose));
        click(style, R.id.btn_plus);
        click(style, R.id.btn_add_cart);
        waitForToast("已加入购物车");
        Activity cart = open(nextStarted(style));
        ListAdapter rows = cartRows(cart, 1);
        assertEquals("规格：'蓝色 L'", ((TextView) row(rows, 0, cart).findViewById(R.id.tv_product_comName)).getText().toString());
        assertEquals("总计：￥148.00", text(cart, R.id.tv_total_price));
    }

    @Test
    public void cartCountsChecksAndDeletesWithConfirm() throws Exception {
        login("13800000001", "123456");
        addToCart(103);
        Activity cart = addToCart(210);
        ListAdapter rows = cartRows(cart, 2);
        // Products 103 and 210 together total 134.00. One plus on the first row adds 99.00, giving
        // 233.00, so that row is the 99.00 product.
        assertEquals("总计：￥134.00", text(cart, R.id.tv_total_price));
        View first = row(rows, 0, cart);
        first.findViewById(R.id.btn_plus).performClick();
        waitForToast("数量已修改");
        assertEquals("总计：￥233.00", text(cart, R.id.tv_total_price));
        first.findViewById(R.id.btn_minus).performClick();
        // Two minuses from 2 leave x1, not 0. Unchecking the row drops its 99.00, giving 35.00,
        // and select-all restores 134.00.
        first.findViewById(R.id.btn_minus).performClick();
        assertEquals("x1", ((TextView) first.findViewById(R.id.tv_count)).getText().toString());
        first.findViewById(R.id.ll_chexkbox_layout).performClick();
        assertEquals("总计：￥35.00", text(cart, R.id.tv_total_price));
        click(cart, R.id.ll_checkbox_layout);
        assertEquals("总计：￥134.00", text(cart, R.id.tv_total_price));

        first.findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        // Cancelling the confirm dialog keeps both rows, and only the positive button deletes.
        assertEquals(2, rows.getCount());
        for (int i = 0; i < 2; i++) {
            row(rows, 0, cart).findViewById(R.id.btn_delete).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
            // The expected count is copied into a final local so the lambda can capture it, giving
            // 1 and then 0.
            final int left = 1 - i;
            waitFor(() -> rows.getCount() == left);
        }
        // With the cart empty, the bottom bar is made invisible. A newly built cart shows its
        // empty view, so the deletes reached the server.
        assertEquals(View.INVISIBLE, cart.findViewById(R.id.rl_bottom_layout).getVisibility());
        Activity again = Robolectric.buildActivity(CartActivity.class).setup().get();
        waitFor(() -> showsEmpty(again.getWindow().getDecorView(), R.id.lv_cart));
    }

    @Test
    public void theCartTabListsTheCart() throws Exception {
        login("13800000001", "123456");
        addToCart(103);
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.rb_cart);
        // The home cart tab loads the same cart, here one product at 99.00.
        waitFor(() -> "总计：￥99.00".equals(text(home, R.id.tv_total_price)));
        assertEquals(1, rows(home, R.id.lv_cart).getCount());
    }

    @Test
    public void aRowUncheckedOnTheFirstPageKeepsSelectAllOffWhenTheNextLoads() throws Exception {
        login("13800000001", "123456");
        // Ten products without styles, plus product 104 with a size, make 11 cart rows. The first
        // page holds 10 of them.
        for (int id : new int[] {103, 202, 203, 207, 208, 209, 210, 211, 212, 601}) {
            Activity added = product(id, 2);
            click(added, R.id.btn_add_cart);
            nextStarted(added);
        }
        Activity page = product(104, 2);
        click(page, R.id.btn_add_cart);
        Activity style = open(nextStarted(page));
        pick(style, R.id.gridview_size, 0);
        click(style, R.id.btn_add_cart);
        Activity cart = open(nextStarted(style));
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.rb_cart);
        for (Activity screen : new Activity[] {cart, home}) {
            // On both the cart screen and the home cart tab, unchecking row 0 and then pulling up
            // for row 11 must leave select-all unchecked.
            row(cartRows(screen, 10), 0, screen).findViewById(R.id.ll_chexkbox_layout).performClick();
            pullUp((PullToRefreshListView) screen.findViewById(R.id.lv_cart));
            cartRows(screen, 11);
            assertFalse(((CheckBox) screen.findViewById(R.id.cb_chexkbox)).isChecked());
        }
    }

    @Test
    public void checkoutWithAPickedAddressLeavesTheOrderUnpaidAfterAlipay() throws Exception {
        login("13800000001", "123456");
        addToCart(103);
        Activity cart = addToCart(210);
        cartRows(cart, 2);
        click(cart, R.id.btn_to_order_statement);
        Activity statement = open(nextStarted(cart));
        assertEquals("收货人：张三", text(statement, R.id.tv_name));
        assertEquals("￥140.00", text(statement, R.id.tv_total_pay));
        assertEquals("￥12.5", text(statement, R.id.tv_balance_used));
        // The amount left to pay is 140.00 − 12.50 balance = 127.50, which is also the total_fee
        // sent to Alipay.
        assertEquals("还需付：￥127.50", text(statement, R.id.tv_total_price));

        click(statement, R.id.btn_select_address);
        Intent pick = nextStarted(statement);
        Activity addresses = open(pick);
        ListAdapter picks = waitFor(() -> rows(addresses, R.id.lv_common).getCount() == 2 ? rows(addresses, R.id.lv_common) : null);
        // The picker lists two addresses. Tapping "use" on row 1 finishes it, and the result is
        // handed to the statement, changing the consignee shown.
        row(picks, 1, addresses).findViewById(R.id.btn_used).performClick();
        waitFor(addresses::isFinishing);
        shadowOf(statement).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("收货人：李雷", text(statement, R.id.tv_name));

        click(statement, R.id.btn_submit);
        // With no scripted PayTask answer, the payment is not completed. The statement then opens
        // the order list on tab 1 via the "tabIndedx" extra.
        waitForToast("取消支付，已放入我的订单管理！");
        assertTrue(PayTask.getLastOrderInfo().contains("total_fee=\"127.5\""));
        Intent orders = nextStarted(statement);
        assertEquals(1, orders.getIntExtra("tabIndedx", 0));
        Activity list = open(orders);
        ListAdapter unpaid = waitFor(() -> OrderTest.tabRows(list, 1).getCount() == 3 ? OrderTest.tabRows(list, 1) : null);
        // The unpaid tab holds 3 orders. Row 0's pay button opens a detail showing the picked
        // address and a total of 41.0.
        row(unpaid, 0, list).findViewById(R.id.btn_confirm_pay).performClick();
        Activity detail = open(nextStarted(list));
        waitFor(() -> text(detail, R.id.tv_contact_name).equals("收货人：李雷"));
        assertEquals("￥41.0", text(detail, R.id.tv_total_pay));
        Activity again = Robolectric.buildActivity(CartActivity.class).setup().get();
        // Submitting the statement empties the cart, as a freshly built cart shows.
        waitFor(() -> showsEmpty(again.getWindow().getDecorView(), R.id.lv_cart));
    }

    @Test
    public void checkoutWithoutAnAddressAsksForOneThenGoesOn() throws Exception {
        login("13800000002", "654321");
        Activity cart = addToCart(103);
        cartRows(cart, 1);
        click(cart, R.id.btn_to_order_statement);
        // This account has no address, so checkout first shows a CustomDialog, polled for until it
        // is the latest dialog. Its positive button opens the add-address screen.
        Dialog ask = waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog ? ShadowDialog.getLatestDialog() : null);
        ask.findViewById(R.id.btn_positive).performClick();
        Intent request = nextStarted(cart);
        assertEquals(AddAddressActivity.class.getName(), request.getComponent().getClassName());
        Activity add = open(request);
        type(add, R.id.et_name, "王五");
        type(add, R.id.et_phone, "13900000005");
        type(add, R.id.et_address, "深南大道3号");
        pickRegion(add, "广东省", "深圳市", "南山区");
        click(add, R.id.btn_right);
        waitForToast("地址添加成功");
        // The saved address comes back to the cart as a result, and the cart goes on to open the
        // statement. There no balance is used: 0.0.
        shadowOf(cart).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        Activity statement = open(nextStarted(cart));
        assertEquals("收货人：王五", text(statement, R.id.tv_name));
        assertEquals("￥0.0", text(statement, R.id.tv_balance_used));
    }

    static Activity product(int productId, int productType) throws Exception {
        final Activity page = open(new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("productId", productId).putExtra("productType", productType));
        // Returns only once the loading layout is hidden, so the page's fields are filled for the
        // caller.
        waitFor(() -> page.findViewById(R.id.l_loading_rl).getVisibility() == View.GONE);
        return page;
    }

    /** Adds a product without styles from its page; the cart screen it opens. */
    static Activity addToCart(int productId) throws Exception {
        Activity page = product(productId, 2);
        click(page, R.id.btn_add_cart);
        waitForToast("已加入购物车");
        // Waits for the add toast first, so the cart screen that opens already holds the new item.
        return open(nextStarted(page));
    }

    private static ListAdapter cartRows(Activity cart, int count) throws Exception {
        // Polls until the cart adapter has exactly count rows and returns it; waitFor keeps trying
        // while the lambda yields null.
        return waitFor(() -> rows(cart, R.id.lv_cart).getCount() == count ? rows(cart, R.id.lv_cart) : null);
    }

    /** The rows of a pull-to-refresh list. */
    public static ListAdapter rows(Activity activity, int listId) {
        // PullToRefreshListView wraps a plain ListView, and the adapter sits on that inner view.
        return ((PullToRefreshListView) activity.findViewById(listId)).getRefreshableView().getAdapter();
    }

    /** Whether the list shows its empty view ("暂无数据"), not the loading one. */
    public static boolean showsEmpty(View root, int listId) {
        View empty = ((PullToRefreshListView) root.findViewById(listId)).getRefreshableView().getEmptyView();
        // While loading, the empty view's first child is a ProgressBar. Only a TextView there
        // counts as showing empty.
        return empty != null && empty.getVisibility() == View.VISIBLE
                && ((ViewGroup) empty).getChildAt(0) instanceof TextView;
    }

    /** A row as the list's adapter draws it, with its click listeners. */
    public static View row(ListAdapter rows, int position, Activity activity) {
        // A throwaway ListView serves as parent so the adapter can inflate the row with its
        // listeners attached.
        return rows.getView(position, null, new ListView(activity));
    }

    /** Picks the region of an address screen through the city list, province to county. */
    public static void pickRegion(Activity add, String... names) throws Exception {
        click(add, R.id.tv_city);
        Intent request = nextStarted(add);
        Activity cities = open(request);
        for (String name : names) {
            ListView list = (ListView) cities.findViewById(R.id.lv_citylist);
            // Each level loads after the previous click, so the test polls until the name appears
            // and takes its index. A null return keeps waitFor polling.
            int position = waitFor(() -> {
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    if (name.equals(((CityBean) list.getAdapter().getItem(i)).cityName)) {
                        return i;
                    }
                }
                return null;
            });
            row(list.getAdapter(), position, cities).performClick();
        }
        // The city screen finishes after the last level. Its result is forwarded to the address
        // screen, keyed by the intent that opened it.
        waitFor(cities::isFinishing);
        shadowOf(add).receiveResult(request, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
    }

    private static void pick(Activity activity, int gridId, int position) {
        GridView grid = (GridView) activity.findViewById(gridId);
        // The view drawn for that position is passed as the clicked item, so a handler that reads
        // the item view gets one.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }
}
