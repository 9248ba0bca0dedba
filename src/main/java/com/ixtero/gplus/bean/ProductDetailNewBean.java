/*
 * Carries one product-detail result: a code and message pair plus a nested DataBean holding the
 * goods record. Nothing here computes or checks anything. Each getter returns its field as stored
 * and each setter overwrites it, so every field keeps its Java default (null, 0 or false) until a
 * setter runs. DataBean groups price, stock, shipping-fee, status, recommendation, SEO and ztc
 * fields. Several of these are typed Object or List<?>, so whoever reads them must check and cast
 * the stored value.
 */
package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 新的商品详情
 */
public class ProductDetailNewBean {

    private String code;
    /**
     * Null until setData is called, so callers must check it before reading any goods field; for
     * example getData().getGoodsName() on a fresh instance throws NullPointerException.
     */
    private DataBean data;

    /**
     * Stored independently of code; no rule here ties a message to a particular code value.
     */
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested type, so it can be created and filled without an outer ProductDetailNewBean
     * instance; its fields are declared between accessors in no fixed order, which has no effect
     * on behaviour.
     */
    public static class DataBean {

        private String goodsName;
        /**
         * Prices are int, so only whole numbers are held: setGoodsPrice(1999) reads back 1999 with
         * no rounding or unit conversion here. An unset price reads 0, which cannot be told apart
         * from a real price of 0.
         */
        private int goodsPrice;
        private int storePrice;
        /**
         * The stock count is an int, while inventoryType and goodsInventoryDetail are strings;
         * nothing in this class keeps the three consistent with one another.
         */
        private int goodsInventory;
        private String inventoryType;
        private int goodsSalenum;
        private String goodsSerial;
        private int goodsWeight;
        private int goodsVolume;
        /**
         * Typed Object, so whatever instance is stored comes back unchanged and callers must test
         * its runtime type before casting; goodsTransfee below is an int kept separately.
         */
        private Object goodsFee;
        private int goodsTransfee;
        /**
         * transport and transportId are set independently, so one may be null while the other is
         * filled.
         */
        private Object transport;
        private String transportId;
        private int goodsChoiceType;
        /**
         * groupBuy is an int, not a boolean, so callers compare it against numbers rather than
         * true or false.
         */
        private int groupBuy;
        private String goodsDetails;
        private String goodsStoreId;
        private String goodsMainPhotoId;
        private String gcId;
        private String goodsBrandId;
        private int goodsClick;
        private int goodsCollect;
        /**
         * Boolean fields start false and are read through is-prefixed getters such as
         * isGoodsRecommend.
         */
        private boolean goodsRecommend;
        /**
         * These status fields are ints that start at 0; this class defines no meaning for any
         * value, and reading one before it is set yields 0.
         */
        private int bargainStatus;
        private int goodsCurrentPrice;
        private int activityStatus;
        private int combinStatus;
        private int deliveryStatus;

        /**
         * Accessors may appear before the field they use, as here; Java lets a method refer to a
         * field declared later in the class body.
         */
        public int getDescriptionEvaluate() {
            return descriptionEvaluate;
        }

        public void setDescriptionEvaluate(int descriptionEvaluate) {
            this.descriptionEvaluate = descriptionEvaluate;
        }

        private int descriptionEvaluate;

        /**
         * Each weixin flag is a boolean paired with an Object time; the two are set separately, so
         * a true flag can sit beside a null time.
         */
        public boolean isWeixinShopRecommend() {
            return weixinShopRecommend;
        }

        public void setWeixinShopRecommend(boolean weixinShopRecommend) {
            this.weixinShopRecommend = weixinShopRecommend;
        }

        public Object getWeixinShopRecommendTime() {
            return weixinShopRecommendTime;
        }

        public void setWeixinShopRecommendTime(Object weixinShopRecommendTime) {
            this.weixinShopRecommendTime = weixinShopRecommendTime;
        }

        public boolean isWeixinShopHot() {
            return weixinShopHot;
        }

        public void setWeixinShopHot(boolean weixinShopHot) {
            this.weixinShopHot = weixinShopHot;
        }

        public Object getWeixinShopHotTime() {
            return weixinShopHotTime;
        }

        public void setWeixinShopHotTime(Object weixinShopHotTime) {
            this.weixinShopHotTime = weixinShopHotTime;
        }

