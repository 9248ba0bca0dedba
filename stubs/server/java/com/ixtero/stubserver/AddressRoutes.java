package com.ixtero.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

import static com.ixtero.stubserver.Call.obj;
import static com.ixtero.stubserver.Call.ok;
import static com.ixtero.stubserver.Call.result;
import static com.ixtero.stubserver.Store.num;
import static com.ixtero.stubserver.Store.str;
import static com.ixtero.stubserver.UserArea.loginExpired;
import static com.ixtero.stubserver.UserArea.me;
import static com.ixtero.stubserver.UserArea.uid;

/**
 * Stand-in backend (stubs/server): delivery addresses, the region tree for the region picker, and
 * the offline stores.
 * <p>
 * "regions": [{id, parentId (0 for a province), name}], province / city / district.
 * "addresses": [{id, userId, trueName, mobile, areaId, areaInfo, isDefault, and, kept with it,
 * province, city, area, provinceId, cityId}]: a user has at most one default address.
 * Stores: the seed's "stores" and "dotStores" [{id, name, province, city, area, address, ...}].
 * <p>
 * Codes: 200 success, 10005 not signed in, 10012 a wrong or missing input, 10004 no such address.
 */
final class AddressRoutes {

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    private AddressRoutes() {
    }

    static void register() {
        StubServer.route("/user/addressList", AddressRoutes::addressList);
        StubServer.route("/user/area/getList", AddressRoutes::areaList);
        StubServer.route("/user/setDefaultAddress", AddressRoutes::setDefault);
        StubServer.route("/user/delAddress", AddressRoutes::delete);
        StubServer.route("/user/newAddress", AddressRoutes::add);
        StubServer.route("/user/updateAddress", AddressRoutes::update);
        StubServer.route("/getDotList", AddressRoutes::dotList);
    }

    private static List<JsonObject> userAddresses(Call call, JsonObject user) {
        int u = uid(user);
        List<JsonObject> list = call.store.find("addresses", a -> num(a, "userId", -1) == u);
        list.sort(Comparator.comparingInt((JsonObject a) -> -num(a, "isDefault", 0))
                .thenComparingInt(a -> num(a, "id", 0)));
        return list;
    }

    /**
     * POST /user/addressList: userId. AddressListBean: data [{id, trueName, mobile, province, city,
     * area, areaInfo, isDefault (1 default), areaId, cityId, provinceId}], the default first.
     */
    static Object addressList(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        List<Object> out = new ArrayList<>();
        for (JsonObject a : userAddresses(call, user)) {
            java.util.Map<String, Object> m = UserArea.addressJson(a, str(a, "id"));
            m.put("isDefault", num(a, "isDefault", 0));
            out.add(m);
        }
        return ok(out);
    }

    /**
     * POST /user/area/getList: parentId ("" for the provinces). AddressInfoQueryResultBean: data
     * [{id, areaName}]; an empty list below a district, which ends the picker.
     */
    static Object areaList(Call call) {
        String parent = call.param("parentId", "0");
        List<JsonObject> list = call.store.find("regions", r -> parent.equals(str(r, "parentId", "0")));
        list.sort(Comparator.comparingInt(r -> num(r, "id", 0)));
        List<Object> out = new ArrayList<>();
        for (JsonObject r : list) {
            out.add(obj("id", str(r, "id"), "areaName", str(r, "name", "")));
        }
        return ok(out);
    }

    /** The region and its ancestors, the province first; null when the id is not a region. */
    private static List<JsonObject> regionPath(Store store, String areaId) {
        List<JsonObject> path = new ArrayList<>();
        JsonObject r = store.byId("regions", areaId);
        if (r == null) {
            return null;
        }
        while (r != null && path.size() < 5) {
            path.add(r);
            r = num(r, "parentId", 0) == 0 ? null : store.byId("regions", str(r, "parentId"));
        }
        Collections.reverse(path);
        return path;
    }

    /** Checks the form as the app does; answers the refusal, or null and fills the address. */
    private static Object fill(Call call, JsonObject a) {
        String name = call.param("trueName", "").trim();
        String mobile = call.param("mobile", "").trim();
        String info = call.param("areaInfo", "").trim();
        if (name.isEmpty()) {
            return result(10012, "收货人姓名不能为空");
        }
        if (!MOBILE.matcher(mobile).matches()) {
            return result(10012, "请输入正确的手机号码");
        }
        if (info.isEmpty()) {
            return result(10012, "详细地址不能为空");
        }
        List<JsonObject> path = regionPath(call.store, call.param("areaId", ""));
        if (path == null || path.size() < 2) {
            return result(10012, "请选择所在地区");
        }
        a.addProperty("trueName", name);
        a.addProperty("mobile", mobile);
        a.addProperty("areaInfo", info);
        a.addProperty("areaId", str(path.get(path.size() - 1), "id"));
        a.addProperty("provinceId", str(path.get(0), "id"));
        a.addProperty("province", str(path.get(0), "name"));
        a.addProperty("cityId", str(path.get(1), "id"));
        a.addProperty("city", str(path.get(1), "name"));
        a.addProperty("area", path.size() > 2 ? str(path.get(2), "name") : "");
        return null;
    }

