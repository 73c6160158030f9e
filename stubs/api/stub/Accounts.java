package stub;

import com.google.gson.JsonObject;

import static stub.ApiServer.fail;
import static stub.ApiServer.ok;
import static stub.ApiServer.str;

/**
 * The stand-in's account endpoints: log in, register with an SMS code, send a reset code, reset
 * and modify the password.
 */
class Accounts {

    private final ApiServer api;

    Accounts(ApiServer api) {
        this.api = api;
    }

    void register() {
        api.on("666/api/users/Login", (body, query) -> {
            JsonObject user = api.users.get(str(body, "userName"));
            if (user == null || !str(user, "passWord").equals(str(body, "passWord"))) {
                return fail("用户名或密码错误");
            }
            user.addProperty("token", api.newToken(user.get("userId").getAsInt()));
            return ok("登录成功", user);
        });
        api.on("666/api/users/getRegcode", (body, query) -> {
            String phone = str(body, "userName");
            if (!phone.matches("1\\d{10}")) {
                return fail("手机号码格式不正确");
            }
            if (api.users.containsKey(phone)) {
                return fail("该手机号已注册");
            }
            JsonObject data = new JsonObject();
            data.addProperty("code", api.newSmsCode(phone));
            return ok("验证码已发送", data);
        });
        api.on("666/api/users/Register", (body, query) -> {
            String phone = str(body, "userName");
            if (api.users.containsKey(phone)) {
                return fail("该手机号已注册");
            }
            if (!consumeCode(phone, str(body, "code"))) {
                return fail("验证码错误");
            }
            String referees = str(body, "referees");
            if (!referees.isEmpty() && !api.users.containsKey(referees)) {
                return fail("推荐人不存在");
            }
            JsonObject user = new JsonObject();
            int userId = api.nextUserId++;
            user.addProperty("userId", userId);
            user.addProperty("userName", phone);
            user.addProperty("passWord", str(body, "passWord"));
            user.addProperty("referees", referees);
            user.addProperty("amount", 0);
            user.addProperty("level", 1);
            user.addProperty("token", api.newToken(userId));
            api.users.put(phone, user);
            return ok("注册成功", user);
        });
        api.on("666/api/users/sendModifycode", (body, query) -> {
            String phone = str(body, "userName");
            if (!api.users.containsKey(phone)) {
                return fail("该手机号未注册");
            }
            api.newSmsCode(phone);
            return ok("验证码已发送", null);
        });
        api.on("666/api/users/ModifyPassword", (body, query) -> {
            JsonObject user = api.users.get(str(body, "userName"));
            if (user == null || !consumeCode(str(body, "userName"), str(body, "code"))) {
                return fail("验证码错误");
            }
            user.addProperty("passWord", str(body, "newPassword"));
            return ok("密码重置成功", null);
        });
        api.on("666/api/users/ModifyMyPassword", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            if (!str(user, "passWord").equals(str(body, "oldPassword"))) {
                return fail("原密码错误");
            }
            user.addProperty("passWord", str(body, "newPassword"));
            return ok("密码修改成功", null);
        });
    }

    private boolean consumeCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(api.smsCodes.get(phone))) {
            return false;
        }
        api.smsCodes.remove(phone);
        return true;
    }
}
