package com.ixtero.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.ixtero.stubserver.Call.obj;
import static com.ixtero.stubserver.Call.result;
import static com.ixtero.stubserver.Store.dbl;
import static com.ixtero.stubserver.Store.num;
import static com.ixtero.stubserver.Store.str;

/**
 * Stand-in backend (stubs/server): what the signed-in user's routes share ({@link OrderAfterSaleRoutes},
 * {@link AddressRoutes}, {@link PromotionRoutes}, {@link DiscoverRoutes}): the session's user, times
 * and dates, paging, and the order model (collection "orders") as the order screens read it.
 * <p>
 * Orders: {id, orderId (order number), userId, status (0 unpaid, 1 paid / to send, 2 sent / to
 * receive, 3 received / to evaluate, 4 cancelled), addTime (ms), goods [{goodsId, goodsName, goodsPic,
 * price, count, specInfo}], totalPrice (the amount payable), shipPrice, addressId and the address
 * (nested "address" or flat trueName, mobile, province, city, area, areaInfo)}; optional: payAmount,
 * couponPrice, pointPrice, payTime, shipTime, receiveTime, cancelTime, shipCode ("company;number"),
 * express [{time, context}], msg, deleted, closed, a line's id, evaluated and batchNumber.
 * <p>
 * Seed rows may give times relative to the start (ageMinutes, daysAgo...); {@link #ready} turns them
 * into absolute ones (time, ms) once per loaded state.
 */
final class UserArea {

    /** Minutes an unpaid order waits for payment before it is cancelled. */
    static final int ORDER_VALIDITY_MINUTES = 30;

    private static final ZoneId ZONE = ZoneId.systemDefault();
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter COMPACT = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private UserArea() {
    }

    // ---- session ----

    /** The user of the session token, or null. */
    static JsonObject me(Call call) {
        ready(call.store);
        return call.user();
    }

    /** {"code":10005}: the app signs the user out and opens the login screen on it. */
    static Map<String, Object> loginExpired() {
        return result(10005, "登录已过期，请重新登录");
    }

    /**
     * The route with "msg" beside "message" in its answer, for the beans that read BaseBean's msg
     * (after-sale, group buy, messages).
     */
    static StubServer.Route withMsg(StubServer.Route route) {
        return call -> {
            Object answer = route.handle(call);
            if (answer instanceof Map) {
                @SuppressWarnings("unchecked")
                Map<String, Object> m = (Map<String, Object>) answer;
                m.putIfAbsent("msg", m.get("message"));
            }
            return answer;
        };
    }

    static int uid(JsonObject user) {
        return num(user, "id", 0);
    }

    // ---- time ----

    static long now() {
        return System.currentTimeMillis();
    }

    static String dateTime(long ms) {
        return DATE_TIME.format(Instant.ofEpochMilli(ms).atZone(ZONE));
    }

