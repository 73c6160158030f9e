/*
 * Exercises the address list screen and its add/edit screen with Robolectric, logged in as the
 * first test account, which starts with two addresses. A screen started from the list is built
 * from the intent the list started. Once it finishes, its result code and intent are copied back
 * into the list with receiveResult, and the test waits for the list to reload. Row building,
 * region picking and empty-view checks come from BuyingTest's helpers. The local helpers poll with
 * waitFor until the adapter reaches the expected count.
 */
package com.yj.ecard.ui.activity.mine;

import static com.yj.ecard.Robo.click;
import static com.yj.ecard.Robo.login;
import static com.yj.ecard.Robo.nextStarted;
import static com.yj.ecard.Robo.open;
import static com.yj.ecard.Robo.text;
import static com.yj.ecard.Robo.type;
import static com.yj.ecard.Robo.waitFor;
import static com.yj.ecard.Robo.waitForToast;
import static com.yj.ecard.ui.activity.order.BuyingTest.pickRegion;
import static com.yj.ecard.ui.activity.order.BuyingTest.row;
import static com.yj.ecard.ui.activity.order.BuyingTest.rows;
import static com.yj.ecard.ui.activity.order.BuyingTest.showsEmpty;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.yj.ecard.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.ApiServer;

/** The delivery addresses from the mine tab: list, add with a region, edit, default, delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    private ApiServer api;

    @Before
    public void startApi() throws Exception {
        api = com.yj.ecard.Robo.api();
        login("13800000001", "123456");
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void anAddedAddressShowsOnceWithItsRegion() throws Exception {
        Activity list = addresses(2);
        click(list, R.id.btn_right);
        Intent request = nextStarted(list);
        Activity add = open(request);
        type(add, R.id.et_name, "韩梅梅");
        type(add, R.id.et_phone, "13900000007");
        type(add, R.id.et_address, "建国路4号");
        pickRegion(add, "北京市", "北京市", "朝阳区");
        assertEquals("北京市 北京市 朝阳区", text(add, R.id.tv_city));
        click(add, R.id.btn_right);
        waitForToast("地址添加成功");
        // Robolectric does not hand a finished activity's result to the activity that started it
        // by itself, so the add screen's result code and intent are passed to the list here.
        shadowOf(list).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // The lambda gives the adapter only once it has 3 rows and null before that, so waitFor
        // yields the reloaded adapter. The new address is row index 2, and its line joins
        // province, city, district and street without spaces.
        ListAdapter rows = waitFor(() -> rows(list, R.id.lv_common).getCount() == 3 ? rows(list, R.id.lv_common) : null);
        assertEquals("北京市北京市朝阳区建国路4号", line(rows, 2, list, R.id.tv_address));
    }

    @Test
    public void editingAnAddressCanMakeItTheDefault() throws Exception {
        Activity list = addresses(2);
        ListAdapter rows = rows(list, R.id.lv_common);
        // Initially only the first row carries the default tag.
        assertEquals(View.VISIBLE, row(rows, 0, list).findViewById(R.id.tv_tag).getVisibility());
        row(rows, 1, list).performClick();
        Intent request = nextStarted(list);
        Activity edit = open(request);
        assertEquals("修改地址", text(edit, R.id.tv_title));
        assertEquals("广东省 广州市 天河区", text(edit, R.id.tv_city));
        type(edit, R.id.et_name, "李雷雷");
        // btn_state is clicked before saving, so the second address becomes the default and the
        // tag moves from row 0 to row 1.
        click(edit, R.id.btn_state);
        click(edit, R.id.btn_right);
        waitForToast("地址修改成功");
        shadowOf(list).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // The edit keeps the count at 2, so the test waits on the changed name in row 1 instead of
        // on the count.
        waitFor(() -> "李雷雷".equals(line(rows(list, R.id.lv_common), 1, list, R.id.tv_name)));
        ListAdapter after = rows(list, R.id.lv_common);
        assertEquals(2, after.getCount());
        assertEquals(View.GONE, row(after, 0, list).findViewById(R.id.tv_tag).getVisibility());
        assertEquals(View.VISIBLE, row(after, 1, list).findViewById(R.id.tv_tag).getVisibility());
    }

    @Test
    public void deletingEveryAddressLeavesTheEmptyList() throws Exception {
        Activity list = addresses(2);
        // left is the number of rows expected after each delete: 1, then 0. It is copied to a
        // final local so the lambda can capture it.
        for (int left = 1; left >= 0; left--) {
            row(rows(list, R.id.lv_common), 0, list).findViewById(R.id.btn_delete).performClick();
            waitForToast("地址已删除");
            final int count = left;
            waitFor(() -> rows(list, R.id.lv_common).getCount() == count);
        }
        assertEquals(true, showsEmpty(list.getWindow().getDecorView(), R.id.lv_common));
        // A newly built list screen must also show the empty view, so the empty state does not
        // come only from the first screen's local adapter.
        Activity again = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        waitFor(() -> showsEmpty(again.getWindow().getDecorView(), R.id.lv_common));
    }

    /**
     * Builds the list screen and waits until its adapter holds count rows; every test calls it
     * with 2.
     */
    private static Activity addresses(int count) throws Exception {
        Activity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        waitFor(() -> rows(list, R.id.lv_common).getCount() == count);
        return list;
    }

    /**
     * Returns the text of one view inside the row that BuyingTest.row builds at this position.
     */
    private static String line(ListAdapter rows, int position, Activity activity, int id) {
        return ((TextView) row(rows, position, activity).findViewById(id)).getText().toString();
    }
}
