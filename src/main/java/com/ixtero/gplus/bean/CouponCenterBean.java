/*
 * Holds the display fields of one coupon. Every value comes in through the constructor and can be
 * changed later through the setters; there is no no-argument constructor.
 */
package com.ixtero.gplus.bean;

/**
 * 领券中心的一张优惠券
 */
public class CouponCenterBean {
    private String condition;
    private String info;
    private String date;
    private String id;
    private int textSizeType;
    private String text1;
    private String text2;

    /**
     * Arguments run id, text1, textSizeType, condition, info, date, text2, which is not the field
     * order above, so callers must follow this order. All of them except textSizeType are strings,
     * so swapped string arguments still compile without error.
     */
    public CouponCenterBean(String id, String text1, int textSizeType, String condition, String info, String date, String text2) {
        this.id = id;
        this.text1 = text1;
        this.textSizeType = textSizeType;
        this.condition = condition;
        this.info = info;
        this.date = date;
        this.text2 = text2;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTextSizeType() {
        return textSizeType;
    }

    public void setTextSizeType(int textSizeType) {
        this.textSizeType = textSizeType;
    }

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }
}
