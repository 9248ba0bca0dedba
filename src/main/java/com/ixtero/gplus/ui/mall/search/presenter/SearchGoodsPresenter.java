/*
 * Loads search results into the page in one of two modes, picked once in attachView. Keyword mode
 * fetches the filter options and pages of goods. Coupon mode first fetches a comma-separated id
 * string, then pages goods by those ids. Both modes share the page counter and route results
 * through showPage and failures through showFailed, which pick the goods or coupon adapter given
 * to them. The view must be a SearchGoodsActivity, because several methods cast it.
 */
package com.ixtero.gplus.ui.mall.search.presenter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixtero.gplus.adapter.ChildClickAdapter;
import com.ixtero.gplus.bean.CouponAvaliableShopsBean;
import com.ixtero.gplus.bean.SearchGoodsNewBean;
import com.ixtero.gplus.bean.SearchScreenResult;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.ui.mall.search.SearchGoodsActivity;
import com.ixtero.gplus.ui.mall.search.view.SearchGoodsView;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.util.ResponseMessages;
import com.ixtero.net.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索结果，两种模式：
 * 关键字搜索：商品列表（排序、分类和规格筛选）及筛选条件；
 * 优惠券可用商品（从领券中心进入）：先取优惠券适用的商品id，再按id集合分页查询商品。
 * 每页10条，不足一页即为最后一页。绑定页面时开始加载。
 */
public class SearchGoodsPresenter extends BasePresenter<SearchGoodsView> {

    /**
     * This is also the last-page test: any page shorter than 10 items is treated as the end.
     */
    private static final int PAGE_SIZE = 10;

    private List<SearchGoodsNewBean.DataBean> goodsList = new ArrayList<>();
    private List<CouponAvaliableShopsBean.DataBean> couponShopList = new ArrayList<>();
    /**
     * 下一次请求的页码
     */
    private int page = 1;

    @Override
    public void attachView(SearchGoodsView view) {
        super.attachView(view);
        // The cast throws if the view is not a SearchGoodsActivity. Keyword mode sends the filter
        // request and the first goods page without waiting for one another.
        if (((SearchGoodsActivity) view).isFromCouponCenter()) {
            loadCouponGoodsIds();
        } else {
            loadScreenResult();
            loadGoods(true);
        }
    }

    public List<SearchGoodsNewBean.DataBean> getGoodsList() {
        return goodsList;
    }

    public List<CouponAvaliableShopsBean.DataBean> getCouponShopList() {
        return couponShopList;
    }

    /**
     * 关键字搜索商品
     *
     * @param refresh true 重新从第一页加载，false 加载下一页
     */
    public void loadGoods(final boolean refresh) {
        if (refresh) {
            // The counter is reset before the parameters are built, so a refresh always asks for
            // page 1. A load-more uses whatever page the last successful showPage left.
            page = 1;
            view.showLoading();
        }
        SecondaryServerRequest.post("/searchGoods",
                RequestParams.buildGoodsSearch(view.getKeyword(), page, view.getBrandId(), view.getSortBy(),
                        view.getMinPrice(), view.getMaxPrice()),
                SearchGoodsNewBean.class, new HttpCallback<SearchGoodsNewBean>() {
                    @Override
                    public void onSuccess(SearchGoodsNewBean data) {
                        view.hideLoading();
                        if (data.getCode() == 200) {
                            // Null data is treated as an empty page. On a refresh this clears the
                            // list and shows the end view, since 0 < 10.
                            List<SearchGoodsNewBean.DataBean> list = data.getData() != null
                                    ? data.getData() : new ArrayList<SearchGoodsNewBean.DataBean>();
                            showPage(refresh, view.getGoodsAdapter(), list);
                        } else {
                            // A non-200 code counts as a failure: the mapped message is shown as a
                            // toast, then the same path as a network error follows, without the
                            // network-error notice.
                            showToast(ResponseMessages.getErrorMessage(data.getCode(), data.getMessage()));
                            showFailed(refresh, view.getGoodsAdapter());
                        }
                    }

                    @Override
                    public void onFailure() {
                        view.hideLoading();
                        showNetError();
                        showFailed(refresh, view.getGoodsAdapter());
                    }
                });
    }

    /**
     * 获取关键字对应的筛选条件（分类及其规格）
     */
    public void loadScreenResult() {
        SecondaryServerRequest.post("/getSearchScreen", RequestParams.buildKeywordSearch(view.getKeyword()),
                SearchScreenResult.class, new HttpCallback<SearchScreenResult>() {
                    @Override
                    public void onSuccess(SearchScreenResult data) {
                        // A non-200 code and a network failure both hand the view null, so it has
                        // a single no-filter case.
                        view.showScreenResult(data.getCode() == 200 ? data.getData() : null);
                    }

                    @Override
                    public void onFailure() {
                        view.showScreenResult(null);
                    }
                });
    }

