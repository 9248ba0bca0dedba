/*
 * Holds the home-page payload as a tree of plain holders with no logic: the outer class adds one
 * DataBean to whatever ResultBean carries, and DataBean groups nine sections, each a list of
 * entries and, for most, a background picture. Entries come in two shapes: link entries, whose
 * picture, target and goods fields sit on the entry itself, and product entries, which wrap a
 * nested product object. Every getter returns the stored reference and every setter replaces it,
 * so nothing is copied and a caller that edits a returned list edits the bean. Unset fields stay
 * null, or 0.0 for prices.
 */
package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 首页数据
 */
public class HomeNewBean extends ResultBean {
    /**
     * Null until setData is called, so callers have to check it before reaching into any section.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each section field is independent of the others, so any one of them can be null while the
     * rest are set, and code that reads this should check each section on its own.
     */
    public static class DataBean {
        private BannerBean banner;
        private MenuBean menu;
        /**
         * Spelled servcie in the field and in both accessors, so code elsewhere reaches this
         * section through getServcie and setServcie.
         */
        private ServcieBean servcie;
        private ActivityBean activity;
        private HotItemsBean hotItems;
        private TopQualityBean topQuality;
        private DiscoverDayGoodsBean discoverDayGoods;
        private RecommendListBean recommendList;
        private GuessListBean guessList;

        public BannerBean getBanner() {
            return banner;
        }

        public void setBanner(BannerBean banner) {
            this.banner = banner;
        }

        public MenuBean getMenu() {
            return menu;
        }

        public void setMenu(MenuBean menu) {
            this.menu = menu;
        }

        public ServcieBean getServcie() {
            return servcie;
        }

        public void setServcie(ServcieBean servcie) {
            this.servcie = servcie;
        }

        public ActivityBean getActivity() {
            return activity;
        }

        public void setActivity(ActivityBean activity) {
            this.activity = activity;
        }

        public HotItemsBean getHotItems() {
            return hotItems;
        }

        public void setHotItems(HotItemsBean hotItems) {
            this.hotItems = hotItems;
        }

        public TopQualityBean getTopQuality() {
            return topQuality;
        }

        public void setTopQuality(TopQualityBean topQuality) {
            this.topQuality = topQuality;
        }

        public DiscoverDayGoodsBean getDiscoverDayGoods() {
            return discoverDayGoods;
        }

        public void setDiscoverDayGoods(DiscoverDayGoodsBean discoverDayGoods) {
            this.discoverDayGoods = discoverDayGoods;
        }

        public RecommendListBean getRecommendList() {
            return recommendList;
        }

        public void setRecommendList(RecommendListBean recommendList) {
            this.recommendList = recommendList;
        }

        public GuessListBean getGuessList() {
            return guessList;
        }

        public void setGuessList(GuessListBean guessList) {
            this.guessList = guessList;
        }

        /**
         * urls holds one BannerUrlsBean per entry; a null list and an empty list are different
         * states, and code that iterates it must handle null first.
         */
        public static class BannerBean {
            /**
             * The colour is kept as text, not as a parsed colour value, so a caller has to convert
             * it before use and handle a null or malformed string.
             */
            private String bgColor;
            private String bgPic;
            private List<BannerUrlsBean> urls;

            public String getBgColor() {
                return bgColor;
            }

            public void setBgColor(String bgColor) {
                this.bgColor = bgColor;
            }

            public String getBgPic() {
                return bgPic;
            }

            public void setBgPic(String bgPic) {
                this.bgPic = bgPic;
            }

            public List<BannerUrlsBean> getUrls() {
                return urls;
            }

            public void setUrls(List<BannerUrlsBean> urls) {
                this.urls = urls;
            }

            /**
             * A link entry: picUrl, goodsId, targetUrl and urlType are all plain strings, so
             * urlType is compared as text and goodsId is never parsed to a number here.
             */
            public static class BannerUrlsBean {
                private String picUrl;
                private String goodsId;
                private String targetUrl;
                private String urlType;

