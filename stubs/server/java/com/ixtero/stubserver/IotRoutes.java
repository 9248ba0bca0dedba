package com.ixtero.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static com.ixtero.stubserver.Call.obj;
import static com.ixtero.stubserver.Store.bool;
import static com.ixtero.stubserver.Store.dbl;
import static com.ixtero.stubserver.Store.num;
import static com.ixtero.stubserver.Store.str;

/**
 * Stand-in backend (stubs/server): the smart-home host (ApiConfig.iotUrl): devices, their users and
 * shadows, the users' smart-home profiles, messages, H5 plugins, foods, recipes and purchase lists.
 * <p>
 * A device is a row of "devices": {deviceId, deviceName, model, orgName, softWareVersion, img, h5Name,
 * thingName, policyName, region, accessKey, secretKey (its one-device key pair), online, members
 * [{userId, isAdmin, alias (the member's own name for it), bindTime}], shadow {hbs {timeinterval},
 * hws {...}, material [{foodId, placeId (0 cold, 1 freezing), posx, posy, timePush, timeTotal}], message
 * [{urls [{extName, url}], time}]}}. The fridge is the device: the stand-in keeps what it reports (temp.dis,
 * doors, counters, foods, photos) and what the app asks of it (the rest of hws).
 * <p>
 * Answers carry code, msg (the beans' IotBaseBean / BaseBean) and message (ResultBean, BaseRequest):
 * 200 success; 202 the smart-home profile is not filled in yet; 203 the share code expired; 204 a
 * device or code that is not valid; 205 the user is no member of the device; 206 only the device's
 * admin may do it; 208 the user has the most devices allowed; 209 already done (bound, favoured, on the
 * purchase list); 10005 not signed in; 10012 an input error.
 */
final class IotRoutes {

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final long MINUTE = 60_000L;
    private static final long DAY = 86_400_000L;

    private IotRoutes() {
    }

    static void register() {
        StubServer.route("/device/getfrigde", IotRoutes::deviceList);
        StubServer.route("/device/getakskbydeviceid", IotRoutes::akSk);
        StubServer.route("/thing/register", IotRoutes::registerThing);
        StubServer.route("/device/binding", IotRoutes::bind);
        StubServer.route("/device/unbinding", IotRoutes::unbind);
        StubServer.route("/device/rename", IotRoutes::rename);
        StubServer.route("/device/shareqrcode", IotRoutes::shareCode);
        StubServer.route("/device/getuserlist", IotRoutes::deviceUsers);
        StubServer.route("/device/deletemember", IotRoutes::deleteMember);
        StubServer.route("/device/transferadmin", IotRoutes::transferAdmin);
        StubServer.route("/monitor/insertfeedback", IotRoutes::feedback);
        StubServer.routePrefix("/doc/device/", IotRoutes::deviceDoc);
        StubServer.route("/shadow/getshadow", IotRoutes::getShadow);
        StubServer.route("/shadow/updshadow", IotRoutes::updateShadow);
        StubServer.route("/user/getuser", IotRoutes::profile);
        StubServer.route("/user/update", IotRoutes::updateProfile);
        StubServer.route("/user/getuserhabit", IotRoutes::habitOptions);
        StubServer.route("/push/getusermsg", IotRoutes::messages);
        StubServer.route("/push/getmsg", IotRoutes::message);
        StubServer.route("/push/deletemsg", IotRoutes::deleteMessages);
        StubServer.routePrefix("/plugin/", IotRoutes::plugin);
        StubServer.routePrefix("/media/", IotRoutes::media);
        StubServer.route("/food/getfoodtypelist", IotRoutes::foodTypes);
        StubServer.route("/food/getfoodlistbyid", IotRoutes::foodsOfType);
        StubServer.route("/food/getfoodlistbyids", IotRoutes::foodsByIds);
        StubServer.route("/food/getallfood", IotRoutes::foodClassify);
        StubServer.route("/cookbook/recommend", IotRoutes::recommend);
        StubServer.route("/cookbook/gethotcooklist", IotRoutes::hotRecipes);
        StubServer.route("/cookbook/gethotword", IotRoutes::hotWords);
        StubServer.route("/cookbook/searchbykw", IotRoutes::searchByKeyword);
        StubServer.route("/cookbook/searchbyfood", IotRoutes::searchByFood);
        StubServer.route("/cookbook/getfoodmdetail", IotRoutes::recipeDetail);
        StubServer.route("/cookbook/insertfavout", IotRoutes::addFavourite);
        StubServer.route("/cookbook/getfavout", IotRoutes::favourites);
        StubServer.route("/cookbook/delfavout", IotRoutes::deleteFavourites);
        StubServer.route("/cookbook/insertpurchaseorder", IotRoutes::addPurchase);
        StubServer.route("/cookbook/getpurchaseorderlist", IotRoutes::purchaseList);
        StubServer.route("/cookbook/delrecipepurchaseorder", IotRoutes::deletePurchase);
        StubServer.route("/cookbook/delfoodpurchaseorder", IotRoutes::toggleFood);
    }

    // ---- answers ----

    /** {code, msg, message} and data when not null. */
    static Map<String, Object> res(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("message", msg);
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return res(200, "成功", data);
    }

    private static Map<String, Object> loginExpired() {
        return res(10005, "登录已过期，请重新登录", null);
    }

    private static Map<String, Object> inputError(String msg) {
        return res(10012, msg, null);
    }

    // ---- state ----

    private static long now() {
        return System.currentTimeMillis();
    }

    /** Turns the seed's relative times into absolute ones, once per loaded state. */
    static void ready(Store store) {
        synchronized (store) {
            JsonObject mark = store.object("_iot");
            if (mark.has("ready")) {
                return;
            }
            mark.addProperty("ready", true);
            long now = now();
            for (JsonObject d : store.find("devices", d -> true)) {
                d.addProperty("lastSeen", now - num(d, "lastSeenMinutesAgo", 0) * MINUTE);
                d.remove("lastSeenMinutesAgo");
                for (JsonElement e : array(d, "members")) {
                    JsonObject m = e.getAsJsonObject();
                    if (m.has("daysAgo")) {
                        m.addProperty("bindTime", now - num(m, "daysAgo", 0) * DAY);
                        m.remove("daysAgo");
                    }
                }
                JsonObject shadow = d.getAsJsonObject("shadow");
                for (JsonElement e : array(shadow, "material")) {
                    JsonObject m = e.getAsJsonObject();
                    if (m.has("daysAgo")) {
                        m.addProperty("timePush", String.valueOf(now - num(m, "daysAgo", 0) * DAY));
                        m.remove("daysAgo");
                    }
                }
                for (JsonElement e : array(shadow, "message")) {
                    JsonObject m = e.getAsJsonObject();
                    if (m.has("minutesAgo")) {
                        long t = now - num(m, "minutesAgo", 0) * MINUTE;
                        m.addProperty("time", t);
                        m.remove("minutesAgo");
                        for (JsonElement u : array(m, "urls")) {
                            JsonObject url = u.getAsJsonObject();
                            url.addProperty("url", str(url, "url", "").replace("{time}", String.valueOf(t)));
                        }
                    }
                }
            }
            for (JsonObject m : store.find("iotMessages", m -> m.has("minutesAgo"))) {
                m.addProperty("time", now - num(m, "minutesAgo", 0) * MINUTE);
                m.remove("minutesAgo");
            }
            for (JsonObject f : store.find("cookFavourites", f -> f.has("daysAgo"))) {
                f.addProperty("time", now - num(f, "daysAgo", 0) * DAY);
                f.remove("daysAgo");
            }
        }
    }

