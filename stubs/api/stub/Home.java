/*
 * Serves the home, category, "me" and exchange calls from the fixed seed data. Exchange items,
 * exchange records, published preferential items and sign-in days are held in in-memory lists and
 * maps filled from the seed, so every change is lost on restart. A balance payment deducts from
 * the user's in-memory amount. When the balance does not cover an exchange, the remainder is only
 * reported as needPay: no payment service is contacted and no exchange record is created.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stub.ApiServer.addAll;
import static stub.ApiServer.dbl;
import static stub.ApiServer.fail;
import static stub.ApiServer.num;
import static stub.ApiServer.ok;
import static stub.ApiServer.page;
import static stub.ApiServer.qnum;
import static stub.ApiServer.round;
import static stub.ApiServer.str;
import static stub.ApiServer.TIME;
import static stub.ApiServer.without;

/**
 * The stand-in's home, category, "me" and exchange endpoints (seed section "home"): the home
 * page's banners, headlines, discount, cheap, shop and recommend strips; the category menu and
 * contents; the old home tab's banner list, balance and flash-sale item; the daily sign-in; the
 * withdrawable balance, ranking, income list, friends and the user's own preferential items; the
 * exchange items and the older flow's item detail, exchanging one to an address or paying an
 * exchange by balance (else Alipay is to pay), and the exchange records.
 */
class Home {

    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter ORDER_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private final ApiServer api;
    private final JsonObject seed;
    /** Exchange items: id, type (1 goods, 2 phone bills), title, imgUrl, price, inventory, allCount (exchanged). */
    final List<JsonObject> exchangeItems = new ArrayList<>();
    /** Exchange records of every user; state 0 waiting, 1 exchanged, 2 rejected. */
    final List<JsonObject> exchangeRecords = new ArrayList<>();
    /** Preferential items the users published: id, userId, title, content, addTime, state, pic. */
    final List<JsonObject> preferentials = new ArrayList<>();
    /** The day each user last signed in. */
    private final Map<Integer, String> signedOn = new HashMap<>();
    private int orderSeq;

    Home(ApiServer api, JsonObject seed) {
        this.api = api;
        this.seed = seed;
        addAll(exchangeItems, seed.getAsJsonArray("exchangeItems"));
        addAll(exchangeRecords, seed.getAsJsonArray("exchangeRecords"));
        addAll(preferentials, seed.getAsJsonArray("preferentials"));
    }

    void register() {
        registerHomePage();
        registerCategories();
        registerOldHomeTab();
        registerMe();
        registerExchange();
    }

    /** HomeTabController: the home page sections, each filtered to the request's region. */
    private void registerHomePage() {
        api.on("666/api/AppIndex/GetAdvahead", (body, query) -> {
            JsonObject answer = ok("", null);
            answer.add("bannerList", inRegion(seed.getAsJsonArray("banners"), body, "area"));
            answer.add("headlinesList", inRegion(seed.getAsJsonArray("headlines"), body, "area"));
            return answer;
        });
        api.on("666/api/AppIndex/GetMiaosha", (body, query) -> {
            JsonObject answer = ok("", null);
            answer.add("discountList", inRegion(seed.getAsJsonArray("discounts"), body, "area"));
            answer.add("cheapList", inRegion(seed.getAsJsonArray("cheap"), body, "area"));
            answer.add("shopList", inRegion(seed.getAsJsonArray("shops"), body, "area"));
            return answer;
        });
        api.on("666/api/AppIndex/Getlikeproduct", (body, query) -> {
            JsonObject answer = ok("", null);
            answer.add("recommendList", copyAll(seed.getAsJsonArray("recommend")));
            return answer;
        });
    }

