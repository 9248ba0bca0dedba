/*
 * Holds one paged, selectable menu list that recommend, hot, favourite and search requests all
 * fill for the switch view. Each request either restarts at page 1 on refresh or continues from
 * the shared page counter; replies are converted to MenuSelectBean, appended to menuList, and
 * decide moreAvailable. Recommend, hot and favourite pages are also written to a per-user database
 * cache keyed by type (1 hot, 2 recommend, 3 favourite), which a refresh shows before the network
 * reply arrives. Because page, menuList and moreAvailable are shared, mixing request kinds without
 * a refresh continues one list with another kind's pages.
 */
package com.ixtero.iot.ui.menuManage.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.ixtero.res.util.Logger;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.bean.BaseBean;
import com.ixtero.gplus.greendao.entity.MenuCache;
import com.ixtero.gplus.greendao.manager.MenuCacheManager;
import com.ixtero.gplus.request.PrimaryServerRequest;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.iot.bean.IotMenuListBean;
import com.ixtero.iot.bean.MenuSelectBean;
import com.ixtero.iot.ui.menuManage.contract.MenuSwitchView;
import com.ixtero.net.request.RequestParams;
import com.ixtero.res.R;

import java.util.ArrayList;
import java.util.List;

public class MenuListPresenter extends BasePresenter<MenuSwitchView> {

    final String tag = MenuListPresenter.class.getSimpleName();
    private List<MenuSelectBean> menuList = new ArrayList<>();
    /**
     * Next page to request when not refreshing; it starts at 1 and is advanced after replies that
     * carry data.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Whether another page seems available; it is set after each successful reply and not changed
     * on failure.
     */
    private boolean moreAvailable = false;

    /**
     * The same list instance is kept for the presenter's life; refreshes clear it in place, so
     * adapters holding it see updates.
     */
    public List<MenuSelectBean> getMenuList() {
        return menuList;
    }

