package com.ixtero.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.ixtero.stubserver.Call.obj;
import static com.ixtero.stubserver.Call.ok;
import static com.ixtero.stubserver.Call.result;
import static com.ixtero.stubserver.Store.bool;
import static com.ixtero.stubserver.Store.dbl;
import static com.ixtero.stubserver.Store.num;
import static com.ixtero.stubserver.Store.str;
import static com.ixtero.stubserver.UserArea.appStatus;
import static com.ixtero.stubserver.UserArea.dateTime;
import static com.ixtero.stubserver.UserArea.lineId;
import static com.ixtero.stubserver.UserArea.lineIndex;
import static com.ixtero.stubserver.UserArea.lines;
import static com.ixtero.stubserver.UserArea.lng;
import static com.ixtero.stubserver.UserArea.loginExpired;
import static com.ixtero.stubserver.UserArea.me;
import static com.ixtero.stubserver.UserArea.now;
import static com.ixtero.stubserver.UserArea.round2;
import static com.ixtero.stubserver.UserArea.uid;
import static com.ixtero.stubserver.UserArea.userOrder;
import static com.ixtero.stubserver.UserArea.userOrders;

/**
 * Stand-in backend (stubs/server): my orders, order detail, logistics, a group-buy order's group,
 * evaluations, and after-sale service (both the /user/afterSale API and the older
 * /index.php/app/aftersales one), over the collections "orders", "evaluations", "groupTeams" and
 * "afterSales".
 * <p>
 * An after-sale application: {id, applyId, userId, orderId (order number), orderDbId, goodsCartId
 * (the line's id), goodsId, goodsName, goodsPhoto, goodsPrice, goodsSpecInfo, applyCount, returnPrice,
 * applyType ("0" return, "1" exchange, "2" refund, "3" missing parts, "4" repair), applyReson, remak,
 * pics [urls], deliveryType, delivery..., auditorStatus (0 reviewing, 1 rejected, 2 approved, 3
 * cancelled), afterSaleId and afterSaleStatus (0 in hand, 1 done, 2 closed, 3 rejected, 4 cancelled)
 * once approved, createDate, updateDate, log [{time, text}]}.
 * <p>
 * Codes: 200 success (0 on /index.php), 10005 not signed in, 10012 a wrong or missing input, 10004
 * no such order or record, 60006 the order's state does not allow it, 10000 a second application.
 */
final class OrderAfterSaleRoutes {

    private OrderAfterSaleRoutes() {
    }

    static void register() {
        StubServer.route("/user/getOrderPage", OrderAfterSaleRoutes::orderPage);
        StubServer.route("/user/getOrderStatusByUserId", OrderAfterSaleRoutes::orderStatusCounts);
        StubServer.route("/user/findOrderDetail", OrderAfterSaleRoutes::orderDetail);
        StubServer.route("/user/orderCancel", OrderAfterSaleRoutes::orderCancel);
        StubServer.route("/user/deleteOrder", OrderAfterSaleRoutes::deleteOrder);
        StubServer.route("/user/updateOrderState", OrderAfterSaleRoutes::updateOrderState);
        StubServer.route("/user/cart/cart/addGoodsCartByOrderId", OrderAfterSaleRoutes::buyAgain);
        StubServer.route("/group/selectGroupByBatchNum", OrderAfterSaleRoutes::groupByBatchNum);
        StubServer.route("/user/insertEvaluate", OrderAfterSaleRoutes::insertEvaluate);
        StubServer.route("/user/getMyEvaluateListForLogined", OrderAfterSaleRoutes::myEvaluations);
        StubServer.route("/user/evaluateDetails", OrderAfterSaleRoutes::evaluateDetail);
        StubServer.route("/user/afterSale/getApplyAfterSaleGoodsCart", UserArea.withMsg(OrderAfterSaleRoutes::applicableGoods));
        StubServer.route("/user/afterSale/getApplyAfterSaleAddress", UserArea.withMsg(OrderAfterSaleRoutes::afterSaleAddress));
        StubServer.route("/user/afterSale/saveApplyAfterSale", UserArea.withMsg(OrderAfterSaleRoutes::saveApply));
        StubServer.route("/user/afterSale/getPendingDisposalAfterSaleOrderPage", UserArea.withMsg(OrderAfterSaleRoutes::pending));
        StubServer.route("/user/afterSale/getApplyAfterSalePage", UserArea.withMsg(OrderAfterSaleRoutes::applyRecords));
        StubServer.route("/user/afterSale/getAfterSaleOrderByApplyId", UserArea.withMsg(OrderAfterSaleRoutes::afterSaleByApplyId));
        StubServer.route("/user/afterSale/cancelApplyAfterSale", UserArea.withMsg(OrderAfterSaleRoutes::cancelApply));
        StubServer.route("/index.php/app/aftersales/afterlist", OrderAfterSaleRoutes::webApplicableOrders);
        StubServer.route("/index.php/app/aftersales/afterrec", OrderAfterSaleRoutes::webRecords);
        StubServer.route("/index.php/app/aftersales/details", OrderAfterSaleRoutes::webRecordDetail);
        StubServer.route("/index.php/app/aftersales/return_save", OrderAfterSaleRoutes::webReturnSave);
    }

    // ---------------------------------------------------------------- orders

    private static String linePic(Call call, JsonObject line) {
        String pic = str(line, "goodsPic");
        if (pic == null) {
            pic = str(UserArea.goods(call.store, str(line, "goodsId")), "pic");
        }
        return call.url(pic);
    }

    /**
     * POST /user/getOrderPage: orderStatus ("" all, else 10/20/30/40...), current, size. MyOrderBean:
     * data {records [{id, orderId, orderStatus, payAmount, addTime, shipCode, goodsCartList [{id, count,
     * specInfo, simpleGoods {goodsName, mainPhotoAccessory {path}}}]}], total}.
     */
    static Object orderPage(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        String filter = call.param("orderStatus", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : userOrders(call, user)) {
            if (filter.isEmpty() || filter.equals(String.valueOf(appStatus(call.store, o)))) {
                list.add(o);
            }
        }
        List<Object> records = new ArrayList<>();
        for (JsonObject o : UserArea.page(list, call.intParam("current", 1), call.intParam("size", 10))) {
            List<Object> goods = new ArrayList<>();
            JsonArray lines = lines(o);
            for (int i = 0; i < lines.size(); i++) {
                JsonObject l = lines.get(i).getAsJsonObject();
                goods.add(obj("id", lineId(o, i), "count", num(l, "count", 1), "specInfo", str(l, "specInfo", ""),
                        "simpleGoods", obj("goodsName", str(l, "goodsName", ""),
                                "mainPhotoAccessory", obj("path", linePic(call, l)))));
            }
            records.add(obj("id", str(o, "id"), "orderId", str(o, "orderId"),
                    "orderStatus", appStatus(call.store, o), "payAmount", UserArea.payAmount(o),
                    "addTime", dateTime(lng(o, "addTime", 0)), "shipCode", str(o, "shipCode", ""),
                    "goodsCartList", goods));
        }
        return ok(obj("records", records, "total", list.size()));
    }

