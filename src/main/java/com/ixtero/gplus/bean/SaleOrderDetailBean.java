/*
 * Turns one order-details entry of a SaleOrderAllInfoBean into display-ready text. refreshInfo
 * sets the title from a string resource, converts the money and discount values to Strings, copies
 * the notes, and rebuilds the product list by mapping each product entry to a
 * SaleOrderDetailProductInfo. Because the title lookup goes through GPlusApp.getContext(),
 * refreshInfo needs that call to return a usable context when it runs.
 */
package com.ixtero.gplus.bean;

import com.ixtero.gplus.R;
import com.ixtero.gplus.app.GPlusApp;

import java.util.ArrayList;
import java.util.List;

public class SaleOrderDetailBean extends BaseBean {

    private String mTitle;  //标题
    private String mDiscount;  //优惠(￥)
    private String mRemark;  //备注
    private String mSubtotal;  //小计(￥)

    /**
     * Null until set directly or until refreshInfo receives a non-null product list.
     */
    private List<SaleOrderDetailProductInfo> mSaleOrderDetailProductInfoList; //商品信息


    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getDiscount() {
        return mDiscount;
    }

    public void setDiscount(String discount) {
        mDiscount = discount;
    }

    public String getRemark() {
        return mRemark;
    }

    public void setRemark(String remark) {
        mRemark = remark;
    }

    public String getSubtotal() {
        return mSubtotal;
    }

    public void setSubtotal(String subtotal) {
        mSubtotal = subtotal;
    }

    public List<SaleOrderDetailProductInfo> getSaleOrderDetailProductInfoList() {
        return mSaleOrderDetailProductInfoList;
    }

    public void setSaleOrderDetailProductInfoList(List<SaleOrderDetailProductInfo> list) {
        mSaleOrderDetailProductInfoList = list;
    }

    /**
     * 刷新订单详情的信息
     */
    public void refreshInfo(SaleOrderAllInfoBean.DataBean.OrderDetailsBean bean) {
        // 商品
        setTitle(GPlusApp.getContext().getResources().getString(R.string.sale_order_goods));
        // String concatenation turns whatever getMoney returns into text, e.g. 99.5 becomes
        // "99.5"; the discount below is converted the same way.
        setSubtotal(bean.getMoney() + "");
        //优惠
        setDiscount(bean.getDiscountAmount() + "");
        //备注
        setRemark(bean.getNotes());
        //下单商品
        if (bean.getOrderPro() != null) {
            // Reached only for a non-null product list; otherwise the list from an earlier call,
            // or null, stays in place.
            int proSize = bean.getOrderPro().size();
            // A fresh list replaces the old one on every call, so repeated refreshes don't append
            // duplicates; an empty product list yields an empty list, not null.
            mSaleOrderDetailProductInfoList = new ArrayList<>();
            for (int k = 0; k < proSize; k++) {
                SaleOrderDetailProductInfo saleOrderDetailProductInfo = new SaleOrderDetailProductInfo();
                // The product type name becomes the display name and the product name becomes the
                // model.
                saleOrderDetailProductInfo.setName(bean.getOrderPro().get(k).getProducttypeName());
                saleOrderDetailProductInfo.setModel(bean.getOrderPro().get(k).getProductName());
                // Total and price go straight into String setters, so getTotal and getPrice must
                // return String.
                saleOrderDetailProductInfo.setCount(bean.getOrderPro().get(k).getTotal());
                saleOrderDetailProductInfo.setUnitPrice(bean.getOrderPro().get(k).getPrice());
                mSaleOrderDetailProductInfoList.add(saleOrderDetailProductInfo);
            }
        }
    }

    public static class SaleOrderDetailProductInfo {
        private String mName;  //名称
        private String mModel;  //型号
        private String mCount;  //数量
        private String mUnitPrice;  //单价

        public String getName() {
            return mName;
        }

        public void setName(String name) {
            mName = name;
        }

        public String getModel() {
            return mModel;
        }

        public void setModel(String model) {
            mModel = model;
        }

        public String getCount() {
            return mCount;
        }

        public void setCount(String count) {
            mCount = count;
        }

        public String getUnitPrice() {
            return mUnitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            mUnitPrice = unitPrice;
        }


    }
}
