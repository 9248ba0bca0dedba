package com.ixtero.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
import static com.ixtero.stubserver.UserArea.uid;

/**
 * Stand-in backend (stubs/server): discover articles and their comments, favourites and browsing
 * history, and the user's messages.
 * <p>
 * "selections" [{id, title, author, headPhoto, photo, content (HTML), goodsId, time}];
 * "selectionComments" [{id, selectionId, userId, text, time, praisedBy [userIds]}];
 * "favorites" [{id, userId, goodsId, time}] (kept by {@link GoodsRoutes}); "browseHistory" [{id,
 * userId, goodsId, time}]; "messages" [{id, userId, type (arrival, coupon, logistics, promotion),
 * text, goodsId, time}].
 * <p>
 * Codes: 200 success, 10005 not signed in, 10012 a missing input (an empty comment), 10004 no such
 * article, comment or history entry.
 */
final class DiscoverRoutes {

    private DiscoverRoutes() {
    }

    static void register() {
        StubServer.route("/sele/getSelectList", DiscoverRoutes::selectList);
        StubServer.route("/sele/queryEvaluationList", DiscoverRoutes::comments);
        StubServer.route("/sele/queryEvaluationListCount", DiscoverRoutes::commentCount);
        StubServer.route("/sele/saveEvaluation", DiscoverRoutes::saveComment);
        StubServer.route("/sele/saveSelectionPraise", DiscoverRoutes::praise);
        StubServer.route("/favorite/list/goods", call -> goodsRecords(call, "favorites"));
        StubServer.route("/footprint/list", call -> goodsRecords(call, "browseHistory"));
        StubServer.route("/footprint/delete", call -> removeGoods(call, "browseHistory"));
        StubServer.route("/glz-api/index/notifys", UserArea.withMsg(DiscoverRoutes::notifys));
    }

