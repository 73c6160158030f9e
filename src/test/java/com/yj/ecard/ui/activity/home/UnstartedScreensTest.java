/*
 * Starts screens that no other screen in the app opens, each the way its own code expects, against
 * a fresh stub API server per test. HomeFragment2 is added to a bare FragmentActivity and its
 * recommended grid is checked down to the product it opens. ContactsActivity is run first with no
 * contacts provider, then with the nested Contacts provider registered. Its sorting, side-bar
 * jump, name or pinyin filter and row click are then checked. ProductDetailActivity1 is only
 * checked for showing its layout.
 */
package com.yj.ecard.ui.activity.home;

import static com.yj.ecard.Robo.nextStarted;
import static com.yj.ecard.Robo.waitFor;
import static com.yj.ecard.Robo.waitForToast;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.ui.activity.mine.contact.ContactsActivity;
import com.yj.ecard.ui.views.sortlistview.SideBar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.ApiServer;

/** The screens that nothing in the app starts, each started as its code expects. */
@RunWith(RobolectricTestRunner.class)
public class UnstartedScreensTest {

    private ApiServer api;

    @Before
    public void startApi() throws Exception {
        api = com.yj.ecard.Robo.api();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void homeFragment2ShowsTheRecommendedProductsAndOpensOne() throws Exception {
        // A plain FragmentActivity hosts the fragment, since no app screen adds HomeFragment2.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, HomeFragment2.newInstance(null)).commit();
        // Runs the commit now, so the fragment's view and its grid exist before findViewById.
        host.getSupportFragmentManager().executePendingTransactions();
        final GridView grid = (GridView) host.findViewById(R.id.gridview);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The grid's adapter fills after the server answers; four is the number of
                // recommended products the stub sends.
                return grid.getAdapter().getCount() == 4;
            }
        });
        // Binds the first cell outside the grid so its texts can be read and its click listener
        // run.
        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("双肩背包", ((TextView) first.findViewById(R.id.tv_goods_name)).getText().toString());
        assertEquals("￥99.00", ((TextView) first.findViewById(R.id.tv_discount_price)).getText().toString());
        first.performClick();
        Intent detail = nextStarted(host);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(201, detail.getIntExtra("productId", 0));
        assertEquals(2, detail.getIntExtra("productType", 0));
    }

    @Test
    public void contactsAreSortedFilteredByNameOrPinyinJumpedToAndShowTheirNumber() throws Exception {
        // Without a contacts provider the load fails, and the filter then finds nothing.
        final Activity none = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return none.findViewById(R.id.l_empty_rl).getVisibility() == View.VISIBLE;
            }
        });
        ((TextView) none.findViewById(R.id.filter_edit)).setText("zh");
        // The filter runs over the empty data left by the failed load, so typing yields no rows
        // instead of an error.
        assertEquals(0, ((ListView) none.findViewById(R.id.lv_citylist)).getAdapter().getCount());

        // Registers the nested provider under the contacts authority, so the activity built next
        // gets its phones from it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Activity contacts = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        final ListView list = (ListView) contacts.findViewById(R.id.lv_citylist);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() > 0;
            }
        });
        // Latin names sort first, then Chinese names by pinyin initial (L, W, Z), and numbers come
        // last under "#", whatever order the provider returned.
        assertEquals("[Bob, 李四, 王五, 张三, 110, 120]", names(list.getAdapter()));

        SideBar sideBar = (SideBar) contacts.findViewById(R.id.sidrbar);
        // With 27 equal slots, W is index 22, and 22.5/27 of the height is the middle of its slot,
        // so rounding cannot land on V or X.
        float y = sideBar.getHeight() * 22.5f / 27; // the slot of "W" among A-Z and "#"
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, y, 0));
        // The first W entry is at position 2, after the B and L entries, so the list jumps there.
        assertEquals(2, list.getSelectedItemPosition());
        assertEquals("W", ((TextView) contacts.findViewById(R.id.dialog)).getText().toString());

        TextView filter = (TextView) contacts.findViewById(R.id.filter_edit);
        filter.setText("zh");
        // A pinyin prefix matches the name whose pinyin starts with it; a Chinese character
        // matches the name containing it.
        assertEquals("[张三]", names(list.getAdapter()));
        filter.setText("四");
        assertEquals("[李四]", names(list.getAdapter()));

        // After the last filter the only row left is clicked, and the toast shows that contact's
        // stored number.
        list.getAdapter().getView(0, null, list).performClick();
        waitForToast("click: 13900000004");
    }

    @Test
    public void productDetailActivity1OpensItsLayout() {
        Activity detail = Robolectric.buildActivity(ProductDetailActivity1.class).setup().get();
        ArrayList<View> labels = new ArrayList<>();
        detail.getWindow().getDecorView().findViewsWithText(labels, "商品详情", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, labels.size()); // the title bar and the page of act_product_detail_1
    }

    /**
     * Casts each adapter item to ContactsBean; any other item type would throw ClassCastException.
     */
    private static String names(ListAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((com.yj.ecard.publics.model.ContactsBean) adapter.getItem(i)).name);
        }
        return names.toString();
    }

    /** The device's contacts provider, holding the phone numbers the test gives it. */
    public static class Contacts extends ContentProvider {

        /**
         * Name and number pairs in a deliberately jumbled order, with numbers written with spaces,
         * dashes or neither, so the activity's sorting alone decides the list order.
         */
        private static final String[][] PHONES = {
                {"张三", "139 0000 0001"}, {"Bob", "139-0000-0002"}, {"110", "110"}, {"120", "120"},
                {"王五", "13900000003"}, {"李四", "13900000004"}};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's column list, so a null projection would throw here.
            // The uri, selection, arguments and sort order are all ignored, and every query
            // returns all six rows.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] phone : PHONES) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // The number column gets the phone string; every other requested column gets
                    // the name.
                    row[i] = ContactsContract.CommonDataKinds.Phone.NUMBER.equals(projection[i]) ? phone[1] : phone[0];
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes are not supported: insert returns null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
