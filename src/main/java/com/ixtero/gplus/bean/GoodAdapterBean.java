/*
 * Models one cart line as Gson reads it from the cart JSON, plus two local booleans for list
 * selection. The top class holds the line's identifiers, quantity, score and weight subtotals, a
 * StoreBean stock block and a MinBuyBean. obj_items.products lists the products in the line, each
 * with PriceBean, JsonPriceBean, TypeSettingBean and DefaultImageBean parts, while ParamsBeanX
 * repeats goods_id and product_id at the line level. Many amounts are kept as Strings, so callers
 * parse them before doing arithmetic; int and double fields read 0 when their key is absent.
 */
package com.ixtero.gplus.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson builds this through its implicit no-argument constructor, so the initialisers for
 * deleteSelect and productSelect run before any JSON values are applied.
 */
public class GoodAdapterBean {
    /**
     * Returns the swipe-delete mark; every instance Gson creates starts it at false unless the
     * JSON holds a deleteSelect key.
     */
    public boolean isDeleteSelect() {
        return deleteSelect;
    }

    public void setDeleteSelect(boolean deleteSelect) {
        this.deleteSelect = deleteSelect;
    }

    /**
     * Returns the checked state; a freshly parsed instance reports true until
     * setProductSelect(false) is called.
     */
    public boolean isProductSelect() {
        return productSelect;
    }

    public void setProductSelect(boolean productSelect) {
        this.productSelect = productSelect;
    }
    /**
     * obj_ident : product
     * obj_type : product
     * quantity : 1.0
     * params : {"goods_id":1585392219,"product_id":"1305181430","extends_params":null,"adjunct":[]}
     * subtotal_consume_score : 0
     * subtotal_gain_score : 0.00
     * subtotal_weight : 0.00
     * discount_amount : 0
     */

    private String obj_ident;
    /**
     * The example shows product for both obj_type and obj_ident; these are plain strings with no
     * enum, so comparisons must match the server text exactly.
     */
    private String obj_type;
    /**
     * Holds this line's product list; it is null when the key is absent, so check it before
     * calling getProducts.
     */
    private ObjItemsBean obj_items;
    /**
     * The example shows 1.0. Gson accepts an integral decimal like that for an int, but a
     * fractional value such as 1.5 fails parsing.
     */
    private int quantity;//分店加购物车的数量
    /**
     * Line-level parameters: goods_id as an int and product_id as a String, for example 1585392219
     * and 1305181430.
     */
    private ParamsBeanX params;
    /**
     * The three subtotal values stay as text, for example 0 and 0.00, so their formatting is kept
     * and parsing is left to the caller.
     */
    private String subtotal_consume_score;
    private String subtotal_gain_score;
    private String subtotal_weight;
    /**
     * An int here, while discount_amount_prefilter below is a String; the example gives 0.
     */
    private int discount_amount;
    /**
     * Stock block parsed into StoreBean, whose numbers are doubles.
     */
    private StoreBean store;
    /**
     * subtotal_prefilter_after and discount_amount_prefilter are text, like the product example's
     * 628.00 and 0.
     */
    private String subtotal_prefilter_after;
    private String discount_amount_prefilter;
    /**
     * Kept apart from quantity; nothing in this class relates the two values.
     */
    private int item_quantity_count;
    /**
     * Typed MinBuyBean here, whereas ProductsBean.min_buy is a plain Object, so the same key name
     * maps to different shapes at the two levels.
     */
    private MinBuyBean min_buy;
    /**
     * The initialiser sets false; an instance filled only through setters keeps false until
     * setDeleteSelect(true) is called.
     */
    private boolean deleteSelect = false;//左划显示删除，点击左划删除的list判断哪些需要删除
    /**
     * The true default holds only if the JSON has no productSelect key, because Gson overwrites
     * initialised fields with any matching key.
     */
    private boolean productSelect = true;//购物车的商品默认是全部选中的
    public String getObj_ident() {
        return obj_ident;
    }

    public void setObj_ident(String obj_ident) {
        this.obj_ident = obj_ident;
    }

