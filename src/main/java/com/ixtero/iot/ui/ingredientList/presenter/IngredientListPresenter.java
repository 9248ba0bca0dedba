/*
 * Loads the ingredient list of one order as soon as a view attaches, and deletes orders on
 * request. Results arrive through HttpCallback; the order id comes from
 * IngredientListView.getOrderId and the loaded list goes back through showIngredients. The
 * ingredients field keeps the last loaded list so callers of getIngredients can read it. After a
 * successful order delete, other screens are told through an RxBus DeleteList event.
 */
package com.ixtero.iot.ui.ingredientList.presenter;

import com.ixtero.gplus.bean.ResultBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.PrimaryServerRequest;
import com.ixtero.gplus.rx.bus.BusEvent;
import com.ixtero.gplus.rx.bus.RxBus;
import com.ixtero.iot.bean.IngredientListBean;
import com.ixtero.iot.ui.ingredientList.view.IngredientListView;
import com.ixtero.net.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class IngredientListPresenter extends BasePresenter<IngredientListView> {

    /**
     * The list instance is never replaced, only cleared and refilled, so a reference taken from
     * getIngredients sees later loads and deletes.
     */
    private List<IngredientListBean.DataBean.ListBean> ingredients=new ArrayList<>();

    @Override
    public void attachView(IngredientListView view) {
        super.attachView(view);
        // The load starts during attach, so the view must already be able to return its order id
        // at this point.
        loadIngredientList(view.getOrderId());
    }

    public List<IngredientListBean.DataBean.ListBean> getIngredients() {
        return ingredients;
    }

    //获取该清单的配菜表
    public void loadIngredientList(String id){
        PrimaryServerRequest.get("/cookbook/getpurchaseorderlist", RequestParams.buildDevice(id), IngredientListBean.class, new HttpCallback<IngredientListBean>() {
            @Override
            public void onSuccess(IngredientListBean result) {
                // Only code 200 changes anything; any other code, and any failure, leaves both the
                // view and the cached list as they were.
                if (result.getCode() == 200){
                    List<IngredientListBean.DataBean.ListBean> list=result.getData().getList();
                    // The view gets the server list first; the cache is then refilled in place
                    // with the same items.
                    view.showIngredients(list);
                    ingredients.clear();
                    ingredients.addAll(list);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    public void deleteOrder(String id){
        PrimaryServerRequest.post("/cookbook/delrecipepurchaseorder",RequestParams.buildDeviceDeleteAll(id), ResultBean.class, new HttpCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                // The loading indicator is hidden before the code is checked, so it also goes away
                // when the server rejects the delete.
                view.hideLoading();
                if (resultBean.getCode() == 200) {
                    ingredients.clear();
                    // The local cache is emptied before the event is sent, so a subscriber that
                    // reads getIngredients at that point sees an empty list.
                    RxBus.get().send(new BusEvent.DeleteList());
                    view.showMessage("\u91c7\u8d2d\u6e05\u5355\u5220\u9664\u6210\u529f");
                }else {
                    // On a non-200 code the server's own message is shown.
                    view.showMessage(resultBean.getMessage());
                }
            }

            @Override
            public void onFailure() {
                // Hides the loading indicator when the delete request fails; onSuccess hides it
                // otherwise.
                view.hideLoading();
            }
        });
    }

    public void deleteFoodItem(String orderid,String foodid){
        PrimaryServerRequest.post("/cookbook/delfoodpurchaseorder",RequestParams.buildIdOffset(orderid,foodid), ResultBean.class, new HttpCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {

            }

            @Override
            public void onFailure() {

            }
        });
    }

}
