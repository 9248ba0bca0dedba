/*
 * Handles the app's account endpoints against the shared in-memory Store: each route reads the
 * request through Call and answers with a result map. Users, SMS codes, sessions and refresh
 * tokens live only in that Store, so no text message goes out and no WeChat or QQ service is ever
 * reached.
 */
package com.ixtero.stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.regex.Pattern;

import static com.ixtero.stubserver.Call.obj;
import static com.ixtero.stubserver.Call.result;
import static com.ixtero.stubserver.Store.num;
import static com.ixtero.stubserver.Store.str;

/**
 * Stand-in backend (stubs/server): accounts and sessions. Codes are the app's own
 * (ResponseMessages): 200 success on the mall API, 0 on the index.php API; 10005 login expired,
 * 10007 code empty, 10009 code not sent or expired, 10010 code wrong, 10012 input error, 10014 token
 * invalid, 10015 mobile already registered, 10017 third-party account not bound yet, 20001 password
 * not 6-20 characters, 20004 wrong password, 20005 user name empty, 20006 user does not exist, 20007
 * password empty.
 */
final class AccountRoutes {

    static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    private AccountRoutes() {
    }

    static void register() {
        StubServer.route("/app_login", AccountRoutes::login);
        StubServer.route("/app_login_by_mobile", AccountRoutes::loginByMobile);
        StubServer.route("/sendMsg", AccountRoutes::sendMsg);
        StubServer.route("/index.php/app/member", AccountRoutes::member);
        StubServer.route("/index.php/app/wechatlogin/refresh_access_token", AccountRoutes::refreshAccessToken);
        StubServer.route("/appRegister", AccountRoutes::register);
        StubServer.route("/user/password/reset", AccountRoutes::resetPassword);
        StubServer.route("/index.php/app/passport/bindMobile", AccountRoutes::bindMobile);
        StubServer.route("/appLoginByOpenId", AccountRoutes::openIdLogin);
        StubServer.route("/user/bindAccount", AccountRoutes::bindAccount);
        StubServer.route("/app_logout", AccountRoutes::logout);
    }

    /** The user as LoginResultBean.DataBean.UserBean reads it. */
    static Map<String, Object> userJson(Call call, JsonObject u) {
        return obj(
                "id", num(u, "id", 0),
                "username", str(u, "username"),
                "nickName", str(u, "nickName", ""),
                "trueName", str(u, "trueName", ""),
                "email", str(u, "email", ""),
                "mobile", str(u, "mobile", ""),
                "path", call.url(str(u, "avatar")),
                "wxOpenid", str(u, "wxOpenid", ""),
                "qqOpenid", str(u, "qqOpenid", ""));
    }

    /** A successful login: {"code":200,"message":"登录成功","data":{"token","user"}}. */
    private static Object loggedIn(Call call, JsonObject user) {
        String token = call.store.openSession(user);
        return result(200, "登录成功", obj("token", token, "user", userJson(call, user)));
    }

    /** POST /app_login: username (user name or mobile), password. */
    static Object login(Call call) {
        String username = call.param("username", "");
        String password = call.param("password", "");
        if (username.isEmpty()) {
            return result(20005, "用户名不能为空");
        }
        if (password.isEmpty()) {
            return result(20007, "密码不能为空");
        }
        JsonObject user = call.store.userByName(username);
        if (user == null) {
            return result(20006, "用户不存在");
        }
        if (!password.equals(str(user, "password"))) {
            return result(20004, "密码错误");
        }
        return loggedIn(call, user);
    }

    /** POST /app_login_by_mobile: mobile, code (sent before by /sendMsg). */
    static Object loginByMobile(Call call) {
        String mobile = call.param("mobile", "");
        String code = call.param("code", "");
        if (!MOBILE.matcher(mobile).matches()) {
            return result(10012, "手机号格式错误");
        }
        if (code.isEmpty()) {
            return result(10007, "验证码不能为空");
        }
        int check = call.store.checkSmsCode(mobile, code);
        if (check != 0) {
            return result(check, check == 10009 ? "验证码已失效" : "验证码错误");
        }
        JsonObject user = call.store.userByMobile(mobile);
        if (user == null) {
            return result(20006, "用户不存在");
        }
        return loggedIn(call, user);
    }

