/*
 * Answers coupon, member level, points, sign-in, seckill and group-buy requests by reading and
 * filtering the in-memory store on every call. Only signIn writes, and it does so while holding
 * the lock on call.store. Seckill and group-buy times come from GoodsRoutes.timeOf, not from a
 * schedule kept here.
 */
package com.ixtero.stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.ixtero.stubserver.Call.obj;
import static com.ixtero.stubserver.Call.ok;
import static com.ixtero.stubserver.Call.result;
import static com.ixtero.stubserver.Store.dbl;
import static com.ixtero.stubserver.Store.num;
import static com.ixtero.stubserver.Store.str;
import static com.ixtero.stubserver.UserArea.dateTime;
import static com.ixtero.stubserver.UserArea.lng;
import static com.ixtero.stubserver.UserArea.loginExpired;
import static com.ixtero.stubserver.UserArea.me;
import static com.ixtero.stubserver.UserArea.now;
import static com.ixtero.stubserver.UserArea.today;
import static com.ixtero.stubserver.UserArea.uid;

/**
 * Stand-in backend (stubs/server): coupons, member level, points, daily sign-in, seckill sessions
 * and group buys.
 * <p>
 * The seed's "coupons" [{id, name, amount, minAmount, startDate, endDate, total, received, perUser,
 * categoryId, integral (points it costs)}]; "userCoupons" [{id, userId, couponId, time, used,
 * orderId}] (received by {@link GoodsRoutes#receiveCoupon}): an unused coupon is usable until its
 * end date, then expired. "signIns" [{userId, time, integral}], "pointLogs" [{userId, content,
 * integral, time}]; users' "point". Seckill sessions and group buys are seed-mall.json's "spikeGoods"
 * [{spikeId, goodsId, spikePrice, spikeCount, purchaseQuantity, beginOffsetMinutes,
 * endOffsetMinutes}] and "groupBuys" [{groupId, goodsId, price, groupCount, ...}] with "groupTeams";
 * their times as {@link GoodsRoutes#timeOf} fixes them.
 * <p>
 * Codes: 200 success (0 on /index.php), 10005 not signed in, 10012 a missing input, 60000 no such
 * coupon or activity, 60001 not started, 60002 ended, 10000 none left / not enough points / already
 * signed in today, 20010 the coupon already received as often as allowed.
 */
final class PromotionRoutes {

    /** Member levels: the points from which each starts. */
    private static final int[] LEVEL_POINTS = {0, 500, 2000, 5000, 10000};
    private static final String[] LEVEL_NAMES = {"注册会员", "高级会员", "黄金会员", "白金会员", "钻石会员"};

    private PromotionRoutes() {
    }

    static void register() {
        StubServer.route("/user/queryCouponList", PromotionRoutes::myCoupons);
        StubServer.route("/getCanReceiveCoupons", PromotionRoutes::receivableCoupons);
        StubServer.route("/index.php/app/member/acquire_coupon", PromotionRoutes::acquireCoupon);
        StubServer.route("/glz-api/personal/receiveCoupons", PromotionRoutes::couponsOnOffer);
        StubServer.route("/user/getUserGrade", PromotionRoutes::userGrade);
        StubServer.route("/user/getIntegrallogList", PromotionRoutes::pointLog);
        StubServer.route("/user/todayIsSignIn", PromotionRoutes::todayIsSignIn);
        StubServer.route("/user/signIn", PromotionRoutes::signIn);
        StubServer.route("/user/getAllSignInDetails", PromotionRoutes::signInDetails);
        StubServer.route("/spike/getSpikeList", PromotionRoutes::spikeList);
        StubServer.route("/spike/getSpikeActivityItemList", PromotionRoutes::spikeItems);
        StubServer.route("/group/selectGorupList", UserArea.withMsg(PromotionRoutes::groupList));
        StubServer.route("/group/selectGorupItemList", UserArea.withMsg(PromotionRoutes::groupItems));
    }

    // ---------------------------------------------------------------- coupons

    private static String range(Call call, JsonObject c) {
        int cat = num(c, "categoryId", 0);
        if (cat == 0) {
            return "全场通用";
        }
        return "仅限" + str(call.store.byId("categories", String.valueOf(cat)), "title", "指定") + "类商品使用";
    }