    /**
     * 获取优惠券适用的商品id（逗号分隔），作为搜索条件保存到页面后加载第一页
     */
    public void loadCouponGoodsIds() {
        view.showLoading();
        SecondaryServerRequest.post("/getCouponGoodsIds",
                RequestParams.buildCoupon(((SearchGoodsActivity) view).getCouponId()),
                String.class, new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String json) {
                        view.hideLoading();
                        // The response is requested as a raw String and parsed here. It counts as
                        // success only if "code" is present and equals 200.
                        JsonObject result = JsonUtil.fromJson(json, JsonObject.class);
                        if (result != null && result.get("code") != null && result.get("code").getAsInt() == 200) {
                            JsonElement data = result.get("data");
                            // Missing or JSON-null data becomes "", which is still stored and sent
                            // to loadCouponGoods.
                            String goodsIds = data == null || data.isJsonNull() ? "" : data.getAsString();
                            ((SearchGoodsActivity) view).setSearchKeyword(goodsIds);
                            loadCouponGoods(goodsIds, true);
                        } else {
                            // The toast appears only when a non-null message exists. A response
                            // that cannot be parsed shows no toast but still takes the retry path.
                            if (result != null && result.get("message") != null && !result.get("message").isJsonNull()) {
                                showToast(result.get("message").getAsString());
                            }
                            // This matches showFailed for a first page, because no adapter load
                            // has started yet.
                            view.setLoadMoreEnabled(true);
                        }
                    }

                    @Override
                    public void onFailure() {
                        view.hideLoading();
                        showNetError();
                        view.setLoadMoreEnabled(true);
                    }
                });
    }

    /**
     * 按商品id集合查询优惠券可用商品，排序取页面的排序字段和方向
     *
     * @param goodsIds 商品id，逗号分隔
     * @param refresh  true 重新从第一页加载，false 加载下一页
     */
    public void loadCouponGoods(String goodsIds, final boolean refresh) {
        // Kept as a final local so the callback can reach the coupon adapter. It needs the same
        // cast as attachView.
        final SearchGoodsActivity activity = (SearchGoodsActivity) view;
        if (refresh) {
            page = 1;
            view.showLoading();
        }
        SecondaryServerRequest.post("/getCouponGoods",
                RequestParams.buildGoodsOrderList(goodsIds, page, activity.getSortField(), activity.getSortOrder()),
                CouponAvaliableShopsBean.class, new HttpCallback<CouponAvaliableShopsBean>() {
                    @Override
                    public void onSuccess(CouponAvaliableShopsBean data) {
                        view.hideLoading();
                        if (data.getCode() == 200) {
                            List<CouponAvaliableShopsBean.DataBean> list = data.getData() != null
                                    ? data.getData() : new ArrayList<CouponAvaliableShopsBean.DataBean>();
                            // Coupon results go to the coupon adapter and keyword results go to
                            // the goods adapter, but both advance the same page counter.
                            showPage(refresh, activity.getCouponAdapter(), list);
                        } else {
                            showToast(ResponseMessages.getErrorMessage(data.getCode(), data.getMessage()));
                            showFailed(refresh, activity.getCouponAdapter());
                        }
                    }

                    @Override
                    public void onFailure() {
                        view.hideLoading();
                        showNetError();
                        showFailed(refresh, activity.getCouponAdapter());
                    }
                });
    }

    /**
     * 第一页替换列表，后续页追加（适配器的数据就是本类的列表）；不足一页时显示已加载全部
     */
    private <T> void showPage(boolean refresh, ChildClickAdapter<T> adapter, List<T> list) {
        if (refresh) {
            // Load-more is switched off before the first page's items are set. Only a first-page
            // failure turns it back on, through showFailed.
            view.setLoadMoreEnabled(false);
            adapter.setItems(list);
            view.showGoodsList();
        } else {
            adapter.addItems(list);
        }
        // The page advances only on success, so a failed load-more asks for the same page again.
        // Example: page 1 succeeds, so the next request is page 2; if page 2 fails, the retry is
        // still page 2.
        page++;
        // Example: 7 items shows the end view at once. A final page of exactly 10 does not, so the
        // next request returns 0 items and shows it then.
        if (list.size() < PAGE_SIZE) {
            adapter.showLoadEndView();
        }
    }

    /**
     * 第一页失败显示重试布局，后续页失败显示加载失败的底部
     */
    private void showFailed(boolean refresh, ChildClickAdapter<?> adapter) {
        // A failure never changes the list. A first-page failure is handled by the view and a
        // later one by the adapter's footer.
        if (refresh) {
            view.setLoadMoreEnabled(true);
        } else {
            adapter.showLoadFailed();
        }
    }
}
