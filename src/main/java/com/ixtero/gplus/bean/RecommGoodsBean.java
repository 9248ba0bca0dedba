/*
 * Adds to the ResultBean code and message a DataBean holding a list of ListBean. ListBean declares
 * no fields, so entries in that list carry no values through this code.
 */
package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 精选商品
 */
public class RecommGoodsBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
        }
    }
}
