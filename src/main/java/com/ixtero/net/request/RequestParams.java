/*
 * Builds the parameter strings sent with the app's server requests, and hands finished requests to
 * RequestHelper. Each build method creates a fresh HashMap<String, Object> and maps its arguments
 * to fixed key names. Some also add constants such as a page size of "10" or "100". Each returns
 * whatever CodecUtils.joinParams makes of the map. A few builders escape values first, with
 * URLEncoder or by replacing "%" with "%25" or "+" with "%2B", and some leave a key out when its
 * value is empty or equals a marker value. The methods keep no shared state, so their call order
 * does not matter.
 */
package com.ixtero.net.request;

import android.text.TextUtils;

import io.reactivex.Observer;

import com.ixtero.net.http.RequestHelper;
import com.ixtero.util.CodecUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Every member is static and the class declares no fields, so each builder starts from an empty
 * map and nothing carries over between calls.
 */
public class RequestParams {
  /**
   * Passes all five arguments unchanged to RequestHelper.uploadAsync; the outcome reaches the
   * caller only through subscriber, since nothing is returned.
   */
  public static void postWithArray(
      String url, String key, HashMap<String, String> params, String[] items, Observer<String> subscriber) {
    RequestHelper.uploadAsync(url, key, params, items, subscriber);
  }

  /**
   * isPost picks the helper: true calls postAsync with params and startIndex, false calls
   * getAsync, which never receives startIndex.
   */
  public static void sendRequest(
      String url,
      String startIndex,
      HashMap<String, String> params,
      boolean isPost,
      Observer<String> subscriber) {
    if (isPost) RequestHelper.postAsync(url, params, startIndex, subscriber);
    else RequestHelper.getAsync(url, params, subscriber);
  }

  /**
   * 短信验证
   *
   * @param mobile 手机号
   * @param vrCode 验证码，其中的 % 会转义为 %25
   */
  public static String buildMobileCode(String mobile, String vrCode) {
    // The map's value type is Object so that String values and boxed int values can share one map;
    // every builder below follows the same build-then-join pattern.
    HashMap<String, Object> params = new HashMap<>();
    // Only the code is escaped, so "12%3" becomes "12%253" while the mobile goes out as given; a
    // null vrCode throws NullPointerException here before any key is put.
    vrCode = vrCode.replace("%", "%25");
    params.put("mobile", mobile);
    params.put("code", vrCode);
    // HashMap does not keep insertion order, so any ordering in the returned string comes from
    // CodecUtils.joinParams, not from the order of the put calls.
    return CodecUtils.joinParams(params);
  }

