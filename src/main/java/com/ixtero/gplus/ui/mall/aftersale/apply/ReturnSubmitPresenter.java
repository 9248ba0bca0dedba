/*
 * Submits a return application for one product as a form post, then refreshes the view and
 * broadcasts an ApplyEvent on success. submitReturn first checks that a reason title
 * (getGoodsName()) and a description (getSkuId()) are set. The loading indicator is shown only
 * after both checks pass and is hidden on both outcomes. buildReturnParams reads the view's
 * product and keys the per-product fields by its product id. A response code of 0 counts as
 * success.
 */
package com.ixtero.gplus.ui.mall.aftersale.apply;

import android.text.TextUtils;

import com.ixtero.util.CodecUtils;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.bean.AfterApplyItemBean;
import com.ixtero.gplus.bean.ResultBean;
import com.ixtero.gplus.http.HttpClient;
import com.ixtero.gplus.rx.bus.BusEvent;
import com.ixtero.gplus.rx.bus.RxBus;
import com.ixtero.gplus.ui.mall.aftersale.contract.AfterSaleItemView;

import java.util.HashMap;
import java.util.Map;

public class ReturnSubmitPresenter extends BasePresenter<AfterSaleItemView> {

    @Override
    public void attachView(AfterSaleItemView view) {
        super.attachView(view);

    }

    /**
     * 提交审核
     */
    public void submitReturn() {
        if (TextUtils.isEmpty(view.getGoodsName())) {
            view.showMessage("请选择申请原因");
            return;
        }

        if (TextUtils.isEmpty(view.getSkuId())) {
            view.showMessage("请填写问题描述");
            return;
        }
        view.showLoading();
        String orderId = view.getOrderId();
        // The order id is passed in the files array of the multipart call, alongside the joined
        // form string.
        HttpClient.postFormWithFiles("/index.php/app/aftersales/return_save",
                buildReturnParams(), new String[]{orderId},
                ResultBean.class, new HttpCallback<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean content) {
                        view.hideLoading();
                        // On success the view reloads its data, and ApplyEvent(true) tells other
                        // subscribers that an application was submitted.
                        if (content.getCode() == 0) {
                            view.showMessage("提交成功");
                            view.refreshData();
                            RxBus.get().send(new BusEvent.ApplyEvent(true));
                        } else {
                            view.showMessage("提交失败");
                        }
                    }

                    @Override
                    public void onFailure() {
                        view.showMessage("提交失败");
                        view.hideLoading();
                    }
                });
    }

    /**
     * 构造申请参数
     */
    private String buildReturnParams() {
        Map params = new HashMap<>();
        // The view must return a product whose getProducts() is not null, or building the
        // parameters throws.
        AfterApplyItemBean.ProductBean product = view.getProduct();
        String productId = product.getProducts().getProduct_id();
        params.put("order_id", product.getOrder_id());
        params.put("type", view.getStatus());
        params.put("title", view.getGoodsName());
        params.put("content", view.getSkuId());
        params.put("agree", "1");
        // Per-product keys embed the product id, e.g. product id 12 gives goods_id[12],
        // product_bn[12] and so on.
        params.put("goods_id[" + productId + "]", product.getGoods_id());
        params.put("product_bn[" + productId + "]", product.getBn());
        params.put("product_name[" + productId + "]", product.getName());
        params.put("product_nums[" + productId + "]", view.getCount());
        params.put("product_price[" + productId + "]", product.getPrice());
        // The raw map is cast to HashMap<String, Object> because joinParams takes that type; the
        // joined string is the form body sent above.
        return CodecUtils.joinParams((HashMap<String, Object>) params);
    }
}