        private boolean weixinShopRecommend;
        private Object weixinShopRecommendTime;

        private boolean weixinShopHot;
        private Object weixinShopHotTime;

        private String id;
        /**
         * addTime is the only time field held as a long, so values above the int limit of
         * 2147483647 fit; the other time fields are Object and carry whatever value was stored.
         */
        private long addTime;
        private boolean storeRecommend;
        private Object goodsSellerTime;

        public int getDeliveryStatus() {
            return deliveryStatus;
        }

        public void setDeliveryStatus(int deliveryStatus) {
            this.deliveryStatus = deliveryStatus;
        }

        public int getCombinStatus() {
            return combinStatus;
        }

        public void setCombinStatus(int combinStatus) {
            this.combinStatus = combinStatus;
        }

        /**
         * combinStatus is an int, but its begin time, end time and price are Object, so the price
         * cannot be used in arithmetic without a cast or conversion first.
         */
        public Object getCombinBeginTime() {
            return combinBeginTime;
        }

        public void setCombinBeginTime(Object combinBeginTime) {
            this.combinBeginTime = combinBeginTime;
        }

        public Object getCombinEndTime() {
            return combinEndTime;
        }

        public void setCombinEndTime(Object combinEndTime) {
            this.combinEndTime = combinEndTime;
        }

        public Object getCombinPrice() {
            return combinPrice;
        }

        public void setCombinPrice(Object combinPrice) {
            this.combinPrice = combinPrice;
        }

        private Object combinBeginTime;
        private Object combinEndTime;
        private Object combinPrice;
        /**
         * Three int fees kept beside goodsTransfee and goodsFee; no method here chooses between
         * them or adds them, so mailTransFee 10 and expressTransFee 15 read back as 10 and 15,
         * never 25.
         */
        private int mailTransFee;

        public int getMailTransFee() {
            return mailTransFee;
        }

        public void setMailTransFee(int mailTransFee) {
            this.mailTransFee = mailTransFee;
        }

        public int getExpressTransFee() {
            return expressTransFee;
        }

        public void setExpressTransFee(int expressTransFee) {
            this.expressTransFee = expressTransFee;
        }

        public int getEmsTransFee() {
            return emsTransFee;
        }

        public void setEmsTransFee(int emsTransFee) {
            this.emsTransFee = emsTransFee;
        }

        private int expressTransFee;

        private int emsTransFee;

        public Object getStoreRecommendTime() {
            return storeRecommendTime;
        }

        public void setStoreRecommendTime(Object storeRecommendTime) {
            this.storeRecommendTime = storeRecommendTime;
        }

        /**
         * Paired with the storeRecommend boolean but set on its own; nothing clears this time when
         * storeRecommend is set to false.
         */
        private Object storeRecommendTime;

        private String seoKeywords;

        /**
         * Both SEO fields are free strings with no length or format check.
         */
        private String seoDescription;
        public String getSeoKeywords() {
            return seoKeywords;
        }

        public void setSeoKeywords(String seoKeywords) {
            this.seoKeywords = seoKeywords;
        }

        public String getSeoDescription() {
            return seoDescription;
        }

        public void setSeoDescription(String seoDescription) {
            this.seoDescription = seoDescription;
        }


