/*
 * Shows the home screen from a copy cached in SharedPreferences, then refreshes it from the
 * network and writes a successful response back to the cache. attachView runs the cache read
 * before the network call, so saved content can appear at once and is later replaced. It also
 * pages through a store list, and pageNum is the only paging state.
 */
package com.ixtero.gplus.ui.mall.main.presenter;

import android.text.TextUtils;

import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.bean.HomeNewBean;
import com.ixtero.gplus.bean.StoresResult;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.ui.mall.main.view.HomeView;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.util.ResponseMessages;
import com.ixtero.net.request.RequestParams;
import com.ixtero.res.util.SpUtil;

public class HomePresenter extends BasePresenter<HomeView> {

    private int pageNum = 1;

    @Override
    public void attachView(HomeView view) {
        super.attachView(view);
        loadCachedHome();
        loadHomeData();
    }

    public void loadHomeData() {
        // Sends an empty request body. On code 200 it shows the data and caches the whole
        // serialized bean, including its code.
        SecondaryServerRequest.post("/home/getHomeData", "", HomeNewBean.class, new HttpCallback<HomeNewBean>() {
            @Override
            public void onSuccess(HomeNewBean body) {
                view.showError();
                if (body.getCode() == 200) {
                    view.showHomeData(body.getData());
                    // The code is stored in the cache because loadCachedHome shows cached data
                    // only when that stored code is 200.
                    writeCache("key_home_page_data_cache2.1.9", JsonUtil.toJson(body));
                } else {
                    view.showMessage(ResponseMessages.getErrorMessage(body.getCode(), body.getMessage()));
                }
            }

            @Override
            public void onFailure() {
                view.showError();
            }
        });
    }

    public void loadStores(String lastId) {
        SecondaryServerRequest.post("/getDotList", RequestParams.buildRegionList(lastId, pageNum), StoresResult.class, new HttpCallback<StoresResult>() {
            @Override
            public void onSuccess(StoresResult body) {
                if(body.getCode()==200){
                    // Moves to the next page only when this page had results. For example, with
                    // pageNum 1 a page of 10 stores makes it 2, but an empty page keeps it at 1,
                    // so the next call asks for the same page again.
                    if(body.getData().getResult().size()>0){
                        pageNum++;
                    }
                    view.showStores(body);
                }else {
                    view.showMessage(ResponseMessages.getErrorMessage(body.getCode(), body.getMessage()));
                }
            }

            @Override
            public void onFailure() {
                view.showError();
            }
        });
    }

    /**
     * An empty string means nothing is cached, and a null parse result is skipped. An exception
     * thrown by showHomeData is swallowed, so bad cached data cannot break attachView.
     */
    public void loadCachedHome() {
        String json = readCache("key_home_page_data_cache2.1.9");
        if (!TextUtils.isEmpty(json)) {
            HomeNewBean home = JsonUtil.fromJson(json, HomeNewBean.class);
            if (home != null && home.getCode() == 200) {
                try {
                    view.showHomeData(home.getData());
                } catch (Exception e) {

                }
            }
        }
    }

    private String readCache(String key) {
        return (String) SpUtil.get(GPlusApp.getContext(), key, "");
    }

    private void writeCache(String key, String data) {
        SpUtil.put(GPlusApp.getContext(), key, data);
    }
}
