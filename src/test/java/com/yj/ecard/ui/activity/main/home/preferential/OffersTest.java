/*
 * Drives the offer screens through Robolectric, with a user logged in and area 1 selected before
 * any screen opens. The first test goes from the stroll list into one offer's detail and advances
 * the main looper to run the detail's countdown. It checks that the reward toast appears once and
 * that a second read the same day gets the refusal toast instead. The second test fills the
 * publish form step by step and attaches a gallery picture through the picker sheet. It then
 * follows the new offer into the user's own list and deletes it there. The helpers poll with
 * waitFor until a list holds an exact row count or the detail's content is visible, so the
 * assertions run only once the screens have filled in.
 */
package com.yj.ecard.ui.activity.main.home.preferential;

import static com.yj.ecard.Robo.click;
import static com.yj.ecard.Robo.login;
import static com.yj.ecard.Robo.nextStarted;
import static com.yj.ecard.Robo.open;
import static com.yj.ecard.Robo.text;
import static com.yj.ecard.Robo.type;
import static com.yj.ecard.Robo.waitFor;
import static com.yj.ecard.Robo.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.business.common.CommonManager;
import com.yj.ecard.ui.activity.main.me.MyPreferentialActivity;
import com.yj.ecard.ui.activity.photo.SelectPicPopupWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.ApiServer;

/** Offers: the area's offers, one offer's countdown credit, publishing one and the user's own. */
@RunWith(RobolectricTestRunner.class)
public class OffersTest {

