/*
 * Checks login, registration, password reset and change, and logout through LoginActivity,
 * RegisterActivity, ForgetPwActivity, SettingsActivity and the screens they start, against an
 * ApiServer started for each test. Login state is read from UserManager's singleton, with the
 * application or an activity as context. splashTarget reads where WelcomeActivity sends the user,
 * which shows that state from outside. SMS codes come from the server through smsCode, and a null
 * from it means no code was issued. Several tests end by logging in with the new or the old
 * password to confirm what the server kept.
 */
package com.yj.ecard.ui.activity.user;

import static com.yj.ecard.Robo.click;
import static com.yj.ecard.Robo.login;
import static com.yj.ecard.Robo.nextStarted;
import static com.yj.ecard.Robo.open;
import static com.yj.ecard.Robo.text;
import static com.yj.ecard.Robo.type;
import static com.yj.ecard.Robo.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.ui.activity.home.HomeActivity;
import com.yj.ecard.ui.activity.main.WelcomeActivity;
import com.yj.ecard.ui.activity.main.me.CompleteDataActivity;
import com.yj.ecard.ui.activity.mine.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.ApiServer;

/** The account jobs, through the real screens against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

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
    public void startLeadsToLoginLoggedOutAndHomeLoggedIn() throws Exception {
        assertEquals(LoginActivity.class.getName(), splashTarget());
        // Marks the session as logged in without any request, so the splash now sends the user to
        // Home.
        UserManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), true);
        assertEquals(HomeActivity.class.getName(), splashTarget());
    }

    @Test
    public void loginOpensHomeForTheRightPasswordOnly() throws Exception {
        // login returns the intent it leads to, and null when the password is refused, as the next
        // lines check.
        assertEquals(HomeActivity.class.getName(), login("13800000001", "123456").getComponent().getClassName());
        assertTrue(UserManager.getInstance().isLogin(RuntimeEnvironment.getApplication()));
        assertEquals(1, UserManager.getInstance().getUserId(RuntimeEnvironment.getApplication()));

        assertNull(login("13800000001", "000000"));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginRefusesAnEmptyFieldBeforeAnyRequest() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, "13800000001");
        click(login, R.id.btn_login);
        // With the password empty, the check tip is shown at once.
        assertEquals(login.getString(R.string.login_check_tips), ShadowToast.getTextOfLatestToast());
        // After the server stops, the sleep and idle would let a failed request's response replace
        // the toast; the tip stays, so no request was sent.
        api.stop();
        Thread.sleep(200);
        shadowOf(login.getMainLooper()).idle();
        assertEquals(login.getString(R.string.login_check_tips), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() throws Exception {
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_phone_num, "13900000009");
        click(register, R.id.btn_validate_code);
        waitForToast(register.getString(R.string.reg_validate_code_success_tips));
        // The code field holds exactly the code the server issued for this phone.
        assertEquals(api.smsCode("13900000009"), text(register, R.id.et_validate_code));
        click(register, R.id.btn_next);
        Activity invite = open(nextStarted(register));
        type(invite, R.id.et_password, "abc123");
        type(invite, R.id.et_invite_phone_num, "13800000001");
        click(invite, R.id.btn_complete);
        // Completing the invite screen leads to CompleteDataActivity.
        assertEquals(CompleteDataActivity.class.getName(), nextStarted(invite).getComponent().getClassName());

        assertEquals(HomeActivity.class.getName(), login("13900000009", "abc123").getComponent().getClassName());
    }

    @Test
    public void registerRefusesAPhoneAlreadyRegistered() throws Exception {
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_phone_num, "13800000001");
        click(register, R.id.btn_validate_code);
        waitForToast("该手机号已注册");
        assertEquals("", text(register, R.id.et_validate_code));
        // No code is filled in and none was issued for a phone already registered.
        assertNull(api.smsCode("13800000001"));
    }

    @Test
    public void forgetPasswordResetsItWithTheSmsCode() throws Exception {
        // askResetCode requests the code and opens the reset screen that the forget screen starts.
        Activity reset = askResetCode("13800000002");
        type(reset, R.id.et_validate_code, api.smsCode("13800000002"));
        type(reset, R.id.et_password, "newpass");
        click(reset, R.id.btn_confirm);
        assertEquals(LoginActivity.class.getName(), nextStarted(reset).getComponent().getClassName());

        assertEquals(HomeActivity.class.getName(), login("13800000002", "newpass").getComponent().getClassName());
        // After the reset, the old password is refused.
        assertNull(login("13800000002", "654321"));
    }

    @Test
    public void forgetPasswordRefusesAWrongCode() throws Exception {
        Activity reset = askResetCode("13800000002");
        // With a wrong code the reset fails, and the old password still logs in.
        type(reset, R.id.et_validate_code, "999999x");
        type(reset, R.id.et_password, "newpass");
        click(reset, R.id.btn_confirm);
        waitForToast(reset.getString(R.string.modify_pw_failure));
        assertEquals(HomeActivity.class.getName(), login("13800000002", "654321").getComponent().getClassName());
    }

    @Test
    public void modifyPasswordRefusesAWrongOldOneThenLogsOut() throws Exception {
        login("13800000001", "123456");
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings, R.id.btn_password);
        Activity modify = open(nextStarted(settings));
        type(modify, R.id.et_old_pw, "111111");
        type(modify, R.id.et_new_pw, "222222");
        type(modify, R.id.et_confirm_pw, "222222");
        click(modify, R.id.btn_confirm);
        waitForToast(modify.getString(R.string.pw_errror));
        // A wrong old password leaves the user logged in.
        assertTrue(UserManager.getInstance().isLogin(modify));

        // Only the old-password field is retyped; the new and confirm fields still hold 222222.
        type(modify, R.id.et_old_pw, "123456");
        click(modify, R.id.btn_confirm);
        assertEquals(LoginActivity.class.getName(), nextStarted(modify).getComponent().getClassName());
        assertFalse(UserManager.getInstance().isLogin(modify));
        assertEquals(HomeActivity.class.getName(), login("13800000001", "222222").getComponent().getClassName());
    }

    @Test
    public void logoutClearsTheSessionAndTheNextStartAsksToLogIn() throws Exception {
        login("13800000001", "123456");
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings, R.id.btn_exit);
        assertEquals(LoginActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
        assertFalse(UserManager.getInstance().isLogin(settings));
        // Logging out also resets the stored user id to 0.
        assertEquals(0, UserManager.getInstance().getUserId(settings));
        assertEquals(LoginActivity.class.getName(), splashTarget());
    }

    /** The screen the splash redirects to. */
    private static String splashTarget() throws Exception {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        return nextStarted(welcome).getComponent().getClassName();
    }

    private Activity askResetCode(String phone) throws Exception {
        Activity forget = Robolectric.buildActivity(ForgetPwActivity.class).setup().get();
        type(forget, R.id.et_mobile_num, phone);
        click(forget, R.id.btn_validate_code);
        // Returns the reset screen opened from the intent the forget screen started.
        return open(nextStarted(forget));
    }
}
