/*
 * Plain data holders that mirror one nested JSON response and carry Gson SerializedName mappings,
 * so they are shaped for Gson's reflective field binding. The top-level test object holds code,
 * message and error beside a DataBean, which branches into the aCart block, three section objects
 * keyed by numeric strings, and several loosely typed Object fields. No method computes anything:
 * each getter returns the stored reference and each setter overwrites it, so the tree keeps no
 * invariants beyond its declared Java types. A key missing from the JSON leaves its field null, 0
 * or false, so callers null-check each level before walking down, as in
 * getData().getACart().getObject().getGoods().get_$1().
 */
package com.ixtero.gplus.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Affects only compiler and IDE diagnostics for this class and everything nested in it; it has no
 * effect on how Gson reads or writes the fields at run time.
 */
@SuppressWarnings("all")
public class test {

    /**
     * Primitive int, so a response without a code key leaves 0 here, the same value as an explicit
     * 0. Gson's int reading also accepts a quoted number, so "200" becomes 200, while a
     * non-numeric string such as "ok" makes the whole parse fail with a JsonSyntaxException.
     */
    private int code;
    /**
     * Gson's String handling also accepts a bare JSON number or boolean at this key and stores its
     * text, so 0 becomes "0" and true becomes "true"; an absent key or JSON null leaves null.
     */
    private String message;
    /**
     * The whole payload hangs off this reference. If the key is absent or null, every chain
     * starting at getData() begins with null; if the server sends an array here, for example []
     * for an empty result, Gson rejects the whole document with a JsonSyntaxException instead of
     * leaving this null.
     */
    private DataBean data;
    /**
     * Independent of code and message; nothing in this class relates the three, so deciding which
     * of them marks a failed response is left to the caller.
     */
    private String error;

    public int getCode() {
        return code;
    }

    /**
     * Used only by code that builds or edits the object by hand; a later Gson toJson call writes
     * whatever value the field holds at that moment.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the live DataBean, not a copy, so changes made through the returned object show up
     * in this root and in any later serialization of it.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Static nested, so it exists without an enclosing test instance. It mixes typed sub-beans
     * with fields declared Object, whose runtime type is decided by the JSON token found at each
     * key rather than by this class.
     */
    public static class DataBean {

      /**
       * Declared Object, so Gson's default object handling picks the Java type from the JSON
       * token: an object becomes a LinkedTreeMap, an array an ArrayList, a number a Double (5
       * arrives as 5.0), text a String and true or false a Boolean. Check with instanceof before
       * casting.
       */
      private Object site_b2c_remember;
        private String res_url;
        private String request_url;
        /**
         * Bound to the JSON key aCart exactly, mixed case included, because Gson matches the field
         * name; the accessor names getACart and setACart play no part in binding.
         */
        private ACartBean aCart;
        private String show_gotocart_button;
        /**
         * Primitive boolean: an absent key reads as false, the same value as an explicit false, so
         * the two cases cannot be told apart. A quoted "true" is accepted through Gson's
         * string-to-boolean handling, while any other text, such as "yes", becomes false.
         */
        private boolean is_empty;
        /**
         * Each of the three section fields points at a bean whose only members are numerically
         * keyed entries, so content is reachable only under the specific keys those beans declare;
         * any other key inside these JSON objects is dropped without error.
         */
        private ItemSectionBean item_section;
        private ItemGoodsSectionBean item_goods_section;
        private SolutionSectionBean solution_section;
        /**
         * Same Object handling as site_b2c_remember; an empty JSON array here arrives as an empty
         * ArrayList and an empty object as an empty LinkedTreeMap, both non-null, so a null check
         * alone does not show that the value is empty.
         */
        private Object unuse_rule;
        /**
         * Written in camelCase unlike its snake_case siblings; Gson matches the key defaultImage
         * literally, so a default_image key at this level would not bind to this field.
         */
        private String defaultImage;
        private String currency;
        private String fororder_show;
        private Object cart_promotion_display;

        /**
         * Returns the raw value Gson produced; casting it to Map or List without an instanceof
         * check throws ClassCastException as soon as the JSON sends a different shape at this key.
         */
        public Object getSite_b2c_remember() {
            return site_b2c_remember;
        }
        public void setSite_b2c_remember(Object site_b2c_remember) {
            this.site_b2c_remember = site_b2c_remember;
        }
        public String getRes_url() {
            return res_url;
        }