                public String getPicUrl() {
                    return picUrl;
                }

                public void setPicUrl(String picUrl) {
                    this.picUrl = picUrl;
                }

                public String getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(String goodsId) {
                    this.goodsId = goodsId;
                }

                public String getTargetUrl() {
                    return targetUrl;
                }

                public void setTargetUrl(String targetUrl) {
                    this.targetUrl = targetUrl;
                }

                public String getUrlType() {
                    return urlType;
                }

                public void setUrlType(String urlType) {
                    this.urlType = urlType;
                }
            }
        }

        /**
         * Unlike BannerBean, this section has no bgColor, and its entries carry no links of their
         * own; each one wraps a product instead.
         */
        public static class GuessListBean {
            private List<GuessUrlsBean> urls;
            private String bgPic;

            public List<GuessUrlsBean> getUrls() {
                return urls;
            }

            public void setUrls(List<GuessUrlsBean> urls) {
                this.urls = urls;
            }

            public String getBgPic() {
                return bgPic;
            }

            public void setBgPic(String bgPic) {
                this.bgPic = bgPic;
            }

            /**
             * Adds one level of nesting, so reading a name takes
             * getUrls().get(i).getProduct().getGoodsName(), and getProduct can return null when no
             * product was set.
             */
            public static class GuessUrlsBean {
                private GuessProductBean product;

                public GuessProductBean getProduct() {
                    return product;
                }

                public void setProduct(GuessProductBean product) {
                    this.product = product;
                }

                /**
                 * Prices are primitive doubles, so a product with no price set reads 0.0 rather
                 * than null, and a caller cannot tell a missing price from a price of zero.
                 * Doubles also hold decimal amounts inexactly: 0.1 + 0.2 gives
                 * 0.30000000000000004, so round when formatting.
                 */
                public static class GuessProductBean {
                    private String goodsUrl;
                    private String goodsName;
                    private double goods_price;
                    private double goods_current_price;
                    private String goodsId;

                    public String getGoodsUrl() {
                        return goodsUrl;
                    }

                    public void setGoodsUrl(String goodsUrl) {
                        this.goodsUrl = goodsUrl;
                    }

                    public String getGoodsName() {
                        return goodsName;
                    }

                    public void setGoodsName(String goodsName) {
                        this.goodsName = goodsName;
                    }

                    /**
                     * The price accessors keep the underscores of their fields (getGoods_price,
                     * getGoods_current_price), unlike the camel-case accessors beside them, and
                     * code calling them must use those exact names.
                     */
                    public double getGoods_price() {
                        return goods_price;
                    }

                    public void setGoods_price(double goods_price) {
                        this.goods_price = goods_price;
                    }

                    public double getGoods_current_price() {
                        return goods_current_price;
                    }

                    public void setGoods_current_price(double goods_current_price) {
                        this.goods_current_price = goods_current_price;
                    }

                    public String getGoodsId() {
                        return goodsId;
                    }

                    public void setGoodsId(String goodsId) {
                        this.goodsId = goodsId;
                    }
                }
            }
        }

        /**
         * HotItemsBean, GuessListBean and RecommendListBean share one shape: a bgPic plus a list
         * of entries, each wrapping a product with the same five fields. They are still separate
         * classes, so a value of one cannot be passed where another is expected, and a change to
         * one product class does not carry over to the others.
         */
        public static class HotItemsBean {
            private String bgPic;
            private List<HotUrlsBean> urls;

            public String getBgPic() {
                return bgPic;
            }

            public void setBgPic(String bgPic) {
                this.bgPic = bgPic;
            }

            public List<HotUrlsBean> getUrls() {
                return urls;
            }

            public void setUrls(List<HotUrlsBean> urls) {
                this.urls = urls;
            }

            public static class HotUrlsBean {
                private HotProduct product;

                public HotProduct getProduct() {
                    return product;
                }

