/*
 * Holds a list of goods records, with DataBean describing one item: identifiers, names and
 * descriptions, several prices, inventory and sales counters, fee values, flags, integer status
 * codes, related ids and two long time values. Both classes are plain mutable holders: each setter
 * stores its argument and each getter returns it, with no validation, defaults beyond Java's own,
 * or derived values. Both implement Serializable, so a whole result, records included, can go
 * through Java object serialization together.
 */
package com.ixtero.gplus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Whatever ResultBean declares is inherited; under Java serialization those fields are written
 * only if ResultBean is itself Serializable, and otherwise ResultBean must offer an accessible
 * no-argument constructor for reading back to work.
 */
public class SearchGoodsNewBean extends ResultBean implements Serializable {

    /**
     * Null until setData is called; getData returns the same list object rather than a copy, so a
     * null list and an empty list stay distinct states for callers to check.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so records exist and serialize without an enclosing SearchGoodsNewBean. No
     * serialVersionUID is declared, so the runtime derives one from the class shape; adding,
     * removing or retyping any field changes it, and previously serialized records then fail to
     * read.
     */
    public static class DataBean implements Serializable {

        /**
         * Identifiers in this class are Strings and stay null until set.
         */
        private String id;
        /**
         * Status and type codes here are plain ints; no constants or checks restrict them, so any
         * int is accepted and an unset code reads as 0.
         */
        private int activityType;
        private int goods_choice_type;
        private int combin_status;
        private int ztc_status;
        private int ztc_gold;
        /**
         * Prices are doubles, so decimal amounts are not exact: 0.1 + 0.2 gives
         * 0.30000000000000004, and any display or equality check on these values has to round
         * first.
         */
        private double ztc_price;
        private double ztc_dredge_price;
        private int group_buy;
        private int bargain_status;
        private int activity_status;
        /**
         * Boolean flags default to false, so a flag that was never set reads the same as an
         * explicit false.
         */
        private boolean deleteStatus;
        private boolean store_recommend;
        private boolean goods_recommend;
        private boolean weixin_shop_recommend;
        private boolean weixin_shop_hot;
        private String goods_name;
        private double goods_price;
        private double store_price;
        /**
         * Counters are ints defaulting to 0, so an unset count can't be told apart from a real
         * zero.
         */
        private int goods_inventory;
        private int goods_click;
        private int goods_collect;
        private int goods_salenum;
        private String goods_serial;
        private int delivery_status;
        private int description_evaluate;
        /**
         * Inventory detail is kept as one raw String; any structure inside it is left to callers
         * to parse.
         */
        private String goods_inventory_detail;
        /**
         * Fee fields are ints, unlike the double prices, so they hold whole numbers only; a value
         * like 12.5 can't be stored in them.
         */
        private int goods_transfee;
        private int express_trans_fee;
        private int ems_trans_fee;
        private int mail_trans_fee;
        /**
         * Weight is a double, so fractional values fit here.
         */
        private double goods_weight;
        private String sap_serial;
        private String goods_details;
        private String goods_desc;
        private int ztc_pay_status;
        private String goods_store_id;

        private String gc_id;
        private int commodity_nature;
        private String app_details;
        private String seo_keywords;
        private String seo_description;
        private String inventory_type;
        private String app_acc_id;
        private String storage_class_id;
        private String transport_id;
        /**
         * Both time values are longs defaulting to 0 when unset; no unit or conversion is applied
         * in this class.
         */
        private long updateTime;
        private long addTime;
        /**
         * Declared apart from the other fields, next to its accessors; field position in a Java
         * class has no effect on behavior, so moving it changes nothing.
         */
        private String photoPath;
        public String getPhotoPath() {
            return photoPath;
        }

        public void setPhotoPath(String photoPath) {
            this.photoPath = photoPath;
        }

        public String getApp_details() {
            return app_details;
        }

        public void setApp_details(String app_details) {
            this.app_details = app_details;
        }

        public String getGc_id() {
            return gc_id;
        }

        public void setGc_id(String gc_id) {
            this.gc_id = gc_id;
        }

        /**
         * Boolean accessors use the is prefix, so bean-style property tools derive the name
         * goods_recommend from isGoods_recommend.
         */
        public boolean isGoods_recommend() {
            return goods_recommend;
        }

        public void setGoods_recommend(boolean goods_recommend) {
            this.goods_recommend = goods_recommend;
        }

