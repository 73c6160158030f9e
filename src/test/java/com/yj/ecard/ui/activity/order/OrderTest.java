/*
 * Drives the order list and order detail screens under Robolectric against an ApiServer that is
 * started before each test and stopped after it, with PayTask's result cleared and a user logged
 * in first. Every test opens OrderListActivity on a chosen page through the "tabIndedx" extra. It
 * then reaches that page's list through the fragment the ViewPager registers under its
 * "android:switcher" tag. Cancelling, paying and receiving move orders between tabs, so the counts
 * a test checks after one of these steps are the counts after the move. The list helpers return
 * null while a page's fragment or view does not yet exist, so each waiting condition checks for
 * null before it reads a count.
 */
package com.yj.ecard.ui.activity.order;

import static com.yj.ecard.Robo.click;
import static com.yj.ecard.Robo.login;
import static com.yj.ecard.Robo.nextStarted;
import static com.yj.ecard.Robo.open;
import static com.yj.ecard.Robo.text;
import static com.yj.ecard.Robo.waitFor;
import static com.yj.ecard.Robo.waitForToast;
import static com.yj.ecard.ui.activity.order.BuyingTest.row;
import static com.yj.ecard.ui.activity.order.BuyingTest.showsEmpty;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.yj.ecard.R;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.ApiServer;