                public void setProduct(HotProduct product) {
                    this.product = product;
                }

                /**
                 * Matches GuessProductBean and RecommendProduct field for field, only in a
                 * different order; the zero-default rule for the two prices applies here too.
                 */
                public static class HotProduct {
                    private String goodsName;
                    private double goods_price;
                    private double goods_current_price;
                    private String goodsId;
                    private String goodsUrl;

                    public String getGoodsName() {
                        return goodsName;
                    }

                    public void setGoodsName(String goodsName) {
                        this.goodsName = goodsName;
                    }

                    public double getGoods_price() {
                        return goods_price;
                    }

                    public void setGoods_price(double goods_price) {
                        this.goods_price = goods_price;
                    }

                    public double getGoods_current_price() {
                        return goods_current_price;
                    }

                    public void setGoods_current_price(double goods_current_price) {
                        this.goods_current_price = goods_current_price;
                    }

                    public String getGoodsId() {
                        return goodsId;
                    }

                    public void setGoodsId(String goodsId) {
                        this.goodsId = goodsId;
                    }

                    public String getGoodsUrl() {
                        return goodsUrl;
                    }

                    public void setGoodsUrl(String goodsUrl) {
                        this.goodsUrl = goodsUrl;
                    }
                }
            }
        }

        /**
         * The only section with neither a background picture nor products; it is just a list of
         * entries, each with a title, picture, id and target link.
         */
        public static class MenuBean {
            private List<MenuUrlsBean> urls;

            public List<MenuUrlsBean> getUrls() {
                return urls;
            }

            public void setUrls(List<MenuUrlsBean> urls) {
                this.urls = urls;
            }

            /**
             * id is a String, like every goodsId in this file, so two ids are compared with equals
             * rather than ==, which would only compare references.
             */
            public static class MenuUrlsBean {
                private String title;
                private String picUrl;
                private String id;
                private String targetUrl;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public void setPicUrl(String picUrl) {
                    this.picUrl = picUrl;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTargetUrl() {
                    return targetUrl;
                }

                public void setTargetUrl(String targetUrl) {
                    this.targetUrl = targetUrl;
                }
            }
        }

        public static class RecommendListBean {
            private String bgPic;
            private List<RecommendUrlsBean> urls;

            public String getBgPic() {
                return bgPic;
            }

            public void setBgPic(String bgPic) {
                this.bgPic = bgPic;
            }

            public List<RecommendUrlsBean> getUrls() {
                return urls;
            }

            public void setUrls(List<RecommendUrlsBean> urls) {
                this.urls = urls;
            }

            public static class RecommendUrlsBean {
                private RecommendProduct product;

                public RecommendProduct getProduct() {
                    return product;
                }

                public void setProduct(RecommendProduct product) {
                    this.product = product;
                }

                public static class RecommendProduct {
                    private String goodsUrl;
                    private String goodsName;
                    private double goods_price;
                    private double goods_current_price;
                    private String goodsId;

                    public String getGoodsUrl() {
                        return goodsUrl;
                    }

                    public void setGoodsUrl(String goodsUrl) {
                        this.goodsUrl = goodsUrl;
                    }

                    public String getGoodsName() {
                        return goodsName;
                    }

                    public void setGoodsName(String goodsName) {
                        this.goodsName = goodsName;
                    }

                    public double getGoods_price() {
                        return goods_price;
                    }

                    public void setGoods_price(double goods_price) {
                        this.goods_price = goods_price;
                    }

                    public double getGoods_current_price() {
                        return goods_current_price;
                    }

                    public void setGoods_current_price(double goods_current_price) {
                        this.goods_current_price = goods_current_price;
                    }

                    public String getGoodsId() {
                        return goodsId;
                    }

                    public void setGoodsId(String goodsId) {
                        this.goodsId = goodsId;
                    }
                }
            }
        }