    /** CategoryTabController: type 1 the menu, type 2 the groups of sub categories of sortId. */
    private void registerCategories() {
        api.on("666/api/Sort/GetSort", (body, query) -> {
            JsonArray categories = seed.getAsJsonArray("categories");
            JsonArray dataList = new JsonArray();
            switch (num(body, "type")) {
                case 1:
                    for (JsonElement e : categories) {
                        dataList.add(menuItem(e.getAsJsonObject()));
                    }
                    break;
                case 2:
                    for (JsonElement e : categories) {
                        JsonObject category = e.getAsJsonObject();
                        if (num(category, "id") != num(body, "sortId")) {
                            continue;
                        }
                        for (JsonElement g : category.getAsJsonArray("groups")) {
                            JsonObject group = g.getAsJsonObject();
                            JsonObject content = new JsonObject();
                            content.addProperty("title", str(group, "title"));
                            JsonArray items = new JsonArray();
                            for (JsonElement i : group.getAsJsonArray("items")) {
                                items.add(menuItem(i.getAsJsonObject()));
                            }
                            content.add("dataList", items);
                            dataList.add(content);
                        }
                    }
                    break;
                default:
                    return fail("参数错误");
            }
            JsonObject answer = ok("", null);
            answer.add("dataList", dataList);
            return answer;
        });
    }