/** The order jobs: the five tabs, paying, logistics, confirming receipt and cancelling, through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * Kept so that stopApi stops the same server that startApi obtained for this test.
     */
    private ApiServer api;

    @Before
    public void startApi() throws Exception {
        api = com.yj.ecard.Robo.api();
        // Clears the static PayTask result before each test, so a result set in one test cannot
        // carry over into the next.
        PayTask.setResult(null);
        // The order lists the tests read belong to the account logged in here.
        login("13800000001", "123456");
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void eachTabListsTheOrdersOfItsStatus() throws Exception {
        // Opening on page 2 also checks that the extra selects the pager page shown first.
        Activity orders = orders(2);
        assertEquals(2, ((ViewPager) orders.findViewById(R.id.vpi_content_pager)).getCurrentItem());
        // Expected row counts by tab index: 4 at index 0 and one at each of the others, and 4 is 1
        // + 1 + 1 + 1.
        int[] counts = {4, 1, 1, 1, 1};
        for (int tab = 0; tab < counts.length; tab++) {
            // The loop variable is copied because the lambda can capture only effectively final
            // locals.
            final int t = tab;
            // tabRows is called twice because it stays null until the page's fragment has a view,
            // so the null check must come before getCount.
            waitFor(() -> tabRows(orders, t) != null && tabRows(orders, t).getCount() == counts[t]);
        }
        // orderNum casts the row item to OrderGroupInfo and reads its orderNum.
        assertEquals("201603010002", orderNum(orders, 2, 0));
    }

    @Test
    public void cancellingAnUnpaidOrderAsksFirst() throws Exception {
        Activity orders = orders(1);
        waitFor(() -> tabRows(orders, 1) != null && tabRows(orders, 1).getCount() == 1);
        row(tabRows(orders, 1), 0, orders).findViewById(R.id.btn_cancel_order).performClick();
        // Cancelling goes through the confirmation dialog's positive button; if no dialog had been
        // shown, getLatestDialog would return null and this line would throw.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        waitForToast("订单已取消");
        // Tab 1 held a single order, so once it is cancelled that page shows its empty view.
        waitFor(() -> showsEmpty(tab(orders, 1).getView(), R.id.lv_common));
        // A fresh list screen loads the lists again, and the count on page 0 drops from 4 to 3.
        Activity all = orders(0);
        waitFor(() -> tabRows(all, 0) != null && tabRows(all, 0).getCount() == 3);
    }

    @Test
    public void payingByBalanceTakesItWhenItCovers() throws Exception {
        Activity orders = orders(2);
        waitFor(() -> tabRows(orders, 2) != null && tabRows(orders, 2).getCount() == 1);
        // The paid, unshipped order is cancelled: its 166.00 goes back to the balance.
        row(tabRows(orders, 2), 0, orders).findViewById(R.id.btn_cancel_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        waitForToast("订单已取消");

        // detail reads tab 1 of this same screen and opens its one unpaid order.
        Activity detail = detail(orders);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_pay_layout).getVisibility());
        // Elsewhere the balance covers only 12.5 of 99.0, leaving 86.5 to pay. Here the balance
        // now covers the whole 99.0, so nothing is left to pay.
        assertEquals("￥99.0", text(detail, R.id.tv_balance_used));
        assertEquals("￥0.0", text(detail, R.id.tv_need_pay));
        pay(detail);
        waitForToast("支付成功！");
        // After the payment succeeds, the order list is started on page 2. Because getIntExtra
        // defaults to 0, a missing extra would fail this check.
        Intent paid = nextStarted(detail);
        assertEquals(2, paid.getIntExtra("tabIndedx", 0));
        Activity after = open(paid);
        waitFor(() -> tabRows(after, 2) != null && tabRows(after, 2).getCount() == 1);
        // The order just paid now fills tab 2, where the cancelled order was listed before.
        assertEquals("201603010001", orderNum(after, 2, 0));
    }

    @Test
    public void aBalanceShortOfTheOrderOrAlipayLeavesItUnpaid() throws Exception {
        Activity detail = detail(orders(1));
        assertEquals("￥12.5", text(detail, R.id.tv_balance_used));
        assertEquals("￥86.5", text(detail, R.id.tv_need_pay));
        pay(detail);
        // The first payment goes to PayTask with total_fee 86.5, the part the balance does not
        // cover; the null check covers the time before any order info exists.
        waitFor(() -> PayTask.getLastOrderInfo() != null && PayTask.getLastOrderInfo().contains("total_fee=\"86.5\""));
        // Once btn_alipay is clicked, the next payment asks for the full 99.0, so the balance is
        // no longer taken.
        click(detail, R.id.btn_alipay);
        pay(detail);
        waitFor(() -> PayTask.getLastOrderInfo().contains("total_fee=\"99.0\""));
        // The sleep and idle let any late callback run on the main looper before the test checks
        // that nothing was started and the screen is still open, with PayTask's result left null
        // by startApi.
        Thread.sleep(200);
        shadowOf(detail.getMainLooper()).idle();
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertFalse(detail.isFinishing());
        // Tab 1 still lists one order, so the order is still unpaid.
        Activity orders = orders(1);
        waitFor(() -> tabRows(orders, 1) != null && tabRows(orders, 1).getCount() == 1);
    }

    @Test
    public void aShippedOrderShowsItsLogisticsAndIsReceived() throws Exception {
        Activity orders = orders(3);
        waitFor(() -> tabRows(orders, 3) != null && tabRows(orders, 3).getCount() == 1);
        View shipped = row(tabRows(orders, 3), 0, orders);
        // On a shipped row, the button with id btn_cancel_order leads to the logistics screen, as
        // the next started intent shows.
        shipped.findViewById(R.id.btn_cancel_order).performClick();
        Activity logistics = open(nextStarted(orders));
        ListView list = (ListView) logistics.findViewById(R.id.lv_logistics);
        // The logistics list reaches three entries, and its loading layout is then gone.
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals(View.GONE, logistics.findViewById(R.id.l_loading_rl).getVisibility());

        // This reuses the row view taken before the logistics screen opened; its btn_confirm_pay
        // confirms receipt after the dialog.
        shipped.findViewById(R.id.btn_confirm_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        waitForToast("确认收货成功");
        Activity after = orders(4);
        // Tab 4 goes from the one order seen in the first test to two, and tab 3 is left empty.
        waitFor(() -> tabRows(after, 4) != null && tabRows(after, 4).getCount() == 2);
        assertTrue(showsEmptyLater(after, 3));
    }

    /**
     * Returns waitFor's result; the view is checked for null first because showsEmpty is handed
     * that view.
     */
    private static boolean showsEmptyLater(Activity orders, int tab) throws Exception {
        return waitFor(() -> tab(orders, tab).getView() != null && showsEmpty(tab(orders, tab).getView(), R.id.lv_common));
    }

    /**
     * Each call opens a new list screen, which loads its pages again from the server.
     */
    private static Activity orders(int tab) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("tabIndedx", tab));
    }

    /** The detail screen of the unpaid tab's first order, loaded. */
    private static Activity detail(Activity orders) throws Exception {
        // Requires tab 1 to hold exactly one order. The detail screen counts as loaded once its
        // order number text reads 201603010001.
        waitFor(() -> tabRows(orders, 1) != null && tabRows(orders, 1).getCount() == 1);
        row(tabRows(orders, 1), 0, orders).findViewById(R.id.btn_confirm_pay).performClick();
        Activity detail = open(nextStarted(orders));
        waitFor(() -> text(detail, R.id.tv_order_num).equals("订单编号：201603010001"));
        return detail;
    }

    /** The pay button of the bottom bar (the order's own row holds a hidden one of the same id). */
    private static void pay(Activity detail) {
        detail.findViewById(R.id.ll_bottom_layout).findViewById(R.id.btn_confirm_pay).performClick();
    }

    private static Fragment tab(Activity orders, int tab) {
        // FragmentPagerAdapter tags each page fragment it adds as "android:switcher:" + pager id +
        // ":" + position, so a page is found without the adapter. The result is null for a page
        // that has not been created yet.
        return ((FragmentActivity) orders).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vpi_content_pager + ":" + tab);
    }

    /** The rows of the order list's tab, or null before it shows. */
    public static ListAdapter tabRows(Activity orders, int tab) {
        Fragment fragment = tab(orders, tab);
        if (fragment == null || fragment.getView() == null) {
            return null;
        }
        // PullToRefreshListView wraps the list; getRefreshableView returns the inner ListView,
        // whose adapter holds the rows.
        return ((PullToRefreshListView) fragment.getView().findViewById(R.id.lv_common)).getRefreshableView().getAdapter();
    }

    private static String orderNum(Activity orders, int tab, int position) {
        // Throws ClassCastException if the adapter's items are not OrderGroupInfo.
        return ((com.yj.ecard.publics.http.model.OrderListResponse.OrderGroupInfo) tabRows(orders, tab).getItem(position)).orderNum;
    }
}
