package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.ApiServer.TIME;
import static stub.ApiServer.addAll;
import static stub.ApiServer.dbl;
import static stub.ApiServer.fail;
import static stub.ApiServer.num;
import static stub.ApiServer.ok;
import static stub.ApiServer.page;
import static stub.ApiServer.round;
import static stub.ApiServer.str;
import static stub.ApiServer.without;

/**
 * The stand-in's buying endpoints (seed section "shopping"): the product page of a catalogue
 * product (type 2), a flash-sale item (type 3: a seckill item, or a catalogue product in the
 * home page's flash-sale strip) and an exchange item (type 1); each user's cart; the order
 * statement of checked cart rows (groups per shop, freight, the balance that would be used, the
 * default address); turning it into unpaid orders (kept with Screens' orders); an order's
 * detail; paying an order by balance (taken when it covers the order) or handing the amount to
 * Alipay; ordering a flash-sale item from the exchange pay screen (into the same orders, paid
 * alike); the tracking entries of a shipped order.
 */
class Shopping {

    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private final ApiServer api;
    private final Screens screens;
    private final Home home;
    private final JsonArray seckills;
    /** Cart rows of every user: userId, orderNum, productId, comName, price, count and the shown fields. */
    final List<JsonObject> carts = new ArrayList<>();
    /** Tracking entries of every user: userId, orderNum, note, addTime. */
    final List<JsonObject> logistics = new ArrayList<>();
    private int cartSeq;
    private int orderSeq;

    Shopping(ApiServer api, Screens screens, Home home, JsonArray seckills, JsonObject seed) {
        this.api = api;
        this.screens = screens;
        this.home = home;
        this.seckills = seckills;
        addAll(logistics, seed.getAsJsonArray("logistics"));
    }

    void register() {
        registerProduct();
        registerCart();
        registerOrders();
    }

    /** ProductDetailActivity: the page of a product, flash-sale item or exchange item. */
    private void registerProduct() {
        api.on("666/api/Product/GetProduct", (body, query) -> {
            JsonObject product = api.catalog.product(num(body, "productId"));
            return product == null ? fail("商品不存在") : ok("", productData(product, 2));
        });
        api.on("666/api/Seckill/getSecinfo", (body, query) -> {
            JsonObject user = api.session(body);
            int proId = num(body, "proId");
            JsonObject data = null;
            for (JsonElement e : seckills) {
                JsonObject item = e.getAsJsonObject();
                if (num(item, "proId") == proId) {
                    data = itemData(proId, str(item, "title"), str(item, "subTitle"), str(item, "imgUrl"),
                            dbl(item, "killPrice"), dbl(item, "marketPrice"), num(item, "complete"));
                    int status = num(item, "proStatus");
                    canBuy(data, user, status == 1, status == 0 ? "未开始" : status == 2 ? "抢光了" : "立即抢购");
                }
            }
            JsonObject product = api.catalog.product(proId);
            if (data == null && product != null) {
                data = productData(product, 3);
                canBuy(data, user, true, "立即抢购");
            }
            return data == null ? fail("秒杀商品不存在") : ok("", data);
        });
        api.on("666/api/Exchange/exchangeInfo", (body, query) -> {
            JsonObject user = api.session(body);
            for (JsonObject item : home.exchangeItems) {
                if (num(item, "id") == num(body, "productId")) {
                    JsonObject data = itemData(num(item, "id"), str(item, "title"), "", str(item, "imgUrl"),
                            dbl(item, "price"), dbl(item, "price"), num(item, "allCount"));
                    data.addProperty("productType", 1);
                    boolean inStock = num(item, "inventory") > 0;
                    boolean affordable = user != null && dbl(user, "amount") >= dbl(item, "price");
                    canBuy(data, user, inStock && affordable, !inStock ? "已兑完" : user == null ? "请先登录"
                            : affordable ? "立即兑换" : "余额不足");
                    return ok("", data);
                }
            }
            return fail("兑换商品不存在");
        });
    }

