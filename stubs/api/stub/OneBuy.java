package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import static stub.ApiServer.TIME;
import static stub.ApiServer.addAll;
import static stub.ApiServer.dbl;
import static stub.ApiServer.fail;
import static stub.ApiServer.num;
import static stub.ApiServer.ok;
import static stub.ApiServer.page;
import static stub.ApiServer.round;
import static stub.ApiServer.str;

/**
 * The stand-in's one-yuan-buy endpoints (seed section "onebuy"): banners, notices of the latest
 * draws, the items by tab, an item's detail with its buyers, past draws, and the user's orders.
 * Each share costs 1 yuan and gets a lucky number (10000001 upward within its issue). An order is
 * paid from the balance ("amount") when it covers the order; else it stays unpaid, holding no
 * shares, for Alipay. When an issue's last share is sold, one of its numbers is drawn, the order
 * holding it wins, and the item starts its next issue.
 */
class OneBuy {

    private static final int PAGE_SIZE = 10;
    private static final int FIRST_NUMBER = 10000001;
    private static final DateTimeFormatter ORDER_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private final ApiServer api;
    private final JsonArray banners;
    /** Items: id, title, content, needCount, issueNum (the open issue), addTime, imgUrl, picList. */
    private final List<JsonObject> items = new ArrayList<>();
    /**
     * Orders: orderNum, userId, itemId, issueNum, count, needPay, status (0 unpaid, 1 paid, 2 drawn),
     * isWin, addTime, recName, recPhone, recAddress, firstNum (its first lucky number).
     */
    private final List<JsonObject> orders = new ArrayList<>();
    /** Draws, newest first: id, itemId, issueNum, lotteryNum, resultTime, userId, joinCount. */
    private final List<JsonObject> draws = new ArrayList<>();
    private final Random random = new Random();
    private int orderSeq;

    OneBuy(ApiServer api, JsonObject seed) {
        this.api = api;
        banners = seed.getAsJsonArray("banners");
        addAll(items, seed.getAsJsonArray("items"));
        addAll(draws, seed.getAsJsonArray("draws"));
        List<JsonObject> seeded = new ArrayList<>();
        addAll(seeded, seed.getAsJsonArray("orders"));
        for (JsonObject order : seeded) {
            order.addProperty("firstNum", FIRST_NUMBER + sold(item(num(order, "itemId"))));
            orders.add(order);
        }
    }

