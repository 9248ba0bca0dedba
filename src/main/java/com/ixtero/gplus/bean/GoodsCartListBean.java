/*
 * Models one shopping-cart line: the goods with its main photo and spec properties, the spec text,
 * price, quantity and a selection flag, plus optional bundle goods and activity limits. Unlike the
 * response beans, it does not extend ResultBean. The nested types only hold data. Money is a
 * String in price but a double in the two totals, so sums across lines must convert price first.
 */
package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 购物车商品
 */
public class GoodsCartListBean {
    private SimpleGoodsBean simpleGoods;
    private String specInfo;
    /**
     * price is a String, so arithmetic needs a parse, for example Double.parseDouble("12.50")
     * gives 12.5. A null or non-numeric value throws.
     */
    private String price;
    private String activityType;
    /**
     * count is 0 until it is set. With price "12.50" and count 3, the caller would compute a line
     * total of 37.5; this class stores no such total.
     */
    private int count;
    private String id;
    /**
     * select defaults to false and changes only through setSelect, so a newly built line starts
     * out unselected.
     */
    private boolean select;
    /**
     * matchingGoods is null until it is set. Each entry carries its own combinPrice, held apart
     * from this line's price.
     */
    private List<MatchingGoodsBean> matchingGoods;
    private double combinedPriceTotal;
    private double priceWaiverTotal;
    /**
     * activity is null unless it is set, so the limits in ActivityBean exist only for lines that
     * have one.
     */
    private ActivityBean activity;
    private String activityId;

    public SimpleGoodsBean getSimpleGoods() {
        return simpleGoods;
    }

    public void setSimpleGoods(SimpleGoodsBean simpleGoods) {
        this.simpleGoods = simpleGoods;
    }

    public String getSpecInfo() {
        return specInfo;
    }

    public void setSpecInfo(String specInfo) {
        this.specInfo = specInfo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<MatchingGoodsBean> getMatchingGoods() {
        return matchingGoods;
    }

    public void setMatchingGoods(List<MatchingGoodsBean> matchingGoods) {
        this.matchingGoods = matchingGoods;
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

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public static class SimpleGoodsBean {
        private String goodsName;
        private MainPhotoAccessoryBean mainPhotoAccessory;
        private String id;
        private List<GoodsSpecificationListBean> goodsSpecificationList;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public MainPhotoAccessoryBean getMainPhotoAccessory() {
            return mainPhotoAccessory;
        }

        public void setMainPhotoAccessory(MainPhotoAccessoryBean mainPhotoAccessory) {
            this.mainPhotoAccessory = mainPhotoAccessory;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<GoodsSpecificationListBean> getGoodsSpecificationList() {
            return goodsSpecificationList;
        }

        public void setGoodsSpecificationList(List<GoodsSpecificationListBean> goodsSpecificationList) {
            this.goodsSpecificationList = goodsSpecificationList;
        }

        public static class MainPhotoAccessoryBean {
            private String path;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }

        /**
         * Each entry's goodsSpecProperty id names one chosen spec property. The list keeps
         * whatever order it was set in.
         */
        public static class GoodsSpecificationListBean {
            private GoodsSpecPropertyBean goodsSpecProperty;

            public GoodsSpecPropertyBean getGoodsSpecProperty() {
                return goodsSpecProperty;
            }

            public void setGoodsSpecProperty(GoodsSpecPropertyBean goodsSpecProperty) {
                this.goodsSpecProperty = goodsSpecProperty;
            }

            public static class GoodsSpecPropertyBean {
                private String id;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }
        }
    }

    public static class MatchingGoodsBean {
        private MainPhotoAccessoryBean mainPhotoAccessory;
        private double combinPrice;
        private String goodsName;
        private String goodsId;

        public String getGoodsId() {
            return goodsId;
        }

        public MainPhotoAccessoryBean getMainPhotoAccessory() {
            return mainPhotoAccessory;
        }

        public void setMainPhotoAccessory(MainPhotoAccessoryBean mainPhotoAccessory) {
            this.mainPhotoAccessory = mainPhotoAccessory;
        }

        public double getCombinPrice() {
            return combinPrice;
        }

        public void setCombinPrice(double combinPrice) {
            this.combinPrice = combinPrice;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        /**
         * This MainPhotoAccessoryBean is a different class from the one inside SimpleGoodsBean.
         * Despite the identical field, a value of one cannot be assigned where the other is
         * expected.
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

    /**
     * The three quantities are ints that start at 0. Nothing here relates purchaseQuantity,
     * spikeCount and restrictionQuantity to each other, so any limit check is left to the caller.
     */
    public static class ActivityBean {
        private int purchaseQuantity;
        private int spikeCount;
        private int restrictionQuantity;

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

        public int getRestrictionQuantity() {
            return restrictionQuantity;
        }

        public void setRestrictionQuantity(int restrictionQuantity) {
            this.restrictionQuantity = restrictionQuantity;
        }
    }
}