    /** A catalogue product in ProductDetailData's fields, with its shop. */
    private JsonObject productData(JsonObject product, int productType) {
        JsonObject data = without(product, "sortId", "tag", "picUrl", "isPackage", "isPick");
        JsonObject company = api.catalog.company(num(product, "companyId"));
        data.addProperty("companyName", str(company, "companyName"));
        data.addProperty("companyAddress", str(company, "address"));
        data.addProperty("companyPhone", str(company, "phone"));
        data.addProperty("productType", productType);
        data.add("picList", picList(str(product, "picUrl")));
        return data;
    }

    /** A flash-sale or exchange item (no shop, delivered free) in ProductDetailData's fields. */
    private static JsonObject itemData(int id, String title, String subTitle, String picUrl, double price,
                                       double originalPrice, int sales) {
        JsonObject data = new JsonObject();
        data.addProperty("productId", id);
        data.addProperty("productType", 3);
        data.addProperty("mainTitle", title);
        data.addProperty("subTitle", subTitle);
        data.addProperty("myPrice", price);
        data.addProperty("originalPrice", originalPrice);
        data.addProperty("salesNum", sales);
        data.addProperty("freight", 0);
        data.addProperty("freighDis", "包邮");
        data.addProperty("companyName", "");
        data.addProperty("companyAddress", "");
        data.addProperty("productContent", "<p>" + title + (subTitle.isEmpty() ? "" : "，" + subTitle) + "。</p>");
        data.add("picList", picList(picUrl));
        return data;
    }

    private static JsonArray picList(String picUrl) {
        JsonObject pic = new JsonObject();
        pic.addProperty("imageUrl", picUrl);
        JsonArray list = new JsonArray();
        list.add(pic);
        return list;
    }

    /** Whether the user may buy it now and the button's word; the balance that would pay part of it. */
    private static void canBuy(JsonObject data, JsonObject user, boolean canBuy, String word) {
        data.addProperty("canBuy", canBuy ? 1 : 0);
        data.addProperty("canBuyDis", word);
        double price = dbl(data, "myPrice");
        double cash = user == null ? 0 : round(Math.min(dbl(user, "amount"), price));
        data.addProperty("cashAmont", cash);
        data.addProperty("needPay", round(price - cash));
    }

