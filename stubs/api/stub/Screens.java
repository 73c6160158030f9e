package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static stub.ApiServer.addAll;
import static stub.ApiServer.fail;
import static stub.ApiServer.num;
import static stub.ApiServer.ok;
import static stub.ApiServer.page;
import static stub.ApiServer.str;

/**
 * The stand-in's endpoints behind the city picker, the profile screen, the order list tabs and
 * the daily sale / recommended shop pages (seed section "screens"): the province → city → county
 * tree and the user's chosen city; the profile (sex, age, marriage, income, occupation, fields,
 * avatar) and saving it; the user's orders by state, cancelling one and confirming receipt; the
 * daily sale's banner, recommended and product lists; the recommended shops.
 */
class Screens {

    private static final int PAGE_SIZE = 10;

    private final ApiServer api;
    private final JsonObject seed;
    /** Cities by parent: provinces have parent -1, cities their province, counties their city. */
    final List<JsonObject> cities = new ArrayList<>();
    /** Profiles by userId: sex, age, marriage, income, occupation (ids), field (comma list), url. */
    final List<JsonObject> profiles = new ArrayList<>();
    /**
     * Order groups of every user: userId, orderNum, company, payStatus (0 unpaid, 1 paid, 2
     * refund), deliveryStatus (0 not shipped, 1 shipped), orderComplete (1 received), productList.
     */
    final List<JsonObject> orders = new ArrayList<>();

    Screens(ApiServer api, JsonObject seed) {
        this.api = api;
        this.seed = seed;
        addAll(cities, seed.getAsJsonArray("cities"));
        addAll(profiles, seed.getAsJsonArray("profiles"));
        addAll(orders, seed.getAsJsonArray("orders"));
    }

    void register() {
        registerCities();
        registerProfile();
        registerOrders();
        registerDaily();
    }

