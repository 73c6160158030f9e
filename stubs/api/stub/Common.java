/*
 * Serves the app's shared calls (area lookup, share texts and share rewards, version check, splash
 * picture, messages, call and lock-screen ad lists, and ad or offer rewards) from the fixed seed
 * data. Rewards are credited without any real payment, and what has been paid is remembered only
 * in this object's memory, so a restart forgets it. A share pays once per user and target, while
 * an ad or offer pays once per user, id and day.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stub.ApiServer.dbl;
import static stub.ApiServer.fail;
import static stub.ApiServer.num;
import static stub.ApiServer.ok;
import static stub.ApiServer.qnum;
import static stub.ApiServer.str;

/**
 * The stand-in's shared endpoints (seed section "common"): the area of a position, share texts
 * and share red packets, the version check, the splash picture, the message list, the call-ad
 * list, the lock-screen ad list and the rewards for watching an ad or a preferential offer to the
 * end.
 */
class Common {

    private final ApiServer api;
    private final JsonObject seed;
    /** Rewards already paid, as "kind/userId/id[/day]". */
    private final Set<String> paid = new HashSet<>();

    Common(ApiServer api, JsonObject seed) {
        this.api = api;
        this.seed = seed;
    }

    void register() {
        api.on("666/api/users/getMyarea", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            double lat = dbl(body, "lat");
            double lng = dbl(body, "lng");
            JsonObject area;
            if (lat == 0 && lng == 0) {
                // No position: the area the app last had, else the user's own.
                int areaId = num(body, "areaId") > 0 ? num(body, "areaId") : num(user, "areaId");
                area = areaById(areaId);
            } else {
                area = nearestArea(lat, lng);
            }
            if (area == null) {
                return fail("无法确定所在区域");
            }
            user.addProperty("areaId", num(area, "areaId"));
            JsonObject data = new JsonObject();
            data.addProperty("newAreaid", num(area, "areaId"));
            data.addProperty("areaName", str(area, "areaName"));
            return ok("", data);
        });
        // One path, two calls: GET ...getshareString?userName= (the user's invitation) and
        // POST ...getSharestring (the share text of a product or shop).
        api.on("666/api/Share/getSharestring", (body, query) -> {
            if (query.containsKey("userName")) {
                return invitation(query.get("userName"));
            }
            return shareText(body);
        });
        api.on("666/api/Share/sendShare", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            int type = num(body, "type");
            int id = type == 1 || type == 3 ? num(body, "proId") : num(body, "comId");
            if (type < 1 || type > 4 || id <= 0) {
                return fail("分享对象不存在");
            }
            // Each share earns once: a product or shop shared for money (1, 2), a red packet (3, 4).
            boolean redPacket = type > 2;
            String key = "share/" + num(user, "userId") + "/" + type + "/" + id;
            if (paid.contains(key)) {
                return redPacket ? fail("您已领取过该红包") : ok("分享成功", null);
            }
            double reward = seed.getAsJsonObject("share").getAsJsonObject("rewards").get(String.valueOf(type)).getAsDouble();
            paid.add(key);
            api.credit(user, reward, redPacket ? "分享红包" : "分享赚钱");
            JsonObject data = new JsonObject();
            data.addProperty("amount", reward);
            return ok(String.format(redPacket ? "分享成功，红包%.2f元已到账" : "分享成功，%.2f元已到账", reward), data);
        });
        api.on("666/api/setUp/getVersion", (body, query) -> {
            JsonObject latest = seed.getAsJsonObject("version");
            if (num(latest, "versionCode") > num(body, "versionCode")) {
                return ok("发现新版本", latest.deepCopy());
            }
            return ok("已是最新版本", null);
        });
        api.on("666/api/setUp/getStartimg", (body, query) -> {
            JsonObject answer = ok("", null);
            answer.addProperty("picUrl", str(seed.getAsJsonObject("startImage"), "picUrl"));
            return answer;
        });
        api.on("80/api/message/GetMessList", (body, query) -> {
            int userId = qnum(query, "userId");
            JsonObject user = api.user(userId);
            if (user == null || !str(user, "passWord").equals(query.getOrDefault("userPwd", ""))) {
                return fail("请重新登录");
            }
            List<JsonObject> visible = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                int owner = num(m, "userId");
                if (owner != 0 && owner != userId) {
                    continue;
                }
                if (query.containsKey("id") ? num(m, "id") == qnum(query, "id") : num(m, "type") == qnum(query, "type")) {
                    visible.add(m);
                }
            }
            visible.sort((a, b) -> num(b, "id") - num(a, "id"));
            int pageSize = qnum(query, "pageSize") > 0 ? qnum(query, "pageSize") : 10;
            int pageIndex = Math.max(1, qnum(query, "pageIndex"));
            int from = query.containsKey("id") ? 0 : Math.min(visible.size(), (pageIndex - 1) * pageSize);
            int to = query.containsKey("id") ? visible.size() : Math.min(visible.size(), from + pageSize);
            JsonArray page = new JsonArray();
            for (JsonObject m : visible.subList(from, to)) {
                page.add(m.deepCopy());
            }
            JsonObject answer = ok("", page);
            answer.addProperty("isLast", to >= visible.size());
            return answer;
        });
        api.on("666/api/Adv/getAdvList", (body, query) -> {
            if (api.session(body) == null) {
                return fail("请重新登录");
            }
            JsonObject answer = ok("", null);
            answer.add("dataList", seed.getAsJsonArray("telAds").deepCopy());
            return answer;
        });
        // The lock-screen ads (GET ...GetHpList?userName=): those the user has not yet been paid
        // for today come first.
        api.on("80/api/advs/GetHpList", (body, query) -> {
            JsonObject user = api.users.get(query.getOrDefault("userName", ""));
            if (user == null) {
                return fail("请重新登录");
            }
            String today = "/" + LocalDate.now();
            List<JsonObject> ads = new ArrayList<>();
            ApiServer.addAll(ads, seed.getAsJsonArray("lockAds"));
            ads.sort(Comparator.comparing(ad -> paid.contains("lockAd/" + num(user, "userId") + "/" + num(ad, "id") + today)));
            JsonArray data = new JsonArray();
            ads.forEach(data::add);
            return ok("", data);
        });
        api.on("666/api/adv/seeAdv", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            int sort = num(body, "sort");
            int advId = num(body, "advId");
            if (advId <= 0 || (sort == 1 && !hasAd("telAds", advId)) || (sort == 2 && !hasAd("lockAds", advId))
                    || (sort != 1 && sort != 2)) {
                return fail("广告不存在");
            }
            String kind = sort == 1 ? "telAd" : "lockAd";
            return reward(user, kind, advId, "今天已领取过该广告的奖励");
        });
        api.on("80/api/youhui/YouhuiJfnew", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            int id = num(body, "advId");
            if (id <= 0) {
                return fail("优惠信息不存在");
            }
            return reward(user, "preferential", id, "今天已领取过该优惠的奖励");
        });
    }

    /** The user's invitation to the app (GET getshareString). */
    private JsonObject invitation(String userName) {
        if (!api.users.containsKey(userName)) {
            return fail("用户不存在");
        }
        JsonObject invite = seed.getAsJsonObject("share").getAsJsonObject("invite");
        JsonObject data = new JsonObject();
        data.addProperty("title", str(invite, "title"));
        data.addProperty("describe", str(invite, "describe"));
        data.addProperty("picUrl", str(invite, "picUrl"));
        data.addProperty("webSite", String.format(str(invite, "webSite"), userName));
        return ok("", data);
    }

    /** The share text of a product (1, 3) or a shop (2, 4) (POST getSharestring). */
    private JsonObject shareText(JsonObject body) {
        JsonObject user = api.session(body);
        if (user == null) {
            return fail("请重新登录");
        }
        int type = num(body, "type");
        JsonElement template = seed.getAsJsonObject("share").getAsJsonObject("types").get(String.valueOf(type));
        int id = type == 1 || type == 3 ? num(body, "proId") : num(body, "comId");
        if (template == null || id <= 0) {
            return fail("分享对象不存在");
        }
        JsonObject t = template.getAsJsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("linkUrl", String.format(str(t, "linkUrl"), id, num(user, "userId")));
        data.addProperty("imgUrl", str(t, "imgUrl"));
        data.addProperty("title", str(t, "title"));
        data.addProperty("content", str(t, "content"));
        return ok("", data);
    }

    /** Pays the kind's reward for id once a day per user. */
    private JsonObject reward(JsonObject user, String kind, int id, String alreadyPaid) {
        String key = kind + "/" + num(user, "userId") + "/" + id + "/" + LocalDate.now();
        if (paid.contains(key)) {
            return fail(alreadyPaid);
        }
        double amount = seed.getAsJsonObject("rewards").get(kind).getAsDouble();
        paid.add(key);
        api.credit(user, amount, kind.equals("preferential") ? "浏览优惠奖励" : "观看广告奖励");
        return ok(String.format("恭喜您获得%.2f元", amount), null);
    }

    private boolean hasAd(String ads, int advId) {
        for (JsonElement e : seed.getAsJsonArray(ads)) {
            if (num(e.getAsJsonObject(), "id") == advId) {
                return true;
            }
        }
        return false;
    }

    private JsonObject areaById(int areaId) {
        for (JsonElement e : seed.getAsJsonArray("areas")) {
            if (num(e.getAsJsonObject(), "areaId") == areaId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject nearestArea(double lat, double lng) {
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement e : seed.getAsJsonArray("areas")) {
            JsonObject area = e.getAsJsonObject();
            double dLat = dbl(area, "lat") - lat;
            double dLng = dbl(area, "lng") - lng;
            double d = dLat * dLat + dLng * dLng;
            if (d < best) {
                best = d;
                nearest = area;
            }
        }
        return nearest;
    }
}
