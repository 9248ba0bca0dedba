package com.ixtero.stubserver;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.ixtero.stubserver.AccountRoutes.MOBILE;
import static com.ixtero.stubserver.AccountRoutes.checkCode;
import static com.ixtero.stubserver.AccountRoutes.codeError;
import static com.ixtero.stubserver.AccountRoutes.expired;
import static com.ixtero.stubserver.AccountRoutes.plainPassword;
import static com.ixtero.stubserver.AccountRoutes.validPassword;
import static com.ixtero.stubserver.Call.obj;
import static com.ixtero.stubserver.Call.ok;
import static com.ixtero.stubserver.Call.result;
import static com.ixtero.stubserver.Store.bool;
import static com.ixtero.stubserver.Store.num;
import static com.ixtero.stubserver.Store.str;

/**
 * Stand-in backend (stubs/server): personal settings. Profile (nickname, information, avatar
 * upload), password and phone changes, app versions and their download, feedback, invoice titles.
 * Codes as in {@link AccountRoutes}: 200 on the mall API, 0 on the index.php API; the user is the
 * one of the session token the call carries (10005 without one).
 */
final class SettingsRoutes {

    private static final String DOWNLOAD = "/appversion/download/";

    private SettingsRoutes() {
    }

    static void register() {
        StubServer.route("/index.php/app/passport/modify_nickname", SettingsRoutes::modifyNickname);
        StubServer.route("/user/info/update", SettingsRoutes::updateInfo);
        StubServer.route("/user/file/upload", SettingsRoutes::upload);
        StubServer.routePrefix("/upload/", SettingsRoutes::uploaded);
        StubServer.route("/index.php/app/passport/modifySecurity", SettingsRoutes::modifySecurity);
        StubServer.route("/index.php/app/passport/checkMobile", SettingsRoutes::checkMobile);
        StubServer.route("/user/verifySmsCode", SettingsRoutes::verifySmsCode);
        StubServer.route("/user/resetMobile", SettingsRoutes::resetMobile);
        StubServer.route("/appversion/getAppVersionByType", SettingsRoutes::versionByType);
        StubServer.route("/ssm/autoDownload/getNewVersion", SettingsRoutes::newVersion);
        StubServer.routePrefix(DOWNLOAD, SettingsRoutes::download);
        StubServer.route("/user/addComplaint", SettingsRoutes::addComplaint);
        StubServer.route("/user/getInvoiceInfo", SettingsRoutes::invoiceInfo);
        StubServer.route("/user/saveInvoicesInfo", SettingsRoutes::saveInvoice);
        StubServer.route("/user/delInvoicesById", SettingsRoutes::deleteInvoice);
    }

    // ---- profile ----

