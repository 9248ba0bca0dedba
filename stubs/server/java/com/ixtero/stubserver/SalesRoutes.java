package com.ixtero.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import static com.ixtero.stubserver.Call.obj;
import static com.ixtero.stubserver.Store.dbl;
import static com.ixtero.stubserver.Store.num;
import static com.ixtero.stubserver.Store.str;

/**
 * Stand-in backend (stubs/server): the sales part (com.ixtero.gplus.ui.sales), on the mall host.
 * <p>
 * Seed (seed-sales.json): salesmen [{userId, id (salesman number), fullName, storeId, mobileNumber}]
 * (a user is a salesman when a row names his id; the store's name comes from seed.json's stores);
 * productGroups [{typeid, typename}]; saleProducts [{prodCode, prodName, typeid}]; flowCodes
 * [{sm (the unit's flow code, printed as its barcode), prodCode, sold}]; saleOrders [{id, userId (the
 * salesman's user), storeId, saleName, salesmanId, monthsAgo, day, time, fullName, mobileNumber, address,
 * deliveryType, discountAmount, notes, imageUrl [], orderPro [{prodCode, productName, producttypeName,
 * total, price, barcodes []}]}]; a seed order's date is monthsAgo months back, on that day of the month
 * (within the month, and never later than now), at that time; {@link #ready} turns it into createDate
 * (yyyy-MM-dd) and addDate (yyyy-MM-dd HH:mm:ss), and computes money when the row has none.
 * <p>
 * Answers carry code and msg (BaseBean) besides the data the beans read: 200 success; 10005 not signed
 * in; 20010 the user is no salesman; 10012 an input error; 10020 a code or product that matches no
 * goods; 10021 a flow code already sold.
 */
final class SalesRoutes {

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private SalesRoutes() {
    }

    static void register() {
        StubServer.route("/market/sale/query/manage", SalesRoutes::manage);
        StubServer.route("/market/product/group", SalesRoutes::groups);
        StubServer.route("/market/product/query", SalesRoutes::products);
        StubServer.route("/market/product/code", SalesRoutes::productByCode);
        StubServer.route("/market/order/create", SalesRoutes::createOrder);
        StubServer.route("/market/sale/query/order", SalesRoutes::monthOrders);
    }

    // ---- helpers ----

    /** {"code","msg"} (BaseBean), with data when not null. */
    static Map<String, Object> res(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        if (code == 10005) {
            m.put("message", msg); // BaseRequest reads "message" when it signs the user out
        }
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    /** The salesman row of the session's user, or null. */
    private static JsonObject salesman(Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return null;
        }
        String uid = str(user, "id");
        return call.store.findOne("salesmen", s -> uid.equals(str(s, "userId")));
    }

    /** The answer when there is no salesman: 10005 without a session, 20010 for other users. */
    private static Map<String, Object> notSalesman(Call call) {
        return call.user() == null ? res(10005, "登录已过期，请重新登录", null) : res(20010, "您不是导购员", null);
    }

    /** Gives the seed orders their dates, once per loaded state. */
    static void ready(Store store) {
        synchronized (store) {
            JsonObject mark = store.object("_sales");
            if (mark.has("ready")) {
                return;
            }
            mark.addProperty("ready", true);
            LocalDate today = LocalDate.now();
            for (JsonObject o : store.find("saleOrders", o -> o.has("monthsAgo"))) {
                YearMonth ym = YearMonth.from(today).minusMonths(num(o, "monthsAgo", 0));
                int day = Math.min(num(o, "day", 1), ym.lengthOfMonth());
                if (ym.equals(YearMonth.from(today))) {
                    day = Math.min(day, today.getDayOfMonth());
                }
                String time = str(o, "time", "10:00");
                LocalDateTime at = ym.atDay(day).atTime(Integer.parseInt(time.substring(0, 2)),
                        Integer.parseInt(time.substring(3, 5)));
                if (at.isAfter(LocalDateTime.now())) {
                    at = LocalDateTime.now().withSecond(0).withNano(0).minusMinutes(1);
                }
                o.addProperty("createDate", at.toLocalDate().toString());
                o.addProperty("addDate", DATE_TIME.format(at));
                o.remove("monthsAgo");
                o.remove("day");
                o.remove("time");
                if (!o.has("money")) {
                    double sum = 0;
                    for (JsonElement e : o.getAsJsonArray("orderPro")) {
                        sum += dbl(e.getAsJsonObject(), "price", 0) * num(e.getAsJsonObject(), "total", 0);
                    }
                    o.addProperty("money", String.format("%.2f", sum - dbl(o, "discountAmount", 0)));
                }
            }
        }
    }

