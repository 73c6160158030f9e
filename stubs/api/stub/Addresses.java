package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stub.ApiServer.addAll;
import static stub.ApiServer.fail;
import static stub.ApiServer.num;
import static stub.ApiServer.ok;
import static stub.ApiServer.page;
import static stub.ApiServer.str;
import static stub.ApiServer.without;

/**
 * The stand-in's delivery addresses (seed array "screens.addresses"): each user's list, adding, changing
 * and removing one, and the default address (the one marked isDefault 1; marking one clears the
 * others). Region names come from the city tree.
 */
class Addresses {

    private static final int PAGE_SIZE = 10;

    private final ApiServer api;
    private final Screens screens;
    /** Addresses of every user: id, userId, recName, recPhone, address, province, city, county, isDefault. */
    final List<JsonObject> addresses = new ArrayList<>();
    private int nextId;

    Addresses(ApiServer api, Screens screens, JsonArray seed) {
        this.api = api;
        this.screens = screens;
        addAll(addresses, seed);
        for (JsonObject address : addresses) {
            nextId = Math.max(nextId, num(address, "id") + 1);
        }
    }

    void register() {
        api.on("666/api/UserAddress/getAddresslist", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject address : addresses) {
                if (num(address, "userId") == num(user, "userId")) {
                    rows.add(row(address));
                }
            }
            if (rows.isEmpty()) {
                return fail("暂无收货地址");
            }
            JsonObject answer = ok("", null);
            page(answer, "dataList", rows, Math.max(1, num(body, "pageIndex")), PAGE_SIZE);
            return answer;
        });
        api.on("666/api/UserAddress/addAddresss", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            JsonObject address = new JsonObject();
            address.addProperty("id", nextId++);
            address.addProperty("userId", num(user, "userId"));
            String refused = fill(user, address, body);
            if (refused != null) {
                return fail(refused);
            }
            addresses.add(address);
            return ok("地址添加成功", null);
        });
        api.on("666/api/UserAddress/modAddress", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            JsonObject address = addressOf(user, num(body, "id"));
            if (address == null) {
                return fail("地址不存在");
            }
            String refused = fill(user, address, body);
            return refused != null ? fail(refused) : ok("地址修改成功", null);
        });
        api.on("666/api/UserAddress/delAddress", (body, query) -> {
            JsonObject user = api.session(body);
            JsonObject address = user == null ? null : addressOf(user, num(body, "id"));
            if (address == null) {
                return fail("地址不存在");
            }
            addresses.remove(address);
            return ok("地址已删除", null);
        });
        api.on("666/api/UserAddress/getDefaultaddress", (body, query) -> {
            JsonObject user = api.session(body);
            if (user == null) {
                return fail("请重新登录");
            }
            JsonObject address = defaultOf(user);
            return address == null ? ok("还未设置默认地址", null) : ok("", row(address));
        });
    }

    /** The user's default address, or null. */
    JsonObject defaultOf(JsonObject user) {
        for (JsonObject address : addresses) {
            if (num(address, "userId") == num(user, "userId") && num(address, "isDefault") == 1) {
                return address;
            }
        }
        return null;
    }

    JsonObject addressOf(JsonObject user, int id) {
        for (JsonObject address : addresses) {
            if (num(address, "userId") == num(user, "userId") && num(address, "id") == id) {
                return address;
            }
        }
        return null;
    }

    /** An address as AddressBean, with its region names. */
    JsonObject row(JsonObject address) {
        JsonObject row = without(address, "userId");
        row.addProperty("provinceName", screens.cityName(num(address, "province")));
        row.addProperty("cityName", screens.cityName(num(address, "city")));
        row.addProperty("countyName", screens.cityName(num(address, "county")));
        return row;
    }

    /** Copies the request's fields into the address; the refusal, or null. */
    private String fill(JsonObject user, JsonObject address, JsonObject body) {
        if (str(body, "recName").isEmpty() || str(body, "recPhone").isEmpty() || str(body, "address").isEmpty()) {
            return "请填写完整的收货信息";
        }
        if (screens.cityName(num(body, "county")).isEmpty()) {
            return "请选择所在地区";
        }
        for (String key : new String[]{"recName", "recPhone", "address"}) {
            address.addProperty(key, str(body, key));
        }
        for (String key : new String[]{"province", "city", "county", "isDefault"}) {
            address.addProperty(key, num(body, key));
        }
        if (num(body, "isDefault") == 1) {
            for (JsonObject other : addresses) {
                if (other != address && num(other, "userId") == num(user, "userId")) {
                    other.addProperty("isDefault", 0);
                }
            }
        }
        return null;
    }
}
