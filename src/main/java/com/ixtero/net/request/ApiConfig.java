package com.ixtero.net.request;

/**
 * 接口地址配置（首次提交中缺失，按调用方补写）。
 * <p>
 * baseUrl 为商城接口主机，iotUrl 为物联网接口主机；两者都来自设置：Java 系统属性
 * gplus.server.port（默认 18080），即 http://127.0.0.1:端口，指向 stubs/server 的替身服务，
 * 它读取同一个设置。调用方的路径都以 "/" 开头，所以主机不带结尾的 "/"。
 * 关于页（AboutActivity）在调试版里可以在运行时改写这两个字段。
 */
public class ApiConfig {

    /** 商城接口主机 */
    public static String baseUrl = localHost();

    /** 物联网接口主机 */
    public static String iotUrl = localHost();

    /** 分享得积分 */
    public static final String sharePointsPath = "/user/sharePoints";

    /** 精选集合的评论列表 */
    public static final String evaluationListPath = "/sele/queryEvaluationList";

    /** 按批号查询订单的拼团信息 */
    public static final String orderPageGroupPath = "/group/selectGroupByBatchNum";

    /** 商品参与的拼团 */
    public static final String groupByGoodsPath = "/group/selectGroupByGoods";

    /** 商品详情可领优惠券 */
    public static final String goodsDetailsCouponsPath = "/getGoodsDetailsCoupons";

    /** 商品的组合套餐 */
    public static final String combinedSearchPath = "/combination/selectByGoods";

    private static String localHost() {
        return "http://127.0.0.1:" + Integer.getInteger("gplus.server.port", 18080);
    }
}
