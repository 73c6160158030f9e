package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import static stub.ApiServer.addAll;
import static stub.ApiServer.dbl;
import static stub.ApiServer.fail;
import static stub.ApiServer.num;
import static stub.ApiServer.ok;
import static stub.ApiServer.page;
import static stub.ApiServer.str;

/**
 * The stand-in's shop endpoints (seed section "shops", over the shared catalogue): the product
 * search, the company page, the shop categories and the shops of each, the user's application to
 * open a shop (kept with its pictures); and the pictures under /upload/ that the stand-in names:
 * an uploaded one as it came, any other as a plain one-colour placeholder.
 */
class Shops {

    private static final int PAGE_SIZE = 10;

    private final ApiServer api;
    private final Catalog catalog;
    private final JsonObject seed;
    /** Sub-category names by id, from the category tab's groups. */
    private final Map<Integer, String> sortNames = new HashMap<>();
    /** Each user's application: shopName, sortName, address, contact, phone, status, picture urls. */
    private final Map<Integer, JsonObject> applications = new HashMap<>();
    /** What sharing a shop's red packet pays (the share endpoint's reward of type 4). */
    private final double shopShareReward;

    Shops(ApiServer api, JsonObject seed, HttpServer server) {
        this.api = api;
        this.catalog = api.catalog;
        this.seed = seed.getAsJsonObject("shops");
        shopShareReward = seed.getAsJsonObject("common").getAsJsonObject("share").getAsJsonObject("rewards").get("4").getAsDouble();
        addAll(catalog.companies, this.seed.getAsJsonArray("companies"));
        addAll(catalog.products, this.seed.getAsJsonArray("products"));
        for (JsonElement c : seed.getAsJsonObject("home").getAsJsonArray("categories")) {
            for (JsonElement g : c.getAsJsonObject().getAsJsonArray("groups")) {
                for (JsonElement i : g.getAsJsonObject().getAsJsonArray("items")) {
                    sortNames.put(num(i.getAsJsonObject(), "id"), str(i.getAsJsonObject(), "sortName"));
                }
            }
        }
        server.createContext("/80/upload/", this::picture);
        server.createContext("/666/upload/", this::picture);
    }