        /**
         * Returns null for a bean whose name was never set, so callers displaying it should allow
         * for that.
         */
        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(int goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public int getStorePrice() {
            return storePrice;
        }

        public void setStorePrice(int storePrice) {
            this.storePrice = storePrice;
        }

        public int getGoodsInventory() {
            return goodsInventory;
        }

        public void setGoodsInventory(int goodsInventory) {
            this.goodsInventory = goodsInventory;
        }

        public String getInventoryType() {
            return inventoryType;
        }

        public void setInventoryType(String inventoryType) {
            this.inventoryType = inventoryType;
        }

        public int getGoodsSalenum() {
            return goodsSalenum;
        }

        public void setGoodsSalenum(int goodsSalenum) {
            this.goodsSalenum = goodsSalenum;
        }

        public String getGoodsSerial() {
            return goodsSerial;
        }

        public void setGoodsSerial(String goodsSerial) {
            this.goodsSerial = goodsSerial;
        }

        public int getGoodsWeight() {
            return goodsWeight;
        }

        public void setGoodsWeight(int goodsWeight) {
            this.goodsWeight = goodsWeight;
        }

        public int getGoodsVolume() {
            return goodsVolume;
        }

        public void setGoodsVolume(int goodsVolume) {
            this.goodsVolume = goodsVolume;
        }

        public Object getGoodsFee() {
            return goodsFee;
        }

        public void setGoodsFee(Object goodsFee) {
            this.goodsFee = goodsFee;
        }

        public int getGoodsTransfee() {
            return goodsTransfee;
        }

        public void setGoodsTransfee(int goodsTransfee) {
            this.goodsTransfee = goodsTransfee;
        }

        public Object getTransport() {
            return transport;
        }

        public void setTransport(Object transport) {
            this.transport = transport;
        }

        public String getTransportId() {
            return transportId;
        }

        public void setTransportId(String transportId) {
            this.transportId = transportId;
        }

        public int getGoodsChoiceType() {
            return goodsChoiceType;
        }

        public void setGoodsChoiceType(int goodsChoiceType) {
            this.goodsChoiceType = goodsChoiceType;
        }

        public int getGroupBuy() {
            return groupBuy;
        }

        public void setGroupBuy(int groupBuy) {
            this.groupBuy = groupBuy;
        }

        /**
         * The details string is returned exactly as stored; any markup inside it is not parsed or
         * escaped here.
         */
        public String getGoodsDetails() {
            return goodsDetails;
        }

        public void setGoodsDetails(String goodsDetails) {
            this.goodsDetails = goodsDetails;
        }

        public String getGoodsStoreId() {
            return goodsStoreId;
        }

        public void setGoodsStoreId(String goodsStoreId) {
            this.goodsStoreId = goodsStoreId;
        }

        public String getGoodsMainPhotoId() {
            return goodsMainPhotoId;
        }

        public void setGoodsMainPhotoId(String goodsMainPhotoId) {
            this.goodsMainPhotoId = goodsMainPhotoId;
        }

        public String getGcId() {
            return gcId;
        }

        public void setGcId(String gcId) {
            this.gcId = gcId;
        }

        public String getGoodsBrandId() {
            return goodsBrandId;
        }

        public void setGoodsBrandId(String goodsBrandId) {
            this.goodsBrandId = goodsBrandId;
        }


        public int getGoodsClick() {
            return goodsClick;
        }

        public void setGoodsClick(int goodsClick) {
            this.goodsClick = goodsClick;
        }


        public int getGoodsCollect() {
            return goodsCollect;
        }

        public void setGoodsCollect(int goodsCollect) {
            this.goodsCollect = goodsCollect;
        }

        public boolean isGoodsRecommend() {
            return goodsRecommend;
        }

        public void setGoodsRecommend(boolean goodsRecommend) {
            this.goodsRecommend = goodsRecommend;
        }

        public int getBargainStatus() {
            return bargainStatus;
        }

        public void setBargainStatus(int bargainStatus) {
            this.bargainStatus = bargainStatus;
        }

        /**
         * goodsCurrentPrice is an int separate from goodsPrice and storePrice; none of the three
         * is derived from another in this class, so each must be set explicitly.
         */
        public int getGoodsCurrentPrice() {
            return goodsCurrentPrice;
        }

        public void setGoodsCurrentPrice(int goodsCurrentPrice) {
            this.goodsCurrentPrice = goodsCurrentPrice;
        }

        public int getActivityStatus() {
            return activityStatus;
        }

        public void setActivityStatus(int activityStatus) {
            this.activityStatus = activityStatus;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns 0 when addTime was never set.
         */
        public long getAddTime() {
            return addTime;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public boolean isStoreRecommend() {
            return storeRecommend;
        }

        public void setStoreRecommend(boolean storeRecommend) {
            this.storeRecommend = storeRecommend;
        }

        public Object getGoodsSellerTime() {
            return goodsSellerTime;
        }

        public void setGoodsSellerTime(Object goodsSellerTime) {
            this.goodsSellerTime = goodsSellerTime;
        }
        private String goodsInventoryDetail;
        private Object goodsBrand;
        /**
         * With List<?>, elements can only be read as Object, and no non-null element can be added
         * through this type; the setter stores the given list reference rather than a copy, so
         * later changes to that list show through.
         */
        private List<?> accessoryList;
        private Object mainPhotoAccessory;
        private Object goodsProperty;
        private List<?> goodsSpecificationList;
        public List<?> getGoodsSpecificationList() {
            return goodsSpecificationList;
        }

        /**
         * Stores the caller's list reference as is, so passing null makes the getter return null.
         */
        public void setGoodsSpecificationList(List<?> goodsSpecificationList) {
            this.goodsSpecificationList = goodsSpecificationList;
        }
        public Object getGoodsProperty() {
            return goodsProperty;
        }

        public void setGoodsProperty(Object goodsProperty) {
            this.goodsProperty = goodsProperty;
        }

        public String getGoodsInventoryDetail() {
            return goodsInventoryDetail;
        }

        public void setGoodsInventoryDetail(String goodsInventoryDetail) {
            this.goodsInventoryDetail = goodsInventoryDetail;
        }

        public Object getGoodsBrand() {
            return goodsBrand;
        }

        public void setGoodsBrand(Object goodsBrand) {
            this.goodsBrand = goodsBrand;
        }

        public List<?> getAccessoryList() {
            return accessoryList;
        }

        public void setAccessoryList(List<?> accessoryList) {
            this.accessoryList = accessoryList;
        }

        public Object getMainPhotoAccessory() {
            return mainPhotoAccessory;
        }

        public void setMainPhotoAccessory(Object mainPhotoAccessory) {
            this.mainPhotoAccessory = mainPhotoAccessory;
        }

        /**
         * In the ztc group, counts and prices are ints starting at 0, while the apply time, begin
         * time and admin content are Object values returned unchanged.
         */
        private int ztcStatus;
        private int ztcPayStatus;
        private int ztcPrice;
        private int ztcDredgePrice;
        private Object ztcApplyTime;
        private Object ztcBeginTime;
        private int ztcGold;
        private int ztcClickNum;
        private Object ztcAdminContent;

        public int getZtcStatus() {
            return ztcStatus;
        }

        public void setZtcStatus(int ztcStatus) {
            this.ztcStatus = ztcStatus;
        }

        public int getZtcPayStatus() {
            return ztcPayStatus;
        }

        public void setZtcPayStatus(int ztcPayStatus) {
            this.ztcPayStatus = ztcPayStatus;
        }

        public int getZtcPrice() {
            return ztcPrice;
        }

        public void setZtcPrice(int ztcPrice) {
            this.ztcPrice = ztcPrice;
        }

        public int getZtcDredgePrice() {
            return ztcDredgePrice;
        }

        public void setZtcDredgePrice(int ztcDredgePrice) {
            this.ztcDredgePrice = ztcDredgePrice;
        }

        public Object getZtcApplyTime() {
            return ztcApplyTime;
        }

        public void setZtcApplyTime(Object ztcApplyTime) {
            this.ztcApplyTime = ztcApplyTime;
        }

        public Object getZtcBeginTime() {
            return ztcBeginTime;
        }

        public void setZtcBeginTime(Object ztcBeginTime) {
            this.ztcBeginTime = ztcBeginTime;
        }

        public int getZtcGold() {
            return ztcGold;
        }

        public void setZtcGold(int ztcGold) {
            this.ztcGold = ztcGold;
        }

        public int getZtcClickNum() {
            return ztcClickNum;
        }

        public void setZtcClickNum(int ztcClickNum) {
            this.ztcClickNum = ztcClickNum;
        }

        public Object getZtcAdminContent() {
            return ztcAdminContent;
        }

        public void setZtcAdminContent(Object ztcAdminContent) {
            this.ztcAdminContent = ztcAdminContent;
        }

        /**
         * goodsStatus is one more int separate from the other status ints; no value has a meaning
         * defined here.
         */
        public int getGoodsStatus() {
            return goodsStatus;
        }

        public void setGoodsStatus(int goodsStatus) {
            this.goodsStatus = goodsStatus;
        }

        private int goodsStatus;

        public Object getGoodsStore() {
            return goodsStore;
        }

        public void setGoodsStore(Object goodsStore) {
            this.goodsStore = goodsStore;
        }

        /**
         * goodsStore is an Object, unlike goodsStoreId, which is a String; this class does not
         * keep the two in step.
         */
        private Object goodsStore;

    }
}
