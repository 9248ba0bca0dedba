/*
 * Response listing seckill sessions, each with an id and begin, end and server times as long
 * values. Only getters exist and nothing here writes the fields, so they stay null or 0 unless
 * filled from outside.
 */
package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 秒杀场次
 */
public class SeckillHeaderBean extends ResultBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一个秒杀场次; 时间均为毫秒时间戳, sysTime 为服务器当前时间
     */
    public static class DataBean {
        private String id;
        private long beginTime;
        private long endTime;
        private long sysTime;

        public String getId() {
            return id;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getSysTime() {
            return sysTime;
        }
    }
}
