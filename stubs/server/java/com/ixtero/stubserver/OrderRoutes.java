/*
 * Builds orders in the in-memory store while holding the lock on call.store. submit checks the
 * chosen cart lines and prices them, including the parts of any combination. It adds freight,
 * takes off the coupon and points, and then writes back stock, sales, seckill shares, group teams,
 * coupon use and points. pay only finds that order again and hands back request data that no
 * payment gateway has produced or signed.
 */
package com.ixtero.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.ixtero.stubserver.Call.obj;
import static com.ixtero.stubserver.Call.ok;
import static com.ixtero.stubserver.Call.result;
import static com.ixtero.stubserver.GoodsRoutes.goods;
import static com.ixtero.stubserver.GoodsRoutes.info;
import static com.ixtero.stubserver.GoodsRoutes.intP;
import static com.ixtero.stubserver.GoodsRoutes.json;
import static com.ixtero.stubserver.GoodsRoutes.money;
import static com.ixtero.stubserver.GoodsRoutes.p;
import static com.ixtero.stubserver.GoodsRoutes.split;
import static com.ixtero.stubserver.Store.bool;
import static com.ixtero.stubserver.Store.dbl;
import static com.ixtero.stubserver.Store.num;
import static com.ixtero.stubserver.Store.str;

/**
 * Stand-in backend (stubs/server): freight, points, order submission from cart lines and the
 * payment requests. Orders are kept in the collection "orders" (see {@link #submit}). No payment is
 * ever confirmed: /user/orderPay hands out unsigned order data that the payment SDKs refuse, and
 * the order stays unpaid (status 0).
 * <p>
 * Freight: seed-mall.json's transports; a template costs first + (pieces - 1) * extra, local
 * (localProvinces: the area id's first two digits, e.g. 44 for 442000000) or other; goods with
 * freeShipping cost none. Points: POINTS_PER_YUAN points are worth one yuan.
 * <p>
 * Codes: 200; 10005 (50004 on /user/queryIntegral) not logged in; 10012 wrong input; 10000
 * refused (points, coupon); 60002/60003/60004/60005 as the cart's; 60006 order no longer unpaid.
 */
final class OrderRoutes {

    static final int POINTS_PER_YUAN = 100;

    private OrderRoutes() {
    }

    static void register() {
        StubServer.route("/getGoodListFreightByIdsAndAreaId", OrderRoutes::freight);
        StubServer.route("/user/queryIntegral", OrderRoutes::queryIntegral);
        StubServer.route("/user/orderSubmit", OrderRoutes::submit);
        StubServer.route("/user/orderPay", OrderRoutes::pay);
    }

    /** The province part of an area id: its first two digits. */
    private static String province(String areaId) {
        return areaId.length() >= 2 ? areaId.substring(0, 2) : areaId;
    }

