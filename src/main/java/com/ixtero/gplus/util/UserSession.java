/*
 * Keeps the signed-in user's profile and session values as key-value entries through SpUtil,
 * always against the application context. saveUser writes the profile fields from a login result,
 * and the getters and setters read or change single keys. clearUser broadcasts a login event and
 * then resets the keys. isLoggedIn depends only on a non-empty session token, and saveUser never
 * writes that token, so setSessionToken must also be called after login for isLoggedIn to become
 * true.
 */
package com.ixtero.gplus.util;

import android.text.TextUtils;

import com.ixtero.res.util.SpUtil;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.bean.LoginResultBean;
import com.ixtero.gplus.rx.bus.BusEvent;
import com.ixtero.gplus.rx.bus.RxBus;

public class UserSession {


    /**
     * The same key is also written by saveUser from the account's wxOpenid.
     */
    public static String getWxOpenid() {
       return (String) SpUtil.get(GPlusApp.getContext(), "wxOpenid", "");
    }

    public static void setWxOpenid(String value) {
        SpUtil.put(GPlusApp.getContext(), "wxOpenid", value);
    }


    public static String getQqOpenid() {
       return (String) SpUtil.get(GPlusApp.getContext(), "qqOpenid", "");
    }

    public static void setQqOpenid(String value) {
        SpUtil.put(GPlusApp.getContext(), "qqOpenid", value);
    }

    /**
     * Every field is turned into "" when it is empty. When the true name is missing, the user name
     * becomes "ixtero_" plus the last four characters of the mobile number: "5551234" gives
     * "ixtero_1234". Math.max keeps shorter numbers whole, so "123" gives "ixtero_123". Nothing
     * here sets the session token or login type.
     */
    public static void saveUser(LoginResultBean.DataBean.UserBean account) {

        GPlusApp context = GPlusApp.getContext();
        String nickname = TextUtils.isEmpty(account.getNickName()) ? "" : account.getNickName();
        String email = TextUtils.isEmpty(account.getEmail()) ? "" : account.getEmail();
        String memberId = TextUtils.isEmpty(account.getId() + "") ? "" : account.getId() + "";
        String mobile = TextUtils.isEmpty(account.getMobile()) ? "" : account.getMobile();
        String username = !TextUtils.isEmpty(account.getTrueName()) ? account.getTrueName() : "ixtero_" + mobile.substring(Math.max(0, mobile.length() - 4), mobile.length());
        String wxOpenid = TextUtils.isEmpty(account.getWxOpenid()) ? "" : account.getWxOpenid();//保存wxOpenid
        String qqOpenid = TextUtils.isEmpty(account.getQqOpenid()) ? "" : account.getQqOpenid();//保存qqOpenid
        String pic = TextUtils.isEmpty(account.getPath()) ? "" : account.getPath();//保存user头像


        // The id is stored as an int under member-id, which getMemberId casts back.
        SpUtil.put(context, "member-id", TextUtils.isEmpty(memberId) ? 0 : Integer.parseInt(memberId));
        SpUtil.put(context, "user-name", username == null ? "ixtero_" + mobile.substring(mobile.length() - 4, mobile.length()) : username);
        SpUtil.put(context, "nick-name", nickname == null ? "" : nickname);
        SpUtil.put(context, "user-email", email == null ? "" : email);
        SpUtil.put(context, "user-tel", mobile == null ? "" : mobile);
        SpUtil.put(context, "wxOpenid", wxOpenid == null ? "" : wxOpenid);
        SpUtil.put(context, "qqOpenid", qqOpenid == null ? "" : qqOpenid);
        SpUtil.put(context, "KEY_PIC_PATH", pic == null ? "" : pic);


    }


    public static String getPicPath() {
       return  (String) SpUtil.get(GPlusApp.getContext(), "KEY_PIC_PATH", "");
    }

    public static void setPicPath(String value) {
        SpUtil.put(GPlusApp.getContext(), "KEY_PIC_PATH", value);
    }


