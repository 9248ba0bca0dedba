/*
 * Loads one page of point-log entries and tells the attached PointLogView what to show and which
 * load state to enter.
 */
package com.ixtero.gplus.ui.mall.member.presenter;

import com.ixtero.gplus.bean.PointResultBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.ui.mall.member.contract.PointLogView;
import com.ixtero.net.request.RequestParams;

public class PointLogPresenter extends BasePresenter<PointLogView> {

    public void loadPointLog(int page,String accessToken) {
        SecondaryServerRequest.post("/user/getIntegrallogList", RequestParams.buildPagedList(page, accessToken), PointResultBean.class, new HttpCallback<PointResultBean>() {
            @Override
            public void onSuccess(PointResultBean bean) {
                if (bean.getCode() == 200) {
                    view.showPointLogs(bean.getData().getResult());
                    // Entries are shown before load state 2 is set. A non-200 code changes
                    // neither, so the view keeps whatever state it had.
                    view.setLoadState(2);
                }
            }

            @Override
            public void onFailure() {
                // A failed request sets state 4 without touching the entries already shown.
                view.setLoadState(4);
            }
        });

    }
}
