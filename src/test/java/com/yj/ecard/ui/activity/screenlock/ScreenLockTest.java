/*
 * Exercises the lock-screen switch in Settings, the service it starts, the lock screen with its
 * detail page, and the call-screen ad, all under Robolectric. Each test obtains an ApiServer and
 * uses reflection to clear AdManager2's static mAdManager. The lock-screen tests share one path:
 * runService turns the switch off and on and runs the service the resulting intent resolves to. A
 * screen-off broadcast then starts ScreenLockActivity, whose detail button leads to
 * ScreenLockDetailActivity. Credits are checked by reading the balance from the server's
 * GetBalance endpoint before and after.
 */
package com.yj.ecard.ui.activity.screenlock;

import static com.yj.ecard.Robo.click;
import static com.yj.ecard.Robo.login;
import static com.yj.ecard.Robo.open;
import static com.yj.ecard.Robo.waitFor;
import static com.yj.ecard.Robo.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.gson.JsonParser;
import com.yj.ecard.R;
import com.yj.ecard.Robo;
import com.yj.ecard.ad.AdManager2;
import com.yj.ecard.ui.activity.mine.SettingsActivity;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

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

/** The lock-screen and call ads, through the real screens, service and managers. */
@RunWith(RobolectricTestRunner.class)
public class ScreenLockTest {

    /**
     * The action carried by both the stop and the start intents that the switch sends; the service
     * class is resolved from it.
     */
    private static final String ACTION = "com.yj.ecard.service.IScreenLockService";

    private ApiServer api;
    private Application app;

    @Before
    public void setUp() throws Exception {
        api = Robo.api();
        app = RuntimeEnvironment.getApplication();
        // AdManager2 lives as long as the process; each test has a new application.
        Field manager = AdManager2.class.getDeclaredField("mAdManager");
        manager.setAccessible(true);
        // The target passed is null because the field is static; clearing it stops an instance
        // built in an earlier test from being reused.
        manager.set(null, null);
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void switchStopsAndStartsTheServiceAndTheIconFollowsTheKeptState() throws Exception {
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // A newly built Settings screen starts with the switch showing setting_open.
        assertIcon(settings, R.drawable.setting_open);
        click(settings, R.id.btn_switch);
        // Turning the switch off stops the service with this action.
        assertEquals(ACTION, shadowOf(app).getNextStoppedService().getAction());
        // A second, newly built Settings screen shows setting_close, so the off state outlives the
        // first activity.
        assertIcon(Robolectric.buildActivity(SettingsActivity.class).setup().get(), R.drawable.setting_close);
        click(settings, R.id.btn_switch);
        assertIcon(settings, R.drawable.setting_open);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ACTION, started.getAction());
        // A non-null resolveService shows that the package declares a service for this intent.
        assertNotNull(app.getPackageManager().resolveService(started, 0));
    }