        /**
         * Its entry type is ServcieBean.UrlsBean. ActivityBean, TopQualityBean and
         * DiscoverDayGoodsBean each declare their own class also named UrlsBean, with different
         * fields, so the simple name means a different type in each section and code outside must
         * qualify it, for example ServcieBean.UrlsBean.
         */
        public static class ServcieBean {
            private List<UrlsBean> urls;

            public List<UrlsBean> getUrls() {
                return urls;
            }

            public void setUrls(List<UrlsBean> urls) {
                this.urls = urls;
            }

            /**
             * Holds only targetUrl and picUrl, with no goodsId, unlike the discover-day entries.
             */
            public static class UrlsBean {
                private String targetUrl;
                private String picUrl;

                public String getTargetUrl() {
                    return targetUrl;
                }

                public void setTargetUrl(String targetUrl) {
                    this.targetUrl = targetUrl;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public void setPicUrl(String picUrl) {
                    this.picUrl = picUrl;
                }
            }
        }

        /**
         * Entries here hold only a picUrl, with no target or goods id, so an entry carries no
         * destination of its own.
         */
        public static class ActivityBean {
            private List<UrlsBean> urls;
            private String bgPic;

            public List<UrlsBean> getUrls() {
                return urls;
            }

            public void setUrls(List<UrlsBean> urls) {
                this.urls = urls;
            }

            public String getBgPic() {
                return bgPic;
            }

            public void setBgPic(String bgPic) {
                this.bgPic = bgPic;
            }

            public static class UrlsBean {
                private String picUrl;

                public String getPicUrl() {
                    return picUrl;
                }

                public void setPicUrl(String picUrl) {
                    this.picUrl = picUrl;
                }
            }
        }

        /**
         * Mixes both entry shapes: each UrlsBean has its own picUrl plus a ProductBean that holds
         * only a goodsId.
         */
        public static class TopQualityBean {
            private String bgPic;
            private List<UrlsBean> urls;

            public String getBgPic() {
                return bgPic;
            }

            public void setBgPic(String bgPic) {
                this.bgPic = bgPic;
            }

            public List<UrlsBean> getUrls() {
                return urls;
            }

            public void setUrls(List<UrlsBean> urls) {
                this.urls = urls;
            }

            public static class UrlsBean {
                private String picUrl;
                /**
                 * picture and product are set independently, so product can be null while picUrl
                 * is present; check it before calling getGoodsId.
                 */
                private ProductBean product;

                public String getPicUrl() {
                    return picUrl;
                }

                public void setPicUrl(String picUrl) {
                    this.picUrl = picUrl;
                }

                public ProductBean getProduct() {
                    return product;
                }

                public void setProduct(ProductBean product) {
                    this.product = product;
                }

                /**
                 * Keeps only the goodsId; name and prices are not part of this type, unlike the
                 * products in the other sections.
                 */
                public static class ProductBean {
                    private String goodsId;

                    public String getGoodsId() {
                        return goodsId;
                    }

                    public void setGoodsId(String goodsId) {
                        this.goodsId = goodsId;
                    }
                }
            }
        }

        public static class DiscoverDayGoodsBean {
            private List<UrlsBean> urls;

            public List<UrlsBean> getUrls() {
                return urls;
            }

            public void setUrls(List<UrlsBean> urls) {
                this.urls = urls;
            }

            /**
             * Has the same fields as BannerUrlsBean except urlType, but it remains a separate
             * class, so banner and discover-day entries cannot share one list.
             */
            public static class UrlsBean {
                private String picUrl;
                private String goodsId;
                private String targetUrl;

                public String getPicUrl() {
                    return picUrl;
                }

                public void setPicUrl(String picUrl) {
                    this.picUrl = picUrl;
                }

                public String getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(String goodsId) {
                    this.goodsId = goodsId;
                }

                public String getTargetUrl() {
                    return targetUrl;
                }

                public void setTargetUrl(String targetUrl) {
                    this.targetUrl = targetUrl;
                }
            }
        }
    }
}
