/*
 * Models a comment-page reply as a tree of plain data holders. The root holds goods and product
 * ids, a pager, a money-format block and a CommentsBean, which carries the discussion list, page
 * bounds, a setting block and score aggregates. No member computes, validates or links anything,
 * since every method only reads or writes one field. The tree is filled from JSON, as the Gson
 * imports and the @SerializedName on the switch key show, and is read by chaining getters such as
 * getComments().getList().getDiscuss(). Nested static classes mirror the nesting of the JSON
 * objects, and field names double as the JSON keys.
 */
package com.ixtero.gplus.bean;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentAdapterBean {

    /**
     * Typed Object, so Gson chooses the runtime shape from the JSON: a map for an object, a list
     * for an array, a String, Double or Boolean for a primitive, or null. Callers must check the
     * type with instanceof before casting.
     */
    private Object site_b2c_remember;
    private MoneyFormatBean money_format;
    private CommentsBean comments;
    /**
     * An int field that is absent from the JSON keeps its default of 0, so a zero here cannot be
     * told apart from a missing key.
     */
    private int goods_id;
    private int product_id;
    /**
     * One of several places that hold paging data, alongside CommentsBean.page and
     * CommentsBean.discusscurrent/discusstotalpage. Nothing in this class keeps them consistent,
     * so code that changes one must not assume the others follow.
     */
    private PagerBean pager;

    public Object getSite_b2c_remember() {
        return site_b2c_remember;
    }

    public void setSite_b2c_remember(Object site_b2c_remember) {
        this.site_b2c_remember = site_b2c_remember;
    }

    public MoneyFormatBean getMoney_format() {
        return money_format;
    }

    public void setMoney_format(MoneyFormatBean money_format) {
        this.money_format = money_format;
    }

    public CommentsBean getComments() {
        return comments;
    }

    public void setComments(CommentsBean comments) {
        this.comments = comments;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public PagerBean getPager() {
        return pager;
    }

    public void setPager(PagerBean pager) {
        this.pager = pager;
    }

    /**
     * Paging block of the root object. All four values come straight from the JSON; current and
     * total are not checked against each other here.
     */
    public static class PagerBean {
        private int current;
        private int total;
        /**
         * Kept as raw text. It is the only String in this block; the other three fields are ints
         * and default to 0 when absent.
         */
        private String link;
        private int token;

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public int getToken() {
            return token;
        }

        public void setToken(int token) {
            this.token = token;
        }
    }

    /**
     * Every field is a String, decimals included. A caller that needs a digit count must parse it
     * itself, for example with Integer.parseInt, which throws NumberFormatException on null or
     * non-numeric text. Gson accepts a JSON number for a String field and stores its text, so
     * either form arrives as a String here.
     */
    public static class MoneyFormatBean {

        private String decimals;
        private String dec_point;
        private String thousands_sep;
        /**
         * The key spelling is kept exactly as the JSON sends it; correcting it in the field name
         * would stop Gson from filling it.
         */
        private String fonttend_decimal_type;
        private String fonttend_decimal_remain;
        private String sign;

        public String getDecimals() {
            return decimals;
        }

        public void setDecimals(String decimals) {
            this.decimals = decimals;
        }

        public String getDec_point() {
            return dec_point;
        }

        public void setDec_point(String dec_point) {
            this.dec_point = dec_point;
        }

        public String getThousands_sep() {
            return thousands_sep;
        }

        public void setThousands_sep(String thousands_sep) {
            this.thousands_sep = thousands_sep;
        }

        public String getFonttend_decimal_type() {
            return fonttend_decimal_type;
        }

        public void setFonttend_decimal_type(String fonttend_decimal_type) {
            this.fonttend_decimal_type = fonttend_decimal_type;
        }

        public String getFonttend_decimal_remain() {
            return fonttend_decimal_remain;
        }

        public void setFonttend_decimal_remain(String fonttend_decimal_remain) {
            this.fonttend_decimal_remain = fonttend_decimal_remain;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }

    /**
     * Body of the comment data. It groups the discussion list, the page range, counters, display
     * settings, an overall score block and a per-type score list, which sit side by side with no
     * cross-checks between them.
     */
    public static class CommentsBean {

        /**
         * Points to a wrapper object rather than straight at a list, because the JSON nests the
         * discussion array one level down under a discuss key inside list.
         */
        private ListBean list;
        private PageBean page;
        /**
         * The key casing is mixed (discussCount against discusscurrent and discusstotalpage) and
         * must match the JSON as is. Each of these is an int that reads 0 when the key is missing.
         */
        private int discussCount;
        private int discusscurrent;
        private int discusstotalpage;
        private SettingBean setting;
        private GoodsPointBean goods_point;
        /**
         * An int, while the similar count in GoodsPointBean.total is a String. The two are filled
         * from different keys and are never compared here.
         */
        private int total_point_nums;
        private String point_status;

        /**
         * Gson reads the element type from the field's generic signature, so each array entry is
         * parsed as an Integer. An element that is not an integral number makes the whole parse
         * fail.
         */
        private List<Integer> discussPage;
        /**
         * The leading underscore is part of the JSON key, so the accessors are named get_all_point
         * and set_all_point to match. Each element is one AllPointBean.
         */
        private List<AllPointBean> _all_point;

        public ListBean getList() {
            return list;
        }

        public void setList(ListBean list) {
            this.list = list;
        }

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public int getDiscussCount() {
            return discussCount;
        }

        public void setDiscussCount(int discussCount) {
            this.discussCount = discussCount;
        }

        public int getDiscusscurrent() {
            return discusscurrent;
        }

        public void setDiscusscurrent(int discusscurrent) {
            this.discusscurrent = discusscurrent;
        }

        public int getDiscusstotalpage() {
            return discusstotalpage;
        }

        public void setDiscusstotalpage(int discusstotalpage) {
            this.discusstotalpage = discusstotalpage;
        }

        public SettingBean getSetting() {
            return setting;
        }

        public void setSetting(SettingBean setting) {
            this.setting = setting;
        }

        public GoodsPointBean getGoods_point() {
            return goods_point;
        }

        public void setGoods_point(GoodsPointBean goods_point) {
            this.goods_point = goods_point;
        }

        public int getTotal_point_nums() {
            return total_point_nums;
        }

        public void setTotal_point_nums(int total_point_nums) {
            this.total_point_nums = total_point_nums;
        }

        public String getPoint_status() {
            return point_status;
        }

        public void setPoint_status(String point_status) {
            this.point_status = point_status;
        }

        public List<Integer> getDiscussPage() {
            return discussPage;
        }

        public void setDiscussPage(List<Integer> discussPage) {
            this.discussPage = discussPage;
        }

        public List<AllPointBean> get_all_point() {
            return _all_point;
        }

        public void set_all_point(List<AllPointBean> _all_point) {
            this._all_point = _all_point;
        }


        /**
         * Display and submission settings for the comment block. Most values are Strings even
         * where they look like flags, so callers compare text instead of testing booleans;
         * power_status is the one real boolean.
         */
        public static class SettingBean {
            private String display;
            private String display_lv;
            /**
             * An int, so a missing key reads as 0.
             */
            private int index;
            private String verifyCode;
            /**
             * switch is a Java reserved word and cannot name a field, so the field is switchX and
             * the annotation maps it to the JSON key switch. Without the annotation Gson would
             * look for a key named switchX and leave this null.
             */
            @SerializedName("switch")
            private String switchX;
            private String submit_comment_notice;
            private String goods_discuss_notice;
            private String goods_point_status;
            private String submit_notice;
            /**
             * A primitive boolean, so a missing key reads as false.
             */
            private boolean power_status;
            /**
             * Typed Object, so its runtime class depends on the JSON value, and it is null when
             * the key is absent.
             */
            private Object power_message;

            /**
             * A separate key from switchX; the two are filled independently.
             */
            private String switch_reply;

            public String getSwitch_reply() {
                return switch_reply;
            }

            public void setSwitch_reply(String switch_reply) {
                this.switch_reply = switch_reply;
            }

            public String getDisplay_lv() {
                return display_lv;
            }

            public void setDisplay_lv(String display_lv) {
                this.display_lv = display_lv;
            }

            public String getDisplay() {
                return display;
            }

            public void setDisplay(String display) {
                this.display = display;
            }

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public String getVerifyCode() {
                return verifyCode;
            }

            public void setVerifyCode(String verifyCode) {
                this.verifyCode = verifyCode;
            }

            public String getSwitchX() {
                return switchX;
            }

            public void setSwitchX(String switchX) {
                this.switchX = switchX;
            }

            public String getSubmit_comment_notice() {
                return submit_comment_notice;
            }

            public void setSubmit_comment_notice(String submit_comment_notice) {
                this.submit_comment_notice = submit_comment_notice;
            }

            public String getGoods_discuss_notice() {
                return goods_discuss_notice;
            }

            public void setGoods_discuss_notice(String goods_discuss_notice) {
                this.goods_discuss_notice = goods_discuss_notice;
            }

            public String getGoods_point_status() {
                return goods_point_status;
            }

            public void setGoods_point_status(String goods_point_status) {
                this.goods_point_status = goods_point_status;
            }

            public String getSubmit_notice() {
                return submit_notice;
            }

            public void setSubmit_notice(String submit_notice) {
                this.submit_notice = submit_notice;
            }

            public boolean isPower_status() {
                return power_status;
            }

            public void setPower_status(boolean power_status) {
                this.power_status = power_status;
            }

            public Object getPower_message() {
                return power_message;
            }

            public void setPower_message(Object power_message) {
                this.power_message = power_message;
            }
        }

        /**
         * Overall score aggregate. Both values are kept as the text received, so a numeric average
         * comes through without float rounding, and callers must parse it before doing any
         * arithmetic.
         */
        public static class GoodsPointBean {

            private String total;
            private String avg_num;

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getAvg_num() {
                return avg_num;
            }

            public void setAvg_num(String avg_num) {
                this.avg_num = avg_num;
            }
        }

        /**
         * Start and end bounds of the current page as sent. Both are ints that read 0 when
         * missing, and nothing here checks that start does not exceed end.
         */
        public static class PageBean {

            private int start;
            private int end;

            public int getStart() {
                return start;
            }

            public void setStart(int start) {
                this.start = start;
            }

            public int getEnd() {
                return end;
            }

            public void setEnd(int end) {
                this.end = end;
            }
        }

        /**
         * Wrapper that exists only so the JSON path list.discuss maps onto a typed list.
         */
        public static class ListBean {
            /**
             * Null when the key is absent, and an empty list when the JSON array is empty, so
             * callers should handle both.
             */
            private List<DiscussBean> discuss;

            public List<DiscussBean> getDiscuss() {
                return discuss;
            }

            public void setDiscuss(List<DiscussBean> discuss) {
                this.discuss = discuss;
            }

            /**
             * One top-level discussion entry. Ids, timestamps and status flags are all Strings, so
             * numeric comparisons need parsing first and equality checks need equals. The entry
             * may carry a list of child entries in items.
             */
            public static class DiscussBean {

                /**
                 * Kept as a Gson JsonElement instead of a bound type, so any JSON shape is
                 * accepted without a parse error. Callers must test it with isJsonObject,
                 * isJsonArray or isJsonPrimitive before reading it, and it stays null when the key
                 * is absent.
                 */
                private JsonElement addon;
                private String comment_id;
                private String for_comment_id;
                private String type_id;
                private String product_id;
                private String order_id;
                private String object_type;
                private String author_id;
                private String author;
                private String contact;
                private String mem_read_status;
                private String adm_read_status;
                private String time;
                private String lastreply;
                private String reply_name;
                private String inbox;
                private String track;
                private String has_sent;
                private String to_id;
                /**
                 * Typed Object, unlike the String fields around it, so its runtime class follows
                 * the JSON value.
                 */
                private Object to_uname;
                private String title;
                private String comment;
                private String ip;
                private String display;
                private String gask_type;
                /**
                 * Typed Object here and in ItemsBean, so Gson yields a map, list, String, Double,
                 * Boolean or null depending on what arrives.
                 */
                private Object p_index;
                private String disabled;
                private String member_lv_name;
                private String member_lv_logo;
                /**
                 * An int here, while the score fields in GoodsPointBean and AllPointBean are
                 * Strings. A non-numeric value for this key fails the parse instead of being kept
                 * as text.
                 */
                private int goods_point;
                /**
                 * Child entries of this discussion. Each is an ItemsBean, which has no items of
                 * its own, so nesting stops at this one level.
                 */
                private List<ItemsBean> items;

                public JsonElement getAddon() {
                    return addon;
                }

                public void setAddon(JsonElement addon) {
                    this.addon = addon;
                }

                public String getComment_id() {
                    return comment_id;
                }

                public void setComment_id(String comment_id) {
                    this.comment_id = comment_id;
                }

                public String getFor_comment_id() {
                    return for_comment_id;
                }

                public void setFor_comment_id(String for_comment_id) {
                    this.for_comment_id = for_comment_id;
                }

                public String getType_id() {
                    return type_id;
                }

                public void setType_id(String type_id) {
                    this.type_id = type_id;
                }

                public String getProduct_id() {
                    return product_id;
                }

                public void setProduct_id(String product_id) {
                    this.product_id = product_id;
                }

                public String getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(String order_id) {
                    this.order_id = order_id;
                }

                public String getObject_type() {
                    return object_type;
                }

                public void setObject_type(String object_type) {
                    this.object_type = object_type;
                }

                public String getAuthor_id() {
                    return author_id;
                }

                public void setAuthor_id(String author_id) {
                    this.author_id = author_id;
                }

                public String getAuthor() {
                    return author;
                }

                public void setAuthor(String author) {
                    this.author = author;
                }

                public String getContact() {
                    return contact;
                }

                public void setContact(String contact) {
                    this.contact = contact;
                }

                public String getMem_read_status() {
                    return mem_read_status;
                }

                public void setMem_read_status(String mem_read_status) {
                    this.mem_read_status = mem_read_status;
                }

                public String getAdm_read_status() {
                    return adm_read_status;
                }

                public void setAdm_read_status(String adm_read_status) {
                    this.adm_read_status = adm_read_status;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public String getLastreply() {
                    return lastreply;
                }

                public void setLastreply(String lastreply) {
                    this.lastreply = lastreply;
                }

                public String getReply_name() {
                    return reply_name;
                }

                public void setReply_name(String reply_name) {
                    this.reply_name = reply_name;
                }

                public String getInbox() {
                    return inbox;
                }

                public void setInbox(String inbox) {
                    this.inbox = inbox;
                }

                public String getTrack() {
                    return track;
                }

                public void setTrack(String track) {
                    this.track = track;
                }

                public String getHas_sent() {
                    return has_sent;
                }

                public void setHas_sent(String has_sent) {
                    this.has_sent = has_sent;
                }

                public String getTo_id() {
                    return to_id;
                }

                public void setTo_id(String to_id) {
                    this.to_id = to_id;
                }

                public Object getTo_uname() {
                    return to_uname;
                }

                public void setTo_uname(Object to_uname) {
                    this.to_uname = to_uname;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getComment() {
                    return comment;
                }

                public void setComment(String comment) {
                    this.comment = comment;
                }

                public String getIp() {
                    return ip;
                }

                public void setIp(String ip) {
                    this.ip = ip;
                }

                public String getDisplay() {
                    return display;
                }

                public void setDisplay(String display) {
                    this.display = display;
                }

                public String getGask_type() {
                    return gask_type;
                }

                public void setGask_type(String gask_type) {
                    this.gask_type = gask_type;
                }

                public Object getP_index() {
                    return p_index;
                }

                public void setP_index(Object p_index) {
                    this.p_index = p_index;
                }

                public String getDisabled() {
                    return disabled;
                }

                public void setDisabled(String disabled) {
                    this.disabled = disabled;
                }

                public String getMember_lv_name() {
                    return member_lv_name;
                }

                public void setMember_lv_name(String member_lv_name) {
                    this.member_lv_name = member_lv_name;
                }

                public String getMember_lv_logo() {
                    return member_lv_logo;
                }

                public void setMember_lv_logo(String member_lv_logo) {
                    this.member_lv_logo = member_lv_logo;
                }

                public int getGoods_point() {
                    return goods_point;
                }

                public void setGoods_point(int goods_point) {
                    this.goods_point = goods_point;
                }

                public List<ItemsBean> getItems() {
                    return items;
                }

                public void setItems(List<ItemsBean> items) {
                    this.items = items;
                }


                /**
                 * A child entry with the same keys as DiscussBean except goods_point and items.
                 * type_id, order_id, lastreply, reply_name, ip, addon, member_lv_name and
                 * member_lv_logo are typed Object here instead of String or JsonElement. Code that
                 * handles both kinds of entry therefore cannot reuse String-based handling for
                 * those fields.
                 */
                public static class ItemsBean {

                    private String comment_id;
                    private String for_comment_id;
                    /**
                     * Typed Object where DiscussBean.type_id is a String. A JSON number arrives
                     * here as a Double, so 3 becomes 3.0 if turned into text without care.
                     */
                    private Object type_id;
                    private String product_id;
                    private Object order_id;
                    private String object_type;
                    private String author_id;
                    private String author;
                    private String contact;
                    private String mem_read_status;
                    private String adm_read_status;
                    private String time;
                    private Object lastreply;
                    private Object reply_name;
                    private String inbox;
                    private String track;
                    private String has_sent;
                    private String to_id;
                    private Object to_uname;
                    private String title;
                    private String comment;
                    private Object ip;
                    private String display;
                    private String gask_type;
                    /**
                     * Typed Object here but JsonElement in DiscussBean. A JSON object becomes a
                     * map and an array becomes a list, not a JsonElement, so this cannot be read
                     * through the JsonElement API.
                     */
                    private Object addon;
                    private Object p_index;
                    private String disabled;
                    private Object member_lv_name;
                    private Object member_lv_logo;

                    public String getComment_id() {
                        return comment_id;
                    }

                    public void setComment_id(String comment_id) {
                        this.comment_id = comment_id;
                    }

                    public String getFor_comment_id() {
                        return for_comment_id;
                    }

                    public void setFor_comment_id(String for_comment_id) {
                        this.for_comment_id = for_comment_id;
                    }

                    public Object getType_id() {
                        return type_id;
                    }

                    public void setType_id(Object type_id) {
                        this.type_id = type_id;
                    }

                    public String getProduct_id() {
                        return product_id;
                    }

                    public void setProduct_id(String product_id) {
                        this.product_id = product_id;
                    }

                    public Object getOrder_id() {
                        return order_id;
                    }

                    public void setOrder_id(Object order_id) {
                        this.order_id = order_id;
                    }

                    public String getObject_type() {
                        return object_type;
                    }

                    public void setObject_type(String object_type) {
                        this.object_type = object_type;
                    }

                    public String getAuthor_id() {
                        return author_id;
                    }

                    public void setAuthor_id(String author_id) {
                        this.author_id = author_id;
                    }

                    public String getAuthor() {
                        return author;
                    }

                    public void setAuthor(String author) {
                        this.author = author;
                    }

                    public String getContact() {
                        return contact;
                    }

                    public void setContact(String contact) {
                        this.contact = contact;
                    }

                    public String getMem_read_status() {
                        return mem_read_status;
                    }

                    public void setMem_read_status(String mem_read_status) {
                        this.mem_read_status = mem_read_status;
                    }

                    public String getAdm_read_status() {
                        return adm_read_status;
                    }

                    public void setAdm_read_status(String adm_read_status) {
                        this.adm_read_status = adm_read_status;
                    }

                    public String getTime() {
                        return time;
                    }

                    public void setTime(String time) {
                        this.time = time;
                    }

                    public Object getLastreply() {
                        return lastreply;
                    }

                    public void setLastreply(Object lastreply) {
                        this.lastreply = lastreply;
                    }

                    public Object getReply_name() {
                        return reply_name;
                    }

                    public void setReply_name(Object reply_name) {
                        this.reply_name = reply_name;
                    }

                    public String getInbox() {
                        return inbox;
                    }

                    public void setInbox(String inbox) {
                        this.inbox = inbox;
                    }

                    public String getTrack() {
                        return track;
                    }

                    public void setTrack(String track) {
                        this.track = track;
                    }

                    public String getHas_sent() {
                        return has_sent;
                    }

                    public void setHas_sent(String has_sent) {
                        this.has_sent = has_sent;
                    }

                    public String getTo_id() {
                        return to_id;
                    }

                    public void setTo_id(String to_id) {
                        this.to_id = to_id;
                    }

                    public Object getTo_uname() {
                        return to_uname;
                    }

                    public void setTo_uname(Object to_uname) {
                        this.to_uname = to_uname;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getComment() {
                        return comment;
                    }

                    public void setComment(String comment) {
                        this.comment = comment;
                    }

                    public Object getIp() {
                        return ip;
                    }

                    public void setIp(Object ip) {
                        this.ip = ip;
                    }

                    public String getDisplay() {
                        return display;
                    }

                    public void setDisplay(String display) {
                        this.display = display;
                    }

                    public String getGask_type() {
                        return gask_type;
                    }

                    public void setGask_type(String gask_type) {
                        this.gask_type = gask_type;
                    }

                    public Object getAddon() {
                        return addon;
                    }

                    public void setAddon(Object addon) {
                        this.addon = addon;
                    }

                    public Object getP_index() {
                        return p_index;
                    }

                    public void setP_index(Object p_index) {
                        this.p_index = p_index;
                    }

                    public String getDisabled() {
                        return disabled;
                    }

                    public void setDisabled(String disabled) {
                        this.disabled = disabled;
                    }

                    public Object getMember_lv_name() {
                        return member_lv_name;
                    }

                    public void setMember_lv_name(Object member_lv_name) {
                        this.member_lv_name = member_lv_name;
                    }

                    public Object getMember_lv_logo() {
                        return member_lv_logo;
                    }

                    public void setMember_lv_logo(Object member_lv_logo) {
                        this.member_lv_logo = member_lv_logo;
                    }
                }
            }
        }
        /**
         * One element of CommentsBean._all_point. All three values are Strings as received, so
         * averages and totals must be parsed before any arithmetic.
         */
        public static class AllPointBean {

            private String total;
            private String avg;
            private String type_name;

            public String getAvg() {
                return avg;
            }

            public void setAvg(String avg) {
                this.avg = avg;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }
        }
    }

}
