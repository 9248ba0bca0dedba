package com.ixtero.gplus.bean;

/**
 * 秒杀场次
 */
public class SeckillHeaderBean extends ResultBean {
}
