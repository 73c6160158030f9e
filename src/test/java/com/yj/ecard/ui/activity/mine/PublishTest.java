/*
 * Drives the posting screens under Robolectric against an ApiServer that is started before each
 * test and stopped after it. The tests list, open and delete an account's own posts, publish a
 * post with or without pictures after picking a category, and browse the local-service tabs from
 * the home grid. Each test logs in, builds or opens real activities, and polls with waitFor until
 * the loads land. Results between screens are passed back by hand with receiveResult, using the
 * intent that started the child. publishScreen is the shared path from the post list through the
 * category picker to a filled-in edit screen.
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
import static com.yj.ecard.ui.activity.mine.MineTabTest.assertStarts;
import static com.yj.ecard.ui.activity.mine.MineTabTest.list;
import static com.yj.ecard.ui.activity.mine.MineTabTest.pickPicture;
import static com.yj.ecard.ui.activity.mine.MineTabTest.row;
import static com.yj.ecard.ui.activity.mine.MineTabTest.rows;
import static com.yj.ecard.ui.activity.mine.MineTabTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.yj.ecard.R;
import com.yj.ecard.ui.activity.home.HomeActivity;
import com.yj.ecard.ui.activity.main.home.HtmlBrowserActivity;
import com.yj.ecard.ui.activity.mine.publish.MyPublishListActivity;
import com.yj.ecard.ui.activity.mine.publish.PublishDetailActivity;
import com.yj.ecard.ui.activity.mine.publish.fm.PublishListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.ApiServer;

/** My posts, publishing a post and the local services, through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    /**
     * Long enough to pass the length check that the short text typed at the first submit fails.
     * The detail assertion then checks that the header shows exactly this text.
     */
    private static final String CONTENT = "周末家庭聚会需要厨师一名，会做粤菜者优先，待遇面议。";

    /**
     * Set by startApi before each test and stopped by stopApi after it, so no server outlives its
     * test.
     */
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
    public void myPostsOpenTheirDetailAndDelete() throws Exception {
        login("13800000002", "654321");
        Activity mine = Robolectric.buildActivity(MyPublishListActivity.class).setup().get();
        ListView posts = list(mine.getWindow().getDecorView(), R.id.lv_common);
        // The list loads asynchronously, so the test polls until the second account's three posts
        // have arrived.
        waitFor(() -> rows(posts) == 3);

        row(posts, 0).performClick();
        // nextStarted yields the intent the screen launched last; row 0 must carry post id 4 in
        // its "id" extra.
        Intent intent = nextStarted(mine);
        assertEquals(PublishDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra("id", 0));
        Activity detail = open(intent);
        ListView lines = (ListView) detail.findViewById(R.id.lv_image);
        // The detail adapter appears only once its fetch returns. Position 0 is the header holding
        // the author and content views.
        waitFor(() -> lines.getAdapter() != null);
        View header = lines.getAdapter().getView(0, null, lines);
        assertEquals("李四", ((TextView) header.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("专业家电维修，空调冰箱洗衣机上门服务，价格实惠。",
                ((TextView) header.findViewById(R.id.tv_content)).getText().toString());

        // After the success toast, the same list shrinks to 2 rows. A freshly built list also
        // loads 2 rows, which shows the server dropped the post and not only the view.
        row(posts, 0).findViewById(R.id.btn_delete).performClick();
        waitForToast("删除成功");
        assertEquals(2, rows(posts));
        Activity again = Robolectric.buildActivity(MyPublishListActivity.class).setup().get();
        ListView left = list(again.getWindow().getDecorView(), R.id.lv_common);
        waitFor(() -> rows(left) == 2);

        // Another account may not delete these posts: the refused row stays.
        login("13800000001", "123456");
        // The login switched after the list loaded, so this delete request goes out under the
        // other account. The toast is the server's refusal, and the row count stays at 2.
        row(left, 0).findViewById(R.id.btn_delete).performClick();
        waitForToast("信息不存在");
        assertEquals(2, rows(left));
    }

    @Test
    public void publishAPostWithACategoryAndPictures() throws Exception {
        // This account starts with one post, so after one publish the list is expected to hold
        // two.
        login("13800000001", "123456");
        Activity mine = Robolectric.buildActivity(MyPublishListActivity.class).setup().get();
        ListView posts = list(mine.getWindow().getDecorView(), R.id.lv_common);
        waitFor(() -> rows(posts) == 1);
        // Category position 1 is picked, and the edit screen is expected to show its name in
        // tv_sort_name.
        Activity edit = publishScreen(mine, 1);
        assertEquals("房屋租售", text(edit, R.id.tv_sort_name));

        type(edit, R.id.et_phone, "13800000001");
        type(edit, R.id.et_content, "两室一厅出租，拎包入住");
        // The content is too short, so the length prompt is read at once, with no wait; the
        // refusal comes before any request.
        click(edit, R.id.btn_publish_submit);
        assertEquals("请输入发布信息内容，20个字以上.", ShadowToast.getTextOfLatestToast());

        // Filling the first picture slot makes the second slot's layout visible, which is checked
        // before the second slot is used.
        click(edit, R.id.image1);
        pickPicture(edit);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.rl_image_layout2).getVisibility());
        click(edit, R.id.image2);
        pickPicture(edit);
        type(edit, R.id.et_content, CONTENT);
        click(edit, R.id.btn_publish_submit);
        waitForToast("发布成功");
        // A successful publish finishes the edit screen with RESULT_OK, which the list screen uses
        // as its cue to reload.
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // Forward the edit screen's result to the list, keyed by the intent that started it. The
        // list then reloads to 2 rows with the new post at row 0.
        shadowOf(mine).receiveResult(edit.getIntent(), Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        waitFor(() -> rows(posts) == 2);
        // The post's picture is fetched from the stand-in, not from the fixed API address.
        ImageView logo = (ImageView) row(posts, 0).findViewById(R.id.iv_logo);
        // Glide keeps its Request in the view tag under R.id.glide_tag. Waiting for isComplete
        // confirms that the row's picture load finished.
        Request load = (Request) logo.getTag(R.id.glide_tag);
        waitFor(load::isComplete);
        row(posts, 0).performClick();
        Activity detail = open(nextStarted(mine));
        ListView lines = (ListView) detail.findViewById(R.id.lv_image);
        waitFor(() -> lines.getAdapter() != null);
        // The detail list wraps its adapter to add the header. The wrapped count of 2 matches the
        // two pictures picked.
        assertEquals(2, ((HeaderViewListAdapter) lines.getAdapter()).getWrappedAdapter().getCount());
        View header = lines.getAdapter().getView(0, null, lines);
        assertEquals(CONTENT, ((TextView) header.findViewById(R.id.tv_content)).getText().toString());

        // Tab 1 held one row before this publish, as the local-services test shows. Two rows now
        // means the new post was filed under the category picked at position 1.
        FragmentActivity services = (FragmentActivity) Robolectric.buildActivity(PublishListActivity.class).setup().get();
        ListView houses = tab(services, 1);
        waitFor(() -> rows(houses) == 2);
    }

    @Test
    public void publishAPostWithoutPictures() throws Exception {
        login("13800000001", "123456");
        Activity mine = Robolectric.buildActivity(MyPublishListActivity.class).setup().get();
        ListView posts = list(mine.getWindow().getDecorView(), R.id.lv_common);
        waitFor(() -> rows(posts) == 1);
        // Category position 3, with no picture picked; row 0 of the reloaded list must show that
        // category's name in tv_sort.
        Activity edit = publishScreen(mine, 3);
        type(edit, R.id.et_phone, "13800000001");
        type(edit, R.id.et_content, CONTENT);
        click(edit, R.id.btn_publish_submit);
        waitForToast("发布成功");
        shadowOf(mine).receiveResult(edit.getIntent(), Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        waitFor(() -> rows(posts) == 2);
        assertEquals("二手市场", ((TextView) row(posts, 0).findViewById(R.id.tv_sort)).getText().toString());
    }

    /** Opens publishing from my posts, with the category at this position picked. */
    private static Activity publishScreen(Activity mine, int position) throws Exception {
        // Opens the edit screen from the list, then the category picker from the edit screen,
        // chaining each launched intent into open.
        click(mine, R.id.btn_publish);
        Activity edit = open(nextStarted(mine));
        click(edit, R.id.ll_sort_layout);
        Intent sortIntent = nextStarted(edit);
        Activity sorts = open(sortIntent);
        ListView sortList = (ListView) sorts.findViewById(R.id.lv_sort);
        // The category list fills asynchronously; four entries are expected before one is clicked
        // by position, with no item view.
        waitFor(() -> sortList.getAdapter().getCount() == 4);
        sortList.performItemClick(null, position, position);
        // Hands the picker's result code and data to the edit screen, keyed by sortIntent, the
        // intent that opened the picker.
        shadowOf(edit).receiveResult(sortIntent, shadowOf(sorts).getResultCode(), shadowOf(sorts).getResultIntent());
        return edit;
    }

    @Test
    public void localServicesListEachCategoryAndOpenPostsAndLinks() throws Exception {
        // login returns an intent that starts the home screen for the logged-in account.
        Activity home = Robolectric.buildActivity(HomeActivity.class, login("13800000001", "123456")).setup().get();
        // waitFor returns the lambda's non-null value, so the grid counts as found only once it
        // exists and is visible.
        GridView options = (GridView) waitFor(() -> {
            View grid = home.findViewById(R.id.gridview_home_option);
            return grid != null && grid.getVisibility() == View.VISIBLE ? grid : null;
        });
        // Item 0 of the home option grid is expected to open the local-services list screen.
        options.performItemClick(null, 0, 0);
        Intent intent = nextStarted(home);
        assertEquals(PublishListActivity.class.getName(), intent.getComponent().getClassName());
        FragmentActivity services = (FragmentActivity) open(intent);
        ListView jobs = tab(services, 0);
        // All four tabs load on their own, so the test waits until each has its expected count: 2,
        // 1, 1 and 1.
        waitFor(() -> rows(jobs) == 2 && rows(tab(services, 1)) == 1 && rows(tab(services, 2)) == 1
                && rows(tab(services, 3)) == 1);

        // The jobs tab mixes two row kinds. Row 0 opens the in-app browser with its webUrl extra,
        // and row 1 opens a post detail with id 2.
        row(jobs, 0).performClick();
        Intent link = nextStarted(services);
        assertEquals(HtmlBrowserActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("http://203.0.113.10/adv/job", link.getStringExtra("webUrl"));
        row(jobs, 1).performClick();
        Intent post = nextStarted(services);
        assertEquals(PublishDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(2, post.getIntExtra("id", 0));
        // Opening rows must not close the services screen. Its publish button must still start the
        // edit screen.
        assertFalse(services.isFinishing());
        assertStarts(services, R.id.btn_publish, com.yj.ecard.ui.activity.mine.publish.PublishEditActivity.class);
    }
}
