/*
 * Drives the after-sale application form: it cancels an application, loads the return address and
 * an existing application, and validates and submits a new one. The view's getReason() value acts
 * as the service type code ("0" to "4") and decides which fields are required. buildApplyJson
 * reads the same view getters to fill a RequestCommitAfterSaleBean, which Gson serialises. A code
 * of 200 counts as success on every endpoint here. Failures other than a non-200 cancel or submit
 * are ignored silently.
 */
package com.ixtero.gplus.ui.mall.aftersale.apply;

import android.app.Activity;

import com.ixtero.net.request.RequestParams;
import com.ixtero.common.util.DateUtils;
import com.ixtero.res.util.Logger;
import com.ixtero.common.util.ToastUtil;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.bean.AfterSaleDeailBean;
import com.ixtero.gplus.bean.ApplyAfterSaleAddressBean;
import com.ixtero.gplus.bean.RequestCommitAfterSaleBean;
import com.ixtero.gplus.bean.ResultBean;
import com.ixtero.gplus.util.ResponseMessages;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.gplus.http.HttpClient;
import com.ixtero.gplus.rx.bus.BusEvent;
import com.ixtero.gplus.rx.bus.RxBus;
import com.ixtero.gplus.ui.mall.aftersale.contract.AfterSaleApplyView;
import com.google.gson.Gson;

import org.json.JSONArray;

public class ApplyAfterSalePresenter extends BasePresenter<AfterSaleApplyView> {
    @Override
    public void attachView(AfterSaleApplyView view) {
        super.attachView(view);


    }

