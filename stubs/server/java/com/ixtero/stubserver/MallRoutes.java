package com.ixtero.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.ixtero.stubserver.Call.obj;
import static com.ixtero.stubserver.Call.ok;
import static com.ixtero.stubserver.Store.bool;
import static com.ixtero.stubserver.Store.dbl;
import static com.ixtero.stubserver.Store.num;
import static com.ixtero.stubserver.Store.str;

/**
 * Stand-in backend (stubs/server): the mall's start-up content, computed from the seed's adverts,
 * banners, categories, goods and home settings.
 */
final class MallRoutes {

    private MallRoutes() {
    }

    static void register() {
        StubServer.route("/advert/qeuryAdvertList", MallRoutes::advertList);
        StubServer.route("/home/getHomeData", MallRoutes::homeData);
    }

    /**
     * POST /advert/qeuryAdvertList: the adverts that are enabled and whose startDate..endDate
     * (yyyy-MM-dd, inclusive) holds today, by "sort": [{"id","hasAd":true,"title","pic","url"}];
     * with none, [{"hasAd":false}].
     */
    static Object advertList(Call call) {
        String today = LocalDate.now().toString();
        List<JsonObject> ads = call.store.find("adverts", a -> bool(a, "enabled")
                && str(a, "startDate", "0000-00-00").compareTo(today) <= 0
                && str(a, "endDate", "9999-99-99").compareTo(today) >= 0);
        ads.sort(Comparator.comparingInt(a -> num(a, "sort", 0)));
        List<Object> data = new ArrayList<>();
        for (JsonObject a : ads) {
            data.add(obj("id", num(a, "id", 0), "hasAd", true, "title", str(a, "title", ""),
                    "pic", call.url(str(a, "pic")), "url", call.url(str(a, "url", ""))));
        }
        if (data.isEmpty()) {
            data.add(obj("hasAd", false));
        }
        return ok(data);
    }

    /** A goods item as the home page's product beans read it. */
    static Map<String, Object> product(Call call, JsonObject g) {
        return obj(
                "goodsId", str(g, "id"),
                "goodsName", str(g, "name", ""),
                "goodsUrl", call.url(str(g, "pic")),
                "goods_price", dbl(g, "price", 0),
                "goods_current_price", dbl(g, "currentPrice", dbl(g, "price", 0)));
    }

    private static Map<String, Object> productEntry(Call call, JsonObject g) {
        return obj("picUrl", call.url(str(g, "pic")), "product", product(call, g));
    }

    /**
     * POST /home/getHomeData: data = {banner{bgColor,bgPic,urls[]}, menu{urls[]},
     * servcie{urls[]}, activity{bgPic,urls[]}, hotItems{bgPic,urls[]}, topQuality{bgPic,urls[]},
     * discoverDayGoods{urls[]}, recommendList{bgPic,urls[]}, guessList{bgPic,urls[]}}.
     * Goods: those not marked "listed": false. Banners: the enabled ones by sort. Menu: the
     * top-level categories. Hot items: goods on sale (currentPrice below price), biggest cut
     * first. Top quality: the three best sellers. Goods of the day: one goods chosen by the date.
     * Recommend: goods marked recommend. Guess: the other goods in stock, best sellers first.
     */
    static Object homeData(Call call) {
        JsonObject home = call.store.object("home");
        List<JsonObject> goods = call.store.find("goods", g -> !g.has("listed") || bool(g, "listed"));

        List<JsonObject> banners = call.store.find("banners", b -> bool(b, "enabled"));
        banners.sort(Comparator.comparingInt(b -> num(b, "sort", 0)));
        List<Object> bannerUrls = new ArrayList<>();
        for (JsonObject b : banners) {
            bannerUrls.add(obj("id", str(b, "id"), "title", str(b, "title", ""),
                    "picUrl", call.url(str(b, "pic")), "goodsId", str(b, "goodsId"),
                    "targetUrl", call.url(str(b, "targetUrl", "")), "urlType", str(b, "urlType", "")));
        }

        List<JsonObject> topCats = call.store.find("categories", c -> num(c, "parentId", 0) == 0);
        topCats.sort(Comparator.comparingInt(c -> num(c, "sort", 0)));
        List<Object> menuUrls = new ArrayList<>();
        for (JsonObject c : topCats) {
            menuUrls.add(obj("id", str(c, "id"), "title", str(c, "title", ""),
                    "picUrl", call.url(str(c, "pic")), "targetUrl", ""));
        }

        List<JsonObject> onSale = new ArrayList<>();
        for (JsonObject g : goods) {
            if (dbl(g, "currentPrice", dbl(g, "price", 0)) < dbl(g, "price", 0)) {
                onSale.add(g);
            }
        }
        onSale.sort(Comparator.comparingDouble(g -> dbl(g, "currentPrice", 0) / dbl(g, "price", 1)));
        List<Object> hot = new ArrayList<>();
        for (JsonObject g : onSale) {
            hot.add(productEntry(call, g));
        }

        List<JsonObject> bySales = new ArrayList<>(goods);
        bySales.sort(Comparator.comparingInt((JsonObject g) -> num(g, "sales", 0)).reversed());
        List<Object> top = new ArrayList<>();
        for (int i = 0; i < 3 && i < bySales.size(); i++) {
            top.add(productEntry(call, bySales.get(i)));
        }

        List<Object> day = new ArrayList<>();
        if (!goods.isEmpty()) {
            JsonObject g = goods.get(LocalDate.now().getDayOfYear() % goods.size());
            day.add(obj("picUrl", call.url(str(g, "pic")), "goodsId", str(g, "id"), "targetUrl", ""));
        }

        List<Object> recommend = new ArrayList<>();
        List<Object> guess = new ArrayList<>();
        for (JsonObject g : bySales) {
            if (bool(g, "recommend")) {
                recommend.add(productEntry(call, g));
            } else if (num(g, "stock", 0) > 0) {
                guess.add(productEntry(call, g));
            }
        }

        Map<String, Object> data = obj(
                "banner", obj("bgColor", str(home, "bannerBgColor", "#FFFFFF"),
                        "bgPic", call.url(str(home, "bannerBgPic")), "urls", bannerUrls),
                "menu", obj("urls", menuUrls),
                "servcie", obj("urls", links(call, home.getAsJsonArray("services"))),
                "activity", obj("bgPic", call.url(str(home, "activityBgPic")),
                        "urls", links(call, home.getAsJsonArray("activities"))),
                "hotItems", obj("bgPic", call.url(str(home, "hotBgPic")), "urls", hot),
                "topQuality", obj("bgPic", call.url(str(home, "topQualityBgPic")), "urls", top),
                "discoverDayGoods", obj("urls", day),
                "recommendList", obj("bgPic", call.url(str(home, "recommendBgPic")), "urls", recommend),
                "guessList", obj("bgPic", call.url(str(home, "guessBgPic")), "urls", guess));
        return ok(data);
    }

    /** Seed links [{title,pic,targetUrl}] as [{title,picUrl,targetUrl}]. */
    private static List<Object> links(Call call, JsonArray items) {
        List<Object> out = new ArrayList<>();
        if (items != null) {
            for (JsonElement e : items) {
                JsonObject o = e.getAsJsonObject();
                out.add(obj("title", str(o, "title", ""), "picUrl", call.url(str(o, "pic")),
                        "targetUrl", call.url(str(o, "targetUrl", ""))));
            }
        }
        return out;
    }
}
