/*
 * Drives the address edit screen: it fetches the area options below a parent code, and it
 * validates and then submits a new or changed address, reading every input from the view and
 * reporting back through it. Each request is wrapped in showLoading and hideLoading on the view,
 * and a response code of 200 counts as success. Saving a new address also sends an AddressRefresh
 * event on RxBus and, for the cart source, stores the new id in shared preferences.
 */
package com.ixtero.gplus.ui.mall.address.presenter;

import com.ixtero.res.util.PriceFormatter;
import com.ixtero.res.util.SpUtil;
import com.ixtero.gplus.R;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.bean.AddressInfoQueryResultBean;
import com.ixtero.gplus.bean.NewAddressResult;
import com.ixtero.gplus.bean.ResultBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.rx.bus.BusEvent;
import com.ixtero.gplus.rx.bus.RxBus;
import com.ixtero.gplus.ui.mall.address.view.AddressEditView;
import com.ixtero.gplus.util.ResponseMessages;
import com.ixtero.net.request.RequestParams;

public class AddressEditPresenter extends BasePresenter<AddressEditView> {

    /**
     * Requests the child areas of parentCode. A 200 reply with an empty list goes to showNoAreas
     * rather than showAreas, so the view can tell that there is no deeper level apart from a list
     * to pick from.
     */
    public void loadAreas(String parentCode) {
        view.showLoading();
        SecondaryServerRequest.post(
                "/user/area/getList",
                RequestParams.buildChildCategories(parentCode),
                AddressInfoQueryResultBean.class,
                new HttpCallback<AddressInfoQueryResultBean>() {
                    @Override
                    public void onSuccess(AddressInfoQueryResultBean bean) {
                        view.hideLoading();
                        if (bean.getCode() == 200) {
                            if (bean.getData().size() > 0) {
                                view.showAreas(bean.getData());
                            } else {
                                view.showNoAreas();
                            }
                        } else {
                            // Any non-200 code becomes a toast through ResponseMessages, which
                            // gets both the code and the server message.
                            showToast(ResponseMessages.getErrorMessage(bean.getCode(), bean.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure() {
                        showNetError();
                        view.hideLoading();
                    }
                });
    }

    /**
     * Creates an address from the view's fields. validateInput must pass, then the phone format
     * check, and only then is the request sent, so the loading indicator never shows for rejected
     * input.
     */
    public void saveAddress() {
        final String name = view.getReceiverName();
        final String phone = view.getPhone();
        final String detailAddress = view.getDetailAddress();
        final int areaCode = view.getAreaCode();

        // Only the else branch acts: a false result stops the save, and validateInput has already
        // shown the error.
        if (validateInput(name, phone, detailAddress, areaCode)) {

        } else {
            return;
        }

        if (!PriceFormatter.isValidPhone(phone)) {
            view.showMessage("请输入正确的手机号码");
            return;
        }

        view.showLoading();
        SecondaryServerRequest.post("/user/newAddress",
                RequestParams.buildAddAddress(areaCode, phone, detailAddress, name, getUserId()),
                NewAddressResult.class,
                new HttpCallback<NewAddressResult>() {

                    @Override
                    public void onSuccess(NewAddressResult result) {
                        view.hideLoading();
                        if (result.getCode() == 200) {
                            view.finishSave();
                            // The event carries the new id, the area text joined to the detail
                            // address with no separator (area "A" and detail "B" give "AB"), and
                            // the address type. These are read from the view after finishSave has
                            // been called.
                            RxBus.get().send(new BusEvent.AddressRefresh(result.getData().getAddressId(),
                                    view.getAreaText() + detailAddress, view.getAddressType()));
                            // when opened from the cart, remember the new address as the selected one
                            if(view.getSource().equals("cart_add")){
                                SpUtil.put(GPlusApp.getContext(),"key_address_select",result.getData().getAddressId());
                            }
                        } else {
                            showToast(ResponseMessages.getErrorMessage(result.getCode(),
                                    result.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure() {
                        showNetError();
                        view.hideLoading();
                    }
                });
    }

    /**
     * Shows an error only for the first empty field, in the order name, phone, detail address,
     * area, but returns false if any field fails. An area code of 0 counts as no area chosen. The
     * strings must be non-null, since isEmpty is called on them directly.
     */
    private boolean validateInput(String name, String phone, String detailAddress, int areaCode) {
        if (name.isEmpty()) {
            view.showErrorRes(R.string.user_name_cant_be_empty);
        } else if (phone.isEmpty()) {
            view.showErrorRes(R.string.contact_cant_be_empty);
        } else if (detailAddress.isEmpty()) {
            view.showErrorRes(R.string.deliver_address_cant_be_empty);
        } else if (areaCode == 0) {
            view.showErrorRes(R.string.area_info_cant_be_empty);
        }
        return !name.isEmpty() && !phone.isEmpty() && !detailAddress.isEmpty() && areaCode != 0;
    }

    /**
     * Runs the same checks as saveAddress, then posts the edited fields under the view's current
     * address id instead of the user id.
     */
    public void updateAddress() {
        final String name = view.getReceiverName();
        final String phone = view.getPhone();
        final String detailAddress = view.getDetailAddress();
        final int areaCode = view.getAreaCode();

        if (validateInput(name, phone, detailAddress, areaCode)) {

        } else {
            return;
        }

        if (!PriceFormatter.isValidPhone(phone)) {
            view.showMessage("请输入正确的手机号码");
            return;
        }

        view.showLoading();
        SecondaryServerRequest.post("/user/updateAddress",
                RequestParams.buildUpdateAddress(view.getAddressId(), areaCode, phone, detailAddress, name),
                ResultBean.class,
                new HttpCallback<ResultBean>() {

                    @Override
                    public void onSuccess(ResultBean bean) {
                        // A non-200 reply keeps the screen open and just hides the loading
                        // indicator, with no message.
                        if (bean.getCode() == 200) {
                            view.finishSave();
                        }
                        view.hideLoading();
                    }

                    @Override
                    public void onFailure() {
                        // A network failure shows a fixed message here rather than showNetError.
                        view.showMessage("加载失败");
                        view.hideLoading();
                    }
                });
    }
}
