package com.ixtero.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static com.ixtero.stubserver.Call.obj;
import static com.ixtero.stubserver.Call.ok;
import static com.ixtero.stubserver.Call.result;
import static com.ixtero.stubserver.Store.bool;
import static com.ixtero.stubserver.Store.dbl;
import static com.ixtero.stubserver.Store.num;
import static com.ixtero.stubserver.Store.str;

/**
 * Stand-in backend (stubs/server): a goods' details page (details, evaluations, consultations,
 * combination, group teams, the goods' coupons), computed from seed.json's goods, categories and
 * coupons, seed-mall.json's specs, goodsInfo, combinations, spikeGoods, groupBuys, groupTeams,
 * evaluations and consultations; favourites, received coupons and share points in the
 * collections favorites {id, userId, goodsId, time}, userCoupons {id, userId, couponId, time, used,
 * orderId} and pointLogs {id, userId, content, integral, time}, which DiscoverRoutes and
 * PromotionRoutes read. Also the helpers SearchRoutes, CartRoutes and OrderRoutes share; its
 * register() registers theirs too.
 * <p>
 * Codes: 200 success; 10005 not logged in; 10012 wrong input (unknown goods or coupon, empty
 * content); 60001/60002 coupon not yet / no longer given; 60005 goods off the shelf; 20010 coupon
 * already received as often as allowed; 10000 other refusals (none left, not enough points,
 * already shared today, already a favourite).
 */
final class GoodsRoutes {

    /** Points /user/sharePoints gives once a day, and their log text. */
    static final int SHARE_POINTS = 10;
    static final String SHARE_CONTENT = "分享得积分";

    private GoodsRoutes() {
    }

    static void register() {
        StubServer.route("/goodsdetails", GoodsRoutes::details);
        StubServer.route("/getEvaluateList", GoodsRoutes::evaluateList);
        StubServer.route("/getConsultationList", GoodsRoutes::consultationList);
        StubServer.route("/user/insertConsultation", GoodsRoutes::insertConsultation);
        StubServer.route("/combination/selectByGoods", GoodsRoutes::combination);
        StubServer.route("/group/selectGroupByGoods", GoodsRoutes::groupsOfGoods);
        StubServer.route("/getGoodsDetailsCoupons", GoodsRoutes::goodsCoupons);
        StubServer.route("/user/receiveUserCoupon", GoodsRoutes::receiveCoupon);
        StubServer.route("/user/sharePoints", GoodsRoutes::sharePoints);
        StubServer.route("/favorite/add/goods", GoodsRoutes::addFavorite);
        StubServer.route("/favorite/cancel/goods", GoodsRoutes::cancelFavorite);
        SearchRoutes.register();
        CartRoutes.register();
        OrderRoutes.register();
    }

    // ---- shared helpers ----

    /** The parameter trimmed; "" when absent or "null" (the app's builders join a null as "null"). */
    static String p(Call call, String name) {
        String v = call.param(name);
        if (v == null) {
            return "";
        }
        v = v.trim();
        return v.equals("null") ? "" : v;
    }

