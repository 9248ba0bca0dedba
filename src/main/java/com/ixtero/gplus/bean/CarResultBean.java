/*
 * Adds to ResultBean a list of DataBean, each holding a list of GoodsCartListBean. Both list
 * levels are null until set, so callers must check each before iterating.
 */
package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 购物车列表
 */
public class CarResultBean extends ResultBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private List<GoodsCartListBean> goodsCartList;

        public List<GoodsCartListBean> getGoodsCartList() {
            return goodsCartList;
        }

        public void setGoodsCartList(List<GoodsCartListBean> goodsCartList) {
            this.goodsCartList = goodsCartList;
        }
    }
}