    /** CartManager and the cart screens: add, list by page (grouped by shop), change the count, remove. */
    private void registerCart() {
        api.on("666/api/Shopingcart/addCart", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            JsonObject product = api.catalog.product(num(body, "productId"));
            if (product == null) {
                return fail("商品不存在");
            }
            String comName = str(body, "comName");
            double price = dbl(product, "myPrice");
            int stock = Integer.MAX_VALUE;
            if (product.has("attPrice")) {
                JsonObject att = null;
                for (JsonElement e : product.getAsJsonArray("attPrice")) {
                    if (str(e.getAsJsonObject(), "comName").equals(comName)) {
                        att = e.getAsJsonObject();
                    }
                }
                if (att == null) {
                    return fail("请选择商品样式或规格");
                }
                price = dbl(att, "price");
                stock = num(att, "inventory");
            }
            int count = num(body, "count");
            JsonObject row = cartRow(user, num(product, "productId"), comName);
            int total = count + (row == null ? 0 : num(row, "count"));
            if (count < 1 || total > stock) {
                return fail(count < 1 ? "请选择购买数量" : "库存不足");
            }
            if (row == null) {
                JsonObject company = api.catalog.company(num(product, "companyId"));
                row = new JsonObject();
                row.addProperty("userId", num(user, "userId"));
                row.addProperty("orderNum", "GW" + (++cartSeq));
                row.addProperty("companyId", num(company, "comId"));
                row.addProperty("companyName", str(company, "companyName"));
                row.addProperty("productId", num(product, "productId"));
                row.addProperty("title", str(product, "mainTitle"));
                row.addProperty("subTitle", str(product, "subTitle"));
                row.addProperty("comName", comName);
                row.addProperty("imageUrl", str(product, "picUrl"));
                row.addProperty("price", price);
                row.addProperty("marketPrice", dbl(product, "originalPrice"));
                carts.add(row);
            }
            row.addProperty("count", total);
            return ok("已加入购物车", null);
        });
        api.on("666/api/Shopingcart/getCartlist", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            // Rows of one shop follow each other, shops in the order they were first added.
            Map<Integer, List<JsonObject>> byShop = new LinkedHashMap<>();
            for (JsonObject row : carts) {
                if (num(row, "userId") == num(user, "userId")) {
                    JsonObject bean = without(row, "userId", "subTitle");
                    bean.addProperty("isChecked", true);
                    byShop.computeIfAbsent(num(row, "companyId"), k -> new ArrayList<>()).add(bean);
                }
            }
            List<JsonObject> rows = new ArrayList<>();
            byShop.values().forEach(rows::addAll);
            if (rows.isEmpty()) {
                return fail("购物车还是空的");
            }
            JsonObject answer = ok("", null);
            page(answer, "dataList", rows, Math.max(1, num(body, "page")), PAGE_SIZE);
            return answer;
        });
        api.on("666/api/Shopingcart/UpdateCart", (body, query) -> {
            JsonObject user = api.session(body);
            JsonObject row = user == null ? null : cartRow(user, str(body, "orderNum"));
            if (row == null) {
                return fail("该商品不在购物车中");
            }
            if (num(body, "count") < 1) {
                return fail("请选择购买数量");
            }
            row.addProperty("count", num(body, "count"));
            return ok("数量已修改", null);
        });
        api.on("666/api/Shopingcart/deleteCart", (body, query) -> {
            JsonObject user = api.session(body);
            JsonObject row = user == null ? null : cartRow(user, str(body, "orderNum"));
            if (row == null) {
                return fail("该商品不在购物车中");
            }
            carts.remove(row);
            return ok("已从购物车删除", null);
        });
    }

    private JsonObject cartRow(JsonObject user, int productId, String comName) {
        for (JsonObject row : carts) {
            if (num(row, "userId") == num(user, "userId") && num(row, "productId") == productId
                    && str(row, "comName").equals(comName)) {
                return row;
            }
        }
        return null;
    }

    private JsonObject cartRow(JsonObject user, String orderNum) {
        for (JsonObject row : carts) {
            if (num(row, "userId") == num(user, "userId") && str(row, "orderNum").equals(orderNum)) {
                return row;
            }
        }
        return null;
    }

    /** OrderManager: the statement, submitting it, an order's detail and paying it; the tracking entries. */
    private void registerOrders() {
        api.on("666/api/Myorder/addOrder", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            Map<String, Integer> counts = new LinkedHashMap<>();
            JsonElement numList = body.get("numList");
            if (numList != null && numList.isJsonArray()) {
                for (JsonElement e : numList.getAsJsonArray()) {
                    counts.put(str(e.getAsJsonObject(), "orderNum"), num(e.getAsJsonObject(), "num"));
                }
            }
            JsonObject data = statement(user, counts);
            if (data == null) {
                return fail("请选择要结算的商品");
            }
            JsonObject address = api.addresses.defaultOf(user);
            if (address != null) {
                data.add("addressInfo", api.addresses.row(address));
            }
            return ok("", data);
        });
        api.on("666/api/Myorder/cartBuy", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            JsonObject proData = body.has("proData") && body.get("proData").isJsonObject()
                    ? body.getAsJsonObject("proData") : new JsonObject();
            // The rows and counts the statement showed; prices come from the cart.
            Map<String, Integer> counts = new LinkedHashMap<>();
            JsonElement groups = proData.get("productGroup");
            if (groups != null && groups.isJsonArray()) {
                for (JsonElement group : groups.getAsJsonArray()) {
                    for (JsonElement e : group.getAsJsonObject().getAsJsonArray("productList")) {
                        counts.put(str(e.getAsJsonObject(), "orderNum"), num(e.getAsJsonObject(), "count"));
                    }
                }
            }
            JsonObject data = statement(user, counts);
            if (data == null) {
                return fail("商品已不在购物车中");
            }
            JsonObject address = proData.has("addressInfo") && proData.get("addressInfo").isJsonObject()
                    ? api.addresses.addressOf(user, num(proData.getAsJsonObject("addressInfo"), "id")) : null;
            if (address == null) {
                return fail("请选择收货地址");
            }
            StringBuilder orderNums = new StringBuilder();
            StringBuilder titles = new StringBuilder();
            StringBuilder descs = new StringBuilder();
            for (JsonElement e : data.getAsJsonArray("productGroup")) {
                JsonObject group = e.getAsJsonObject();
                String orderNum = LocalDateTime.now().format(DAY) + String.format("%04d", ++orderSeq);
                JsonObject order = without(group, "productList");
                order.addProperty("userId", num(user, "userId"));
                order.addProperty("orderNum", orderNum);
                order.addProperty("companyPhone", str(api.catalog.company(num(group, "companyId")), "phone"));
                order.addProperty("payStatus", 0);
                order.addProperty("deliveryStatus", 0);
                order.addProperty("orderComplete", 0);
                order.addProperty("orderType", 1);
                order.addProperty("addTime", LocalDateTime.now().format(TIME));
                order.add("addressInfo", api.addresses.row(address));
                JsonArray products = new JsonArray();
                for (JsonElement p : group.getAsJsonArray("productList")) {
                    JsonObject product = without(p.getAsJsonObject(), "orderNum");
                    carts.remove(cartRow(user, str(p.getAsJsonObject(), "orderNum")));
                    product.addProperty("orderNum", orderNum);
                    products.add(product);
                    titles.append(titles.length() > 0 ? "、" : "").append(str(product, "title"));
                    descs.append(descs.length() > 0 ? "、" : "").append(str(product, "subTitle"));
                }
                order.add("productList", products);
                screens.orders.add(0, order);
                orderNums.append(orderNums.length() > 0 ? "," : "").append(orderNum);
            }
            JsonObject submitted = new JsonObject();
            submitted.addProperty("orderNums", orderNums.toString());
            submitted.add("payAmont", data.get("allPrice"));
            submitted.add("cashAmont", data.get("cashAmont"));
            submitted.add("needPay", data.get("needPay"));
            submitted.addProperty("orderTitle", titles.toString());
            submitted.addProperty("orderDesc", descs.toString());
            return ok("订单已提交", submitted);
        });
        api.on("666/api/Myorder/getOrderinfo", (body, query) -> {
            JsonObject user = api.session(body);
            JsonObject order = user == null ? null : screens.orderOf(user, str(body, "orderNum"));
            if (order == null) {
                return fail("订单不存在");
            }
            JsonObject group = Screens.withStatus(order);
            JsonObject data = new JsonObject();
            JsonObject address = api.addresses.defaultOf(user);
            if (order.has("addressInfo")) {
                data.add("addressInfo", order.get("addressInfo"));
            } else if (address != null) {
                data.add("addressInfo", api.addresses.row(address));
            }
            data.add("productInfo", group);
            data.addProperty("addTime", str(order, "addTime"));
            double allPay = dbl(group, "allPay");
            double cash = num(order, "payStatus") != 0 ? dbl(order, "cashAmont")
                    : round(Math.min(dbl(user, "amount"), allPay));
            data.addProperty("cashAmont", cash);
            data.addProperty("needPay", num(order, "payStatus") != 0 ? 0 : round(allPay - cash));
            return ok("", data);
        });
        api.on("666/api/Myorder/sendPay", (body, query) -> {
            JsonObject user = api.session(body);
            JsonObject order = user == null ? null : screens.orderOf(user, str(body, "orderNum"));
            if (order == null) {
                return fail("订单不存在");
            }
            if (num(order, "payStatus") != 0) {
                return fail("该订单已支付");
            }
            double allPay = dbl(Screens.withStatus(order), "allPay");
            // The key binds the request to the amount the app showed: md5(token + amount).
            if (!Home.md5Hex(str(body, "token") + (float) allPay).equals(str(body, "key"))) {
                return fail("支付金额有误");
            }
            double balance = dbl(user, "amount");
            JsonObject data = new JsonObject();
            data.addProperty("orderNum", str(order, "orderNum"));
            data.addProperty("title", str(order.getAsJsonArray("productList").get(0).getAsJsonObject(), "title"));
            if (num(body, "payType") == 1 && balance >= allPay) {
                user.addProperty("amount", round(balance - allPay));
                order.addProperty("payStatus", 1);
                order.addProperty("cashAmont", allPay);
                data.addProperty("needPay", 0);
                return ok("支付成功", data);
            }
            // Alipay, or a balance that does not cover the order: Alipay is to take the rest.
            data.addProperty("needPay", num(body, "payType") == 1 ? round(allPay - balance) : allPay);
            return ok("", data);
        });
        // ExchangePayDetailActivity for a flash-sale item (productType 3): an order in the order
        // list, paid by balance when it covers it, else left unpaid for Alipay.
        api.on("666/api/Seckill/addOrder", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            int proId = num(body, "proId");
            JsonObject seckill = null;
            for (JsonElement e : seckills) {
                if (num(e.getAsJsonObject(), "proId") == proId) {
                    seckill = e.getAsJsonObject();
                }
            }
            JsonObject product = seckill == null ? api.catalog.product(proId) : null;
            if (seckill == null && product == null) {
                return fail("秒杀商品不存在");
            }
            if (seckill != null && num(seckill, "proStatus") != 1) {
                return fail(num(seckill, "proStatus") == 0 ? "秒杀还未开始" : "已经抢光了");
            }
            int count = num(body, "count");
            if (count < 1 || str(body, "realName").isEmpty() || str(body, "address").isEmpty()) {
                return fail(count < 1 ? "请选择购买数量" : "请选择收货地址");
            }
            double price = seckill != null ? dbl(seckill, "killPrice") : dbl(product, "myPrice");
            double amount = round(price * count);
            if (!Home.md5Hex(str(body, "token") + (float) amount).equals(str(body, "key"))) {
                return fail("支付金额有误");
            }
            String orderNum = LocalDateTime.now().format(DAY) + String.format("%04d", ++orderSeq);
            JsonObject line = new JsonObject();
            line.addProperty("orderNum", orderNum);
            line.addProperty("proId", proId);
            line.addProperty("title", seckill != null ? str(seckill, "title") : str(product, "mainTitle"));
            line.addProperty("subTitle", seckill != null ? str(seckill, "subTitle") : str(product, "subTitle"));
            line.addProperty("picUrl", seckill != null ? str(seckill, "imgUrl") : str(product, "picUrl"));
            line.addProperty("comName", str(body, "comName"));
            line.addProperty("count", count);
            line.addProperty("price", price);
            line.addProperty("marketPrice", seckill != null ? dbl(seckill, "marketPrice") : dbl(product, "originalPrice"));
            JsonArray products = new JsonArray();
            products.add(line);
            JsonObject address = new JsonObject();
            address.addProperty("recName", str(body, "realName"));
            address.addProperty("recPhone", str(body, "phone"));
            address.addProperty("address", str(body, "address"));
            JsonObject order = new JsonObject();
            order.addProperty("userId", num(user, "userId"));
            order.addProperty("orderNum", orderNum);
            order.addProperty("companyName", "秒杀专区");
            order.addProperty("feightPrice", 0);
            order.addProperty("feightDesc", "包邮");
            order.addProperty("deliveryStatus", 0);
            order.addProperty("orderComplete", 0);
            order.addProperty("orderType", 1);
            order.addProperty("addTime", LocalDateTime.now().format(TIME));
            order.add("addressInfo", address);
            order.add("productList", products);
            double balance = dbl(user, "amount");
            boolean paid = num(body, "payType") == 1 && balance >= amount;
            if (paid) {
                user.addProperty("amount", round(balance - amount));
                order.addProperty("cashAmont", amount);
            }
            order.addProperty("payStatus", paid ? 1 : 0);
            screens.orders.add(0, order);
            if (seckill != null) {
                seckill.addProperty("complete", num(seckill, "complete") + count);
            }
            JsonObject data = new JsonObject();
            data.addProperty("orderNum", orderNum);
            data.addProperty("title", str(line, "title"));
            data.addProperty("needpay", paid ? 0 : num(body, "payType") == 1 ? round(amount - balance) : amount);
            return ok(paid ? "支付成功" : "订单已提交", data);
        });
        api.on("666/api/Kuaidi/getOrderInfo", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject entry : logistics) {
                if (num(entry, "userId") == num(user, "userId") && str(entry, "orderNum").equals(str(body, "orderNum"))) {
                    rows.add(0, without(entry, "userId", "orderNum"));
                }
            }
            if (rows.isEmpty()) {
                return fail("暂无物流信息");
            }
            JsonObject answer = ok("", null);
            page(answer, "dataList", rows, 1, rows.size());
            return answer;
        });
    }

    /**
     * The statement of the user's cart rows named in counts (each with its count): groups per
     * shop with the shop's freight (the highest of its products), the total, the balance that
     * would be used and what is left to pay; null when a row is not in the cart or none is named.
     */
    private JsonObject statement(JsonObject user, Map<String, Integer> counts) {
        Map<Integer, JsonObject> groups = new LinkedHashMap<>();
        double allPrice = 0;
        int allCount = 0;
        for (Map.Entry<String, Integer> named : counts.entrySet()) {
            JsonObject row = cartRow(user, named.getKey());
            if (row == null || named.getValue() < 1) {
                return null;
            }
            JsonObject product = api.catalog.product(num(row, "productId"));
            JsonObject group = groups.get(num(row, "companyId"));
            if (group == null) {
                group = new JsonObject();
                group.addProperty("companyId", num(row, "companyId"));
                group.addProperty("companyName", str(row, "companyName"));
                group.addProperty("feightPrice", -1);
                group.add("productList", new JsonArray());
                groups.put(num(row, "companyId"), group);
            }
            if (dbl(product, "freight") > dbl(group, "feightPrice")) {
                group.addProperty("feightPrice", dbl(product, "freight"));
                group.addProperty("feightDesc", str(product, "freighDis"));
            }
            JsonObject info = new JsonObject();
            for (String key : new String[]{"title", "subTitle", "orderNum", "comName"}) {
                info.addProperty(key, str(row, key));
            }
            info.addProperty("picUrl", str(row, "imageUrl"));
            info.addProperty("proId", num(row, "productId"));
            info.add("price", row.get("price"));
            info.add("marketPrice", row.get("marketPrice"));
            info.addProperty("count", named.getValue());
            group.getAsJsonArray("productList").add(info);
            allPrice += dbl(row, "price") * named.getValue();
            allCount += named.getValue();
        }
        if (groups.isEmpty()) {
            return null;
        }
        JsonArray productGroup = new JsonArray();
        for (JsonObject group : groups.values()) {
            allPrice += dbl(group, "feightPrice");
            productGroup.add(group);
        }
        allPrice = round(allPrice);
        double cash = round(Math.min(dbl(user, "amount"), allPrice));
        JsonObject data = new JsonObject();
        data.addProperty("count", allCount);
        data.addProperty("allPrice", allPrice);
        data.addProperty("cashAmont", cash);
        data.addProperty("needPay", round(allPrice - cash));
        data.add("productGroup", productGroup);
        data.addProperty("orderNum", String.join(",", counts.keySet()));
        return data;
    }
}
