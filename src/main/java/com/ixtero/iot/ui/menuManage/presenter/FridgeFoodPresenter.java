/*
 * Loads what a fridge device currently holds and splits it into cold-storage and freezing lists
 * for a menu view. queryDeviceShadow fetches the device shadow, and parseShadow turns each
 * material entry into a food bean plus a matching id in foodIds. requestFoodsByIds then fetches
 * names and images for given ids, and fillFoodDetails copies them onto the beans in allFoods
 * before sorting them. The second call only enriches beans the first one built, so
 * queryDeviceShadow must have succeeded first or both split lists stay empty. The getters hand out
 * the presenter's own lists, which each load clears and refills.
 */
package com.ixtero.iot.ui.menuManage.presenter;

import com.ixtero.res.util.Logger;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.PrimaryServerRequest;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.iot.bean.IotFridgeFoodBean;
import com.ixtero.iot.bean.IotMenuFridgeFoodByIdsBean;
import com.ixtero.iot.bean.IotShadowBean;
import com.ixtero.iot.ui.menuManage.contract.MenuSaveView;
import com.ixtero.net.request.RequestParams;
import com.ixtero.res.R;

import java.util.ArrayList;
import java.util.List;

public class FridgeFoodPresenter extends BasePresenter<MenuSaveView> {

    final String tag = FridgeFoodPresenter.class.toString();
    private List<IotFridgeFoodBean> allFoods = new ArrayList<>();
    private List<IotFridgeFoodBean> coldStorageFoods = new ArrayList<>();
    private List<IotFridgeFoodBean> freezingFoods = new ArrayList<>();
    private IotShadowBean shadow;
    private String[] foodIds;

    /**
     * Returns the live list, not a copy; later loads clear and refill it in place.
     */
    public List<IotFridgeFoodBean> getAllFoods() {
        return allFoods;
    }

    public List<IotFridgeFoodBean> getColdStorageFoods() {
        return coldStorageFoods;
    }

    public List<IotFridgeFoodBean> getFreezingFoods() {
        return freezingFoods;
    }

    /**
     * Null until a shadow with materials has been parsed.
     */
    public String[] getFoodIds() {
        return foodIds;
    }


    /**
     * 库存量查请求
     */
    public void queryDeviceShadow(String clientId) {
        PrimaryServerRequest.get(
                "/shadow/getshadow?deviceId=" + clientId,
                "",
                IotShadowBean.class,
                new HttpCallback<IotShadowBean>() {
                    @Override
                    public void onSuccess(IotShadowBean iotShadowBean) {
                        Logger.info(tag, "mhc---queryDeviceShadow()---onOk()---");
                        // Stored before the check, so the field also keeps a null or non-200
                        // response.
                        shadow = iotShadowBean;
                        if (shadow == null || shadow.getCode() != 200) {
                            view.showError(ResourceUtil.getString(R.string.net_error));
                            return;
                        }
                        // The view is told of success even when the shadow has no material list
                        // and parsing keeps the previous foods.
                        parseShadow(shadow);
                        view.onSaveSuccess();
                    }

                    @Override
                    public void onFailure() {
                        Logger.error(tag, "mhc---queryDeviceShadow()---onFail()---");
                        view.showError(ResourceUtil.getString(R.string.net_error));
                    }
                });
    }

    /**
     * 根据指定的食材ID请求食材
     *
     * @param foodIds IDs容器
     */
    public void requestFoodsByIds(final String[] foodIds) {
        PrimaryServerRequest.get(
                "/food/getfoodlistbyids",
                RequestParams.buildIdsEncoded(JsonUtil.toJson(foodIds)),
                IotMenuFridgeFoodByIdsBean.class,
                new HttpCallback<IotMenuFridgeFoodByIdsBean>() {
                    @Override
                    public void onSuccess(IotMenuFridgeFoodByIdsBean bean) {
                        Logger.info(tag, "mhc---requestFridgeFoodByFoodIds()---" + JsonUtil.toJson(bean));
                        // A response without a list leaves names, images and both split lists as
                        // they were, yet the view is still notified.
                        if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                            fillFoodDetails(bean);
                        }
                        view.onSaveFinish();
                        view.hideLoading();
                    }

                    @Override
                    public void onFailure() {
                        view.showError(ResourceUtil.getString(R.string.net_error));
                        view.hideLoading();
                    }
                });
    }

    /**
     * 解析服务器返回的原始数据，提取食材ID
     */
    private void parseShadow(IotShadowBean shadow) {

        // Returning here leaves foodIds and allFoods from the last successful parse in place.
        if (shadow == null || shadow.getData() == null || shadow.getData().getMaterial() == null) {
            return;
        }
        int foodCount = shadow.getData().getMaterial().size();
        foodIds = new String[foodCount];
        allFoods.clear();
        // Example: three material entries give foodIds of length 3 and three beans in the same
        // order, so foodIds[i] matches allFoods.get(i).
        for (int i = 0; i < foodCount; i++) {
            foodIds[i] = shadow.getData().getMaterial().get(i).getFoodId();
            IotFridgeFoodBean food = new IotFridgeFoodBean();
            food.refreshInfo(shadow.getData().getMaterial().get(i));
            // Every bean built in one parse gets the same server time taken from the shadow.
            food.setTimeServer(shadow.getSysTime());
            allFoods.add(food);
        }
    }

    /**
     * 得到冰箱里所有食材的详细信息后，就可以根据ID和名称配合
     * 的关系，把冰箱里的食材全部归类
     */
    private void fillFoodDetails(IotMenuFridgeFoodByIdsBean bean) {
        if (bean == null || bean.getData() == null || bean.getData().getList() == null) {
            return;
        }
        List<IotMenuFridgeFoodByIdsBean.DataBean.ListBean> rawData = bean.getData().getList();
        int foodCount = allFoods.size();
        coldStorageFoods.clear();
        freezingFoods.clear();
        for (int i = 0; i < foodCount; i++) {
            // Each food is compared with every returned entry; if several share its id, the last
            // one's name and image win, and a food with no match keeps its old values.
            for (IotMenuFridgeFoodByIdsBean.DataBean.ListBean buffer : rawData) {
                if (allFoods.get(i).getFoodId().equals(buffer.getId())) {
                    allFoods.get(i).setFoodName(buffer.getFoodName());
                    allFoods.get(i).setImagePath(buffer.getImg());
                }
            }
            // Sorting runs for every food, matched or not; cold storage is checked first, so a
            // food that reports both goes only to the cold list, and one that reports neither
            // stays only in allFoods.
            if (allFoods.get(i).isColdStorageFood()) {
                coldStorageFoods.add(allFoods.get(i));
            } else if (allFoods.get(i).isFreezingFood()) {
                freezingFoods.add(allFoods.get(i));
            }
        }
    }
}