    static String date(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZONE).toLocalDate().toString();
    }

    static String today() {
        return LocalDate.now(ZONE).toString();
    }

    /** yyyyMMddHHmmss of now, for numbers such as after-sale numbers. */
    static String stamp() {
        return COMPACT.format(Instant.ofEpochMilli(now()).atZone(ZONE));
    }

    static long lng(JsonObject o, String key, long def) {
        JsonElement e = o == null ? null : o.get(key);
        try {
            return e == null || e.isJsonNull() ? def : e.getAsLong();
        } catch (RuntimeException ex) {
            return def;
        }
    }

    // ---- numbers and paging ----

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The 1-based page of the list; an empty list past the end. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int p = Math.max(1, page);
        int s = size <= 0 ? 10 : size;
        int from = Math.min(all.size(), (p - 1) * s);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + s)));
    }

    static int pages(int total, int size) {
        return total == 0 ? 0 : (total + size - 1) / size;
    }

    static JsonObject goods(Store store, String goodsId) {
        return store.byId("goods", goodsId);
    }

    // ---- relative seed times ----

    /** Turns the seed's relative times into absolute ones, once per loaded state. */
    static void ready(Store store) {
        synchronized (store) {
            JsonObject mark = store.object("_userArea");
            if (mark.has("ready")) {
                return;
            }
            mark.addProperty("ready", true);
            long now = now();
            for (JsonObject o : store.find("orders", o -> o.has("ageMinutes"))) {
                long add = now - num(o, "ageMinutes", 0) * 60_000L;
                o.addProperty("addTime", add);
                shift(o, add, "payAfterMinutes", "payTime");
                shift(o, add, "shipAfterMinutes", "shipTime");
                shift(o, add, "receiveAfterMinutes", "receiveTime");
                JsonArray express = o.getAsJsonArray("express");
                if (express != null) {
                    for (JsonElement e : express) {
                        shift(e.getAsJsonObject(), add, "afterMinutes", "time");
                    }
                }
                o.remove("ageMinutes");
            }
            for (JsonObject o : store.find("afterSales", o -> o.has("ageMinutes"))) {
                long add = now - num(o, "ageMinutes", 0) * 60_000L;
                o.addProperty("createDate", add);
                o.addProperty("updateDate", add);
                JsonArray log = o.getAsJsonArray("log");
                if (log != null) {
                    for (JsonElement e : log) {
                        shift(e.getAsJsonObject(), add, "afterMinutes", "time");
                        o.addProperty("updateDate", Math.max(lng(o, "updateDate", 0), lng(e.getAsJsonObject(), "time", 0)));
                    }
                }
                o.remove("ageMinutes");
            }
            for (String name : new String[]{"signIns", "pointLogs", "userCoupons", "favorites", "browseHistory",
                    "messages", "selections", "selectionComments"}) {
                for (JsonObject o : store.find(name, o -> o.has("daysAgo"))) {
                    long t = now - num(o, "daysAgo", 0) * 86_400_000L - num(o, "minutesEarlier", 0) * 60_000L;
                    o.addProperty("time", t);
                    o.remove("daysAgo");
                    o.remove("minutesEarlier");
                }
            }
        }
    }

    private static void shift(JsonObject o, long base, String relKey, String absKey) {
        if (o.has(relKey)) {
            o.addProperty(absKey, base + num(o, relKey, 0) * 60_000L);
            o.remove(relKey);
        }
    }

    // ---- orders ----

    static JsonArray lines(JsonObject order) {
        JsonArray a = order.getAsJsonArray("goods");
        return a == null ? new JsonArray() : a;
    }

    /** A goods line's id: its own "id", else the order's id * 100 + the line's position (from 1). */
    static String lineId(JsonObject order, int index) {
        JsonObject line = lines(order).get(index).getAsJsonObject();
        String own = str(line, "id");
        return own != null ? own : String.valueOf(num(order, "id", 0) * 100 + index + 1);
    }

    static int lineIndex(JsonObject order, String lineId) {
        JsonArray lines = lines(order);
        for (int i = 0; i < lines.size(); i++) {
            if (lineId(order, i).equals(lineId)) {
                return i;
            }
        }
        return -1;
    }

    /** The user's order (not deleted) whose id or order number is the given one. */
    static JsonObject userOrder(Call call, JsonObject user, String idOrNumber) {
        if (idOrNumber == null || idOrNumber.isEmpty()) {
            return null;
        }
        int u = uid(user);
        JsonObject o = call.store.findOne("orders", x -> num(x, "userId", -1) == u && !Store.bool(x, "deleted")
                && (idOrNumber.equals(str(x, "id")) || idOrNumber.equals(str(x, "orderId"))));
        if (o != null) {
            expire(o);
        }
        return o;
    }

    /** The user's orders that are not deleted, newest first, unpaid ones past their time cancelled. */
    static List<JsonObject> userOrders(Call call, JsonObject user) {
        int u = uid(user);
        List<JsonObject> list = call.store.find("orders", x -> num(x, "userId", -1) == u && !Store.bool(x, "deleted"));
        for (JsonObject o : list) {
            expire(o);
        }
        list.sort((a, b) -> Long.compare(lng(b, "addTime", 0), lng(a, "addTime", 0)));
        return list;
    }

    /** An unpaid order whose payment time ran out becomes cancelled. */
    static void expire(JsonObject o) {
        long add = lng(o, "addTime", 0);
        if (num(o, "status", -1) == 0 && add > 0 && now() - add >= ORDER_VALIDITY_MINUTES * 60_000L) {
            o.addProperty("status", 4);
            o.addProperty("cancelTime", add + ORDER_VALIDITY_MINUTES * 60_000L);
            o.addProperty("cancelReason", "超时未支付，订单已自动取消");
        }
    }

    static double goodsAmount(JsonObject order) {
        double sum = 0;
        for (JsonElement e : lines(order)) {
            JsonObject l = e.getAsJsonObject();
            sum += dbl(l, "price", 0) * num(l, "count", 1);
        }
        return round2(sum);
    }

    /** The amount payable: payAmount, else totalPrice, else goods + shipping - coupon - points. */
    static double payAmount(JsonObject order) {
        if (order.has("payAmount")) {
            return dbl(order, "payAmount", 0);
        }
        if (order.has("totalPrice")) {
            return dbl(order, "totalPrice", 0);
        }
        return round2(goodsAmount(order) + dbl(order, "shipPrice", 0) - dbl(order, "couponPrice", 0)
                - dbl(order, "pointPrice", 0));
    }

    /** The line's share of the goods payment: its total less its part of the discounts. */
    static double linePaid(JsonObject order, int index) {
        JsonObject l = lines(order).get(index).getAsJsonObject();
        double total = dbl(l, "price", 0) * num(l, "count", 1);
        double goods = goodsAmount(order);
        double ship = dbl(order, "shipPrice", 0);
        double discount = goods + ship - payAmount(order);
        return goods == 0 ? 0 : round2(total - discount * total / goods);
    }

    static double lineShip(JsonObject order, int index) {
        JsonObject l = lines(order).get(index).getAsJsonObject();
        double goods = goodsAmount(order);
        return goods == 0 ? 0 : round2(dbl(order, "shipPrice", 0) * dbl(l, "price", 0) * num(l, "count", 1) / goods);
    }

    static boolean allEvaluated(JsonObject order) {
        JsonArray lines = lines(order);
        for (JsonElement e : lines) {
            if (!Store.bool(e.getAsJsonObject(), "evaluated")) {
                return false;
            }
        }
        return lines.size() > 0;
    }

    /**
     * The order's status as the order screens read it: 10 to pay, 20 to send, 30 to receive, 40 to
     * evaluate, 50 evaluated, 60 finished, 49 after-sale finished, 0 cancelled.
     */
    static int appStatus(Store store, JsonObject order) {
        switch (num(order, "status", -1)) {
            case 0:
                return 10;
            case 1:
                return 20;
            case 2:
                return 30;
            case 3:
                String no = str(order, "orderId");
                if (!store.find("afterSales", a -> no != null && no.equals(str(a, "orderId"))
                        && num(a, "afterSaleStatus", -1) == 1).isEmpty()) {
                    return 49;
                }
                if (Store.bool(order, "closed")) {
                    return 60;
                }
                return allEvaluated(order) ? 50 : 40;
            case 4:
                return 0;
            default:
                return -1;
        }
    }

    /** The order's delivery address: the nested "address", else the order's own fields. */
    static JsonObject address(JsonObject order) {
        JsonElement a = order.get("address");
        return a != null && a.isJsonObject() ? a.getAsJsonObject() : order;
    }

    /** The address as AddressListBean.DataBean reads it. */
    static Map<String, Object> addressJson(JsonObject a, String id) {
        return obj("id", id, "trueName", str(a, "trueName", ""), "mobile", str(a, "mobile", ""),
                "province", str(a, "province", ""), "city", str(a, "city", ""),
                "area", str(a, "area", str(a, "areaName", "")), "areaInfo", str(a, "areaInfo", ""),
                "areaId", str(a, "areaId", ""), "cityId", str(a, "cityId", ""),
                "provinceId", str(a, "provinceId", ""));
    }

    /** Adds (or, negative, takes) points of the user and writes "pointLogs" {id, userId, content, integral, time}. */
    static void addPoints(Store store, JsonObject user, int points, String content) {
        synchronized (store) {
            user.addProperty("point", num(user, "point", 0) + points);
            JsonObject log = new JsonObject();
            log.addProperty("id", store.nextId("pointLogs"));
            log.addProperty("userId", uid(user));
            log.addProperty("content", content);
            log.addProperty("integral", points);
            log.addProperty("time", now());
            store.list("pointLogs").add(log);
        }
    }
}
