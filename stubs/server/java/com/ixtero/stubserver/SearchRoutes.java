package com.ixtero.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.ixtero.stubserver.Call.obj;
import static com.ixtero.stubserver.Call.ok;
import static com.ixtero.stubserver.Call.result;
import static com.ixtero.stubserver.GoodsRoutes.goods;
import static com.ixtero.stubserver.GoodsRoutes.info;
import static com.ixtero.stubserver.GoodsRoutes.intP;
import static com.ixtero.stubserver.GoodsRoutes.listed;
import static com.ixtero.stubserver.GoodsRoutes.p;
import static com.ixtero.stubserver.GoodsRoutes.page;
import static com.ixtero.stubserver.GoodsRoutes.split;
import static com.ixtero.stubserver.Store.bool;
import static com.ixtero.stubserver.Store.dbl;
import static com.ixtero.stubserver.Store.num;
import static com.ixtero.stubserver.Store.str;

/**
 * Stand-in backend (stubs/server): the catalogue, the recommended goods and the goods search with
 * its filters, sort, hot words and suggestions, computed from seed.json's categories, goods and
 * coupons and seed-mall.json's specs, goodsInfo and hotWords (each first-page search whose keyword
 * finds goods counts for that word). Listed goods only (those not marked "listed": false). Codes: 200; 10012 unknown coupon.
 */
final class SearchRoutes {

    private SearchRoutes() {
    }

    static void register() {
        StubServer.route("/findAllGooodsclass", SearchRoutes::catalog);
        StubServer.route("/glz-api/index/qualityGoods", SearchRoutes::qualityGoods);
        StubServer.route("/searchGoods", SearchRoutes::searchGoods);
        StubServer.route("/getSearchScreen", SearchRoutes::searchScreen);
        StubServer.route("/getHotSearchWords", SearchRoutes::hotWords);
        StubServer.route("/getAssociatedWords", SearchRoutes::associatedWords);
        StubServer.route("/getCouponGoods", SearchRoutes::couponGoods);
        StubServer.route("/getCouponGoodsIds", SearchRoutes::couponGoodsIds);
    }

    private static List<JsonObject> categories(Call call, int parentId) {
        List<JsonObject> l = call.store.find("categories", c -> num(c, "parentId", 0) == parentId);
        l.sort(Comparator.comparingInt(c -> num(c, "sort", 0)));
        return l;
    }

    /**
     * POST /findAllGooodsclass: data = the top categories by sort [{id, className, picAddress,
     * goodsClassList[{id, className, picAddress}]}].
     */
    static Object catalog(Call call) {
        List<Object> data = new ArrayList<>();
        for (JsonObject c : categories(call, 0)) {
            List<Object> subs = new ArrayList<>();
            for (JsonObject s : categories(call, num(c, "id", 0))) {
                subs.add(obj("id", str(s, "id"), "className", str(s, "title", ""), "picAddress", call.url(str(s, "pic"))));
            }
            data.add(obj("id", str(c, "id"), "className", str(c, "title", ""), "picAddress", call.url(str(c, "pic")),
                    "goodsClassList", subs));
        }
        return ok(data);
    }

    private static List<JsonObject> bySales(List<JsonObject> goods) {
        goods.sort(Comparator.comparingInt((JsonObject g) -> num(g, "sales", 0)).reversed());
        return goods;
    }

    /** GET /glz-api/index/qualityGoods: data = {list[{goodsId, goodsName, goodsUrl, goods_price, goods_current_price}]}: recommended goods, best sellers first. */
    static Object qualityGoods(Call call) {
        List<Object> list = new ArrayList<>();
        for (JsonObject g : bySales(call.store.find("goods", g -> listed(g) && bool(g, "recommend")))) {
            list.add(MallRoutes.product(call, g));
        }
        return ok(obj("list", list));
    }

    /** Whether every word of the keyword is in the goods' name, brand, spec or category names. */
    static boolean matches(Call call, JsonObject g, String keyword) {
        JsonObject cat = call.store.byId("categories", str(g, "categoryId"));
        JsonObject parent = cat == null ? null : call.store.byId("categories", str(cat, "parentId"));
        String text = (str(g, "name", "") + " " + str(g, "brand", "") + " " + str(g, "spec", "") + " "
                + str(cat, "title", "") + " " + str(parent, "title", "")).toLowerCase();
        for (String w : keyword.toLowerCase().split("\\s+")) {
            if (!w.isEmpty() && !text.contains(w)) {
                return false;
            }
        }
        return true;
    }

    /** The spec value ids of a goods. */
    private static Set<String> valueIds(Call call, String goodsId) {
        Set<String> ids = new LinkedHashSet<>();
        JsonArray specs = info(call, goodsId).getAsJsonArray("specs");
        if (specs != null) {
            for (JsonElement e : specs) {
                for (JsonElement v : e.getAsJsonObject().getAsJsonArray("values")) {
                    ids.add(v.getAsString());
                }
            }
        }
        return ids;
    }

    private static boolean spikeRunning(Call call, String goodsId) {
        JsonObject s = GoodsRoutes.spike(call, goodsId, "");
        return s != null && GoodsRoutes.running(call.store, s);
    }

