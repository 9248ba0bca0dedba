/*
 * Models a product-detail reply: a ResultBean holding one DataBean with the goods name, prices,
 * description text, photo and accessory paths, specification groups, similar goods, and optional
 * spikeActivity and group beans. All members are plain fields behind getters and setters; nothing
 * computes, parses or validates. Only one field has a default: each specification group's maxInt
 * starts at Integer.MAX_VALUE. None of these beans are Parcelable or Serializable.
 */
package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 商品详情
 */
public class ProductDetailBean extends ResultBean {
    /**
     * Null until setData; a reader must check it before reaching into the goods.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Primitive fields read 0, 0.0 or false when unset, so an absent price and a price of zero
     * look the same; object fields, including spikeActivity and group, read null.
     */
    public static class DataBean {
        private String goodsName;
        /**
         * spikeActivity and group are separate nullable beans; nothing here keeps only one of them
         * set or checks that either exists.
         */
        private SpikeActivityBean spikeActivity;
        private GroupBean group;
        /**
         * goodsPrice and goodsCurrentPrice are binary doubles; 19.9 * 3 evaluates to
         * 59.699999999999996, so totals built from them need rounding.
         */
        private double goodsPrice;
        private String goodsDetails;
        /**
         * virtualGoodsQuantity is a string, so using it as a number needs parsing, and a null or
         * non-numeric value would throw from Integer.parseInt.
         */
        private String virtualGoodsQuantity;
        private double goodsCurrentPrice;
        /**
         * combinStatus is a raw int and the combin window is two longs; this class does not check
         * that begin precedes end.
         */
        private int combinStatus;
        private long combinBeginTime;
        private long combinEndTime;
        /**
         * Boolean field exposed as isFavoriteStatus, following the JavaBeans naming rule for
         * boolean getters.
         */
        private boolean favoriteStatus;
        private String transportId;
        /**
         * The lists are stored and returned as the same references, so edits by a caller change
         * this bean; each is null until set.
         */
        private List<GoodsSpecificationListBean> goodsSpecificationList;
        /**
         * Resolves to DataBean.MainPhotoAccessoryBean below, not the Parcelable class of the same
         * simple name nested in OrderDetailBean.
         */
        private MainPhotoAccessoryBean mainPhotoAccessory;
        private List<AccessoryListBean> accessoryList;
        private String seoDescription;
        private List<SimilarGoodsBean> similarGoods;
        /**
         * An int, unlike the double prices, so a fractional fee cannot be held here.
         */
        private int goodsTransfee;
        private String storageClassId;
        private String goodsStoreId;
        /**
         * id, goodsStoreId, storageClassId and transportId are all strings; nothing checks that
         * they are non-empty.
         */
        private String id;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public SpikeActivityBean getSpikeActivity() {
            return spikeActivity;
        }

        public void setSpikeActivity(SpikeActivityBean spikeActivity) {
            this.spikeActivity = spikeActivity;
        }

        public GroupBean getGroup() {
            return group;
        }

        public void setGroup(GroupBean group) {
            this.group = group;
        }