    void register() {
        api.on("666/api/OneBuy/getBanner", (body, query) -> {
            JsonObject answer = ok("", null);
            answer.add("dataList", banners);
            return answer;
        });
        api.on("666/api/OneBuy/getNotice", (body, query) -> {
            JsonArray list = new JsonArray();
            for (JsonObject draw : draws.subList(0, Math.min(PAGE_SIZE, draws.size()))) {
                JsonObject notice = new JsonObject();
                notice.addProperty("id", num(draw, "id"));
                notice.addProperty("title", "恭喜" + userName(num(draw, "userId")) + "获得第" + str(draw, "issueNum")
                        + "期" + str(item(num(draw, "itemId")), "title"));
                list.add(notice);
            }
            JsonObject answer = ok("", null);
            answer.add("dataList", list);
            return answer;
        });
        api.on("666/api/OneBuy/getProductlist", (body, query) -> {
            List<JsonObject> sorted = new ArrayList<>(items);
            switch (num(body, "type")) {
                case 2: // newest first
                    sorted.sort(Comparator.comparing((JsonObject i) -> str(i, "addTime")).reversed());
                    break;
                case 3: // closest to its draw first
                    sorted.sort(Comparator.comparingInt((JsonObject i) -> -progress(i)));
                    break;
                case 4: // highest value first
                    sorted.sort(Comparator.comparingInt((JsonObject i) -> -num(i, "needCount")));
                    break;
                default: // most shares sold first
                    sorted.sort(Comparator.comparingInt((JsonObject i) -> -sold(i)));
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject item : sorted) {
                JsonObject row = new JsonObject();
                row.addProperty("id", num(item, "id"));
                row.addProperty("productName", str(item, "title"));
                row.addProperty("imgUrl", str(item, "imgUrl"));
                row.addProperty("progress", progress(item));
                rows.add(row);
            }
            JsonObject answer = ok("", null);
            page(answer, "dataList", rows, Math.max(1, num(body, "pageIndex")), PAGE_SIZE);
            return answer;
        });
        api.on("666/api/OneBuy/getProductinfo", (body, query) -> {
            JsonObject item = item(num(body, "id"));
            if (item == null) {
                return fail("商品不存在");
            }
            JsonObject user = api.session(body);
            JsonObject data = new JsonObject();
            for (String key : new String[]{"id", "issueNum", "title", "content", "needCount"}) {
                data.add(key, item.get(key));
            }
            data.addProperty("buyCount", sold(item));
            data.addProperty("remainCount", num(item, "needCount") - sold(item));
            data.addProperty("canBuy", sold(item) < num(item, "needCount") ? 1 : 0);
            JsonArray buyers = new JsonArray();
            int isJoin = 0;
            for (JsonObject order : reversed(paidOrders(item, num(item, "issueNum")))) {
                JsonObject buyer = new JsonObject();
                buyer.addProperty("userName", userName(num(order, "userId")));
                buyer.addProperty("userPic", str(api.user(num(order, "userId")), "avatar"));
                buyer.addProperty("addTime", str(order, "addTime"));
                buyer.addProperty("JionCount", num(order, "count"));
                buyers.add(buyer);
                if (user != null && num(order, "userId") == num(user, "userId")) {
                    isJoin = 1;
                }
            }
            data.addProperty("isJoin", isJoin);
            data.add("buyerList", buyers);
            data.add("picList", item.get("picList"));
            return ok("", data);
        });
        api.on("666/api/OneBuy/getHistorylist", (body, query) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject draw : draws) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "issueNum", "lotteryNum", "resultTime", "joinCount"}) {
                    row.add(key, draw.get(key));
                }
                row.addProperty("userName", userName(num(draw, "userId")));
                row.addProperty("imgUrl", str(item(num(draw, "itemId")), "imgUrl"));
                rows.add(row);
            }
            JsonObject answer = ok("", null);
            page(answer, "dataList", rows, Math.max(1, num(body, "pageIndex")), PAGE_SIZE);
            return answer;
        });
        api.on("666/api/OneBuy/getOrderlist", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : reversed(orders)) {
                if (num(order, "userId") != num(user, "userId")) {
                    continue;
                }
                JsonObject item = item(num(order, "itemId"));
                boolean open = num(order, "issueNum") == num(item, "issueNum");
                JsonObject draw = draw(item, num(order, "issueNum"));
                JsonObject row = new JsonObject();
                for (String key : new String[]{"orderNum", "issueNum", "status", "isWin"}) {
                    row.add(key, order.get(key));
                }
                row.addProperty("id", num(item, "id"));
                row.addProperty("title", str(item, "title"));
                row.addProperty("imgUrl", str(item, "imgUrl"));
                row.addProperty("needCount", num(item, "needCount"));
                row.addProperty("remainCount", open ? num(item, "needCount") - sold(item) : 0);
                row.addProperty("myCount", num(order, "count"));
                row.addProperty("luckyNum", draw == null ? "" : str(draw, "lotteryNum"));
                rows.add(row);
            }
            JsonObject answer = ok("", null);
            page(answer, "dataList", rows, Math.max(1, num(body, "pageIndex")), PAGE_SIZE);
            return answer;
        });
        api.on("666/api/OneBuy/getOrderinfo", (body, query) -> {
            JsonObject user = api.session(body);
            JsonObject order = null;
            for (JsonObject o : orders) {
                if (user != null && num(o, "userId") == num(user, "userId") && str(o, "orderNum").equals(str(body, "orderNum"))) {
                    order = o;
                }
            }
            if (order == null) {
                return fail("订单不存在");
            }
            JsonObject item = item(num(order, "itemId"));
            JsonObject draw = draw(item, num(order, "issueNum"));
            int status = num(order, "status");
            JsonObject data = new JsonObject();
            for (String key : new String[]{"issueNum", "recName", "recPhone", "recAddress"}) {
                data.add(key, order.get(key));
            }
            data.addProperty("proName", str(item, "title"));
            data.addProperty("statusDis", status == 0 ? "待付款" : status == 1 ? "等待揭晓"
                    : num(order, "isWin") == 1 ? "已揭晓，恭喜中奖" : "已揭晓");
            JsonArray numbers = new JsonArray();
            for (int i = 0; status > 0 && i < num(order, "count"); i++) {
                int number = num(order, "firstNum") + i;
                boolean win = draw != null && num(draw, "lotteryNum") == number;
                JsonObject row = new JsonObject();
                row.addProperty("luckyNum", String.valueOf(number));
                row.addProperty("isWin", win ? 1 : 0);
                row.addProperty("winDis", draw == null ? "未揭晓" : win ? "中奖" : "未中奖");
                row.addProperty("addTime", str(order, "addTime"));
                numbers.add(row);
            }
            data.add("orderInfolist", numbers);
            return ok("", data);
        });
        api.on("666/api/OneBuy/submitOrder", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            JsonObject item = item(num(body, "proId"));
            int count = num(body, "count");
            if (item == null || count < 1) {
                return fail("商品不存在");
            }
            JsonObject address = api.addresses.addressOf(user, num(body, "addressId"));
            if (address == null) {
                return fail("请选择收货地址");
            }
            if (count > num(item, "needCount") - sold(item)) {
                return fail("剩余人次不足");
            }
            JsonObject region = api.addresses.row(address);
            LocalDateTime now = LocalDateTime.now();
            JsonObject order = new JsonObject();
            order.addProperty("orderNum", "OB" + now.format(ORDER_TIME) + String.format("%03d", ++orderSeq));
            order.addProperty("userId", num(user, "userId"));
            order.addProperty("itemId", num(item, "id"));
            order.addProperty("issueNum", num(item, "issueNum"));
            order.addProperty("count", count);
            order.addProperty("needPay", (double) count);
            order.addProperty("isWin", 0);
            order.addProperty("addTime", now.format(TIME));
            order.addProperty("recName", str(address, "recName"));
            order.addProperty("recPhone", str(address, "recPhone"));
            order.addProperty("recAddress", str(region, "provinceName") + str(region, "cityName")
                    + str(region, "countyName") + str(address, "address"));
            JsonObject data = new JsonObject();
            data.addProperty("title", str(item, "title"));
            data.add("orderNum", order.get("orderNum"));
            data.addProperty("needPay", (double) count);
            boolean paid = dbl(user, "amount") >= count;
            order.addProperty("status", paid ? 1 : 0);
            if (!paid) {
                orders.add(order);
                JsonObject answer = ok("余额不足，请使用支付宝支付", data);
                answer.getAsJsonObject("status").addProperty("code", 2);
                return answer;
            }
            user.addProperty("amount", round(dbl(user, "amount") - count));
            order.addProperty("firstNum", FIRST_NUMBER + sold(item));
            orders.add(order);
            if (sold(item) == num(item, "needCount")) {
                draw(item);
            }
            return ok("购买成功", data);
        });
    }

    /** Draws the item's open issue: one sold number wins; the item moves to its next issue. */
    private void draw(JsonObject item) {
        int issue = num(item, "issueNum");
        int lucky = FIRST_NUMBER + random.nextInt(num(item, "needCount"));
        JsonObject winner = null;
        for (JsonObject order : paidOrders(item, issue)) {
            order.addProperty("status", 2);
            if (lucky >= num(order, "firstNum") && lucky < num(order, "firstNum") + num(order, "count")) {
                order.addProperty("isWin", 1);
                winner = order;
            }
        }
        int joinCount = 0;
        for (JsonObject order : paidOrders(item, issue)) {
            if (num(order, "userId") == num(winner, "userId")) {
                joinCount += num(order, "count");
            }
        }
        JsonObject draw = new JsonObject();
        draw.addProperty("id", draws.isEmpty() ? 1 : num(draws.get(0), "id") + 1);
        draw.addProperty("itemId", num(item, "id"));
        draw.addProperty("issueNum", issue);
        draw.addProperty("lotteryNum", lucky);
        draw.addProperty("resultTime", LocalDateTime.now().format(TIME));
        draw.addProperty("userId", num(winner, "userId"));
        draw.addProperty("joinCount", joinCount);
        draws.add(0, draw);
        item.addProperty("issueNum", issue + 1);
    }

    private JsonObject item(int id) {
        for (JsonObject item : items) {
            if (num(item, "id") == id) {
                return item;
            }
        }
        return null;
    }

    private JsonObject draw(JsonObject item, int issue) {
        for (JsonObject draw : draws) {
            if (num(draw, "itemId") == num(item, "id") && num(draw, "issueNum") == issue) {
                return draw;
            }
        }
        return null;
    }

    /** The paid orders of the item's issue, oldest first. */
    private List<JsonObject> paidOrders(JsonObject item, int issue) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : orders) {
            if (num(order, "itemId") == num(item, "id") && num(order, "issueNum") == issue && num(order, "status") > 0) {
                list.add(order);
            }
        }
        return list;
    }

    /** Shares sold in the item's open issue. */
    private int sold(JsonObject item) {
        int sold = 0;
        for (JsonObject order : paidOrders(item, num(item, "issueNum"))) {
            sold += num(order, "count");
        }
        return sold;
    }

    private int progress(JsonObject item) {
        return sold(item) * 100 / num(item, "needCount");
    }

    private static List<JsonObject> reversed(List<JsonObject> list) {
        List<JsonObject> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    /** The user's phone number with its middle hidden, as 138****0001. */
    private String userName(int userId) {
        String name = str(api.user(userId), "userName");
        return name.length() == 11 ? name.substring(0, 3) + "****" + name.substring(7) : name;
    }
}
