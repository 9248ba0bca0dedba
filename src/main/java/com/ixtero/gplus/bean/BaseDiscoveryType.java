/*
 * Tags an item with one of five int type codes, 1 to 5. The code is set by the constructor, but
 * the field stays public and can be reassigned.
 */
package com.ixtero.gplus.bean;

public class BaseDiscoveryType {
    public static final int WEB_TYPE = 1;
    /*属性值（产品）或者分割线*/
    public static final int PRODUCT_TYPE = 2;
    /*评论主题*/
    public static final int TITLE_COMMENT = 3;
    /*评论内容*/
    public static final int CONTENT_COMMENT = 4;
    /*没有评论*/
    public static final int NO_COMMENT = 5;

    public int type ;

    public BaseDiscoveryType(int type) {
        this.type = type;
    }
}