    /**
     * POST /index.php/app/passport/modify_nickname: member_id, nickname (1-20 characters) for the
     * session's member. Code 0 with the message the screen shows; 10005, 10012.
     */
    static Object modifyNickname(Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return expired();
        }
        String nickname = call.param("nickname", "").trim();
        if (!idOf(user).equals(call.param("member_id"))) {
            return result(10012, "会员信息不符");
        }
        if (nickname.isEmpty() || nickname.length() > 20) {
            return result(10012, "昵称须为1-20个字");
        }
        user.addProperty("nickName", nickname);
        return result(0, "修改昵称成功");
    }

    /**
     * POST /user/info/update: one field of the session's user, sent as its own key: trueName
     * (1-20 characters), sex (0, 1 or 2), birthday (yyyy-MM-dd, not after today), photoId (the id
     * /user/file/upload answered; the avatar becomes that picture). Code 200; 10005, 10012.
     */
    static Object updateInfo(Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return expired();
        }
        String key = null;
        for (String k : call.params().keySet()) {
            if (!k.equals("token")) {
                key = k;
                break;
            }
        }
        String value = key == null ? "" : call.param(key).trim();
        if ("trueName".equals(key) && !value.isEmpty() && value.length() <= 20) {
            user.addProperty("trueName", value);
        } else if ("sex".equals(key) && value.matches("[012]")) {
            user.addProperty("sex", Integer.parseInt(value));
        } else if ("birthday".equals(key) && isPastDate(value)) {
            user.addProperty("birthday", value);
        } else if ("photoId".equals(key) && call.store.byId("uploads", value) != null) {
            user.addProperty("avatar", str(call.store.byId("uploads", value), "path"));
        } else {
            return result(10012, key == null || key.isEmpty() ? "缺少资料项" : "资料项 " + key + " 的值不正确");
        }
        return result(200, "修改成功");
    }

    private static boolean isPastDate(String s) {
        try {
            return !LocalDate.parse(s).isAfter(LocalDate.now());
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    /**
     * POST /user/file/upload (BasePresenter): image = the picture in Base64 (a data: prefix is
     * allowed), folder; or a multipart file. Keeps it and answers code 200, data {id, path}, path
     * being where the stand-in serves it (/upload/folder/id.ext). 10012 when no PNG, JPEG, GIF or
     * WebP picture came.
     */
    static Object upload(Call call) {
        byte[] bytes = null;
        if (!call.uploads().isEmpty()) {
            bytes = call.uploads().get(0).bytes;
        } else if (call.has("image")) {
            String data = call.param("image").trim().replace(' ', '+');
            if (data.startsWith("data:") && data.indexOf(',') > 0) {
                data = data.substring(data.indexOf(',') + 1);
            }
            try {
                bytes = Base64.getMimeDecoder().decode(data);
            } catch (IllegalArgumentException e) {
                bytes = null;
            }
        }
        String ext = imageType(bytes);
        if (ext == null) {
            return result(10012, "图片数据错误");
        }
        String folder = call.param("folder", "pics").replaceAll("[^A-Za-z0-9_/-]", "").replaceAll("^/+|/+$", "");
        JsonObject user = call.user();
        JsonObject up = new JsonObject();
        synchronized (call.store) {
            int id = call.store.nextId("uploads");
            up.addProperty("id", id);
            up.addProperty("path", "/upload/" + (folder.isEmpty() ? "" : folder + "/") + id + "." + ext);
            up.addProperty("type", "jpg".equals(ext) ? "image/jpeg" : "image/" + ext);
            up.addProperty("userId", user == null ? 0 : num(user, "id", 0));
            up.addProperty("data", Base64.getEncoder().encodeToString(bytes));
            call.store.list("uploads").add(up);
        }
        return ok(obj("id", str(up, "id"), "path", call.url(str(up, "path"))));
    }

    /** GET /upload/…: a picture kept by /user/file/upload, as it was sent; else code 10001. */
    static Object uploaded(Call call) {
        JsonObject up = call.store.findOne("uploads", u -> call.path.equals(str(u, "path")));
        if (up == null) {
            return result(10001, "文件不存在: " + call.path);
        }
        return new Call.Raw(str(up, "type"), Base64.getDecoder().decode(str(up, "data")));
    }

    private static String imageType(byte[] b) {
        if (b == null || b.length < 12) {
            return null;
        }
        if ((b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "png";
        }
        if ((b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 && (b[2] & 0xff) == 0xff) {
            return "jpg";
        }
        if (b[0] == 'G' && b[1] == 'I' && b[2] == 'F' && b[3] == '8') {
            return "gif";
        }
        if (b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F' && b[8] == 'W' && b[9] == 'E' && b[10] == 'B'
                && b[11] == 'P') {
            return "webp";
        }
        return null;
    }

    // ---- password and phone ----

    /**
     * POST /index.php/app/passport/modifySecurity: memberId, oldPasswd, passwd, passwdRe, the three
     * in the app's transport form (CodecUtils.encryptText). Code 0; 10005, 10012 member / form /
     * the two new ones differ, 20004 old password wrong, 20001 new one not 6-20.
     */
    static Object modifySecurity(Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return expired();
        }
        if (!idOf(user).equals(call.param("memberId"))) {
            return result(10012, "会员信息不符");
        }
        String old = plainPassword(call.param("oldPasswd"));
        String password = plainPassword(call.param("passwd"));
        String again = plainPassword(call.param("passwdRe"));
        if (old == null || password == null || again == null) {
            return result(10012, "密码数据错误");
        }
        if (!old.equals(str(user, "password"))) {
            return result(20004, "原密码错误");
        }
        if (!validPassword(password)) {
            return result(20001, "密码须为6-20位");
        }
        if (!password.equals(again)) {
            return result(10012, "两次输入的新密码不一致");
        }
        user.addProperty("password", password);
        return result(0, "修改密码成功");
    }

    /**
     * POST /index.php/app/passport/checkMobile: mobile. Code 0 when no account has it; 10012 format,
     * 10015 registered.
     */
    static Object checkMobile(Call call) {
        String mobile = call.param("mobile", "");
        if (!MOBILE.matcher(mobile).matches()) {
            return result(10012, "手机号格式错误");
        }
        if (call.store.userByName(mobile) != null) {
            return result(10015, "该手机号已注册");
        }
        return result(0, "该手机号可以使用");
    }

    /**
     * POST /user/verifySmsCode: mobile, code (the one /sendMsg sent there; used up). Code 200;
     * 10012, 10007, 10009, 10010.
     */
    static Object verifySmsCode(Call call) {
        String mobile = call.param("mobile", "");
        if (!MOBILE.matcher(mobile).matches()) {
            return result(10012, "手机号格式错误");
        }
        int check = checkCode(call, mobile);
        return check != 0 ? codeError(check) : result(200, "验证成功");
    }

    /**
     * POST /user/resetMobile: oldMobile (the session user's), code (sent to the new mobile),
     * newMobile, userId. The user's mobile becomes the new one. Code 200; 10005, 10012 old mobile
     * not the user's / format, 10015 new mobile taken, 10007/10009/10010 code.
     */
    static Object resetMobile(Call call) {
        JsonObject user = call.user();
        if (user == null) {
            user = call.store.userByToken(call.param("userId"));
        }
        if (user == null) {
            return expired();
        }
        String mobile = call.param("newMobile", "");
        if (!call.param("oldMobile", "").equals(str(user, "mobile", ""))) {
            return result(10012, "原手机号不正确");
        }
        if (!MOBILE.matcher(mobile).matches()) {
            return result(10012, "手机号格式错误");
        }
        synchronized (call.store) {
            JsonObject owner = call.store.userByName(mobile);
            if (owner != null && owner != user) {
                return result(10015, "该手机号已注册");
            }
            int check = checkCode(call, mobile);
            if (check != 0) {
                return codeError(check);
            }
            user.addProperty("mobile", mobile);
        }
        return result(200, "修改手机号成功");
    }

    // ---- versions ----

    /**
     * POST /appversion/getAppVersionByType: type (android). Code 200, data = the newest published
     * version of the type {version_no, url, forced_flag, introduce}; without one, no data; 10012
     * without type.
     */
    static Object versionByType(Call call) {
        String type = call.param("type", "");
        if (type.isEmpty()) {
            return result(10012, "缺少类型");
        }
        List<JsonObject> versions = published(call.store, type);
        if (versions.isEmpty()) {
            return result(200, "暂无版本信息");
        }
        return ok(versionJson(call, versions.get(versions.size() - 1)));
    }

    /**
     * GET /ssm/autoDownload/getNewVersion: type = the version the app runs. Code 0, data as above,
     * when a published android version is newer; else 10000.
     */
    static Object newVersion(Call call) {
        List<JsonObject> versions = published(call.store, "android");
        String running = call.param("type", "");
        if (versions.isEmpty() || compareVersions(str(versions.get(versions.size() - 1), "version_no"), running) <= 0) {
            return result(10000, "已是最新版本");
        }
        return result(0, "有新版本", versionJson(call, versions.get(versions.size() - 1)));
    }

    /**
     * GET /appversion/download/gplus-VERSION.apk: that published version's package, a small zip
     * naming the version (AppUpdateServer saves it); else code 10001.
     */
    static Object download(Call call) throws IOException {
        String name = call.path.substring(DOWNLOAD.length());
        for (JsonObject v : published(call.store, "android")) {
            if (name.equals(apkName(v))) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(out)) {
                    zip.putNextEntry(new ZipEntry("version.txt"));
                    zip.write(("GPlus " + str(v, "version_no") + "\n" + str(v, "introduce", ""))
                            .getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
                return new Call.Raw("application/vnd.android.package-archive", out.toByteArray());
            }
        }
        return result(10001, "安装包不存在: " + name);
    }

    /** The published versions of the type, oldest first by version_no. */
    private static List<JsonObject> published(Store store, String type) {
        List<JsonObject> list = new ArrayList<>(store.find("appVersions",
                v -> type.equals(str(v, "type")) && bool(v, "published")));
        list.sort((a, b) -> compareVersions(str(a, "version_no"), str(b, "version_no")));
        return list;
    }

    /** Compares dotted versions number by number ("1.10" after "1.9"; a missing part counts 0). */
    static int compareVersions(String a, String b) {
        String[] x = (a == null ? "" : a).split("\\.");
        String[] y = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(part(x, i), part(y, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String apkName(JsonObject v) {
        return "gplus-" + str(v, "version_no") + ".apk";
    }

    private static Map<String, Object> versionJson(Call call, JsonObject v) {
        return obj("version_no", str(v, "version_no"), "url", call.url(DOWNLOAD + apkName(v)),
                "forced_flag", bool(v, "forced"), "introduce", str(v, "introduce", ""));
    }

    // ---- feedback ----

    /**
     * POST /user/addComplaint: content (the feedback), token (the web session, may be empty: the
     * feedback is then kept without a user). Adds it to complaints. Code 200; 10012 empty.
     */
    static Object addComplaint(Call call) {
        String content = call.param("content", "").trim();
        if (content.isEmpty()) {
            return result(10012, "反馈内容不能为空");
        }
        JsonObject user = call.user();
        synchronized (call.store) {
            JsonObject c = new JsonObject();
            c.addProperty("id", call.store.nextId("complaints"));
            c.addProperty("userId", user == null ? 0 : num(user, "id", 0));
            c.addProperty("content", content);
            c.addProperty("time", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            call.store.list("complaints").add(c);
        }
        return result(200, "提交成功");
    }

    // ---- invoices ----

    private static final String[] INVOICE_FIELDS =
            {"purType", "purName", "puridentityNo", "purPhone", "purAddress", "purDeposit", "purBankAcct"};

    /**
     * POST /user/getInvoiceInfo: userId. Code 200, data = the session user's latest invoice title
     * {id, purType, purName, puridentityNo, purPhone, purAddress, purDeposit, purBankAcct, userId},
     * no data when there is none; 10005.
     */
    static Object invoiceInfo(Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return expired();
        }
        List<JsonObject> mine = call.store.find("invoices", i -> idOf(user).equals(str(i, "userId")));
        if (mine.isEmpty()) {
            return result(200, "暂无发票信息");
        }
        JsonObject inv = mine.get(mine.size() - 1);
        Map<String, Object> data = obj("id", str(inv, "id"), "userId", str(inv, "userId"));
        for (String f : INVOICE_FIELDS) {
            data.put(f, str(inv, f, ""));
        }
        return ok(data);
    }

    /**
     * POST /user/saveInvoicesInfo: id (empty or "null" for a new title), the fields above, userId. Adds a
     * title, or changes the user's title of that id. Code 200, data = its id; 10005, 10012 name or
     * taxpayer number empty / no such title of the user.
     */
    static Object saveInvoice(Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return expired();
        }
        if (!call.has("purName") || !call.has("puridentityNo")) {
            return result(10012, "单位名称和纳税人识别号不能为空");
        }
        JsonObject inv;
        synchronized (call.store) {
            if (!call.param("id", "null").trim().equals("null")) { // the app sends "null" for none
                inv = ownInvoice(call, user);
                if (inv == null) {
                    return result(10012, "发票信息不存在");
                }
            } else {
                inv = new JsonObject();
                inv.addProperty("id", call.store.nextId("invoices"));
                inv.addProperty("userId", num(user, "id", 0));
                call.store.list("invoices").add(inv);
            }
            for (String f : INVOICE_FIELDS) {
                inv.addProperty(f, call.param(f, "").trim());
            }
        }
        return result(200, "保存成功", str(inv, "id"));
    }

    /** POST /user/delInvoicesById: id of the session user's title; removes it. Code 200; 10005, 10012. */
    static Object deleteInvoice(Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return expired();
        }
        synchronized (call.store) {
            JsonObject inv = ownInvoice(call, user);
            if (inv == null) {
                return result(10012, "发票信息不存在");
            }
            call.store.list("invoices").remove(inv);
        }
        return result(200, "删除成功");
    }

    private static JsonObject ownInvoice(Call call, JsonObject user) {
        JsonObject inv = call.store.byId("invoices", call.param("id", "").trim());
        return inv != null && idOf(user).equals(str(inv, "userId")) ? inv : null;
    }

    private static String idOf(JsonObject user) {
        return String.valueOf(num(user, "id", 0));
    }
}