    public String getObj_type() {
        return obj_type;
    }

    public void setObj_type(String obj_type) {
        this.obj_type = obj_type;
    }

    /**
     * May return null; iterate getObj_items().getProducts() only after checking both levels.
     */
    public ObjItemsBean getObj_items() {
        return obj_items;
    }

    public void setObj_items(ObjItemsBean obj_items) {
        this.obj_items = obj_items;
    }

    /**
     * Line quantity, separate from each ProductsBean.quantity; setQuantity stores any int,
     * including 0 or negatives, without checks.
     */
    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public ParamsBeanX getParams() {
        return params;
    }

    public void setParams(ParamsBeanX params) {
        this.params = params;
    }

    public String getSubtotal_consume_score() {
        return subtotal_consume_score;
    }

    public void setSubtotal_consume_score(String subtotal_consume_score) {
        this.subtotal_consume_score = subtotal_consume_score;
    }

    public String getSubtotal_gain_score() {
        return subtotal_gain_score;
    }

    public void setSubtotal_gain_score(String subtotal_gain_score) {
        this.subtotal_gain_score = subtotal_gain_score;
    }

    public String getSubtotal_weight() {
        return subtotal_weight;
    }

    public void setSubtotal_weight(String subtotal_weight) {
        this.subtotal_weight = subtotal_weight;
    }

    public int getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(int discount_amount) {
        this.discount_amount = discount_amount;
    }

    public StoreBean getStore() {
        return store;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }

    public String getSubtotal_prefilter_after() {
        return subtotal_prefilter_after;
    }

    public void setSubtotal_prefilter_after(String subtotal_prefilter_after) {
        this.subtotal_prefilter_after = subtotal_prefilter_after;
    }

    public String getDiscount_amount_prefilter() {
        return discount_amount_prefilter;
    }

    public void setDiscount_amount_prefilter(String discount_amount_prefilter) {
        this.discount_amount_prefilter = discount_amount_prefilter;
    }

    public int getItem_quantity_count() {
        return item_quantity_count;
    }

    public void setItem_quantity_count(int item_quantity_count) {
        this.item_quantity_count = item_quantity_count;
    }

    public MinBuyBean getMin_buy() {
        return min_buy;
    }

    public void setMin_buy(MinBuyBean min_buy) {
        this.min_buy = min_buy;
    }

    /**
     * Wrapper matching the obj_items object; its only content is the products list.
     */
    public static class ObjItemsBean {
        /**
         * Null when the key is missing and empty when the JSON array is empty; the order follows
         * the JSON array.
         */
        private List<ProductsBean> products;

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        /**
         * One product in the line. Its goods_id and product_id are Strings, its price data comes
         * in two parallel objects, and spec_info, package_use and min_buy stay as Object because
         * no class fixes their shape.
         */
        public static class ProductsBean {
            /**
             * bn : M6006E0-R
             * price : {"price":628,"cost":1200,"member_lv_price":628}
             * gain_score : 0.00
             * consume_score : 0
             * thumbnail : null
             * goods_id : 1585392219
             * type_setting : {"use_brand":true,"use_params":true,"use_props":true,"use_tab":true}
             * adjunct : []
             * product_id : 1305181430
             * quantity : 1
             * subtotal_prefilter_after : 628.00
             * subtotal_consume_score : 0
             * subtotal_gain_score : 0.00
             * subtotal_weight : 0
             * subtotal : 628
             * discount_amount_prefilter : 0
             * feprice : 628
             */