    static int intP(Call call, String name, int def) {
        try {
            String v = p(call, name);
            return v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static final Gson GSON = new Gson();

    /** A map (as built with Call.obj) as a JSON object, to keep in the store. */
    static JsonObject json(Object map) {
        return GSON.toJsonTree(map).getAsJsonObject();
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String price(double v) {
        return String.format("%.2f", v);
    }

    static String dateTime(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    /** The page of a list: page 1-based, size items. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        for (String s : csv.split(",")) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    static JsonObject goods(Call call, String id) {
        return call.store.byId("goods", id);
    }

    static boolean listed(JsonObject g) {
        return !g.has("listed") || bool(g, "listed");
    }

    /** The goods' extras in seed-mall.json (specs, transportId, freeShipping …), or an empty object. */
    static JsonObject info(Call call, String goodsId) {
        JsonObject i = call.store.findOne("goodsInfo", o -> goodsId.equals(str(o, "goodsId")));
        return i == null ? new JsonObject() : i;
    }

    /** The top-level category of a goods (categories are two levels deep). */
    static String topCategory(Call call, JsonObject g) {
        JsonObject c = call.store.byId("categories", str(g, "categoryId"));
        if (c == null) {
            return "";
        }
        return num(c, "parentId", 0) == 0 ? str(c, "id") : str(c, "parentId");
    }

    static String userName(JsonObject u) {
        if (u == null) {
            return "";
        }
        String n = str(u, "nickName", "");
        return n.isEmpty() ? str(u, "username", "") : n;
    }

    /**
     * A time of a seed-mall.json activity row (key "begin" or "end"): the absolute ms in key, else
     * fixed on first use as now + the minutes in key + "OffsetMinutes" (and kept in key).
     */
    static long timeOf(JsonObject o, String key) {
        synchronized (o) {
            if (!o.has(key)) {
                o.addProperty(key, System.currentTimeMillis() + (long) (dbl(o, key + "OffsetMinutes", 0) * 60000));
            }
            return o.get(key).getAsLong();
        }
    }

    /** The spec value {id,value} of an id, with its spec in "spec". */
    static JsonObject specValue(Call call, String valueId) {
        for (JsonElement se : call.store.list("specs")) {
            for (JsonElement ve : se.getAsJsonObject().getAsJsonArray("values")) {
                if (valueId.equals(str(ve.getAsJsonObject(), "id"))) {
                    JsonObject v = ve.getAsJsonObject().deepCopy();
                    v.addProperty("spec", str(se.getAsJsonObject(), "name"));
                    return v;
                }
            }
        }
        return null;
    }

    /** The goods' specifications as the detail beans read them: [{name,selectId:-1,goodsSpecPropertyList[{id,value}]}]. */
    static List<Object> specList(Call call, String goodsId) {
        List<Object> out = new ArrayList<>();
        JsonArray specs = info(call, goodsId).getAsJsonArray("specs");
        if (specs == null) {
            return out;
        }
        for (JsonElement e : specs) {
            JsonObject s = e.getAsJsonObject();
            JsonObject spec = call.store.byId("specs", str(s, "specId"));
            List<Object> values = new ArrayList<>();
            for (JsonElement v : s.getAsJsonArray("values")) {
                JsonObject sv = specValue(call, v.getAsString());
                values.add(obj("id", str(sv, "id"), "value", str(sv, "value")));
            }
            out.add(obj("name", str(spec, "name", ""), "selectId", -1, "buyNum", 1, "goodsSpecPropertyList", values));
        }
        return out;
    }

    /**
     * The specification chosen by gsp (value ids joined by commas): one value of each of the goods'
     * specs, in the goods' spec order. An empty gsp takes the first value of each. Answers
     * {ids, text} ("1101,1201", "颜色:银色 容量:630升"), or null when gsp names a value the goods
     * does not have or leaves out one of its specs.
     */
    static String[] chosenSpec(Call call, String goodsId, String gsp) {
        List<String> wanted = split(gsp);
        JsonArray specs = info(call, goodsId).getAsJsonArray("specs");
        List<String> ids = new ArrayList<>();
        List<String> text = new ArrayList<>();
        int used = 0;
        if (specs != null) {
            for (JsonElement e : specs) {
                JsonArray values = e.getAsJsonObject().getAsJsonArray("values");
                String pick = null;
                for (JsonElement v : values) {
                    if (wanted.contains(v.getAsString())) {
                        pick = v.getAsString();
                        used++;
                        break;
                    }
                }
                if (pick == null) {
                    if (!wanted.isEmpty()) {
                        return null;
                    }
                    pick = values.get(0).getAsString();
                }
                JsonObject sv = specValue(call, pick);
                ids.add(pick);
                text.add(str(sv, "spec") + ":" + str(sv, "value"));
            }
        }
        if (used < wanted.size()) {
            return null;
        }
        return new String[]{String.join(",", ids), String.join(" ", text)};
    }

    /** The seckill of the goods with that activity id (or spike id); with "", one not yet ended. */
    static JsonObject spike(Call call, String goodsId, String activityOrSpikeId) {
        long now = System.currentTimeMillis();
        for (JsonObject s : call.store.find("spikeGoods", o -> goodsId.equals(str(o, "goodsId")))) {
            if (activityOrSpikeId.isEmpty() ? timeOf(s, "end") > now
                    : activityOrSpikeId.equals(str(s, "activityId")) || activityOrSpikeId.equals(str(s, "spikeId"))) {
                return s;
            }
        }
        return null;
    }

    /** The group buy of the goods with that group id; with "", one not yet ended. */
    static JsonObject groupBuy(Call call, String goodsId, String groupId) {
        long now = System.currentTimeMillis();
        for (JsonObject gb : call.store.find("groupBuys", o -> goodsId.equals(str(o, "goodsId")))) {
            if (groupId.isEmpty() ? timeOf(gb, "end") > now : groupId.equals(str(gb, "groupId"))) {
                return gb;
            }
        }
        return null;
    }

    static boolean running(Store store, JsonObject activity) {
        long now = System.currentTimeMillis();
        return timeOf(activity, "begin") <= now && now < timeOf(activity, "end");
    }

    /** The combination with that code, or the one whose main goods is goodsId; only while its dates hold today. */
    static JsonObject combination(Call call, String code, String goodsId) {
        String today = LocalDate.now().toString();
        return call.store.findOne("combinations", c -> (code.isEmpty() ? goodsId.equals(str(c, "mainGoodsId"))
                : code.equals(str(c, "code")))
                && str(c, "beginDate", "0000").compareTo(today) <= 0 && str(c, "endDate", "9999").compareTo(today) >= 0);
    }

    /** The sum of the combination's prices, main goods first. */
    static double combinationTotal(JsonObject c) {
        double total = dbl(c, "mainPrice", 0);
        for (JsonElement e : c.getAsJsonArray("items")) {
            total += dbl(e.getAsJsonObject(), "price", 0);
        }
        return money(total);
    }

    static double combinationOriginal(Call call, JsonObject c) {
        double total = dbl(goods(call, str(c, "mainGoodsId")), "currentPrice", 0);
        for (JsonElement e : c.getAsJsonArray("items")) {
            total += dbl(goods(call, str(e.getAsJsonObject(), "goodsId")), "currentPrice", 0);
        }
        return money(total);
    }

    /**
     * The unit price of a goods bought under an activity: a running seckill's price, a running
     * group buy's price, a combination's price for its main goods; else the current price.
     */
    static double unitPrice(Call call, JsonObject g, String activityId) {
        String id = str(g, "id");
        double current = dbl(g, "currentPrice", dbl(g, "price", 0));
        if (activityId.isEmpty()) {
            return current;
        }
        JsonObject s = spike(call, id, activityId);
        if (s != null && running(call.store, s)) {
            return dbl(s, "spikePrice", current);
        }
        JsonObject gb = groupBuy(call, id, activityId);
        if (gb != null && running(call.store, gb)) {
            return dbl(gb, "price", current);
        }
        JsonObject c = combination(call, activityId, "");
        if (c != null && id.equals(str(c, "mainGoodsId"))) {
            return dbl(c, "mainPrice", current);
        }
        return current;
    }

    static boolean isFavorite(Call call, JsonObject user, String goodsId) {
        return user != null && call.store.findOne("favorites",
                f -> str(f, "userId").equals(str(user, "id")) && goodsId.equals(str(f, "goodsId"))) != null;
    }

    /** Whether a seed coupon applies to the goods: categoryId 0 to all, else to that category's goods. */
    static boolean couponFits(Call call, JsonObject coupon, JsonObject g) {
        String cat = str(coupon, "categoryId", "0");
        return cat.equals("0") || cat.equals(str(g, "categoryId")) || cat.equals(topCategory(call, g));
    }

    /** Adds (or with a negative number takes) points, logged in pointLogs {id, userId, content, integral, time}. */
    static void addPoints(Call call, JsonObject user, int points, String content) {
        synchronized (call.store) {
            user.addProperty("point", num(user, "point", 0) + points);
            call.store.list("pointLogs").add(json(obj("id", call.store.nextId("pointLogs"),
                    "userId", num(user, "id", 0), "content", content, "integral", points,
                    "time", System.currentTimeMillis())));
        }
    }

    // ---- details ----

    /**
     * POST /goodsdetails: id (goods), spikeId (optional, the seckill the goods was opened from).
     * data = ProductDetailBean.DataBean. A logged-in user's visit is kept in browseHistory
     * {id, userId, goodsId, time}.
     */
    static Object details(Call call) {
        String id = p(call, "id");
        JsonObject g = goods(call, id);
        if (g == null) {
            return result(10012, "商品不存在");
        }
        if (!listed(g)) {
            return result(60005, "商品已下架");
        }
        JsonObject info = info(call, id);
        long now = System.currentTimeMillis();
        // a logged-in user's visit, for the browsing history (DiscoverRoutes' /footprint/list)
        JsonObject me = UserArea.me(call);
        if (me != null) {
            synchronized (call.store) {
                call.store.list("browseHistory").add(json(obj("id", call.store.nextId("browseHistory"),
                        "userId", num(me, "id", 0), "goodsId", num(g, "id", 0), "time", now)));
            }
        }

        List<Object> accessories = new ArrayList<>();
        StringBuilder html = new StringBuilder("<p>" + str(g, "description", "") + "</p>");
        JsonArray pics = g.getAsJsonArray("pics");
        if (pics != null) {
            for (int i = 0; i < pics.size(); i++) {
                String url = call.url(pics.get(i).getAsString());
                if (i > 0) {
                    accessories.add(obj("path", url));
                }
                html.append("<img src=\"").append(url).append("\"/>");
            }
        }
        html.append("<p>品牌：").append(str(g, "brand", "")).append("　规格：").append(str(g, "spec", "")).append("</p>");

        List<Object> similar = new ArrayList<>();
        String top = topCategory(call, g);
        for (JsonObject o : call.store.find("goods", o -> listed(o) && !id.equals(str(o, "id")))) {
            if (top.equals(topCategory(call, o)) && similar.size() < 6) {
                similar.add(obj("id", str(o, "id"), "goodsName", str(o, "name", ""), "path", call.url(str(o, "pic")),
                        "goodsCurrentPrice", dbl(o, "currentPrice", 0)));
            }
        }

        Map<String, Object> data = obj(
                "id", id,
                "goodsName", str(g, "name", ""),
                "goodsPrice", dbl(g, "price", 0),
                "goodsCurrentPrice", dbl(g, "currentPrice", dbl(g, "price", 0)),
                "goodsDetails", html.toString(),
                "virtualGoodsQuantity", String.valueOf(num(g, "sales", 0)),
                "favoriteStatus", isFavorite(call, me, id),
                "transportId", str(info, "transportId", ""),
                "goodsTransfee", bool(info, "freeShipping") ? 1 : 0,
                "storageClassId", str(info, "storageClassId", ""),
                "goodsStoreId", str(info, "storeId", ""),
                "goodsSpecificationList", specList(call, id),
                "mainPhotoAccessory", obj("path", call.url(str(g, "pic"))),
                "accessoryList", accessories,
                "seoDescription", str(g, "description", ""),
                "similarGoods", similar,
                "combinStatus", 0);
        JsonObject c = combination(call, "", id);
        if (c != null) {
            data.put("combinStatus", 1);
            data.put("combinBeginTime", LocalDate.parse(str(c, "beginDate")).toEpochDay() * 86400000L);
            data.put("combinEndTime", LocalDate.parse(str(c, "endDate")).toEpochDay() * 86400000L);
        }
        JsonObject s = spike(call, id, p(call, "spikeId"));
        if (s != null) {
            data.put("spikeActivity", obj("activityId", str(s, "activityId"),
                    "restrictionQuantity", num(s, "restrictionQuantity", 0),
                    "beginTime", timeOf(s, "begin"), "endTime", timeOf(s, "end"), "sysTime", now,
                    "purchaseQuantity", num(s, "purchaseQuantity", 0), "spikeCount", num(s, "spikeCount", 0),
                    "spikePrice", price(dbl(s, "spikePrice", 0))));
        }
        JsonObject gb = groupBuy(call, id, "");
        if (gb != null) {
            data.put("group", obj("group_id", str(gb, "groupId"), "gg_price", dbl(gb, "price", 0),
                    "gg_group_count", num(gb, "groupCount", 0), "systemTime", now,
                    "activityBeginTime", timeOf(gb, "begin"), "activityEndTime", timeOf(gb, "end")));
        }
        return ok(data);
    }

    /**
     * POST /getEvaluateList: goodsId, currentPage, pageSize. data = {total, evaluateResult[
     * {evaluate_info, evaluate_buyer_val, addTime, epath ("@"-joined), userMap{trueName,path}}]},
     * newest first.
     */
    static Object evaluateList(Call call) {
        String goodsId = p(call, "goodsId");
        List<JsonObject> all = call.store.find("evaluations", e -> goodsId.equals(str(e, "goodsId")));
        all.sort(Comparator.comparingDouble((JsonObject e) -> dbl(e, "addTime", 0)).reversed());
        List<Object> rows = new ArrayList<>();
        for (JsonObject e : page(all, intP(call, "currentPage", 1), intP(call, "pageSize", 10))) {
            JsonObject u = call.store.byId("users", str(e, "userId"));
            List<String> pics = new ArrayList<>();
            if (e.has("pics")) {
                for (JsonElement pe : e.getAsJsonArray("pics")) {
                    pics.add(call.url(pe.getAsString()));
                }
            }
            rows.add(obj("evaluate_info", str(e, "content", ""), "evaluate_buyer_val", dbl(e, "score", 5),
                    "addTime", (long) dbl(e, "addTime", 0), "epath", String.join("@", pics),
                    "userMap", obj("trueName", userName(u), "path", call.url(str(u, "avatar", "")))));
        }
        return ok(obj("total", all.size(), "evaluateResult", rows));
    }

    private static Map<String, Object> consultationJson(Call call, JsonObject c) {
        JsonObject u = call.store.byId("users", str(c, "userId"));
        long reply = (long) dbl(c, "replyTime", 0);
        return obj("consultId", str(c, "id"), "goodId", str(c, "goodsId"), "sendUserId", str(c, "userId"),
                "trueName", userName(u), "sendHeadImg", call.url(str(u, "avatar", "")),
                "consultContent", str(c, "content", ""), "consultReply", str(c, "reply", ""),
                "addTime", dateTime((long) dbl(c, "addTime", 0)), "replyTime", reply > 0 ? dateTime(reply) : "",
                "receiveUserId", "", "receiveHeadImg", "");
    }

    /**
     * POST /getConsultationList: goodId, currentPage, pageSize. data = {total, result[
     * {consultId, goodId, sendUserId, trueName, sendHeadImg, consultContent, consultReply, addTime,
     * replyTime}]}, newest first.
     */
    static Object consultationList(Call call) {
        String goodsId = call.firstParam("goodId", "goodsId");
        List<JsonObject> all = call.store.find("consultations", c -> str(c, "goodsId").equals(goodsId));
        all.sort(Comparator.comparingDouble((JsonObject c) -> dbl(c, "addTime", 0)).reversed());
        List<Object> rows = new ArrayList<>();
        for (JsonObject c : page(all, intP(call, "currentPage", 1), intP(call, "pageSize", 10))) {
            rows.add(consultationJson(call, c));
        }
        return ok(obj("total", all.size(), "result", rows));
    }

    /** POST /user/insertConsultation: content, goodId (sendUserId: the session's user). */
    static Object insertConsultation(Call call) {
        JsonObject u = call.user();
        if (u == null) {
            return result(10005, "请先登录");
        }
        String content = p(call, "content");
        String goodsId = p(call, "goodId");
        if (content.isEmpty()) {
            return result(10012, "咨询内容不能为空");
        }
        if (goods(call, goodsId) == null) {
            return result(10012, "商品不存在");
        }
        synchronized (call.store) {
            int id = call.store.nextId("consultations");
            call.store.list("consultations").add(json(obj("id", id, "goodsId", Integer.parseInt(goodsId),
                    "userId", num(u, "id", 0), "content", content, "reply", "",
                    "addTime", System.currentTimeMillis(), "replyTime", 0)));
            return result(200, "提交成功", obj("consultId", String.valueOf(id)));
        }
    }

    private static Map<String, Object> combinationGoods(Call call, JsonObject c, String goodsId, double combined) {
        JsonObject g = goods(call, goodsId);
        double original = dbl(g, "currentPrice", 0);
        return obj("goodsId", goodsId, "goodsName", str(g, "name", ""), "photoPath", call.url(str(g, "pic")),
                "combinedPrice", combined, "originalPrice", original, "priceWaiver", money(original - combined),
                "combinedCode", str(c, "code"), "combinedId", str(c, "id"), "goodsSign", str(g, "spec", ""),
                "goodsSpecificationList", specList(call, goodsId));
    }

    /**
     * POST /combination/selectByGoods: goodsId. data = the running combination whose main goods it
     * is {combinedCode, mainGood, matchingGoods[], combinedPriceTotal, originalPriceTotal,
     * priceWaiverTotal}, or no data when there is none.
     */
    static Object combination(Call call) {
        JsonObject c = combination(call, "", p(call, "goodsId"));
        if (c == null) {
            return ok(null);
        }
        List<Object> matching = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            matching.add(combinationGoods(call, c, str(it, "goodsId"), dbl(it, "price", 0)));
        }
        double total = combinationTotal(c);
        double original = combinationOriginal(call, c);
        return ok(obj("combinedCode", str(c, "code"),
                "mainGood", combinationGoods(call, c, str(c, "mainGoodsId"), dbl(c, "mainPrice", 0)),
                "matchingGoods", matching, "combinedPriceTotal", total, "originalPriceTotal", original,
                "priceWaiverTotal", money(original - total)));
    }

    /**
     * POST /group/selectGroupByGoods: goodsId. data = {groupSize, beginTime, endTime, systemTime,
     * allGroupList[{batch_num, trueName, path, count}]}: the teams of its group buy not yet full.
     */
    static Object groupsOfGoods(Call call) {
        JsonObject gb = groupBuy(call, p(call, "goodsId"), "");
        if (gb == null) {
            return ok(obj("groupSize", "0", "beginTime", 0, "endTime", 0, "systemTime", System.currentTimeMillis(),
                    "allGroupList", new ArrayList<>()));
        }
        int size = num(gb, "groupCount", 0);
        List<Object> teams = new ArrayList<>();
        for (JsonObject t : call.store.find("groupTeams", t -> str(t, "groupId").equals(str(gb, "groupId"))
                && num(t, "count", 0) < size)) {
            JsonObject u = call.store.byId("users", str(t, "userId"));
            teams.add(obj("batch_num", str(t, "batchNum"), "trueName", userName(u),
                    "path", call.url(str(u, "avatar", "")), "count", num(t, "count", 0)));
        }
        return ok(obj("groupSize", String.valueOf(size), "beginTime", timeOf(gb, "begin"),
                "endTime", timeOf(gb, "end"), "systemTime", System.currentTimeMillis(), "allGroupList", teams));
    }

    // ---- coupons and points ----

    /** The session user's coupons received of a seed coupon. */
    static List<JsonObject> received(Call call, JsonObject user, String couponId) {
        return call.store.find("userCoupons", uc -> user != null && str(uc, "userId").equals(str(user, "id"))
                && str(uc, "couponId").equals(couponId));
    }

    /**
     * POST /getGoodsDetailsCoupons: goodsId (one or several, commas). data = the seed coupons that
     * apply to any of them and have not ended: [{id, couponId, couponName, couponPrice,
     * couponCondition, couponBeginTime, couponEndTime, couponCount (left), couponRangeDesc,
     * couponRangDesc, receiveStatus ("1" received by the session user, else "0"), goodsId, mainPhoto,
     * couponIntegral, addTime, deleteStatus, select; for a received one not yet used also
     * userCouponId, couponSn, userId}].
     */
    static Object goodsCoupons(Call call) {
        List<JsonObject> goods = new ArrayList<>();
        for (String id : split(p(call, "goodsId"))) {
            JsonObject g = goods(call, id);
            if (g != null) {
                goods.add(g);
            }
        }
        JsonObject u = UserArea.me(call);
        String today = LocalDate.now().toString();
        List<Object> data = new ArrayList<>();
        for (JsonElement e : call.store.list("coupons")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject fit = null;
            for (JsonObject g : goods) {
                if (fit == null && couponFits(call, c, g)) {
                    fit = g;
                }
            }
            if (fit == null || str(c, "endDate", "9999").compareTo(today) < 0) {
                continue;
            }
            List<JsonObject> mine = received(call, u, str(c, "id"));
            JsonObject unused = null;
            for (JsonObject uc : mine) {
                if (unused == null && !bool(uc, "used")) {
                    unused = uc;
                }
            }
            JsonObject cat = call.store.byId("categories", str(c, "categoryId"));
            String range = cat == null ? "全场通用" : "限" + str(cat, "title") + "类商品";
            Map<String, Object> m = obj("id", str(c, "id"), "couponId", str(c, "id"), "couponName", str(c, "name"),
                    "couponPrice", dbl(c, "amount", 0), "couponCondition", dbl(c, "minAmount", 0),
                    "couponBeginTime", str(c, "startDate"), "couponEndTime", str(c, "endDate"),
                    "couponCount", num(c, "total", 0) - num(c, "received", 0),
                    "couponRangeDesc", range, "couponRangDesc", range,
                    "receiveStatus", mine.isEmpty() ? "0" : "1", "goodsId", str(fit, "id"),
                    "mainPhoto", call.url(str(fit, "pic")), "couponIntegral", 0, "addTime", 0L,
                    "deleteStatus", false, "select", false, "userGrade", "");
            if (unused != null) {
                m.put("userCouponId", str(unused, "id"));
                m.put("couponSn", String.format("CP%06d", num(unused, "id", 0)));
                m.put("userId", str(unused, "userId"));
                m.put("addTime", (long) dbl(unused, "time", 0));
            }
            data.add(m);
        }
        return ok(data);
    }

    /**
     * POST /user/receiveUserCoupon: couponid. Gives the session user one copy of the seed coupon
     * (paid with its "integral" points if it names any), kept in userCoupons.
     */
    static Object receiveCoupon(Call call) {
        JsonObject u = UserArea.me(call);
        if (u == null) {
            return result(10005, "请先登录");
        }
        String couponId = p(call, "couponid");
        JsonObject c = call.store.byId("coupons", couponId);
        if (c == null) {
            return result(10012, "优惠券不存在");
        }
        String today = LocalDate.now().toString();
        if (str(c, "startDate", "0000").compareTo(today) > 0) {
            return result(60001, "活动未开始");
        }
        if (str(c, "endDate", "9999").compareTo(today) < 0) {
            return result(60002, "活动已结束");
        }
        synchronized (call.store) {
            if (received(call, u, couponId).size() >= num(c, "perUser", 1)) {
                return result(20010, "优惠券不能重复领取");
            }
            if (num(c, "received", 0) >= num(c, "total", 0)) {
                return result(10000, "优惠券已领完");
            }
            int cost = num(c, "integral", 0);
            if (cost > num(u, "point", 0)) {
                return result(10000, "积分不足");
            }
            if (cost > 0) {
                addPoints(call, u, -cost, "兑换优惠券：" + str(c, "name", ""));
            }
            c.addProperty("received", num(c, "received", 0) + 1);
            call.store.list("userCoupons").add(json(obj("id", call.store.nextId("userCoupons"),
                    "userId", num(u, "id", 0), "couponId", num(c, "id", 0), "time", System.currentTimeMillis(),
                    "used", false, "orderId", "")));
        }
        return result(200, "领取成功");
    }

    /** POST /user/sharePoints: gives the session user SHARE_POINTS once a day. */
    static Object sharePoints(Call call) {
        JsonObject u = UserArea.me(call);
        if (u == null) {
            return result(10005, "请先登录");
        }
        String today = LocalDate.now().toString();
        synchronized (call.store) {
            boolean done = !call.store.find("pointLogs", x -> str(x, "userId").equals(str(u, "id"))
                    && SHARE_CONTENT.equals(str(x, "content"))
                    && UserArea.date((long) dbl(x, "time", 0)).equals(today)).isEmpty();
            if (done) {
                return result(10000, "今日分享积分已领取");
            }
            addPoints(call, u, SHARE_POINTS, SHARE_CONTENT);
        }
        return result(200, "分享成功，获得" + SHARE_POINTS + "积分");
    }

    /** POST /favorite/add/goods: goodId. Kept in favorites; 10000 when already there. */
    static Object addFavorite(Call call) {
        JsonObject u = UserArea.me(call);
        if (u == null) {
            return result(10005, "请先登录");
        }
        String goodsId = p(call, "goodId");
        if (goods(call, goodsId) == null) {
            return result(10012, "商品不存在");
        }
        synchronized (call.store) {
            if (isFavorite(call, u, goodsId)) {
                return result(10000, "该商品已收藏");
            }
            call.store.list("favorites").add(json(obj("id", call.store.nextId("favorites"),
                    "userId", num(u, "id", 0), "goodsId", Integer.parseInt(goodsId), "time", System.currentTimeMillis())));
        }
        return result(200, "收藏成功");
    }

    /** POST /favorite/cancel/goods: goodsIdList (goods ids, commas); 10012 when none of them was a favourite. */
    static Object cancelFavorite(Call call) {
        JsonObject u = UserArea.me(call);
        if (u == null) {
            return result(10005, "请先登录");
        }
        List<String> ids = split(p(call, "goodsIdList"));
        int removed = 0;
        synchronized (call.store) {
            JsonArray favs = call.store.list("favorites");
            for (int i = favs.size() - 1; i >= 0; i--) {
                JsonObject f = favs.get(i).getAsJsonObject();
                if (str(f, "userId").equals(str(u, "id")) && ids.contains(str(f, "goodsId"))) {
                    favs.remove(i);
                    removed++;
                }
            }
        }
        return removed > 0 ? result(200, "取消收藏成功") : result(10012, "未收藏该商品");
    }
}
