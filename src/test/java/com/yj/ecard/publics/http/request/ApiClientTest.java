/*
 * Checks the API client's login call against a local ApiServer that lives for the whole class. The
 * server is started once before the first test, its url is put in the ecard.api system property,
 * and it is stopped after the last test. Each login posts a UserLoginRequest, waits for the JSON
 * answer by idling the main looper, and maps it to a RegisterResponse, so the assertions read the
 * status and data fields rather than raw JSON.
 */
package com.yj.ecard.publics.http.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yj.ecard.publics.http.model.request.UserLoginRequest;
import com.yj.ecard.publics.http.model.response.RegisterResponse;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.util.JsonUtils;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private static ApiServer api;

    /**
     * Runs once per class, so every test here shares this one server.
     */
    @BeforeClass
    public static void startApi() throws Exception {
        api = ApiServer.start(0);
        System.setProperty("ecard.api", api.url());
    }

    @AfterClass
    public static void stopApi() {
        api.stop();
    }

    @Test
    public void loginAnswersTheUserOnlyForTheRightPassword() throws Exception {
        RegisterResponse right = login("13800000001", "123456");
        assertEquals(1, right.status.code);
        assertEquals(1, right.data.userId);
        assertFalse(right.data.token.isEmpty());

        // Only the last character of the password differs; the refusal has status code 0 and no
        // data object.
        RegisterResponse wrong = login("13800000001", "12345");
        assertEquals(0, wrong.status.code);
        assertEquals("用户名或密码错误", wrong.status.msg);
        assertNull(wrong.data);
    }

    private RegisterResponse login(String userName, String password) throws Exception {
        UserLoginRequest request = new UserLoginRequest();
        request.userName = userName;
        request.passWord = password;
        // A one-element array, because the anonymous listener can only write into an effectively
        // final local.
        final JSONObject[] answer = new JSONObject[1];
        ApiClient.getInstance().postLogin(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                answer[0] = response;
            }
        }, null);
        // Polls at most 1000 times, 10 ms apart (about ten seconds), idling the main looper each
        // time so that a response posted to it is delivered. It stops as soon as answer[0] is set.
        for (int i = 0; answer[0] == null && i < 1000; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return JsonUtils.fromJsonObject(answer[0], RegisterResponse.class);
    }
}