            private String bn;
            private PriceBean price;
            /**
             * gain_score is text (example 0.00) while consume_score is an int (example 0), so the
             * two values need different handling.
             */
            private String gain_score;
            private int consume_score;
            /**
             * name and new_name are stored separately; nothing here chooses between them.
             */
            private String name;
            /**
             * The example shows null; default_image.thumbnail is a second place an image path can
             * arrive, and the two are stored independently.
             */
            private String thumbnail;
            /**
             * A String here but an int in ParamsBeanX, so one side must be converted before the
             * same identifier is compared across the two.
             */
            private String goods_id;
            private String goods_type;
            private TypeSettingBean type_setting;
            private DefaultImageBean default_image;
            private String product_id;
            /**
             * Per-product count, distinct from GoodAdapterBean.quantity; the example shows 1.
             */
            private int quantity;
            /**
             * floatstore and store are ints with no link to the double fields in StoreBean;
             * nothing here keeps them in step.
             */
            private int floatstore;
            private int store;
            /**
             * cat_id and type_id are Strings, so they compare by text rather than numerically;
             * "10" and "010" count as different.
             */
            private String cat_id;
            /**
             * weight, package_scale and package_unit are raw strings with no unit conversion.
             */
            private String weight;
            private String package_scale;
            /**
             * Text such as 628 in the example; parse it before summing.
             */
            private String subtotal;
            private String package_unit;
            /**
             * spec_info, package_use and min_buy are Object, so Gson fills them with generic
             * values (a map, list, string, number, boolean or null). Test the runtime type before
             * casting.
             */
            private Object spec_info;
            private Object package_use;
            private Object min_buy;
            private String new_name;
            private String type_id;
            /**
             * A second price object with the same four keys as price; the two are parsed
             * separately and their values may differ.
             */
            private JsonPriceBean json_price;

            /**
             * Returns 0 if the key was absent, since the field is a primitive int.
             */
            public int getFloatstore() {
                return floatstore;
            }

            public void setFloatstore(int floatstore) {
                this.floatstore = floatstore;
            }

            public int getStore() {
                return store;
            }

            public void setStore(int store) {
                this.store = store;
            }

            public String getBn() {
                return bn;
            }

            public void setBn(String bn) {
                this.bn = bn;
            }

            public PriceBean getPrice() {
                return price;
            }

            public void setPrice(PriceBean price) {
                this.price = price;
            }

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

            public String getGoods_type() {
                return goods_type;
            }

