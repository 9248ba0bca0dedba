/*
 * Passes the fixed value 2 to the BaseDiscoveryType constructor and adds nothing else.
 */
package com.ixtero.gplus.bean;

/**
 * 商品
 */
public class ProductDiscoveryBean extends BaseDiscoveryType {
    public ProductDiscoveryBean() {
        super(2);
    }
}