    @Test
    public void screenOffOpensTheLockScreenWithTheStandInsAd() throws Exception {
        Intent detail = lockScreenDetail();
        assertEquals(ScreenLockDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The ad's id and page address reach the detail screen as intent extras.
        assertEquals(1, detail.getIntExtra("id", 0));
        assertEquals("http://203.0.113.10/adv/lock/1", detail.getStringExtra("webUrl"));
    }

    @Test
    public void switchedOffTheScreenOffOpensNothing() throws Exception {
        // runService leaves the switch on, so the single click here turns it off before the screen
        // goes dark.
        runService();
        click(Robolectric.buildActivity(SettingsActivity.class).setup().get(), R.id.btn_switch);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void detailCountdownAfterThePageLoadsCreditsTheViewOnce() throws Exception {
        Intent intent = lockScreenDetail();
        double before = balance();
        // Clears earlier toasts so that shownToastCount at the end counts only toasts from this
        // screen.
        ShadowToast.reset();
        ScreenLockDetailActivity detail = (ScreenLockDetailActivity) open(intent);
        WebView web = (WebView) detail.findViewById(R.id.webview);
        assertEquals("http://203.0.113.10/adv/lock/1", shadowOf(web).getLastLoadedUrl());
        // Twenty seconds pass before the page finishes loading, and the countdown stays hidden, so
        // the countdown starts only once the page has loaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_countdown).getVisibility());

        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds after progress 100, the countdown reads 7, so it started at 10. Ten more
        // seconds run it out, the credit toast shows, and the balance rises by 0.1.
        assertEquals("7秒可收钱", Robo.text(detail, R.id.tv_countdown));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitForToast("恭喜您获得0.10元");
        assertEquals(View.GONE, detail.findViewById(R.id.tv_countdown).getVisibility());
        assertEquals(before + 0.1, balance(), 0.001);

        // A later page (links load in place) starts no second countdown and no second report.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // The sleep and idle let a second report and its toast arrive if one were sent; the count
        // stays at 1.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void callAdShowsADownloadedPictureReportsItAndOpensItsLink() throws Exception {
        // The home screen fetches the call ads; AdManager2 downloads their pictures.
        open(login("13800000001", "123456"));
        // Waits until AdManager2 reports DOWNLOAD_READY for each of the three pictures, numbered 1
        // to 3.
        for (int i = 1; i <= 3; i++) {
            final String url = "http://203.0.113.10/upload/adv/" + i + ".jpg";
            waitFor(() -> AdManager2.getInstance(app).getDownloadState(url) == AdManager2.DOWNLOAD_READY);
        }
        double before = balance();
        ShadowToast.reset();
        ActivityController<PhoneActivity> call = Robolectric.buildActivity(PhoneActivity.class,
                new Intent(app, PhoneActivity.class).putExtra("isCalling", true)).setup();
        final PhoneActivity phone = call.get();
        // A drawable in the image view shows that a downloaded picture is on screen.
        assertNotNull(((ImageView) phone.findViewById(R.id.imageView)).getDrawable());
        phone.remainingSeconds = 2; // instead of waiting the ten seconds out
        // The screen finishes once its shortened countdown ends; the credit toast is expected only
        // after it is destroyed.
        waitFor(() -> phone.isFinishing());
        call.destroy();
        waitForToast("恭喜您获得0.10元");
        assertEquals(before + 0.1, balance(), 0.001);

        // A second call screen, built without the isCalling extra, opens ad 2's link in an
        // ACTION_VIEW intent when its website button is clicked.
        ActivityController<PhoneActivity> next = Robolectric.buildActivity(PhoneActivity.class).setup();
        click(next.get(), R.id.btn_website);
        Intent browser = shadowOf(next.get()).getNextStartedActivity();
        next.destroy();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://203.0.113.10/adv/2", browser.getDataString());
    }

    /** Logs in, runs the service, turns the screen off; the lock screen's way to the ad's page. */
    private Intent lockScreenDetail() throws Exception {
        login("13800000001", "123456");
        runService();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Idling the main looper delivers the broadcast before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ScreenLockActivity.class.getName(), intent.getComponent().getClassName());
        Activity lock = open(intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the animations, then the ad
        final ImageView picture = (ImageView) lock.findViewById(R.id.iv_ad);
        waitFor(() -> picture.getDrawable() != null);
        click(lock, R.id.btn_detail);
        // The detail button finishes the lock screen. The intent it started is returned unopened,
        // so callers can check its extras or open it.
        assertTrue(lock.isFinishing());
        return shadowOf(lock).getNextStartedActivity();
    }

    /** Turns the switch off and on in Settings and runs the service that this starts. */
    @SuppressWarnings("unchecked")
    private void runService() throws Exception {
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Two clicks, off and then on, because the start intent is read after the switch is turned
        // on; the switch is left on.
        click(settings, R.id.btn_switch);
        click(settings, R.id.btn_switch);
        Intent intent = shadowOf(app).getNextStartedService();
        String name = app.getPackageManager().resolveService(intent, 0).serviceInfo.name;
        // The service class comes from the resolved ServiceInfo. It is created and then sent one
        // start command with flags 0 and startId 1.
        Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create().startCommand(0, 1);
    }

    private static void assertIcon(Activity settings, int drawable) {
        // Compares the resource id the switch's background drawable was created from.
        assertEquals(drawable, shadowOf(settings.findViewById(R.id.iv_switch).getBackground()).getCreatedFromResId());
    }

    /** The user's balance as the stand-in keeps it. */
    private double balance() throws Exception {
        // Reads the account's balance straight from the server, with the response key "myamont"
        // used as it stands.
        URL url = new URL(api.url() + "/80/api/users/GetBalance?userName=13800000001&passWord=123456&userId=1");
        try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().get("myamont").getAsDouble();
        }
    }
}
