/*
 * Drives the daily sale, company, shop list and store-application screens under Robolectric
 * against a stub API server. A user is logged in before each test and the server is stopped after
 * it. Each test opens a screen by intent and waits on a condition built by visible, gone or rows.
 * It then taps views and checks the intent the screen started next, or the toast it showed. The
 * helpers open a company page once loaded, answer the picture picker with a temp file, and read
 * the stored application back through the app's own client.
 */
package com.yj.ecard.ui.activity.home;

import static com.yj.ecard.Robo.click;
import static com.yj.ecard.Robo.login;
import static com.yj.ecard.Robo.nextStarted;
import static com.yj.ecard.Robo.open;
import static com.yj.ecard.Robo.read;
import static com.yj.ecard.Robo.text;
import static com.yj.ecard.Robo.type;
import static com.yj.ecard.Robo.waitFor;
import static com.yj.ecard.Robo.waitForToast;
import static com.yj.ecard.ui.activity.home.HomeTabTest.clickText;
import static com.yj.ecard.ui.activity.home.HomeTabTest.rows;
import static com.yj.ecard.ui.activity.home.HomeTabTest.waitText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.ApplyInfoRequest;
import com.yj.ecard.publics.http.model.ApplyInfoResponse;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.ui.activity.shop.ShopListActivity;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshListView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.ApiServer;