    /** The month of a key as the app sends it: the year then the month without padding ("20253"). */
    private static YearMonth monthOf(String key) {
        if (key == null || !key.matches("\\d{5,6}")) {
            return null;
        }
        int month = Integer.parseInt(key.substring(4));
        return month < 1 || month > 12 ? null : YearMonth.of(Integer.parseInt(key.substring(0, 4)), month);
    }

    /** The salesman's orders of the month, newest first. */
    private static List<JsonObject> ordersOf(Call call, JsonObject salesman, YearMonth month) {
        ready(call.store);
        String uid = str(salesman, "userId");
        String prefix = month.toString(); // yyyy-MM
        List<JsonObject> list = call.store.find("saleOrders",
                o -> uid.equals(str(o, "userId")) && str(o, "createDate", "").startsWith(prefix));
        list.sort(Comparator.comparing((JsonObject o) -> str(o, "addDate", "")).reversed());
        return list;
    }

    /** Sales money (sum of the orders' money) and total (units sold) of the orders. */
    private static double[] figures(List<JsonObject> orders) {
        double money = 0;
        int units = 0;
        for (JsonObject o : orders) {
            money += dbl(o, "money", 0);
            for (JsonElement e : o.getAsJsonArray("orderPro")) {
                units += num(e.getAsJsonObject(), "total", 0);
            }
        }
        return new double[]{Math.round(money * 100) / 100.0, units};
    }

    private static JsonObject product(Call call, String prodCode) {
        return prodCode == null ? null : call.store.findOne("saleProducts", p -> prodCode.equals(str(p, "prodCode")));
    }

    private static String typeName(Call call, String typeid) {
        JsonObject g = call.store.findOne("productGroups", x -> typeid != null && typeid.equals(str(x, "typeid")));
        return str(g, "typename", "");
    }

    // ---- routes ----

    /**
     * GET /market/sale/query/manage (SalesHomeBean): the session's salesman and his figures of the
     * current month: data {fullName, id, storeName, mobileNumber, storeId, saleBase {salesMoney (the
     * orders' money), salesTotal (units sold, text)}}.
     */
    static Object manage(Call call) {
        JsonObject s = salesman(call);
        if (s == null) {
            return notSalesman(call);
        }
        double[] f = figures(ordersOf(call, s, YearMonth.now()));
        JsonObject store = call.store.byId("stores", str(s, "storeId"));
        return res(200, "成功", obj(
                "fullName", str(s, "fullName", ""),
                "id", str(s, "id", ""),
                "storeName", str(store, "name", ""),
                "mobileNumber", str(s, "mobileNumber", ""),
                "storeId", num(s, "storeId", 0),
                "saleBase", obj("salesMoney", f[0], "salesTotal", String.valueOf((int) f[1]))));
    }

    /** GET /market/product/group (SaleChooseModuleBean): the groups that hold products: [{typeid, typename}]. */
    static Object groups(Call call) {
        if (salesman(call) == null) {
            return notSalesman(call);
        }
        List<Object> list = new ArrayList<>();
        for (JsonObject g : call.store.find("productGroups", x -> true)) {
            String id = str(g, "typeid");
            if (call.store.findOne("saleProducts", p -> id.equals(str(p, "typeid"))) != null) {
                list.add(obj("typeid", id, "typename", str(g, "typename", "")));
            }
        }
        return res(200, "成功", list);
    }

    /** GET /market/product/query?typeId (SaleChooseGoodsBean): that group's products [{prodName, prodCode}]; 10012 no typeId. */
    static Object products(Call call) {
        if (salesman(call) == null) {
            return notSalesman(call);
        }
        String typeId = call.param("typeId");
        if (typeId == null || typeId.isEmpty()) {
            return res(10012, "请选择商品类别", new ArrayList<>());
        }
        List<Object> list = new ArrayList<>();
        for (JsonObject p : call.store.find("saleProducts", x -> typeId.equals(str(x, "typeid")))) {
            list.add(obj("prodName", str(p, "prodName", ""), "prodCode", str(p, "prodCode")));
        }
        return res(200, "成功", list);
    }

    /**
     * GET /market/product/code?sm (SaleScanBean): the goods of a scanned or typed flow code:
     * [{producttypeName, productName, prodCode}]; 10020 (empty list) when it matches no goods, 10021
     * (empty list) when that unit is sold already.
     */
    static Object productByCode(Call call) {
        if (salesman(call) == null) {
            return notSalesman(call);
        }
        String sm = call.param("sm", "").trim();
        JsonObject unit = call.store.findOne("flowCodes", u -> sm.equalsIgnoreCase(str(u, "sm")));
        JsonObject p = unit == null ? null : product(call, str(unit, "prodCode"));
        if (p == null) {
            return res(10020, "未找到该条码对应的商品", new ArrayList<>());
        }
        if (Store.bool(unit, "sold")) {
            return res(10021, "该条码已售出", new ArrayList<>());
        }
        List<Object> list = new ArrayList<>();
        list.add(obj("producttypeName", typeName(call, str(p, "typeid")), "productName", str(p, "prodName", ""),
                "prodCode", str(p, "prodCode")));
        return res(200, "成功", list);
    }

