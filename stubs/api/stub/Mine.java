package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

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
 * The stand-in's "mine" endpoints (seed section "mine"): the account header (balance, collect and
 * history counts), withdrawing from the balance and the withdrawal records, and the local-service
 * posts: their categories, the list of a category, one post, the user's own posts, deleting one
 * and publishing one as a multipart form with its pictures.
 */
class Mine {

    private static final int PAGE_SIZE = 10;
    private static final int MAX_PICTURES = 5;

    private final ApiServer api;
    /** Withdrawals of every user, newest first: userId, realName, obank, cardNum, amont, addTime, state. */
    final List<JsonObject> withdrawals = new ArrayList<>();
    /** Post categories: sortId, sortName. */
    final List<JsonObject> sorts = new ArrayList<>();
    /**
     * Posts, newest first: id, type (0 a user's post, else a link), sortId, userId, content, phone,
     * area, pubTime, viewCount, pics [{picUrl, width, height}]; links also title and linkUrl.
     */
    final List<JsonObject> posts = new ArrayList<>();
    private int nextPostId;

    Mine(ApiServer api, JsonObject seed) {
        this.api = api;
        addAll(withdrawals, seed.getAsJsonArray("withdrawals"));
        addAll(sorts, seed.getAsJsonArray("publishSorts"));
        addAll(posts, seed.getAsJsonArray("posts"));
        for (JsonObject post : posts) {
            nextPostId = Math.max(nextPostId, num(post, "id") + 1);
        }
    }