    /**
     * Sorts by field ("0" or "": recommended first, then best sellers; "1" price; "2" sales) and
     * direction ("0" ascending, "1" descending; "" gives price ascending, sales descending).
     */
    private static void sort(List<JsonObject> goods, String field, String dir) {
        Comparator<JsonObject> cmp;
        if (field.equals("1")) {
            cmp = Comparator.comparingDouble(g -> dbl(g, "currentPrice", dbl(g, "price", 0)));
            if (dir.equals("1")) {
                cmp = cmp.reversed();
            }
        } else if (field.equals("2")) {
            cmp = Comparator.comparingInt(g -> num(g, "sales", 0));
            if (!dir.equals("0")) {
                cmp = cmp.reversed();
            }
        } else {
            cmp = Comparator.comparingInt((JsonObject g) -> bool(g, "recommend") ? 0 : 1)
                    .thenComparing(Comparator.comparingInt((JsonObject g) -> num(g, "sales", 0)).reversed());
        }
        goods.sort(cmp.thenComparingInt(g -> num(g, "id", 0)));
    }

    /**
     * POST /searchGoods: keyword (empty: every goods), currentPage, pageSize, orderBy (sort field:
     * "0" 综合, "1" 价格, "2" 销量), orderType (direction: "0" 升序, "1" 降序), goodClassId (a category,
     * its subcategories included), specPropertyId (spec value ids joined by commas; the goods must
     * have each). data = SearchGoodsNewBean.DataBean list [{id, goods_name, photoPath, goods_price,
     * goods_current_price, store_price, goods_inventory, goods_salenum, goods_collect, gc_id,
     * activityType (1 while a seckill runs), goods_transfee, goods_recommend, deleteStatus}];
     * an empty page ends the list.
     */
    static Object searchGoods(Call call) {
        String keyword = p(call, "keyword");
        String classId = p(call, "goodClassId");
        List<String> specIds = split(p(call, "specPropertyId"));
        List<JsonObject> found = call.store.find("goods", g -> {
            if (!listed(g) || !matches(call, g, keyword)) {
                return false;
            }
            JsonObject cat = call.store.byId("categories", str(g, "categoryId"));
            if (!classId.isEmpty() && !classId.equals(str(g, "categoryId")) && !classId.equals(str(cat, "parentId"))) {
                return false;
            }
            return valueIds(call, str(g, "id")).containsAll(specIds);
        });
        sort(found, p(call, "orderBy"), p(call, "orderType"));
        int currentPage = intP(call, "currentPage", 1);
        if (!keyword.isEmpty() && currentPage <= 1 && !found.isEmpty()) {
            countSearch(call, keyword);
        }
        List<Object> data = new ArrayList<>();
        for (JsonObject g : page(found, currentPage, intP(call, "pageSize", 10))) {
            String id = str(g, "id");
            data.add(obj("id", id, "goods_name", str(g, "name", ""), "photoPath", call.url(str(g, "pic")),
                    "goods_price", dbl(g, "price", 0), "goods_current_price", dbl(g, "currentPrice", dbl(g, "price", 0)),
                    "store_price", dbl(g, "currentPrice", dbl(g, "price", 0)), "goods_inventory", num(g, "stock", 0),
                    "goods_salenum", num(g, "sales", 0),
                    "goods_collect", call.store.find("favorites", f -> id.equals(str(f, "goodsId"))).size(),
                    "gc_id", str(g, "categoryId"), "activityType", spikeRunning(call, id) ? 1 : 0,
                    "goods_transfee", bool(info(call, id), "freeShipping") ? 1 : 0,
                    "goods_recommend", bool(g, "recommend"), "goods_status", 0, "deleteStatus", false));
        }
        return ok(data);
    }

    private static void countSearch(Call call, String keyword) {
        synchronized (call.store) {
            JsonObject w = call.store.findOne("hotWords", o -> keyword.equals(str(o, "word")));
            if (w == null) {
                w = new JsonObject();
                w.addProperty("word", keyword);
                w.addProperty("count", 0);
                call.store.list("hotWords").add(w);
            }
            w.addProperty("count", num(w, "count", 0) + 1);
        }
    }

