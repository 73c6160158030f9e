package com.yj.ecard;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.yj.ecard.ui.activity.user.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stub.ApiServer;

/** What the app's tests share: the API stand-in behind the setting, waiting, typing, clicking. */
public final class Robo {

    private Robo() {
    }

    /** Starts a fresh API stand-in and points the app's API host at it. */
    public static ApiServer api() throws Exception {
        // The property is set before any screen is built, so the app's first request already goes
        // to this server. Each call starts a new server, which the caller must stop.
        ApiServer api = ApiServer.start(0);
        System.setProperty("ecard.api", api.url());
        return api;
    }

    /** Runs the main looper until the call answers non-null (network answers arrive on it). */
    public static <T> T waitFor(Callable<T> call) throws Exception {
        // Up to 1000 rounds of 10 ms, about ten seconds, before it fails. The looper is idled
        // before each check so answers already queued on it are delivered first.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = call.call();
            // Both null and Boolean.FALSE mean "not yet", so a Callable<Boolean> condition works
            // as well as one that yields an object.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** The next screen the activity starts, once it has. */
    public static Intent nextStarted(final Activity activity) throws Exception {
        return waitFor(new Callable<Intent>() {
            @Override
            public Intent call() {
                return shadowOf(activity).getNextStartedActivity();
            }
        });
    }

    /** Builds, starts and shows the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws Exception {
        // The intent must name its component; an implicit intent has none and fails here with a
        // NullPointerException.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() drives the activity through create, start, resume and visible, so the screen is
        // laid out before shot draws it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Fails with an assertion instead of a NullPointerException when the id is not in this
        // screen's layout.
        assertNotNull(view);
        view.performClick();
    }

    /** Draws the activity's window into a PNG under target/screens. */
    public static void shot(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Needs a laid-out window: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Logs in through the login screen: the screen it opens, or null once it shows a refusal. */
    public static Intent login(String userName, String password) throws Exception {
        // Cleared first so a toast left by an earlier step cannot end the wait below before this
        // login has answered.
        ShadowToast.reset();
        final Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, userName);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        // Any toast ends the wait, success or refusal; the started intent then tells them apart,
        // with null meaning refused.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        return shadowOf(login).getNextStartedActivity();
    }

    public static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The bytes served at this address. */
    public static byte[] read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