    /**
     * Keys are overwritten with "", 0 or false rather than removed, so getters afterwards return
     * the same values as when nothing was ever stored. The wxOpenid, qqOpenid and fridge-material
     * entries are left unchanged.
     */
    public static void clearUser() {
        RxBus.get().send(new BusEvent.LoginEvent(true)); //注销时，退出登录哦
        GPlusApp context = GPlusApp.getContext();
        SpUtil.put(context, "member-id", 0);
        SpUtil.put(context, "user-pwd", "");
        SpUtil.put(context, "session-token", "");
        SpUtil.put(context, "user-name", "");
        SpUtil.put(context, "nick-name", "");

        SpUtil.put(context, "user-tel", "");
        SpUtil.put(context, "user-email", "");
        SpUtil.put(context, "user-pic", "");
        SpUtil.put(context, "user-login-type", "");

        SpUtil.put(context, "session-web", "");

        SpUtil.put(context, "user-point", 0);
        SpUtil.put(context, "member-lv-id", "");
        SpUtil.put(context, "member-lv-name", "");

        SpUtil.put(context, "wx-token", "");
        SpUtil.put(context, "KEY_PIC_PATH", "");
        SpUtil.put(context, "user-iot-commit", false);
    }


    public static String getSessionToken() {
        return (String) SpUtil.get(GPlusApp.getContext(), "session-token", "");
    }

    public static void setSessionToken(String value) {
        SpUtil.put(GPlusApp.getContext(), "session-token", value);
    }

    public static void setUserPwd(String value) {
        SpUtil.put(GPlusApp.getContext(), "user-pwd", value);
    }

    public static String getUserPwd() {
        return (String) SpUtil.get(GPlusApp.getContext(), "user-pwd", "");
    }

    public static void setSessionWeb(String value) {
        SpUtil.put(GPlusApp.getContext(), "session-web", value);
    }

    public static String getSessionWeb() {
        return (String) SpUtil.get(GPlusApp.getContext(), "session-web", "");
    }

    public static void setWxToken(String value) {
        SpUtil.put(GPlusApp.getContext(), "wx-token", value);
    }

    public static String getWxToken() {
        return (String) SpUtil.get(GPlusApp.getContext(), "wx-token", "");
    }


    public static String getUserLoginType() {
        return (String) SpUtil.get(GPlusApp.getContext(), "user-login-type", "");
    }

    /**
     * Returns true for every login type except "app", including the empty value that clearUser
     * leaves.
     */
    public static boolean isAppLogin() {
        return !"app".equals(getUserLoginType());
    }



    public static String getUserName() {
        return (String) SpUtil.get(GPlusApp.getContext(), "user-name", "");
    }



    public static void setUserName(String value) {
        SpUtil.put(GPlusApp.getContext(), "user-name", value);
    }

    public static String getNickName() {
        return (String) SpUtil.get(GPlusApp.getContext(), "nick-name", "");

    }


    public static void setNickName(String value) {
        SpUtil.put(GPlusApp.getContext(), "nick-name", value);
    }


    public static int getMemberId() {
        // The cast relies on member-id holding an Integer, which is how saveUser and clearUser
        // write it.
        return (int) SpUtil.get(GPlusApp.getContext(), "member-id", 0);
    }




    public static String getUserTel() {
        return (String) SpUtil.get(GPlusApp.getContext(), "user-tel", "");
    }

    public static void setUserTel(String value) {
        SpUtil.put(GPlusApp.getContext(), "user-tel", value);
    }


    public static boolean isLoggedIn() {
        // Only the session token decides this, so profile fields can still hold values while this
        // returns false.
        return !TextUtils.isEmpty(getSessionToken());
    }

    public static boolean isIotCommit() {
        // clearUser resets this flag to false.
        return (boolean) SpUtil.get(GPlusApp.getContext(), "user-iot-commit", false);
    }
    public static void setIotCommit(boolean iotcommit){
        SpUtil.put(GPlusApp.getContext(), "user-iot-commit", iotcommit);
    }

}