    /** HomeTabManager: banner list, balance, flash sale and the daily sign-in. */
    private void registerOldHomeTab() {
        api.on("80/api/ad/GetAdList", (body, q) -> {
            JsonObject region = new JsonObject();
            region.addProperty("province", qnum(q, "province"));
            region.addProperty("city", qnum(q, "city"));
            region.addProperty("area", qnum(q, "country"));
            JsonArray banners = inRegion(seed.getAsJsonArray("banners"), region, "area");
            int top = qnum(q, "top") > 0 ? qnum(q, "top") : banners.size();
            JsonArray list = new JsonArray();
            for (int i = 0; i < banners.size() && i < top; i++) {
                list.add(banners.get(i));
            }
            JsonObject answer = ok("", null);
            answer.addProperty("count", list.size());
            answer.add("list", list);
            return answer;
        });
        api.on("80/api/users/GetBalance", (body, q) -> {
            JsonObject user = api.users.get(q.getOrDefault("userName", ""));
            if (user == null || !str(user, "passWord").equals(q.getOrDefault("passWord", ""))
                    || num(user, "userId") != qnum(q, "userId")) {
                return fail("用户名或密码错误");
            }
            JsonObject answer = ok("", null);
            answer.addProperty("myamont", dbl(user, "amount"));
            return answer;
        });
        // The same path answers the home tab's GET (the current item, top level) and the
        // flash-sale list's POST (dataList of one period, paged by pageIndex).
        api.on("666/api/seckill/getSeclist", (body, query) -> {
            JsonArray seckills = seed.getAsJsonArray("seckills");
            // The current item: the first one on sale, else the first one still to come.
            JsonObject current = null;
            for (JsonElement e : seckills) {
                int status = num(e.getAsJsonObject(), "proStatus");
                if (status == 1 && (current == null || num(current, "proStatus") != 1)
                        || status == 0 && current == null) {
                    current = e.getAsJsonObject();
                }
            }
            if (current == null) {
                return fail("暂无秒杀活动");
            }
            JsonObject answer = ok("", null);
            answer.addProperty("id", num(current, "proId"));
            answer.addProperty("title", str(current, "title"));
            answer.addProperty("picUrl", str(current, "imgUrl"));
            answer.addProperty("price", String.format(Locale.ROOT, "%.2f", dbl(current, "killPrice")));
            answer.addProperty("startTime", str(current, "startTime"));
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : seckills) {
                if (num(body, "period") == 0 || num(e.getAsJsonObject(), "period") == num(body, "period")) {
                    items.add(e.getAsJsonObject());
                }
            }
            page(answer, "dataList", items, Math.max(1, num(body, "pageIndex")), PAGE_SIZE);
            return answer;
        });
        api.on("666/api/signin/mySign", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            int userId = num(user, "userId");
            String today = LocalDate.now().toString();
            if (today.equals(signedOn.get(userId))) {
                return fail("今天已经签到过了，明天再来吧");
            }
            signedOn.put(userId, today);
            double reward = seed.getAsJsonObject("signIn").get("reward").getAsDouble();
            api.credit(user, reward, "每日签到奖励");
            return ok(String.format(Locale.ROOT, "签到成功，获得%.2f元", reward), null);
        });
    }

    /** MeTabManager: withdrawable balance, ranking, income, friends, own preferential items. */
    private void registerMe() {
        api.on("666/api/Tixian/getCanTixian", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            // The messages tell users a balance of 10 yuan can be withdrawn.
            if (dbl(user, "amount") < 10) {
                return fail("余额满10元才能提现");
            }
            JsonObject data = new JsonObject();
            data.addProperty("canT", dbl(user, "amount"));
            return ok("", data);
        });
        api.on("666/api/amont/getRanking", (body, query) -> {
            List<JsonObject> users = new ArrayList<>(api.users.values());
            users.sort(Comparator.comparingDouble((JsonObject u) -> dbl(u, "income")).reversed());
            JsonArray dataList = new JsonArray();
            for (JsonObject user : users) {
                JsonObject row = new JsonObject();
                row.addProperty("userName", mask(str(user, "userName")));
                row.addProperty("picUrl", str(user, "avatar"));
                row.addProperty("amont", dbl(user, "income"));
                dataList.add(row);
            }
            JsonObject answer = ok("", null);
            answer.addProperty("count", dataList.size());
            answer.addProperty("isLast", true);
            answer.add("dataList", dataList);
            return answer;
        });
        api.on("666/api/amont/getTodayamont", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            List<JsonObject> own = new ArrayList<>();
            for (JsonObject income : api.incomes) {
                if (num(income, "userId") == num(user, "userId")) {
                    own.add(without(income, "userId"));
                }
            }
            own.sort(Comparator.comparing((JsonObject i) -> str(i, "addTime")).reversed());
            JsonObject answer = ok("", null);
            page(answer, "dataList", own, Math.max(1, num(body, "pageIndex")), PAGE_SIZE);
            return answer;
        });
        api.on("80/api/Users/Getfriends", (body, q) -> {
            JsonObject user = api.users.get(q.getOrDefault("userName", ""));
            if (user == null || num(user, "userId") != qnum(q, "userId")) {
                return fail("用户不存在");
            }
            List<JsonObject> friends = new ArrayList<>();
            for (JsonObject other : api.users.values()) {
                if (str(user, "userName").equals(str(other, "referees"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("userName", mask(str(other, "userName")));
                    row.addProperty("level", num(other, "level"));
                    row.addProperty("amount", dbl(other, "income"));
                    friends.add(row);
                }
            }
            JsonObject answer = ok("", null);
            page(answer, "data", friends, Math.max(1, qnum(q, "pageIndex")), pageSize(q));
            return answer;
        });
        api.on("80/api/youhui/GetMypreferentialList", (body, q) -> {
            List<JsonObject> own = new ArrayList<>();
            for (JsonObject item : preferentials) {
                if (num(item, "userId") == qnum(q, "userId")) {
                    own.add(0, without(item, "userId"));
                }
            }
            JsonObject answer = ok("", null);
            page(answer, "data", own, Math.max(1, qnum(q, "pageIndex")), pageSize(q));
            return answer;
        });
        api.on("80/api/Youhui/DeleteMyYouhui", (body, q) -> {
            JsonObject user = api.users.get(q.getOrDefault("userName", ""));
            if (user == null || !str(user, "passWord").equals(q.getOrDefault("passWord", ""))) {
                return fail("用户名或密码错误");
            }
            for (JsonObject item : preferentials) {
                if (num(item, "id") == qnum(q, "id") && num(item, "userId") == num(user, "userId")) {
                    preferentials.remove(item);
                    return ok("删除成功", null);
                }
            }
            return fail("该优惠不存在");
        });
    }

    /** ExchangeTabManager, the exchange pay screen and the older detail: items, exchanging, records. */
    private void registerExchange() {
        api.on("666/api/Exchange/getExchange", (body, query) -> {
            JsonObject user = api.session(body);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject item : exchangeItems) {
                if (num(item, "type") != num(body, "type")) {
                    continue;
                }
                JsonObject row = without(item, "type", "inventory");
                boolean inStock = num(item, "inventory") > 0;
                boolean affordable = user != null && dbl(user, "amount") >= dbl(item, "price");
                row.addProperty("canBuy", inStock && affordable ? 1 : 0);
                row.addProperty("canBuydes", !inStock ? "已兑完" : user == null ? "请先登录"
                        : affordable ? "立即兑换" : "余额不足");
                items.add(row);
            }
            JsonObject answer = ok("", null);
            page(answer, "dataList", items, Math.max(1, num(body, "page")), PAGE_SIZE);
            return answer;
        });
        api.on("80/api/Product/Duihuan", (body, query) -> {
            int userId = num(body, "userId");
            JsonObject user = api.user(userId);
            if (user == null || !signedByUser(userId, str(body, "sign"),
                    "" + userId + num(body, "id") + str(body, "name"))) {
                return fail("签名错误，请重新登录");
            }
            JsonObject item = exchangeItem(num(body, "id"));
            if (item == null) {
                return fail("兑换商品不存在");
            }
            if (str(body, "name").isEmpty() || str(body, "phone").isEmpty()
                    || (num(item, "type") == 1 && str(body, "address").isEmpty())) {
                return fail("请填写完整的收货信息");
            }
            if (num(item, "inventory") <= 0) {
                return fail("该商品已兑完");
            }
            if (dbl(user, "amount") < dbl(item, "price")) {
                return fail("余额不足");
            }
            exchange(user, item, 1, str(body, "name"), str(body, "phone"), str(body, "address"), str(body, "phone"));
            return ok("兑换成功，我们将尽快为您处理", null);
        });
        // ExchangePayDetailActivity: by balance (payType 1) when it covers the amount, else the
        // amount left is handed to Alipay and nothing is exchanged yet.
        api.on("666/api/Exchange/addExchangeOrder", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            JsonObject item = exchangeItem(num(body, "proId"));
            if (item == null) {
                return fail("兑换商品不存在");
            }
            int count = num(body, "count");
            if (count < 1) {
                return fail("请选择兑换数量");
            }
            if (num(item, "type") == 2 ? str(body, "phoneNum").isEmpty()
                    : str(body, "realName").isEmpty() || str(body, "address").isEmpty()) {
                return fail(num(item, "type") == 2 ? "请输入充值手机号" : "请选择收货地址");
            }
            if (num(item, "inventory") < count) {
                return fail(num(item, "inventory") <= 0 ? "该商品已兑完" : "库存不足");
            }
            double amount = round(dbl(item, "price") * count);
            // The key binds the request to the amount the app showed: md5(token + amount).
            if (!md5Hex(str(body, "token") + (float) amount).equals(str(body, "key"))) {
                return fail("支付金额有误");
            }
            double balance = dbl(user, "amount");
            JsonObject data = new JsonObject();
            data.addProperty("title", str(item, "title"));
            if (num(body, "payType") == 1 && balance >= amount) {
                JsonObject record = exchange(user, item, count, str(body, "realName"), str(body, "phone"),
                        str(body, "address"), num(item, "type") == 2 ? str(body, "phoneNum") : str(body, "phone"));
                data.addProperty("orderNum", str(record, "orderNum"));
                data.addProperty("needPay", 0);
                return ok("兑换成功", data);
            }
            data.addProperty("orderNum", "DH" + LocalDateTime.now().format(ORDER_TIME) + (++orderSeq));
            data.addProperty("needPay", num(body, "payType") == 1 ? round(amount - balance) : amount);
            return ok("", data);
        });
        // The older exchange detail (GET username, id), in ExchangeDetailResponse's top-level fields.
        api.on("80/api/Product/productinfos", (body, q) -> {
            JsonObject item = exchangeItem(qnum(q, "id"));
            if (item == null) {
                return fail("兑换商品不存在");
            }
            JsonObject user = api.users.get(q.getOrDefault("username", ""));
            JsonObject answer = ok("", null);
            answer.addProperty("id", num(item, "id"));
            answer.addProperty("title", str(item, "title"));
            answer.addProperty("marketPrice", dbl(item, "price"));
            JsonObject pic = new JsonObject();
            pic.addProperty("picUrl", str(item, "imgUrl"));
            JsonArray picList = new JsonArray();
            picList.add(pic);
            answer.add("picList", picList);
            answer.addProperty("content", "<p>" + str(item, "title") + "，已兑换" + num(item, "allCount") + "个。</p>");
            answer.addProperty("inventory", num(item, "inventory"));
            answer.addProperty("canExchange", num(item, "inventory") > 0 && user != null
                    && dbl(user, "amount") >= dbl(item, "price"));
            answer.addProperty("isMailed", num(item, "type") == 1);
            return answer;
        });
        api.on("666/api/Exchange/getExchangeOrder", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            int type = num(body, "type");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject record : exchangeRecords) {
                if (num(record, "userId") != num(user, "userId")) {
                    continue;
                }
                int state = num(record, "state");
                int canSearch = num(record, "proType") == 1 && state == 1 ? 1 : 0;
                if ((type == 1 && state != 1) || (type == 2 && state != 2) || (type == 3 && canSearch != 1)) {
                    continue;
                }
                JsonObject row = without(record, "userId", "state");
                row.addProperty("statusDis", state == 1 ? "已兑换" : state == 2 ? "已驳回" : "待处理");
                row.addProperty("canSearchstatus", canSearch);
                row.addProperty("tel", seed.get("serviceTel").getAsString());
                rows.add(0, row);
            }
            JsonObject answer = ok("", null);
            page(answer, "dataList", rows, Math.max(1, num(body, "page")), PAGE_SIZE);
            return answer;
        });
    }

    JsonObject exchangeItem(int id) {
        for (JsonObject item : exchangeItems) {
            if (num(item, "id") == id) {
                return item;
            }
        }
        return null;
    }

    /**
     * Exchanges count of the item for the user: takes the price from the balance and the stock,
     * counts it as exchanged and records it (state 0, waiting); the record.
     */
    private JsonObject exchange(JsonObject user, JsonObject item, int count, String name, String phone,
                                String address, String phoneNum) {
        user.addProperty("amount", round(dbl(user, "amount") - dbl(item, "price") * count));
        item.addProperty("inventory", num(item, "inventory") - count);
        item.addProperty("allCount", num(item, "allCount") + count);
        JsonObject record = new JsonObject();
        record.addProperty("userId", num(user, "userId"));
        record.addProperty("orderNum", "DH" + LocalDateTime.now().format(ORDER_TIME) + (++orderSeq));
        record.addProperty("title", str(item, "title"));
        record.addProperty("subTitle", count > 1 ? "x" + count : "");
        record.addProperty("imgUrl", str(item, "imgUrl"));
        record.addProperty("state", 0);
        record.addProperty("proType", num(item, "type"));
        record.addProperty("phoneNum", phoneNum);
        record.addProperty("addTime", LocalDateTime.now().format(TIME));
        JsonObject recInfo = new JsonObject();
        recInfo.addProperty("recName", name);
        recInfo.addProperty("recPhone", phone);
        recInfo.addProperty("recAddress", address);
        record.add("recInfo", recInfo);
        exchangeRecords.add(record);
        return record;
    }

    /** Whether sign is the app's shortHash(token + rest) for one of the user's session tokens. */
    private boolean signedByUser(int userId, String sign, String rest) {
        for (Map.Entry<String, Integer> session : api.tokens.entrySet()) {
            if (session.getValue() == userId && md5Hex(session.getKey() + rest).substring(8, 24).equals(sign)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The items visible in the request's region: an item's province, city and area (areaKey in
     * the request) restrict it only where they are set (non-zero). The region fields are not
     * part of the answer.
     */
    private static JsonArray inRegion(JsonArray items, JsonObject request, String areaKey) {
        JsonArray visible = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (matches(item, "province", num(request, "province"))
                    && matches(item, "city", num(request, "city"))
                    && matches(item, "area", num(request, areaKey))) {
                visible.add(without(item, "province", "city", "area"));
            }
        }
        return visible;
    }

    private static boolean matches(JsonObject item, String key, int requested) {
        int value = num(item, key);
        return value == 0 || value == requested;
    }

    private static JsonObject menuItem(JsonObject category) {
        JsonObject item = new JsonObject();
        item.addProperty("id", num(category, "id"));
        item.addProperty("sortName", str(category, "sortName"));
        item.addProperty("picUrl", str(category, "picUrl"));
        return item;
    }

    static int pageSize(Map<String, String> query) {
        int size = qnum(query, "pageSize");
        return size > 0 ? size : PAGE_SIZE;
    }

    /** 13800000001 → 138****0001 */
    private static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    private static JsonArray copyAll(JsonArray items) {
        return items.deepCopy();
    }

    static String md5Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
