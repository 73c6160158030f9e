package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stub.ApiServer.addAll;
import static stub.ApiServer.fail;
import static stub.ApiServer.num;
import static stub.ApiServer.ok;
import static stub.ApiServer.page;
import static stub.ApiServer.qnum;
import static stub.ApiServer.str;
import static stub.ApiServer.TIME;
import static stub.ApiServer.without;

/**
 * The stand-in's endpoints of the sliding-menu version (seed section "slider"): the main screen's
 * two category lists (the areas, and the business sorts of an area); the offers of an area, one
 * offer, and publishing one (kept with the users' own offers of Home); the wonderful ads and one
 * ad; the user's flash-sale orders.
 */
class Slider {

    private final ApiServer api;
    private final Home home;
    private final JsonObject seed;
    private final JsonArray areas;
    /** Flash-sale orders of every user: userId and the exchange record's fields. */
    private final List<JsonObject> seckillOrders = new ArrayList<>();
    private int nextOfferId;

    Slider(ApiServer api, Home home, JsonObject root) {
        this.api = api;
        this.home = home;
        this.seed = root.getAsJsonObject("slider");
        this.areas = root.getAsJsonObject("common").getAsJsonArray("areas");
        // Other users' offers join the users' own ones, so every list sees the same offers.
        addAll(home.preferentials, seed.getAsJsonArray("offers"));
        addAll(seckillOrders, seed.getAsJsonArray("seckillOrders"));
        for (JsonObject offer : home.preferentials) {
            nextOfferId = Math.max(nextOfferId, num(offer, "id") + 1);
        }
    }

    void register() {
        registerSortLists();
        registerOffers();
        registerAds();
        api.on("80/api/miaosha/GetMyMiaoshaOrder", (body, q) -> {
            JsonObject user = userOf(q);
            if (user == null) {
                return fail("用户不存在");
            }
            List<JsonObject> own = new ArrayList<>();
            for (JsonObject order : seckillOrders) {
                if (num(order, "userId") == num(user, "userId")) {
                    own.add(without(order, "userId"));
                }
            }
            own.sort(Comparator.comparing((JsonObject o) -> str(o, "addTime")).reversed());
            JsonObject answer = ok("", null);
            page(answer, "dataList", own, Math.max(1, qnum(q, "pageIndex")), Home.pageSize(q));
            return answer;
        });
    }