    /**
     * Set in startApi from Robo.api() and stopped in stopApi, so each test runs against the server
     * started for it.
     */
    private ApiServer api;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startApi() throws Exception {
        api = com.yj.ecard.Robo.api();
        login("13800000001", "123456");
        // Set after login and before any activity is built, so every screen that reads the area id
        // sees area 1.
        CommonManager.getInstance().setAreaId(app, 1);
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void strollListsTheAreasOffersAndTheDetailCreditsOnceAfterItsCountdown() throws Exception {
        Activity stroll = open(new Intent(app, StrollPreferentialActivity.class));
        ListView list = rows(stroll, R.id.lv_preferential, 3); // 602 and 601 of area 1, 501 of every area
        // Building the first row with a null convertView and clicking it fires the adapter's own
        // row listener, the same path as a tap on that row.
        list.getAdapter().getView(0, null, list).performClick();
        Intent detail = nextStarted(stroll);
        assertEquals(602, detail.getIntExtra("id", 0));

        Activity offer = showDetail(detail);
        assertEquals("精致洗车八折", text(offer, R.id.tv_title));
        assertEquals("联系电话：075588880012", text(offer, R.id.tv_phone));
        assertEquals("地址：南山区南海大道10号", text(offer, R.id.tv_address));
        // The countdown starts at 6 seconds and each 1000 ms of looper time takes one second off,
        // so after 6000 ms the text reads 0.
        assertEquals("6秒后可收钱", text(offer, R.id.tv_time));
        idle(6000);
        assertEquals("0秒后可收钱", text(offer, R.id.tv_time));
        // At 0 no toast has been shown yet. The reward comes only on the following tick, which is
        // why one more second is idled before waiting for it.
        assertNull(ShadowToast.getTextOfLatestToast());
        idle(1000);
        waitForToast("恭喜您获得0.05元");
        // Once the reward is granted, the countdown text view is hidden.
        assertEquals(View.GONE, offer.findViewById(R.id.tv_time).getVisibility());

        click(offer, R.id.iv_logo);
        assertEquals(PreferentialDetailPicActivity.class.getName(), nextStarted(offer).getComponent().getClassName());

        // The same offer read again today earns nothing more.
        showDetail(detail);
        // 8000 ms is longer than the 7000 ms the first visit needed to reach its toast, so the
        // same-day refusal has had time to appear.
        idle(8000);
        waitForToast("今天已领取过该优惠的奖励");
    }

    @Test
    public void publishRefusesAnIncompleteFormThenPostsTheOfferWithItsPictureToMyOffers() throws Exception {
        ActivityController<PublishPreferentialActivity> controller =
                Robolectric.buildActivity(PublishPreferentialActivity.class).setup();
        Activity publish = controller.get();
        type(publish, R.id.et_title, "新店开业送饮料");
        // With only the title typed, publishing is refused with the content tip toast.
        click(publish, R.id.btn_pubilsh);
        assertEquals(publish.getString(R.string.publish_content_tips), ShadowToast.getTextOfLatestToast());
        type(publish, R.id.et_content, "到店消费即送饮料一杯。");
        type(publish, R.id.et_phone, "13800000001");
        // Title, content and phone are filled but the address is still empty, so the address hint
        // is shown next. The assertion that follows confirms that neither refused attempt started
        // an activity.
        click(publish, R.id.btn_pubilsh);
        assertEquals(publish.getString(R.string.publish_address_hint), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(publish).getNextStartedActivity());

        // The picture, picked in the gallery through SelectPicPopupWindow.
        click(publish, R.id.btn_take_picture);
        Activity picker = open(nextStarted(publish));
        assertEquals(SelectPicPopupWindow.class, picker.getClass());
        click(picker, R.id.btn_pick_photo);
        Intent gallery = nextStarted(picker);
        // Returns RESULT_OK with a file URI to the 40x30 PNG from picture(), as if that image had
        // been picked in the gallery.
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        // The pause/resume cycle runs before the drawable check, which expects the picked picture
        // to show in iv_crop_picture.
        controller.pause().resume();
        assertNotNull(((ImageView) publish.findViewById(R.id.iv_crop_picture)).getDrawable());

        type(publish, R.id.et_address, "南山区科技园南路1号");
        click(publish, R.id.btn_pubilsh);
        waitForToast("发布成功，请等待审核");
        Intent mine = nextStarted(publish);
        assertEquals(MyPreferentialActivity.class.getName(), mine.getComponent().getClassName());

        Activity own = open(mine);
        // Three rows: the new offer first and two existing ones, as the count of 2 after the
        // delete confirms.
        ListView list = rows(own, R.id.lv_my_preferential, 3);
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("新店开业送饮料", ((TextView) newest.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("审核中", ((TextView) newest.findViewById(R.id.tv_state)).getText().toString());
        // Deleting the newest row leaves two, and the first of those is then the offer with id
        // 502.
        newest.findViewById(R.id.btn_delete).performClick();
        waitForToast("删除成功");
        assertEquals(2, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals(502, nextStarted(own).getIntExtra("id", 0));
    }

    /**
     * Resets the recorded toasts, so latest-toast checks see only this visit's toasts. It then
     * opens the detail and waits until sv_content becomes visible before returning it.
     */
    private static Activity showDetail(Intent detail) throws Exception {
        ShadowToast.reset();
        final Activity offer = open(detail);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return offer.findViewById(R.id.sv_content).getVisibility() == View.VISIBLE;
            }
        });
        return offer;
    }

    /** Lets the clock run ms milliseconds on the main looper: the countdown's ticks. */
    private static void idle(long ms) {
        // idleFor advances the paused main looper's clock and runs every message due in that span,
        // one countdown tick per 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Takes the inner ListView with the id android.R.id.list inside the view with this id. It
     * polls until the adapter exists and holds exactly count rows, so a list with more rows also
     * keeps waiting.
     */
    private static ListView rows(Activity activity, int id, final int count) throws Exception {
        final ListView list = (ListView) activity.findViewById(id).findViewById(android.R.id.list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        });
        return list;
    }

    /**
     * Writes a 40x30 ARGB PNG into the app's cache dir. Try-with-resources closes the stream
     * before the file is returned, so the whole image is on disk when the picker result points at
     * it.
     */
    private File picture() throws Exception {
        File file = new File(app.getCacheDir(), "shop.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
