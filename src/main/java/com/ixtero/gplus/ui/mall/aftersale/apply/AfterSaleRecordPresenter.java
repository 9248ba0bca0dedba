/*
 * Pages the after-sale application records for the view's dealing tab and keeps them in returnList
 * for the view to read. Rows accumulate across pages, and a refresh restarts at page 1. Each
 * zero-code response advances pageNo and sets the dealing tab to 3 or 2 by comparing pageNo with
 * the server total. Another code shows the message and sets tab 4. The request is sent as a form
 * post.
 */
package com.ixtero.gplus.ui.mall.aftersale.apply;

import com.ixtero.net.request.RequestParams;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.bean.AfterRecordBean;
import com.ixtero.gplus.http.HttpClient;
import com.ixtero.gplus.ui.mall.aftersale.contract.AfterSaleDealingView;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleRecordPresenter extends BasePresenter<AfterSaleDealingView> {

    /**
     * Next page to request; reset by a refresh and advanced only on a zero-code response.
     */
    private int pageNo = 1;
    /**
     * 总页数
     */
    private int totalCount;
    /**
     * Rows exposed to the view through getReturnList(); the view reads this same instance.
     */
    private List<AfterRecordBean.DataBean.ReturnListBean> returnList = new ArrayList<>();

    public List<AfterRecordBean.DataBean.ReturnListBean> getReturnList() {
        return returnList;
    }

    /**
     * 申请售后记录
     *
     * @param isShowLoading 是否显示加载
     */
    public void loadReturnList(final boolean isRefresh, boolean isShowLoading) {
        if (isRefresh) {
            pageNo = 1;
        }
        if (isShowLoading) {
            view.showLoading();
        }
        HttpClient.postForm("/index.php/app/aftersales/afterrec",
                RequestParams.buildShipOrderList(pageNo, view.getDealingTab()),
                AfterRecordBean.class, new HttpCallback<AfterRecordBean>() {
                    @Override
                    public void onSuccess(AfterRecordBean afterRecordBean) {
                        view.showDealingContent();
                        view.hideLoading();
                        view.setDealingLoadingMore(false);
                        if (afterRecordBean.getCode() == 0) {
                            totalCount = afterRecordBean.getData().getPager().getTotal();
                            // Unlike the order list, the clear happens before the rows are
                            // checked, so a refresh that returns no rows leaves the list empty.
                            if (isRefresh) {
                                returnList.clear();
                            }
                            List<AfterRecordBean.DataBean.ReturnListBean> beans = afterRecordBean.getData().getReturn_list();
                            if (beans != null && beans.size() > 0) {
                                returnList.addAll(beans);
                            }
                            pageNo++;
                            // Example: after page 2 loads with a total of 2, pageNo is 3, which is
                            // more than the total, so the tab becomes 2.
                            view.setDealingTab(pageNo <= totalCount ? 3 : 2);
                            view.showDealingError();
                        } else {
                            view.showMessage(afterRecordBean.getMessage());
                            view.setDealingTab(4);
                        }
                    }

                    @Override
                    public void onFailure() {
                        view.showDealingContent();
                        view.hideLoading();
                        // pageNo is left as it was, so retrying requests the same page.
                        view.setDealingLoadingMore(true);
                    }
                });
    }

}
