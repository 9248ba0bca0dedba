/*
 * Holds one goods record from a search result as plain mutable fields, each with a getter and
 * setter, plus three nested static holder classes for template setting, SEO text and a product
 * sub-record. Nothing is computed or validated. Setters store the given reference and getters hand
 * the same reference back, so values stay exactly as they were set. Most fields are typed String,
 * including the price, count and time fields, and a few are typed Object, so any parsing or type
 * checking falls to the code that reads them. The nested beans are reached only through the outer
 * getters and are shared by reference, not copied.
 */
package com.ixtero.gplus.bean;

/**
 * A fresh instance has every reference field null, so code reading it before population must
 * expect null from each getter.
 */
public class SearchItemBean {

    /**
     * Field names keep their underscores, and the accessors repeat them exactly (getGoods_id,
     * setGoods_id). A rename has to change the field, its getter and its setter together, or the
     * names will no longer line up.
     */
    private String goods_id;
    private String bn;
    private String name;
    /**
     * Stored as a String with no parsing here. Code that compares or adds prices must parse it
     * itself, and a null or non-numeric value only shows up at that point.
     */
    private String price;
    private String type_id;
    private String cat_id;
    /**
     * Typed Object, unlike the String id fields beside it, so it accepts any value. A reader must
     * check the runtime type before casting, or the cast can throw ClassCastException.
     */
    private Object brand_id;
    private String marketable;
    /**
     * A String at this level, while ProductsBean.store is an int. The same name therefore carries
     * different types in the outer and nested records, and comparing them needs an explicit
     * conversion.
     */
    private String store;
    private String notify_num;
    /**
     * A String here while downtime below is an Object, so the two time fields cannot be handled
     * the same way without checking downtime's type first.
     */
    private String uptime;
    /**
     * Typed Object, so it may hold any value, and null when never set.
     */
    private Object downtime;
    private String last_modify;
    private String p_order;
    private String d_order;
    /**
     * Typed Object while score_setting below is a String. Read it with an instanceof check rather
     * than assuming a number or text.
     */
    private Object score;
    /**
     * cost, mktprice and mobileprice sit beside price as separate Strings. No code here keeps them
     * consistent with one another or with the matching fields in ProductsBean.
     */
    private String cost;
    private String mktprice;
    private String mobileprice;
    private String weight;
    private String unit;
    private String brief;
    private String goods_type;
    private String udfimg;
    /**
     * thumbnail_pic is a String but small_pic and big_pic are Object, so image fields need
     * different handling depending on which one is read.
     */
    private String thumbnail_pic;
    private Object small_pic;
    private Object big_pic;
    private String intro;
    private String store_place;
    /**
     * Typed Object, so a minimum quantity set here is not guaranteed to be numeric. The reader
     * must test its type.
     */
    private Object min_buy;
    private String package_scale;
    private String package_unit;
    private Object package_use;
    private String score_setting;
    private Object store_prompt;
    private String nostore_sell;
    /**
     * Nested holder with a single template field. It stays null until setGoods_setting is called,
     * so getGoods_setting().getGoods_template() needs a null check first.
     */
    private GoodsSettingBean goods_setting;
    private String disabled;
    private String rank_count;
    private String comments_count;
    private String view_w_count;
    private String view_count;
    private String count_stat;
    private String buy_count;
    private String buy_w_count;
    private String adjunct;
    /**
     * Nested holder for title, keywords and description. It is null until set, and the outer bean
     * never fills it in on its own.
     */
    private SeoInfoBean seo_info;
    private String wapintro;
    /**
     * A single ProductsBean, not a list, so this record can carry at most one product sub-record.
     * Setting it again replaces the previous one.
     */
    private ProductsBean products;
    private String pic;
    /**
     * promotion_tags and goods_point are Object, so they accept any value and give no shape to
     * rely on when read.
     */
    private Object promotion_tags;
    private Object goods_point;

    /**
     * Plain read with no default: an unset id comes back as null, not as an empty string.
     */
    public String getGoods_id() {
        return goods_id;
    }

    /**
     * Accepts null or any text without checks. Replacing the id here does not touch
     * products.goods_id, which must be set separately.
     */
    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getBn() {
        return bn;
    }