    /** CityListActivity and the home page's city choice. */
    private void registerCities() {
        // cid -1: the provinces.
        api.on("666/api/city/getAllcity", (body, query) -> children(-1));
        api.on("666/api/city/getArealist", (body, query) -> children(num(body, "cid")));
        api.on("666/api/city/selectCity", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            JsonObject city = cityById(num(body, "cityId"));
            if (city == null || num(city, "parent") == -1) {
                return fail("城市不存在");
            }
            user.addProperty("city", num(city, "id"));
            user.addProperty("province", num(city, "parent"));
            return ok("已切换到" + str(city, "cityName"), null);
        });
    }

    private JsonObject children(int parent) {
        JsonArray list = new JsonArray();
        for (JsonObject city : cities) {
            if (num(city, "parent") == parent) {
                JsonObject row = new JsonObject();
                row.addProperty("id", num(city, "id"));
                row.addProperty("cityName", str(city, "cityName"));
                row.addProperty("pinyin", str(city, "pinyin"));
                list.add(row);
            }
        }
        if (list.size() == 0) {
            return fail("暂无数据");
        }
        JsonObject answer = ok("", null);
        answer.add("dataList", list);
        return answer;
    }

    /** The name of the province, city or county, or "" when there is none of that id. */
    String cityName(int id) {
        JsonObject city = cityById(id);
        return city == null ? "" : str(city, "cityName");
    }

    private JsonObject cityById(int id) {
        for (JsonObject city : cities) {
            if (num(city, "id") == id) {
                return city;
            }
        }
        return null;
    }

    /** CompleteDataActivity: the profile, and saving it. */
    private void registerProfile() {
        api.on("666/api/users/getMyinfo", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            return ok("", profileOf(num(user, "userId")).deepCopy());
        });
        api.on("666/api/users/perfectInfo", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            JsonObject profile = profileOf(num(user, "userId"));
            for (String key : new String[]{"sex", "age", "marriage", "income", "occupation"}) {
                profile.addProperty(key, Math.max(0, num(body, key)));
            }
            String field = str(body, "field");
            profile.addProperty("field", field.matches("\\d+(,\\d+)*") ? field : "0");
            if (!str(body, "urlStream").isEmpty()) {
                String name = str(body, "picName").isEmpty() ? "avatar.jpg" : str(body, "picName");
                String path = "666/upload/avatar/" + num(user, "userId") + "/" + name;
                String url = "http://203.0.113.10:" + path;
                api.uploads.put(path, Base64.getMimeDecoder().decode(str(body, "urlStream")));
                profile.addProperty("url", url);
                user.addProperty("avatar", url);
            }
            return ok("资料保存成功", profile.deepCopy());
        });
    }

    /** The user's profile, made empty ("not filled in") on first use. */
    private JsonObject profileOf(int userId) {
        for (JsonObject profile : profiles) {
            if (num(profile, "userId") == userId) {
                return profile;
            }
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("userId", userId);
        for (String key : new String[]{"sex", "age", "marriage", "income", "occupation"}) {
            profile.addProperty(key, 0);
        }
        profile.addProperty("field", "0");
        profile.addProperty("url", "");
        profiles.add(profile);
        return profile;
    }

    /** The order list tabs: type 0 all, 1 unpaid, 2 not shipped, 3 shipped, 4 completed. */
    private void registerOrders() {
        api.on("666/api/Myorder/getMyorder", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            int type = num(body, "type");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : orders) {
                if (num(order, "userId") == num(user, "userId") && ofType(order, type)) {
                    rows.add(withStatus(order));
                }
            }
            JsonObject answer = ok("", null);
            page(answer, "dataList", rows, Math.max(1, num(body, "pageIndex")), PAGE_SIZE);
            return answer;
        });
        api.on("666/api/Myorder/deleteOrder", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            JsonObject order = orderOf(user, str(body, "orderNum"));
            if (order == null) {
                return fail("订单不存在");
            }
            if (num(order, "deliveryStatus") == 1 || num(order, "payStatus") == 2) {
                return fail("该订单不能取消");
            }
            if (num(order, "payStatus") == 1) {
                // A paid order is refunded to the balance.
                double amount = user.has("amount") ? user.get("amount").getAsDouble() : 0;
                amount += total(order);
                user.addProperty("amount", Math.round(amount * 100) / 100.0);
            }
            orders.remove(order);
            return ok("订单已取消", null);
        });
        api.on("666/api/Myorder/confirmGood", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            JsonObject order = orderOf(user, str(body, "orderNum"));
            if (order == null) {
                return fail("订单不存在");
            }
            if (num(order, "payStatus") != 1 || num(order, "deliveryStatus") != 1) {
                return fail("订单尚未发货");
            }
            if (num(order, "orderComplete") == 1) {
                return fail("已确认收货");
            }
            order.addProperty("orderComplete", 1);
            return ok("确认收货成功", null);
        });
    }

    private static boolean ofType(JsonObject order, int type) {
        int pay = num(order, "payStatus");
        int delivery = num(order, "deliveryStatus");
        int complete = num(order, "orderComplete");
        switch (type) {
            case 1:
                return pay == 0;
            case 2:
                return pay == 1 && delivery == 0;
            case 3:
                return pay == 1 && delivery == 1 && complete == 0;
            case 4:
                return complete == 1;
            default:
                return true;
        }
    }

    /** A copy of the order with the status text and product count the list shows. */
    static JsonObject withStatus(JsonObject order) {
        JsonObject row = order.deepCopy();
        row.remove("userId");
        int pay = num(order, "payStatus");
        String status;
        if (pay == 0) {
            status = "待付款";
        } else if (pay == 2) {
            status = num(order, "orderComplete") == 1 ? "已退款" : "退款中";
        } else if (num(order, "orderComplete") == 1) {
            status = "已完成";
        } else {
            status = num(order, "deliveryStatus") == 1 ? "待收货" : "待发货";
        }
        row.addProperty("statusDesc", status);
        int count = 0;
        for (JsonElement e : order.getAsJsonArray("productList")) {
            count += num(e.getAsJsonObject(), "count");
        }
        row.addProperty("productNum", count);
        row.addProperty("allPay", Math.round(total(order) * 100) / 100.0);
        return row;
    }

    private static double total(JsonObject order) {
        double sum = order.has("feightPrice") ? order.get("feightPrice").getAsDouble() : 0;
        for (JsonElement e : order.getAsJsonArray("productList")) {
            JsonObject product = e.getAsJsonObject();
            sum += num(product, "count") * product.get("price").getAsDouble();
        }
        return sum;
    }

    JsonObject orderOf(JsonObject user, String orderNum) {
        for (JsonObject order : orders) {
            if (num(order, "userId") == num(user, "userId") && str(order, "orderNum").equals(orderNum)) {
                return order;
            }
        }
        return null;
    }

    /** DailySaleActivity (each list for its recomId) and DailyListActivity (recommended shops). */
    private void registerDaily() {
        JsonObject daily = seed.getAsJsonObject("daily");
        api.on("666/api/DaySp/getDayspPic", (body, query) ->
                list(of(daily.getAsJsonArray("banners"), num(body, "recomId")), 1, Integer.MAX_VALUE));
        api.on("666/api/DaySp/getRecomproduct", (body, query) ->
                list(of(daily.getAsJsonArray("recommend"), num(body, "recomId")), 1, Integer.MAX_VALUE));
        api.on("666/api/DaySp/getProductList", (body, query) ->
                list(of(daily.getAsJsonArray("products"), num(body, "recomId")),
                        Math.max(1, num(body, "pageIndex")), PAGE_SIZE));
        // The shop list's reply has no status, only isLast and dataList.
        api.on("666/api/recomShop/getList", (body, query) -> {
            JsonObject answer = new JsonObject();
            page(answer, "dataList", of(daily.getAsJsonArray("shops"), num(body, "recomId")),
                    Math.max(1, num(body, "pageIndex")), PAGE_SIZE);
            return answer;
        });
    }

    /** The rows of one recommendation, without their recomId. */
    private static List<JsonObject> of(JsonArray items, int recomId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (num(item, "recomId") == recomId) {
                JsonObject row = item.deepCopy();
                row.remove("recomId");
                rows.add(row);
            }
        }
        return rows;
    }

    private static JsonObject list(List<JsonObject> rows, int pageIndex, int pageSize) {
        if (rows.isEmpty()) {
            return fail("暂无数据");
        }
        JsonObject answer = ok("", null);
        page(answer, "dataList", rows, pageIndex, pageSize);
        return answer;
    }
}