    /**
     * POST /market/order/create (multipart, BaseBean): jsonStr = the order {address, deliveryType,
     * discountAmount, fullName, mobileNumber, money, notes, storeId, salesmanId, saleName, orderPro
     * [{productName, producttypeName, total, price, prodCode, barcodes []}]}, and the pictures as
     * "file" parts. The order is kept for the session's salesman and his store; each line's goods come
     * from its prodCode; each flow code goes to the line of its goods (the app sends every code with
     * every line) and is sold by it; money is computed: sum of price x total less the discount.
     * Answers 200 with data {id}; 10012 an empty name, a wrong mobile, no lines, a count below 1, a
     * negative price or discount, a discount above the goods' sum, more codes than units, a code of
     * goods not in the order; 10020 unknown goods or code; 10021 a code sold already.
     */
    static Object createOrder(Call call) {
        JsonObject s = salesman(call);
        if (s == null) {
            return notSalesman(call);
        }
        JsonObject in;
        try {
            in = JsonParser.parseString(call.param("jsonStr", "")).getAsJsonObject();
        } catch (RuntimeException e) {
            return res(10012, "订单数据错误", null);
        }
        if (str(in, "fullName", "").trim().isEmpty()) {
            return res(10012, "请填写收货人", null);
        }
        if (!MOBILE.matcher(str(in, "mobileNumber", "").trim()).matches()) {
            return res(10012, "手机号格式错误", null);
        }
        JsonArray pro = in.has("orderPro") && in.get("orderPro").isJsonArray() ? in.getAsJsonArray("orderPro") : new JsonArray();
        if (pro.size() == 0) {
            return res(10012, "请添加商品", null);
        }
        synchronized (call.store) {
            ready(call.store);
            JsonArray lines = new JsonArray();
            List<String> codes = new ArrayList<>();
            double sum = 0;
            for (JsonElement e : pro) {
                JsonObject l = e.getAsJsonObject();
                JsonObject p = product(call, str(l, "prodCode"));
                if (p == null) {
                    return res(10020, "商品不存在：" + str(l, "productName", ""), null);
                }
                int total;
                double price;
                try {
                    total = Integer.parseInt(str(l, "total", "0").trim());
                    price = Double.parseDouble(str(l, "price", "0").trim());
                } catch (NumberFormatException ex) {
                    return res(10012, "商品数量或价格错误", null);
                }
                if (total < 1 || price < 0) {
                    return res(10012, "商品数量或价格错误", null);
                }
                sum += price * total;
                JsonObject line = new JsonObject();
                line.addProperty("prodCode", str(p, "prodCode"));
                line.addProperty("productName", str(p, "prodName", ""));
                line.addProperty("producttypeName", typeName(call, str(p, "typeid")));
                line.addProperty("total", String.valueOf(total));
                line.addProperty("price", String.format("%.2f", price));
                line.add("barcodes", new JsonArray());
                lines.add(line);
                if (l.has("barcodes") && l.get("barcodes").isJsonArray()) {
                    for (JsonElement c : l.getAsJsonArray("barcodes")) {
                        if (!codes.contains(c.getAsString())) {
                            codes.add(c.getAsString());
                        }
                    }
                }
            }
            List<JsonObject> units = new ArrayList<>();
            for (String code : codes) {
                JsonObject unit = call.store.findOne("flowCodes", u -> code.equalsIgnoreCase(str(u, "sm")));
                if (unit == null) {
                    return res(10020, "未找到该条码对应的商品：" + code, null);
                }
                if (Store.bool(unit, "sold")) {
                    return res(10021, "该条码已售出：" + code, null);
                }
                JsonObject line = null;
                for (JsonElement e : lines) {
                    if (str(e.getAsJsonObject(), "prodCode").equals(str(unit, "prodCode"))) {
                        line = e.getAsJsonObject();
                        break;
                    }
                }
                if (line == null) {
                    return res(10012, "条码与订单商品不符：" + code, null);
                }
                JsonArray b = line.getAsJsonArray("barcodes");
                if (b.size() >= num(line, "total", 0)) {
                    return res(10012, "条码数量超过商品数量", null);
                }
                b.add(str(unit, "sm"));
                units.add(unit);
            }
            double discount;
            try {
                String d = str(in, "discountAmount", "").trim();
                discount = d.isEmpty() ? 0 : Double.parseDouble(d);
            } catch (NumberFormatException ex) {
                return res(10012, "优惠金额错误", null);
            }
            if (discount < 0 || discount > sum + 1e-9) {
                return res(10012, "优惠金额错误", null);
            }
            JsonArray pictures = new JsonArray();
            for (Call.Upload up : call.uploads()) {
                String path = keepPicture(call, up.bytes);
                if (path != null) {
                    pictures.add(path);
                }
            }
            for (JsonObject unit : units) {
                unit.addProperty("sold", true);
            }
            LocalDateTime now = LocalDateTime.now();
            JsonObject o = new JsonObject();
            int id = call.store.nextId("saleOrders");
            o.addProperty("id", id);
            o.addProperty("userId", num(s, "userId", 0));
            o.addProperty("storeId", num(s, "storeId", 0));
            o.addProperty("salesmanId", str(s, "id"));
            o.addProperty("saleName", str(s, "fullName", ""));
            o.addProperty("createDate", now.toLocalDate().toString());
            o.addProperty("addDate", DATE_TIME.format(now));
            o.addProperty("fullName", str(in, "fullName").trim());
            o.addProperty("mobileNumber", str(in, "mobileNumber").trim());
            o.addProperty("address", str(in, "address", ""));
            o.addProperty("deliveryType", "1".equals(str(in, "deliveryType")) ? "1" : "2");
            o.addProperty("discountAmount", String.format("%.2f", discount));
            o.addProperty("money", String.format("%.2f", sum - discount));
            o.addProperty("notes", str(in, "notes", ""));
            o.add("imageUrl", pictures);
            o.add("orderPro", lines);
            call.store.list("saleOrders").add(o);
            return res(200, "下单成功", obj("id", id));
        }
    }

