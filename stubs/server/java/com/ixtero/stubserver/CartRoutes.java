package com.ixtero.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.ixtero.stubserver.Call.obj;
import static com.ixtero.stubserver.Call.ok;
import static com.ixtero.stubserver.Call.result;
import static com.ixtero.stubserver.GoodsRoutes.goods;
import static com.ixtero.stubserver.GoodsRoutes.intP;
import static com.ixtero.stubserver.GoodsRoutes.json;
import static com.ixtero.stubserver.GoodsRoutes.listed;
import static com.ixtero.stubserver.GoodsRoutes.money;
import static com.ixtero.stubserver.GoodsRoutes.p;
import static com.ixtero.stubserver.GoodsRoutes.split;
import static com.ixtero.stubserver.Store.dbl;
import static com.ixtero.stubserver.Store.num;
import static com.ixtero.stubserver.Store.str;

/**
 * Stand-in backend (stubs/server): the shopping cart of the session's user, kept in the collection
 * "cart": {id, userId, goodsId, specIds (value ids joined by commas), specInfo, count, activityId,
 * activityType ("2" combination, "1" seckill, "3" group buy, else as sent), batchNumber, addTime}.
 * Prices are not stored: a line is priced from its goods and activity each time it is read.
 * <p>
 * Codes: 200; 10005 not logged in; 10012 wrong input; 60001/60002 activity not started/ended;
 * 60003 not enough stock; 60004 over the activity's limit per user; 60005 goods off the shelf.
 */
final class CartRoutes {

    private CartRoutes() {
    }

    static void register() {
        StubServer.route("/user/cart/findAllCart", CartRoutes::findAllCart);
        StubServer.route("/user/cart/addGoodsCart", CartRoutes::addGoodsCart);
        StubServer.route("/user/cart/modifyGoodsCartCount", CartRoutes::modifyCount);
        StubServer.route("/user/cart/removeGoodsFromCart", CartRoutes::remove);
    }

    static List<JsonObject> lines(Call call, JsonObject user) {
        List<JsonObject> l = call.store.find("cart", c -> str(c, "userId").equals(str(user, "id")));
        l.sort(Comparator.comparingDouble((JsonObject c) -> dbl(c, "addTime", 0)).reversed());
        return l;
    }

    /** The combination of a cart line, or null. */
    static JsonObject combinationOf(Call call, JsonObject line) {
        return "2".equals(str(line, "activityType")) ? GoodsRoutes.combination(call, str(line, "activityId"), "") : null;
    }

    /** The unit price of a line now. */
    static double unitPrice(Call call, JsonObject line) {
        return GoodsRoutes.unitPrice(call, goods(call, str(line, "goodsId")), str(line, "activityId", ""));
    }

    /** A line's amount: a combination's total once, else unit price times count. */
    static double amount(Call call, JsonObject line) {
        JsonObject c = combinationOf(call, line);
        return c != null ? GoodsRoutes.combinationTotal(c) : money(unitPrice(call, line) * num(line, "count", 0));
    }

    /** A cart line as GoodsCartListBean reads it. */
    static Map<String, Object> lineJson(Call call, JsonObject line) {
        JsonObject g = goods(call, str(line, "goodsId"));
        List<Object> specs = new ArrayList<>();
        for (String id : split(str(line, "specIds", ""))) {
            specs.add(obj("goodsSpecProperty", obj("id", id)));
        }
        List<Object> matching = new ArrayList<>();
        double combined = 0;
        double waiver = 0;
        JsonObject c = combinationOf(call, line);
        if (c != null) {
            for (JsonElement e : c.getAsJsonArray("items")) {
                JsonObject it = e.getAsJsonObject();
                JsonObject mg = goods(call, str(it, "goodsId"));
                matching.add(obj("goodsId", str(mg, "id"), "goodsName", str(mg, "name", ""), "combinPrice", dbl(it, "price", 0),
                        "mainPhotoAccessory", obj("path", call.url(str(mg, "pic")))));
            }
            combined = GoodsRoutes.combinationTotal(c);
            waiver = money(GoodsRoutes.combinationOriginal(call, c) - combined);
        }
        Map<String, Object> m = obj("id", str(line, "id"), "count", num(line, "count", 0),
                "price", GoodsRoutes.price(unitPrice(call, line)), "specInfo", str(line, "specInfo", ""),
                "activityType", str(line, "activityType", ""), "activityId", str(line, "activityId", ""),
                "select", true,
                "simpleGoods", obj("id", str(g, "id"), "goodsName", str(g, "name", ""),
                        "mainPhotoAccessory", obj("path", call.url(str(g, "pic"))), "goodsSpecificationList", specs),
                "matchingGoods", matching, "combinedPriceTotal", combined, "priceWaiverTotal", waiver);
        JsonObject s = "1".equals(str(line, "activityType"))
                ? GoodsRoutes.spike(call, str(g, "id"), str(line, "activityId", "")) : null;
        if (s != null) {
            m.put("activity", obj("purchaseQuantity", num(s, "purchaseQuantity", 0), "spikeCount", num(s, "spikeCount", 0),
                    "restrictionQuantity", num(s, "restrictionQuantity", 0)));
        }
        return m;
    }

