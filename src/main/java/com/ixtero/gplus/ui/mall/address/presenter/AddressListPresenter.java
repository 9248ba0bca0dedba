/*
 * Backs the address list screen with three requests for the current user: loading the list,
 * marking one address as default, and deleting one. Each call is wrapped in showLoading and
 * hideLoading. A successful delete reloads the full list from the server instead of removing the
 * row locally, so the list shows the server's order and default flag.
 */
package com.ixtero.gplus.ui.mall.address.presenter;

import com.ixtero.gplus.bean.AddressListBean;
import com.ixtero.gplus.bean.ResultBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.ui.mall.address.view.AddressListView;
import com.ixtero.gplus.util.ResponseMessages;
import com.ixtero.net.request.RequestParams;

public class AddressListPresenter extends BasePresenter<AddressListView> {

    /**
     * Resets the view's error and empty states before the request, so a retry starts from a clear
     * screen. Following the view's isError parameter, setLoading(false) clears the error state and
     * setLoading(true) sets it.
     */
    public void loadAddressList() {

        view.showLoading();
        view.setLoading(false);
        view.setEmptyVisible(false);

        SecondaryServerRequest.post(
                "/user/addressList",
                RequestParams.buildUserQuery(getUserId()),
                AddressListBean.class,
                new HttpCallback<AddressListBean>() {

                    @Override
                    public void onSuccess(AddressListBean bean) {
                        if (bean.getCode() == 200) {
                            view.setLoading(false);
                            // The list is passed to the view even when empty, and the empty view
                            // is then shown over it. A list with items hides the empty view again.
                            view.showAddressList(bean.getData());
                            if (bean.getData().size() == 0) {
                                view.setEmptyVisible(true);
                            } else {
                                view.setEmptyVisible(false);
                            }
                        } else {
                            // A non-200 reply sets the error state but shows no toast.
                            view.setLoading(true);
                        }
                        view.hideLoading();
                    }

                    @Override
                    public void onFailure() {
                        view.hideLoading();
                        view.setLoading(true);
                    }
                });
    }

    /**
     * The callback keeps the list position so the view can update that row once the server
     * confirms the new default.
     */
    public void setDefaultAddress(String addressId, final int position) {
        view.showLoading();
        SecondaryServerRequest.post(
                "/user/setDefaultAddress",
                RequestParams.buildUserItem(getUserId(), addressId),
                ResultBean.class,
                new HttpCallback<ResultBean>() {

                    @Override
                    public void onSuccess(ResultBean bean) {
                        view.hideLoading();
                        if (bean.getCode() == 200) {
                            view.setDefaultAddressDone(position);
                        } else {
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

    public void deleteAddress(String addressId) {
        view.showLoading();
        SecondaryServerRequest.post(
                "/user/delAddress",
                RequestParams.buildAddressDetail(getUserId(), addressId),
                ResultBean.class,
                new HttpCallback<ResultBean>() {

                    @Override
                    public void onSuccess(ResultBean bean) {

                        view.hideLoading();
                        if (bean.getCode() == 200) {
                            // Reloading calls showLoading again, so the indicator hidden just
                            // above comes back until the list arrives.
                            loadAddressList();
                        } else {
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
}