            public void setGoods_type(String goods_type) {
                this.goods_type = goods_type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getConsume_score() {
                return consume_score;
            }

            public void setConsume_score(int consume_score) {
                this.consume_score = consume_score;
            }
            public String getGain_score() {
                return gain_score;
            }

            public void setGain_score(String gain_score) {
                this.gain_score = gain_score;
            }
            public TypeSettingBean getType_setting() {
                return type_setting;
            }

            public void setType_setting(TypeSettingBean type_setting) {
                this.type_setting = type_setting;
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

            public Object getMin_buy() {
                return min_buy;
            }

            public void setMin_buy(Object min_buy) {
                this.min_buy = min_buy;
            }

            public Object getSpec_info() {
                return spec_info;
            }

            public void setSpec_info(Object spec_info) {
                this.spec_info = spec_info;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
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

            public DefaultImageBean getDefault_image() {
                return default_image;
            }

            public void setDefault_image(DefaultImageBean default_image) {
                this.default_image = default_image;
            }
            public JsonPriceBean getJson_price() {
                return json_price;
            }

            public void setJson_price(JsonPriceBean json_price) {
                this.json_price = json_price;
            }
            public String getThumbnail() {
                return thumbnail;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public String getNew_name() {
                return new_name;
            }

            public void setNew_name(String new_name) {
                this.new_name = new_name;
            }

            public String getSubtotal() {
                return subtotal;
            }

            public void setSubtotal(String subtotal) {
                this.subtotal = subtotal;
            }

            /**
             * Prices are kept as text. A numeric JSON value such as cost 1200 is turned by Gson
             * into the string "1200" for a String field, so parse before computing.
             */
            public static class PriceBean {
                /**
                 * price : 628.0
                 * cost : 1200
                 * member_lv_price : 628
                 */

                private String price;
                private String cost;
                private String member_lv_price;
                /**
                 * buy_price is not in the example and stays null when the JSON lacks it.
                 */
                private String buy_price;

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

                public String getMember_lv_price() {
                    return member_lv_price;
                }

                public void setMember_lv_price(String member_lv_price) {
                    this.member_lv_price = member_lv_price;
                }

                public String getBuy_price() {
                    return buy_price;
                }

                public void setBuy_price(String buy_price) {
                    this.buy_price = buy_price;
                }
            }

            /**
             * Same four String fields as PriceBean but a distinct class, so an instance of one
             * cannot stand in for the other.
             */
            public static class JsonPriceBean {
                /**
                 * price : 628.0
                 * cost : 1200
                 * member_lv_price : 628
                 */

                private String price;
                private String cost;
                private String member_lv_price;
                private String buy_price;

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

                public String getMember_lv_price() {
                    return member_lv_price;
                }

                public void setMember_lv_price(String member_lv_price) {
                    this.member_lv_price = member_lv_price;
                }

                public String getBuy_price() {
                    return buy_price;
                }

                public void setBuy_price(String buy_price) {
                    this.buy_price = buy_price;
                }
            }
            /**
             * Holds only a thumbnail path string, which is null when missing.
             */
            public static class DefaultImageBean {
                private String thumbnail;

                public String getThumbnail() {
                    return thumbnail;
                }

                public void setThumbnail(String thumbnail) {
                    this.thumbnail = thumbnail;
                }
            }

            /**
             * The example sends true for each flag, but the fields are Strings. Gson stores the
             * text "true", so callers compare strings rather than test booleans.
             */
            public static class TypeSettingBean {
                /**
                 * use_brand : true
                 * use_params : true
                 * use_props : true
                 * use_tab : true
                 */

                private String use_brand;
                private String use_params;
                private String use_props;
                private String use_tab;



                public String getUse_brand() {
                    return use_brand;
                }

                public void setUse_brand(String use_brand) {
                    this.use_brand = use_brand;
                }

                public String getUse_props() {
                    return use_props;
                }

                public void setUse_props(String use_props) {
                    this.use_props = use_props;
                }

                public String getUse_params() {
                    return use_params;
                }

                public void setUse_params(String use_params) {
                    this.use_params = use_params;
                }

                public String getUse_tab() {
                    return use_tab;
                }

                public void setUse_tab(String use_tab) {
                    this.use_tab = use_tab;
                }
            }

            public static class ParamsBean {
                private u4ea7u54c1u53c2u6570Bean 产品参数;


                public u4ea7u54c1u53c2u6570Bean get产品参数() {
                    return 产品参数;
                }

                public void set产品参数(u4ea7u54c1u53c2u6570Bean 产品参数) {
                    this.产品参数 = 产品参数;
                }

                public static class u4ea7u54c1u53c2u6570Bean {
                    /**
                     * 外机净重/毛重(kg)
                     */

                    @SerializedName("外机净重/毛重(kg)")
                    private String outdoorNetWeight;
                    /**
                     * 内机净重/毛重(kg)
                     */

                    @SerializedName("内机净重/毛重(kg)")
                    private String indoorNetWeight;
                    /**
                     * 外机尺寸(高宽深)mm
                     */

                    @SerializedName("外机尺寸(高宽深)mm")
                    private String outdoorSize;
                    /**
                     * 内机尺寸(高宽深)mm
                     */

                    @SerializedName("内机尺寸(高宽深)mm")
                    private String indoorSize;
                    /**
                     * 电压(V)/频率(Hz)
                     */

                    @SerializedName("电压(V)/频率(Hz)")
                    private String voltageFrequency;
                    /**
                     * 制冷量(W)
                     */

                    @SerializedName("制冷量(W)")
                    private String coolingCapacity;
                    /**
                     * 制热量(W)
                     */

                    @SerializedName("制热量(W)")
                    private String heatingCapacity;
                    /**
                     * 制热功率(W)
                     */

                    @SerializedName("制热功率(W)")
                    private String heatingPower;
                    /**
                     * 制冷功率(W)
                     */

                    @SerializedName("制冷功率(W)")
                    private String coolingPower;

                    /**
                     * Getter names differ from the fields they reach: get_$W174 reads
                     * coolingCapacity, and each pair below works on the field named in its body.
                     * When renaming, go by the field, not by the method name.
                     */
                    public String get_$W174() {
                        return coolingCapacity;
                    }

                    public void set_$W174(String coolingCapacity) {
                        this.coolingCapacity = coolingCapacity;
                    }

                    public String get_$W328() {
                        return coolingPower;
                    }

                    public void set_$W328(String coolingPower) {
                        this.coolingPower = coolingPower;
                    }

                    public String get_$W294() {
                        return heatingCapacity;
                    }

                    public void set_$W294(String heatingCapacity) {
                        this.heatingCapacity = heatingCapacity;
                    }

                    public String get_$W300() {
                        return heatingPower;
                    }

                    public void set_$W300(String heatingPower) {
                        this.heatingPower = heatingPower;
                    }

                    public String get_$VHz26() {
                        return voltageFrequency;
                    }

                    public void set_$VHz26(String voltageFrequency) {
                        this.voltageFrequency = voltageFrequency;
                    }

                    public String get_$Mm219() {
                        return indoorSize;
                    }

                    public void set_$Mm219(String indoorSize) {
                        this.indoorSize = indoorSize;
                    }

                    public String get_$Mm208() {
                        return outdoorSize;
                    }

                    public void set_$Mm208(String outdoorSize) {
                        this.outdoorSize = outdoorSize;
                    }

                    public String get_$Kg331() {
                        return indoorNetWeight;
                    }

                    public void set_$Kg331(String indoorNetWeight) {
                        this.indoorNetWeight = indoorNetWeight;
                    }

                    public String get_$Kg258() {
                        return outdoorNetWeight;
                    }

                    public void set_$Kg258(String outdoorNetWeight) {
                        this.outdoorNetWeight = outdoorNetWeight;
                    }
                }
            }
        }
    }

    /**
     * The example shows decimal strings such as "1.00" and "-0.2200" for these keys, so the
     * numbers are read as doubles.
     */
    public static class StoreBean {
        /**
         * store : 1.00
         * below : 1.00
         * upper : 1.00
         * less : 1.0000
         * real : -0.2200
         */

        private String name;
        /**
         * Each of these doubles reads 0.0 when its key is missing, which cannot be told apart from
         * a real zero.
         */
        private double store;
        private double real;
        private double less;

        public double getReal() {
            return real;
        }

        public void setReal(double real) {
            this.real = real;
        }

        public double getLess() {
            return less;
        }

        public void setLess(double less) {
            this.less = less;
        }

        public double getStore() {
            return store;
        }

        public void setStore(double store) {
            this.store = store;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * goods_id is an int here, so values must lie within 2,147,483,647; the example 1585392219
     * fits, while product_id stays a String.
     */
    public static class ParamsBeanX {
        /**
         * goods_id : 1585392219
         * product_id : 1305181430
         * extends_params : null
         * adjunct : []
         */

        private int goods_id;
        private String product_id;
        /**
         * Object, so any JSON shape is accepted, or null as in the example.
         */
        private Object extends_params;
        /**
         * Wildcard list: Gson fills the elements with generic values, so read them as Object; the
         * example sends an empty array.
         */
        private List<?> adjunct;

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public Object getExtends_params() {
            return extends_params;
        }

        public void setExtends_params(Object extends_params) {
            this.extends_params = extends_params;
        }

        /**
         * Returns the list as stored, which is null rather than empty when the key was absent.
         */
        public List<?> getAdjunct() {
            return adjunct;
        }

        public void setAdjunct(List<?> adjunct) {
            this.adjunct = adjunct;
        }
    }
    /**
     * Holds goods_id and name as Strings and a nested min_buy kept as Object, so check the inner
     * value's type before use.
     */
    public static class MinBuyBean {
        private String goods_id;
        private Object min_buy;
        private String name;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        /**
         * Returns whatever generic value Gson produced for the inner key, or null.
         */
        public Object getMin_buy() {
            return min_buy;
        }

        public void setMin_buy(Object min_buy) {
            this.min_buy = min_buy;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