        public void setRes_url(String res_url) {
            this.res_url = res_url;
        }

        public String getRequest_url() {
            return request_url;
        }

        public void setRequest_url(String request_url) {
            this.request_url = request_url;
        }

        public ACartBean getACart() {
            return aCart;
        }

        public void setACart(ACartBean aCart) {
            this.aCart = aCart;
        }

        public String getShow_gotocart_button() {
            return show_gotocart_button;
        }

        public void setShow_gotocart_button(String show_gotocart_button) {
            this.show_gotocart_button = show_gotocart_button;
        }

        public boolean isIs_empty() {
            return is_empty;
        }

        public void setIs_empty(boolean is_empty) {
            this.is_empty = is_empty;
        }

        public ItemSectionBean getItem_section() {
            return item_section;
        }

        public void setItem_section(ItemSectionBean item_section) {
            this.item_section = item_section;
        }

        public ItemGoodsSectionBean getItem_goods_section() {
            return item_goods_section;
        }

        public void setItem_goods_section(ItemGoodsSectionBean item_goods_section) {
            this.item_goods_section = item_goods_section;
        }

        public SolutionSectionBean getSolution_section() {
            return solution_section;
        }

        public void setSolution_section(SolutionSectionBean solution_section) {
            this.solution_section = solution_section;
        }

        public Object getUnuse_rule() {
            return unuse_rule;
        }

        public void setUnuse_rule(Object unuse_rule) {
            this.unuse_rule = unuse_rule;
        }

        public String getDefaultImage() {
            return defaultImage;
        }