    /**
     * POST /sendMsg: the mobile comes as mobile (or username / id, as some screens send it), the
     * kind as msgType (or type / offSet). A registration (msgType sms_moblie_register, type 2) needs
     * a new mobile, a reset (sms_reset_pwd, type 1) an existing one; sms_id_verification goes to any
     * mobile (login, and the new phone of a phone change). The code is logged and kept for
     * {@link StubServer#smsCode(String)}. Answer: code 200; to VerifyTelActivity (username and type,
     * no mobile) the passport answer: code 0 and data = the code in Base64, which its
     * ResetPasswordPresenter compares with the input itself.
     */
    static Object sendMsg(Call call) {
        String mobile = call.firstParam("mobile", "username", "id");
        String type = call.firstParam("msgType", "type", "offSet");
        type = type == null ? "" : type;
        boolean passport = call.has("username") && !call.has("mobile");
        if (mobile == null || !MOBILE.matcher(mobile).matches()) {
            return result(10012, "手机号格式错误");
        }
        JsonObject user = call.store.userByMobile(mobile);
        if ((type.contains("register") || type.equals("2")) && user != null) {
            return result(10015, "该手机号已注册");
        }
        if ((type.equals("sms_reset_pwd") || type.equals("1")) && user == null) {
            return result(20006, "用户不存在");
        }
        String code = call.store.newSmsCode(mobile, type);
        StubServer.log("SMS to " + mobile + " (" + type + "): " + code);
        if (passport) {
            return result(0, "发送成功", Base64.getEncoder().encodeToString(code.getBytes(StandardCharsets.UTF_8)));
        }
        return result(200, "发送成功");
    }

    /** POST /index.php/app/member: the member of the session token; code 0, or 10005. */
    static Object member(Call call) {
        JsonObject u = call.user();
        if (u == null) {
            return result(10005, "登录已过期，请重新登录");
        }
        return result(0, "", obj(
                "member_id", num(u, "id", 0),
                "uname", str(u, "username"),
                "name", str(u, "nickName", ""),
                "mobile", str(u, "mobile", ""),
                "email", str(u, "email", ""),
                "point", num(u, "point", 0),
                "member_lv_id", num(u, "level", 1),
                "avatar", call.url(str(u, "avatar"))));
    }

    /**
     * POST /index.php/app/wechatlogin/refresh_access_token: refresh_token, member_id. A refresh token
     * is good once, for its own member; without one (a password or SMS login keeps none) the live
     * session of the token the call carries renews, when it is that member's. Answers ThirdLoginBean:
     * code 0, s (session token), PHPSESSID (web session), data.refresh_token (the next one); else
     * code 10014.
     */
    static Object refreshAccessToken(Call call) {
        JsonObject user = call.store.useRefreshToken(call.param("refresh_token"), call.param("member_id"));
        JsonObject session = call.user();
        if (user == null && session != null && String.valueOf(num(session, "id", 0)).equals(call.param("member_id"))) {
            user = session;
        }
        if (user == null) {
            return result(10014, "refresh_token 无效或已过期");
        }
        Map<String, Object> m = result(0, "");
        m.put("s", call.store.openSession(user));
        m.put("PHPSESSID", call.store.openSession(user));
        m.put("data", obj("refresh_token", call.store.issueRefreshToken(user), "member_id", num(user, "id", 0)));
        return m;
    }

    /**
     * POST /appRegister. RegisterActivity: mobile (also sent as username), password, code (the SMS
     * code /sendMsg sent to that mobile): code 200. VerifyTelActivity: username, password in the
     * app's transport form (CodecUtils.encryptText), no code: its presenter has compared the code
     * already, so a code still pending for the mobile is required (and used up): code 0.
     * Errors: 10012 mobile format, 20001 password not 6-20, 10015 already registered,
     * 10007/10009/10010 code.
     */
    static Object register(Call call) {
        boolean passport = !call.has("mobile");
        String mobile = call.firstParam("mobile", "username");
        String password = passport ? plainPassword(call.param("password")) : call.param("password", "");
        if (mobile == null || !MOBILE.matcher(mobile).matches()) {
            return result(10012, "手机号格式错误");
        }
        if (!validPassword(password)) {
            return result(20001, "密码须为6-20位");
        }
        synchronized (call.store) {
            if (call.store.userByName(mobile) != null) {
                return result(10015, "该手机号已注册");
            }
            int check = passport ? usePendingCode(call, mobile) : checkCode(call, mobile);
            if (check != 0) {
                return codeError(check);
            }
            newUser(call.store, mobile).addProperty("password", password);
        }
        return result(passport ? 0 : 200, "注册成功");
    }