        public int getZtc_gold() {
            return ztc_gold;
        }

        public void setZtc_gold(int ztc_gold) {
            this.ztc_gold = ztc_gold;
        }

        public int getGoods_salenum() {
            return goods_salenum;
        }

        public void setGoods_salenum(int goods_salenum) {
            this.goods_salenum = goods_salenum;
        }

        public int getMail_trans_fee() {
            return mail_trans_fee;
        }

        public void setMail_trans_fee(int mail_trans_fee) {
            this.mail_trans_fee = mail_trans_fee;
        }

        public String getSap_serial() {
            return sap_serial;
        }

        public void setSap_serial(String sap_serial) {
            this.sap_serial = sap_serial;
        }

        public boolean isWeixin_shop_recommend() {
            return weixin_shop_recommend;
        }

        public void setWeixin_shop_recommend(boolean weixin_shop_recommend) {
            this.weixin_shop_recommend = weixin_shop_recommend;
        }

        public String getSeo_description() {
            return seo_description;
        }

        public void setSeo_description(String seo_description) {
            this.seo_description = seo_description;
        }

        public int getCommodity_nature() {
            return commodity_nature;
        }

        public void setCommodity_nature(int commodity_nature) {
            this.commodity_nature = commodity_nature;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
        /**
         * Another price held as a double and declared among the accessors; it defaults to 0.0
         * until set.
         */
        private double goods_current_price;

        public double getGoods_current_price() {
            return goods_current_price;
        }

        public void setGoods_current_price(double goods_current_price) {
            this.goods_current_price = goods_current_price;
        }
        public double getGoods_weight() {
            return goods_weight;
        }

        public void setGoods_weight(double goods_weight) {
            this.goods_weight = goods_weight;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public int getZtc_pay_status() {
            return ztc_pay_status;
        }

        public void setZtc_pay_status(int ztc_pay_status) {
            this.ztc_pay_status = ztc_pay_status;
        }

        public String getGoods_store_id() {
            return goods_store_id;
        }

        public void setGoods_store_id(String goods_store_id) {
            this.goods_store_id = goods_store_id;
        }

        public String getTransport_id() {
            return transport_id;
        }

        public void setTransport_id(String transport_id) {
            this.transport_id = transport_id;
        }

        public String getApp_acc_id() {
            return app_acc_id;
        }

        public void setApp_acc_id(String app_acc_id) {
            this.app_acc_id = app_acc_id;
        }

        public int getCombin_status() {
            return combin_status;
        }

        public void setCombin_status(int combin_status) {
            this.combin_status = combin_status;
        }

        public String getGoods_desc() {
            return goods_desc;
        }

        public void setGoods_desc(String goods_desc) {
            this.goods_desc = goods_desc;
        }

        /**
         * Its setter is declared much further down, after getGoods_click, rather than next to this
         * getter.
         */
        public double getStore_price() {
            return store_price;
        }

        public int getBargain_status() {
            return bargain_status;
        }

        public void setBargain_status(int bargain_status) {
            this.bargain_status = bargain_status;
        }

        public String getGoods_serial() {
            return goods_serial;
        }

        public void setGoods_serial(String goods_serial) {
            this.goods_serial = goods_serial;
        }

        public boolean isStore_recommend() {
            return store_recommend;
        }

        public void setStore_recommend(boolean store_recommend) {
            this.store_recommend = store_recommend;
        }

        public String getInventory_type() {
            return inventory_type;
        }

        public void setInventory_type(String inventory_type) {
            this.inventory_type = inventory_type;
        }

        public int getGoods_collect() {
            return goods_collect;
        }

        public void setGoods_collect(int goods_collect) {
            this.goods_collect = goods_collect;
        }

        public int getExpress_trans_fee() {
            return express_trans_fee;
        }

        public void setExpress_trans_fee(int express_trans_fee) {
            this.express_trans_fee = express_trans_fee;
        }

        public String getSeo_keywords() {
            return seo_keywords;
        }

        public void setSeo_keywords(String seo_keywords) {
            this.seo_keywords = seo_keywords;
        }

        public String getGoods_main_photo_id() {
            return goods_main_photo_id;
        }

        public void setGoods_main_photo_id(String goods_main_photo_id) {
            this.goods_main_photo_id = goods_main_photo_id;
        }
        /**
         * Declared after its accessors; Java lets methods use a field declared later in the class,
         * so this order compiles and behaves the same as declaring it first.
         */
        private String goods_main_photo_id;
        public boolean isDeleteStatus() {
            return deleteStatus;
        }

        public void setDeleteStatus(boolean deleteStatus) {
            this.deleteStatus = deleteStatus;
        }

        public String getGoods_inventory_detail() {
            return goods_inventory_detail;
        }

        public void setGoods_inventory_detail(String goods_inventory_detail) {
            this.goods_inventory_detail = goods_inventory_detail;
        }

        public int getZtc_status() {
            return ztc_status;
        }

        public void setZtc_status(int ztc_status) {
            this.ztc_status = ztc_status;
        }

        public int getDescription_evaluate() {
            return description_evaluate;
        }

        public void setDescription_evaluate(int description_evaluate) {
            this.description_evaluate = description_evaluate;
        }

        public int getGoods_status() {
            return goods_status;
        }

        public void setGoods_status(int goods_status) {
            this.goods_status = goods_status;
        }

        /**
         * Same pattern: the field follows its accessors and defaults to 0.
         */
        private int goods_status;
        public int getGroup_buy() {
            return group_buy;
        }

        public void setGroup_buy(int group_buy) {
            this.group_buy = group_buy;
        }

        public String getGoods_details() {
            return goods_details;
        }

        public void setGoods_details(String goods_details) {
            this.goods_details = goods_details;
        }

        public int getGoods_choice_type() {
            return goods_choice_type;
        }

        public void setGoods_choice_type(int goods_choice_type) {
            this.goods_choice_type = goods_choice_type;
        }

        public String getStorage_class_id() {
            return storage_class_id;
        }

        public void setStorage_class_id(String storage_class_id) {
            this.storage_class_id = storage_class_id;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public boolean isWeixin_shop_hot() {
            return weixin_shop_hot;
        }

        public void setWeixin_shop_hot(boolean weixin_shop_hot) {
            this.weixin_shop_hot = weixin_shop_hot;
        }

        public int getGoods_click() {
            return goods_click;
        }

        public void setGoods_click(int goods_click) {
            this.goods_click = goods_click;
        }

        /**
         * Pairs with getStore_price declared earlier and stores the value unchanged.
         */
        public void setStore_price(double store_price) {
            this.store_price = store_price;
        }

        public double getZtc_dredge_price() {
            return ztc_dredge_price;
        }

        public void setZtc_dredge_price(double ztc_dredge_price) {
            this.ztc_dredge_price = ztc_dredge_price;
        }

        public double getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(double goods_price) {
            this.goods_price = goods_price;
        }

        public double getZtc_price() {
            return ztc_price;
        }

        public void setZtc_price(double ztc_price) {
            this.ztc_price = ztc_price;
        }



        /**
         * Fee accessors return the stored int as is; no fee is computed from weight or transport
         * settings here.
         */
        public int getEms_trans_fee() {
            return ems_trans_fee;
        }

        public void setEms_trans_fee(int ems_trans_fee) {
            this.ems_trans_fee = ems_trans_fee;
        }

        public int getActivity_status() {
            return activity_status;
        }

        public void setActivity_status(int activity_status) {
            this.activity_status = activity_status;
        }

        public int getDelivery_status() {
            return delivery_status;
        }

        public void setDelivery_status(int delivery_status) {
            this.delivery_status = delivery_status;
        }

        public int getZtc_click_num() {
            return ztc_click_num;
        }

        public void setZtc_click_num(int ztc_click_num) {
            this.ztc_click_num = ztc_click_num;
        }

        /**
         * Also declared after its accessors; an unset click count reads as 0.
         */
        private int ztc_click_num;

        public int getGoods_transfee() {
            return goods_transfee;
        }

        public void setGoods_transfee(int goods_transfee) {
            this.goods_transfee = goods_transfee;
        }

        public int getGoods_inventory() {
            return goods_inventory;
        }

        public void setGoods_inventory(int goods_inventory) {
            this.goods_inventory = goods_inventory;
        }

        /**
         * One of the few camelCase names in this class, so the bean property is activityType while
         * most others keep their underscores, e.g. goods_inventory.
         */
        public int getActivityType() {
            return activityType;
        }

        public void setActivityType(int activityType) {
            this.activityType = activityType;
        }


        /**
         * Returns the stored addTime unchanged; the two time values are independent and no
         * ordering between addTime and updateTime is checked.
         */
        public long getAddTime() {
            return addTime;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }
    }
}