    /**
     * 查询菜谱是否已全部选中
     */
    public boolean isAllSelected() {
        // An empty list counts as all selected, since no item fails the check.
        int size = getMenuList().size();
        for (int i = 0; i < size; i++) {
            if (!getMenuList().get(i).isSelected()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 查询是否还可以获取更多
     */
    public boolean hasMore() {
        // False until a reply says otherwise, and false again after any reply without data.
        return moreAvailable;
    }

    /**
     * 获得所有选中的菜谱的ID
     */
    public String[] getSelectedIds() {
        // Ids keep the list order; an empty selection gives an empty array, not null.
        List<String> selectedIds = new ArrayList<>();
        int size = getMenuList().size();
        for (int i = 0; i < size; i++) {
            if (getMenuList().get(i).isSelected()) {
                selectedIds.add(getMenuList().get(i).getId());
            }
        }
        return selectedIds.toArray(new String[selectedIds.size()]);
    }

    /**
     * 设置菜谱是否收藏
     *
     * @param menuId     菜谱ID
     * @param favourite 是否收藏
     */
    public void setFavourite(String menuId, boolean favourite) {
        int size = menuList.size();
        for (int i = 0; i < size; i++) {
            MenuSelectBean item = menuList.get(i);
            // The whole list is scanned, so every item sharing the id is updated, not just the
            // first.
            if (menuId.equals(item.getId())) {
                // 不需要重复处理
                if (item.isIsFavout() == favourite) {
                    continue;
                }
                item.setIsFavout(favourite);
                String count = item.getFavoConts();
                if (TextUtils.isEmpty(count)) {
                    count = "0";
                }
                // Example: "3" goes to "4" when favouring or "2" when unfavouring, never below
                // "0"; text that is not a number leaves the count alone while the flag is already
                // changed.
                try {
                    int countNum = Integer.parseInt(count);
                    if (favourite) {
                        countNum++;
                    } else {
                        countNum--;
                        if (countNum < 0) {
                            countNum = 0;
                        }
                    }
                    item.setFavoConts(String.valueOf(countNum));
                } catch (NumberFormatException e) {
                    // 没有什么需要做的
                }
            }
        }
    }


    /**
     * 执行删除所选菜谱的操作
     */
    public void deleteStoredMenus(String userId, final String[] menuIds) {
        PrimaryServerRequest.post(
                "/cookbook/delfavout",
                RequestParams.buildCookIdsRequest(userId, JsonUtil.getGson().toJson(menuIds)),
                BaseBean.class,
                new HttpCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        Logger.info(tag, "mhc---deleteStoredMenu()---bean = " + bean);
                        String msg;
                        // A 200 code reports success with the server's message; any other code
                        // passes the server message as the failure reason; a missing body falls
                        // back to the network error text.
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                view.onDeleteResult(true, bean.getMsg());
                                return;
                            } else {
                                msg = bean.getMsg();
                            }
                        } else {
                            msg = ResourceUtil.getString(R.string.net_error);
                        }
                        view.onDeleteResult(false, msg);
                    }

                    @Override
                    public void onFailure() {
                        view.onDeleteResult(false, ResourceUtil.getString(R.string.net_error));
                        view.hideLoading();
                    }
                });
    }

    /*
     * - 获取：推荐菜谱 请求
     */
    public void requestRecommendMenus(Activity activity, String clientId, final boolean isRefresh) {
        // On a refresh, a non-null activity first adds the cached pages to menuList; the refresh
        // result then clears them if the response has data.
        if (activity != null && isRefresh) {
            loadCachedRecommendMenus();
        }
        // A refresh always asks for page 1; otherwise the shared counter picks the next page.
        int requestPage = isRefresh ? 1 : page;
        PrimaryServerRequest.get(activity,
                "/cookbook/recommend",
                RequestParams.buildUserPagedList(clientId, requestPage, pageSize),
                IotMenuListBean.class,
                new HttpCallback<IotMenuListBean>() {
                    @Override
                    public void onSuccess(IotMenuListBean menuListBean) {
                        Logger.info(tag, "mhc---getRecommendMenu()---" + JsonUtil.toJson(menuListBean));
                        // Type 2 stores this reply in the recommend cache.
                        handleMenuResult(isRefresh, menuListBean, 2);
                    }

                    @Override
                    public void onFailure() {
                        // On failure menuList, page and moreAvailable stay as they were, so a
                        // retry asks for the same page.
                        view.onUpdateResult(isRefresh, ResourceUtil.getString(R.string.net_error));
                        view.hideLoading();
                    }
                });
    }

    /*
     * - 获取：热门菜谱 请求
     */
    public void requestHotMenus(Activity activity, String clientId, final boolean isRefresh) {
        if (activity != null && isRefresh) {
            loadCachedHotMenus();
        }
        int requestPage = isRefresh ? 1 : page;
        PrimaryServerRequest.get(activity,
                "/cookbook/gethotcooklist",
                RequestParams.buildUserHistoryList(clientId, requestPage, pageSize),
                IotMenuListBean.class,
                new HttpCallback<IotMenuListBean>() {
                    @Override
                    public void onSuccess(IotMenuListBean menuListBean) {
                        Logger.info(tag, "mhc---getHotMenu()---" + JsonUtil.toJson(menuListBean));
                        boolean result = true;
                        // Hot results do not use the total count: more is assumed while a page
                        // comes back non-empty, so paging stops only after a request returns an
                        // empty page.
                        if (menuListBean != null && menuListBean.getData() != null) {
                            if (isRefresh) {
                                menuList.clear();
                                page = 1;
                            }
                            if (menuListBean.getData().getList() != null && menuListBean.getData().getList().size() > 0) {
                                String json = JsonUtil.toJson(menuListBean.getData().getList());
                                menuList.addAll(JsonUtil.fromJsonList(json, MenuSelectBean.class));
                                // Cached as type 1 under the page it was fetched as, before the
                                // counter moves on; page 1 also wipes the older hot pages.
                                cacheMenuPage(menuListBean, page);
                                page++;
                            } else {
                                // An empty page ends paging and the counter is not advanced, so
                                // the next load asks for the same page again.
                                result = false;
                            }
                        } else {
                            result = false;
                        }
                        moreAvailable = result;
                        if (isRefresh) {
                            int menuCount = menuList.size();
                            // A refresh reports through showLoading and a load-more through
                            // setButtonEnabled, each with whether more pages remain.
                            view.showLoading(result);
                        } else {
                            view.setButtonEnabled(result);
                        }
                        view.hideLoading();
                    }

                    @Override
                    public void onFailure() {
                        view.onUpdateResult(isRefresh, ResourceUtil.getString(R.string.net_error));
                        view.hideLoading();
                    }
                });
    }


    /*
     * - 获取：使用关键字搜索菜谱列表 请求
     */
    public void searchByKeyword(Activity activity, final boolean isRefresh,
                                String keyword, String foodId, String style) {
        int requestPage = isRefresh ? 1 : page;
        PrimaryServerRequest.get(activity,
                "/cookbook/searchbykw",
                RequestParams.buildSearch(keyword, foodId, style, requestPage, pageSize),
                IotMenuListBean.class,
                new HttpCallback<IotMenuListBean>() {
                    @Override
                    public void onSuccess(IotMenuListBean menuListBean) {
                        Logger.info(tag, "mhc---getMenuListByKeyWord()---" + JsonUtil.toJson(menuListBean));
                        // Search results pass type -1, so they are never cached.
                        handleMenuResult(isRefresh, menuListBean, -1);
                    }

                    @Override
                    public void onFailure() {
                        view.onUpdateResult(true, ResourceUtil.getString(R.string.net_error));
                        view.hideLoading();
                    }
                });
    }

    /*
     * - 获取：收藏夹 菜谱列表 请求
     */
    public void requestStoredMenus(Activity activity, final boolean isRefresh, String clientId) {
        if (activity != null && isRefresh) {
            loadCachedStoredMenus();
        }
        // The start value comes from the list size rather than the page counter: with 10 items
        // shown, a load-more sends 11, while a refresh sends 1.
        int totalPage = menuList.size() + 1;
        PrimaryServerRequest.get(activity,
                "/cookbook/getfavout",
                RequestParams.buildOffsetList(clientId, isRefresh ? 1 : totalPage, pageSize),
                IotMenuListBean.class,
                new HttpCallback<IotMenuListBean>() {
                    @Override
                    public void onSuccess(IotMenuListBean menuListBean) {
                        Logger.info(tag, "mhc---getStoredMenu()---" + JsonUtil.toJson(menuListBean));
                        handleMenuResult(isRefresh, menuListBean, 3);
                    }

                    @Override
                    public void onFailure() {
                        view.onUpdateResult(isRefresh, ResourceUtil.getString(R.string.net_error));
                        view.hideLoading();
                    }
                });
    }

    /*
     * - 获取：根据食材搜索菜谱列表 请求
     */
    public void searchByFood(Activity activity, final boolean isRefresh, String keyword, String[] foodIds) {
        int requestPage = isRefresh ? 1 : page;
        PrimaryServerRequest.get(activity,
                "/cookbook/searchbyfood",
                RequestParams.buildFoodSearch(keyword, JsonUtil.getGson().toJson(foodIds), requestPage, pageSize),
                IotMenuListBean.class,
                new HttpCallback<IotMenuListBean>() {
                    @Override
                    public void onSuccess(IotMenuListBean menuListBean) {
                        Logger.info(tag, "mhc---getMenuListByFood()---" + JsonUtil.toJson(menuListBean));
                        handleMenuResult(isRefresh, menuListBean, -1);
                    }

                    @Override
                    public void onFailure() {
                        view.onUpdateResult(true, ResourceUtil.getString(R.string.net_error));
                        view.hideLoading();
                    }
                });
    }

    /**
     * 处理服务器回执的数据
     */
    private void handleMenuResult(boolean isRefresh, IotMenuListBean menuListBean, int type) {
        // result stays false unless the reply reports a total count larger than the number of
        // items now held.
        boolean result = false;
        if (menuListBean != null && menuListBean.getData() != null) {
            if (isRefresh) {
                // A refresh drops old items, including any cached ones shown meanwhile, only once
                // a reply with data arrives.
                menuList.clear();
                page = 1;
            }
            if (menuListBean.getData().getList() != null) {
                String json = JsonUtil.toJson(menuListBean.getData().getList());
                menuList.addAll(JsonUtil.fromJsonList(json, MenuSelectBean.class));
                if (type > 0) {
                    // Cached under the current page before it is advanced; on a refresh that is 1,
                    // which first deletes that type's stored pages.
                    saveMenuCache(type, menuListBean, page);
                }
            }
            if (!TextUtils.isEmpty(menuListBean.getData().getTotalCount())) {
                // Example: total "25" with 10 items after a refresh gives more true and page 2;
                // after the third page 25 items are held and more becomes false.
                int total = Integer.parseInt(menuListBean.getData().getTotalCount());
                int size = menuList.size();
                result = total > size ? true : false;
            }
            // The counter advances even when the list is null, while a reply without data leaves
            // it unchanged and reports no more pages.
            page++;
        }
        moreAvailable = result;
        if (isRefresh) {
            view.showLoading(result);
        } else {
            view.setButtonEnabled(result);
        }
        view.hideLoading();
    }

    /**
     * 加载缓存的热门菜谱
     */
    private void loadCachedHotMenus() {
        loadCachedMenus(1);
    }

    /**
     * Saves a hot-menu page, type 1, under the given page number.
     */
    private void cacheMenuPage(IotMenuListBean data, int position) {
        int type = 1;
        saveMenuCache(type, data, position);
    }

    /**
     * 加载缓存的推荐的所有菜谱
     */
    private void loadCachedRecommendMenus() {
        loadCachedMenus(2);
    }

    /**
     * 加载缓存的所有收藏菜谱
     */
    private void loadCachedStoredMenus() {
        loadCachedMenus(3);
    }


    /**
     * 加载缓存的所有菜谱
     *
     * @param menuType 加载缓存的数据的类型
     *                 1==热门菜谱，2==推荐菜谱，3==收藏菜谱
     */
    public void loadCachedMenus(int menuType) {
        // The cached pages replace what menuList holds, so a reload does not repeat items.
        List<MenuCache> list = MenuCacheManager.query(GPlusApp.getContext(), "" + UserSession.getMemberId(), menuType);
        // An empty or missing cache leaves menuList untouched, but the view still gets
        // showLoading(false).
        if (list != null && list.size() > 0) {
            menuList.clear();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                // Each stored row holds a whole reply as JSON; rows whose data or list is missing
                // are skipped.
                IotMenuListBean bean = JsonUtil.fromJson(list.get(i).getContent(), IotMenuListBean.class);
                if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                    String json = JsonUtil.toJson(bean.getData().getList());
                    menuList.addAll(JsonUtil.fromJsonList(json, MenuSelectBean.class));
                }
            }
        }
        view.showLoading(false);
    }

    /**
     * 缓存数据到数据库
     *
     * @param menuType  保存缓存的数据的类型
     *                  1==热门菜谱，2==推荐菜谱，3==收藏菜谱
     * @param menuBean  要缓存的菜谱数据
     * @param pageNum   页码
     */
    private void saveMenuCache(int menuType, IotMenuListBean menuBean, int pageNum) {
        // Only a first page resets the cache, so the stored rows are the pages saved since the
        // last first page of that type.
        if (pageNum == 1) {
            // 如果页数为首页，则把本地数据删除
            MenuCacheManager.delete(GPlusApp.getContext(), "" + UserSession.getMemberId(), menuType);
        }
        MenuCache listBean = new MenuCache();
        listBean.setType(menuType);
        listBean.setPage(pageNum);
        // Rows are keyed by the member id as text, so each user has separate caches per type.
        listBean.setUserId("" + UserSession.getMemberId());
        listBean.setContent(JsonUtil.toJson(menuBean));
        MenuCacheManager.insert(GPlusApp.getContext(), listBean);
    }

}