    /**
     * POST /user/cart/findAllCart: data = [] for an empty cart, else [{goodsCartList[{id, count,
     * price, specInfo, activityType, activityId, select, simpleGoods{id, goodsName,
     * mainPhotoAccessory{path}, goodsSpecificationList[{goodsSpecProperty{id}}]}, matchingGoods[
     * {goodsId, goodsName, combinPrice, mainPhotoAccessory{path}}], combinedPriceTotal, priceWaiverTotal,
     * activity{purchaseQuantity, spikeCount, restrictionQuantity} (seckill lines)}]}], newest first.
     */
    static Object findAllCart(Call call) {
        JsonObject u = call.user();
        if (u == null) {
            return result(10005, "请先登录");
        }
        List<Object> rows = new ArrayList<>();
        for (JsonObject line : lines(call, u)) {
            if (goods(call, str(line, "goodsId")) != null) {
                rows.add(lineJson(call, line));
            }
        }
        List<Object> data = new ArrayList<>();
        if (!rows.isEmpty()) {
            data.add(obj("goodsCartList", rows));
        }
        return ok(data);
    }

    /**
     * Checks buying count pieces of goods g under the activity: answers an error result, or null when
     * allowed. inCart: the pieces of g already in the user's cart on other lines.
     */
    static Map<String, Object> checkBuy(Call call, JsonObject g, String activityId, int count, int inCart) {
        if (g == null) {
            return result(10012, "商品不存在");
        }
        if (!listed(g)) {
            return result(60005, "商品已下架");
        }
        if (count < 1) {
            return result(10012, "购买数量有误");
        }
        if (count + inCart > num(g, "stock", 0)) {
            return result(60003, "商品库存不足");
        }
        JsonObject s = activityId.isEmpty() ? null : GoodsRoutes.spike(call, str(g, "id"), activityId);
        JsonObject gb = activityId.isEmpty() ? null : GoodsRoutes.groupBuy(call, str(g, "id"), activityId);
        JsonObject activity = s != null ? s : gb;
        if (activity != null) {
            long now = System.currentTimeMillis();
            if (now < GoodsRoutes.timeOf(activity, "begin")) {
                return result(60001, "活动未开始");
            }
            if (now >= GoodsRoutes.timeOf(activity, "end")) {
                return result(60002, "活动已结束");
            }
        }
        if (s != null) {
            if (num(s, "purchaseQuantity", 0) + count > num(s, "spikeCount", 0)) {
                return result(60003, "秒杀商品已抢光");
            }
            if (count > num(s, "restrictionQuantity", Integer.MAX_VALUE)) {
                return result(60004, "超出限购数量");
            }
        }
        return null;
    }

