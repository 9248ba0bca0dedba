/*
 * Event classes posted through RxBus. Subscribers pick one by passing its class to
 * RxBus.toFlowable, so each nested class is its own channel. Fields are public and mutable, and
 * the classes without fields only signal that something happened.
 */
package com.ixtero.gplus.rx.bus;

import com.ixtero.gplus.bean.InvoiceBean;

/**
 * RxBus 上发送的事件
 */
public class BusEvent {

    /**
     * 登录/退出登录
     */
    public static class LoginEvent {
        /**
         * A plain boolean, and subscribers tell login from logout by this flag alone.
         */
        public boolean isLoginOut;

        public LoginEvent(boolean isLoginOut) {
            this.isLoginOut = isLoginOut;
        }
    }

    /**
     * 第三方(微信)授权返回的code
     */
    public static class ThirdLoginEvent {
        public String code;

        public ThirdLoginEvent(String code) {
            this.code = code;
        }
    }

    /**
     * 注册成功, 登录页填入账号密码
     */
    public static class RegisterEvent {
        public String username;
        public String psw;

        public RegisterEvent(String username, String psw) {
            this.username = username;
            this.psw = psw;
        }
    }

    /**
     * 个人资料已修改
     */
    public static class ProfileRefreshEvent {
    }

    /**
     * 订单状态已改变
     */
    public static class OrderRefreshEvent {
    }

    /**
     * 优惠券数量
     */
    public static class CouponRefresh {
        /**
         * position is an int passed through unchanged, and nothing here bounds it.
         */
        public int position;

        public CouponRefresh(int position) {
            this.position = position;
        }
    }

    /**
     * 新增了收货地址
     */
    public static class AddressRefresh {
        public String addrId;
        public String address;
        public int areaId;

        public AddressRefresh(String addrId, String address, int areaId) {
            this.addrId = addrId;
            this.address = address;
            this.areaId = areaId;
        }
    }

    /**
     * 商品咨询已提交
     */
    public static class ConsulationRefresh {
    }

    /**
     * 售后申请已提交
     */
    public static class ApplyEvent {
        public boolean success;

        public ApplyEvent(boolean success) {
            this.success = success;
        }
    }

    /**
     * 售后退货方式已选择
     */
    public static class NoticeAddressVisivbleEvent {
        /**
         * type is a free string, and no set of accepted values is defined here.
         */
        public String type;

        public NoticeAddressVisivbleEvent(String type) {
            this.type = type;
        }
    }

    /**
     * 发票信息已保存
     */
    public static class InvoiceEvent {
        /**
         * Holds the sender's InvoiceBean.DataBean reference itself, so a subscriber that changes
         * it changes the sender's object too.
         */
        public InvoiceBean.DataBean dataBean;

        public InvoiceEvent(InvoiceBean.DataBean dataBean) {
            this.dataBean = dataBean;
        }
    }

    /**
     * 食材清单已清空
     */
    public static class DeleteList {
    }

    /**
     * 设备变化: type 0 重新加载列表, 1 删除设备, 2 设备改名
     */
    public static class DeviceRefreshEvent {
        public int type;
        public String deviceId;
        public String name;

        /**
         * Only type is set here. For type 1 or 2 the sender must assign deviceId, and for 2 also
         * name, before send, otherwise subscribers see null. Example: new DeviceRefreshEvent(2),
         * then set deviceId and name.
         */
        public DeviceRefreshEvent(int type) {
            this.type = type;
        }
    }
}