        public void setDefaultImage(String defaultImage) {
            this.defaultImage = defaultImage;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getFororder_show() {
            return fororder_show;
        }

        public void setFororder_show(String fororder_show) {
            this.fororder_show = fororder_show;
        }

        public Object getCart_promotion_display() {
            return cart_promotion_display;
        }

        public void setCart_promotion_display(Object cart_promotion_display) {
            this.cart_promotion_display = cart_promotion_display;
        }

        /**
         * Every numeric member here is a primitive int, so each defaults to 0 when absent. Gson's
         * int reading rejects a number with a non-zero fraction, so 12.50 fails the whole parse
         * while 12.00 is accepted as 12. subtotal_prefilter and promotion_subtotal are Strings and
         * take either form.
         */
        public static class ACartBean {

            /**
             * Declared int here, whereas the field of the same name inside _1Bean is a String, so
             * the same JSON value 3 is read as the number 3 at this level and as the text "3"
             * there.
             */
            private int subtotal_consume_score;
            private int subtotal_gain_score;
            private int subtotal;
            private int subtotal_price;
            private int subtotal_discount;
            private int items_quantity;
            private int items_count;
            /**
             * The same int-versus-String split holds for subtotal_weight,
             * discount_amount_prefilter and subtotal_prefilter_after, which _1Bean declares as
             * String: a value of 1.5 parses there but aborts parsing at this level.
             */
            private int subtotal_weight;
            private int discount_amount_prefilter;
            private int discount_amount_order;
            private int discount_amount;
            private int subtotal_prefilter_after;
            /**
             * Points at a bean with one annotated key, so only the entry under that exact key
             * survives deserialization; entries under other keys in the same JSON object are
             * discarded.
             */
            private GoodsMinBuyBean goods_min_buy;
            private int items_quantity_widgets;
            private int items_count_widgets;
            /**
             * Bound to the JSON key _cookie, leading underscore included; the accessor names
             * get_cookie and set_cookie do not affect that.
             */
            private CookieBean _cookie;
            /**
             * A String, although its sibling subtotal_prefilter_after is an int, so comparing the
             * two means parsing this one first, for example Integer.parseInt("100") before
             * comparing with 100; Integer.parseInt throws NumberFormatException on "100.00", so a
             * decimal parse is needed when a fraction can appear.
             */
            private String subtotal_prefilter;
            /**
             * Bound to the JSON key object; getObject returns this ObjectBean, not a
             * java.lang.Object.
             */
            private ObjectBean object;
            private String promotion_subtotal;

            public ObjectBean getObject() {
                return object;
            }

            public void setObject(ObjectBean object) {
                this.object = object;
            }

            public int getSubtotal_consume_score() {
                return subtotal_consume_score;
            }

            public void setSubtotal_consume_score(int subtotal_consume_score) {
                this.subtotal_consume_score = subtotal_consume_score;
            }

            public int getSubtotal_gain_score() {
                return subtotal_gain_score;
            }

            public void setSubtotal_gain_score(int subtotal_gain_score) {
                this.subtotal_gain_score = subtotal_gain_score;
            }

            public int getSubtotal() {
                return subtotal;
            }

            public void setSubtotal(int subtotal) {
                this.subtotal = subtotal;
            }

            public int getSubtotal_price() {
                return subtotal_price;
            }

            public void setSubtotal_price(int subtotal_price) {
                this.subtotal_price = subtotal_price;
            }

            public int getSubtotal_discount() {
                return subtotal_discount;
            }

            public void setSubtotal_discount(int subtotal_discount) {
                this.subtotal_discount = subtotal_discount;
            }

            public int getItems_quantity() {
                return items_quantity;
            }

            public void setItems_quantity(int items_quantity) {
                this.items_quantity = items_quantity;
            }

            public int getItems_count() {
                return items_count;
            }

            public void setItems_count(int items_count) {
                this.items_count = items_count;
            }

            public int getSubtotal_weight() {
                return subtotal_weight;
            }

            public void setSubtotal_weight(int subtotal_weight) {
                this.subtotal_weight = subtotal_weight;
            }

            public int getDiscount_amount_prefilter() {
                return discount_amount_prefilter;
            }

            public void setDiscount_amount_prefilter(int discount_amount_prefilter) {
                this.discount_amount_prefilter = discount_amount_prefilter;
            }

            public int getDiscount_amount_order() {
                return discount_amount_order;
            }

            public void setDiscount_amount_order(int discount_amount_order) {
                this.discount_amount_order = discount_amount_order;
            }

            public int getDiscount_amount() {
                return discount_amount;
            }

            public void setDiscount_amount(int discount_amount) {
                this.discount_amount = discount_amount;
            }

            public int getSubtotal_prefilter_after() {
                return subtotal_prefilter_after;
            }

            public void setSubtotal_prefilter_after(int subtotal_prefilter_after) {
                this.subtotal_prefilter_after = subtotal_prefilter_after;
            }

            public GoodsMinBuyBean getGoods_min_buy() {
                return goods_min_buy;
            }

            public void setGoods_min_buy(GoodsMinBuyBean goods_min_buy) {
                this.goods_min_buy = goods_min_buy;
            }

            public int getItems_quantity_widgets() {
                return items_quantity_widgets;
            }

            public void setItems_quantity_widgets(int items_quantity_widgets) {
                this.items_quantity_widgets = items_quantity_widgets;
            }

            public int getItems_count_widgets() {
                return items_count_widgets;
            }

            public void setItems_count_widgets(int items_count_widgets) {
                this.items_count_widgets = items_count_widgets;
            }

            public CookieBean get_cookie() {
                return _cookie;
            }

            public void set_cookie(CookieBean _cookie) {
                this._cookie = _cookie;
            }

            public String getSubtotal_prefilter() {
                return subtotal_prefilter;
            }

            public void setSubtotal_prefilter(String subtotal_prefilter) {
                this.subtotal_prefilter = subtotal_prefilter;
            }

            public String getPromotion_subtotal() {
                return promotion_subtotal;
            }

            public void setPromotion_subtotal(String promotion_subtotal) {
                this.promotion_subtotal = promotion_subtotal;
            }

            /**
             * Has one annotated field, so of the JSON object it maps, only the member whose key
             * matches that annotation is kept; members under any other key are skipped without
             * error, and the field stays null when that key is absent.
             */
            public static class GoodsMinBuyBean {

                /**
                 * A Java identifier cannot start with a digit, so the annotation carries the JSON
                 * key while the field has a legal name; renaming the field leaves binding
                 * unchanged, but changing the annotation string changes which key is read.
                 */
                @SerializedName("248")
                private _248Bean _$248;

                public _248Bean get_$248() {
                    return _$248;
                }

                public void set_$248(_248Bean _$248) {
                    this._$248 = _$248;
                }

                /**
                 * Pairs an InfoBean with real_quantity; real_quantity is an int, so a missing
                 * value reads as 0 and a fractional one aborts the parse.
                 */
                public static class _248Bean {

                    private InfoBean info;
                    private int real_quantity;

                    public InfoBean getInfo() {
                        return info;
                    }

                    public void setInfo(InfoBean info) {
                        this.info = info;
                    }

                    public int getReal_quantity() {
                        return real_quantity;
                    }

                    public void setReal_quantity(int real_quantity) {
                        this.real_quantity = real_quantity;
                    }

                    /**
                     * Has the same three fields as MinBuyBean further down, but the two are
                     * distinct types, so an instance of one cannot be passed where the other is
                     * expected and an edit to one class is not mirrored in the other.
                     */
                    public static class InfoBean {

                        private String goods_id;
                        /**
                         * Object again, so a numeric value such as 2 comes back as the Double 2.0
                         * and a quoted "2" as the String "2"; a direct cast to Integer fails in
                         * both cases, so convert after checking the runtime type.
                         */
                        private Object min_buy;
                        private String name;

                        public String getGoods_id() {
                            return goods_id;
                        }

                        public void setGoods_id(String goods_id) {
                            this.goods_id = goods_id;
                        }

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
            }

            /**
             * Its field names are upper-case and Gson matches them literally, so the JSON keys
             * must be CART_COUNT, CART_NUMBER and CART_TOTAL_PRICE with exactly that case;
             * cart_count would leave the field at 0.
             */
            public static class CookieBean {

                private int CART_COUNT;
                private int CART_NUMBER;
                /**
                 * Primitive int, so a value with a decimal part such as 99.90 aborts the parse,
                 * and one above Integer.MAX_VALUE (2147483647) also fails with a
                 * JsonSyntaxException instead of wrapping around.
                 */
                private int CART_TOTAL_PRICE;

                public int getCART_COUNT() {
                    return CART_COUNT;
                }

                public void setCART_COUNT(int CART_COUNT) {
                    this.CART_COUNT = CART_COUNT;
                }

                public int getCART_NUMBER() {
                    return CART_NUMBER;
                }

                public void setCART_NUMBER(int CART_NUMBER) {
                    this.CART_NUMBER = CART_NUMBER;
                }

                public int getCART_TOTAL_PRICE() {
                    return CART_TOTAL_PRICE;
                }

                public void setCART_TOTAL_PRICE(int CART_TOTAL_PRICE) {
                    this.CART_TOTAL_PRICE = CART_TOTAL_PRICE;
                }
            }

            /**
             * Holds the purchase flag, the goods container and three untyped lists; each reference
             * member is null whenever its key is missing.
             */
            public static class ObjectBean {

                private boolean purchase;
                private GoodsBean goods;
                /**
                 * The wildcard leaves the element type open, so Gson fills elements with its
                 * default object mapping: each JSON object becomes a LinkedTreeMap and each number
                 * a Double. The list itself is an ArrayList, or null when the key is absent.
                 */
                private List<?> gift;
                private List<?> coupon;
                /**
                 * For gift, coupon and gpackages alike, a List field needs a JSON array: an empty
                 * object {} sent instead of [] makes Gson fail with a JsonSyntaxException rather
                 * than yield an empty list.
                 */
                private List<?> gpackages;

                public GoodsBean getGoods() {
                    return goods;
                }

                public void setGoods(GoodsBean goods) {
                    this.goods = goods;
                }

                public boolean isPurchase() {
                    return purchase;
                }

                public void setPurchase(boolean purchase) {
                    this.purchase = purchase;
                }

                /**
                 * Returns the stored list itself; adding or removing elements through it changes
                 * this bean.
                 */
                public List<?> getGift() {
                    return gift;
                }

                public void setGift(List<?> gift) {
                    this.gift = gift;
                }

                public List<?> getCoupon() {
                    return coupon;
                }

                public void setCoupon(List<?> coupon) {
                    this.coupon = coupon;
                }

                public List<?> getGpackages() {
                    return gpackages;
                }

                public void setGpackages(List<?> gpackages) {
                    this.gpackages = gpackages;
                }

                /**
                 * Same single-key pattern as GoodsMinBuyBean, here with the key "1": if the JSON
                 * object holds entries under "1" and "2", only the first is bound and the second
                 * is lost.
                 */
                public static class GoodsBean {
                    @SerializedName("1")
                    private _1Bean _$1;

                    public _1Bean get_$1() {
                        return _$1;
                    }

                    public void set_$1(_1Bean _$1) {
                        this._$1 = _$1;
                    }

                    /**
                     * Mixes numeric and text forms: quantity, subtotal, subtotal_price,
                     * discount_amount and item_quantity_count are ints, while the score, weight
                     * and prefilter amounts are Strings, so only the int ones reject a fractional
                     * JSON number or default to 0 when absent.
                     */
                    public static class _1Bean {

                        private String obj_ident;
                        private String obj_type;
                        /**
                         * Wraps the products list one level deeper, so a product is reached
                         * through getObj_items().getProducts().get(i), with a null check needed at
                         * each step.
                         */
                        private ObjItemsBean obj_items;
                        private int quantity;
                        /**
                         * Typed ParamsBeanX, a different class from the ParamsBean used by each
                         * product; the two share no fields, so a product-level params object has
                         * no bearing on what is read here.
                         */
                        private ParamsBeanX params;
                        private String subtotal_consume_score;
                        private String subtotal_gain_score;
                        private int subtotal;
                        private int subtotal_price;
                        private String subtotal_weight;
                        private int discount_amount;
                        /**
                         * An object here, while the product-level store is a plain int, so the
                         * same key name maps to a StoreBean at this level and to a number inside
                         * each product.
                         */
                        private StoreBean store;
                        private String subtotal_prefilter_after;
                        private String discount_amount_prefilter;
                        private int item_quantity_count;
                        /**
                         * Typed as a bean, so the JSON at this key must be an object: a number
                         * such as 1 aborts parsing with a JsonSyntaxException, whereas JSON null
                         * leaves the field null.
                         */
                        private MinBuyBean min_buy;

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

                        public ObjItemsBean getObj_items() {
                            return obj_items;
                        }

                        public void setObj_items(ObjItemsBean obj_items) {
                            this.obj_items = obj_items;
                        }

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

                        public int getSubtotal() {
                            return subtotal;
                        }

                        public void setSubtotal(int subtotal) {
                            this.subtotal = subtotal;
                        }

                        public int getSubtotal_price() {
                            return subtotal_price;
                        }

                        public void setSubtotal_price(int subtotal_price) {
                            this.subtotal_price = subtotal_price;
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
                         * Three ints and a name; each int defaults to 0 when its key is missing,
                         * so a caller cannot tell an absent value from an explicit zero.
                         */
                        public static class StoreBean {
                            private int real;
                            private int less;
                            private int store;
                            private String name;

                            public int getReal() {
                                return real;
                            }

                            public void setReal(int real) {
                                this.real = real;
                            }

                            public int getLess() {
                                return less;
                            }

                            public void setLess(int less) {
                                this.less = less;
                            }

                            public int getStore() {
                                return store;
                            }

                            public void setStore(int store) {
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
                         * Only a products list; a JSON products array of three objects becomes an
                         * ArrayList of three ProductsBean instances in the same order.
                         */
                        public static class ObjItemsBean {
                            private List<ProductsBean> products;

                            public List<ProductsBean> getProducts() {
                                return products;
                            }

                            public void setProducts(List<ProductsBean> products) {
                                this.products = products;
                            }

                            /**
                             * The widest bean in the tree: Strings for identifiers, names, weight,
                             * package fields and subtotal, ints for consume_score, quantity,
                             * floatstore and store, and Object for min_buy, spec_info and
                             * package_use, so only the four ints reject fractional numbers.
                             */
                            public static class ProductsBean {

                                private String bn;
                                private PriceBean price;
                                private String product_id;
                                private String goods_id;
                                private String goods_type;
                                private String name;
                                /**
                                 * consume_score is an int while gain_score is a String, so two
                                 * JSON values of 10 land as the number 10 and the text "10"
                                 * respectively; arithmetic on gain_score needs a parse first.
                                 */
                                private int consume_score;
                                private String gain_score;
                                private TypeSettingBean type_setting;
                                private String type_id;
                                private String cat_id;
                                private Object min_buy;
                                /**
                                 * Object typed: an absent key and JSON null both give null, while
                                 * an empty JSON object or array gives an empty LinkedTreeMap or
                                 * ArrayList, so emptiness needs a check beyond null.
                                 */
                                private Object spec_info;
                                /**
                                 * Primitive boolean, so a JSON object or array at this key aborts
                                 * parsing, and an absent key reads as false.
                                 */
                                private boolean spec_desc;
                                private String weight;
                                private int quantity;
                                /**
                                 * Its class has a single field whose Java name is made of
                                 * non-ASCII letters, which Java allows; Gson binds it by that
                                 * field name, so the JSON key must match it character for
                                 * character.
                                 */
                                private ParamsBean params;
                                private int floatstore;
                                private int store;
                                private String package_scale;
                                private String package_unit;
                                private Object package_use;
                                /**
                                 * A nested object with its own thumbnail, separate from the
                                 * thumbnail String directly on the product; the two keys are read
                                 * independently and nothing here keeps them equal.
                                 */
                                private DefaultImageBean default_image;
                                /**
                                 * Typed JsonPriceBean, which has the same four String fields as
                                 * PriceBean used by price; being separate classes, values move
                                 * from one to the other only by copying field by field.
                                 */
                                private JsonPriceBean json_price;
                                private String thumbnail;
                                private String new_name;
                                /**
                                 * A String here, unlike the int subtotal of _1Bean and of
                                 * ACartBean, so "199.00" is accepted at this level; summing
                                 * product subtotals needs a decimal parse such as new
                                 * BigDecimal("199.00").
                                 */
                                private String subtotal;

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

                                public boolean isSpec_desc() {
                                    return spec_desc;
                                }

                                public void setSpec_desc(boolean spec_desc) {
                                    this.spec_desc = spec_desc;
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

                                public ParamsBean getParams() {
                                    return params;
                                }

                                public void setParams(ParamsBean params) {
                                    this.params = params;
                                }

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
                                 * All four amounts are Strings, so a JSON 88.5 is stored as "88.5"
                                 * and a quoted "88.50" keeps its trailing zero; comparing them as
                                 * text gives wrong orders, since "100" sorts before "99".
                                 */
                                public static class PriceBean {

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
                                 * Each member is a String rather than a boolean, so a JSON true
                                 * arrives as "true" and 1 as "1"; callers compare the text, not a
                                 * Java boolean.
                                 */
                                public static class TypeSettingBean {
                                    private String use_brand;
                                    private String use_props;
                                    private String use_params;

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
                                }

                                public static class ParamsBean {

                                    private 商品参数Bean 商品参数;

                                    public 商品参数Bean get商品参数() {
                                        return 商品参数;
                                    }

                                    public void set商品参数(商品参数Bean 商品参数Bean) {
                                        this.商品参数 = 商品参数Bean;
                                    }

                                    /**
                                     * Two fields are bound by their own names and three by
                                     * annotations. The annotated keys contain parentheses and a
                                     * slash, which a Java identifier cannot hold, so the field
                                     * names after _$ are only labels and the annotation strings
                                     * decide what is read.
                                     */
                                    public static class 商品参数Bean {
                                        private String 箱体材质;
                                        private String 内筒材质;
                                        /**
                                         * The key is matched character for character, parentheses
                                         * and slash included; any difference in spacing or bracket
                                         * form from the key the server sends leaves this field
                                         * null.
                                         */
                                        @SerializedName("电压(V)/频率(Hz)")
                                        private String _$VHz12;
                                        @SerializedName("产品尺寸(宽深高)mm")
                                        private String _$Mm88;
                                        /**
                                         * Every member of this bean is a String, so any numbers
                                         * inside these values stay unparsed text and need
                                         * splitting and parsing before use.
                                         */
                                        @SerializedName("净重/毛重(kg)")
                                        private String _$Kg303;

                                        public String get箱体材质() {
                                            return 箱体材质;
                                        }

                                        public void set箱体材质(String 箱体材质) {
                                            this.箱体材质 = 箱体材质;
                                        }

                                        public String get内筒材质() {
                                            return 内筒材质;
                                        }

                                        public void set内筒材质(String 内筒材质) {
                                            this.内筒材质 = 内筒材质;
                                        }

                                        /**
                                         * Accessor names follow the Java field names, not the JSON
                                         * keys, so code reading this value calls get_$VHz12 even
                                         * though the JSON key differs.
                                         */
                                        public String get_$VHz12() {
                                            return _$VHz12;
                                        }

                                        public void set_$VHz12(String _$VHz12) {
                                            this._$VHz12 = _$VHz12;
                                        }

                                        public String get_$Mm88() {
                                            return _$Mm88;
                                        }

                                        public void set_$Mm88(String _$Mm88) {
                                            this._$Mm88 = _$Mm88;
                                        }

                                        public String get_$Kg303() {
                                            return _$Kg303;
                                        }

                                        public void set_$Kg303(String _$Kg303) {
                                            this._$Kg303 = _$Kg303;
                                        }
                                    }
                                }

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
                                 * Filled only from the json_price key; if that key holds a JSON
                                 * string rather than an object, parsing fails with a
                                 * JsonSyntaxException instead of decoding the string.
                                 */
                                public static class JsonPriceBean {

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
                            }
                        }

                        /**
                         * goods_id and product_id are Strings, so numeric ids in the JSON become
                         * text, for example 17 becomes "17"; extends_params is an Object and
                         * adjunct an untyped list, both filled with Gson's default maps, lists,
                         * Doubles and Strings.
                         */
                        public static class ParamsBeanX {
                            private String goods_id;
                            private String product_id;
                            private Object extends_params;
                            private List<?> adjunct;

                            public String getGoods_id() {
                                return goods_id;
                            }

                            public void setGoods_id(String goods_id) {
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

                            public List<?> getAdjunct() {
                                return adjunct;
                            }

                            public void setAdjunct(List<?> adjunct) {
                                this.adjunct = adjunct;
                            }
                        }

                        /**
                         * Same fields as InfoBean; because min_buy inside it is Object, the path
                         * min_buy.min_buy on _1Bean reaches a typed bean holding an untyped value.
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
                }
            }
        }

        /**
         * Three annotated fields map the JSON keys "99", "81" and "80" to separate classes; each
         * class is bound only from its own key, so the object under "81" must fit _81Bean even if
         * it resembles the other two.
         */
        public static class ItemSectionBean {
            @SerializedName("99")
            private _99Bean _$99;
            @SerializedName("81")
            private _81Bean _$81;
            @SerializedName("80")
            private _80Bean _$80;

            public _99Bean get_$99() {
                return _$99;
            }

            public void set_$99(_99Bean _$99) {
                this._$99 = _$99;
            }

            public _81Bean get_$81() {
                return _$81;
            }

            public void set_$81(_81Bean _$81) {
                this._$81 = _$81;
            }

            public _80Bean get_$80() {
                return _$80;
            }

            public void set_$80(_80Bean _$80) {
                this._$80 = _$80;
            }

            /**
             * Carries app, file, wap_file and index; _81Bean below has no wap_file, so a wap_file
             * sent under the "81" key is dropped.
             */
            public static class _99Bean {

                private String app;
                private String file;
                private String wap_file;
                /**
                 * An int, so a missing index reads as 0 and cannot be told apart from an explicit
                 * index of 0; sorting entries by it puts any missing one first.
                 */
                private int index;

                public String getApp() {
                    return app;
                }

                public void setApp(String app) {
                    this.app = app;
                }

                public String getFile() {
                    return file;
                }

                public void setFile(String file) {
                    this.file = file;
                }

                public String getWap_file() {
                    return wap_file;
                }

                public void setWap_file(String wap_file) {
                    this.wap_file = wap_file;
                }

                public int getIndex() {
                    return index;
                }

                public void setIndex(int index) {
                    this.index = index;
                }
            }

            /**
             * Identical in shape to _99BeanX, _80BeanX, _98Bean and _99BeanXX, yet each is its own
             * class with no shared supertype, so a helper that reads app, file and index has to be
             * written per type.
             */
            public static class _81Bean {

                private String app;
                private String file;
                private int index;

                public String getApp() {
                    return app;
                }

                public void setApp(String app) {
                    this.app = app;
                }

                public String getFile() {
                    return file;
                }

                public void setFile(String file) {
                    this.file = file;
                }

                public int getIndex() {
                    return index;
                }

                public void setIndex(int index) {
                    this.index = index;
                }
            }

            /**
             * Same four fields as _99Bean, duplicated rather than shared, so a field added to one
             * of them does not appear in the other.
             */
            public static class _80Bean {

                private String app;
                private String file;
                private String wap_file;
                private int index;

                public String getApp() {
                    return app;
                }

                public void setApp(String app) {
                    this.app = app;
                }

                public String getFile() {
                    return file;
                }

                public void setFile(String file) {
                    this.file = file;
                }

                public String getWap_file() {
                    return wap_file;
                }

                public void setWap_file(String wap_file) {
                    this.wap_file = wap_file;
                }

                public int getIndex() {
                    return index;
                }

                public void setIndex(int index) {
                    this.index = index;
                }
            }
        }

        /**
         * Maps only the keys "99" and "80"; unlike ItemSectionBean there is no "81" field, so an
         * "81" entry in this JSON object is ignored.
         */
        public static class ItemGoodsSectionBean {
            @SerializedName("99")
            private _99BeanX _$99;
            @SerializedName("80")
            private _80BeanX _$80;

            public _99BeanX get_$99() {
                return _$99;
            }

            public void set_$99(_99BeanX _$99) {
                this._$99 = _$99;
            }

            public _80BeanX get_$80() {
                return _$80;
            }

            public void set_$80(_80BeanX _$80) {
                this._$80 = _$80;
            }

            /**
             * Lacks wap_file, unlike _99Bean in ItemSectionBean, so the same key "99" yields
             * different data depending on which section object it appears in.
             */
            public static class _99BeanX {

                private String app;
                private String file;
                private int index;

                public String getApp() {
                    return app;
                }

                public void setApp(String app) {
                    this.app = app;
                }

                public String getFile() {
                    return file;
                }

                public void setFile(String file) {
                    this.file = file;
                }

                public int getIndex() {
                    return index;
                }

                public void setIndex(int index) {
                    this.index = index;
                }
            }

            public static class _80BeanX {

                private String app;
                private String file;
                private int index;

                public String getApp() {
                    return app;
                }

                public void setApp(String app) {
                    this.app = app;
                }

                public String getFile() {
                    return file;
                }

                public void setFile(String file) {
                    this.file = file;
                }

                public int getIndex() {
                    return index;
                }

                public void setIndex(int index) {
                    this.index = index;
                }
            }
        }

        /**
         * Maps the keys "98" and "99"; Gson matches by key rather than by field declaration order,
         * so the JSON may list them in any order.
         */
        public static class SolutionSectionBean {
            @SerializedName("98")
            private _98Bean _$98;
            @SerializedName("99")
            private _99BeanXX _$99;

            public _98Bean get_$98() {
                return _$98;
            }

            public void set_$98(_98Bean _$98) {
                this._$98 = _$98;
            }

            public _99BeanXX get_$99() {
                return _$99;
            }

            public void set_$99(_99BeanXX _$99) {
                this._$99 = _$99;
            }

            public static class _99BeanXX {

                private String app;
                private String file;
                private int index;

                public String getApp() {
                    return app;
                }

                public void setApp(String app) {
                    this.app = app;
                }

                public String getFile() {
                    return file;
                }

                public void setFile(String file) {
                    this.file = file;
                }

                public int getIndex() {
                    return index;
                }

                public void setIndex(int index) {
                    this.index = index;
                }
            }

            /**
             * Same three fields as _99BeanXX; a JSON null under "98" leaves get_$98() returning
             * null, while a non-object value there aborts parsing.
             */
            public static class _98Bean {

                private String app;
                private String file;
                private int index;

                public String getApp() {
                    return app;
                }

                public void setApp(String app) {
                    this.app = app;
                }

                public String getFile() {
                    return file;
                }

                public void setFile(String file) {
                    this.file = file;
                }

                public int getIndex() {
                    return index;
                }

                public void setIndex(int index) {
                    this.index = index;
                }
            }
        }
    }
}