    /**
     * POST /getSearchScreen: keyword. data = the filters for the goods the keyword finds, one entry
     * per subcategory (catalogue order): [{goodClassId, goodClassName, goodsSpection[{specId,
     * specName, goodsSpecproperty[{specPropertyId, specValue}]}]}]; the values are those the found
     * goods of that subcategory have.
     */
    static Object searchScreen(Call call) {
        String keyword = p(call, "keyword");
        Map<String, Map<String, Set<String>>> byClass = new LinkedHashMap<>();
        for (JsonObject top : categories(call, 0)) {
            for (JsonObject sub : categories(call, num(top, "id", 0))) {
                for (JsonObject g : call.store.find("goods", g -> listed(g) && matches(call, g, keyword)
                        && str(g, "categoryId").equals(str(sub, "id")))) {
                    Map<String, Set<String>> specs = byClass.computeIfAbsent(str(sub, "id"), k -> new LinkedHashMap<>());
                    JsonArray gs = info(call, str(g, "id")).getAsJsonArray("specs");
                    if (gs != null) {
                        for (JsonElement e : gs) {
                            Set<String> values = specs.computeIfAbsent(str(e.getAsJsonObject(), "specId"), k -> new LinkedHashSet<>());
                            for (JsonElement v : e.getAsJsonObject().getAsJsonArray("values")) {
                                values.add(v.getAsString());
                            }
                        }
                    }
                }
            }
        }
        List<Object> data = new ArrayList<>();
        for (Map.Entry<String, Map<String, Set<String>>> c : byClass.entrySet()) {
            List<Object> specs = new ArrayList<>();
            for (Map.Entry<String, Set<String>> s : c.getValue().entrySet()) {
                List<Object> values = new ArrayList<>();
                for (String v : s.getValue()) {
                    values.add(obj("specPropertyId", v, "specValue", str(GoodsRoutes.specValue(call, v), "value")));
                }
                specs.add(obj("specId", s.getKey(), "specName", str(call.store.byId("specs", s.getKey()), "name"),
                        "goodsSpecproperty", values));
            }
            data.add(obj("goodClassId", c.getKey(), "goodClassName", str(call.store.byId("categories", c.getKey()), "title"),
                    "goodsSpection", specs));
        }
        return ok(data);
    }

    /** POST or GET /getHotSearchWords: data = the ten most searched words, most first (seed counts plus searches). */
    static Object hotWords(Call call) {
        List<JsonObject> words = call.store.find("hotWords", w -> true);
        words.sort(Comparator.comparingInt((JsonObject w) -> num(w, "count", 0)).reversed());
        List<String> data = new ArrayList<>();
        for (JsonObject w : page(words, 1, 10)) {
            data.add(str(w, "word"));
        }
        return ok(data);
    }

    /**
     * POST /getAssociatedWords: keyword. data = up to ten distinct words that contain it: hot words,
     * category names, brands and goods names of listed goods.
     */
    static Object associatedWords(Call call) {
        String keyword = p(call, "keyword").toLowerCase();
        Set<String> words = new LinkedHashSet<>();
        if (!keyword.isEmpty()) {
            List<String> candidates = new ArrayList<>();
            List<JsonObject> hot = call.store.find("hotWords", w -> true);
            hot.sort(Comparator.comparingInt((JsonObject w) -> num(w, "count", 0)).reversed());
            hot.forEach(w -> candidates.add(str(w, "word")));
            call.store.find("categories", c -> true).forEach(c -> candidates.add(str(c, "title")));
            List<JsonObject> goods = bySales(call.store.find("goods", GoodsRoutes::listed));
            goods.forEach(g -> candidates.add(str(g, "brand")));
            goods.forEach(g -> candidates.add(str(g, "name")));
            for (String c : candidates) {
                if (c != null && c.toLowerCase().contains(keyword) && words.size() < 10) {
                    words.add(c);
                }
            }
        }
        return ok(new ArrayList<>(words));
    }

    /**
     * POST /getCouponGoods: couponId (the goods a seed coupon applies to) or goodsIds (goods ids
     * joined by commas), currentPage, pageSize, orderBy (sort field: "0" 销量, "1" 价格), orderType
     * (direction: "0" 升序, "1" 降序). data = CouponAvaliableShopsBean.DataBean list [{goodsId,
     * goodsName, path, goodsCurrentPrice}]; 10012 for an unknown coupon.
     */
    static Object couponGoods(Call call) {
        String couponId = p(call, "couponId");
        List<JsonObject> found;
        if (!couponId.isEmpty()) {
            JsonObject c = call.store.byId("coupons", couponId);
            if (c == null) {
                return result(10012, "优惠券不存在");
            }
            found = call.store.find("goods", g -> listed(g) && GoodsRoutes.couponFits(call, c, g));
        } else {
            List<String> ids = split(p(call, "goodsIds"));
            found = call.store.find("goods", g -> listed(g) && ids.contains(str(g, "id")));
        }
        String field = p(call, "orderBy");
        sort(found, field.equals("1") ? "1" : "2", p(call, "orderType"));
        List<Object> data = new ArrayList<>();
        for (JsonObject g : page(found, intP(call, "currentPage", 1), intP(call, "pageSize", 10))) {
            data.add(obj("goodsId", str(g, "id"), "goodsName", str(g, "name", ""), "path", call.url(str(g, "pic")),
                    "goodsCurrentPrice", dbl(g, "currentPrice", dbl(g, "price", 0))));
        }
        return ok(data);
    }

    /** POST /getCouponGoodsIds couponid: data = the ids of the listed goods the coupon applies to, comma separated. */
    static Object couponGoodsIds(Call call) {
        JsonObject c = call.store.byId("coupons", p(call, "couponid"));
        if (c == null) {
            return result(10012, "优惠券不存在");
        }
        List<String> ids = new ArrayList<>();
        for (JsonObject g : call.store.find("goods", g -> listed(g) && GoodsRoutes.couponFits(call, c, g))) {
            ids.add(str(g, "id"));
        }
        return ok(String.join(",", ids));
    }
}
