/*
 * Converts one untyped promotion object into another untyped result.
 */
package com.ixtero.gplus.mvp;

public interface PromotionCallback {
    Object convert(Object promotionBeans);
}
