package com.ixtero.stubserver;

import com.google.gson.JsonObject;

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
 * invalid, 10015 mobile already registered, 20004 wrong password, 20005 user name empty, 20006 user
 * does not exist, 20007 password empty.
 */
final class AccountRoutes {

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    private AccountRoutes() {
    }

    static void register() {
        StubServer.route("/app_login", AccountRoutes::login);
        StubServer.route("/app_login_by_mobile", AccountRoutes::loginByMobile);
        StubServer.route("/sendMsg", AccountRoutes::sendMsg);
        StubServer.route("/index.php/app/member", AccountRoutes::member);
        StubServer.route("/index.php/app/wechatlogin/refresh_access_token", AccountRoutes::refreshAccessToken);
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
     * kind as msgType (or type / offSet). A registration needs a new mobile, a reset or a login an
     * existing one. The code is logged and kept for {@link StubServer#smsCode(String)}.
     */
    static Object sendMsg(Call call) {
        String mobile = call.firstParam("mobile", "username", "id");
        String type = call.firstParam("msgType", "type", "offSet");
        type = type == null ? "" : type;
        if (mobile == null || !MOBILE.matcher(mobile).matches()) {
            return result(10012, "手机号格式错误");
        }
        JsonObject user = call.store.userByMobile(mobile);
        if (type.contains("register") && user != null) {
            return result(10015, "该手机号已注册");
        }
        if ((type.equals("sms_reset_pwd") || type.equals("sms_id_verification")) && user == null) {
            return result(20006, "用户不存在");
        }
        String code = call.store.newSmsCode(mobile, type);
        StubServer.log("SMS to " + mobile + " (" + type + "): " + code);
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
     * is good once, for its own member; answers ThirdLoginBean: code 0, s (session token),
     * PHPSESSID (web session), data.refresh_token (the next one); else code 10014.
     */
    static Object refreshAccessToken(Call call) {
        JsonObject user = call.store.useRefreshToken(call.param("refresh_token"), call.param("member_id"));
        if (user == null) {
            return result(10014, "refresh_token 无效或已过期");
        }
        Map<String, Object> m = result(0, "");
        m.put("s", call.store.openSession(user));
        m.put("PHPSESSID", call.store.openSession(user));
        m.put("data", obj("refresh_token", call.store.issueRefreshToken(user), "member_id", num(user, "id", 0)));
        return m;
    }
}
