package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stub.ApiServer.addAll;
import static stub.ApiServer.fail;
import static stub.ApiServer.num;
import static stub.ApiServer.ok;
import static stub.ApiServer.page;
import static stub.ApiServer.str;

/**
 * The stand-in's shop catalogue (seed section "catalog") and what each user keeps of it: the
 * companies and their products (prices, styles and sizes with stock, delivery, detail body), the
 * collected products and shops, and the products the user has viewed.
 */
class Catalog {

    private static final int PAGE_SIZE = 10;

    private final ApiServer api;
    /** Companies: comId, companyName, logo, comPic, address, phone, shopSort, flags, tags. */
    final List<JsonObject> companies = new ArrayList<>();
    /** Products by productId, in the fields of the product page (ProductDetailData). */
    final List<JsonObject> products = new ArrayList<>();
    /** Collections of every user: userId, type (1 product, 2 shop), id of the product or shop. */
    final List<JsonObject> collects = new ArrayList<>();
    /** Viewed products of every user, newest first: userId, productId. */
    final List<JsonObject> history = new ArrayList<>();

    Catalog(ApiServer api, JsonObject seed) {
        this.api = api;
        addAll(companies, seed.getAsJsonArray("companies"));
        addAll(products, seed.getAsJsonArray("products"));
        addAll(collects, seed.getAsJsonArray("collects"));
        addAll(history, seed.getAsJsonArray("history"));
    }

    void register() {
        registerCollect();
        registerHistory();
    }

    JsonObject product(int productId) {
        for (JsonObject product : products) {
            if (num(product, "productId") == productId) {
                return product;
            }
        }
        return null;
    }

    JsonObject company(int comId) {
        for (JsonObject company : companies) {
            if (num(company, "comId") == comId) {
                return company;
            }
        }
        return null;
    }

    /** CollectManager: collect a product or shop, remove one, list them by type. */
    private void registerCollect() {
        api.on("666/api/Collect/addCollect", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            int type = num(body, "type");
            int id = num(body, "porsId");
            if (type == 1 ? product(id) == null : type != 2 || company(id) == null) {
                return fail("收藏对象不存在");
            }
            if (collectOf(user, type, id) != null) {
                return fail("您已收藏过了");
            }
            JsonObject collect = new JsonObject();
            collect.addProperty("userId", num(user, "userId"));
            collect.addProperty("type", type);
            collect.addProperty("id", id);
            collects.add(0, collect);
            return ok("收藏成功", null);
        });
        api.on("666/api/Collect/deleteCollect", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            for (JsonObject collect : collects) {
                if (num(collect, "userId") == num(user, "userId") && num(collect, "id") == num(body, "id")) {
                    collects.remove(collect);
                    return ok("已取消收藏", null);
                }
            }
            return fail("该收藏不存在");
        });
        api.on("666/api/Collect/getCollect", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            int type = num(body, "type");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject collect : collects) {
                if (num(collect, "userId") == num(user, "userId") && num(collect, "type") == type) {
                    rows.add(type == 1 ? productRow(product(num(collect, "id"))) : shopRow(company(num(collect, "id"))));
                }
            }
            if (rows.isEmpty()) {
                return fail("暂无收藏");
            }
            JsonObject answer = ok("", null);
            page(answer, "dataList", rows, Math.max(1, num(body, "pageIndex")), PAGE_SIZE);
            return answer;
        });
    }

    private JsonObject collectOf(JsonObject user, int type, int id) {
        for (JsonObject collect : collects) {
            if (num(collect, "userId") == num(user, "userId") && num(collect, "type") == type
                    && num(collect, "id") == id) {
                return collect;
            }
        }
        return null;
    }

    /** A collected product as CollectBean. */
    private JsonObject productRow(JsonObject product) {
        JsonObject row = new JsonObject();
        row.addProperty("id", num(product, "productId"));
        row.addProperty("title", str(product, "mainTitle"));
        row.addProperty("picUrl", str(product, "picUrl"));
        row.addProperty("tag", str(product, "tag"));
        row.add("price", product.get("myPrice"));
        row.add("marketPrice", product.get("originalPrice"));
        row.addProperty("companyName", str(company(num(product, "companyId")), "companyName"));
        return row;
    }

    /** A collected shop as CollectBean. */
    private static JsonObject shopRow(JsonObject company) {
        JsonObject row = new JsonObject();
        row.addProperty("id", num(company, "comId"));
        row.addProperty("title", str(company, "companyName"));
        row.addProperty("companyName", str(company, "companyName"));
        row.addProperty("picUrl", str(company, "logo"));
        StringBuilder tags = new StringBuilder();
        for (JsonElement tag : company.getAsJsonArray("tags")) {
            tags.append(tags.length() > 0 ? " " : "").append(tag.getAsString());
        }
        row.addProperty("tag", tags.toString());
        row.addProperty("address", str(company, "address"));
        return row;
    }

    /** HistoryManager: add a viewed product, list the viewed products, clear them all. */
    private void registerHistory() {
        api.on("666/api/myHistory/addHistory", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            int productId = num(body, "productId");
            if (product(productId) == null) {
                return fail("商品不存在");
            }
            history.removeIf(h -> num(h, "userId") == num(user, "userId") && num(h, "productId") == productId);
            JsonObject viewed = new JsonObject();
            viewed.addProperty("userId", num(user, "userId"));
            viewed.addProperty("productId", productId);
            history.add(0, viewed);
            return ok("", null);
        });
        api.on("666/api/myHistory/getHistorylist", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject viewed : history) {
                if (num(viewed, "userId") == num(user, "userId")) {
                    JsonObject product = product(num(viewed, "productId"));
                    JsonObject row = new JsonObject();
                    row.addProperty("productId", num(product, "productId"));
                    row.addProperty("title", str(product, "mainTitle"));
                    row.addProperty("subTitle", str(product, "subTitle"));
                    row.addProperty("picUrl", str(product, "picUrl"));
                    row.add("price", product.get("myPrice"));
                    row.add("marketPrice", product.get("originalPrice"));
                    rows.add(row);
                }
            }
            if (rows.isEmpty()) {
                return fail("暂无浏览记录");
            }
            JsonObject answer = ok("", null);
            page(answer, "dataList", rows, Math.max(1, num(body, "pageIndex")), PAGE_SIZE);
            return answer;
        });
        api.on("666/api/myHistory/delteHistory", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            history.removeIf(h -> num(h, "userId") == num(user, "userId"));
            return ok("浏览记录已清空", null);
        });
    }
}
