/*
 * Loads one menu's detail and sends favourite and purchase-order changes for the menu list view.
 * requestMenuDetail fills menuDetail, which setFavourite later edits locally so the flag and
 * counter match a change without a reload. The four POST calls report their outcome through
 * distinct view methods and treat any successful HTTP reply as success without reading its body.
 * Only their failure paths call hideLoading.
 */
package com.ixtero.iot.ui.menuManage.presenter;

import android.text.TextUtils;

import com.ixtero.res.util.Logger;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.PrimaryServerRequest;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.iot.bean.MenuDetailBean;
import com.ixtero.iot.ui.menuManage.contract.MenuListView;
import com.ixtero.net.request.RequestParams;
import com.ixtero.res.R;

public class MenuDetailPresenter extends BasePresenter<MenuListView> {

    final String tag = MenuDetailPresenter.class.getSimpleName();
    /**
     * Null until a detail response with data arrives; setFavourite does nothing while it is null.
     */
    private MenuDetailBean menuDetail;

    public MenuDetailBean getMenuDetail() {
        return menuDetail;
    }

    /**
     * 设置当前菜谱是否收藏
     */
    public void setFavourite(boolean isFavourite) {
        if (menuDetail != null && menuDetail.getData() != null) {
            // Setting the state it already has returns early, so repeated taps do not change the
            // counter twice.
            if (menuDetail.getData().isIsFavout() == isFavourite) {
                return;
            }
            // The flag is set before the count is parsed, so a count that is not a number leaves
            // the flag changed and the count as it was.
            menuDetail.getData().setIsFavout(isFavourite);
            String count = menuDetail.getData().getFavoConts();
            if (TextUtils.isEmpty(count)) {
                count = "0";
            }
            try {
                // Example: "5" becomes "6" when favouring and "4" when unfavouring; "0" stays "0"
                // when unfavouring because of the floor below, and an empty count counts as 0.
                int countNum = Integer.parseInt(count);
                if (isFavourite) {
                    countNum++;
                } else {
                    countNum--;
                    if (countNum < 0) {
                        countNum = 0;
                    }
                }
                count = String.valueOf(countNum);
                menuDetail.getData().setFavoConts(count);
            } catch (NumberFormatException e) {
                // 没有什么需要做的
            }
        }
    }

    /**
     * 查请求菜谱详情
     */
    public void requestMenuDetail(String userId, String deviceId, String menuId) {
        Logger.info(tag, "mhc---onRequestMenuDetail()---menuId = " + menuId);
        PrimaryServerRequest.get(
                "/cookbook/getfoodmdetail",
                RequestParams.buildDeviceUserCook(userId, deviceId, menuId),
                MenuDetailBean.class,
                new HttpCallback<MenuDetailBean>() {
                    @Override
                    public void onSuccess(MenuDetailBean menuDetailBean) {
                        Logger.info(tag, "mhc---onRequestMenuDetail()---" + JsonUtil.toJson(menuDetailBean));
                        if (menuDetailBean != null && menuDetailBean.getData() != null) {
                            // A reply without data keeps the previous detail, yet refreshList
                            // still runs and shows the old menu.
                            menuDetail = menuDetailBean;
                        }
                        view.refreshList();
                        view.hideLoading();
                    }

                    @Override
                    public void onFailure() {
                        view.showToast(ResourceUtil.getString(R.string.net_error));
                        view.hideLoading();
                    }
                });
    }

    /**
     * 收藏菜谱
     */
    public void storeMenu(String userId, String menuId) {
        // Uses POST and parses the reply as a plain string, which is only logged.
        PrimaryServerRequest.post(
                "/cookbook/insertfavout",
                RequestParams.buildUserCook(userId, menuId),
                String.class,
                new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String bean) {
                        Logger.info(tag, "mhc---storeMenu()---" + JsonUtil.toJson(bean));
                        // The menu id is passed back so the view can tell which menu the result
                        // belongs to.
                        view.showResult(true, menuId);
                    }

                    @Override
                    public void onFailure() {
                        view.showResult(false, menuId);
                        view.hideLoading();
                    }
                });
    }

    /**
     * 执行删除所选菜谱的操作
     */
    public void deleteStoredMenus(String userId, final String[] menuIds) {
        PrimaryServerRequest.post(
                "/cookbook/delfavout",
                RequestParams.buildCookIdsRequest(userId, JsonUtil.getGson().toJson(menuIds)),
                String.class,
                new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String bean) {
                        Logger.info(tag, "mhc---deleteStoredMenu()---bean = " + bean);
                        view.showOptions(true, menuIds);
                    }

                    @Override
                    public void onFailure() {
                        view.showOptions(false, menuIds);
                        view.hideLoading();
                    }
                });
    }


    /**
     * 把菜谱加入采购单
     *
     * @param userId 用户ID
     * @param menuId 菜谱ID
     */
    public void addPurchaseOrder(String userId, String menuId) {
        PrimaryServerRequest.post(
                "/cookbook/insertpurchaseorder",
                RequestParams.buildDeviceCook(userId, menuId),
                String.class,
                new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String bean) {
                        Logger.info(tag, "mhc---storeMenu()---" + JsonUtil.toJson(bean));
                        // setLoading carries the outcome here: true after the server accepts,
                        // false on failure.
                        view.setLoading(true);
                    }

                    @Override
                    public void onFailure() {
                        view.setLoading(false);
                        view.hideLoading();
                    }
                });
    }

    /**
     * 把菜谱从采购单删除
     *
     * @param userId 用户ID
     * @param cookId 菜谱ID
     */
    public void deletePurchaseOrder(String userId, String cookId) {
        PrimaryServerRequest.post(
                "/cookbook/delrecipepurchaseorder",
                RequestParams.buildDeviceCookDelete(userId, cookId),
                String.class,
                new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String bean) {
                        Logger.info(tag, "mhc---deleteStoredMenu()---bean = " + bean);
                        // setEnabledState carries the outcome of the removal in the same way.
                        view.setEnabledState(true);
                    }

                    @Override
                    public void onFailure() {
                        view.setEnabledState(false);
                        view.hideLoading();
                    }
                });
    }
}
