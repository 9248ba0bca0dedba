/*
 * Keeps the product category list for a catalog screen. attachView must run first: it shows any
 * copy saved in shared preferences, then fetches the list from the server. A successful, non-empty
 * response replaces the list in place, refreshes the view and writes the new JSON back to the
 * cache. The view reads the same list through getCatalogs.
 */
package com.ixtero.gplus.ui.mall.catalog.presenter;

import android.text.TextUtils;

import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.bean.CatalogListBean;
import com.ixtero.gplus.bean.CatalogListBean.DataBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.ui.mall.catalog.view.CatalogView;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.res.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class CatalogPresenter extends BasePresenter<CatalogView> {

  /**
   * The view reads this same instance through getCatalogs, so it is only ever cleared and
   * refilled, never replaced.
   */
  private List<DataBean> catalogs = new ArrayList<>();

  @Override
  public void attachView(CatalogView view) {
    super.attachView(view);
    //显示本地缓存
    String catalogCache = getCachedCatalog();
    if (!TextUtils.isEmpty(catalogCache)) {
      List<DataBean> list = JsonUtil.fromJsonList(catalogCache, DataBean.class);
      if (list != null && list.size() > 0) {
        // Cached entries are shown before the network call, so the screen has content while
        // loadCatalogs runs.
        catalogs.addAll(list);
        view.refreshList();
      }
    }
    loadCatalogs();
  }


  public List<DataBean> getCatalogs() {
    return catalogs;
  }

  /**
   * 获取所有商品分类
   */
  private void loadCatalogs() {
    // showLoading is only called when the cache added nothing, so a cached list is not covered by
    // the loading state.
    if (catalogs.size() == 0) {
      view.showLoading();
    }
    SecondaryServerRequest.post("/findAllGooodsclass", "", CatalogListBean.class,
        new HttpCallback<CatalogListBean>() {
          @Override
          public void onSuccess(CatalogListBean bean) {
            view.hideLoading();
            // Only code 200 with a non-empty list replaces the entries and the cache. An empty or
            // failed response keeps whatever was loaded from the cache.
            if (bean.getCode() == 200) {
              List<DataBean> newCatalogs = bean.getData();
              if (newCatalogs != null && newCatalogs.size() > 0) {
                catalogs.clear();
                catalogs.addAll(newCatalogs);
                view.refreshList();
                saveCatalogCache(JsonUtil.toJson(newCatalogs));
              }
            }
          }

          @Override
          public void onFailure() {
            view.hideLoading();
          }
        });
  }

  /**
   * 获取缓存的数据
   */
  private String getCachedCatalog() {
    // Gives "" when nothing is saved, which attachView treats as no cache.
    return (String) SpUtil.get(GPlusApp.getContext(), "key_catalog", "");
  }


  /**
   * 缓存商品分类信息
   */
  private void saveCatalogCache(String json) {
    SpUtil.put(GPlusApp.getContext(), "key_catalog", json);
  }
}