    public void setBn(String bn) {
        this.bn = bn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    /**
     * Returns the stored Object unchanged, leaving cast and type checks to the caller.
     */
    public Object getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(Object brand_id) {
        this.brand_id = brand_id;
    }

    public String getMarketable() {
        return marketable;
    }

    public void setMarketable(String marketable) {
        this.marketable = marketable;
    }

    /**
     * Returns the String as stored. Convert it explicitly before comparing it with the int from
     * getProducts().getStore().
     */
    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getNotify_num() {
        return notify_num;
    }

    public void setNotify_num(String notify_num) {
        this.notify_num = notify_num;
    }

    public String getUptime() {
        return uptime;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    public Object getDowntime() {
        return downtime;
    }

    public void setDowntime(Object downtime) {
        this.downtime = downtime;
    }

    public String getLast_modify() {
        return last_modify;
    }

    public void setLast_modify(String last_modify) {
        this.last_modify = last_modify;
    }

    public String getP_order() {
        return p_order;
    }

    public void setP_order(String p_order) {
        this.p_order = p_order;
    }

    public String getD_order() {
        return d_order;
    }

    public void setD_order(String d_order) {
        this.d_order = d_order;
    }

    public Object getScore() {
        return score;
    }

    public void setScore(Object score) {
        this.score = score;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getMktprice() {
        return mktprice;
    }

    public void setMktprice(String mktprice) {
        this.mktprice = mktprice;
    }

    public String getMobileprice() {
        return mobileprice;
    }

    public void setMobileprice(String mobileprice) {
        this.mobileprice = mobileprice;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getUdfimg() {
        return udfimg;
    }

    public void setUdfimg(String udfimg) {
        this.udfimg = udfimg;
    }

    public String getThumbnail_pic() {
        return thumbnail_pic;
    }

    public void setThumbnail_pic(String thumbnail_pic) {
        this.thumbnail_pic = thumbnail_pic;
    }

    public Object getSmall_pic() {
        return small_pic;
    }

    public void setSmall_pic(Object small_pic) {
        this.small_pic = small_pic;
    }

    public Object getBig_pic() {
        return big_pic;
    }

    public void setBig_pic(Object big_pic) {
        this.big_pic = big_pic;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getStore_place() {
        return store_place;
    }

    public void setStore_place(String store_place) {
        this.store_place = store_place;
    }

    public Object getMin_buy() {
        return min_buy;
    }

    public void setMin_buy(Object min_buy) {
        this.min_buy = min_buy;
    }

    public String getPackage_scale() {
        return package_scale;
    }

    public void setPackage_scale(String package_scale) {
        this.package_scale = package_scale;
    }

    public String getPackage_unit() {
        return package_unit;
    }

    public void setPackage_unit(String package_unit) {
        this.package_unit = package_unit;
    }

    public Object getPackage_use() {
        return package_use;
    }

    public void setPackage_use(Object package_use) {
        this.package_use = package_use;
    }

    public String getScore_setting() {
        return score_setting;
    }

    public void setScore_setting(String score_setting) {
        this.score_setting = score_setting;
    }

    public Object getStore_prompt() {
        return store_prompt;
    }

    public void setStore_prompt(Object store_prompt) {
        this.store_prompt = store_prompt;
    }

    public String getNostore_sell() {
        return nostore_sell;
    }

    public void setNostore_sell(String nostore_sell) {
        this.nostore_sell = nostore_sell;
    }

    /**
     * Returns the same instance held by this bean, so changing it through its setter is visible
     * through this object as well.
     */
    public GoodsSettingBean getGoods_setting() {
        return goods_setting;
    }

    /**
     * Stores the reference, not a copy. Later changes the caller makes to that instance show up
     * here too.
     */
    public void setGoods_setting(GoodsSettingBean goods_setting) {
        this.goods_setting = goods_setting;
    }

    public String getDisabled() {
        return disabled;
    }

    public void setDisabled(String disabled) {
        this.disabled = disabled;
    }

    public String getRank_count() {
        return rank_count;
    }

    public void setRank_count(String rank_count) {
        this.rank_count = rank_count;
    }

    public String getComments_count() {
        return comments_count;
    }

    public void setComments_count(String comments_count) {
        this.comments_count = comments_count;
    }

    public String getView_w_count() {
        return view_w_count;
    }

    public void setView_w_count(String view_w_count) {
        this.view_w_count = view_w_count;
    }

    public String getView_count() {
        return view_count;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }

    public String getCount_stat() {
        return count_stat;
    }

    public void setCount_stat(String count_stat) {
        this.count_stat = count_stat;
    }

    public String getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(String buy_count) {
        this.buy_count = buy_count;
    }

    public String getBuy_w_count() {
        return buy_w_count;
    }

    public void setBuy_w_count(String buy_w_count) {
        this.buy_w_count = buy_w_count;
    }

    public String getAdjunct() {
        return adjunct;
    }

    public void setAdjunct(String adjunct) {
        this.adjunct = adjunct;
    }

    public SeoInfoBean getSeo_info() {
        return seo_info;
    }

    public void setSeo_info(SeoInfoBean seo_info) {
        this.seo_info = seo_info;
    }

    public String getWapintro() {
        return wapintro;
    }

    public void setWapintro(String wapintro) {
        this.wapintro = wapintro;
    }

    /**
     * Returns the held product object itself; it may be null if setProducts was never called.
     */
    public ProductsBean getProducts() {
        return products;
    }

    /**
     * Keeps the given reference. The outer fields with the same names (bn, price, name and others)
     * are not updated from it.
     */
    public void setProducts(ProductsBean products) {
        this.products = products;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public Object getPromotion_tags() {
        return promotion_tags;
    }

    public void setPromotion_tags(Object promotion_tags) {
        this.promotion_tags = promotion_tags;
    }

    public Object getGoods_point() {
        return goods_point;
    }

    public void setGoods_point(Object goods_point) {
        this.goods_point = goods_point;
    }

    /**
     * Holds one String field with a getter and setter, no other behaviour.
     */
    public static class GoodsSettingBean {

        private String goods_template;

        public String getGoods_template() {
            return goods_template;
        }

        public void setGoods_template(String goods_template) {
            this.goods_template = goods_template;
        }
    }

    /**
     * Three independent String fields. Setting one leaves the other two as they were, including
     * null.
     */
    public static class SeoInfoBean {

        private String seo_title;
        private String seo_keywords;
        private String seo_description;

        public String getSeo_title() {
            return seo_title;
        }

        public void setSeo_title(String seo_title) {
            this.seo_title = seo_title;
        }

        public String getSeo_keywords() {
            return seo_keywords;
        }

        public void setSeo_keywords(String seo_keywords) {
            this.seo_keywords = seo_keywords;
        }

        public String getSeo_description() {
            return seo_description;
        }

        public void setSeo_description(String seo_description) {
            this.seo_description = seo_description;
        }
    }

    /**
     * Repeats many outer field names, such as goods_id, bn, price and marketable. The two sets of
     * values are independent, and nothing here copies or checks one against the other.
     */
    public static class ProductsBean {

        private String product_id;
        /**
         * Not linked to SearchItemBean.goods_id. Matching the two is left to whoever fills the
         * beans.
         */
        private String goods_id;
        private String bn;
        private String price;
        private String cost;
        private String mktprice;
        private String mobileprice;
        private String name;
        private Object barcode;
        private Object title;
        private String weight;
        private Object unit;
        /**
         * A primitive int, so it reads 0 when never set and cannot tell an unset value from an
         * explicit 0, unlike the nullable String store in the outer class.
         */
        private int store;
        private String store_place;
        private String freez;
        private String goods_type;
        /**
         * Typed Object, so its shape is not fixed here. Readers must check the runtime type before
         * casting.
         */
        private Object spec_info;
        /**
         * A String rather than a boolean, so tests on it compare text, and it can also be null.
         */
        private String is_default;
        /**
         * uptime is Object here but String in the outer class, another case where the same name
         * has different types at the two levels.
         */
        private Object uptime;
        private String last_modify;
        private String disabled;
        private String marketable;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public Object getBarcode() {
            return barcode;
        }

        public void setBarcode(Object barcode) {
            this.barcode = barcode;
        }

        public Object getTitle() {
            return title;
        }

        public void setTitle(Object title) {
            this.title = title;
        }

        public String getBn() {
            return bn;
        }

        public void setBn(String bn) {
            this.bn = bn;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getMktprice() {
            return mktprice;
        }

        public void setMktprice(String mktprice) {
            this.mktprice = mktprice;
        }

        public String getMobileprice() {
            return mobileprice;
        }

        public void setMobileprice(String mobileprice) {
            this.mobileprice = mobileprice;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public Object getUnit() {
            return unit;
        }

        public void setUnit(Object unit) {
            this.unit = unit;
        }

        /**
         * Returns a primitive, so callers never see null here. An unset store reads as 0.
         */
        public int getStore() {
            return store;
        }

        /**
         * Stores the value as given. Negative numbers are not rejected.
         */
        public void setStore(int store) {
            this.store = store;
        }

        public String getStore_place() {
            return store_place;
        }

        public void setStore_place(String store_place) {
            this.store_place = store_place;
        }

        public String getFreez() {
            return freez;
        }

        public void setFreez(String freez) {
            this.freez = freez;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public Object getSpec_info() {
            return spec_info;
        }

        public void setSpec_info(Object spec_info) {
            this.spec_info = spec_info;
        }

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }

        public Object getUptime() {
            return uptime;
        }

        public void setUptime(Object uptime) {
            this.uptime = uptime;
        }

        public String getLast_modify() {
            return last_modify;
        }

        public void setLast_modify(String last_modify) {
            this.last_modify = last_modify;
        }

        public String getDisabled() {
            return disabled;
        }

        public void setDisabled(String disabled) {
            this.disabled = disabled;
        }

        public String getMarketable() {
            return marketable;
        }

        public void setMarketable(String marketable) {
            this.marketable = marketable;
        }
    }
}