    /**
     * 取消售后申请
     */
    public void cancelApply(final Activity activity, String isLock, String orderId, int chanelType) {
        // On code 200 the toast is shown and the passed activity is finished; any other code only
        // toasts. Network failure does nothing.
        HttpClient.post("/user/afterSale/cancelApplyAfterSale",
                RequestParams.buildAfterSale(isLock, orderId, chanelType),
                ResultBean.class, new HttpCallback<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean cancelAfterSaleBean) {
                        if (cancelAfterSaleBean.getCode() == 200) {
                            ToastUtil.show(activity, "取消成功");
                            activity.finish();
                        } else {
                            ToastUtil.show(activity, "取消失败");
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }

    public void loadAddress(String orderId) {
        // The view only receives an address on code 200; otherwise the form keeps whatever address
        // it had.
        HttpClient.post("/user/afterSale/getApplyAfterSaleAddress",
                RequestParams.buildOrderOnly(orderId),
                ApplyAfterSaleAddressBean.class, new HttpCallback<ApplyAfterSaleAddressBean>() {
                    @Override
                    public void onSuccess(ApplyAfterSaleAddressBean bean) {
                        if (bean.getCode() == 200)
                            ApplyAfterSalePresenter.this.view.setAddress(bean.getData());
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }

    public void loadAfterSaleDetail(String applyId) {
        // Passes the loaded application to the view only on code 200; other codes and failures
        // leave the view untouched.
        HttpClient.post("/user/afterSale/getAfterSaleOrderByApplyId",
                RequestParams.buildApplyDetail(applyId),
                AfterSaleDeailBean.class, new HttpCallback<AfterSaleDeailBean>() {
                    @Override
                    public void onSuccess(AfterSaleDeailBean afterSaleDetailBean) {
                        if (afterSaleDetailBean.getCode() == 200) {
                            ApplyAfterSalePresenter.this.view.setAfterSaleDetail(afterSaleDetailBean.getData());
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }

    public void commitApply(final Activity activity) {
        // Type "4" skips this block, so no reason or goods status is required for it. Type "2"
        // needs a goods status from getReceiverPhone(). Types "0", "1" and "2" need reason text
        // from getOrderNo(), each with its own prompt.
        if (!view.getReason().equals("4")) {
            if (view.getReason().equals("2") && view.getReceiverPhone().equals("")) {
                view.showToast("请选择货物状态");
                return;
            }
            if (view.getReason().equals("1")) {
                if (view.getOrderNo().equals("")) {
                    view.showToast("请选择换货原因");
                    return;
                }
            } else {
                if (view.getReason().equals("0") && view.getOrderNo().equals("")) {
                    view.showToast("请选择退货原因");
                    return;
                }
                if (view.getReason().equals("2") && view.getOrderNo().equals("")) {
                    view.showToast("请选择退款原因");
                    return;
                }
            }
        }

        // getGoodsId() supplies the problem description; buildApplyJson sends it as remak, and it
        // is required for every type.
        if (view.getGoodsId().equals("")) {
            view.showToast("请填写问题描述");
            return;
        }
        // Images are required for types other than "2" and "3", so type "4" still needs at least
        // one.
        if (!view.getReason().equals("2")
                && !view.getReason().equals("3") &&
                view.getImagePaths().size() == 0) {
            view.showToast("至少上传一张图片");
            return;
        }
        // A return method from getRemark() is required only for types "0" and "1" (and any code
        // outside "0" to "4").
        if (!view.getReason().equals("2")
                && !view.getReason().equals("3")
                && !view.getReason().equals("4")
                && view.getRemark().equals("")) {
            view.showToast("请选择退货方式");
            return;
        }

        // Types "3" and "4" need a visit time from getReceiverName(), which buildApplyJson parses
        // into the start and stop dates. Example: type "3" with a description and visit time
        // passes without images or a return method.
        if ((view.getReason().equals("3")
                || view.getReason().equals("4")) && view.getReceiverName().equals("")) {
            view.showToast("请选择上门时间");
            return;
        }
        HttpClient.post("/user/afterSale/saveApplyAfterSale",
                buildApplyJson(),
                ResultBean.class, new HttpCallback<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        if (resultBean.getCode() == 200) {
                            // The refresh event is sent before the view is told, so other screens
                            // listening on RxBus reload orders after a successful submit.
                            RxBus.get().send(new BusEvent.OrderRefreshEvent());
                            ApplyAfterSalePresenter.this.view.submitApply();
                        } else {
                            ToastUtil.show(activity, ResponseMessages.getErrorMessage(resultBean.getCode(), resultBean.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }

    /**
     * 构造申请参数
     */
    public String buildApplyJson() {
        // Builds the submit body from the view's current values; call it only after commitApply's
        // checks, since it parses the visit time for types "3" and "4".
        RequestCommitAfterSaleBean bean = new RequestCommitAfterSaleBean();
//        申请售后商品的数量
        Logger.e("个数", "===" + view.getReturnType());
        bean.setApplyCount(view.getReturnType());
//        图片
        bean.setApplyPicAddress(new JSONArray(view.getImagePaths()).toString());

        // Types "3" and "4" send a fixed reason text; every other type sends the text chosen in
        // getOrderNo().
        if (view.getReason().equals("3")) {
//            申请售后原因
            bean.setApplyReson("商品缺少配件");
        } else if (view.getReason().equals("4")) {
            //            申请售后原因
            bean.setApplyReson("超过退换期发起的维修");
        } else {
            //            申请售后原因
            bean.setApplyReson(view.getOrderNo());
        }

//        售后类型
        bean.setApplyType(view.getReason());

//        用户Id
        bean.setApplyUserId(UserSession.getMemberId() + "");
//        用户名
        bean.setApplyUserName(UserSession.getUserName());

        // Without an address or apply data, those fields are left unset on the bean instead of
        // failing.
        if (view.getAddress() != null) {
//        收件人的收货地址
            bean.setDeliveryAddressDetail(view.getAddress().getAreaInfo());
            bean.setDeliveryArea(view.getAddress().getArea());
            bean.setDeliveryCity(view.getAddress().getCity());
            bean.setDeliveryProvince(view.getAddress().getProvince());
            bean.setDeliveryMobile(view.getAddress().getMobile());
            bean.setDeliveryName(view.getAddress().getTrueName());
            bean.setDeliveryProvinceCode(view.getAddress().getProvinceId());
            bean.setDeliveryCityCode(view.getAddress().getCityId());
            bean.setDeliveryAreaCode(view.getAddress().getAreaId());
        }
        if (view.getApplyData() != null) {
//        订单商品表 ID
            bean.setGoodsCartId(view.getApplyData().getId());

//        商品数量
            bean.setGoodsCount(view.getServiceType());
//        商品ID
            bean.setGoodsId(view.getApplyData().getGoodsId());
//        商品照片
            bean.setGoodsPhoto(view.getApplyData().getPhotoPath());
//        商品价格
            bean.setGoodsPrice(view.getApplyData().getPrice() + "");
//            总的退款金额
            bean.setReturnPrice(view.getDescription() + "");
//            商品规格型号
            bean.setGoodsSpecInfo(view.getApplyData().getSpecInfo());
//          商品名字
            bean.setGoodsName(view.getApplyData().getGoodsName());
//          订单NO
            bean.setOrderId(view.getApplyData().getOrderId());
            bean.setSapGoodsCode(view.getApplyData().getSapSerial());
//            門店代碼
            bean.setStoreMsn(view.getApplyData().getStoreMsn());
//            門店名字
            bean.setStoreName(view.getApplyData().getStoreName());
            // The order time from apply data is reformatted by DateUtils before sending.
            bean.setOrderDate(DateUtils.formatDate(view.getApplyData().getAddTime()));
            bean.setPayAmountDividedFee(view.getApplyData().getPayAmountDividedFee() + "");
            bean.setShipPriceDivided(view.getApplyData().getShipPriceDivided() + "");
        }
//          申请售后问题描述
        bean.setRemak(view.getGoodsId());
//            商品状态
        bean.setGoodsStatus(view.getReceiverPhone());
//        退货方式
        bean.setDeliveryType(view.getRemark().contains("上门取件") ? "1" : "0");
        if (view.getReason().equals("3") || view.getReason().equals("4")) {
//            上门开始
            bean.setDeliveryStartDate(DateUtils.getStartDate(DateUtils.parse(view.getReceiverName())));
//            上门结束
            bean.setDeliveryStopDate(DateUtils.getStopDate(DateUtils.parse(view.getReceiverName())));
        }
        return new Gson().toJson(bean);
    }


}