    private static String condition(JsonObject c) {
        double min = dbl(c, "minAmount", 0);
        return min > 0 ? "满" + trim(min) + "元可用" : "无门槛";
    }

    private static String trim(double v) {
        return v == Math.floor(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private static int receivedBy(Call call, JsonObject user, String couponId) {
        if (user == null) {
            return 0;
        }
        int u = uid(user);
        return call.store.find("userCoupons", x -> num(x, "userId", -1) == u && couponId.equals(str(x, "couponId"))).size();
    }

    /** 1 usable, 2 used, 3 expired. */
    private static int couponState(Call call, JsonObject uc) {
        if (Store.bool(uc, "used")) {
            return 2;
        }
        JsonObject c = call.store.byId("coupons", str(uc, "couponId"));
        return str(c, "endDate", "9999-12-31").compareTo(today()) < 0 ? 3 : 1;
    }

    /**
     * POST /user/queryCouponList: cType (1 usable, 2 used, 3 expired), currentPage, pageSize.
     * MyCouponBean: data {result [{id, couponId, couponName, couponPrice, couponCondition,
     * couponBeginTime, couponEndTime, attShows [texts], status}], total}.
     */
    static Object myCoupons(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        int type = call.intParam("cType", 1);
        int u = uid(user);
        List<JsonObject> all = call.store.find("userCoupons", x -> num(x, "userId", -1) == u);
        all.removeIf(x -> couponState(call, x) != type);
        all.sort((a, b) -> Long.compare(lng(b, "time", 0), lng(a, "time", 0)));
        List<Object> out = new ArrayList<>();
        for (JsonObject uc : UserArea.page(all, call.intParam("currentPage", 1), call.intParam("pageSize", 10))) {
            JsonObject c = call.store.byId("coupons", str(uc, "couponId"));
            List<String> shows = new ArrayList<>();
            shows.add(range(call, c));
            shows.add(condition(c));
            out.add(obj("id", str(uc, "id"), "couponId", str(c, "id"), "couponSn", "CP" + str(uc, "id"),
                    "couponName", str(c, "name", ""),
                    "couponPrice", dbl(c, "amount", 0), "couponCondition", dbl(c, "minAmount", 0),
                    "couponBeginTime", str(c, "startDate", ""), "couponEndTime", str(c, "endDate", ""),
                    "attShows", shows, "status", type));
        }
        return ok(obj("result", out, "total", all.size()));
    }

    /**
     * POST /getCanReceiveCoupons: currentPage, pageSize (signed in or not). CouponReceiveListBean:
     * data {result [{id, couponId, couponName, couponPrice, couponCondition, couponBeginTime,
     * couponEndTime, couponCount (left), receiveStatus ("0" can receive, "1" received as often as
     * allowed), couponIntegral, mainPhoto, couponRangeDesc}], total}: the coupons not yet ended.
     */
    static Object receivableCoupons(Call call) {
        JsonObject user = me(call);
        String today = today();
        List<JsonObject> all = call.store.find("coupons", c -> str(c, "endDate", "9999-12-31").compareTo(today) >= 0);
        all.sort(Comparator.comparingInt(c -> num(c, "id", 0)));
        List<Object> out = new ArrayList<>();
        for (JsonObject c : UserArea.page(all, call.intParam("currentPage", 1), call.intParam("pageSize", 10))) {
            boolean full = receivedBy(call, user, str(c, "id")) >= num(c, "perUser", 1);
            out.add(obj("id", str(c, "id"), "couponId", str(c, "id"), "couponName", str(c, "name", ""),
                    "couponPrice", dbl(c, "amount", 0), "couponCondition", dbl(c, "minAmount", 0),
                    "couponBeginTime", str(c, "startDate", ""), "couponEndTime", str(c, "endDate", ""),
                    "couponCount", Math.max(0, num(c, "total", 0) - num(c, "received", 0)),
                    "receiveStatus", full ? "1" : "0", "couponIntegral", num(c, "integral", 0),
                    "mainPhoto", call.url(str(c, "pic", "")), "couponRangeDesc", range(call, c)));
        }
        return ok(obj("result", out, "total", all.size()));
    }

    /**
     * GET /index.php/app/member/acquire_coupon: couponid. Received as /user/receiveUserCoupon
     * ({@link GoodsRoutes#receiveCoupon}) does it; code 0 when received, else its refusal. The app
     * shows the message.
     */
    static Object acquireCoupon(Call call) {
        Object answer = GoodsRoutes.receiveCoupon(call);
        if (answer instanceof Map && Integer.valueOf(200).equals(((Map<?, ?>) answer).get("code"))) {
            return result(0, "领取成功");
        }
        return answer;
    }

    /**
     * GET /glz-api/personal/receiveCoupons: token. ReceiveCouponBean: data {count, list [{couponId,
     * couponName, couponCondition (text), expiryDate}]}: the coupons the user can receive now.
     */
    static Object couponsOnOffer(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        String today = today();
        List<Object> list = new ArrayList<>();
        for (JsonObject c : call.store.find("coupons", x -> true)) {
            if (str(c, "startDate", "0000-00-00").compareTo(today) <= 0
                    && str(c, "endDate", "9999-12-31").compareTo(today) >= 0
                    && num(c, "received", 0) < num(c, "total", 0)
                    && receivedBy(call, user, str(c, "id")) < num(c, "perUser", 1)) {
                list.add(obj("couponId", str(c, "id"), "couponName", str(c, "name", ""),
                        "couponCondition", condition(c) + "，减" + trim(dbl(c, "amount", 0)) + "元",
                        "expiryDate", str(c, "startDate", "") + "至" + str(c, "endDate", "")));
            }
        }
        return ok(obj("count", list.size(), "list", list));
    }

    // ---------------------------------------------------------------- member and points

    static int level(int points) {
        int lv = 0;
        for (int i = 0; i < LEVEL_POINTS.length; i++) {
            if (points >= LEVEL_POINTS[i]) {
                lv = i;
            }
        }
        return lv;
    }

    /**
     * POST /user/getUserGrade: userId. ResponseMember: data {trueName, name (level name), level
     * (1-5), integral (points), end_integral (points of the next level; the own points at the top)}.
     */
    static Object userGrade(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        int points = num(user, "point", 0);
        int lv = level(points);
        int end = lv + 1 < LEVEL_POINTS.length ? LEVEL_POINTS[lv + 1] : points;
        String name = str(user, "trueName", "");
        return ok(obj("trueName", name.isEmpty() ? str(user, "nickName", str(user, "username", "")) : name,
                "name", LEVEL_NAMES[lv], "level", lv + 1, "integral", points, "end_integral", end));
    }

    /**
     * POST /user/getIntegrallogList: page, rows, userId. PointResultBean: data {result [{content,
     * integral ("+5", "-100"), addTime}], total}, newest first.
     */
    static Object pointLog(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        int u = uid(user);
        List<JsonObject> all = call.store.find("pointLogs", x -> num(x, "userId", -1) == u);
        all.sort((a, b) -> Long.compare(lng(b, "time", 0), lng(a, "time", 0)));
        List<Object> out = new ArrayList<>();
        for (JsonObject p : UserArea.page(all, call.intParam("page", 1), call.intParam("rows", 10))) {
            int n = num(p, "integral", 0);
            out.add(obj("content", str(p, "content", ""), "integral", (n > 0 ? "+" : "") + n,
                    "addTime", dateTime(lng(p, "time", 0))));
        }
        return ok(obj("result", out, "total", all.size()));
    }

    private static List<String> signDates(Call call, JsonObject user) {
        int u = uid(user);
        List<String> dates = new ArrayList<>();
        for (JsonObject s : call.store.find("signIns", x -> num(x, "userId", -1) == u)) {
            dates.add(UserArea.date(lng(s, "time", 0)));
        }
        return dates;
    }

    /** Consecutive days signed in up to today, or up to yesterday when today is not yet. */
    private static int streak(List<String> dates) {
        LocalDate d = LocalDate.now(ZoneId.systemDefault());
        if (!dates.contains(d.toString())) {
            d = d.minusDays(1);
        }
        int n = 0;
        while (dates.contains(d.toString())) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    /** POST /user/todayIsSignIn. IsSignInBean: data {isSignIn ("1" signed in today, "0"), signInDays}. */
    static Object todayIsSignIn(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        List<String> dates = signDates(call, user);
        return ok(obj("isSignIn", dates.contains(today()) ? "1" : "0", "signInDays", streak(dates)));
    }

    /**
     * POST /user/signIn. SignInResult: data = the points gained (5, one more for each further day in
     * a row, at most 10), added to the user's points; a second sign-in the same day is refused (10000).
     */
    static Object signIn(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        synchronized (call.store) {
            List<String> dates = signDates(call, user);
            if (dates.contains(today())) {
                return result(10000, "今天已签到，明天再来吧");
            }
            int points = Math.min(10, 5 + streak(dates));
            JsonObject s = new JsonObject();
            s.addProperty("id", call.store.nextId("signIns"));
            s.addProperty("userId", uid(user));
            s.addProperty("time", now());
            s.addProperty("integral", points);
            call.store.list("signIns").add(s);
            UserArea.addPoints(call.store, user, points, "每日签到");
            return result(200, "签到成功", String.valueOf(points));
        }
    }

    /** POST /user/getAllSignInDetails. SignInRecordBean: data [{addTime, integral}], oldest first. */
    static Object signInDetails(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        int u = uid(user);
        List<JsonObject> all = call.store.find("signIns", x -> num(x, "userId", -1) == u);
        all.sort(Comparator.comparingLong(x -> lng(x, "time", 0)));
        List<Object> out = new ArrayList<>();
        for (JsonObject s : all) {
            out.add(obj("addTime", dateTime(lng(s, "time", 0)), "integral", num(s, "integral", 0)));
        }
        return ok(out);
    }

    // ---------------------------------------------------------------- seckill

    /** Seckill sessions from seed-mall.json's "spikeGoods": spikeId -> [begin, end] (ms). */
    private static Map<String, long[]> sessions(Call call) {
        Map<String, long[]> m = new java.util.TreeMap<>();
        for (JsonObject it : call.store.find("spikeGoods", x -> true)) {
            long b = GoodsRoutes.timeOf(it, "begin");
            long e = GoodsRoutes.timeOf(it, "end");
            long[] s = m.computeIfAbsent(str(it, "spikeId", ""), k -> new long[]{b, e});
            s[0] = Math.min(s[0], b);
            s[1] = Math.max(s[1], e);
        }
        return m;
    }

    /** 0 not started, 1 on now, 2 ended. */
    static int spikeStatus(long[] s) {
        long now = now();
        return now < s[0] ? 0 : now < s[1] ? 1 : 2;
    }

    /**
     * POST /spike/getSpikeList: pageNo, pageSize. SeckillHeaderBean: data [{id (spikeId), spikeName
     * (HH:mm of the start), beginTime, endTime (ms), sysTime (the server's now, ms), status (0 not
     * started, 1 on now, 2 ended)}], by start time.
     */
    static Object spikeList(Call call) {
        List<Map.Entry<String, long[]>> all = new ArrayList<>(sessions(call).entrySet());
        all.sort(Comparator.comparingLong(e -> e.getValue()[0]));
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, long[]> e : UserArea.page(all, call.intParam("pageNo", 1), call.intParam("pageSize", 100))) {
            long[] s = e.getValue();
            out.add(obj("id", e.getKey(), "spikeName", dateTime(s[0]).substring(11, 16), "beginTime", s[0],
                    "endTime", s[1], "sysTime", now(), "status", spikeStatus(s)));
        }
        return ok(out);
    }

    /**
     * POST /spike/getSpikeActivityItemList: spikeId, pageNo, pageSize. SeckillListBean: data
     * {records [{goodsId, goodsName, photo, goodsPrice, spikePrice (texts), spikeCount,
     * purchaseQuantity, restrictionQuantity, activityId, lineWidth (-1: measure)}], total, status}.
     */
    static Object spikeItems(Call call) {
        String id = call.param("spikeId", "");
        long[] session = sessions(call).get(id);
        if (session == null) {
            return result(60000, "秒杀活动不存在");
        }
        List<JsonObject> all = call.store.find("spikeGoods", x -> id.equals(str(x, "spikeId")));
        List<Object> out = new ArrayList<>();
        for (JsonObject it : UserArea.page(all, call.intParam("pageNo", 1), call.intParam("pageSize", 100))) {
            JsonObject g = UserArea.goods(call.store, str(it, "goodsId"));
            out.add(obj("goodsId", str(it, "goodsId"), "goodsName", str(g, "name", ""), "photo", call.url(str(g, "pic")),
                    "goodsPrice", String.valueOf(dbl(g, "price", 0)), "spikePrice", String.valueOf(dbl(it, "spikePrice", 0)),
                    "spikeCount", num(it, "spikeCount", 0), "purchaseQuantity", num(it, "purchaseQuantity", 0),
                    "restrictionQuantity", num(it, "restrictionQuantity", 0), "activityId", str(it, "activityId"),
                    "lineWidth", -1));
        }
        return ok(obj("records", out, "total", all.size(), "status", spikeStatus(session)));
    }

    // ---------------------------------------------------------------- group buy

    /** 0 not started, 1 on, 2 ended. */
    private static int groupStatus(Call call, JsonObject gb) {
        long now = now();
        if (now < GoodsRoutes.timeOf(gb, "begin")) {
            return 0;
        }
        return now < GoodsRoutes.timeOf(gb, "end") ? 1 : 2;
    }

    /**
     * POST /group/selectGorupList: pageNo, pageSize. GroupBuyHeaderBean (code, msg): data [{id
     * (groupId), groupName, beginTime, endTime (ms), status (0 not started, 1 on, 2 ended)}]: the
     * group-buy activities of seed-mall.json's "groupBuys".
     */
    static Object groupList(Call call) {
        Map<String, JsonObject> groups = new java.util.LinkedHashMap<>();
        for (JsonObject gb : call.store.find("groupBuys", x -> true)) {
            groups.putIfAbsent(str(gb, "groupId", ""), gb);
        }
        List<Object> out = new ArrayList<>();
        for (JsonObject gb : UserArea.page(new ArrayList<>(groups.values()), call.intParam("pageNo", 1), call.intParam("pageSize", 100))) {
            out.add(obj("id", str(gb, "groupId"), "groupName", str(gb, "groupName", num(gb, "groupCount", 2) + "人团"),
                    "beginTime", GoodsRoutes.timeOf(gb, "begin"), "endTime", GoodsRoutes.timeOf(gb, "end"),
                    "status", groupStatus(call, gb)));
        }
        return ok(out);
    }

    /**
     * POST /group/selectGorupItemList: groupId, pageNo, pageSize. GroupBuyListBean (code, msg): data
     * {records [{groupId, goodsId, goodsName, photo, goodsPrice, groupPrice, groupCount (people per
     * group), teamCount (groups opened), status}], total}.
     */
    static Object groupItems(Call call) {
        String id = call.param("groupId", "");
        List<JsonObject> all = call.store.find("groupBuys", x -> id.equals(str(x, "groupId")));
        if (all.isEmpty()) {
            return result(60000, "拼团活动不存在");
        }
        List<Object> out = new ArrayList<>();
        for (JsonObject gb : UserArea.page(all, call.intParam("pageNo", 1), call.intParam("pageSize", 100))) {
            JsonObject g = UserArea.goods(call.store, str(gb, "goodsId"));
            int teams = call.store.find("groupTeams", t -> id.equals(str(t, "groupId"))).size();
            out.add(obj("groupId", id, "goodsId", str(gb, "goodsId"), "goodsName", str(g, "name", ""),
                    "photo", call.url(str(g, "pic")), "goodsPrice", dbl(g, "price", 0),
                    "groupPrice", dbl(gb, "price", 0), "groupCount", num(gb, "groupCount", 2),
                    "teamCount", teams, "status", groupStatus(call, gb)));
        }
        return ok(obj("records", out, "total", all.size()));
    }
}