/** The daily sale, company, shop list, apply and red packet jobs, through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * Stub server the screens talk to; each test gets a fresh one from Robo.api() and must stop it
     * so the next test can start its own.
     */
    private ApiServer api;

    @Before
    public void startApi() throws Exception {
        api = com.yj.ecard.Robo.api();
        // Logging in here gives every test a token, which the collect, share, red packet and apply
        // requests need.
        login("13800000001", "123456");
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void dailySaleShowsItsSectionsAndTheDailyListOpensACompany() throws Exception {
        Activity sale = open(new Intent(RuntimeEnvironment.getApplication(), DailySaleActivity.class).putExtra("id", 1));
        // The product and recommend sections fill in after the network answer, so the test waits
        // for both before reading the banner and grid.
        waitFor(visible(sale, R.id.ll_product_layout));
        waitFor(visible(sale, R.id.ll_recommend_layout));
        assertEquals(View.VISIBLE, sale.findViewById(R.id.banner_layout).getVisibility());
        clickText((View) sale.findViewById(R.id.gridview_product), "双肩背包");
        // Tapping a product in the sale grid starts a screen carrying the product's id under
        // "productId".
        assertEquals(201, nextStarted(sale).getIntExtra("productId", 0));

        Activity daily = open(new Intent(RuntimeEnvironment.getApplication(), DailyListActivity.class).putExtra("id", 2));
        PullToRefreshListView shops = (PullToRefreshListView) daily.findViewById(R.id.lv_daily);
        // Waits until the pull-to-refresh list holds three shops, the first titled as given,
        // before tapping a row by its text.
        waitFor(rows(shops, 3, "品牌旗舰店"));
        clickText(shops.getRefreshableView(), "鲜果小铺");
        Intent company = nextStarted(daily);
        assertEquals(CompanyDetailActivity.class.getName(), company.getComponent().getClassName());
        assertEquals(2, company.getIntExtra("companyId", 0));
    }

    @Test
    public void companyPageShowsItsShopCollectsSharesAndOffersItsRedPacketOnce() throws Exception {
        Activity company = company(1);
        assertEquals("7", text(company, R.id.tv_all_count));
        assertEquals("3", text(company, R.id.tv_new_count));
        AdapterView<?> products = (AdapterView<?>) company.findViewById(R.id.gridview);
        clickText(products, "碎花连衣裙");
        Intent product = nextStarted(company);
        // The product page gets both the product id and a product type of 2 from the company grid.
        assertEquals(206, product.getIntExtra("productId", 0));
        assertEquals(2, product.getIntExtra("productType", 0));
        // The same grid also carries category cells; tapping one opens a search list that should
        // hold just the matching product.
        clickText(products, "连衣裙");
        PullToRefreshListView sort = (PullToRefreshListView) open(nextStarted(company)).findViewById(R.id.lv_search_result);
        waitFor(rows(sort, 1, "碎花连衣裙"));

        click(company, R.id.btn_collect);
        // The second tap on collect must be refused by the server, proving the first was recorded.
        waitForToast("收藏成功");
        click(company, R.id.btn_collect);
        waitForToast("您已收藏过了");

        assertEquals(View.VISIBLE, company.findViewById(R.id.btn_share_money).getVisibility());
        click(company, R.id.btn_share_money);
        Intent share = nextStarted(company);
        assertEquals(ShareViewActivity.class.getName(), share.getComponent().getClassName());
        // The share link the company page hands over names the company and the user id.
        assertEquals("http://203.0.113.10/share/shop?id=1&u=1", share.getStringExtra("linkUrl"));
        Activity sheet = open(share);
        click(sheet, R.id.btn_weixin);
        // Sharing to WeChat pays once and closes the share sheet; the Qzone share that follows
        // succeeds without paying again.
        waitForToast("分享成功，0.20元已到账");
        assertTrue(sheet.isFinishing());
        click(open(share), R.id.btn_qzone);
        waitForToast("分享成功");

        // The company's gift: three seconds on, the red packet; sharing it pays once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The red packet is started by work the idle just ran, so it is the next started intent
        // only after the clock moved three seconds.
        Intent gift = nextStarted(company);
        assertEquals(RedPacketActivity.class.getName(), gift.getComponent().getClassName());
        assertEquals(4, gift.getIntExtra("type", 0));
        Activity packet = open(gift);
        click(packet, R.id.btn_confirm);
        waitForToast("分享成功，红包1.00元已到账");
        assertTrue(packet.isFinishing());
        // The same intent opens a fresh red packet screen; the server remembers the first claim
        // and refuses the second.
        click(open(gift), R.id.btn_confirm);
        waitForToast("您已领取过该红包");
    }

    @Test
    public void companyWithASingleProductShowsIt() throws Exception {
        Activity company = company(60);
        assertEquals("1", text(company, R.id.tv_all_count));
        waitText((AdapterView<?>) company.findViewById(R.id.gridview), "手剥花生");
        // With one product the grid must still get a real height; a collapsed grid would hide the
        // product even though the adapter holds it.
        assertTrue(company.findViewById(R.id.gridview).getLayoutParams().height > 20);
    }

    @Test
    public void shopListTabsListTheirShopsToCollectAndOpen() throws Exception {
        FragmentActivity list = (FragmentActivity) open(new Intent(RuntimeEnvironment.getApplication(), ShopListActivity.class));
        View tabs = list.findViewById(R.id.vpi_indicator);
        // The tab indicator is filled only after the categories load, so clicking a tab before it
        // is visible would find no text.
        waitFor(visible(list, R.id.vpi_indicator));
        clickText(tabs, "生鲜");
        // Running the main looper lets the pager settle on the clicked tab and create its
        // fragment.
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so
        // position 1 is the second tab's fragment.
        View page = list.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpi_content_pager + ":1").getView();
        PullToRefreshListView shops = (PullToRefreshListView) page.findViewById(R.id.lv_common);
        waitFor(rows(shops, 3, "鲜果小铺"));

        // Builds the row for position 1 straight from the adapter, outside the ListView, so its
        // buttons can be clicked directly.
        View row = shops.getRefreshableView().getAdapter().getView(1, null, shops.getRefreshableView());
        assertEquals("社区便利店", rowText(row, R.id.tv_title));
        row.findViewById(R.id.btn_collect).performClick();
        waitForToast("收藏成功");
        ((AdapterView<?>) row.findViewById(R.id.gv_product)).performItemClick(null, 0, 0);
        Intent product = nextStarted(list);
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(601, product.getIntExtra("productId", 0));
        row.findViewById(R.id.rl_title_layout).performClick();
        assertEquals(60, nextStarted(list).getIntExtra("companyId", 0));
        // The row recycled for a shop with no products shows no grid of the last shop's.
        shops.getRefreshableView().getAdapter().getView(2, row, shops.getRefreshableView());
        assertEquals(View.GONE, row.findViewById(R.id.gv_product).getVisibility());
    }

    @Test
    public void applyChecksTheFormSendsItWithItsPicturesAndShowsItPending() throws Exception {
        Activity apply = open(new Intent(RuntimeEnvironment.getApplication(), ApplyActivity.class));
        // The apply screen first asks the server for any earlier application; the form is usable
        // once the loading view is gone.
        waitFor(gone(apply, R.id.l_loading_rl));
        click(apply, R.id.btn_submit);
        // An empty form is rejected on its first field before anything is sent.
        waitForToast("请输入门店名称.");
        type(apply, R.id.et_shop_name, "街角小店");
        type(apply, R.id.et_contact_name, "张三");
        type(apply, R.id.et_contact_phone, "13800000001");
        type(apply, R.id.et_shop_address, "深圳市南山区1号");
        type(apply, R.id.et_sort_name, "零食");
        click(apply, R.id.btn_submit);
        // With every text field filled, validation moves on to the pictures, the front of the ID
        // card first.
        waitForToast("请选择身份证正面照");

        File front = picture(apply, R.id.iv_image1, "front");
        File back = picture(apply, R.id.iv_image2, "back");
        picture(apply, R.id.iv_image3, "licence");
        click(apply, R.id.btn_submit);
        // Submitting with all three pictures sends the form, shows the pending message and closes
        // the screen.
        waitForToast("申请已提交，请等待审核");
        assertTrue(apply.isFinishing());

        Activity again = open(new Intent(RuntimeEnvironment.getApplication(), ApplyActivity.class));
        // On reopening, the screen loads the pending application, hides submit and fills the form
        // from it.
        waitFor(gone(again, R.id.btn_submit));
        assertEquals("街角小店", text(again, R.id.et_shop_name));
        assertEquals("您的申请正在审核中，请耐心等待", text(again, R.id.tv_warning));
        ApplyInfoResponse.ApplyInfo info = applyInfo();
        // The uploaded front and back pictures must come back byte for byte in their own slots, so
        // a swapped or cut upload fails.
        assertArrayEquals(Files.readAllBytes(front.toPath()), read(info.cardPositiveurl));
        assertArrayEquals(Files.readAllBytes(back.toPath()), read(info.cardOppositeurl));
    }

    /**
     * Opens a company page by id and waits until its loading view is gone, so the counts and grid
     * are already filled when it returns.
     */
    private Activity company(int id) throws Exception {
        Activity company = open(new Intent(RuntimeEnvironment.getApplication(), CompanyDetailActivity.class)
                .putExtra("companyId", id).putExtra("companyName", "店"));
        waitFor(gone(company, R.id.l_loading_rl));
        return company;
    }

    /** Picks a picture for the slot through the picture screen's result. */
    private static File picture(Activity apply, int slot, String content) throws Exception {
        // Tapping a slot starts the picker; its intent is needed to send the result back to the
        // right request.
        click(apply, slot);
        Intent pick = nextStarted(apply);
        File file = File.createTempFile(content, ".jpg");
        // Writes the given name as the file's bytes so each slot's upload can be told apart later.
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        // Delivers the picked path to the apply screen's onActivityResult as the picker would,
        // under the "imagePath" extra.
        shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("imagePath", file.getPath()));
        return file;
    }

    /** The user's application as the app's client reads it. */
    private static ApplyInfoResponse.ApplyInfo applyInfo() throws Exception {
        ApplyInfoRequest request = new ApplyInfoRequest();
        request.userId = 1;
        // Uses the token stored by the login in setup, so the request runs as the logged-in user.
        request.token = UserManager.getInstance().getToken(RuntimeEnvironment.getApplication());
        // The listener runs on a later callback, so the answer is held here until waitFor sees it
        // non-null.
        final AtomicReference<JSONObject> answer = new AtomicReference<>();
        ApiClient.getInstance().postApplyInfo(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                answer.set(response);
            }
        }, null);
        // The JSON answer is parsed into ApplyInfoResponse and only its data part is returned.
        return JsonUtils.fromJsonObject(waitFor(new Callable<JSONObject>() {
            @Override
            public JSONObject call() {
                return answer.get();
            }
        }), ApplyInfoResponse.class).data;
    }

    private static String rowText(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Condition for waitFor that becomes true once the view with this id is VISIBLE; it throws if
     * the activity has no such view.
     */
    private static Callable<Boolean> visible(final Activity activity, final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(id).getVisibility() == View.VISIBLE;
            }
        };
    }

    /**
     * Same as visible but true only for GONE, so an INVISIBLE view still keeps waitFor waiting.
     */
    private static Callable<Boolean> gone(final Activity activity, final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(id).getVisibility() == View.GONE;
            }
        };
    }
}
