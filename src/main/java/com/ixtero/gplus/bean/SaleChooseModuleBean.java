/*
 * Holds a list of DataBean, each pairing a type name with a type id as strings. Like
 * SaleChooseGoodsBean, it does not extend ResultBean, and its only state is the list set through
 * setData.
 */
package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 导购开单可选的商品型号
 */
public class SaleChooseModuleBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String typename;
        private String typeid;

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public String getTypeid() {
            return typeid;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }
    }
}