    /**
     * Keeps an uploaded PNG or JPEG in the collection "uploads" (served under /upload/ by
     * SettingsRoutes) and answers its path, or null when it is no such picture.
     */
    private static String keepPicture(Call call, byte[] b) {
        String ext = b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G' ? "png"
                : b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 ? "jpg" : null;
        if (ext == null) {
            return null;
        }
        JsonObject up = new JsonObject();
        int id = call.store.nextId("uploads");
        up.addProperty("id", id);
        up.addProperty("path", "/upload/sale/" + id + "." + ext);
        up.addProperty("type", "png".equals(ext) ? "image/png" : "image/jpeg");
        up.addProperty("userId", num(call.user(), "id", 0));
        up.addProperty("data", Base64.getEncoder().encodeToString(b));
        call.store.list("uploads").add(up);
        return str(up, "path");
    }

    /**
     * GET /market/sale/query/order?month (SaleOrderAllInfoBean): the session's salesman's orders of
     * that month (key: year then month, "20253"), newest first: data {orderDetails [{createDate,
     * addDate, money, saleName, deliveryType, fullName, mobileNumber, address, imageUrl [], discountAmount,
     * notes, orderPro [{productName, producttypeName, total, price, barcodes []}]}], saleBase
     * {salesTotal (units), salesMoney}}; 10012 a month key that is no month.
     */
    static Object monthOrders(Call call) {
        JsonObject s = salesman(call);
        if (s == null) {
            return notSalesman(call);
        }
        YearMonth month = monthOf(call.param("month"));
        if (month == null) {
            return res(10012, "月份错误", null);
        }
        List<JsonObject> orders = ordersOf(call, s, month);
        List<Object> details = new ArrayList<>();
        for (JsonObject o : orders) {
            List<Object> pics = new ArrayList<>();
            for (JsonElement e : o.getAsJsonArray("imageUrl")) {
                pics.add(call.url(e.getAsString()));
            }
            List<Object> pro = new ArrayList<>();
            for (JsonElement e : o.getAsJsonArray("orderPro")) {
                JsonObject l = e.getAsJsonObject();
                pro.add(obj("productName", str(l, "productName", ""), "producttypeName", str(l, "producttypeName", ""),
                        "total", str(l, "total", "0"), "price", str(l, "price", "0"), "barcodes", l.get("barcodes")));
            }
            details.add(obj("createDate", str(o, "createDate"), "addDate", str(o, "addDate"),
                    "money", str(o, "money", "0"), "saleName", str(o, "saleName", ""),
                    "deliveryType", str(o, "deliveryType", "1"), "fullName", str(o, "fullName", ""),
                    "mobileNumber", str(o, "mobileNumber", ""), "address", str(o, "address", ""),
                    "imageUrl", pics, "discountAmount", str(o, "discountAmount", "0"),
                    "notes", str(o, "notes", ""), "orderPro", pro));
        }
        double[] f = figures(orders);
        return res(200, "成功", obj("orderDetails", details,
                "saleBase", obj("salesTotal", String.valueOf((int) f[1]), "salesMoney", String.format("%.2f", f[0]))));
    }
}