  /**
   * 短信发送
   *
   * @param mobile 手机号
   * @param msgType 短信类型
   */
  public static String buildSmsSend(String mobile, String msgType) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("mobile", mobile);
    params.put("msgType", msgType);
    return CodecUtils.joinParams(params);
  }

  /**
   * 注册，手机号同时作为用户名
   *
   * @param mobile 手机号
   * @param pwd 密码
   * @param vrCode 验证码
   */
  public static String buildRegister(String mobile, String pwd, String vrCode) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("mobile", mobile);
    // The one mobile argument fills both mobile and username, so the caller passes it once.
    params.put("username", mobile);
    params.put("password", pwd);
    params.put("code", vrCode);
    return CodecUtils.joinParams(params);
  }

  /**
   * 账号登录
   *
   * @param username 账号
   * @param pwd 密码
   */
  public static String buildLogin(String username, String pwd) {
    HashMap<String, Object> params = new HashMap<>();
    // Neither value is escaped here, unlike in buildLoginUrlEncoded.
    params.put("username", username);
    params.put("password", pwd);
    return CodecUtils.joinParams(params);
  }

  /** 账号登录，用户名做 URL 编码，密码中的 % 转义为 %25 */
  public static String buildLoginUrlEncoded(String username, String pwd) {
    HashMap<String, Object> params = new HashMap<>();
    try {
      // URLEncoder turns "a b@c" into "a+b%40c"; if the call throws, the stack trace is printed
      // and the raw username is put below.
      username = URLEncoder.encode(username, "utf-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    // The password gets only the % escape, so other reserved characters such as & or = reach
    // joinParams unchanged; "p%1" becomes "p%251". A null pwd throws NullPointerException here.
    pwd = pwd.replace("%", "%25");
    params.put("username", username);
    params.put("password", pwd);

    return CodecUtils.joinParams(params);
  }

  /**
   * 第三方登陆，为空的参数不传
   *
   * @param wxCode 微信授权码
   * @param qqOpenid qq用户凭证
   */
  public static String buildThirdPartyLogin(String wxCode, String qqOpenid) {
    HashMap<String, Object> params = new HashMap<>();
    // TextUtils.isEmpty is true for both null and "", so either id is simply left out; with both
    // empty, joinParams receives an empty map.
    if (!TextUtils.isEmpty(wxCode)) params.put("wxCode", wxCode);
    if (!TextUtils.isEmpty(qqOpenid)) params.put("qqOpenid", qqOpenid);
    return CodecUtils.joinParams(params);
  }

  /**
   * 刷新token
   *
   * @param refreshToken refresh_token
   * @param id member_id
   */
  public static String buildRefreshToken(String refreshToken, String id) {
    HashMap<String, Object> params = new HashMap<>();
    // These keys are snake_case, while buildChangePassword and buildBindMobile send the same kind
    // of id under memberId.
    params.put("refresh_token", refreshToken);
    params.put("member_id", id);
    return CodecUtils.joinParams(params);
  }

  /**
   * 订单详情
   *
   * @param orderId 订单id
   * @param uId 用户id
   */
  public static String buildOrderDetail(String orderId, String uId) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("orderId", orderId);
    // uId goes out under the key userId; buildOrderCancel, buildOrderUser and buildOrderRef build
    // this same two-key map.
    params.put("userId", uId);
    return CodecUtils.joinParams(params);
  }

  /**
   * 商品列表接口
   *
   * @param ids //形如：gid1,gid2,gid3 或 gid1 ，多个用逗号隔开
   */
  public static String buildGoodsList(String ids) {
    HashMap<String, Object> params = new HashMap<>();
    // ids is sent as one string with no splitting or encoding, so "g1,g2" stays "g1,g2".
    params.put("goodsIdList", ids);
    return CodecUtils.joinParams(params);
  }

  /**
   * 子栏目列表
   *
   * @param id 父栏目id
   */
  public static String buildChildCategories(String id) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("parentId", id);
    return CodecUtils.joinParams(params);
  }

  /**
   * 添加收货地址
   *
   * @param areaId 区id
   * @param mobile 手机号
   * @param areaInfo 具体地址
   * @param trueName 收货人姓名
   * @param userId 用户id
   */
  public static String buildAddAddress(
      int areaId, String mobile, String areaInfo, String trueName, String userId) {
    HashMap<String, Object> params = new HashMap<>();
    // areaId is boxed to Integer; the other four values stay strings.
    params.put("areaId", areaId);
    params.put("mobile", mobile);
    params.put("areaInfo", areaInfo);
    params.put("trueName", trueName);
    params.put("userId", userId);
    return CodecUtils.joinParams(params);
  }

  /**
   * 收货地址详情
   *
   * @param userId 用户id
   * @param id 地址id
   */
  public static String buildAddressDetail(String userId, String id) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("userId", userId);
    params.put("id", id);
    return CodecUtils.joinParams(params);
  }

  /**
   * 清空单个或多个购物车商品
   *
   * @param idList 多个用逗号隔开
   */
  public static String buildCartRemove(String idList) {
    HashMap<String, Object> params = new HashMap<>();
    // The comma-separated idList goes out unchanged under goodscartIdList.
    params.put("goodscartIdList", idList);
    return CodecUtils.joinParams(params);
  }

  /**
   * 加入购物车参数
   *
   * @param gsp 为 null 时传空字符串
   */
  public static String buildCartItem(String gid,
      String priceReal,
      String gsp,
      int count,
      int type,
      String activityId,
      String activityType,
      String batchNum) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("gid", gid);
    params.put("price", priceReal);
    // Only gsp is guarded against null; a null in any other String argument is put as a null value
    // and left to joinParams.
    params.put("gsp", gsp == null ? "" : gsp);
    params.put("count", count);
    params.put("type", type);
    params.put("activityId", activityId);
    params.put("activityType", activityType);
    // batchNum goes out under the longer key batchNumber; buildCartItemNoBatch builds the same map
    // without this key.
    params.put("batchNumber", batchNum);
    return CodecUtils.joinParams(params);
  }

  /**
   * 加入购物车参数（不带批号）
   *
   * @param gsp 为 null 时传空字符串
   */
  public static String buildCartItemNoBatch(String gid,
      String priceReal,
      String gsp,
      int count,
      int type,
      String activityId,
      String activityType) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("gid", gid);
    params.put("price", priceReal);
    // Same null guard as in buildCartItem: a null gsp is sent as "".
    params.put("gsp", gsp == null ? "" : gsp);
    params.put("count", count);
    params.put("type", type);
    params.put("activityId", activityId);
    params.put("activityType", activityType);
    return CodecUtils.joinParams(params);
  }

  /** 增加购物车单个商品数量 */
  public static String buildCartCount(String id, int count) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("id", id);
    // count is sent as the caller gives it; no arithmetic on it happens here.
    params.put("count", count);
    return CodecUtils.joinParams(params);
  }

  /** 取消订单接口 */
  public static String buildOrderCancel(String orderId, String userId) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("orderId", orderId);
    params.put("userId", userId);
    return CodecUtils.joinParams(params);
  }

  /**
   * 已下單訂單
   *
   * @param page 頁數
   * @param shipStatus ship_status
   */
  public static String buildShipOrderList(int page, int shipStatus) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("page", page);
    // shipStatus goes out under the snake_case key ship_status, next to a boxed page.
    params.put("ship_status", shipStatus);
    return CodecUtils.joinParams(params);
  }

  /**
   * 订单列表
   *
   * @param page //页码
   * @param status //为 1 时不传
   */
  public static String buildOrderList(int page, int status) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("page", page);
    // Status 1 is left out entirely: page 2 with status 1 yields only page, while page 2 with
    // status 3 yields page and status 3.
    if (status != 1) params.put("status", status);

    return CodecUtils.joinParams(params);
  }

  /** 获取退货详情 */
  public static String buildReturnDetail(String returnId) {
    HashMap<String, Object> params = new HashMap<>();
    // returnId goes out under the snake_case key return_id.
    params.put("return_id", returnId);
    return CodecUtils.joinParams(params);
  }

  /**
   * 获取商品对应的活动类型
   *
   * @param activityType 活动类型，为 "0" 时不传
   */
  public static String buildGoodsActivity(String goodsId, String activityType) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("goodsId", goodsId);
    // activityType must be non-null because equals is called on it; "0" drops the key, and any
    // other value, such as "2", is sent.
    if (!activityType.equals("0")) {
      params.put("activityType", activityType);
    }
    return CodecUtils.joinParams(params);
  }

  /**
   * 通用多页请求参数，每页10条
   *
   * @param page 页码
   * @param uId 用户id
   */
  public static String buildPagedList(int page, String uId) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("page", page);
    // page is a boxed int but rows is the string "10".
    params.put("rows", "10");
    params.put("userId", uId);
    return CodecUtils.joinParams(params);
  }

  /** 单参数请求 */
  public static String buildTokenOnly(String token) {
    HashMap<String, Object> params = new HashMap<>();
    // buildTokenQuery and buildTokenStatus build this same single token entry.
    params.put("token", token);
    return CodecUtils.joinParams(params);
  }

  /**
   * 订单优惠券接口
   *
   * @param couponId 优惠券id
   */
  public static String buildCoupon(String couponId) {
    HashMap<String, Object> params = new HashMap<>();
    // The key is all lower case: couponid.
    params.put("couponid", couponId);
    return CodecUtils.joinParams(params);
  }

  /**
   * 意见反馈
   *
   * @param content feedback content
   */
  public static String buildFeedback(String token, String content) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("token", token);
    params.put("content", content);
    return CodecUtils.joinParams(params);
  }

  public static String buildTypeQuery(String type) {
    HashMap<String, Object> params = new HashMap<>();
    // The type value is sent exactly as given.
    params.put("type", type);
    return CodecUtils.joinParams(params);
  }

  public static String buildTokenQuery(String token) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("token", token);
    return CodecUtils.joinParams(params);
  }

  public static String buildTokenStatus(String token) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("token", token);
    return CodecUtils.joinParams(params);
  }

  /** 订单付款参数 */
  public static String buildPayment(String orderInfoId, String payType, String ip, String userId) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("orderInfoId", orderInfoId);
    params.put("payType", payType);
    // The ip string is put as the caller supplies it; nothing here looks it up or checks its form.
    params.put("ip", ip);
    params.put("userId", userId);
    return CodecUtils.joinParams(params);
  }

  /** 账号登录 */
  public static String buildPasswordLogin(String username, String pwd) {
    HashMap<String, Object> params = new HashMap<>();
    // Builds the same two keys as buildLogin, with no escaping.
    params.put("username", username);
    params.put("password", pwd);
    return CodecUtils.joinParams(params);
  }

  public static String buildUserType(String username, String userType) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("username", username);
    // userType goes out under the plain key type.
    params.put("type", userType);
    return CodecUtils.joinParams(params);
  }

  /** 修改密码 */
  public static String buildChangePassword(String id, String oldPwd, String newPwd, String retype) {
    HashMap<String, Object> params = new HashMap<>();
    // id goes out as memberId. retype is sent separately as passwdRe, and nothing here compares it
    // with newPwd.
    params.put("memberId", id);
    params.put("oldPasswd", oldPwd);
    params.put("passwd", newPwd);
    params.put("passwdRe", retype);
    return CodecUtils.joinParams(params);
  }



  /**
   * 账号绑定手机
   *
   * @param id member_id
   * @param mobile 手机号
   */
  public static String buildBindMobile(String id, String mobile) {
    HashMap<String, Object> params = new HashMap<>();
    // id is sent as memberId next to the new mobile.
    params.put("memberId", id);
    params.put("mobile", mobile);
    return CodecUtils.joinParams(params);
  }



  /**
   * 查询手机号是否已绑定账号
   *
   * @param mobile 手机号
   */
  public static String buildMobileCheck(String mobile) {
    HashMap<String, Object> params = new HashMap<>();
    // Only the mobile is sent; no format check is made.
    params.put("mobile", mobile);
    return CodecUtils.joinParams(params);
  }

  /**
   * 修改昵称
   *
   * @param uname 昵称
   * @param id member_id
   */
  public static String buildUpdateNickname(String uname, String id) {
    HashMap<String, Object> params = new HashMap<>();
    // uname goes out as nickname and id as member_id, in snake_case.
    params.put("member_id", id);
    params.put("nickname", uname);
    return CodecUtils.joinParams(params);
  }

  /** 分类接口 builds参数 */
  public static String buildTypeId(String typeId) {
    HashMap<String, Object> params = new HashMap<>();
    // typeId goes out under a key of the same name.
    params.put("typeId", typeId);
    return CodecUtils.joinParams(params);
  }

  public static String buildSmField(String sm) {
    HashMap<String, Object> params = new HashMap<>();
    // The sm value is sent unchanged.
    params.put("sm", sm);
    return CodecUtils.joinParams(params);
  }

  public static String buildJsonPayload(String jsonStr) {
    HashMap<String, Object> params = new HashMap<>();
    // jsonStr is put as one opaque string; no JSON parsing, validation or escaping happens here.
    params.put("jsonStr", jsonStr);
    return CodecUtils.joinParams(params);
  }

  /** 月度请求 */
  public static String buildMonthQuery(String month) {
    HashMap<String, Object> params = new HashMap<>();
    // month is sent as the caller formats it.
    params.put("month", month);
    return CodecUtils.joinParams(params);
  }

  /**
   * 请求列表接口
   *
   * @param pageSize 每页条数
   * @param page 页码
   */
  public static String buildIdPagedList(String id, int pageSize, int page) {
    HashMap<String, Object> params = new HashMap<>();
    // The argument order is id, pageSize, page, but the keys are named, so the put order does not
    // matter.
    params.put("id", id);
    params.put("page", page);
    params.put("pageSize", pageSize);
    return CodecUtils.joinParams(params);
  }

  public static String buildIdOnly(String id) {
    // buildIdQuery, buildIdDetail and buildIdParam build this same single id entry.
    HashMap<String, Object> params = new HashMap<>();
    params.put("id", id);
    return CodecUtils.joinParams(params);
  }
  /** 保存新增采购方 */
  public static String buildPurchaserInfo(String id,
      String subType, String subName,String subID,String subCall, String subAddress,
      String bondMoney,String subBankCard, String userId) {
    HashMap<String, Object> params = new HashMap<>();
    // Arguments are renamed on the way out: subType to purType, subName to purName, subID to
    // puridentityNo, subCall to purPhone, subAddress to purAddress, bondMoney to purDeposit,
    // subBankCard to purBankAcct.
    params.put("id", id);
    params.put("purType", subType);
    params.put("purName",subName);
    params.put("puridentityNo", subID);
    params.put("purPhone",subCall);
    params.put("purAddress", subAddress);
    params.put("purDeposit", bondMoney);
    params.put("purBankAcct", subBankCard);
    params.put("userId", userId);
    return CodecUtils.joinParams(params);
  }

  public static String buildIdQuery(String id) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("id", id);
    return CodecUtils.joinParams(params);
  }
  /** 通用userId */
  public static String buildUserIdOnly(String uid) {
    HashMap<String, Object> params = new HashMap<>();
    // uid goes out under the key userId; buildUserInfo, buildUserStatus and buildUserQuery build
    // this same entry.
    params.put("userId", uid);
    return CodecUtils.joinParams(params);
  }
  /** 忘记密码 */

  public static String buildResetPassword(String mobile, String vrCode, String newsPwd) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("mobile", mobile);
    // newsPwd goes out under password, beside code and mobile; nothing is escaped.
    params.put("code", vrCode);
    params.put("password", newsPwd);
    return CodecUtils.joinParams(params);
  }

  /** 保存修改手机号 */
  public static String buildChangeMobile(String oldMobile, String vrCode, String mobile, String uid) {
    HashMap<String, Object> params = new HashMap<>();
    // mobile is the new number and goes out as newMobile, while oldMobile keeps its own key.
    params.put("oldMobile", oldMobile);
    params.put("code", vrCode);
    params.put("newMobile", mobile);
    params.put("userId", uid);
    return CodecUtils.joinParams(params);
  }
  /**
   * 搜索，关键字做 URL 编码
   *
   * @param userId 用户id
   * @param keyword 关键字
   * @param searchType 搜索类型
   * @param page 页码
   * @param pageSize 每页条数
   */
  public static String buildSearch(String userId, String keyword, String searchType, int page, int pageSize) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("userId", userId);
    try {
      // The put sits inside the try, so "red tea" is sent as "red+tea", but if encode throws, no
      // kw key is added at all, unlike buildLoginUrlEncoded, which falls back to the raw value.
      params.put("kw", URLEncoder.encode(keyword,"utf-8"));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    params.put("searchType", searchType);
    // page and pageSize are boxed ints.
    params.put("page", page);
    params.put("pageSize", pageSize);
    return CodecUtils.joinParams(params);
  }
  /** 分页构造器，foodNames 做 URL 编码 */
  public static String buildFoodSearch(String userId, String foodNames, int pageNo, int size) {
    HashMap<String, Object> params = new HashMap<>();
    try {
     // foodNames is URL-encoded before it is sent. size is sent as pageSize.
     foodNames= URLEncoder.encode(foodNames, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      // On failure the unencoded foodNames is kept and still put below.
      e.printStackTrace();
    }
    params.put("userId", userId);
    params.put("foodNames", foodNames);
    params.put("page", pageNo);
    params.put("pageSize", size);
    return CodecUtils.joinParams(params);
  }

  /** 批量查询详情 */
  public static String buildCookIdsRequest(String userId, String cookIds) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("userId", userId);
    // cookIds is passed as one string without splitting or encoding.
    params.put("cookIds", cookIds);
    return CodecUtils.joinParams(params);
  }

  /** 新增方案与设备的关联关系 */
  public static String buildDeviceCook(String deviceId, String cookId) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("deviceId", deviceId);
    // deviceId and cookId go out unchanged under keys of the same names.
    params.put("cookId", cookId);
    return CodecUtils.joinParams(params);
  }

  /** 删除方案与设备间的关联关系 */
  public static String buildDeviceCookDelete(String deviceId, String cookId) {
    HashMap<String, Object> params = new HashMap<>();
    // delAll 0 is sent with both deviceId and cookId; buildDeviceDeleteAll sends delAll 1 with
    // deviceId only.
    params.put("delAll", 0);
    params.put("deviceId", deviceId);
    params.put("cookId", cookId);
    return CodecUtils.joinParams(params);
  }

  /**
   * 获取活动商品分页列表
   *
   * @param offset offset
   * @param pageSize 每页条数
   */
  public static String buildOffsetList(String userId, int offset, int pageSize) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("userId", userId);
    // offset and pageSize are boxed ints.
    params.put("offset", offset);
    params.put("pageSize", pageSize);
    return CodecUtils.joinParams(params);
  }

  public static String buildUserCook(String userId, String cookId) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("userId", userId);
    // userId and cookId go out under keys of the same names.
    params.put("cookId", cookId);
    return CodecUtils.joinParams(params);
  }

  /**
   * 通用构造器 分页
   *
   * @param uId   用户id
   * @param page 当前页码
   * @param pageSize 每页条数
   */
  public static String buildUserPagedList(String uId, int page, int pageSize) {
    HashMap<String, Object> params = new HashMap<>();
    // buildUserHistoryList builds the same three keys from the same arguments.
    params.put("userId", uId);
    params.put("page", page);
    params.put("pageSize", pageSize);
    return CodecUtils.joinParams(params);
  }

  /**
   * 获取方案分页列表
   *
   * @param page 當前頁碼
   * @param pageSize 每页条数
   */
  public static String buildUserHistoryList(String uId, int page, int pageSize) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("userId", uId);
    params.put("page", page);
    params.put("pageSize", pageSize);
    return CodecUtils.joinParams(params);
  }

  /** ids 做 URL 编码 */
  public static String buildIdsEncoded(String ids) {
    HashMap<String, Object> params = new HashMap<>();
    try {
      // URLEncoder also encodes commas, so "1,2" becomes "1%2C2"; if encoding throws, the raw ids
      // are sent.
      ids = URLEncoder.encode(ids, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    params.put("ids", ids);

    return CodecUtils.joinParams(params);
  }


  /** 设备编号和用户编号 方案编号 */
  public static String buildDeviceUserCook(String deviceId, String uId, String cookId) {
    HashMap<String, Object> params = new HashMap<>();
    // uId goes out as userId, between deviceId and cookId.
    params.put("deviceId", deviceId);
    params.put("userId", uId);
    params.put("cookId", cookId);
    return CodecUtils.joinParams(params);
  }

  public static String buildRoom(String room) {
    HashMap<String, Object> params = new HashMap<>();
    // room is sent unchanged.
    params.put("room", room);
    return CodecUtils.joinParams(params);
  }


  /**
   * 第三方登录统一入口，type 为 false 时非空的 openid 传空字符串
   */
  public static String buildOpenidLogin(boolean type, String wxOpenid, String qqOpenid) {
    HashMap<String, Object> params = new HashMap<>();
    // operatorType is always put, as a boxed Boolean.
    params.put("operatorType", type);
    // A non-empty openid is sent as given only when type is true, and as "" when type is false.
    // For example, type false, wxOpenid "abc" and qqOpenid null give operatorType false, wxOpenid
    // "" and no qqOpenid.
    if (!TextUtils.isEmpty(wxOpenid)) params.put("wxOpenid", !type ? "" : wxOpenid);
    if (!TextUtils.isEmpty(qqOpenid)) params.put("qqOpenid", !type ? "" : qqOpenid);
    return CodecUtils.joinParams(params);
  }


  public static String buildIdDetail(String id) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("id", id);
    return CodecUtils.joinParams(params);
  }

  /**
   * 通用构造器，每页10条
   *
   * @param page 页码
   * @param userId 用户id
   */
  public static String buildUserPage(String page, String userId) {
    HashMap<String, Object> params = new HashMap<>();
    // rows is fixed at "10".
    params.put("rows", "10");
    // page is a String here, not the int taken by buildPagedList, so the caller decides its exact
    // text.
    params.put("page", page);
    params.put("userId", userId);
    return CodecUtils.joinParams(params);
  }


  /** 获取用户角色信息 */
  public static String buildUserInfo(String uId) {
    HashMap<String, Object> params = new HashMap<>();
    // Same single userId entry as buildUserIdOnly.
    params.put("userId", uId);
    return CodecUtils.joinParams(params);
  }

  /** 通用userId */
  public static String buildUserStatus(String uId) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("userId", uId);
    return CodecUtils.joinParams(params);
  }
  /** 通用单个键值对，key 为键，value 为值 */
  public static String buildSingleEntry(String key, String value) {
    HashMap<String, Object> params = new HashMap<>();
    // Both the key and the value come from the caller. key becomes the parameter name,
    // so "a" and "b" give a single entry a to b.
    params.put(key, value);
    return CodecUtils.joinParams(params);
  }
  /** 短信验证 */
  public static String buildMobileCodeCheck(String mobile, String vrCode) {
    HashMap<String, Object> params = new HashMap<>();
    // Unlike buildMobileCode, the code is sent without the % escape, so "12%3" stays "12%3".
    params.put("mobile", mobile);
    params.put("code", vrCode);
    return CodecUtils.joinParams(params);
  }
  public static String buildIdsQuery(String ids) {
    HashMap<String, Object> params = new HashMap<>();
    // ids is sent raw here; buildIdsEncoded sends the URL-encoded form.
    params.put("ids", ids);
    return CodecUtils.joinParams(params);
  }
  public static String buildUserQuery(String userId) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("userId", userId);
    return CodecUtils.joinParams(params);
  }
  /**
   * 通用构造器
   * @param uId 用户id
   * @param id id
   */
  public static String buildUserItem(String uId, String id) {
    HashMap<String, Object> params = new HashMap<>();
    // uId goes out as userId beside a plain id.
    params.put("userId", uId);
    params.put("id", id);
    return CodecUtils.joinParams(params);
  }
  /** 收货地址参数，带地址id */
  public static String buildUpdateAddress(String id, int areaId, String mobile, String areaInfo, String trueName) {
    HashMap<String, Object> params = new HashMap<>();
    // Carries the same address fields as buildAddAddress, without userId and with the address id
    // added.
    params.put("id", id);
    params.put("areaId", areaId);
    params.put("mobile", mobile);
    params.put("areaInfo", areaInfo);
    params.put("trueName", trueName);
    return CodecUtils.joinParams(params);
  }
  /**
   * Comment list.
   *
   * @param cType       the c type
   * @param currentPage the current page
   *
   * @return the string
   */
  public static String buildCommentList(String cType, String currentPage) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("cType", cType);
    params.put("currentPage", currentPage);
    // pageSize is the fixed string "10", while currentPage is the caller's string.
    params.put("pageSize", "10");
    return CodecUtils.joinParams(params);
  }
  /** 商品详情 */
  public static String buildGoodDetail(String goodId) {
    HashMap<String, Object> params = new HashMap<>();
    // The key is goodId, singular; other builders use goodsId.
    params.put("goodId", goodId);
    return CodecUtils.joinParams(params);
  }

  /**
   * 订单列表
   *
   * @param orderStatus 订单状态
   * @param currentPage 当前页
   */
  public static String buildOrderPage(String orderStatus, String currentPage, String uId) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("orderStatus", orderStatus);
    // currentPage is sent as current. size is fixed at "10".
    params.put("current", currentPage);
    params.put("size", "10");
    // uId goes out as userId.
    params.put("userId", uId);
    return CodecUtils.joinParams(params);
  }
  public static String buildKeywordSearch(String keyword) {
    HashMap<String, Object> params = new HashMap<>();
    // keyword must be non-null; "50%" becomes "50%25", and no other character is changed.
    params.put("keyword", keyword.replace("%", "%25"));

    return CodecUtils.joinParams(params);
  }
  /**
   * 区域列表
   * @param currentPage       the current page
   * @return the string
   */
  public static String buildRegionList(String prefectureLevel ,int currentPage) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("prefectureLevel", prefectureLevel);
    params.put("currentPage", currentPage);
    // currentPage is a boxed int, while pageSize is the string "10".
    params.put("pageSize", "10");
    return CodecUtils.joinParams(params);
  }
  /** 物流接口 */
  public static String buildShippingSelect(String shippingAreaId, String shippingIds) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("shippingAreaId", shippingAreaId);
    // shippingIds is sent as one string without splitting.
    params.put("shippingIds", shippingIds);
    return CodecUtils.joinParams(params);
  }
  public static String buildPageOnly(int currentPage, String uid) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("currentPage", currentPage);
    params.put("pageSize", "10");
    return CodecUtils.joinParams(params);
  }
  /**
   * Build good comments string.
   *
   * @param goodId      the good id
   * @param currentPage the current page
   * @return the string
   */
  public static String buildGoodComments(String goodId, int currentPage) {
    HashMap<String, Object> params = new HashMap<>();
    // The key goodId differs from the goodsId sent by buildGoodsComments, which otherwise builds
    // the same map.
    params.put("goodId", goodId);
    params.put("currentPage", currentPage);
    params.put("pageSize", "10");
    return CodecUtils.joinParams(params);
  }

  /** 评论列表 */
  public static String buildGoodsComments(String goodsId, int currentPage) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("goodsId", goodsId);
    params.put("currentPage", currentPage);
    params.put("pageSize", "10");
    return CodecUtils.joinParams(params);
  }

  /** 根据分类id */
  public static String buildCategory(String category) {
    HashMap<String, Object> params = new HashMap<>();
    // category goes out under the short key cid.
    params.put("cid", category);
    return CodecUtils.joinParams(params);
  }
  /** 获取搜索热词 */
  public static String buildKeyword(String keyword) {
    HashMap<String, Object> params = new HashMap<>();
    // Uses the same single % escape as buildKeywordSearch.
    params.put("keyword", keyword.replace("%", "%25"));
    return CodecUtils.joinParams(params);
  }
  /**
   * 关键字查询
   * @param keyword 关键字
   * @param orderType orderType
   * @param orderBy orderBy
   * @param goodClassId goodClassId
   * @param specPropertyId specPropertyId
   */
  public static String buildGoodsSearch(String keyword, int currentPage, String orderType,String orderBy, String goodClassId, String specPropertyId) {
    HashMap<String, Object> params = new HashMap<>();
    // keyword must not be null.
    params.put("keyword", keyword.replace("%", "%25"));
    // pageSize is fixed at "10"; the ordering and filter strings are sent as given, nulls
    // included.
    params.put("currentPage", currentPage);
    params.put("pageSize", "10");
    params.put("orderType", orderType);
    params.put("orderBy", orderBy);
    params.put("goodClassId", goodClassId);
    params.put("specPropertyId", specPropertyId);
    return CodecUtils.joinParams(params);
  }
  /** 提交预约金 */
  public static String buildAmount(String amount) {
    HashMap<String, Object> params = new HashMap<>();
    // amount is a string, so its number format is the caller's.
    params.put("amount", amount);
    return CodecUtils.joinParams(params);
  }

  public static String buildOrderUser(String orderId, String uId) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("orderId", orderId);
    params.put("userId", uId);
    return CodecUtils.joinParams(params);
  }

  /**
   * @param content 评论
   * @param goodId  商品id
   * @param sendId  评论人id
   */
  public static String buildSendMessage(String content, String goodId, String sendId) {
    HashMap<String, Object> params = new HashMap<>();
    // sendId goes out under sendUserId; content is not escaped.
    params.put("sendUserId", sendId);
    params.put("goodId", goodId);
    params.put("content", content);
    return CodecUtils.joinParams(params);
  }

  /**
   * @param qq  qq openid
   * @param wx  unionId
   * @param authCode 验证码
   */
  public static String buildBindAccount(String qq, String wx, String mobile,String authCode) {
    HashMap<String, Object> params = new HashMap<>();
    // qq and wx are each left out when null or empty, while mobile and code are always put, even
    // when null.
    if (!TextUtils.isEmpty(qq)) params.put("qqOpenid",qq);
    if (!TextUtils.isEmpty(wx)) params.put("unionId", wx);
    params.put("mobile", mobile);
    params.put("code",authCode);
    return CodecUtils.joinParams(params);
  }

  /** 图片上传，+ 转义为 %2B */
  public static String buildImageUpload(String imageFile) {
    HashMap<String, Object> params = new HashMap<>();
    // Only "+" is escaped, so "a+b" becomes "a%2Bb"; the folder is the fixed "android/pics".
    params.put("image", imageFile.replace("+", "%2B"));
    params.put("folder", "android/pics");
    return CodecUtils.joinParams(params);
  }

  /**
   * Build Desc string.
   *
   * @param currentPage         the current page
   * @return the string
   */
  public static String buildDescList(int currentPage) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("currentPage", currentPage);
    params.put("pageSize", "10");
    // orderType is always "desc"; the caller sets only the page.
    params.put("orderType", "desc");

    return CodecUtils.joinParams(params);
  }

  /** 修改订单状态 */
  public static String buildOrderStatus(int orderStatus, String orderId, String uId) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("orderId", orderId);
    // orderStatus is a boxed int, while orderId and uId stay strings.
    params.put("orderStatus", orderStatus);
    params.put("userId", uId);
    return CodecUtils.joinParams(params);
  }
  public static String buildPageList(int currentPage) {
    HashMap<String, Object> params = new HashMap<>();
    // Builds the same two keys as buildCurrentPage.
    params.put("currentPage", currentPage);
    params.put("pageSize", "10");

    return CodecUtils.joinParams(params);
  }

  public static String buildOrderRef(String orderId, String userId) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("orderId", orderId);
    params.put("userId", userId);
    return CodecUtils.joinParams(params);
  }
  public static String buildAndroidType() {
    HashMap<String, Object> params = new HashMap<>();
    // A fixed map with type "android"; nothing comes from the caller.
    params.put("type", "android");
    return CodecUtils.joinParams(params);
  }
  public static String buildApplyDetail(String applyId) {
    HashMap<String, Object> params = new HashMap<>();
    // applyId goes out under a key of the same name.
    params.put("applyId", applyId);
    return CodecUtils.joinParams(params);
  }

  public static String buildCurrentPage(int currentPage) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("currentPage", currentPage);
    params.put("pageSize", "10");

    return CodecUtils.joinParams(params);
  }
  /** 针对某个订单 */

  public static String buildOrderOnly(String orderId) {
    HashMap<String, Object> params = new HashMap<>();
    // Only orderId is sent.
    params.put("orderId", orderId);
    return CodecUtils.joinParams(params);
  }
  /**
   * 售后详情
   * @param applyId type 不为 0 时使用
   * @param afterSaleId type 为 0 时使用
   * @param type 0 传 afterSaleId，其他传 applyId
   */
  public static String buildAfterSale(String applyId, String afterSaleId, int type) {
    HashMap<String, Object> params = new HashMap<>();
    // Exactly one id is sent: type 0 sends afterSaleId, and any other value, such as 1 or -1,
    // sends applyId.
    if (type == 0) {
      params.put("afterSaleId", afterSaleId);
    } else {
      params.put("applyId", applyId);
    }

    return CodecUtils.joinParams(params);
  }
  public static String buildDevice(String deviceId) {
    HashMap<String, Object> params = new HashMap<>();
    // deviceId goes out under a key of the same name.
    params.put("deviceId", deviceId);

    return CodecUtils.joinParams(params);
  }
  /** 删除绑定的特色菜谱 */
  public static String buildDeviceDeleteAll(String deviceIdStr) {
    HashMap<String, Object> params = new HashMap<>();
    // delAll 1 goes with deviceId alone, unlike the delAll 0 map in buildDeviceCookDelete.
    params.put("delAll", 1);
    params.put("deviceId", deviceIdStr);
    return CodecUtils.joinParams(params);
  }

  public static String buildIdOffset(String id, String offSet) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("id", id);
    // The key is offSet with a capital S, unlike the offset key in buildOffsetList.
    params.put("offSet", offSet);

    return CodecUtils.joinParams(params);
  }
  /**
   * 获取商品规格和属性信息
   * @param spikeId 为空字符串时不传
   */
  public static String buildSpikeId(String id, String spikeId) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("id", id);
    // spikeId must be non-null because equals is called on it; only the exact empty string drops
    // the key.
    if (!spikeId.equals(""))
      params.put("spikeId",spikeId);

    return CodecUtils.joinParams(params);
  }

  /** 首页秒杀列表参数 */
  public static String buildDefaultPage() {
    HashMap<String, Object> params = new HashMap<>();
    // pageNo is the boxed int 1 and pageSize the string "100"; buildSpikeList and buildGroupList
    // add the same pair.
    params.put("pageNo",1);
    params.put("pageSize", "100");
    return CodecUtils.joinParams(params);
  }

  /** 获取具体秒杀分页列表 */
  public static String buildSpikeList(String spikeId) {
    HashMap<String, Object> params = new HashMap<>();
    // The first page of up to "100" entries is requested for the given spikeId.
    params.put("spikeId",spikeId);
    params.put("pageNo",1);
    params.put("pageSize", "100");
    return CodecUtils.joinParams(params);
  }

  /** 获取团购具体分页列表 */
  public static String buildGroupList(String groupId) {
    HashMap<String, Object> params = new HashMap<>();
    // Same fixed pageNo and pageSize as buildSpikeList, keyed by groupId instead.
    params.put("groupId", groupId);
    params.put("pageNo",1);
    params.put("pageSize", "100");
    return CodecUtils.joinParams(params);
  }

  /** 针对goodsId */
  public static String buildGoodsOnly(String goodsId) {
    HashMap<String, Object> params = new HashMap<>();
    // buildGoodsIdOnly builds this same single goodsId entry.
    params.put("goodsId", goodsId);
    return CodecUtils.joinParams(params);
  }

  /**
   * 选购集合更新
   *
   * @param selectionDesc selectionDesc
   * @param selectionId selectionId
   * @param userId userId
   */
  public static String buildSelectionUpdate(String selectionDesc, String selectionId, String userId) {
    HashMap<String, Object> params = new HashMap<>();
    // The argument order differs from the key order, but keys are named, so selectionDesc and
    // selectionId cannot swap.
    params.put("selectionId", selectionId);
    params.put("selectionDesc", selectionDesc);
    params.put("userId", userId);
    return CodecUtils.joinParams(params);
  }

  /** 选购集合详情 */
  public static String buildSelectionPage(String selectionId, String pageNo) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("selectionId", selectionId);
    // The size is fixed at "10".
    params.put("pageNo", pageNo);
    params.put("pageSize", "10");
    return CodecUtils.joinParams(params);
  }

  /** 仅带一个selectionId */
  public static String buildSelectionOnly(String selectionId) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("selectionId", selectionId);
    return CodecUtils.joinParams(params);
  }

  /**
   * Build evaluate string.
   * @param evaluateId evaluateId
   * @param userId     userId
   * @return the string
   */
  public static String buildEvaluate(String evaluateId, String userId) {
    HashMap<String, Object> params = new HashMap<>();
    // evaluateId and userId go out under keys of the same names.
    params.put("evaluateId", evaluateId);
    params.put("userId", userId);
    return CodecUtils.joinParams(params);
  }
  /** 仅带goodsId */
  public static String buildGoodsIdOnly(String goodsId) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("goodsId", goodsId);
    return CodecUtils.joinParams(params);
  }

  /** 仅带id */
  public static String buildIdParam(String id) {
    HashMap<String, Object> params = new HashMap<>();
    // Same single id entry as buildIdOnly.
    params.put("id", id);
    return CodecUtils.joinParams(params);
  }

  /**
   * 根据商品ID集合查询商品
   * @param goodsIds goodsIds
   * @param currentPage 当前页
   * @param orderBy orderBy
   * @param orderType orderType
   */
  public static String buildGoodsOrderList(String goodsIds, int currentPage, String orderBy, String orderType) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("goodsIds", goodsIds);
    // The real page size is fixed at "10".
    params.put("orderBy", orderBy);
    params.put("currentPage", currentPage);
    params.put("orderType", orderType);
    params.put("pageSize", "10");
    return CodecUtils.joinParams(params);
  }

  /**
   * @param batchNum 批号
   */
  public static String buildBatchNumber(String batchNum) {
    HashMap<String, Object> params = new HashMap<>();
    // The key here is batchNum, while buildCartItem sends the batch under batchNumber.
    params.put("batchNum", batchNum);
    return CodecUtils.joinParams(params);
  }
}
