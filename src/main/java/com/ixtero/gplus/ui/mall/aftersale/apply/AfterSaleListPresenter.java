/*
 * Pages the three after-sale lists for one serve view: goods that can still be applied for, orders
 * pending disposal, and past applications. Each loader posts the page number and treats code 200
 * as success. It copies the returned rows into a List<Object> so the view gets one list type for
 * all three. Page 1 either shows the list or the empty state, and later pages are appended. Any
 * other code, or a network failure, shows the error state. buildRecordBean turns a
 * pending-disposal detail row into a record row with the fields the record list uses.
 */
package com.ixtero.gplus.ui.mall.aftersale.apply;

import com.ixtero.net.request.RequestParams;
import com.ixtero.common.util.ToastUtil;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.bean.AfterSaleApplyListBean;
import com.ixtero.gplus.bean.AfterSaleDealingListBean;
import com.ixtero.gplus.bean.AfterSaleRecordListBean;
import com.ixtero.gplus.util.ResponseMessages;
import com.ixtero.gplus.http.HttpClient;
import com.ixtero.gplus.ui.mall.aftersale.contract.AfterSaleServeView;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleListPresenter extends BasePresenter<AfterSaleServeView> {

    @Override
    public void attachView(AfterSaleServeView view) {
        super.attachView(view);
        // Loads the first list for the serve type the view reports.
        view.loadData(this.view.getType());
    }

    /**
     * Loads one page of goods still eligible for after-sale; the rows come straight from
     * getData().
     */
    public void loadApplyList(final int page) {
        HttpClient.post("/user/afterSale/getApplyAfterSaleGoodsCart",
                RequestParams.buildCurrentPage(page),
                AfterSaleApplyListBean.class, new HttpCallback<AfterSaleApplyListBean>() {
                    @Override
                    public void onSuccess(AfterSaleApplyListBean afterSaleApplyListBean) {
                        if (afterSaleApplyListBean.getCode() == 200) {

                            List<Object> applyList = new ArrayList<>();
                            applyList.addAll(afterSaleApplyListBean.getData());
                            // Page 1 replaces whatever the view shows, and an empty first page
                            // shows the empty state rather than an empty list; an empty later page
                            // is still appended with the flag false.
                            if (page == 1) {
                                if (applyList.size() == 0)
                                    view.showEmpty();
                                else
                                    view.showList(applyList);
                            } else {
                                // The flag is true only when a full page of 10 came back, e.g.
                                // page 3 returning 7 rows gives false, while exactly 10 gives true
                                // even if no more rows exist.
                                if (applyList.size() < 10)
                                    view.appendList(applyList, false);
                                else
                                    view.appendList(applyList, true);
                            }
                        } else {
                            // Non-200 codes show the error state and toast a message built from
                            // the code and the server's msg.
                            view.showError();
                            ToastUtil.show(GPlusApp.getContext(), ResponseMessages.getErrorMessage(afterSaleApplyListBean.getCode(), afterSaleApplyListBean.getMsg()));
                        }
                    }

                    @Override
                    public void onFailure() {
                        // Network failure shows the same error state plus the generic network
                        // error instead of a server message.
                        view.showError();
                        showNetError();
                    }
                });
    }

    /**
     * Same paging and empty/append rules as loadApplyList, but the rows come from
     * getData().getRecords(), so a missing data object would throw here.
     */
    public void loadDealingList(final int page) {
        HttpClient.post("/user/afterSale/getPendingDisposalAfterSaleOrderPage",
                RequestParams.buildCurrentPage(page),
                AfterSaleDealingListBean.class, new HttpCallback<AfterSaleDealingListBean>() {
                    @Override
                    public void onSuccess(AfterSaleDealingListBean dealingListBean) {
                        if (dealingListBean.getCode() == 200) {

                            List<Object> dealingList = new ArrayList<>();
                            dealingList.addAll(dealingListBean.getData().getRecords());
                            if (page == 1) {
                                if (dealingList.size() == 0)
                                    view.showEmpty();
                                else
                                    view.showList(dealingList);
                            } else {
                                if (dealingList.size() < 10)
                                    view.appendList(dealingList, false);
                                else
                                    view.appendList(dealingList, true);
                            }
                        } else {
                            view.showError();
                            ToastUtil.show(GPlusApp.getContext(), ResponseMessages.getErrorMessage(dealingListBean.getCode(), dealingListBean.getMsg()));
                        }
                    }

                    @Override
                    public void onFailure() {
                        view.showError();
                        showNetError();
                    }
                });
    }

    /**
     * Builds a record row for the record list from one pending-disposal detail row, with amount,
     * serve type, status and progress log supplied by the caller. Both applyId and afterSaleId
     * take the detail's afterSaleId. The detail's remak fills both the remark and the auditor
     * remark. isRecord is fixed at 0.
     */
    public AfterSaleRecordListBean.DataBean.RecordsBean buildRecordBean(AfterSaleDealingListBean.DataBean.RecordsBean.AfterSaleDetailListBean afterSaleDetailListBean,
                                                          double returnPrice, String serveType, String executeStatus, List<AfterSaleRecordListBean.DataBean.RecordsBean.AfterSaleSpeedLog> afterSaleSpeedLogs) {
        AfterSaleRecordListBean.DataBean.RecordsBean record = new AfterSaleRecordListBean.DataBean.RecordsBean();
        record.setReturnPrice(returnPrice);
        record.setApplyId(afterSaleDetailListBean.getAfterSaleId());
        record.setAfterSaleId(afterSaleDetailListBean.getAfterSaleId());
        record.setOrderId(afterSaleDetailListBean.getOrderId());
        record.setGoodsId(afterSaleDetailListBean.getGoodsId());
        record.setGoodsName(afterSaleDetailListBean.getGoodsName());
        record.setGoodsPhoto(afterSaleDetailListBean.getGoodsPhoto());
        record.setApplyCount(afterSaleDetailListBean.getReturnCount());
        record.setGoodsPrice(afterSaleDetailListBean.getGoodsPrice());
        record.setApplyType(serveType);
        record.setApplyReson(afterSaleDetailListBean.getApplyReson());
        record.setRemak(afterSaleDetailListBean.getRemak());
        record.setApplyPicAddress(afterSaleDetailListBean.getApplyPicAddress());
        record.setApplyDate(afterSaleDetailListBean.getCreateDate());
        record.setDeliveryProvince(afterSaleDetailListBean.getDeliveryProvince());
        record.setDeliveryCity(afterSaleDetailListBean.getDeliveryCity());
        record.setDeliveryArea(afterSaleDetailListBean.getDeliveryArea());
        record.setDeliveryAddressDetail(afterSaleDetailListBean.getDeliveryAddressDetail());
        record.setAuditorRemark(afterSaleDetailListBean.getRemak());
        record.setDeliveryType(afterSaleDetailListBean.getDeliveryType());
        record.setDeliveryMobile(afterSaleDetailListBean.getDeliveryMobile());
        record.setDeliveryName(afterSaleDetailListBean.getDeliveryName());
        record.setDeliveryStartDate(afterSaleDetailListBean.getDeliveryStartDate());
        record.setDeliveryStopDate(afterSaleDetailListBean.getDeliveryStopDate());
        record.setAfterSaleSpeedLog(afterSaleSpeedLogs);
        record.setAfterSaleStatus(executeStatus);
        record.setIsRecord(0);
        return record;
    }

    /**
     * Loads one page of past applications; the rows are read from getData().getRecords() and paged
     * exactly like the other two lists.
     */
    public void loadRecordList(final int page) {
        HttpClient.post("/user/afterSale/getApplyAfterSalePage",
                RequestParams.buildCurrentPage(page),
                AfterSaleRecordListBean.class, new HttpCallback<AfterSaleRecordListBean>() {
                    @Override
                    public void onSuccess(AfterSaleRecordListBean afterSaleRecordListBean) {
                        if (afterSaleRecordListBean.getCode() == 200) {

                            List<Object> recordList = new ArrayList<>();
                            recordList.addAll(afterSaleRecordListBean.getData().getRecords());

                            if (page == 1) {
                                if (recordList.size() == 0)
                                    view.showEmpty();
                                else
                                    view.showList(recordList);
                            } else {
                                if (recordList.size() < 10)
                                    view.appendList(recordList, false);
                                else
                                    view.appendList(recordList, true);
                            }
                        } else {
                            view.showError();
                            ToastUtil.show(GPlusApp.getContext(), ResponseMessages.getErrorMessage(afterSaleRecordListBean.getCode(), afterSaleRecordListBean.getMsg()));
                        }
                    }

                    @Override
                    public void onFailure() {
                        view.showError();
                        showNetError();
                    }
                });
    }
}
