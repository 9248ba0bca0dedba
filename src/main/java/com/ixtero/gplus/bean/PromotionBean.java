/*
 * Holds a promotion name, text and date string, which the only constructor sets together; the
 * accessors then read and overwrite them one at a time, and with no no-arg constructor every
 * instance needs all three up front.
 */
package com.ixtero.gplus.bean;

public class PromotionBean {
    /**
     * Package-private fields, so code in this package can read or change them without going
     * through the accessors.
     */
    String promotionNam;
    String text;

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getPromotionNam() {
        return promotionNam;
    }

    public void setPromotionNam(String promotionNam) {
        this.promotionNam = promotionNam;
    }

    String dateStr;

    public PromotionBean(String promotionNam,String text,String dateStr) {
        this.text = text;
        this.promotionNam = promotionNam;
        this.dateStr = dateStr;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