    /**
     * POST /user/newAddress: trueName, mobile (11 digits from 1), areaInfo, areaId (a region,
     * city or below), userId. NewAddressResult: data {addressId}. A user's first address is the
     * default.
     */
    static Object add(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        synchronized (call.store) {
            JsonObject a = new JsonObject();
            Object refused = fill(call, a);
            if (refused != null) {
                return refused;
            }
            int id = call.store.nextId("addresses");
            a.addProperty("id", id);
            a.addProperty("userId", uid(user));
            a.addProperty("isDefault", userAddresses(call, user).isEmpty() ? 1 : 0);
            call.store.list("addresses").add(a);
            return result(200, "添加成功", obj("addressId", String.valueOf(id)));
        }
    }

    /** POST /user/updateAddress: id, trueName, mobile, areaInfo, areaId; the same checks as adding. */
    static Object update(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        synchronized (call.store) {
            JsonObject a = own(call, user, call.param("id"));
            if (a == null) {
                return result(10004, "地址不存在");
            }
            JsonObject copy = a.deepCopy();
            Object refused = fill(call, copy);
            if (refused != null) {
                return refused;
            }
            for (String k : copy.keySet()) {
                a.add(k, copy.get(k));
            }
            return result(200, "修改成功");
        }
    }

    private static JsonObject own(Call call, JsonObject user, String id) {
        JsonObject a = call.store.byId("addresses", id);
        return a != null && num(a, "userId", -1) == uid(user) ? a : null;
    }

    /** POST /user/setDefaultAddress: userId, id. That address becomes the only default one. */
    static Object setDefault(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        synchronized (call.store) {
            JsonObject a = own(call, user, call.param("id"));
            if (a == null) {
                return result(10004, "地址不存在");
            }
            for (JsonObject other : userAddresses(call, user)) {
                other.addProperty("isDefault", other == a ? 1 : 0);
            }
            return result(200, "设置成功");
        }
    }

    /** POST /user/delAddress: userId, id. When it was the default, the oldest other one becomes it. */
    static Object delete(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        synchronized (call.store) {
            JsonObject a = own(call, user, call.param("id"));
            if (a == null) {
                return result(10004, "地址不存在");
            }
            JsonArray all = call.store.list("addresses");
            all.remove(a);
            List<JsonObject> rest = userAddresses(call, user);
            if (num(a, "isDefault", 0) == 1 && !rest.isEmpty()) {
                rest.sort(Comparator.comparingInt(x -> num(x, "id", 0)));
                rest.get(0).addProperty("isDefault", 1);
            }
            return result(200, "删除成功");
        }
    }

    /**
     * POST /getDotList: prefectureLevel (a city name, "" for all), currentPage, pageSize.
     * StoresResult: data {total, result [{id, nameOfDot, province, prefectureLevel (city), street
     * (district), address, mobile, longitude, latitude, openTime}]}.
     */
    static Object dotList(Call call) {
        String city = call.param("prefectureLevel", "").trim();
        List<JsonObject> all = new ArrayList<>(call.store.list("stores").size());
        for (String name : new String[]{"stores", "dotStores"}) {
            all.addAll(call.store.find(name, s -> city.isEmpty() || city.equals(str(s, "city"))
                    || (city + "市").equals(str(s, "city"))));
        }
        List<Object> out = new ArrayList<>();
        for (JsonObject s : UserArea.page(all, call.intParam("currentPage", 1), call.intParam("pageSize", 10))) {
            out.add(obj("id", str(s, "id"), "nameOfDot", str(s, "name", ""), "province", str(s, "province", ""),
                    "prefectureLevel", str(s, "city", ""), "street", str(s, "area", ""),
                    "address", str(s, "address", ""), "mobile", str(s, "mobile", ""),
                    "longitude", Store.dbl(s, "longitude", 0), "latitude", Store.dbl(s, "latitude", 0),
                    "openTime", str(s, "openTime", "")));
        }
        return ok(obj("total", all.size(), "result", out));
    }
}
