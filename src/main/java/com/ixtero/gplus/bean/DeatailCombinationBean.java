/*
 * Describes a bundle offer: data holds one main good, a list of matching goods, bundle-wide totals
 * and a combinedCode. Each good carries its own prices, goodsId, combinedId and list of
 * specifications, and each specification holds chosen attributes, a selectId, a buyNum and a list
 * of property id and value pairs. Every nested type implements Serializable, so a whole DataBean
 * graph can be written with Java serialization as long as the lists placed in it are serializable,
 * as ArrayList is. Nothing here computes a value.
 */
package com.ixtero.gplus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品组合套餐
 */
public class DeatailCombinationBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * None of these types declares serialVersionUID, so the JVM derives one from the class shape.
     * Adding or removing a field changes it, and copies serialized before the change then fail to
     * read with InvalidClassException.
     */
    public static class DataBean implements Serializable {
        private MainGoodBean mainGood;
        /**
         * combinedPriceTotal, priceWaiverTotal and originalPriceTotal are separate doubles;
         * nothing here ties them to the per-good prices in mainGood and matchingGoods.
         */
        private double combinedPriceTotal;
        private double priceWaiverTotal;
        /**
         * Null until set; getMatchingGoods returns the stored list itself, so items added through
         * it become part of this bean and of any later serialization.
         */
        private List<MatchingGoodsBean> matchingGoods;
        /**
         * Each good also carries its own combinedCode, and this class does not check that the two
         * match.
         */
        private String combinedCode;
        private double originalPriceTotal;

        public MainGoodBean getMainGood() {
            return mainGood;
        }

        public void setMainGood(MainGoodBean mainGood) {
            this.mainGood = mainGood;
        }

        public double getCombinedPriceTotal() {
            return combinedPriceTotal;
        }

        public void setCombinedPriceTotal(double combinedPriceTotal) {
            this.combinedPriceTotal = combinedPriceTotal;
        }

        public double getPriceWaiverTotal() {
            return priceWaiverTotal;
        }

        public void setPriceWaiverTotal(double priceWaiverTotal) {
            this.priceWaiverTotal = priceWaiverTotal;
        }

        public List<MatchingGoodsBean> getMatchingGoods() {
            return matchingGoods;
        }

        public void setMatchingGoods(List<MatchingGoodsBean> matchingGoods) {
            this.matchingGoods = matchingGoods;
        }

        public String getCombinedCode() {
            return combinedCode;
        }

        public void setCombinedCode(String combinedCode) {
            this.combinedCode = combinedCode;
        }

        public double getOriginalPriceTotal() {
            return originalPriceTotal;
        }

        public void setOriginalPriceTotal(double originalPriceTotal) {
            this.originalPriceTotal = originalPriceTotal;
        }

        /**
         * One specification choice for a good, used by both MainGoodBean and MatchingGoodsBean.
         * attrSelectResult and attrSelectIdStr are plain strings that nothing here derives from
         * goodsSpecPropertyList or selectId, so code that changes one must update the others
         * itself.
         */
        public static class GoodsSpecificationListBean implements Serializable {
            private String attrSelectResult;
            private String attrSelectIdStr;
            private List<GoodsSpecPropertyListBean> goodsSpecPropertyList;
            private String name;
            /**
             * selectId and buyNum are ints that read 0 when never set.
             */
            private int selectId;
            private int buyNum;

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

            public List<GoodsSpecPropertyListBean> getGoodsSpecPropertyList() {
                return goodsSpecPropertyList;
            }

            public void setGoodsSpecPropertyList(List<GoodsSpecPropertyListBean> goodsSpecPropertyList) {
                this.goodsSpecPropertyList = goodsSpecPropertyList;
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

            public int getBuyNum() {
                return buyNum;
            }

            public void setBuyNum(int buyNum) {
                this.buyNum = buyNum;
            }

            /**
             * A single id and value pair; both are strings and stay null until set.
             */
            public static class GoodsSpecPropertyListBean implements Serializable {
                private String id;
                private String value;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }

        /**
         * Has the same fields as MainGoodBean but is a separate type, so a field added to one is
         * not present on the other, and one cannot be passed where the other is expected.
         */
        public static class MatchingGoodsBean implements Serializable {
            private String photoPath;
            private String goodsName;
            /**
             * combinedPrice, priceWaiver and originalPrice are set independently; nothing here
             * computes one of them from the other two.
             */
            private double combinedPrice;
            private double priceWaiver;
            /**
             * Each good keeps its own list. If the same GoodsSpecificationListBean instance is
             * placed in two goods' lists, it is shared, and a change made through one good shows
             * in the other.
             */
            private List<GoodsSpecificationListBean> goodsSpecificationList;
            private String combinedCode;
            private String combinedId;
            private String goodsId;
            private String goodsSign;
            private double originalPrice;

            public String getPhotoPath() {
                return photoPath;
            }

            public void setPhotoPath(String photoPath) {
                this.photoPath = photoPath;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public double getCombinedPrice() {
                return combinedPrice;
            }

            public void setCombinedPrice(double combinedPrice) {
                this.combinedPrice = combinedPrice;
            }

            public double getPriceWaiver() {
                return priceWaiver;
            }

            public void setPriceWaiver(double priceWaiver) {
                this.priceWaiver = priceWaiver;
            }

            public List<GoodsSpecificationListBean> getGoodsSpecificationList() {
                return goodsSpecificationList;
            }

            public void setGoodsSpecificationList(List<GoodsSpecificationListBean> goodsSpecificationList) {
                this.goodsSpecificationList = goodsSpecificationList;
            }

            public String getCombinedCode() {
                return combinedCode;
            }

            public void setCombinedCode(String combinedCode) {
                this.combinedCode = combinedCode;
            }

            public String getCombinedId() {
                return combinedId;
            }

            public void setCombinedId(String combinedId) {
                this.combinedId = combinedId;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsSign() {
                return goodsSign;
            }

            public void setGoodsSign(String goodsSign) {
                this.goodsSign = goodsSign;
            }

            public double getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(double originalPrice) {
                this.originalPrice = originalPrice;
            }
        }

        /**
         * The single lead good of the bundle, held in mainGood rather than in matchingGoods; its
         * fields match MatchingGoodsBean one for one.
         */
        public static class MainGoodBean implements Serializable {
            private String photoPath;
            private String goodsName;
            /**
             * As in MatchingGoodsBean, the three prices are stored independently, and 0.0 is the
             * unset value.
             */
            private double combinedPrice;
            private double priceWaiver;
            private List<GoodsSpecificationListBean> goodsSpecificationList;
            private String combinedCode;
            private String combinedId;
            private String goodsId;
            /**
             * A String kept as given; nothing in this class reads it.
             */
            private String goodsSign;
            private double originalPrice;

            public String getPhotoPath() {
                return photoPath;
            }

            public void setPhotoPath(String photoPath) {
                this.photoPath = photoPath;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public double getCombinedPrice() {
                return combinedPrice;
            }

            public void setCombinedPrice(double combinedPrice) {
                this.combinedPrice = combinedPrice;
            }

            public double getPriceWaiver() {
                return priceWaiver;
            }

            public void setPriceWaiver(double priceWaiver) {
                this.priceWaiver = priceWaiver;
            }

            public List<GoodsSpecificationListBean> getGoodsSpecificationList() {
                return goodsSpecificationList;
            }

            public void setGoodsSpecificationList(List<GoodsSpecificationListBean> goodsSpecificationList) {
                this.goodsSpecificationList = goodsSpecificationList;
            }

            public String getCombinedCode() {
                return combinedCode;
            }

            public void setCombinedCode(String combinedCode) {
                this.combinedCode = combinedCode;
            }

            public String getCombinedId() {
                return combinedId;
            }

            public void setCombinedId(String combinedId) {
                this.combinedId = combinedId;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsSign() {
                return goodsSign;
            }

            public void setGoodsSign(String goodsSign) {
                this.goodsSign = goodsSign;
            }

            public double getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(double originalPrice) {
                this.originalPrice = originalPrice;
            }
        }
    }
}
