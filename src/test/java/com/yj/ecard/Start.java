package com.yj.ecard;

import static com.yj.ecard.Robo.click;
import static com.yj.ecard.Robo.nextStarted;
import static com.yj.ecard.Robo.open;
import static com.yj.ecard.Robo.shot;
import static com.yj.ecard.Robo.type;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stub.ApiServer;

/**
 * Starts the program: the API stand-in up, the manifest's launcher under Robolectric, the splash's
 * redirect followed, a seeded user logged in through the login screen; a PNG of each screen it
 * shows is written under target/screens. Run: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        ApiServer api = Robo.api();
        try {
            // The launcher is resolved from the manifest rather than named, so the run follows
            // whichever screen the app declares first.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage("com.yj.ecard");
            Activity welcome = open(launch);
            shot(welcome, "1-welcome");
            Activity login = open(nextStarted(welcome));
            shot(login, "2-login");
            type(login, R.id.et_username, "13800000001");
            type(login, R.id.et_password, "123456");
            click(login, R.id.btn_login);
            Activity home = open(nextStarted(login));
            // A plain sleep lets the home tab's requests come back on their threads; shot then
            // idles the looper and draws with them applied.
            Thread.sleep(1000);
            shot(home, "3-home");
        } finally {
            // Stopped even when a step fails, so no server outlives the test.
            api.stop();
        }
    }
}