    /** The signed-in user, with the state ready; null when not signed in. */
    private static JsonObject me(Call call) {
        ready(call.store);
        return call.user();
    }

    private static int uid(JsonObject user) {
        return num(user, "id", 0);
    }

    private static JsonArray array(JsonObject o, String key) {
        if (o == null) {
            return new JsonArray();
        }
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            o.add(key, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    private static int setting(Call call, String key, int def) {
        return num(call.store.object("iotSettings"), key, def);
    }

    private static JsonObject device(Call call, String deviceId) {
        return deviceId == null ? null : call.store.findOne("devices", d -> deviceId.equals(str(d, "deviceId")));
    }

    private static JsonObject member(JsonObject device, int userId) {
        for (JsonElement e : array(device, "members")) {
            if (num(e.getAsJsonObject(), "userId", -1) == userId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject admin(JsonObject device) {
        for (JsonElement e : array(device, "members")) {
            if (bool(e.getAsJsonObject(), "isAdmin")) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<JsonObject> devicesOf(Call call, int userId) {
        return call.store.find("devices", d -> member(d, userId) != null);
    }

    /** The device when the user is its member; else null, with the answer to give in why[0]. */
    private static JsonObject memberDevice(Call call, JsonObject user, String deviceId, Object[] why) {
        JsonObject d = device(call, deviceId);
        if (d == null) {
            why[0] = res(204, "设备不存在", null);
            return null;
        }
        if (member(d, uid(user)) == null) {
            why[0] = res(205, "您不是该设备的用户", null);
            return null;
        }
        return d;
    }

    private static JsonObject plugin(Call call, String h5Name) {
        return call.store.findOne("iotPlugins", p -> str(p, "h5Name", "").equals(h5Name));
    }

    /** The name the user shows for a member: the smart-home profile's name, else the nick name. */
    private static String displayName(Call call, int userId) {
        JsonObject p = call.store.findOne("iotProfiles", x -> num(x, "userId", -1) == userId);
        if (p != null && !str(p, "username", "").isEmpty()) {
            return str(p, "username");
        }
        JsonObject u = call.store.byId("users", String.valueOf(userId));
        return str(u, "nickName", str(u, "username", ""));
    }

    /** Items from offset (1-based) on, at most size of them. */
    private static <T> List<T> fromOffset(List<T> all, int offset, int size) {
        int from = Math.max(0, offset - 1);
        if (from >= all.size() || size <= 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Page page (1-based) of size items. */
    private static <T> List<T> page(List<T> all, int page, int size) {
        return fromOffset(all, (Math.max(1, page) - 1) * size + 1, size);
    }

    /** A JSON array of texts sent as a parameter ("[\"1\",\"2\"]"), or a comma list; null when neither. */
    private static List<String> textList(String value) {
        List<String> out = new ArrayList<>();
        if (value == null || value.trim().isEmpty()) {
            return out;
        }
        String v = value.trim();
        if (v.startsWith("[")) {
            try {
                for (JsonElement e : JsonParser.parseString(v).getAsJsonArray()) {
                    if (!e.isJsonNull()) {
                        out.add(e.getAsString().trim());
                    }
                }
            } catch (RuntimeException e) {
                return null;
            }
        } else {
            for (String s : v.split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    // ---- devices ----

    /** A device as IotDeviceListBean.DataBean reads it, named as the user named it. */
    private static Map<String, Object> deviceItem(Call call, JsonObject d, JsonObject m) {
        JsonObject p = plugin(call, str(d, "h5Name"));
        String alias = str(m, "alias", "");
        return obj("deviceId", str(d, "deviceId"),
                "deviceName", alias.isEmpty() ? str(d, "deviceName", "") : alias,
                "orgName", str(d, "orgName", ""),
                "deviceExplain", call.url("/doc/device/" + str(d, "deviceId") + ".html"),
                "softWareVersion", str(d, "softWareVersion", ""),
                "img", call.url(str(d, "img")),
                "h5Name", str(d, "h5Name", ""),
                "version", str(p, "version", ""),
                "h5File", call.url("/plugin/" + str(d, "h5Name") + ".zip"),
                "state", bool(d, "online") ? 1 : 0);
    }

    /** GET /device/getfrigde (IotDeviceListBean): the user's devices, first bound first; 10005. */
    static Object deviceList(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        List<JsonObject> devices = devicesOf(call, uid(user));
        devices.sort(Comparator.comparingLong(d -> (long) dbl(member(d, uid(user)), "bindTime", 0)));
        List<Object> list = new ArrayList<>();
        for (JsonObject d : devices) {
            list.add(deviceItem(call, d, member(d, uid(user))));
        }
        return ok(list);
    }

    /**
     * GET /device/getakskbydeviceid?deviceId (IotAkSkBean): the device's cloud parameters: data {deviceId,
     * thingName, policy_name, region, end_point (this host), aksk = Base64 of {"access_key","secret_key"}};
     * 204 an unknown device; 10005.
     */
    static Object akSk(Call call) {
        if (me(call) == null) {
            return loginExpired();
        }
        JsonObject d = device(call, call.param("deviceId"));
        if (d == null) {
            return res(204, "设备不存在", null);
        }
        JsonObject keys = new JsonObject();
        keys.addProperty("access_key", str(d, "accessKey"));
        keys.addProperty("secret_key", str(d, "secretKey"));
        return ok(obj("deviceId", str(d, "deviceId"), "thingName", str(d, "thingName"),
                "policy_name", str(d, "policyName"), "region", str(d, "region"),
                "end_point", call.url("/"),
                "aksk", Base64.getEncoder().encodeToString(keys.toString().getBytes(StandardCharsets.UTF_8))));
    }

    /** HMAC-SHA256(secretKey, accessKey + "\n" + thingName + "\n" + timestamp) in lower-case hex (cloud.ThingRegistrar). */
    private static String sign(String secretKey, String accessKey, String thingName, String timestamp) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] digest = mac.doFinal((accessKey + "\n" + thingName + "\n" + timestamp).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /** Null when the call carries a valid device signature of d (accessKey, thingName, timestamp, signature); else why not. */
    private static String signatureError(Call call, JsonObject d) throws Exception {
        if (!str(d, "accessKey", "").equals(call.param("accessKey")) || !str(d, "thingName", "").equals(call.param("thingName"))) {
            return "设备密钥不符";
        }
        long ts;
        try {
            ts = Long.parseLong(call.param("timestamp", ""));
        } catch (NumberFormatException e) {
            return "签名时间错误";
        }
        if (Math.abs(now() - ts) > setting(call, "signatureValidMinutes", 5) * MINUTE) {
            return "签名已过期";
        }
        String expected = sign(str(d, "secretKey"), str(d, "accessKey"), str(d, "thingName"), call.param("timestamp"));
        return expected.equalsIgnoreCase(call.param("signature", "")) ? null : "签名错误";
    }

    /**
     * POST /thing/register (cloud.ThingRegistrar): userId, deviceId, thingName, policyName, region,
     * accessKey, timestamp, signature. Issues a certificate for the device to the user: data {arn};
     * the arn binds the device once, within registerValidMinutes. 204 an unknown device; 10012 a
     * signature that does not hold; 10005.
     */
    static Object registerThing(Call call) throws Exception {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        JsonObject d = device(call, call.param("deviceId"));
        if (d == null) {
            return res(204, "设备不存在", null);
        }
        String error = signatureError(call, d);
        if (error != null) {
            return inputError(error);
        }
        String arn = "arn:gplus:iot:" + str(d, "region") + ":cert/" + UUID.randomUUID().toString().replace("-", "");
        JsonObject cert = new JsonObject();
        cert.addProperty("arn", arn);
        cert.addProperty("deviceId", str(d, "deviceId"));
        cert.addProperty("userId", uid(user));
        cert.addProperty("policyName", str(d, "policyName"));
        cert.addProperty("time", now());
        cert.addProperty("used", false);
        call.store.list("thingCerts").add(cert);
        return ok(obj("arn", arn));
    }

    /**
     * POST /device/binding: message (the scanned code, ScanResultBean JSON {deviceId, user}), arn (from
     * /thing/register). The user becomes a member, the admin when the device has none; joining a device
     * that has an admin takes a share code of it made within shareValidMinutes. 204 the code names no
     * device, or the device was never shared; 203 its share expired; 209 already bound; 208 at the most
     * devices; 202 no smart-home profile yet; 10012 an arn not issued for this device and user, or used.
     */
    static Object bind(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        String deviceId;
        try {
            deviceId = str(JsonParser.parseString(call.param("message", "")).getAsJsonObject(), "deviceId");
        } catch (RuntimeException e) {
            deviceId = null;
        }
        synchronized (call.store) {
            JsonObject d = device(call, deviceId);
            if (d == null) {
                return res(204, "二维码无效", null);
            }
            int me = uid(user);
            if (member(d, me) != null) {
                return res(209, "您已绑定该设备", null);
            }
            if (call.store.findOne("iotProfiles", p -> num(p, "userId", -1) == me) == null) {
                return res(202, "请先完善用户信息", null);
            }
            String arn = call.param("arn", "");
            JsonObject cert = call.store.findOne("thingCerts", c -> arn.equals(str(c, "arn")));
            if (cert == null || bool(cert, "used") || !str(d, "deviceId").equals(str(cert, "deviceId"))
                    || num(cert, "userId", -1) != me
                    || now() - (long) dbl(cert, "time", 0) > setting(call, "registerValidMinutes", 10) * MINUTE) {
                return inputError("设备注册信息无效");
            }
            if (devicesOf(call, me).size() >= setting(call, "maxDevicesPerUser", 5)) {
                return res(208, "设备超过最大绑定数量", null);
            }
            boolean first = admin(d) == null;
            if (!first) {
                String id = str(d, "deviceId");
                List<JsonObject> shares = call.store.find("deviceShares", s -> id.equals(str(s, "deviceId")));
                if (shares.isEmpty()) {
                    return res(204, "二维码无效", null);
                }
                long newest = 0;
                for (JsonObject s : shares) {
                    newest = Math.max(newest, (long) dbl(s, "expires", 0));
                }
                if (newest < now()) {
                    return res(203, "二维码过期", null);
                }
            }
            cert.addProperty("used", true);
            JsonObject m = new JsonObject();
            m.addProperty("userId", me);
            m.addProperty("isAdmin", first);
            m.addProperty("alias", "");
            m.addProperty("bindTime", now());
            m.addProperty("certArn", arn);
            array(d, "members").add(m);
            return res(200, "绑定设备成功", null);
        }
    }

    /**
     * POST /device/unbinding: deviceId. A member leaves the device; the admin's unbinding frees the device
     * of all its users (and its share codes). 204 unknown device; 205 not a member.
     */
    static Object unbind(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        synchronized (call.store) {
            Object[] why = new Object[1];
            JsonObject d = memberDevice(call, user, call.param("deviceId"), why);
            if (d == null) {
                return why[0];
            }
            JsonObject m = member(d, uid(user));
            if (bool(m, "isAdmin")) {
                d.add("members", new JsonArray());
                String id = str(d, "deviceId");
                JsonArray shares = call.store.list("deviceShares");
                for (int i = shares.size() - 1; i >= 0; i--) {
                    if (id.equals(str(shares.get(i).getAsJsonObject(), "deviceId"))) {
                        shares.remove(i);
                    }
                }
            } else {
                array(d, "members").remove(m);
            }
            return res(200, "解绑成功", null);
        }
    }

    /** POST /device/rename: deviceId, deviceName (the member's own name for the device, at most 20). 10012 empty / long; 204; 205. */
    static Object rename(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        String name = call.param("deviceName", "").trim();
        if (name.isEmpty()) {
            return inputError("请输入名字");
        }
        if (name.length() > 20) {
            return inputError("名字不能超过20个字");
        }
        Object[] why = new Object[1];
        JsonObject d = memberDevice(call, user, call.param("deviceId"), why);
        if (d == null) {
            return why[0];
        }
        member(d, uid(user)).addProperty("alias", name);
        return res(200, "修改成功", null);
    }

    /**
     * POST /device/shareqrcode: deviceId (IotDataBean). The admin's share code: data = the text of the QR
     * code ({"deviceId"}), sysTime = now; others may join the device for shareValidMinutes. 206 not the
     * admin; 204; 205.
     */
    static Object shareCode(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        Object[] why = new Object[1];
        JsonObject d = memberDevice(call, user, call.param("deviceId"), why);
        if (d == null) {
            return why[0];
        }
        if (!bool(member(d, uid(user)), "isAdmin")) {
            return res(206, "只有管理员可以分享设备", null);
        }
        long now = now();
        JsonObject share = new JsonObject();
        share.addProperty("deviceId", str(d, "deviceId"));
        share.addProperty("userId", uid(user));
        share.addProperty("time", now);
        share.addProperty("expires", now + setting(call, "shareValidMinutes", 10) * MINUTE);
        call.store.list("deviceShares").add(share);
        JsonObject code = new JsonObject();
        code.addProperty("deviceId", str(d, "deviceId"));
        Map<String, Object> m = res(200, "成功", code.toString());
        m.put("sysTime", now);
        return m;
    }

    /** GET /device/getuserlist?deviceId (IotDeviceUserBean): [{userId, img, username, isAdmin "1"/"0"}]; 204; 205. */
    static Object deviceUsers(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        Object[] why = new Object[1];
        JsonObject d = memberDevice(call, user, call.param("deviceId"), why);
        if (d == null) {
            return why[0];
        }
        List<Object> list = new ArrayList<>();
        for (JsonElement e : array(d, "members")) {
            JsonObject m = e.getAsJsonObject();
            int id = num(m, "userId", 0);
            JsonObject u = call.store.byId("users", String.valueOf(id));
            list.add(obj("userId", String.valueOf(id), "img", u == null ? "" : call.url(str(u, "avatar", "")),
                    "username", displayName(call, id), "isAdmin", bool(m, "isAdmin") ? "1" : "0"));
        }
        return ok(list);
    }

    /** POST /device/deletemember: deviceId, memberId. Only the admin, and not himself. 206; 10012 no such member / himself; 204; 205. */
    static Object deleteMember(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        synchronized (call.store) {
            Object[] why = new Object[1];
            JsonObject d = memberDevice(call, user, call.param("deviceId"), why);
            if (d == null) {
                return why[0];
            }
            if (!bool(member(d, uid(user)), "isAdmin")) {
                return res(206, "只有管理员可以删除用户", null);
            }
            int target = call.intParam("memberId", -1);
            JsonObject m = member(d, target);
            if (m == null || target == uid(user)) {
                return inputError(m == null ? "该用户不是设备用户" : "不能删除管理员自己");
            }
            array(d, "members").remove(m);
            return res(200, "删除成功", null);
        }
    }

    /** POST /device/transferadmin: deviceId, transferId. The admin hands the device over to another member. 206; 10012; 204; 205. */
    static Object transferAdmin(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        synchronized (call.store) {
            Object[] why = new Object[1];
            JsonObject d = memberDevice(call, user, call.param("deviceId"), why);
            if (d == null) {
                return why[0];
            }
            JsonObject mine = member(d, uid(user));
            if (!bool(mine, "isAdmin")) {
                return res(206, "只有管理员可以转让", null);
            }
            JsonObject to = member(d, call.intParam("transferId", -1));
            if (to == null || to == mine) {
                return inputError("请选择其他设备用户");
            }
            mine.addProperty("isAdmin", false);
            to.addProperty("isAdmin", true);
            return res(200, "转让成功", null);
        }
    }

    /** POST /monitor/insertfeedback: deviceId, content (at most 500). Kept in "iotFeedback". 10012; 204; 205. */
    static Object feedback(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        String content = call.param("content", "").trim();
        if (content.isEmpty() || content.length() > 500) {
            return inputError(content.isEmpty() ? "请输入内容" : "内容不能超过500字");
        }
        Object[] why = new Object[1];
        JsonObject d = memberDevice(call, user, call.param("deviceId"), why);
        if (d == null) {
            return why[0];
        }
        JsonObject f = new JsonObject();
        f.addProperty("id", call.store.nextId("iotFeedback"));
        f.addProperty("deviceId", str(d, "deviceId"));
        f.addProperty("userId", uid(user));
        f.addProperty("content", content);
        f.addProperty("time", now());
        call.store.list("iotFeedback").add(f);
        return res(200, "提交成功", null);
    }

    /** GET /doc/device/{deviceId}.html: the device's instructions page (its deviceExplain link). */
    static Object deviceDoc(Call call) {
        String id = call.path.substring("/doc/device/".length()).replace(".html", "");
        JsonObject d = device(call, id);
        String body = d == null ? "<p>设备不存在</p>"
                : "<h3>" + str(d, "orgName", "") + "</h3><p>型号：" + str(d, "model", "") + "</p><p>软件版本：V"
                + str(d, "softWareVersion", "") + "</p><p>扫描冰箱屏幕上的二维码即可绑定，管理员可在“分享设备”中邀请家人。</p>";
        return new Call.Raw("text/html;charset=UTF-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>使用说明</title></head><body>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    // ---- shadow ----

    /** The shadow as IotDeviceStatusBean / IotShadowBean read it. */
    private static Map<String, Object> shadowData(Call call, JsonObject d) {
        JsonObject s = d.getAsJsonObject("shadow");
        JsonObject hws = s.getAsJsonObject("hws");
        boolean online = bool(d, "online");
        List<Object> material = new ArrayList<>();
        for (JsonElement e : array(s, "material")) {
            JsonObject m = e.getAsJsonObject();
            material.add(obj("foodId", str(m, "foodId"), "placeId", str(m, "placeId"), "posx", str(m, "posx"),
                    "posy", str(m, "posy"), "timePush", str(m, "timePush"), "timeTotal", str(m, "timeTotal")));
        }
        List<Object> messages = new ArrayList<>();
        for (JsonElement e : array(s, "message")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            for (JsonElement u : array(m, "urls")) {
                u.getAsJsonObject().addProperty("url", call.url(str(u.getAsJsonObject(), "url")));
            }
            messages.add(m.toString());
        }
        return obj("bindStatus", admin(d) != null,
                "disinfectCount", String.valueOf(num(hws.getAsJsonObject("disinfectState"), "disinfectCount", 0)),
                "hbs", obj("status", online, "timeinterval", num(s.getAsJsonObject("hbs"), "timeinterval", 60),
                        "timestamp", online ? now() : (long) dbl(d, "lastSeen", 0)),
                "hws", hws, "material", material, "message", messages);
    }

    private static Map<String, Object> shadowAnswer(Call call, JsonObject d) {
        Map<String, Object> m = ok(shadowData(call, d));
        m.put("sysTime", now());
        return m;
    }

    /**
     * GET /shadow/getshadow?deviceId: the device's shadow: data {bindStatus, disinfectCount, hbs {status,
     * timeinterval, timestamp}, hws, material [...], message [texts]}, sysTime. A call that carries the
     * device's signature (accessKey, thingName, timestamp, signature: cloud.IotClient) must carry a valid
     * one (10012). 204; 205.
     */
    static Object getShadow(Call call) throws Exception {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        Object[] why = new Object[1];
        JsonObject d = memberDevice(call, user, call.param("deviceId"), why);
        if (d == null) {
            return why[0];
        }
        if (call.has("signature")) {
            String error = signatureError(call, d);
            if (error != null) {
                return inputError(error);
            }
        }
        return shadowAnswer(call, d);
    }

    /** Keys of hws the fridge reports itself; the app cannot set them. */
    private static final String[] REPORTED = {"doorCount", "doorIsOpen", "errorCode", "needUpdatePhoto", "disinfect"};

    /**
     * POST /shadow/updshadow: deviceId, hws (JSON, part of the shadow's hws). Merged into the stored hws
     * and answered as /shadow/getshadow. 10012 when hws is no object, names a key the shadow does not
     * have or one the fridge reports (doorCount, doorIsOpen, errorCode, needUpdatePhoto, disinfect,
     * temp.dis, disinfectState.disinfectCount), gives a value of another type, a securityMode other
     * than "1" / "2" / "3", a disinfectInterval outside 0-24, or a set temperature out of range
     * (lc 2 to 8, bw -18 to 5, ld -24 to -16); 204; 205.
     */
    static Object updateShadow(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        Object[] why = new Object[1];
        JsonObject d = memberDevice(call, user, call.param("deviceId"), why);
        if (d == null) {
            return why[0];
        }
        JsonObject change;
        try {
            change = JsonParser.parseString(call.param("hws", "")).getAsJsonObject();
        } catch (RuntimeException e) {
            return inputError("参数错误");
        }
        synchronized (call.store) {
            JsonObject hws = d.getAsJsonObject("shadow").getAsJsonObject("hws");
            JsonObject merged = hws.deepCopy();
            for (String key : REPORTED) {
                if (change.has(key)) {
                    return inputError("参数错误：" + key + " 由设备上报");
                }
            }
            String error = merge(merged, change, "");
            if (error != null) {
                return inputError("参数错误：" + error);
            }
            if (!str(merged, "securityMode", "").matches("[123]")) {
                return inputError("参数错误：securityMode");
            }
            int interval = num(merged.getAsJsonObject("disinfectState"), "disinfectInterval", 0);
            if (interval < 0 || interval > 24) {
                return inputError("参数错误：disinfectInterval");
            }
            JsonObject set = merged.getAsJsonObject("temp").getAsJsonObject("set");
            if (num(set, "lc", 0) < 2 || num(set, "lc", 0) > 8 || num(set, "bw", 0) < -18 || num(set, "bw", 0) > 5
                    || num(set, "ld", 0) < -24 || num(set, "ld", 0) > -16) {
                return inputError("参数错误：温度超出范围");
            }
            d.getAsJsonObject("shadow").add("hws", merged);
            return shadowAnswer(call, d);
        }
    }

    /** Merges change into target key by key; answers the first wrong key (unknown, reported, or of another type), or null. */
    private static String merge(JsonObject target, JsonObject change, String path) {
        for (Map.Entry<String, JsonElement> e : change.entrySet()) {
            String key = e.getKey();
            String full = path + key;
            JsonElement old = target.get(key);
            JsonElement v = e.getValue();
            if (old == null || full.equals("temp.dis") || full.equals("disinfectState.disinfectCount")) {
                return full;
            }
            if (old.isJsonObject()) {
                if (!v.isJsonObject()) {
                    return full;
                }
                String error = merge(old.getAsJsonObject(), v.getAsJsonObject(), full + ".");
                if (error != null) {
                    return error;
                }
            } else if (old.isJsonPrimitive()) {
                JsonPrimitive o = old.getAsJsonPrimitive();
                if (!v.isJsonPrimitive()) {
                    return full;
                }
                JsonPrimitive n = v.getAsJsonPrimitive();
                if (o.isBoolean() && !n.isBoolean() || o.isNumber() && !n.isNumber() || o.isString() && !n.isString()) {
                    return full;
                }
                target.add(key, n);
            } else {
                return full;
            }
        }
        return null;
    }

    // ---- smart-home profile ----

    private static JsonObject profileOf(Call call, int userId) {
        return call.store.findOne("iotProfiles", p -> num(p, "userId", -1) == userId);
    }

    private static final String[] PROFILE_KEYS = {"username", "mobilePhone", "adress", "birthday", "sex", "height",
            "weight", "eatHabits", "dietTaboo", "disease", "old", "child"};

    /** POST /user/getuser (IotUserInfoBean): 200 with the profile {username, mobilePhone, adress, birthday, sex, height, weight, eatHabits, dietTaboo, disease, old, child}; 202 none yet; 10005. */
    static Object profile(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        JsonObject p = profileOf(call, uid(user));
        if (p == null) {
            return res(202, "请完善用户信息", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        for (String k : PROFILE_KEYS) {
            data.put(k, str(p, k, ""));
        }
        return ok(data);
    }

    /** The ids of a comma list that are options of the group (0, "none", allowed); null when one is not. */
    private static String habitIds(Call call, String group, String value) {
        List<String> ids = textList(value);
        JsonArray options = call.store.object("habitOptions").getAsJsonArray(group);
        List<String> out = new ArrayList<>();
        for (String id : ids) {
            boolean known = false;
            for (JsonElement e : options) {
                known |= id.equals(str(e.getAsJsonObject(), "id"));
            }
            if (!known && !"0".equals(id)) {
                return null;
            }
            if (!"0".equals(id)) {
                out.add(id);
            }
        }
        return String.join(",", out);
    }

    /**
     * POST /user/update: name, mobilePhone, adress, birthday (yyyy-M-d as the app's date wheels write it, kept as yyyy-MM-dd; not after today), sex (1/2),
     * height (cm, 50-250), weight (kg, 2-300), eatHabits, dietTaboo, disease (comma lists of habit option
     * ids, 0 = none), old, child (0-20). Keeps the user's profile. 10012 on each wrong field.
     */
    static Object updateProfile(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        String name = call.param("name", "").trim();
        if (name.isEmpty()) {
            return inputError("请输入姓名");
        }
        String mobile = call.param("mobilePhone", "").trim();
        if (!MOBILE.matcher(mobile).matches()) {
            return inputError("手机号格式错误");
        }
        String birthday;
        try {
            LocalDate date = LocalDate.parse(call.param("birthday", "").trim(), DateTimeFormatter.ofPattern("y-M-d"));
            birthday = date.toString();
            if (date.isAfter(LocalDate.now())) {
                return inputError("出生日期错误");
            }
        } catch (DateTimeParseException e) {
            return inputError("出生日期错误");
        }
        String sex = call.param("sex", "");
        if (!"1".equals(sex) && !"2".equals(sex)) {
            return inputError("性别错误");
        }
        double height;
        double weight;
        try {
            height = Double.parseDouble(call.param("height", "").trim());
            weight = Double.parseDouble(call.param("weight", "").trim());
        } catch (NumberFormatException e) {
            return inputError("请输入身高和体重");
        }
        if (height < 50 || height > 250 || weight < 2 || weight > 300) {
            return inputError("身高或体重超出范围");
        }
        int old = call.intParam("old", -1);
        int child = call.intParam("child", -1);
        if (old < 0 || old > 20 || child < 0 || child > 20) {
            return inputError("家庭成员人数错误");
        }
        String eat = habitIds(call, "eatHabits", call.param("eatHabits"));
        String taboo = habitIds(call, "dietTaboo", call.param("dietTaboo"));
        String disease = habitIds(call, "disease", call.param("disease"));
        if (eat == null || taboo == null || disease == null) {
            return inputError("饮食习惯选项错误");
        }
        synchronized (call.store) {
            JsonObject p = profileOf(call, uid(user));
            if (p == null) {
                p = new JsonObject();
                p.addProperty("userId", uid(user));
                call.store.list("iotProfiles").add(p);
            }
            p.addProperty("username", name);
            p.addProperty("mobilePhone", mobile);
            p.addProperty("adress", call.param("adress", "").trim());
            p.addProperty("birthday", birthday);
            p.addProperty("sex", sex);
            p.addProperty("height", call.param("height").trim());
            p.addProperty("weight", call.param("weight").trim());
            p.addProperty("eatHabits", eat);
            p.addProperty("dietTaboo", taboo);
            p.addProperty("disease", disease);
            p.addProperty("old", String.valueOf(old));
            p.addProperty("child", String.valueOf(child));
        }
        return res(200, "提交成功", null);
    }

    /** GET /user/getuserhabit (IotHabitBean): data {eatHabits, dietTaboo, disease, old, child: [{id, type, value, orderIndex, isNo, grayImg, noGrayImg}]}, sysTime. */
    static Object habitOptions(Call call) {
        if (me(call) == null) {
            return loginExpired();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : call.store.object("habitOptions").entrySet()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement o : e.getValue().getAsJsonArray()) {
                JsonObject h = o.getAsJsonObject();
                list.add(obj("id", num(h, "id", 0), "type", str(h, "type", ""), "value", str(h, "value", ""),
                        "orderIndex", str(h, "orderIndex", ""), "isNo", str(h, "isNo", "false"),
                        "grayImg", call.url(str(h, "grayImg", "")), "noGrayImg", call.url(str(h, "noGrayImg", ""))));
            }
            data.put(e.getKey(), list);
        }
        Map<String, Object> m = ok(data);
        m.put("sysTime", now());
        return m;
    }

    // ---- messages ----

    /** The messages the user sees (his own and his devices'), not deleted by him, newest first. */
    private static List<JsonObject> messagesOf(Call call, int userId) {
        List<String> devices = new ArrayList<>();
        for (JsonObject d : devicesOf(call, userId)) {
            devices.add(str(d, "deviceId"));
        }
        List<JsonObject> list = call.store.find("iotMessages", m ->
                (m.has("userId") ? num(m, "userId", -1) == userId : devices.contains(str(m, "deviceId")))
                        && !contains(array(m, "deletedBy"), userId));
        list.sort(Comparator.comparingLong((JsonObject m) -> (long) dbl(m, "time", 0)).reversed());
        return list;
    }

    private static boolean contains(JsonArray a, int value) {
        for (JsonElement e : a) {
            if (e.getAsInt() == value) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> messageItem(JsonObject m, int userId) {
        return obj("id", str(m, "id"), "alert", str(m, "alert", ""), "content", str(m, "content", ""),
                "timestamp", String.valueOf((long) dbl(m, "time", 0)),
                "isRead", contains(array(m, "readBy"), userId) ? "1" : "0");
    }

    /** GET /push/getusermsg?pageSize&offset (IotDeviceMsgBean): data {list [{id, alert, content, timestamp, isRead}]}, from offset (1-based). */
    static Object messages(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        List<Object> list = new ArrayList<>();
        for (JsonObject m : fromOffset(messagesOf(call, uid(user)), call.intParam("offset", 1), call.intParam("pageSize", 20))) {
            list.add(messageItem(m, uid(user)));
        }
        return ok(obj("list", list));
    }

    /** GET /push/getmsg?msgId: the message, now read by the user: data {id, alert, content, timestamp, isRead "1"}; 10012 not his. */
    static Object message(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        String id = call.param("msgId", "");
        for (JsonObject m : messagesOf(call, uid(user))) {
            if (id.equals(str(m, "id"))) {
                if (!contains(array(m, "readBy"), uid(user))) {
                    array(m, "readBy").add(uid(user));
                }
                return ok(messageItem(m, uid(user)));
            }
        }
        return inputError("消息不存在");
    }

    /** POST /push/deletemsg: ids (JSON array). Deletes them for the user; 10012 when one is not his (none deleted). */
    static Object deleteMessages(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        List<String> ids = textList(call.param("ids"));
        if (ids == null || ids.isEmpty()) {
            return inputError("请选择消息");
        }
        synchronized (call.store) {
            List<JsonObject> mine = messagesOf(call, uid(user));
            List<JsonObject> chosen = new ArrayList<>();
            for (String id : ids) {
                JsonObject found = null;
                for (JsonObject m : mine) {
                    if (id.equals(str(m, "id"))) {
                        found = m;
                    }
                }
                if (found == null) {
                    return inputError("消息不存在");
                }
                chosen.add(found);
            }
            for (JsonObject m : chosen) {
                array(m, "deletedBy").add(uid(user));
            }
        }
        return res(200, "删除成功", null);
    }

    // ---- H5 plugins and media ----

    /**
     * GET /plugin/{h5Name}.zip: the plugin's package, made from iotPlugins: a zip of "config"
     * ({"h5Name","version"}) and "index.html". An unknown plugin fails the download (HTTP 500).
     */
    static Object plugin(Call call) throws IOException {
        String name = call.path.substring("/plugin/".length()).replaceAll("\\.zip$", "");
        JsonObject p = plugin(call, name);
        if (p == null) {
            throw new IOException("插件不存在: " + name);
        }
        JsonObject config = new JsonObject();
        config.addProperty("h5Name", name);
        config.addProperty("version", str(p, "version"));
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + str(p, "title", name)
                + "</title></head>\n<body><h3>" + str(p, "title", name) + "</h3><p id=\"state\">连接中…</p><p>版本 "
                + str(p, "version") + "</p></body></html>\n";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("config"));
            zip.write(config.toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("index.html"));
            zip.write(html.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return new Call.Raw("application/zip", out.toByteArray());
    }

    /** GET /media/…: a message's voice: one second of silence as WAV (8 kHz, 8 bit, mono). */
    static Object media(Call call) {
        int samples = 8000;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeAscii(out, "RIFF");
        writeLe(out, 36 + samples, 4);
        writeAscii(out, "WAVEfmt ");
        writeLe(out, 16, 4);
        writeLe(out, 1, 2);
        writeLe(out, 1, 2);
        writeLe(out, 8000, 4);
        writeLe(out, 8000, 4);
        writeLe(out, 1, 2);
        writeLe(out, 8, 2);
        writeAscii(out, "data");
        writeLe(out, samples, 4);
        for (int i = 0; i < samples; i++) {
            out.write(128);
        }
        return new Call.Raw("audio/wav", out.toByteArray());
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.US_ASCII);
        out.write(b, 0, b.length);
    }

    private static void writeLe(ByteArrayOutputStream out, int v, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write((v >> (8 * i)) & 0xff);
        }
    }

    // ---- foods ----

    /** GET /food/getfoodtypelist (IotFoodTypeListBean): data {foodTypeList [{id, foodName}]}. */
    static Object foodTypes(Call call) {
        List<Object> list = new ArrayList<>();
        for (JsonObject t : call.store.find("foodTypes", t -> true)) {
            list.add(obj("id", str(t, "id"), "foodName", str(t, "name", "")));
        }
        return ok(obj("foodTypeList", list));
    }

    /**
     * GET /food/getfoodlistbyid?id[&page&pageSize] (IotFoodByIdBean): the type's foods: data {foodList [{id,
     * foodName, img, fresh (days it keeps)}], totalCount}; one page when page is sent, else all.
     */
    static Object foodsOfType(Call call) {
        String id = call.param("id", "");
        List<JsonObject> foods = call.store.find("foods", f -> id.equals(str(f, "typeId")));
        List<JsonObject> shown = call.has("page") ? page(foods, call.intParam("page", 1), call.intParam("pageSize", 10)) : foods;
        List<Object> list = new ArrayList<>();
        for (JsonObject f : shown) {
            list.add(obj("id", str(f, "id"), "foodName", str(f, "name", ""), "img", call.url(str(f, "img")),
                    "fresh", num(f, "fresh", 0)));
        }
        return ok(obj("foodList", list, "totalCount", String.valueOf(foods.size())));
    }

    /** GET /food/getfoodlistbyids?ids (JSON array) (IotMenuFridgeFoodByIdsBean): data {list [{id, foodName, img}]} in that order; unknown ids are left out; 10012 ids unreadable. */
    static Object foodsByIds(Call call) {
        List<String> ids = textList(call.param("ids"));
        if (ids == null) {
            return inputError("参数错误");
        }
        List<Object> list = new ArrayList<>();
        for (String id : ids) {
            JsonObject f = call.store.byId("foods", id);
            if (f != null) {
                list.add(obj("id", str(f, "id"), "foodName", str(f, "name", ""), "img", call.url(str(f, "img"))));
            }
        }
        return ok(obj("list", list));
    }

    /**
     * GET /food/getallfood?room (IotMenuSearchClassifyBean): the classification of the food types kept
     * in that room ("1" the fridge, "0" the pantry; all types without room): data {list [{foodName (the
     * type), childs [{img, childs [{foodName}]}]}]}.
     */
    static Object foodClassify(Call call) {
        String room = call.param("room");
        List<Object> list = new ArrayList<>();
        for (JsonObject t : call.store.find("foodTypes", t -> room == null || room.isEmpty() || room.equals(str(t, "room")))) {
            String typeId = str(t, "id");
            List<Object> foods = new ArrayList<>();
            for (JsonObject f : call.store.find("foods", f -> typeId.equals(str(f, "typeId")))) {
                foods.add(obj("foodName", str(f, "name", "")));
            }
            List<Object> groups = new ArrayList<>();
            groups.add(obj("img", call.url(str(t, "img")), "childs", foods));
            list.add(obj("foodName", str(t, "name", ""), "childs", groups));
        }
        return ok(obj("list", list));
    }

    // ---- recipes ----

    private static int favouriteCount(Call call, String cookId) {
        return call.store.find("cookFavourites", f -> cookId.equals(str(f, "cookId"))).size();
    }

    private static boolean isFavourite(Call call, JsonObject user, String cookId) {
        return user != null && call.store.findOne("cookFavourites",
                f -> cookId.equals(str(f, "cookId")) && num(f, "userId", -1) == uid(user)) != null;
    }

    /** A recipe as IotMenuListBean.DataBean.ListBean reads it. */
    private static Map<String, Object> recipeItem(Call call, JsonObject user, JsonObject r) {
        String id = str(r, "id");
        List<Object> major = new ArrayList<>();
        for (JsonElement e : array(r, "major")) {
            major.add(obj("title", str(e.getAsJsonObject(), "title", "")));
        }
        return obj("id", id, "isFavout", isFavourite(call, user, id), "favoConts", String.valueOf(favouriteCount(call, id)),
                "img", call.url(str(r, "img")), "name", str(r, "name", ""), "major", major,
                "nickname", str(r, "author", ""));
    }

    /** A page of recipes: data {list, totalCount}. */
    private static Object recipePage(Call call, JsonObject user, List<JsonObject> recipes, int page, int size) {
        List<Object> list = new ArrayList<>();
        for (JsonObject r : page(recipes, page, size)) {
            list.add(recipeItem(call, user, r));
        }
        return ok(obj("list", list, "totalCount", String.valueOf(recipes.size())));
    }

    /** How many of the recipe's ingredients are among the names. */
    private static int uses(JsonObject recipe, List<String> foodNames) {
        int n = 0;
        for (JsonElement e : array(recipe, "major")) {
            if (foodNames.contains(str(e.getAsJsonObject(), "title", ""))) {
                n++;
            }
        }
        return n;
    }

    /** The names of the foods in the user's fridges. */
    private static List<String> fridgeFoods(Call call, JsonObject user) {
        List<String> names = new ArrayList<>();
        if (user == null) {
            return names;
        }
        for (JsonObject d : devicesOf(call, uid(user))) {
            for (JsonElement e : array(d.getAsJsonObject("shadow"), "material")) {
                JsonObject f = call.store.byId("foods", str(e.getAsJsonObject(), "foodId"));
                if (f != null && !names.contains(str(f, "name"))) {
                    names.add(str(f, "name"));
                }
            }
        }
        return names;
    }

    /**
     * GET /cookbook/recommend?userId&page&pageSize (IotMenuListBean): recipes for the signed-in user,
     * those that use the most foods now in his fridges first, then by score.
     */
    static Object recommend(Call call) {
        JsonObject user = me(call);
        List<String> fridge = fridgeFoods(call, user);
        List<JsonObject> recipes = call.store.find("recipes", r -> true);
        recipes.sort(Comparator.comparingInt((JsonObject r) -> uses(r, fridge)).reversed()
                .thenComparing(Comparator.comparingDouble((JsonObject r) -> dbl(r, "score", 0)).reversed()));
        return recipePage(call, user, recipes, call.intParam("page", 1), call.intParam("pageSize", 10));
    }

    /** GET /cookbook/gethotcooklist?userId&page&pageSize (IotMenuListBean): recipes by views (clicks), most first. */
    static Object hotRecipes(Call call) {
        JsonObject user = me(call);
        List<JsonObject> recipes = call.store.find("recipes", r -> true);
        recipes.sort(Comparator.comparingInt((JsonObject r) -> num(r, "clicks", 0)).reversed());
        return recipePage(call, user, recipes, call.intParam("page", 1), call.intParam("pageSize", 10));
    }

    /** GET /cookbook/gethotword (IotMenuHotKeyWordBean): the ten words searched most: data {list [{name}]}. */
    static Object hotWords(Call call) {
        List<JsonObject> words = call.store.find("cookHotWords", w -> true);
        words.sort(Comparator.comparingInt((JsonObject w) -> num(w, "count", 0)).reversed());
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < words.size() && i < 10; i++) {
            list.add(obj("name", str(words.get(i), "name")));
        }
        return ok(obj("list", list));
    }

    /** Counts a searched word for the hot words. */
    private static void countWord(Call call, String word) {
        synchronized (call.store) {
            JsonObject w = call.store.findOne("cookHotWords", x -> word.equals(str(x, "name")));
            if (w == null) {
                w = new JsonObject();
                w.addProperty("name", word);
                w.addProperty("count", 0);
                call.store.list("cookHotWords").add(w);
            }
            w.addProperty("count", num(w, "count", 0) + 1);
        }
    }

    /**
     * GET /cookbook/searchbykw?userId&kw&searchType&page&pageSize (IotMenuListBean): recipes whose name,
     * category or an ingredient holds kw; searchType 1 the best match first (name before ingredient), then
     * score; 2 the most favoured first; 3 the most cooked ("done") first. The word counts for the hot
     * words once per search (its first page of searchType 1). 10012 no kw.
     */
    static Object searchByKeyword(Call call) {
        JsonObject user = me(call);
        String kw = call.param("kw", "").trim();
        if (kw.isEmpty()) {
            return inputError("请输入关键字");
        }
        String type = call.param("searchType", "1");
        if ("1".equals(type) && call.intParam("page", 1) == 1) {
            // the result screen asks each of its sort tabs; the search counts once
            countWord(call, kw);
        }
        List<JsonObject> found = call.store.find("recipes", r -> match(r, kw) > 0);
        if ("2".equals(type)) {
            found.sort(Comparator.comparingInt((JsonObject r) -> favouriteCount(call, str(r, "id"))).reversed());
        } else if ("3".equals(type)) {
            found.sort(Comparator.comparingInt((JsonObject r) -> num(r, "done", 0)).reversed());
        } else {
            found.sort(Comparator.comparingInt((JsonObject r) -> match(r, kw)).reversed()
                    .thenComparing(Comparator.comparingDouble((JsonObject r) -> dbl(r, "score", 0)).reversed()));
        }
        return recipePage(call, user, found, call.intParam("page", 1), call.intParam("pageSize", 10));
    }

    /** 3 when the name holds kw, 2 an ingredient, 1 the category, else 0. */
    private static int match(JsonObject r, String kw) {
        if (str(r, "name", "").contains(kw)) {
            return 3;
        }
        for (JsonElement e : array(r, "major")) {
            if (str(e.getAsJsonObject(), "title", "").contains(kw)) {
                return 2;
            }
        }
        return str(r, "category", "").contains(kw) ? 1 : 0;
    }

    /**
     * GET /cookbook/searchbyfood?userId&foodNames (JSON array of food names)&page&pageSize
     * (IotMenuListBean): recipes that use any of the foods, those that use the most first, then by score.
     * 10012 no foods.
     */
    static Object searchByFood(Call call) {
        JsonObject user = me(call);
        List<String> names = textList(call.param("foodNames"));
        if (names == null || names.isEmpty()) {
            return inputError("请选择食材");
        }
        List<JsonObject> found = call.store.find("recipes", r -> uses(r, names) > 0);
        found.sort(Comparator.comparingInt((JsonObject r) -> uses(r, names)).reversed()
                .thenComparing(Comparator.comparingDouble((JsonObject r) -> dbl(r, "score", 0)).reversed()));
        return recipePage(call, user, found, call.intParam("page", 1), call.intParam("pageSize", 10));
    }

    private static JsonObject purchaseEntry(Call call, String deviceId, String cookId) {
        return call.store.findOne("purchaseOrders",
                p -> str(p, "deviceId", "").equals(deviceId) && str(p, "cookId", "").equals(cookId));
    }

    /**
     * GET /cookbook/getfoodmdetail?deviceId&userId&cookId (MenuDetailBean): data {id, name, img, tips,
     * clicks, isFavout, favoConts, isOrder (on the device's purchase list), major [{title, note}], cookstep
     * [{image, content}]}; each view counts a click. 10012 an unknown recipe.
     */
    static Object recipeDetail(Call call) {
        JsonObject user = me(call);
        JsonObject r = call.store.byId("recipes", call.param("cookId"));
        if (r == null) {
            return inputError("菜谱不存在");
        }
        synchronized (call.store) {
            r.addProperty("clicks", num(r, "clicks", 0) + 1);
        }
        String id = str(r, "id");
        List<Object> major = new ArrayList<>();
        for (JsonElement e : array(r, "major")) {
            major.add(obj("title", str(e.getAsJsonObject(), "title", ""), "note", str(e.getAsJsonObject(), "note", "")));
        }
        List<Object> steps = new ArrayList<>();
        for (JsonElement e : array(r, "steps")) {
            steps.add(obj("image", call.url(str(e.getAsJsonObject(), "img")), "content", str(e.getAsJsonObject(), "content", "")));
        }
        return ok(obj("id", id, "name", str(r, "name", ""), "img", call.url(str(r, "img")), "tips", str(r, "tips", ""),
                "clicks", String.valueOf(num(r, "clicks", 0)), "isFavout", isFavourite(call, user, id),
                "favoConts", String.valueOf(favouriteCount(call, id)),
                "isOrder", purchaseEntry(call, call.param("deviceId", ""), id) != null,
                "major", major, "cookstep", steps));
    }

    /** POST /cookbook/insertfavout: userId, cookId. 209 favoured already; 10012 unknown recipe; 10005. */
    static Object addFavourite(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        JsonObject r = call.store.byId("recipes", call.param("cookId"));
        if (r == null) {
            return inputError("菜谱不存在");
        }
        synchronized (call.store) {
            if (isFavourite(call, user, str(r, "id"))) {
                return res(209, "已收藏该菜谱", null);
            }
            JsonObject f = new JsonObject();
            f.addProperty("userId", uid(user));
            f.addProperty("cookId", num(r, "id", 0));
            f.addProperty("time", now());
            call.store.list("cookFavourites").add(f);
        }
        return res(200, "收藏成功", null);
    }

    /** GET /cookbook/getfavout?userId&offset (1-based)&pageSize (IotMenuListBean): the user's favourites, last favoured first. */
    static Object favourites(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        List<JsonObject> favs = call.store.find("cookFavourites", f -> num(f, "userId", -1) == uid(user));
        favs.sort(Comparator.comparingLong((JsonObject f) -> (long) dbl(f, "time", 0)).reversed());
        List<JsonObject> recipes = new ArrayList<>();
        for (JsonObject f : favs) {
            JsonObject r = call.store.byId("recipes", str(f, "cookId"));
            if (r != null) {
                recipes.add(r);
            }
        }
        List<Object> list = new ArrayList<>();
        for (JsonObject r : fromOffset(recipes, call.intParam("offset", 1), call.intParam("pageSize", 10))) {
            list.add(recipeItem(call, user, r));
        }
        return ok(obj("list", list, "totalCount", String.valueOf(recipes.size())));
    }

    /** POST /cookbook/delfavout: userId, cookIds (JSON array). Removes them from the user's favourites; 10012 none given or one not favoured. */
    static Object deleteFavourites(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        List<String> ids = textList(call.param("cookIds"));
        if (ids == null || ids.isEmpty()) {
            return inputError("请选择菜谱");
        }
        synchronized (call.store) {
            for (String id : ids) {
                if (!isFavourite(call, user, id)) {
                    return inputError("未收藏该菜谱");
                }
            }
            JsonArray all = call.store.list("cookFavourites");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject f = all.get(i).getAsJsonObject();
                if (num(f, "userId", -1) == uid(user) && ids.contains(str(f, "cookId"))) {
                    all.remove(i);
                }
            }
        }
        return res(200, "取消收藏成功", null);
    }

    // ---- purchase lists ----

    /** POST /cookbook/insertpurchaseorder: deviceId, cookId. Puts the recipe's ingredients on the device's purchase list (to buy). 209 there already; 10012; 204; 205. */
    static Object addPurchase(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        Object[] why = new Object[1];
        JsonObject d = memberDevice(call, user, call.param("deviceId"), why);
        if (d == null) {
            return why[0];
        }
        JsonObject r = call.store.byId("recipes", call.param("cookId"));
        if (r == null) {
            return inputError("菜谱不存在");
        }
        synchronized (call.store) {
            if (purchaseEntry(call, str(d, "deviceId"), str(r, "id")) != null) {
                return res(209, "已加入采购清单", null);
            }
            JsonObject p = new JsonObject();
            p.addProperty("id", call.store.nextId("purchaseOrders"));
            p.addProperty("deviceId", str(d, "deviceId"));
            p.addProperty("cookId", num(r, "id", 0));
            p.addProperty("name", str(r, "name", ""));
            JsonArray major = new JsonArray();
            for (JsonElement e : array(r, "major")) {
                JsonObject m = new JsonObject();
                m.addProperty("title", str(e.getAsJsonObject(), "title", ""));
                m.addProperty("note", str(e.getAsJsonObject(), "note", ""));
                m.addProperty("status", "1");
                major.add(m);
            }
            p.add("major", major);
            call.store.list("purchaseOrders").add(p);
        }
        return res(200, "已加入采购清单", null);
    }

    /** GET /cookbook/getpurchaseorderlist?deviceId (IngredientListBean): data {list [{id, cookId, name, major [{title, note, status ("1" to buy, "0" crossed off)}]}]}; 204; 205. */
    static Object purchaseList(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        Object[] why = new Object[1];
        JsonObject d = memberDevice(call, user, call.param("deviceId"), why);
        if (d == null) {
            return why[0];
        }
        String id = str(d, "deviceId");
        List<Object> list = new ArrayList<>();
        for (JsonObject p : call.store.find("purchaseOrders", p -> id.equals(str(p, "deviceId")))) {
            list.add(obj("id", str(p, "id"), "cookId", str(p, "cookId"), "name", str(p, "name", ""), "major", p.get("major")));
        }
        return ok(obj("list", list));
    }

    /** POST /cookbook/delrecipepurchaseorder: delAll 1 and deviceId (the whole list), or delAll 0, deviceId and cookId (one recipe's). 10012 not on the list; 204; 205. */
    static Object deletePurchase(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        Object[] why = new Object[1];
        JsonObject d = memberDevice(call, user, call.param("deviceId"), why);
        if (d == null) {
            return why[0];
        }
        String id = str(d, "deviceId");
        boolean all = "1".equals(call.param("delAll"));
        String cookId = call.param("cookId", "");
        synchronized (call.store) {
            if (!all && purchaseEntry(call, id, cookId) == null) {
                return inputError("采购清单中没有该菜谱");
            }
            JsonArray list = call.store.list("purchaseOrders");
            for (int i = list.size() - 1; i >= 0; i--) {
                JsonObject p = list.get(i).getAsJsonObject();
                if (id.equals(str(p, "deviceId")) && (all || cookId.equals(str(p, "cookId")))) {
                    list.remove(i);
                }
            }
        }
        return res(200, "删除成功", null);
    }

    /** POST /cookbook/delfoodpurchaseorder: id (a purchase list entry), offSet (an ingredient's index). Crosses the ingredient off, or back on. 10012; 205. */
    static Object toggleFood(Call call) {
        JsonObject user = me(call);
        if (user == null) {
            return loginExpired();
        }
        synchronized (call.store) {
            JsonObject p = call.store.byId("purchaseOrders", call.param("id"));
            if (p == null) {
                return inputError("采购清单不存在");
            }
            JsonObject d = device(call, str(p, "deviceId"));
            if (d == null || member(d, uid(user)) == null) {
                return res(205, "您不是该设备的用户", null);
            }
            JsonArray major = array(p, "major");
            int index = call.intParam("offSet", -1);
            if (index < 0 || index >= major.size()) {
                return inputError("食材不存在");
            }
            JsonObject m = major.get(index).getAsJsonObject();
            m.addProperty("status", "0".equals(str(m, "status")) ? "1" : "0");
            return res(200, "成功", obj("status", str(m, "status")));
        }
    }
}