    /**
     * POST /user/password/reset. AccountSecurityActivity: mobile, code (sent to that mobile),
     * password: code 200. VerifyTelActivity: username, password in the transport form, after its
     * presenter's own code check: a code still pending for the mobile is required (and used up):
     * code 0. The old password no longer logs in. Errors: 10012 mobile format, 20006 no such user,
     * 20001 password not 6-20, 10007/10009/10010 code.
     */
    static Object resetPassword(Call call) {
        boolean passport = !call.has("mobile");
        String mobile = call.firstParam("mobile", "username");
        String password = passport ? plainPassword(call.param("password")) : call.param("password", "");
        if (mobile == null || !MOBILE.matcher(mobile).matches()) {
            return result(10012, "手机号格式错误");
        }
        JsonObject user = call.store.userByMobile(mobile);
        if (user == null) {
            return result(20006, "用户不存在");
        }
        if (!validPassword(password)) {
            return result(20001, "密码须为6-20位");
        }
        int check = passport ? usePendingCode(call, mobile) : checkCode(call, mobile);
        if (check != 0) {
            return codeError(check);
        }
        user.addProperty("password", password);
        return result(passport ? 0 : 200, "重置密码成功");
    }

    /**
     * GET /index.php/app/passport/bindMobile: memberId, mobile (VerifyTelActivity, after its
     * presenter compared the code): the session's member gets the mobile; a code still pending for
     * it is required (and used up). Code 0; 10005 no session, 10012 member or mobile wrong, 10015
     * mobile taken, 10009 no code sent.
     */
    static Object bindMobile(Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return expired();
        }
        String mobile = call.param("mobile", "");
        if (!String.valueOf(num(user, "id", 0)).equals(call.param("memberId"))) {
            return result(10012, "会员信息不符");
        }
        if (!MOBILE.matcher(mobile).matches()) {
            return result(10012, "手机号格式错误");
        }
        synchronized (call.store) {
            JsonObject owner = call.store.userByName(mobile);
            if (owner != null && owner != user) {
                return result(10015, "该手机号已注册");
            }
            int check = usePendingCode(call, mobile);
            if (check != 0) {
                return codeError(check);
            }
            user.addProperty("mobile", mobile);
        }
        return result(0, "绑定手机号成功");
    }

    /**
     * POST /appLoginByOpenId. Log in: wxCode (a WeChat authorization code, exchanged through the
     * seed's wechatAuth table for the account's unionId) or qqOpenid: the user bound to it logs in
     * (code 200, as /app_login), else code 10017 with data = the unionId ("" for QQ) for the bind
     * screen. Bind (mobile and code sent): qqOpenid and/or unionId go to the user of the mobile,
     * who is registered first when there is none, and that user logs in. Errors: 10012 nothing to
     * log in with / mobile format / account bound to another user, 10014 unknown WeChat code,
     * 10007/10009/10010 code.
     */
    static Object openIdLogin(Call call) {
        if (call.params().containsKey("mobile")) {
            return bindOpenIdAndLogin(call);
        }
        String unionId = "";
        if (call.has("wxCode")) {
            unionId = wechatUnionId(call.store, call.param("wxCode"));
            if (unionId == null) {
                return result(10014, "微信授权无效");
            }
        } else if (!call.has("qqOpenid")) {
            return result(10012, "缺少第三方登录凭证");
        }
        String field = unionId.isEmpty() ? "qqOpenid" : "wxOpenid";
        String openid = unionId.isEmpty() ? call.param("qqOpenid") : unionId;
        JsonObject user = call.store.findOne("users", u -> openid.equals(str(u, field)));
        if (user == null) {
            return result(10017, "请绑定手机号", unionId);
        }
        return loggedIn(call, user);
    }

    private static Object bindOpenIdAndLogin(Call call) {
        String mobile = call.param("mobile", "");
        String qq = call.param("qqOpenid", "");
        String unionId = call.param("unionId", "");
        if (qq.isEmpty() && unionId.isEmpty()) {
            return result(10012, "缺少第三方账号");
        }
        if (!MOBILE.matcher(mobile).matches()) {
            return result(10012, "手机号格式错误");
        }
        JsonObject user;
        synchronized (call.store) {
            user = call.store.userByMobile(mobile);
            if (boundElsewhere(call.store, user, "qqOpenid", qq) || boundElsewhere(call.store, user, "wxOpenid", unionId)) {
                return result(10012, "该第三方账号已绑定其他用户");
            }
            int check = checkCode(call, mobile);
            if (check != 0) {
                return codeError(check);
            }
            if (user == null) {
                user = newUser(call.store, mobile);
            }
            if (!qq.isEmpty()) {
                user.addProperty("qqOpenid", qq);
            }
            if (!unionId.isEmpty()) {
                user.addProperty("wxOpenid", unionId);
            }
        }
        return loggedIn(call, user);
    }

    /**
     * POST /user/bindAccount (SettingProfileActivity): operatorType true binds, false unbinds, for
     * the session's user; wxOpenid carries a WeChat authorization code (exchanged as in
     * /appLoginByOpenId), qqOpenid the QQ openid; unbinding sends the key with an empty value.
     * Code 200; 10005 no session, 10012 nothing sent / bound to another user, 10014 unknown WeChat
     * code.
     */
    static Object bindAccount(Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return expired();
        }
        boolean bind = Boolean.parseBoolean(call.param("operatorType", "false"));
        boolean wx = call.params().containsKey("wxOpenid");
        if (!wx && !call.params().containsKey("qqOpenid")) {
            return result(10012, "缺少第三方账号");
        }
        String field = wx ? "wxOpenid" : "qqOpenid";
        if (!bind) {
            user.addProperty(field, "");
            return result(200, "解绑成功");
        }
        String openid = wx ? wechatUnionId(call.store, call.param("wxOpenid")) : call.param("qqOpenid", "");
        if (openid == null) {
            return result(10014, "微信授权无效");
        }
        synchronized (call.store) {
            if (openid.isEmpty() || boundElsewhere(call.store, user, field, openid)) {
                return result(10012, openid.isEmpty() ? "缺少第三方账号" : "该第三方账号已绑定其他用户");
            }
            user.addProperty(field, openid);
        }
        return result(200, "绑定成功");
    }

    /** GET /app_logout: ends the session of the token sent; code 200 (also for one already ended). */
    static Object logout(Call call) {
        String token = call.param("token", "");
        boolean open = call.store.userByToken(token) != null;
        call.store.closeSession(token);
        return result(200, open ? "退出成功" : "已退出");
    }

    // ---- helpers shared with SettingsRoutes ----

    static Map<String, Object> expired() {
        return result(10005, "登录已过期，请重新登录");
    }

    static boolean validPassword(String password) {
        return password != null && password.length() >= 6 && password.length() <= 20;
    }

    /** Checks the call's code against the one sent to the mobile: 0, or 10007 / 10009 / 10010. */
    static int checkCode(Call call, String mobile) {
        String code = call.param("code", "");
        return code.isEmpty() ? 10007 : call.store.checkSmsCode(mobile, code);
    }

    /** Uses up the code still pending for the mobile (checked by the app itself): 0, or 10009. */
    static int usePendingCode(Call call, String mobile) {
        String sent = call.store.smsCode(mobile);
        return sent == null ? 10009 : call.store.checkSmsCode(mobile, sent);
    }

    static Map<String, Object> codeError(int check) {
        return result(check, check == 10007 ? "验证码不能为空" : check == 10009 ? "请先获取验证码" : "验证码错误");
    }

    /** A new user whose user name and mobile are the mobile, added to the users. */
    static JsonObject newUser(Store store, String mobile) {
        JsonObject u = new JsonObject();
        u.addProperty("id", store.nextId("users"));
        u.addProperty("username", mobile);
        u.addProperty("mobile", mobile);
        u.addProperty("password", "");
        for (String key : new String[]{"nickName", "trueName", "email", "avatar", "birthday", "wxOpenid", "qqOpenid"}) {
            u.addProperty(key, "");
        }
        u.addProperty("sex", 0);
        u.addProperty("point", 0);
        u.addProperty("level", 1);
        store.list("users").add(u);
        return u;
    }

    /** Whether the openid (non-empty) is in that field of a user other than the given one. */
    private static boolean boundElsewhere(Store store, JsonObject user, String field, String openid) {
        return !openid.isEmpty() && store.findOne("users", u -> u != user && openid.equals(str(u, field))) != null;
    }

    /** The unionId the seed's wechatAuth table gives a WeChat authorization code, or null. */
    static String wechatUnionId(Store store, String code) {
        // A code here stays valid and can be exchanged any number of times; a real WeChat
        // authorization code is good for one exchange only.
        JsonObject auth = store.findOne("wechatAuth", a -> code != null && code.equals(str(a, "code")));
        return auth == null ? null : str(auth, "unionId");
    }

    /**
     * A password sent in the app's transport form (CodecUtils.encryptText) in plain text, or null
     * when it is not in that form. The form: Base64 of one key character, then Base64 of the
     * 30-character key with the password's characters written into slots 1, 3, …, 29, 0, 2, …,
     * then the length + 64 as one character. A form body may have turned '+' into ' '.
     */
    static String plainPassword(String sent) {
        if (sent == null || sent.isEmpty()) {
            return null;
        }
        try {
            Base64.Decoder b64 = Base64.getDecoder();
            String outer = new String(b64.decode(sent.trim().replace(' ', '+')), StandardCharsets.UTF_8);
            int length = outer.charAt(outer.length() - 1) - 64;
            char[] slots = new String(b64.decode(outer.substring(1, outer.length() - 1)), StandardCharsets.UTF_8)
                    .toCharArray();
            StringBuilder plain = new StringBuilder();
            for (int n = 0, i = 1; n < length; n++, i += 2) {
                if (i > slots.length - 1) {
                    i = 0;
                }
                plain.append(slots[i]);
            }
            return plain.toString();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