    /**
     * POST /user/cart/addGoodsCart: gid, gsp (spec value ids; empty: each spec's first value), count,
     * type (1 add: counts add up on the same line; 2 buy now: the line is set to count), activityId
     * (a seckill, group buy or combination code), activityType, batchNumber (a group team to join);
     * price is not trusted: lines are priced from the goods. A combination line holds its main goods
     * once. data = {id (the line), count}.
     */
    static Object addGoodsCart(Call call) {
        JsonObject u = call.user();
        if (u == null) {
            return result(10005, "请先登录");
        }
        String goodsId = p(call, "gid");
        JsonObject g = goods(call, goodsId);
        String activityId = p(call, "activityId");
        String activityType = p(call, "activityType");
        JsonObject combination = activityId.isEmpty() ? null : GoodsRoutes.combination(call, activityId, "");
        if (combination != null) {
            if (!goodsId.equals(str(combination, "mainGoodsId"))) {
                return result(10012, "组合套餐有误");
            }
            activityType = "2";
        } else if (!activityId.isEmpty() && g != null && GoodsRoutes.spike(call, goodsId, activityId) != null) {
            activityType = "1";
        } else if (!activityId.isEmpty() && g != null && GoodsRoutes.groupBuy(call, goodsId, activityId) != null) {
            activityType = "3";
        }
        String[] spec = g == null ? null : GoodsRoutes.chosenSpec(call, goodsId, p(call, "gsp"));
        if (g != null && spec == null) {
            return result(10012, "请选择正确的商品规格");
        }
        int count = combination != null ? 1 : intP(call, "count", 0);
        boolean buyNow = p(call, "type").equals("2");
        String batch = p(call, "batchNumber");
        synchronized (call.store) {
            JsonObject same = null;
            int inCart = 0;
            for (JsonObject line : lines(call, u)) {
                if (!str(line, "goodsId").equals(goodsId)) {
                    continue;
                }
                if (spec != null && str(line, "specIds", "").equals(spec[0]) && str(line, "activityId", "").equals(activityId)
                        && str(line, "batchNumber", "").equals(batch)) {
                    same = line;
                } else {
                    inCart += num(line, "count", 0);
                }
            }
            int newCount = combination != null ? 1 : same == null || buyNow ? count : num(same, "count", 0) + count;
            Map<String, Object> refused = checkBuy(call, g, activityId, combination != null ? 1 : count, 0);
            if (refused == null) {
                refused = checkBuy(call, g, activityId, newCount, inCart);
            }
            if (refused != null) {
                return refused;
            }
            if (same == null) {
                same = json(obj("id", call.store.nextId("cart"), "userId", num(u, "id", 0),
                        "goodsId", num(g, "id", 0), "specIds", spec[0], "specInfo", spec[1],
                        "activityId", activityId, "activityType", activityType, "batchNumber", batch));
                call.store.list("cart").add(same);
            }
            same.addProperty("count", newCount);
            same.addProperty("addTime", System.currentTimeMillis());
            return result(200, "添加成功", obj("id", str(same, "id"), "count", newCount));
        }
    }

    /** POST /user/cart/modifyGoodsCartCount: id (a line of the session user), count. */
    static Object modifyCount(Call call) {
        JsonObject u = call.user();
        if (u == null) {
            return result(10005, "请先登录");
        }
        String id = p(call, "id");
        int count = intP(call, "count", 0);
        synchronized (call.store) {
            JsonObject line = null;
            int inCart = 0;
            for (JsonObject l : lines(call, u)) {
                if (str(l, "id").equals(id)) {
                    line = l;
                }
            }
            if (line == null) {
                return result(10012, "购物车商品不存在");
            }
            if (combinationOf(call, line) != null && count != 1) {
                return result(10012, "组合套餐数量不可修改");
            }
            for (JsonObject l : lines(call, u)) {
                if (l != line && str(l, "goodsId").equals(str(line, "goodsId"))) {
                    inCart += num(l, "count", 0);
                }
            }
            Map<String, Object> refused = checkBuy(call, goods(call, str(line, "goodsId")), str(line, "activityId", ""),
                    count, inCart);
            if (refused != null) {
                return refused;
            }
            line.addProperty("count", count);
            return result(200, "修改成功", obj("id", id, "count", count));
        }
    }

    /** POST /user/cart/removeGoodsFromCart: goodscartIdList (line ids joined by commas). */
    static Object remove(Call call) {
        JsonObject u = call.user();
        if (u == null) {
            return result(10005, "请先登录");
        }
        int removed = removeLines(call, u, split(p(call, "goodscartIdList")));
        return removed > 0 ? result(200, "删除成功", obj("removed", removed)) : result(10012, "购物车商品不存在");
    }

    /** Removes the user's lines with those ids; answers how many. */
    static int removeLines(Call call, JsonObject user, List<String> ids) {
        int removed = 0;
        synchronized (call.store) {
            JsonArray cart = call.store.list("cart");
            for (int i = cart.size() - 1; i >= 0; i--) {
                JsonObject l = cart.get(i).getAsJsonObject();
                if (str(l, "userId").equals(str(user, "id")) && ids.contains(str(l, "id"))) {
                    cart.remove(i);
                    removed++;
                }
            }
        }
        return removed;
    }
}