        public double getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(double goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getGoodsDetails() {
            return goodsDetails;
        }

        public void setGoodsDetails(String goodsDetails) {
            this.goodsDetails = goodsDetails;
        }

        public String getVirtualGoodsQuantity() {
            return virtualGoodsQuantity;
        }

        public void setVirtualGoodsQuantity(String virtualGoodsQuantity) {
            this.virtualGoodsQuantity = virtualGoodsQuantity;
        }

        public double getGoodsCurrentPrice() {
            return goodsCurrentPrice;
        }

        public void setGoodsCurrentPrice(double goodsCurrentPrice) {
            this.goodsCurrentPrice = goodsCurrentPrice;
        }

        public int getCombinStatus() {
            return combinStatus;
        }

        public void setCombinStatus(int combinStatus) {
            this.combinStatus = combinStatus;
        }

        public long getCombinBeginTime() {
            return combinBeginTime;
        }

        public void setCombinBeginTime(long combinBeginTime) {
            this.combinBeginTime = combinBeginTime;
        }

        public long getCombinEndTime() {
            return combinEndTime;
        }

        public void setCombinEndTime(long combinEndTime) {
            this.combinEndTime = combinEndTime;
        }

        public boolean isFavoriteStatus() {
            return favoriteStatus;
        }

        public void setFavoriteStatus(boolean favoriteStatus) {
            this.favoriteStatus = favoriteStatus;
        }

        public String getTransportId() {
            return transportId;
        }

        public void setTransportId(String transportId) {
            this.transportId = transportId;
        }

        public List<GoodsSpecificationListBean> getGoodsSpecificationList() {
            return goodsSpecificationList;
        }

        public void setGoodsSpecificationList(List<GoodsSpecificationListBean> goodsSpecificationList) {
            // Keeps the caller's list; later edits to that list or its groups, such as setBuyNum,
            // show through getGoodsSpecificationList.
            this.goodsSpecificationList = goodsSpecificationList;
        }

        public MainPhotoAccessoryBean getMainPhotoAccessory() {
            return mainPhotoAccessory;
        }

        public void setMainPhotoAccessory(MainPhotoAccessoryBean mainPhotoAccessory) {
            this.mainPhotoAccessory = mainPhotoAccessory;
        }

        public List<AccessoryListBean> getAccessoryList() {
            return accessoryList;
        }

        public void setAccessoryList(List<AccessoryListBean> accessoryList) {
            this.accessoryList = accessoryList;
        }

        public String getSeoDescription() {
            return seoDescription;
        }

        public void setSeoDescription(String seoDescription) {
            this.seoDescription = seoDescription;
        }

        public List<SimilarGoodsBean> getSimilarGoods() {
            return similarGoods;
        }

        public void setSimilarGoods(List<SimilarGoodsBean> similarGoods) {
            this.similarGoods = similarGoods;
        }

        public int getGoodsTransfee() {
            return goodsTransfee;
        }

        public void setGoodsTransfee(int goodsTransfee) {
            this.goodsTransfee = goodsTransfee;
        }

        public String getStorageClassId() {
            return storageClassId;
        }

        public void setStorageClassId(String storageClassId) {
            this.storageClassId = storageClassId;
        }

        public String getGoodsStoreId() {
            return goodsStoreId;
        }

        public void setGoodsStoreId(String goodsStoreId) {
            this.goodsStoreId = goodsStoreId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Extra picture entry holding only a path string.
         */
        public static class AccessoryListBean {
            private String path;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }

        /**
         * One specification group with its property list. selectId, buyNum and the attrSelect
         * strings are ordinary settable fields with no link to goodsSpecPropertyList, so nothing
         * here checks that a selected id exists in that list.
         */
        public static class GoodsSpecificationListBean {
            private List<GoodsSpecPropertyListBean> goodsSpecPropertyList;
            private String attrSelectResult;
            private String attrSelectIdStr;
            private String name;
            /**
             * selectId is an int while the property ids in GoodsSpecPropertyListBean are strings,
             * so matching them needs a conversion.
             */
            private int selectId;
            // 可选的最大数量; 秒杀时为限购数, 否则不限
            private int maxInt = Integer.MAX_VALUE;
            /**
             * restrict, purchaseQuantity and spikeCount are independent of the quantities on
             * SpikeActivityBean; no code here copies between them.
             */
            private int restrict;
            private int purchaseQuantity;
            private int spikeCount;
            private int buyNum;

            public List<GoodsSpecPropertyListBean> getGoodsSpecPropertyList() {
                return goodsSpecPropertyList;
            }

            public void setGoodsSpecPropertyList(List<GoodsSpecPropertyListBean> goodsSpecPropertyList) {
                this.goodsSpecPropertyList = goodsSpecPropertyList;
            }

            public String getAttrSelectResult() {
                return attrSelectResult;
            }

            public void setAttrSelectResult(String attrSelectResult) {
                this.attrSelectResult = attrSelectResult;
            }

            public String getAttrSelectIdStr() {
                return attrSelectIdStr;
            }

            public void setAttrSelectIdStr(String attrSelectIdStr) {
                this.attrSelectIdStr = attrSelectIdStr;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getSelectId() {
                return selectId;
            }

            public void setSelectId(int selectId) {
                this.selectId = selectId;
            }

            /**
             * Returns Integer.MAX_VALUE until setMaxInt is called, because the initializer runs in
             * the implicit constructor; a caller computing maxInt + 1 on that default overflows to
             * Integer.MIN_VALUE.
             */
            public int getMaxInt() {
                return maxInt;
            }

            /**
             * Accepts any int, including 0 or negatives, with no check against buyNum.
             */
            public void setMaxInt(int maxInt) {
                this.maxInt = maxInt;
            }

            public int getRestrict() {
                return restrict;
            }

            public void setRestrict(int restrict) {
                this.restrict = restrict;
            }

            public int getPurchaseQuantity() {
                return purchaseQuantity;
            }

            public void setPurchaseQuantity(int purchaseQuantity) {
                this.purchaseQuantity = purchaseQuantity;
            }

            public int getSpikeCount() {
                return spikeCount;
            }

            public void setSpikeCount(int spikeCount) {
                this.spikeCount = spikeCount;
            }

            public int getBuyNum() {
                return buyNum;
            }

            /**
             * Not clamped to maxInt; buyNum can be set to 5 while maxInt is 3.
             */
            public void setBuyNum(int buyNum) {
                this.buyNum = buyNum;
            }

            /**
             * One selectable property value with its id, both strings.
             */
            public static class GoodsSpecPropertyListBean {
                private String value;
                private String id;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }
        }

        /**
         * gg_price is a double and gg_group_count an int; both read zero when the bean exists but
         * the values were not set.
         */
        public static class GroupBean {
            private double gg_price;
            private int gg_group_count;
            private String group_id;
            /**
             * systemTime, activityBeginTime and activityEndTime are all longs from the same
             * payload, so comparing begin and end with systemTime does not depend on the device
             * clock.
             */
            private long systemTime;
            private long activityBeginTime;
            private long activityEndTime;

            public double getGg_price() {
                return gg_price;
            }

            public void setGg_price(double gg_price) {
                this.gg_price = gg_price;
            }

            public int getGg_group_count() {
                return gg_group_count;
            }

            public void setGg_group_count(int gg_group_count) {
                this.gg_group_count = gg_group_count;
            }

            public String getGroup_id() {
                return group_id;
            }

            public void setGroup_id(String group_id) {
                this.group_id = group_id;
            }

            public long getSystemTime() {
                return systemTime;
            }

            public void setSystemTime(long systemTime) {
                this.systemTime = systemTime;
            }

            public long getActivityBeginTime() {
                return activityBeginTime;
            }

            public void setActivityBeginTime(long activityBeginTime) {
                this.activityBeginTime = activityBeginTime;
            }

            public long getActivityEndTime() {
                return activityEndTime;
            }

            public void setActivityEndTime(long activityEndTime) {
                this.activityEndTime = activityEndTime;
            }
        }

        /**
         * A related goods entry with its picture path held directly as a string, unlike the
         * detail's wrapped mainPhotoAccessory.
         */
        public static class SimilarGoodsBean {
            private String path;
            private String goodsName;
            private double goodsCurrentPrice;
            private String id;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public double getGoodsCurrentPrice() {
                return goodsCurrentPrice;
            }

            public void setGoodsCurrentPrice(double goodsCurrentPrice) {
                this.goodsCurrentPrice = goodsCurrentPrice;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        /**
         * Quantities and times for the spike activity, all plain fields. spikePrice is a string
         * while the detail prices are doubles, and beginTime, endTime and sysTime are longs like
         * those in GroupBean.
         */
        public static class SpikeActivityBean {
            private String activityId;
            /**
             * Nothing in this file copies restrictionQuantity into a spec group's maxInt, so that
             * default stays Integer.MAX_VALUE unless a caller sets it.
             */
            private int restrictionQuantity;
            private long beginTime;
            private long endTime;
            /**
             * Named sysTime here but systemTime in GroupBean; code reading both needs the right
             * getter for each.
             */
            private long sysTime;
            private int purchaseQuantity;
            private int spikeCount;
            /**
             * spikePrice must be parsed before any arithmetic; Double.parseDouble throws on null
             * or non-numeric text.
             */
            private String spikePrice;

            public String getActivityId() {
                return activityId;
            }

            public void setActivityId(String activityId) {
                this.activityId = activityId;
            }

            public int getRestrictionQuantity() {
                return restrictionQuantity;
            }

            public void setRestrictionQuantity(int restrictionQuantity) {
                this.restrictionQuantity = restrictionQuantity;
            }

            public long getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(long beginTime) {
                this.beginTime = beginTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public long getSysTime() {
                return sysTime;
            }

            public void setSysTime(long sysTime) {
                this.sysTime = sysTime;
            }

            public int getPurchaseQuantity() {
                return purchaseQuantity;
            }

            public void setPurchaseQuantity(int purchaseQuantity) {
                this.purchaseQuantity = purchaseQuantity;
            }

            public int getSpikeCount() {
                return spikeCount;
            }

            public void setSpikeCount(int spikeCount) {
                this.spikeCount = spikeCount;
            }

            public String getSpikePrice() {
                return spikePrice;
            }

            public void setSpikePrice(String spikePrice) {
                this.spikePrice = spikePrice;
            }
        }

        /**
         * Main photo wrapper holding just the path; it has no Parcelable support, unlike
         * OrderDetailBean's class of the same name.
         */
        public static class MainPhotoAccessoryBean {
            private String path;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }
    }
}