    // ---------------------------------------------------------------- discover

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        list.sort((a, b) -> Long.compare(lng(b, "time", 0), lng(a, "time", 0)));
        return list;
    }

    /**
     * POST /sele/getSelectList: currentPage, pageSize, orderType (desc: newest first, else oldest).
     * DiscoverBean: data {records [{id, title, author, headPhoto, photo, content, goodsId, addtime
     * (ms), simpleGoods {goodsName, goodsPhoto, goodsPrice}}], total}.
     */
    static Object selectList(Call call) {
        UserArea.ready(call.store);
        List<JsonObject> all = newestFirst(call.store.find("selections", x -> true));
        if ("asc".equals(call.param("orderType"))) {
            java.util.Collections.reverse(all);
        }
        List<Object> out = new ArrayList<>();
        for (JsonObject s : UserArea.page(all, call.intParam("currentPage", 1), call.intParam("pageSize", 10))) {
            JsonObject g = UserArea.goods(call.store, str(s, "goodsId"));
            out.add(obj("id", str(s, "id"), "title", str(s, "title", ""), "author", str(s, "author", ""),
                    "headPhoto", call.url(str(s, "headPhoto", "")), "photo", call.url(str(s, "photo")),
                    "content", str(s, "content", ""), "goodsId", str(s, "goodsId"), "addtime", lng(s, "time", 0),
                    "simpleGoods", g == null ? null : obj("goodsName", str(g, "name", ""),
                            "goodsPhoto", call.url(str(g, "pic")), "goodsPrice", dbl(g, "currentPrice", dbl(g, "price", 0)))));
        }
        return ok(obj("records", out, "total", all.size()));
    }

    private static List<JsonObject> commentsOf(Call call, String selectionId) {
        return newestFirst(call.store.find("selectionComments", c -> selectionId.equals(str(c, "selectionId"))));
    }

    /**
     * POST /sele/queryEvaluationList: selectionId, pageNo, pageSize. DiscCommentBean: data {records
     * [{id, evaluateDesc, praise (count), praised (by the caller), path, trueName, userName, addTime (ms)}],
     * total}, newest first.
     */
    static Object comments(Call call) {
        UserArea.ready(call.store);
        JsonObject user = call.user();
        List<JsonObject> all = commentsOf(call, call.param("selectionId", ""));
        List<Object> out = new ArrayList<>();
        for (JsonObject c : UserArea.page(all, call.intParam("pageNo", 1), call.intParam("pageSize", 10))) {
            JsonObject u = call.store.byId("users", str(c, "userId"));
            JsonArray by = praisedBy(c);
            out.add(obj("id", str(c, "id"), "evaluateDesc", str(c, "text", ""), "praise", by.size(),
                    "praised", user != null && by.contains(new JsonPrimitive(uid(user))),
                    "path", call.url(str(u, "avatar", "")), "trueName", str(u, "nickName", ""),
                    "userName", str(u, "username", ""), "addTime", String.valueOf(lng(c, "time", 0))));
        }
        return ok(obj("records", out, "total", all.size()));
    }

    private static JsonArray praisedBy(JsonObject c) {
        JsonArray by = c.getAsJsonArray("praisedBy");
        if (by == null) {
            by = new JsonArray();
            c.add("praisedBy", by);
        }
        return by;
    }

    /** POST /sele/queryEvaluationListCount: selectionId. {code, message, data: the number of comments}. */
    static Object commentCount(Call call) {
        String id = call.param("selectionId", "");
        if (call.store.byId("selections", id) == null) {
            return result(10004, "文章不存在", 0);
        }
        return ok(commentsOf(call, id).size());
    }

    /** POST /sele/saveEvaluation: selectionId, selectionDesc (the comment), userId. */
    static Object saveComment(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        String text = call.param("selectionDesc", "").trim();
        if (text.isEmpty()) {
            return result(10012, "评论内容不能为空");
        }
        synchronized (call.store) {
            JsonObject s = call.store.byId("selections", call.param("selectionId"));
            if (s == null) {
                return result(10004, "文章不存在");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", call.store.nextId("selectionComments"));
            c.addProperty("selectionId", num(s, "id", 0));
            c.addProperty("userId", uid(user));
            c.addProperty("text", text);
            c.addProperty("time", now());
            c.add("praisedBy", new JsonArray());
            call.store.list("selectionComments").add(c);
            return result(200, "评论成功");
        }
    }

    /**
     * POST /sele/saveSelectionPraise: evaluateId (a comment), userId. Toggles the user's praise;
     * data: true when it is praised now, false when the praise was taken back.
     */
    static Object praise(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        synchronized (call.store) {
            JsonObject c = call.store.byId("selectionComments", call.param("evaluateId"));
            if (c == null) {
                return result(10004, "评论不存在");
            }
            JsonArray by = praisedBy(c);
            JsonPrimitive me = new JsonPrimitive(uid(user));
            boolean praised = !by.contains(me);
            if (praised) {
                by.add(me);
            } else {
                by.remove(me);
            }
            return result(200, praised ? "点赞成功" : "已取消点赞", praised);
        }
    }

    // ---------------------------------------------------------------- favourites and history

    /** 1 when the goods is in a seckill (seed-mall.json's "spikeGoods") on now, else 0. */
    private static int activityType(Call call, String goodsId) {
        for (JsonObject it : call.store.find("spikeGoods", x -> goodsId.equals(str(x, "goodsId")))) {
            long[] s = {GoodsRoutes.timeOf(it, "begin"), GoodsRoutes.timeOf(it, "end")};
            if (PromotionRoutes.spikeStatus(s) == 1) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * POST /favorite/list/goods and /footprint/list: page, rows, token. CollectionBrowserBean:
     * data {result [{id (the goods id), goodsName, path, goodsPrice, updateTime (yyyy-MM-dd),
     * avtivityType (1 in the seckill on now)}], total}, newest first; the history keeps each goods once.
     */
    static Object goodsRecords(Call call, String collection) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        int u = uid(user);
        List<JsonObject> all = newestFirst(call.store.find(collection, x -> num(x, "userId", -1) == u));
        java.util.Set<String> seen = new java.util.HashSet<>();
        all.removeIf(x -> !seen.add(str(x, "goodsId")));
        List<Object> out = new ArrayList<>();
        for (JsonObject r : UserArea.page(all, call.intParam("page", 1), call.intParam("rows", 10))) {
            JsonObject g = UserArea.goods(call.store, str(r, "goodsId"));
            out.add(obj("id", str(r, "goodsId"), "goodsName", str(g, "name", ""), "path", call.url(str(g, "pic")),
                    "goodsPrice", dbl(g, "currentPrice", dbl(g, "price", 0)),
                    "updateTime", UserArea.date(lng(r, "time", 0)), "avtivityType", activityType(call, str(r, "goodsId"))));
        }
        return ok(obj("result", out, "total", all.size()));
    }

    /**
     * POST /footprint/delete: goodsIdList (goods ids, comma separated). Removes the user's browsing
     * history of those goods; 10004 when there was none. (Favourites are added and removed by
     * {@link GoodsRoutes}: /favorite/add/goods, /favorite/cancel/goods with the same goodsIdList.)
     */
    static Object removeGoods(Call call, String collection) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        List<String> ids = Arrays.asList(call.param("goodsIdList", "").split(","));
        synchronized (call.store) {
            int u = uid(user);
            List<JsonObject> gone = call.store.find(collection, x -> num(x, "userId", -1) == u
                    && ids.contains(str(x, "goodsId")));
            if (gone.isEmpty()) {
                return result(10004, "记录不存在");
            }
            JsonArray all = call.store.list(collection);
            for (JsonObject x : gone) {
                all.remove(x);
            }
            return result(200, "删除成功");
        }
    }

    // ---------------------------------------------------------------- messages

    /**
     * GET /glz-api/index/notifys: token, type (arrival by default; coupon, logistics, promotion).
     * ArrivalMsgBean (code, msg): data {list [{id, arrivalTime, notifyText, goodsUrl, goodsId}]},
     * newest first.
     */
    static Object notifys(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        int u = uid(user);
        String type = call.param("type", "arrival");
        List<Object> out = new ArrayList<>();
        for (JsonObject m : newestFirst(call.store.find("messages", x -> num(x, "userId", -1) == u
                && type.equals(str(x, "type"))))) {
            JsonObject g = UserArea.goods(call.store, str(m, "goodsId"));
            out.add(obj("id", str(m, "id"), "arrivalTime", dateTime(lng(m, "time", 0)), "notifyText", str(m, "text", ""),
                    "goodsUrl", call.url(str(g, "pic", "")), "goodsId", str(m, "goodsId", "")));
        }
        return ok(obj("list", out));
    }
}