    void register() {
        api.on("666/api/users/getMyaccount", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            int userId = num(user, "userId");
            JsonObject data = new JsonObject();
            data.addProperty("userId", userId);
            data.addProperty("userName", str(user, "userName"));
            data.addProperty("avatarUrl", str(user, "avatar"));
            data.addProperty("token", str(body, "token"));
            data.addProperty("collectCount", api.catalog.collects.stream().filter(c -> num(c, "userId") == userId).count());
            data.addProperty("historyCount", api.catalog.history.stream().filter(h -> num(h, "userId") == userId).count());
            data.addProperty("balance", dbl(user, "amount"));
            return ok("", data);
        });
        registerWithdraw();
        registerPosts();
    }

    /** WithdrawActivity and WithdrawRecordActivity. */
    private void registerWithdraw() {
        api.on("666/api/Tixian/AddTixian", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            double amount = round(dbl(body, "amont"));
            if (amount <= 0) {
                return refuse("提现金额必须大于0");
            }
            if (amount > dbl(user, "amount")) {
                return refuse("提现金额超过可提现余额");
            }
            user.addProperty("amount", round(dbl(user, "amount") - amount));
            JsonObject record = new JsonObject();
            record.addProperty("userId", num(user, "userId"));
            for (String key : new String[]{"realName", "obank", "cardNum"}) {
                record.addProperty(key, str(body, key));
            }
            record.addProperty("amont", amount);
            record.addProperty("addTime", LocalDateTime.now().format(TIME));
            record.addProperty("state", 0);
            withdrawals.add(0, record);
            return ok("提现申请已提交", null);
        });
        api.on("666/api/Tixian/getTixianlist", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            List<JsonObject> own = new ArrayList<>();
            for (JsonObject record : withdrawals) {
                if (num(record, "userId") == num(user, "userId")) {
                    own.add(without(record, "userId"));
                }
            }
            return list(own, body, "暂无提现记录");
        });
    }

    /** PublishSortActivity, the local-service tabs, PublishDetailActivity, my posts, publishing. */
    private void registerPosts() {
        api.on("666/api/youhui/getYouhuisort", (body, query) -> {
            JsonObject answer = ok("", null);
            JsonArray dataList = new JsonArray();
            sorts.forEach(dataList::add);
            answer.add("dataList", dataList);
            return answer;
        });
        api.on("666/api/youhui/getYouhuiList", (body, query) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject post : posts) {
                if (num(post, "sortId") == num(body, "sortId")) {
                    rows.add(listRow(post));
                }
            }
            return list(rows, body, "暂无信息");
        });
        api.on("666/api/youhui/getYouhuiInfo", (body, query) -> {
            JsonObject post = post(num(body, "id"));
            if (post == null || num(post, "type") != 0) {
                return fail("信息不存在");
            }
            post.addProperty("viewCount", num(post, "viewCount") + 1);
            JsonObject poster = api.user(num(post, "userId"));
            JsonObject data = new JsonObject();
            data.addProperty("sortName", sortName(post));
            data.addProperty("userName", nameOf(poster));
            data.addProperty("userPic", str(poster, "avatar"));
            data.addProperty("level", num(poster, "level"));
            data.addProperty("pubTime", str(post, "pubTime"));
            data.addProperty("content", str(post, "content"));
            data.addProperty("phone", str(post, "phone"));
            data.add("picList", post.getAsJsonArray("pics").deepCopy());
            return ok("", data);
        });
        api.on("666/api/youhui/getMyinfolist", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject post : posts) {
                if (num(post, "type") == 0 && num(post, "userId") == num(user, "userId")) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", num(post, "id"));
                    JsonArray pics = post.getAsJsonArray("pics");
                    row.add("picUrl", pics.size() > 0 ? pics.get(0).deepCopy() : new JsonObject());
                    row.addProperty("content", str(post, "content"));
                    row.addProperty("pubTime", str(post, "pubTime"));
                    row.addProperty("sortName", sortName(post));
                    row.addProperty("statusDis", "已发布");
                    rows.add(row);
                }
            }
            return list(rows, body, "暂无发布信息");
        });
        api.on("666/api/youhui/delInfo", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            JsonObject post = post(num(body, "id"));
            if (post == null || num(post, "userId") != num(user, "userId")) {
                return fail("信息不存在");
            }
            posts.remove(post);
            for (JsonElement pic : post.getAsJsonArray("pics")) {
                api.uploads.remove(str(pic.getAsJsonObject(), "picUrl").replace("http://203.0.113.10:", ""));
            }
            return ok("删除成功", null);
        });
        api.on("666/api/Youhui/postYouhui", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            JsonArray files = body.has("picList") ? body.getAsJsonArray("picList") : new JsonArray();
            if (sortOf(num(body, "sortId")) == null) {
                return fail("请选择分类");
            }
            if (str(body, "content").length() < 20) {
                return fail("发布内容不能少于20个字");
            }
            if (str(body, "phone").isEmpty()) {
                return fail("请输入联系电话");
            }
            if (files.size() > MAX_PICTURES) {
                return fail("最多上传" + MAX_PICTURES + "张图片");
            }
            int id = nextPostId++;
            JsonObject post = new JsonObject();
            post.addProperty("id", id);
            post.addProperty("type", 0);
            post.addProperty("sortId", num(body, "sortId"));
            post.addProperty("userId", num(user, "userId"));
            post.addProperty("content", str(body, "content"));
            post.addProperty("phone", str(body, "phone"));
            post.addProperty("area", "");
            post.addProperty("pubTime", LocalDateTime.now().format(TIME));
            post.addProperty("viewCount", 0);
            JsonArray pics = new JsonArray();
            for (JsonElement f : files) {
                byte[] bytes = f.getAsJsonObject().remove("bytes").getAsJsonPrimitive().getAsString()
                        .getBytes(StandardCharsets.ISO_8859_1);
                String path = "666/upload/youhui/" + id + "/" + (pics.size() + 1) + ".jpg";
                String url = "http://203.0.113.10:" + path;
                api.uploads.put(path, bytes);
                JsonObject pic = new JsonObject();
                pic.addProperty("picUrl", url);
                BufferedImage image = null;
                try {
                    image = ImageIO.read(new ByteArrayInputStream(bytes));
                } catch (IOException e) {
                    // Not a picture the JDK reads: its size stays unknown.
                }
                pic.addProperty("width", image == null ? 0 : image.getWidth());
                pic.addProperty("height", image == null ? 0 : image.getHeight());
                pics.add(pic);
            }
            post.add("pics", pics);
            posts.add(0, post);
            return ok("发布成功", null);
        });
    }

    /** A post as a row of the local-service list (DiscountInfo). */
    private JsonObject listRow(JsonObject post) {
        JsonObject row = new JsonObject();
        row.addProperty("id", num(post, "id"));
        row.addProperty("type", num(post, "type"));
        row.addProperty("title", str(post, "title"));
        row.addProperty("content", str(post, "content"));
        row.addProperty("linkUrl", str(post, "linkUrl"));
        row.addProperty("sortName", sortName(post));
        row.addProperty("pubTime", str(post, "pubTime"));
        row.addProperty("area", str(post, "area"));
        row.addProperty("viewCount", num(post, "viewCount"));
        row.add("picList", post.getAsJsonArray("pics").deepCopy());
        JsonObject poster = api.user(num(post, "userId"));
        if (poster != null) {
            row.addProperty("userName", nameOf(poster));
            row.addProperty("userPic", str(poster, "avatar"));
            row.addProperty("level", num(poster, "level"));
        }
        return row;
    }

    private static String nameOf(JsonObject user) {
        return str(user, "realName").isEmpty() ? str(user, "userName") : str(user, "realName");
    }

    private JsonObject post(int id) {
        for (JsonObject post : posts) {
            if (num(post, "id") == id) {
                return post;
            }
        }
        return null;
    }

    private JsonObject sortOf(int sortId) {
        for (JsonObject sort : sorts) {
            if (num(sort, "sortId") == sortId) {
                return sort;
            }
        }
        return null;
    }

    private String sortName(JsonObject post) {
        JsonObject sort = sortOf(num(post, "sortId"));
        return sort == null ? "" : str(sort, "sortName");
    }

    /** A page of rows; no rows at all is a refusal with the given message. */
    private static JsonObject list(List<JsonObject> rows, JsonObject body, String none) {
        if (rows.isEmpty()) {
            return fail(none);
        }
        JsonObject answer = ok("", null);
        page(answer, "dataList", rows, Math.max(1, num(body, "pageIndex")), PAGE_SIZE);
        return answer;
    }

    /** Status 2: the request was understood and refused, with the reason in msg. */
    private static JsonObject refuse(String msg) {
        JsonObject answer = fail(msg);
        answer.getAsJsonObject("status").addProperty("code", 2);
        return answer;
    }

    /**
     * A multipart/form-data body as a request object: text fields as strings, each file field as an
     * array of {fileName, bytes} (the bytes as an ISO-8859-1 string).
     */
    static JsonObject multipart(byte[] raw, String contentType) {
        JsonObject body = new JsonObject();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!b.find()) {
            return body;
        }
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + b.group(1)))) {
            int head = part.indexOf("\r\n\r\n");
            String name = head < 0 ? null : attribute(part.substring(0, head), "name");
            if (name == null) {
                continue;
            }
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            String fileName = attribute(part.substring(0, head), "filename");
            if (fileName == null) {
                body.addProperty(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                if (!body.has(name)) {
                    body.add(name, new JsonArray());
                }
                JsonObject file = new JsonObject();
                file.addProperty("fileName", fileName);
                file.addProperty("bytes", content);
                body.getAsJsonArray(name).add(file);
            }
        }
        return body;
    }

    private static String attribute(String headers, String key) {
        Matcher m = Pattern.compile("\\b" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }
}