    /** MainActivity: type 1 GETs the city path with no parameter, type 2 the sorts of an area. */
    private void registerSortLists() {
        // The city list POSTs a cid to the same path; that stays with the city tree.
        ApiServer.Endpoint[] cities = new ApiServer.Endpoint[1];
        cities[0] = api.on("666/api/city/getArealist", (body, q) -> {
            if (body.has("cid")) {
                return cities[0].answer(body, q);
            }
            JsonArray sortList = new JsonArray();
            for (JsonElement e : areas) {
                sortList.add(sort(num(e.getAsJsonObject(), "areaId"), str(e.getAsJsonObject(), "areaName")));
            }
            JsonObject answer = ok("", null);
            answer.add("sortList", sortList);
            return answer;
        });
        api.on("80/api/shangjia/GetClasssort", (body, q) -> {
            JsonArray sortList = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("classSorts")) {
                JsonObject row = e.getAsJsonObject();
                if (num(row, "areaId") == 0 || num(row, "areaId") == qnum(q, "areaId")) {
                    sortList.add(sort(num(row, "id"), str(row, "title")));
                }
            }
            JsonObject answer = ok("", null);
            answer.add("sortList", sortList);
            return answer;
        });
    }

    /** StrollPreferentialActivity, PreferentialDetailActivity, PublishPreferentialActivity. */
    private void registerOffers() {
        // The reviewed offers of the area (and those of no area), newest first.
        api.on("80/api/youhui/GetYouhuiList", (body, q) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject offer : home.preferentials) {
                int areaId = num(offer, "areaId");
                if ("已审核".equals(str(offer, "state")) && (areaId == 0 || areaId == qnum(q, "areaId"))) {
                    rows.add(without(offer, "userId", "areaId", "state"));
                }
            }
            rows.sort(Comparator.comparing((JsonObject o) -> str(o, "addTime")).reversed());
            JsonObject answer = ok("", null);
            page(answer, "data", rows, Math.max(1, qnum(q, "pageIndex")), Home.pageSize(q));
            return answer;
        });
        api.on("80/api/youhui/Getyouhuiinfo", (body, q) -> {
            JsonObject user = userOf(q);
            if (user == null || !str(user, "passWord").equals(q.getOrDefault("password", ""))) {
                return fail("请重新登录");
            }
            for (JsonObject offer : home.preferentials) {
                if (num(offer, "id") == qnum(q, "id")) {
                    JsonObject answer = ok("", null);
                    for (String key : new String[]{"id", "title", "content", "phone", "address", "addTime"}) {
                        answer.add(key, offer.get(key));
                    }
                    answer.addProperty("picUrl", str(offer, "pic"));
                    return answer;
                }
            }
            return fail("该优惠不存在");
        });
        // Code 2: the offer is refused with a reason the screen shows.
        api.on("80/api/youhui/PostYouhui", (body, q) -> {
            JsonObject user = api.users.get(str(body, "userName"));
            if (user == null) {
                return fail("用户不存在");
            }
            JsonObject offer = new JsonObject();
            for (String key : new String[]{"title", "content", "phone", "address"}) {
                if (str(body, key).trim().isEmpty()) {
                    JsonObject answer = fail("请填写完整的优惠信息");
                    answer.getAsJsonObject("status").addProperty("code", 2);
                    return answer;
                }
                offer.addProperty(key, str(body, key).trim());
            }
            int id = nextOfferId++;
            offer.addProperty("id", id);
            offer.addProperty("userId", num(user, "userId"));
            offer.addProperty("areaId", num(user, "areaId"));
            offer.addProperty("addTime", LocalDateTime.now().format(TIME));
            offer.addProperty("state", "审核中");
            // The picture (picName, picStream) is taken but not kept: the stand-in hosts no pictures.
            offer.addProperty("pic", "");
            home.preferentials.add(offer);
            return ok("发布成功，请等待审核", null);
        });
    }

    /** WonderfulAdActivity and the two ad detail screens. */
    private void registerAds() {
        // sortId 0 lists every kind.
        api.on("80/api/advs/GetAdvDir", (body, q) -> {
            if (userOf(q) == null) {
                return fail("用户不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("ads")) {
                JsonObject ad = e.getAsJsonObject();
                if (qnum(q, "sortId") == 0 || num(ad, "sortId") == qnum(q, "sortId")) {
                    rows.add(without(ad, "content", "picUrl", "videoUrl"));
                }
            }
            JsonObject answer = ok("", null);
            page(answer, "data", rows, Math.max(1, qnum(q, "pageIndex")), Home.pageSize(q));
            return answer;
        });
        api.on("80/api/advs/GetAdvInfo", (body, q) -> {
            for (JsonElement e : seed.getAsJsonArray("ads")) {
                JsonObject ad = e.getAsJsonObject();
                if (num(ad, "id") == qnum(q, "id") && num(ad, "sortId") == qnum(q, "sortId")) {
                    JsonObject answer = ok("", null);
                    for (String key : new String[]{"title", "content", "phone", "picUrl", "videoUrl"}) {
                        answer.addProperty(key, str(ad, key));
                    }
                    return answer;
                }
            }
            return fail("该广告已下线");
        });
    }

    /** The user that the query's userName and userId name, or null. */
    private JsonObject userOf(Map<String, String> q) {
        JsonObject user = api.users.get(q.getOrDefault("userName", ""));
        return user != null && num(user, "userId") == qnum(q, "userId") ? user : null;
    }

    private static JsonObject sort(int id, String title) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("title", title);
        return row;
    }
}