    void register() {
        api.on("666/api/product/getProductbysort", (body, query) -> search(body));
        api.on("666/api/Company/getCompanyInfo", (body, query) -> {
            JsonObject company = catalog.company(num(body, "comId"));
            return company == null ? fail("店铺不存在") : ok("", companyPage(company));
        });
        api.on("666/api/shop/getSort", (body, query) -> {
            JsonObject answer = ok("", null);
            answer.add("dataList", seed.getAsJsonArray("sorts").deepCopy());
            return answer;
        });
        api.on("666/api/shop/getShopList", (body, query) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject company : catalog.companies) {
                if (num(body, "sortId") == 0 || num(company, "shopSort") == num(body, "sortId")) {
                    rows.add(shopRow(company));
                }
            }
            if (rows.isEmpty()) {
                return fail("暂无商家");
            }
            JsonObject answer = ok("", null);
            page(answer, "dataList", rows, Math.max(1, num(body, "pageIndex")), PAGE_SIZE);
            return answer;
        });
        registerApply();
    }

    /** SearchResultActivity: keyword, category, free-delivery and pick-up filters, sales then price order. */
    private JsonObject search(JsonObject body) {
        String keyWord = str(body, "keyWord").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject product : catalog.products) {
            if ((keyWord.isEmpty() || (str(product, "mainTitle") + " " + str(product, "subTitle")).contains(keyWord))
                    && (num(body, "sort") == 0 || num(product, "sortId") == num(body, "sort"))
                    && (num(body, "category") == 0 || num(product, "sortId") == num(body, "category"))
                    && (num(body, "isPackage") == 0 || num(product, "isPackage") == 1)
                    && (num(body, "isPick") == 0 || num(product, "isPick") == 1)) {
                JsonObject row = new JsonObject();
                row.addProperty("productId", num(product, "productId"));
                row.addProperty("title", str(product, "mainTitle"));
                row.addProperty("tag", str(product, "tag"));
                row.addProperty("picUrl", str(product, "picUrl"));
                row.addProperty("saleCount", num(product, "salesNum"));
                row.add("price", product.get("myPrice"));
                row.add("marketPrice", product.get("originalPrice"));
                rows.add(row);
            }
        }
        if (rows.isEmpty()) {
            return fail("没有找到相关商品");
        }
        Comparator<JsonObject> bySales = Comparator.comparingInt(r -> num(r, "saleCount"));
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(r -> dbl(r, "price"));
        rows.sort(("asc".equals(str(body, "salesType")) ? bySales : bySales.reversed())
                .thenComparing("asc".equals(str(body, "priceType")) ? byPrice : byPrice.reversed()));
        JsonObject answer = ok("", null);
        page(answer, "dataList", rows, Math.max(1, num(body, "pageIndex")), PAGE_SIZE);
        return answer;
    }

    /** CompanyDetailActivity: counts, pictures, flags, and the products grouped by category. */
    private JsonObject companyPage(JsonObject company) {
        int comId = num(company, "comId");
        JsonObject data = new JsonObject();
        data.addProperty("comId", comId);
        data.addProperty("companyName", str(company, "companyName"));
        data.addProperty("logo", str(company, "logo"));
        data.addProperty("comPic", str(company, "comPic"));
        data.addProperty("isCompanyshare", num(company, "isCompanyshare"));
        data.addProperty("isCompanygift", num(company, "isCompanygift"));
        JsonArray pics = new JsonArray();
        for (JsonElement id : company.getAsJsonArray("recomPics")) {
            JsonObject product = catalog.product(id.getAsInt());
            if (product != null) {
                JsonObject pic = new JsonObject();
                pic.addProperty("proId", num(product, "productId"));
                pic.addProperty("picUrl", str(product, "picUrl"));
                pics.add(pic);
            }
        }
        data.add("recomPiclist", pics);
        Map<Integer, JsonObject> groups = new LinkedHashMap<>();
        int count = 0;
        int newCount = 0;
        for (JsonObject product : catalog.products) {
            if (num(product, "companyId") != comId) {
                continue;
            }
            count++;
            newCount += "新品".equals(str(product, "tag")) ? 1 : 0;
            int sortId = num(product, "sortId");
            JsonObject group = groups.computeIfAbsent(sortId, id -> {
                JsonObject g = new JsonObject();
                g.addProperty("sortId", id);
                g.addProperty("sortName", sortNames.getOrDefault(id, "其他"));
                g.add("proList", new JsonArray());
                return g;
            });
            JsonObject item = new JsonObject();
            item.addProperty("proId", num(product, "productId"));
            item.addProperty("proName", str(product, "mainTitle"));
            item.addProperty("picUrl", str(product, "picUrl"));
            item.add("price", product.get("myPrice"));
            item.add("marketPrice", product.get("originalPrice"));
            item.addProperty("isGift", num(product, "isGift"));
            group.getAsJsonArray("proList").add(item);
        }
        data.addProperty("productCount", count);
        data.addProperty("newProductcount", newCount);
        JsonArray recomProduct = new JsonArray();
        groups.values().forEach(recomProduct::add);
        data.add("recomProduct", recomProduct);
        return data;
    }

    /** A shop of the shop list (ShopListResponse.ShopInfo). */
    private JsonObject shopRow(JsonObject company) {
        int comId = num(company, "comId");
        boolean share = num(company, "isCompanyshare") == 1;
        JsonObject row = new JsonObject();
        row.addProperty("id", comId);
        row.addProperty("title", str(company, "companyName"));
        row.addProperty("logoImg", str(company, "logo"));
        row.addProperty("isShare", num(company, "isCompanyshare"));
        row.addProperty("isGift", num(company, "isCompanygift"));
        row.addProperty("shareDis", share ? String.format(Locale.ROOT, "分享本店得%.2f元红包", shopShareReward) : "");
        row.addProperty("sharePic", "");
        row.addProperty("giftPic", num(company, "isCompanygift") == 1 ? badge("gift") : "");
        row.addProperty("recomPic", company.getAsJsonArray("recomPics").size() > 0 ? badge("recommend") : "");
        JsonArray products = new JsonArray();
        boolean hasNew = false;
        for (JsonObject product : catalog.products) {
            if (num(product, "companyId") == comId) {
                hasNew |= "新品".equals(str(product, "tag"));
                if (products.size() < 4) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", num(product, "productId"));
                    item.addProperty("imgUrl", str(product, "picUrl"));
                    products.add(item);
                }
            }
        }
        row.addProperty("newProductpic", hasNew ? badge("new") : "");
        row.add("productList", products);
        JsonArray tags = new JsonArray();
        for (JsonElement tag : company.getAsJsonArray("tags")) {
            JsonObject t = new JsonObject();
            t.addProperty("tagTitle", tag.getAsString());
            tags.add(t);
        }
        row.add("tagList", tags);
        return row;
    }

    /** A badge picture this stand-in serves. */
    private String badge(String name) {
        return api.url() + "/666/upload/badge/" + name + ".png";
    }

    /** ApplyActivity: the user's application, and sending one with its three pictures. */
    private void registerApply() {
        api.on("666/api/openshop/getMyapplyinfo", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            JsonObject application = applications.get(num(user, "userId"));
            return application == null ? fail("暂无申请") : ok("", application.deepCopy());
        });
        api.on("666/api/openshop/applyShop", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            int userId = num(user, "userId");
            JsonObject old = applications.get(userId);
            if (old != null && num(old, "status") != 2) {
                return fail(str(old, "statusDis"));
            }
            JsonObject application = new JsonObject();
            for (String key : new String[]{"shopName", "sortName", "address", "contact", "phone"}) {
                if (str(body, key).trim().isEmpty()) {
                    return fail("请填写完整的申请资料");
                }
                application.addProperty(key, str(body, key).trim());
            }
            Map<String, byte[]> pictures = new HashMap<>();
            for (String key : new String[]{"cardPositive", "cardOpposite", "shopLicense"}) {
                byte[] picture = decodeTwice(str(body, key));
                if (picture == null || picture.length == 0) {
                    return fail("请上传身份证正反面和营业执照照片");
                }
                String path = "666/upload/apply/" + userId + "/" + key + ".jpg";
                pictures.put(path, picture);
                application.addProperty(key + "url", api.url() + "/" + path);
            }
            api.uploads.putAll(pictures);
            application.addProperty("status", 0);
            application.addProperty("statusDis", "您的申请正在审核中，请耐心等待");
            applications.put(userId, application);
            return ok("申请已提交，请等待审核", null);
        });
    }

    /** The app sends each picture as Base64 of the Base64 text of the file. */
    private static byte[] decodeTwice(String text) {
        try {
            String inner = new String(Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8);
            return Base64.getMimeDecoder().decode(inner);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** GET /80/upload/... and /666/upload/...: an uploaded picture, else a placeholder of its own colour. */
    private void picture(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] out;
        synchronized (api) {
            out = api.uploads.get(path);
        }
        int code = 200;
        if (out == null && path.matches(".*\\.(jpg|jpeg|png)$")) {
            BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            out = png.toByteArray();
        } else if (out == null) {
            code = 404;
            out = ("no picture " + path).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", code == 200 ? "image/png" : "text/plain");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
