/*
 * Presenter for the store map screen; it pushes results into an attached MapView2 through the
 * inherited view field. loadStoreList fills the list synchronously from beans built in place.
 * loadDotList posts a paged request and routes the reply to the refresh, append, empty or message
 * callback.
 */
package com.ixtero.gplus.ui.mall.map.presenter;

import com.ixtero.gplus.bean.StoresBean;
import com.ixtero.gplus.bean.StoresResult;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.ui.mall.map.view.MapView2;
import com.ixtero.gplus.util.ResponseMessages;
import com.ixtero.net.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class MapPresenter extends BasePresenter<MapView2> {

    @Override
    public void attachView(MapView2 mapView2) {
        super.attachView(mapView2);
    }

    public void loadStoreList() {
        view.showLoading();
        List<StoresBean.DataBean.ListBean> beanList = new ArrayList<StoresBean.DataBean.ListBean>();
        // Builds ten beans named 门店0 to 门店9, with distances 0km to 9km and an empty image URL. No
        // request is made, so loading is shown and hidden within this same call.
        for (int i = 0; i < 10; i++) {
            StoresBean.DataBean.ListBean bean = new StoresBean.DataBean.ListBean();
            bean.setName("门店" + i);
            bean.setDistance(i + "km");
            bean.setImgUrl("");
            beanList.add(bean);
        }
        view.showStoreList(beanList);
        view.hideLoading();
    }

    public void loadDotList(String id, final int page) {
        SecondaryServerRequest.post("/getDotList", RequestParams.buildRegionList(id, page), StoresResult.class, new HttpCallback<StoresResult>() {
            @Override
            public void onSuccess(StoresResult storesResult) {
                if (storesResult.getCode() == 200) {
                    // With code 200 and a total of 0, the empty state is shown on any page.
                    // Otherwise page 1 replaces the list and later pages append; for example, page
                    // 3 calls appendStores.
                    if (storesResult.getData().getTotal() != 0) {
                        if (page == 1) {
                            view.refreshStores(storesResult);
                        } else {
                            view.appendStores(storesResult);
                        }

                    } else {
                        view.showEmpty(true);
                    }
                } else {
                    view.showMessage(ResponseMessages.getErrorMessage(storesResult.getCode(), storesResult.getMessage()));
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }
}
