package com.ixtero.gplus.bean;

/**
 * 发现列表项
 */
public class DiscoverItemBean {
}