    /**
     * POST /user/getOrderStatusByUserId: token (the app sends its user id there; a session token
     * works too). OrderStatusBean: the number of orders in each state and of applications in review.
     */
    static Object orderStatusCounts(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            user = call.store.byId("users", call.param("token"));
        }
        if (user == null) {
            return loginExpired();
        }
        int[] n = new int[61];
        for (JsonObject o : userOrders(call, user)) {
            int s = appStatus(call.store, o);
            if (s >= 0) {
                n[s]++;
            }
        }
        int u = uid(user);
        int refunds = 0;
        int returns = 0;
        for (JsonObject a : call.store.find("afterSales", a -> num(a, "userId", -1) == u
                && (num(a, "auditorStatus", 0) == 0 || num(a, "afterSaleStatus", -1) == 0))) {
            if ("2".equals(str(a, "applyType"))) {
                refunds++;
            } else {
                returns++;
            }
        }
        return ok(obj("cancelled", n[0], "substitutePayment", n[10], "waitForShipment", n[20],
                "waitToConfirmReceipt", n[30], "waitForEvaluation", n[40], "hasCompletedEvaluation", n[50],
                "hasEnded", n[60], "returnHasEnded", n[49], "buyerApplicationForRefund", refunds,
                "buyerApplyForReturn", returns));
    }

    /**
     * POST /user/findOrderDetail: orderId (the order number, or its id). OrderDetailBean: data
     * {id, orderId, orderStatus, addTime, sysTime, orderValidityTime (minutes), msg, address {...},
     * goodsCartList [...], goodsAmount, shipPrice, payAmount, totalPrice, ciPrice, payPointPrice,
     * payDtId, payTime, transport, shipCode, listExpress [{context, time}] newest first, storeId}.
     */
    static Object orderDetail(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        JsonObject o = userOrder(call, user, call.param("orderId"));
        if (o == null) {
            return result(10004, "订单不存在");
        }
        JsonObject a = UserArea.address(o);
        List<Object> goods = new ArrayList<>();
        JsonArray lines = lines(o);
        for (int i = 0; i < lines.size(); i++) {
            JsonObject l = lines.get(i).getAsJsonObject();
            goods.add(lineJson(call, o, i, l));
        }
        double coupon = dbl(o, "couponPrice", 0);
        double points = dbl(o, "pointPrice", 0);
        JsonObject invoice = o.getAsJsonObject("invoice");
        long payTime = lng(o, "payTime", 0);
        Map<String, Object> data = obj(
                "id", str(o, "id"), "orderId", str(o, "orderId"), "orderStatus", appStatus(call.store, o),
                "addTime", dateTime(lng(o, "addTime", 0)), "sysTime", dateTime(now()),
                "orderValidityTime", String.valueOf(UserArea.ORDER_VALIDITY_MINUTES), "msg", str(o, "msg", ""),
                "address", obj("id", str(o, "addressId", str(a, "id", "")), "trueName", str(a, "trueName", ""),
                        "mobile", str(a, "mobile", ""), "province", str(a, "province", ""),
                        "city", str(a, "city", ""), "areaName", str(a, "area", str(a, "areaName", "")),
                        "areaInfo", str(a, "areaInfo", "")),
                "goodsCartList", goods, "goodsAmount", UserArea.goodsAmount(o),
                "shipPrice", dbl(o, "shipPrice", 0), "payAmount", UserArea.payAmount(o),
                "totalPrice", dbl(o, "totalPrice", UserArea.payAmount(o)),
                "ciPrice", coupon > 0 ? String.valueOf(coupon) : null,
                "payPointPrice", points > 0 ? String.valueOf(points) : null,
                "payDtId", str(o, "payDtId", str(o, "id")), "payTime", payTime > 0 ? dateTime(payTime) : "",
                "transport", str(o, "transport", "快递配送"), "shipCode", str(o, "shipCode", ""),
                "listExpress", timeline(o), "storeId", str(o, "storeId", "1"),
                "cancelReason", str(o, "cancelReason"));
        if (invoice != null) {
            data.put("appOrderInvoiceInfo", obj("purType", str(invoice, "purType", ""),
                    "invoiceType", str(invoice, "invoiceType", "0"), "purName", str(invoice, "purName", "")));
        }
        return ok(data);
    }

    private static Map<String, Object> lineJson(Call call, JsonObject o, int i, JsonObject l) {
        String goodsId = str(l, "goodsId");
        return obj("id", lineId(o, i), "scId", lineId(o, i), "count", num(l, "count", 1),
                "price", dbl(l, "price", 0), "specInfo", str(l, "specInfo", ""),
                "batchNumber", str(l, "batchNum", str(l, "batchNumber", "")), "payAmountDividedFee", UserArea.linePaid(o, i),
                "shipPriceDivided", UserArea.lineShip(o, i), "addTime", dateTime(lng(o, "addTime", 0)),
                "storeMsn", str(o, "storeMsn", "S001"), "evaluated", bool(l, "evaluated"),
                "simpleGoods", obj("id", goodsId, "goodsName", str(l, "goodsName", ""),
                        "sapSerial", "SAP" + goodsId, "mainPhotoAccessory", obj("path", linePic(call, l)),
                        "simpleStore", obj("storeName", str(o, "storeName", "示例官方商城"))));
    }

    /**
     * The delivery timeline, newest first: shipping (from shipTime and shipCode "company;number"),
     * the carrier's steps (express), and receipt; null when the order has not been shipped.
     */
    static List<Object> timeline(JsonObject o) {
        List<Object[]> events = new ArrayList<>();
        long ship = lng(o, "shipTime", 0);
        if (ship > 0) {
            String[] code = str(o, "shipCode", "快递;").split(";", 2);
            events.add(new Object[]{ship, "您的订单已出库，由" + code[0] + "揽收"
                    + (code.length > 1 && !code[1].isEmpty() ? "，运单号：" + code[1] : "")});
        }
        JsonArray express = o.getAsJsonArray("express");
        if (express != null) {
            for (JsonElement e : express) {
                JsonObject x = e.getAsJsonObject();
                events.add(new Object[]{lng(x, "time", 0), str(x, "context", "")});
            }
        }
        long received = lng(o, "receiveTime", 0);
        if (received > 0) {
            events.add(new Object[]{received, "您已确认收货，感谢您的购买"});
        }
        if (events.isEmpty()) {
            return null;
        }
        events.sort((x, y) -> Long.compare((Long) y[0], (Long) x[0]));
        List<Object> out = new ArrayList<>();
        for (Object[] e : events) {
            out.add(obj("context", e[1], "time", dateTime((Long) e[0])));
        }
        return out;
    }

    /** POST /user/orderCancel: orderId (id or number). Only an unpaid order; it becomes cancelled. */
    static Object orderCancel(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        synchronized (call.store) {
            JsonObject o = userOrder(call, user, call.param("orderId"));
            if (o == null) {
                return result(10004, "订单不存在");
            }
            if (num(o, "status", -1) != 0) {
                return result(60006, "订单状态已变更，无法取消");
            }
            o.addProperty("status", 4);
            o.addProperty("cancelTime", now());
            o.addProperty("cancelReason", "用户取消订单");
            return result(200, "取消成功");
        }
    }

    /** POST /user/deleteOrder: orderId (id or number). Only a cancelled, evaluated or finished order. */
    static Object deleteOrder(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        synchronized (call.store) {
            JsonObject o = userOrder(call, user, call.param("orderId"));
            if (o == null) {
                return result(10004, "订单不存在");
            }
            int s = appStatus(call.store, o);
            if (s != 0 && s != 50 && s != 60 && s != 49) {
                return result(60006, "该订单当前状态不能删除");
            }
            o.addProperty("deleted", true);
            return result(200, "删除成功");
        }
    }

    /**
     * POST /user/updateOrderState: orderId (id or number), orderStatus. The app asks only 40, confirm
     * receipt, which a sent order (30) allows.
     */
    static Object updateOrderState(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        if (call.intParam("orderStatus", -1) != 40) {
            return result(10012, "不支持的订单状态");
        }
        synchronized (call.store) {
            JsonObject o = userOrder(call, user, call.param("orderId"));
            if (o == null) {
                return result(10004, "订单不存在");
            }
            if (num(o, "status", -1) != 2) {
                return result(60006, "订单状态已变更，无法确认收货");
            }
            o.addProperty("status", 3);
            o.addProperty("receiveTime", now());
            return result(200, "确认收货成功");
        }
    }

    /**
     * POST /user/cart/cart/addGoodsCartByOrderId: orderId (id or number). Puts the order's goods back
     * in the cart ({@link CartRoutes}' "cart"), each with its count and specs as a plain line (no
     * activity), added to the same plain line when there is one. Goods the cart refuses (off the
     * shelf, short of stock) are left out; when none could be added, the first refusal is answered.
     */
    static Object buyAgain(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        synchronized (call.store) {
            JsonObject o = userOrder(call, user, call.param("orderId"));
            if (o == null) {
                return result(10004, "订单不存在");
            }
            Map<String, Object> refused = null;
            int added = 0;
            for (JsonElement e : lines(o)) {
                JsonObject l = e.getAsJsonObject();
                String goodsId = str(l, "goodsId");
                JsonObject g = UserArea.goods(call.store, goodsId);
                String[] spec = g == null ? null : GoodsRoutes.chosenSpec(call, goodsId, str(l, "specIds", ""));
                if (g != null && spec == null) {
                    spec = GoodsRoutes.chosenSpec(call, goodsId, "");
                }
                JsonObject same = null;
                int inCart = 0;
                for (JsonObject c : CartRoutes.lines(call, user)) {
                    if (!goodsId.equals(str(c, "goodsId"))) {
                        continue;
                    }
                    if (spec != null && spec[0].equals(str(c, "specIds", "")) && str(c, "activityId", "").isEmpty()
                            && str(c, "batchNumber", "").isEmpty()) {
                        same = c;
                    } else {
                        inCart += num(c, "count", 0);
                    }
                }
                int count = num(same, "count", 0) + num(l, "count", 1);
                Map<String, Object> r = CartRoutes.checkBuy(call, g, "", count, inCart);
                if (r != null || spec == null) {
                    refused = refused != null ? refused : r != null ? r : result(10012, "商品规格已变更");
                    continue;
                }
                if (same == null) {
                    same = new JsonObject();
                    same.addProperty("id", call.store.nextId("cart"));
                    same.addProperty("userId", uid(user));
                    same.addProperty("goodsId", num(g, "id", 0));
                    same.addProperty("specIds", spec[0]);
                    same.addProperty("specInfo", spec[1]);
                    same.addProperty("activityId", "");
                    same.addProperty("activityType", "");
                    same.addProperty("batchNumber", "");
                    call.store.list("cart").add(same);
                }
                same.addProperty("count", count);
                same.addProperty("addTime", now());
                added++;
            }
            return added > 0 ? result(200, "已加入购物车") : refused;
        }
    }

    /**
     * POST /group/selectGroupByBatchNum: batchNum. The group (seed-mall.json's "groupTeams" {batchNum,
     * groupId, userId (who opened it), count (members so far), memberIds}) of a group-buy order, in
     * its activity ("groupBuys"). OrderGroupInfoBean: data {userList [{path, nickName}], groupStatus
     * ("0" gathering, "1" formed, "2" failed: the activity ended first), groupCount, goodsId,
     * timeMap {beginTime, endTime, systemTime}}.
     */
    static Object groupByBatchNum(Call call) {
        ready(call);
        String batch = call.param("batchNum", "");
        JsonObject team = call.store.findOne("groupTeams", t -> batch.equals(str(t, "batchNum")));
        if (team == null) {
            return result(10004, "拼团不存在");
        }
        String groupId = str(team, "groupId", "");
        JsonObject group = call.store.findOne("groupBuys", g -> groupId.equals(str(g, "groupId")));
        List<String> ids = new ArrayList<>();
        ids.add(str(team, "userId"));
        JsonArray more = team.getAsJsonArray("memberIds");
        if (more != null) {
            for (JsonElement e : more) {
                if (!ids.contains(e.getAsString())) {
                    ids.add(e.getAsString());
                }
            }
        }
        int members = Math.max(ids.size(), num(team, "count", 1));
        List<Object> users = new ArrayList<>();
        for (int i = 0; i < members; i++) {
            JsonObject u = i < ids.size() ? call.store.byId("users", ids.get(i)) : null;
            users.add(obj("path", call.url(str(u, "avatar", "")), "nickName", str(u, "nickName", "")));
        }
        int need = num(group, "groupCount", num(team, "groupCount", 2));
        long begin = group == null ? 0 : GoodsRoutes.timeOf(group, "begin");
        long end = group == null ? 0 : GoodsRoutes.timeOf(group, "end");
        String status = members >= need ? "1" : now() > end ? "2" : "0";
        return ok(obj("userList", users, "groupStatus", status, "groupCount", need,
                "goodsId", str(group, "goodsId"),
                "timeMap", obj("beginTime", begin, "endTime", end, "systemTime", now())));
    }

    private static void ready(Call call) {
        UserArea.ready(call.store);
    }

    // ---------------------------------------------------------------- evaluations

    /**
     * POST /user/insertEvaluate: one goods as form fields orderId (id or number), goodsId,
     * evaluate_buyer_val (stars 1-5), evaluate_info (text), epath (picture urls, comma separated); or
     * a JSON array of such objects for several goods of one order. The order must be received (to
     * evaluate) and each goods in it not yet evaluated; when every goods is, the order is evaluated.
     */
    static Object insertEvaluate(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        List<Map<String, String>> items = new ArrayList<>();
        JsonElement json = call.json();
        if (json != null && json.isJsonArray()) {
            for (JsonElement e : json.getAsJsonArray()) {
                Map<String, String> m = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    JsonElement v = f.getValue();
                    m.put(f.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonArray() ? join(v.getAsJsonArray()) : "");
                }
                items.add(m);
            }
        } else {
            items.add(call.params());
        }
        if (items.isEmpty()) {
            return result(10012, "请选择要评价的商品");
        }
        synchronized (call.store) {
            List<Object[]> checked = new ArrayList<>();
            for (Map<String, String> m : items) {
                String orderRef = first(m, "orderId", call.param("orderId"));
                JsonObject o = userOrder(call, user, orderRef);
                if (o == null) {
                    return result(10004, "订单不存在");
                }
                if (num(o, "status", -1) != 3) {
                    return result(60006, "订单当前状态不能评价");
                }
                int index = -1;
                String goodsId = first(m, "goodsId", "");
                JsonArray lines = lines(o);
                for (int i = 0; i < lines.size(); i++) {
                    if (goodsId.equals(str(lines.get(i).getAsJsonObject(), "goodsId"))
                            || goodsId.equals(lineId(o, i))) {
                        index = i;
                        break;
                    }
                }
                if (index < 0) {
                    return result(10012, "订单中没有该商品");
                }
                if (bool(lines.get(index).getAsJsonObject(), "evaluated")) {
                    return result(10012, "该商品已评价");
                }
                int star = (int) parse(first(m, "evaluate_buyer_val", first(m, "star", "0")), 0);
                if (star < 1 || star > 5) {
                    return result(10012, "请为商品评分");
                }
                String text = first(m, "evaluate_info", first(m, "content", "")).trim();
                if (text.isEmpty()) {
                    return result(10012, "请填写评价内容");
                }
                checked.add(new Object[]{o, index, star, text, first(m, "epath", first(m, "pics", ""))});
            }
            for (Object[] c : checked) {
                JsonObject o = (JsonObject) c[0];
                int index = (Integer) c[1];
                JsonObject line = lines(o).get(index).getAsJsonObject();
                line.addProperty("evaluated", true);
                JsonObject ev = new JsonObject();
                ev.addProperty("id", call.store.nextId("evaluations"));
                ev.addProperty("userId", uid(user));
                ev.addProperty("orderId", str(o, "orderId"));
                ev.addProperty("goodsId", str(line, "goodsId"));
                ev.addProperty("goodsName", str(line, "goodsName", ""));
                ev.addProperty("goodsPic", str(line, "goodsPic", str(UserArea.goods(call.store, str(line, "goodsId")), "pic")));
                ev.addProperty("specInfo", str(line, "specInfo", ""));
                ev.addProperty("score", (Integer) c[2]);
                ev.addProperty("content", (String) c[3]);
                JsonArray pics = new JsonArray();
                for (String p : ((String) c[4]).split(",")) {
                    if (!p.trim().isEmpty()) {
                        pics.add(p.trim());
                    }
                }
                ev.add("pics", pics);
                ev.addProperty("addTime", now());
                call.store.list("evaluations").add(ev);
            }
        }
        return result(200, "评价成功");
    }

    private static String first(Map<String, String> m, String key, String def) {
        String v = m.get(key);
        return v == null || v.isEmpty() ? def : v;
    }

    private static double parse(String s, double def) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static String join(JsonArray a) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : a) {
            sb.append(sb.length() == 0 ? "" : ",").append(e.getAsString());
        }
        return sb.toString();
    }

    /** An evaluation as the evaluation screens read it (names as in EvaluateListBean). */
    static Map<String, Object> evaluationJson(Call call, JsonObject ev) {
        JsonObject u = call.store.byId("users", str(ev, "userId"));
        List<String> pics = new ArrayList<>();
        JsonArray a = ev.getAsJsonArray("pics");
        if (a != null) {
            for (JsonElement e : a) {
                pics.add(call.url(e.getAsString()));
            }
        }
        JsonObject g = UserArea.goods(call.store, str(ev, "goodsId"));
        return obj("id", str(ev, "id"), "orderId", str(ev, "orderId"), "goodsId", str(ev, "goodsId"),
                "goodsName", str(ev, "goodsName", str(g, "name", "")),
                "goodsPhoto", call.url(str(ev, "goodsPic", str(g, "pic"))),
                "specInfo", str(ev, "specInfo", ""), "evaluate_buyer_val", num(ev, "score", 5),
                "evaluate_info", str(ev, "content", ""), "epath", String.join(",", pics), "photos", pics,
                "addTime", lng(ev, "addTime", 0),
                "userMap", obj("path", call.url(str(u, "avatar", "")),
                        "trueName", str(u, "nickName", str(u, "username", ""))));
    }

    /**
     * POST /user/getMyEvaluateListForLogined: currentPage, pageSize. HasEvaluatedBean: data
     * {evaluateResult [evaluation], total}, newest first.
     */
    static Object myEvaluations(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        int u = uid(user);
        List<JsonObject> all = call.store.find("evaluations", e -> num(e, "userId", -1) == u);
        all.sort((a, b) -> Long.compare(lng(b, "addTime", 0), lng(a, "addTime", 0)));
        List<Object> out = new ArrayList<>();
        for (JsonObject e : UserArea.page(all, call.intParam("currentPage", 1), call.intParam("pageSize", 10))) {
            out.add(evaluationJson(call, e));
        }
        return ok(obj("evaluateResult", out, "total", all.size()));
    }

    /** POST /user/evaluateDetails: id. EvaluateDetailBean: data = the evaluation. */
    static Object evaluateDetail(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        JsonObject ev = call.store.byId("evaluations", call.param("id"));
        if (ev == null || num(ev, "userId", -1) != uid(user)) {
            return result(10004, "评价不存在");
        }
        return ok(evaluationJson(call, ev));
    }

    // ---------------------------------------------------------------- after-sale

    /** Not cancelled and not rejected: it blocks a second application for the same goods. */
    static boolean active(JsonObject a) {
        int auditor = num(a, "auditorStatus", 0);
        if (auditor == 1 || auditor == 3) {
            return false;
        }
        int s = num(a, "afterSaleStatus", -1);
        return s != 3 && s != 4 && s != 2;
    }

    private static JsonObject activeFor(Call call, JsonObject order, String lineId) {
        String no = str(order, "orderId");
        return call.store.findOne("afterSales", a -> no.equals(str(a, "orderId"))
                && lineId.equals(str(a, "goodsCartId")) && active(a));
    }

    /** Paid and not cancelled: to send, to receive, or received. */
    private static boolean serviceable(JsonObject o) {
        int s = num(o, "status", -1);
        return s == 1 || s == 2 || s == 3;
    }

    /**
     * POST /user/afterSale/getApplyAfterSaleGoodsCart: currentPage, pageSize. AfterSaleApplyListBean:
     * data [{id (the line's id), ofId, orderId, goodsId, goodsName, photoPath, price, count, goodsCount,
     * returnCount, specInfo, payAmountDividedFee, shipPriceDivided, storeMsn, storeId, storeName,
     * sapSerial, scId, addTime (ms), cartType, groupId}]: the goods of paid orders with no
     * application in hand.
     */
    static Object applicableGoods(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        List<Object> all = new ArrayList<>();
        for (JsonObject o : userOrders(call, user)) {
            if (!serviceable(o)) {
                continue;
            }
            JsonArray lines = lines(o);
            for (int i = 0; i < lines.size(); i++) {
                if (activeFor(call, o, lineId(o, i)) == null) {
                    all.add(applyItem(call, o, i));
                }
            }
        }
        return result(200, "成功", UserArea.page(all, call.intParam("currentPage", 1), call.intParam("pageSize", 10)));
    }

    private static Map<String, Object> applyItem(Call call, JsonObject o, int i) {
        JsonObject l = lines(o).get(i).getAsJsonObject();
        int count = num(l, "count", 1);
        return obj("id", lineId(o, i), "scId", lineId(o, i), "ofId", str(o, "id"), "orderId", str(o, "orderId"),
                "goodsId", str(l, "goodsId"), "goodsName", str(l, "goodsName", ""), "photoPath", linePic(call, l),
                "price", dbl(l, "price", 0), "count", count, "goodsCount", count, "returnCount", count,
                "specInfo", str(l, "specInfo", ""), "payAmountDividedFee", UserArea.linePaid(o, i),
                "shipPriceDivided", UserArea.lineShip(o, i), "storeMsn", str(o, "storeMsn", "S001"),
                "storeId", str(o, "storeId", "1"), "storeName", str(o, "storeName", "示例官方商城"),
                "sapSerial", "SAP" + str(l, "goodsId"), "addTime", lng(o, "addTime", 0),
                "cartType", "", "groupId", "");
    }

    /**
     * POST /user/afterSale/getApplyAfterSaleAddress: orderId (number or id). ApplyAfterSaleAddressBean:
     * data = the order's delivery address {id, trueName, mobile, province, city, area, areaInfo,
     * areaId, cityId, provinceId}, where the goods are picked up or sent back to.
     */
    static Object afterSaleAddress(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        JsonObject o = userOrder(call, user, call.param("orderId"));
        if (o == null) {
            return result(10004, "订单不存在");
        }
        JsonObject a = UserArea.address(o);
        String addressId = str(o, "addressId", str(a, "id", ""));
        JsonObject saved = call.store.byId("addresses", addressId);
        JsonObject src = a.has("trueName") || saved == null ? a : saved;
        Map<String, Object> data = UserArea.addressJson(src, addressId);
        if (saved != null) {
            data.put("areaId", str(saved, "areaId", ""));
            data.put("cityId", str(saved, "cityId", ""));
            data.put("provinceId", str(saved, "provinceId", ""));
        }
        return result(200, "成功", data);
    }

    /**
     * POST /user/afterSale/saveApplyAfterSale, a JSON body (RequestCommitAfterSaleBean): orderId,
     * goodsCartId, applyType, applyCount, returnPrice, applyReson, remak, applyPicAddress (JSON array
     * text), deliveryType, delivery*, goodsStatus... Checks: the order is the user's and paid, the
     * count is 1..bought, the amount is at most what was paid for that count, and the goods have no
     * application in hand (10000).
     */
    static Object saveApply(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        String type = call.param("applyType", "");
        if (!type.matches("[0-4]")) {
            return result(10012, "请选择售后类型");
        }
        synchronized (call.store) {
            JsonObject o = userOrder(call, user, call.param("orderId"));
            if (o == null) {
                return result(10004, "订单不存在");
            }
            if (!serviceable(o)) {
                return result(60006, "该订单当前状态不能申请售后");
            }
            String lineId = call.param("goodsCartId", "");
            int index = lineIndex(o, lineId);
            if (index < 0) {
                return result(10012, "订单中没有该商品");
            }
            JsonObject line = lines(o).get(index).getAsJsonObject();
            int bought = num(line, "count", 1);
            int count = call.intParam("applyCount", call.intParam("goodsCount", 0));
            if (count < 1 || count > bought) {
                return result(10012, "申请数量超出购买数量");
            }
            double price = parse(call.param("returnPrice", "-1"), -1);
            double most = round2((UserArea.linePaid(o, index) + UserArea.lineShip(o, index)) * count / bought);
            if (price < 0 || price > most + 0.001) {
                return result(10012, "退款金额不能大于商品实付金额" + most + "元");
            }
            if (activeFor(call, o, lineId) != null) {
                return result(10000, "该商品已在售后处理中，请勿重复申请");
            }
            if (call.param("applyReson", "").trim().isEmpty()) {
                return result(10012, "请选择申请原因");
            }
            JsonObject a = newApplication(call, user, o, index, type, count, price);
            a.addProperty("applyReson", call.param("applyReson", ""));
            a.addProperty("remak", call.param("remak", ""));
            JsonArray pics = new JsonArray();
            try {
                for (JsonElement e : JsonParser.parseString(call.param("applyPicAddress", "[]")).getAsJsonArray()) {
                    pics.add(e.getAsString());
                }
            } catch (RuntimeException e) {
                return result(10012, "图片地址格式错误");
            }
            a.add("pics", pics);
            for (String k : new String[]{"deliveryType", "deliveryName", "deliveryMobile", "deliveryProvince",
                    "deliveryCity", "deliveryArea", "deliveryAddressDetail", "deliveryStartDate",
                    "deliveryStopDate", "goodsStatus"}) {
                a.addProperty(k, call.param(k, ""));
            }
            return result(200, "提交成功");
        }
    }

    /** A new application in review, kept in "afterSales". */
    private static JsonObject newApplication(Call call, JsonObject user, JsonObject o, int index, String type,
                                             int count, double price) {
        JsonObject line = lines(o).get(index).getAsJsonObject();
        JsonObject a = new JsonObject();
        int id = call.store.nextId("afterSales");
        a.addProperty("id", id);
        a.addProperty("applyId", "SQ" + UserArea.stamp() + id);
        a.addProperty("userId", uid(user));
        a.addProperty("orderId", str(o, "orderId"));
        a.addProperty("orderDbId", str(o, "id"));
        a.addProperty("goodsCartId", lineId(o, index));
        a.addProperty("goodsId", str(line, "goodsId"));
        a.addProperty("goodsName", str(line, "goodsName", ""));
        a.addProperty("goodsPhoto", str(line, "goodsPic", str(UserArea.goods(call.store, str(line, "goodsId")), "pic")));
        a.addProperty("goodsPrice", dbl(line, "price", 0));
        a.addProperty("goodsSpecInfo", str(line, "specInfo", ""));
        a.addProperty("applyType", type);
        a.addProperty("applyCount", count);
        a.addProperty("returnPrice", round2(price));
        a.addProperty("auditorStatus", 0);
        a.addProperty("createDate", now());
        a.addProperty("updateDate", now());
        JsonArray log = new JsonArray();
        JsonObject step = new JsonObject();
        step.addProperty("time", now());
        step.addProperty("text", "您的售后申请已提交，等待商家审核");
        log.add(step);
        a.add("log", log);
        call.store.list("afterSales").add(a);
        return a;
    }

    private static void addLog(JsonObject a, String text) {
        JsonObject step = new JsonObject();
        step.addProperty("time", now());
        step.addProperty("text", text);
        a.getAsJsonArray("log").add(step);
        a.addProperty("updateDate", now());
    }

    private static List<Object> speedLog(JsonObject a) {
        List<Object> out = new ArrayList<>();
        JsonArray log = a.getAsJsonArray("log");
        if (log != null) {
            for (int i = log.size() - 1; i >= 0; i--) {
                JsonObject s = log.get(i).getAsJsonObject();
                out.add(obj("operationReason", str(s, "text", ""), "operationDate", dateTime(lng(s, "time", 0))));
            }
        }
        return out;
    }

    private static String picsJson(Call call, JsonObject a) {
        JsonArray out = new JsonArray();
        JsonArray pics = a.getAsJsonArray("pics");
        if (pics != null) {
            for (JsonElement e : pics) {
                out.add(call.url(e.getAsString()));
            }
        }
        return out.toString();
    }

    private static List<JsonObject> userApplications(Call call, JsonObject user) {
        int u = uid(user);
        List<JsonObject> all = call.store.find("afterSales", a -> num(a, "userId", -1) == u);
        all.sort(Comparator.comparingLong((JsonObject a) -> lng(a, "createDate", 0)).reversed());
        return all;
    }

    /** An application as AfterSaleRecordListBean.DataBean.RecordsBean reads it (isRecord 1). */
    private static Map<String, Object> recordJson(Call call, JsonObject a) {
        return obj("isRecord", 1, "applyId", str(a, "applyId"), "afterSaleId", str(a, "afterSaleId"),
                "afterSaleStatus", String.valueOf(num(a, "afterSaleStatus", 0)),
                "auditorStatus", num(a, "auditorStatus", 0), "auditorRemark", str(a, "auditorRemark", ""),
                "orderId", str(a, "orderId"), "goodsId", str(a, "goodsId"), "goodsName", str(a, "goodsName", ""),
                "goodsPhoto", call.url(str(a, "goodsPhoto")), "goodsPrice", dbl(a, "goodsPrice", 0),
                "applyCount", num(a, "applyCount", 1), "applyType", str(a, "applyType", "0"),
                "applyReson", str(a, "applyReson", ""), "remak", str(a, "remak", ""),
                "returnPrice", dbl(a, "returnPrice", 0), "applyDate", dateTime(lng(a, "createDate", 0)),
                "applyPicAddress", picsJson(call, a), "deliveryType", str(a, "deliveryType", "0"),
                "deliveryName", str(a, "deliveryName", ""), "deliveryMobile", str(a, "deliveryMobile", ""),
                "deliveryProvince", str(a, "deliveryProvince", ""), "deliveryCity", str(a, "deliveryCity", ""),
                "deliveryArea", str(a, "deliveryArea", ""),
                "deliveryAddressDetail", str(a, "deliveryAddressDetail", ""),
                "deliveryStartDate", str(a, "deliveryStartDate", ""), "deliveryStopDate", str(a, "deliveryStopDate", ""),
                "afterSaleSpeedLog", speedLog(a));
    }

    /**
     * POST /user/afterSale/getApplyAfterSalePage: currentPage, pageSize. AfterSaleRecordListBean:
     * data {records [application], total}: all the user's applications, newest first.
     */
    static Object applyRecords(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        List<JsonObject> all = userApplications(call, user);
        List<Object> out = new ArrayList<>();
        for (JsonObject a : UserArea.page(all, call.intParam("currentPage", 1), call.intParam("pageSize", 10))) {
            out.add(recordJson(call, a));
        }
        return result(200, "成功", obj("records", out, "total", all.size()));
    }

    /**
     * POST /user/afterSale/getPendingDisposalAfterSaleOrderPage: currentPage, pageSize.
     * AfterSaleDealingListBean: data {records [{afterSaleId, orderId, applyType, afterSaleStatus,
     * returnPrice, createDate, updateDate, storeName, storeMsn, applyUserId, applyUserName,
     * afterSaleDetailList [...], afterSaleSpeedLog [...]}], total}: approved applications in hand.
     */
    static Object pending(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject a : userApplications(call, user)) {
            if (str(a, "afterSaleId") != null && num(a, "afterSaleStatus", -1) == 0) {
                all.add(a);
            }
        }
        List<Object> out = new ArrayList<>();
        for (JsonObject a : UserArea.page(all, call.intParam("currentPage", 1), call.intParam("pageSize", 10))) {
            Map<String, Object> detail = obj("detailId", str(a, "id"), "orderId", str(a, "orderId"),
                    "afterSaleId", str(a, "afterSaleId"), "goodsId", str(a, "goodsId"),
                    "goodsCartId", str(a, "goodsCartId"), "goodsSpecInfo", str(a, "goodsSpecInfo", ""),
                    "goodsName", str(a, "goodsName", ""), "goodsPhoto", call.url(str(a, "goodsPhoto")),
                    "returnCount", num(a, "applyCount", 1), "goodsPrice", dbl(a, "goodsPrice", 0),
                    "afterSaleType", str(a, "applyType", "0"), "remak", str(a, "remak", ""),
                    "applyReson", str(a, "applyReson", ""), "applyPicAddress", picsJson(call, a),
                    "deliveryType", str(a, "deliveryType", "0"), "deliveryName", str(a, "deliveryName", ""),
                    "deliveryMobile", str(a, "deliveryMobile", ""), "deliveryProvince", str(a, "deliveryProvince", ""),
                    "deliveryCity", str(a, "deliveryCity", ""), "deliveryArea", str(a, "deliveryArea", ""),
                    "deliveryAddressDetail", str(a, "deliveryAddressDetail", ""),
                    "deliveryStartDate", str(a, "deliveryStartDate", ""), "deliveryStopDate", str(a, "deliveryStopDate", ""),
                    "createDate", dateTime(lng(a, "createDate", 0)), "handleStatus", 0,
                    "returnLogisticsCompany", str(a, "returnCompany", ""), "returnLogisticsNo", str(a, "returnNo", ""));
            List<Object> details = new ArrayList<>();
            details.add(detail);
            out.add(obj("afterSaleId", str(a, "afterSaleId"), "orderId", str(a, "orderId"),
                    "applyType", str(a, "applyType", "0"), "afterSaleStatus", "0", "returnStatus", "0",
                    "returnPrice", dbl(a, "returnPrice", 0), "applyUserId", num(a, "userId", 0),
                    "applyUserName", str(user, "username", ""), "storeMsn", "S001", "storeName", "示例官方商城",
                    "createDate", dateTime(lng(a, "createDate", 0)), "updateDate", dateTime(lng(a, "updateDate", 0)),
                    "afterSaleDetailList", details, "afterSaleSpeedLog", speedLog(a)));
        }
        return result(200, "成功", obj("records", out, "total", all.size()));
    }

    private static JsonObject application(Call call, JsonObject user, String applyId, String afterSaleId) {
        int u = uid(user);
        return call.store.findOne("afterSales", a -> num(a, "userId", -1) == u
                && (applyId != null && applyId.equals(str(a, "applyId"))
                || afterSaleId != null && afterSaleId.equals(str(a, "afterSaleId"))));
    }

    /**
     * POST /user/afterSale/getAfterSaleOrderByApplyId: applyId. AfterSaleDeailBean: data {applyId,
     * afterSaleId, afterSaleStatus, auditorStatus, afterSaleSpeedLog}.
     */
    static Object afterSaleByApplyId(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        JsonObject a = application(call, user, call.param("applyId"), null);
        if (a == null) {
            return result(10004, "售后申请不存在");
        }
        return result(200, "成功", obj("applyId", str(a, "applyId"), "afterSaleId", str(a, "afterSaleId"),
                "afterSaleStatus", String.valueOf(num(a, "afterSaleStatus", 0)),
                "auditorStatus", num(a, "auditorStatus", 0), "afterSaleSpeedLog", speedLog(a)));
    }

    /**
     * POST /user/afterSale/cancelApplyAfterSale: applyId (an application still in review) or
     * afterSaleId (an approved one still in hand). It becomes cancelled.
     */
    static Object cancelApply(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        synchronized (call.store) {
            String afterSaleId = call.param("afterSaleId");
            JsonObject a = application(call, user, call.param("applyId"), afterSaleId);
            if (a == null) {
                return result(10004, "售后申请不存在");
            }
            if (afterSaleId != null && afterSaleId.equals(str(a, "afterSaleId"))) {
                if (num(a, "afterSaleStatus", -1) != 0) {
                    return result(60006, "售后单当前状态不能取消");
                }
                a.addProperty("afterSaleStatus", 4);
            } else {
                if (num(a, "auditorStatus", -1) != 0) {
                    return result(60006, "售后申请当前状态不能取消");
                }
                a.addProperty("auditorStatus", 3);
            }
            addLog(a, "您已取消本次售后申请");
            return result(200, "取消成功");
        }
    }

    // ---- /index.php/app/aftersales (code 0 for success) ----

    private static final int WEB_PAGE_SIZE = 10;

    /**
     * POST /index.php/app/aftersales/afterlist: page, status (0: paid orders not yet sent; absent:
     * sent or received ones). AfterApplyBean: code 0, data {pager {total (pages), current},
     * orders [{order_id, createtime (seconds), goods_items {lineId: {product {name, pic, price,
     * quantity, products {product_id (the line's id)}, order_id, goods_id, bn}}}}]}.
     */
    static Object webApplicableOrders(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        boolean unsent = "0".equals(call.param("status"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : userOrders(call, user)) {
            int s = num(o, "status", -1);
            if (unsent ? s == 1 : s == 2 || s == 3) {
                list.add(o);
            }
        }
        int page = call.intParam("page", 1);
        List<Object> orders = new ArrayList<>();
        for (JsonObject o : UserArea.page(list, page, WEB_PAGE_SIZE)) {
            Map<String, Object> items = new LinkedHashMap<>();
            JsonArray lines = lines(o);
            for (int i = 0; i < lines.size(); i++) {
                JsonObject l = lines.get(i).getAsJsonObject();
                String id = lineId(o, i);
                items.put(id, obj("product", obj("name", str(l, "goodsName", ""), "pic", linePic(call, l),
                        "price", String.valueOf(dbl(l, "price", 0)), "quantity", String.valueOf(num(l, "count", 1)),
                        "products", obj("product_id", id), "order_id", str(o, "orderId"),
                        "goods_id", str(l, "goodsId"), "bn", "SAP" + str(l, "goodsId"))));
            }
            orders.add(obj("order_id", str(o, "orderId"), "createtime", String.valueOf(lng(o, "addTime", 0) / 1000),
                    "goods_items", items));
        }
        return result(0, "", obj("pager", obj("total", UserArea.pages(list.size(), WEB_PAGE_SIZE), "current", page),
                "orders", orders));
    }

    /**
     * The record's state as the /index.php screens name it: 2 in review, 3 accepted, 4 finished,
     * 5 refused; 0 when cancelled.
     */
    static int webStatus(JsonObject a) {
        int auditor = num(a, "auditorStatus", 0);
        int s = num(a, "afterSaleStatus", -1);
        if (auditor == 3 || s == 4) {
            return 0;
        }
        if (auditor == 1 || s == 3) {
            return 5;
        }
        if (s == 1 || s == 2) {
            return 4;
        }
        return auditor == 2 ? 3 : 2;
    }

    private static final String[] WEB_STATUS_TEXT = {"已取消", "未操作", "审核中", "已接受", "已完成", "已拒绝"};

    /**
     * POST /index.php/app/aftersales/afterrec: page, ship_status (1 all, 2 in review, 3 accepted, 4
     * finished, 5 refused). AfterRecordBean: code 0, data {pager {total (pages)}, return_list
     * [{return_id, order_id, add_time (seconds), status, product_data [{pic, name, num}], pics [{url}]}]}.
     */
    static Object webRecords(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        int tab = call.intParam("ship_status", 1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : userApplications(call, user)) {
            int s = webStatus(a);
            if (s != 0 && (tab <= 1 || s == tab)) {
                list.add(a);
            }
        }
        List<Object> out = new ArrayList<>();
        for (JsonObject a : UserArea.page(list, call.intParam("page", 1), WEB_PAGE_SIZE)) {
            List<Object> pics = new ArrayList<>();
            JsonArray p = a.getAsJsonArray("pics");
            if (p != null) {
                for (JsonElement e : p) {
                    pics.add(obj("url", call.url(e.getAsString())));
                }
            }
            List<Object> products = new ArrayList<>();
            products.add(obj("pic", call.url(str(a, "goodsPhoto")), "name", str(a, "goodsName", ""),
                    "num", String.valueOf(num(a, "applyCount", 1))));
            out.add(obj("return_id", str(a, "applyId"), "order_id", str(a, "orderId"),
                    "add_time", String.valueOf(lng(a, "createDate", 0) / 1000), "status", String.valueOf(webStatus(a)),
                    "product_data", products, "pics", pics));
        }
        return result(0, "", obj("pager", obj("total", UserArea.pages(list.size(), WEB_PAGE_SIZE)),
                "return_list", out));
    }

    /**
     * POST /index.php/app/aftersales/details: return_id. AfterRecordDetailBean: code 0, data
     * {return_item {status (its name), add_time (seconds), order_id, type ("1" return/refund, "2"
     * exchange), title (reason), content, product_data [{name, num, price}]}}.
     */
    static Object webRecordDetail(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        JsonObject a = application(call, user, call.param("return_id"), null);
        if (a == null) {
            return result(10004, "售后记录不存在");
        }
        List<Object> products = new ArrayList<>();
        products.add(obj("name", str(a, "goodsName", ""), "num", String.valueOf(num(a, "applyCount", 1)),
                "price", dbl(a, "returnPrice", 0)));
        return result(0, "", obj("return_item", obj("status", WEB_STATUS_TEXT[webStatus(a)],
                "add_time", String.valueOf(lng(a, "createDate", 0) / 1000), "order_id", str(a, "orderId"),
                "type", "1".equals(str(a, "applyType")) ? "2" : "1", "title", str(a, "applyReson", ""),
                "content", str(a, "remak", ""), "product_data", products)));
    }

    /**
     * POST /index.php/app/aftersales/return_save (multipart): order_id, type (1 return/refund, 2
     * exchange), title (reason), content, agree, goods_id[lineId], product_bn[...],
     * product_name[...], product_nums[...], product_price[...], and the pictures as files "file".
     * Same checks as saveApplyAfterSale; code 0 on success.
     */
    static Object webReturnSave(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        if (call.param("title", "").trim().isEmpty()) {
            return result(10012, "请选择申请原因");
        }
        if (call.param("content", "").trim().isEmpty()) {
            return result(10012, "请填写问题描述");
        }
        synchronized (call.store) {
            JsonObject o = userOrder(call, user, call.param("order_id"));
            if (o == null) {
                return result(10004, "订单不存在");
            }
            if (!serviceable(o)) {
                return result(60006, "该订单当前状态不能申请售后");
            }
            String lineId = null;
            for (String k : call.params().keySet()) {
                if (k.startsWith("product_nums[") && k.endsWith("]")) {
                    lineId = k.substring("product_nums[".length(), k.length() - 1);
                }
            }
            int index = lineId == null ? -1 : lineIndex(o, lineId);
            if (index < 0) {
                return result(10012, "订单中没有该商品");
            }
            JsonObject line = lines(o).get(index).getAsJsonObject();
            int bought = num(line, "count", 1);
            int count = call.intParam("product_nums[" + lineId + "]", 0);
            if (count < 1 || count > bought) {
                return result(10012, "申请数量超出购买数量");
            }
            if (activeFor(call, o, lineId) != null) {
                return result(10000, "该商品已在售后处理中，请勿重复申请");
            }
            double price = round2((UserArea.linePaid(o, index) + UserArea.lineShip(o, index)) * count / bought);
            JsonObject a = newApplication(call, user, o, index, "2".equals(call.param("type")) ? "1" : "0", count, price);
            a.addProperty("applyReson", call.param("title", ""));
            a.addProperty("remak", call.param("content", ""));
            JsonArray pics = new JsonArray();
            for (Call.Upload up : call.uploads()) {
                pics.add("/img/aftersale/" + str(a, "applyId") + "-" + (pics.size() + 1) + ".png");
            }
            a.add("pics", pics);
            a.addProperty("deliveryType", "0");
            return result(0, "提交成功");
        }
    }
}