    /**
     * The freight of pieces per key (a transport template id, or a goods id standing for its
     * goods' template) to the area.
     */
    static double freight(Call call, String areaId, Map<String, Integer> pieces) {
        Map<String, Integer> byTemplate = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> e : pieces.entrySet()) {
            String template = e.getKey();
            if (call.store.byId("transports", template) == null) {
                JsonObject g = goods(call, template);
                JsonObject info = g == null ? new JsonObject() : info(call, template);
                if (g == null || bool(info, "freeShipping")) {
                    continue;
                }
                template = str(info, "transportId", "");
            }
            byTemplate.merge(template, e.getValue(), Integer::sum);
        }
        double fee = 0;
        for (Map.Entry<String, Integer> e : byTemplate.entrySet()) {
            JsonObject t = call.store.byId("transports", e.getKey());
            if (t == null || e.getValue() < 1) {
                continue;
            }
            boolean local = false;
            for (JsonElement pe : t.getAsJsonArray("localProvinces")) {
                local |= pe.getAsString().equals(province(areaId));
            }
            String k = local ? "local" : "other";
            fee += dbl(t, k + "First", 0) + (e.getValue() - 1) * dbl(t, k + "Extra", 0);
        }
        return money(fee);
    }

    /** "key=count,key=count" as a map; a key without a count counts one. */
    private static Map<String, Integer> pieces(String list) {
        Map<String, Integer> out = new LinkedHashMap<>();
        for (String item : split(list)) {
            int eq = item.indexOf('=');
            String key = eq < 0 ? item : item.substring(0, eq).trim();
            int n;
            try {
                n = eq < 0 ? 1 : Integer.parseInt(item.substring(eq + 1).trim());
            } catch (NumberFormatException e) {
                n = 1;
            }
            out.merge(key, n, Integer::sum);
        }
        return out;
    }

    /**
     * POST /getGoodListFreightByIdsAndAreaId: shippingAreaId (area id), shippingIds ("id=count,…",
     * ids of transport templates or of goods). Either may come in the other's place (the pair with
     * "=" is the list). data = the freight (a number).
     */
    static Object freight(Call call) {
        String area = p(call, "shippingAreaId");
        String list = p(call, "shippingIds");
        if (area.contains("=") && !list.contains("=")) {
            String t = area;
            area = list;
            list = t;
        }
        if (area.isEmpty()) {
            return result(10012, "请选择配送地区");
        }
        if (list.isEmpty()) {
            return result(10012, "没有要配送的商品");
        }
        return ok(freight(call, area, pieces(list)));
    }

    /**
     * POST /user/queryIntegral: amount (the order's sum). data = {integral (the user's points),
     * usableIntegral (at most the amount's worth), integralRatio (points per yuan), usableMoney}.
     */
    static Object queryIntegral(Call call) {
        JsonObject u = UserArea.me(call);
        if (u == null) {
            return result(50004, "请先登录");
        }
        double amount;
        try {
            amount = Math.max(0, Double.parseDouble(p(call, "amount")));
        } catch (NumberFormatException e) {
            return result(10012, "订单金额有误");
        }
        int points = num(u, "point", 0);
        int usable = (int) Math.min(points, Math.floor(amount * POINTS_PER_YUAN));
        return ok(obj("integral", points, "usableIntegral", usable, "integralRatio", POINTS_PER_YUAN,
                "usableMoney", money(usable / (double) POINTS_PER_YUAN)));
    }

    /** The address of the user in the collection "addresses" (kept by the address routes). */
    static JsonObject address(Call call, JsonObject user, String addressId) {
        return call.store.findOne("addresses", a -> addressId.equals(str(a, "id"))
                && str(a, "userId", str(user, "id")).equals(str(user, "id")));
    }

    /**
     * POST /user/orderSubmit: ids (cart line ids, commas), addressId, couponId (the seed coupon's id,
     * of which the user holds an unused copy; empty or 0 for none), point (points to use), msg,
     * invoicesId, invoicesType, invoicesTotal, taxpayerNo, email, purType (kept with the order),
     * shippingIds (not needed: freight is worked out from the lines and the address). Prices the
     * lines from their goods, adds freight to the address's area, takes off the coupon and the
     * points, keeps the order unpaid and removes the lines from the cart; lowers stock, raises
     * sales. data = {orderId, payDtIds[1], totalPrice}.
     * <p>
     * Kept in "orders": {id, orderId ("yyyyMMddHHmmss" + 4-digit id), userId, status (0 unpaid,
     * 1 paid, 2 sent, 3 done, 4 cancelled), addTime (ms), goods[{goodsId, goodsName, goodsPic (seed
     * path), price, count, specInfo, specIds, activityType, activityId, batchNumber}], goodsPrice,
     * shipPrice, couponPrice, couponId, userCouponId, pointUsed, pointPrice, totalPrice, addressId, trueName,
     * mobile, province, city, area, areaInfo, areaId, cityId, provinceId, msg, invoice{…} or absent,
     * payDtId, payType, payRequests}.
     */
    static Object submit(Call call) {
        JsonObject u = UserArea.me(call);
        if (u == null) {
            return result(10005, "请先登录");
        }
        List<String> ids = split(p(call, "ids"));
        if (ids.isEmpty()) {
            return result(10012, "请选择要购买的商品");
        }
        String addressId = p(call, "addressId");
        if (addressId.isEmpty()) {
            return result(10012, "请选择收货地址");
        }
        synchronized (call.store) {
            JsonObject address = address(call, u, addressId);
            if (address == null) {
                return result(10012, "收货地址不存在");
            }
            List<JsonObject> lines = new ArrayList<>();
            for (JsonObject l : CartRoutes.lines(call, u)) {
                if (ids.contains(str(l, "id"))) {
                    lines.add(l);
                }
            }
            if (lines.size() != ids.size()) {
                return result(10012, "购物车商品不存在");
            }
            // goods and pieces, combinations spread into their goods
            JsonArray items = new JsonArray();
            Map<String, Integer> pieces = new LinkedHashMap<>();
            double goodsPrice = 0;
            for (JsonObject l : lines) {
                JsonObject g = goods(call, str(l, "goodsId"));
                int count = num(l, "count", 0);
                Map<String, Object> refused = CartRoutes.checkBuy(call, g, str(l, "activityId", ""), count,
                        pieces.getOrDefault(str(l, "goodsId"), 0));
                if (refused != null) {
                    refused.put("message", refused.get("message") + "：" + str(g, "name", ""));
                    return refused;
                }
                double unit = CartRoutes.unitPrice(call, l);
                items.add(item(l, g, unit, count, str(l, "specIds", ""), str(l, "specInfo", "")));
                pieces.merge(str(g, "id"), count, Integer::sum);
                JsonObject c = CartRoutes.combinationOf(call, l);
                if (c != null) {
                    for (JsonElement e : c.getAsJsonArray("items")) {
                        JsonObject mg = goods(call, str(e.getAsJsonObject(), "goodsId"));
                        if (num(mg, "stock", 0) < pieces.getOrDefault(str(mg, "id"), 0) + 1) {
                            return result(60003, "商品库存不足：" + str(mg, "name", ""));
                        }
                        String[] spec = GoodsRoutes.chosenSpec(call, str(mg, "id"), "");
                        items.add(item(l, mg, dbl(e.getAsJsonObject(), "price", 0), 1, spec[0], spec[1]));
                        pieces.merge(str(mg, "id"), 1, Integer::sum);
                    }
                }
                goodsPrice += CartRoutes.amount(call, l);
            }
            goodsPrice = money(goodsPrice);
            String area = str(address, "cityId", str(address, "areaId", str(address, "provinceId", "")));
            double shipPrice = freight(call, area, pieces);

            // coupon
            String couponId = p(call, "couponId");
            JsonObject userCoupon = null;
            double couponPrice = 0;
            if (!couponId.isEmpty() && !couponId.equals("0")) {
                userCoupon = call.store.findOne("userCoupons", uc -> str(uc, "userId").equals(str(u, "id"))
                        && !bool(uc, "used") && couponId.equals(str(uc, "couponId")));
                JsonObject coupon = userCoupon == null ? null : call.store.byId("coupons", str(userCoupon, "couponId"));
                if (coupon == null) {
                    return result(10000, "优惠券不可用");
                }
                if (str(coupon, "endDate", "9999").compareTo(LocalDate.now().toString()) < 0) {
                    return result(10000, "优惠券已过期");
                }
                double fitting = 0;
                for (JsonElement e : items) {
                    JsonObject it = e.getAsJsonObject();
                    if (GoodsRoutes.couponFits(call, coupon, goods(call, str(it, "goodsId")))) {
                        fitting += dbl(it, "price", 0) * num(it, "count", 0);
                    }
                }
                if (fitting < dbl(coupon, "minAmount", 0)) {
                    return result(10000, "未满足优惠券使用条件");
                }
                couponPrice = Math.min(dbl(coupon, "amount", 0), fitting);
            }

            // points
            int point = Math.max(0, intP(call, "point", 0));
            if (point > num(u, "point", 0)) {
                return result(10000, "积分不足");
            }
            double pointPrice = money(point / (double) POINTS_PER_YUAN);
            if (pointPrice > goodsPrice + shipPrice - couponPrice) {
                return result(10012, "使用积分超出订单金额");
            }
            double total = money(Math.max(0, goodsPrice + shipPrice - couponPrice - pointPrice));

            // the order
            int id = call.store.nextId("orders");
            long now = System.currentTimeMillis();
            String orderId = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + String.format("%04d", id % 10000);
            JsonObject order = json(obj("id", id, "orderId", orderId, "userId", num(u, "id", 0), "status", 0,
                    "addTime", now, "goodsPrice", goodsPrice, "shipPrice", shipPrice, "couponPrice", money(couponPrice),
                    "couponId", userCoupon == null ? "" : str(userCoupon, "couponId"),
                    "userCouponId", userCoupon == null ? "" : str(userCoupon, "id"), "pointUsed", point,
                    "pointPrice", pointPrice, "totalPrice", total, "addressId", addressId,
                    "trueName", str(address, "trueName", ""), "mobile", str(address, "mobile", ""),
                    "province", str(address, "province", ""), "city", str(address, "city", ""),
                    "area", str(address, "area", ""), "areaInfo", str(address, "areaInfo", ""),
                    "areaId", str(address, "areaId", ""), "cityId", str(address, "cityId", ""),
                    "provinceId", str(address, "provinceId", ""), "msg", p(call, "msg"),
                    "payDtId", "PD" + orderId, "payType", "", "payRequests", 0));
            order.add("goods", items);
            if (!p(call, "invoicesType").isEmpty() || !p(call, "invoicesId").isEmpty()) {
                order.add("invoice", json(obj("invoicesId", p(call, "invoicesId"), "invoicesType", p(call, "invoicesType"),
                        "invoicesTotal", p(call, "invoicesTotal"), "taxpayerNo", p(call, "taxpayerNo"),
                        "email", p(call, "email"), "purType", p(call, "purType"))));
            }

            // what it takes: stock, seckill share, group team, coupon, points, cart lines
            for (JsonElement e : items) {
                JsonObject it = e.getAsJsonObject();
                JsonObject g = goods(call, str(it, "goodsId"));
                g.addProperty("stock", num(g, "stock", 0) - num(it, "count", 0));
                g.addProperty("sales", num(g, "sales", 0) + num(it, "count", 0));
                String activityId = str(it, "activityId", "");
                JsonObject s = activityId.isEmpty() ? null : GoodsRoutes.spike(call, str(g, "id"), activityId);
                if (s != null) {
                    s.addProperty("purchaseQuantity", num(s, "purchaseQuantity", 0) + num(it, "count", 0));
                }
                JsonObject gb = activityId.isEmpty() ? null : GoodsRoutes.groupBuy(call, str(g, "id"), activityId);
                if (gb != null) {
                    it.addProperty("batchNumber", joinTeam(call, u, gb, str(it, "batchNumber", "")));
                    order.addProperty("batchNumber", str(it, "batchNumber"));
                }
            }
            if (userCoupon != null) {
                userCoupon.addProperty("used", true);
                userCoupon.addProperty("orderId", orderId);
            }
            if (point > 0) {
                GoodsRoutes.addPoints(call, u, -point, "订单" + orderId + "抵扣");
            }
            call.store.list("orders").add(order);
            CartRoutes.removeLines(call, u, ids);
            List<String> payDtIds = new ArrayList<>();
            payDtIds.add("PD" + orderId);
            return result(200, "创建订单成功", obj("orderId", orderId, "payDtIds", payDtIds, "totalPrice", total));
        }
    }

    private static JsonObject item(JsonObject line, JsonObject g, double price, int count, String specIds, String specInfo) {
        return json(obj("goodsId", num(g, "id", 0), "goodsName", str(g, "name", ""), "goodsPic", str(g, "pic", ""),
                "price", money(price), "count", count, "specInfo", specInfo, "specIds", specIds,
                "activityType", str(line, "activityType", ""), "activityId", str(line, "activityId", ""),
                "batchNumber", str(line, "batchNumber", "")));
    }

    /** Puts the user in the group team batchNum (a new team when empty or full); answers its batch number. */
    private static String joinTeam(Call call, JsonObject u, JsonObject groupBuy, String batchNum) {
        JsonObject team = batchNum.isEmpty() ? null : call.store.findOne("groupTeams", t -> batchNum.equals(str(t, "batchNum")));
        if (team != null && num(team, "count", 0) < num(groupBuy, "groupCount", 0)) {
            team.addProperty("count", num(team, "count", 0) + 1);
            return batchNum;
        }
        String batch = String.format("B%04d", call.store.list("groupTeams").size() + 1);
        call.store.list("groupTeams").add(json(obj("batchNum", batch, "groupId", str(groupBuy, "groupId"),
                "userId", num(u, "id", 0), "count", 1)));
        return batch;
    }

    /**
     * POST /user/orderPay: orderInfoId (the order's id, orderId or payDtId), payType (alipay_app or
     * wechat_app), ip, userId. The session user's unpaid order only (60006 otherwise). data for
     * alipay_app: an order string for the Alipay SDK (unsigned: the SDK refuses it); for wechat_app:
     * {appid, partnerid, prepayid, noncestr, timestamp, sign} (no app id: the SDK refuses it). The
     * order is not paid by this; its payType and payRequests record the attempt.
     */
    static Object pay(Call call) {
        JsonObject u = UserArea.me(call);
        if (u == null) {
            return result(10005, "请先登录");
        }
        String ref = p(call, "orderInfoId");
        String payType = p(call, "payType");
        synchronized (call.store) {
            JsonObject order = call.store.findOne("orders", o -> str(o, "userId").equals(str(u, "id"))
                    && !ref.isEmpty() && ref.equals(str(o, "payDtId")));
            order = order != null ? order : UserArea.userOrder(call, u, ref);
            if (order == null) {
                return result(10012, "订单不存在");
            }
            UserArea.expire(order);
            if (num(order, "status", 0) != 0) {
                return result(60006, "订单状态已变更");
            }
            if (!payType.equals("alipay_app") && !payType.equals("wechat_app")) {
                return result(10012, "不支持的支付方式");
            }
            order.addProperty("payType", payType);
            order.addProperty("payRequests", num(order, "payRequests", 0) + 1);
            String total = GoodsRoutes.price(dbl(order, "totalPrice", 0));
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            if (payType.equals("alipay_app")) {
                String biz = "{\"out_trade_no\":\"" + str(order, "payDtId") + "\",\"total_amount\":\"" + total
                        + "\",\"subject\":\"订单" + str(order, "orderId") + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
                String info = "app_id=&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                        + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                        + URLEncoder.encode(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), StandardCharsets.UTF_8)
                        + "&version=1.0&sign=";
                return ok(info);
            }
            return ok(obj("appid", "", "partnerid", "", "prepayid", str(order, "payDtId"),
                    "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", timestamp, "sign", ""));
        }
    }
}
