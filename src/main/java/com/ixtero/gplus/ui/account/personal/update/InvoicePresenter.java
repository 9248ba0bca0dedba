/*
 * Loads, saves and deletes the user's purchaser invoice details on the secondary server for an
 * InvoiceView. Attaching a view triggers loadInvoice when the view reports enabled. saveInvoice
 * runs only while the view reports selected and parses the raw JSON itself. On success it
 * broadcasts an InvoiceEvent built from the submitted fields, so subscribers get the new details
 * without a reload. deleteInvoice switches the view to its empty state on success.
 */
package com.ixtero.gplus.ui.account.personal.update;

import android.app.Activity;

import com.ixtero.res.util.Logger;
import com.ixtero.common.util.ToastUtil;
import com.ixtero.net.request.RequestParams;
import com.ixtero.gplus.R;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.bean.InvoiceBean;
import com.ixtero.gplus.bean.ResultBean;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.rx.bus.BusEvent;
import com.ixtero.gplus.rx.bus.RxBus;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.util.ResponseMessages;
import com.ixtero.gplus.ui.account.personal.view.InvoiceView;

import org.json.JSONObject;

public class InvoicePresenter extends BasePresenter<InvoiceView> {
    @Override
    public void attachView(InvoiceView view) {
        // super.attachView runs first so the view is set before loadInvoice uses it.
        super.attachView(view);
        if (view.isEnabled()) {
            loadInvoice();
        }
    }


    /*保存发票信息
     */
    public void saveInvoice(Activity context, final String update, String company, String CDID, String companyPhone, String companyAddress, String deepositBank, String numberBank, String id) {

        // Nothing happens unless the view is selected. The second argument to buildPurchaserInfo
        // is always an empty string.
        if (view.isSelected()) {
            view.showLoading();
            String params = RequestParams.buildPurchaserInfo(update, "", company, CDID, companyPhone, companyAddress, deepositBank, numberBank, id);

            // The body is taken as a String rather than a bean, so the data field can be read even
            // when the server sends a JSON null.
            HttpCallback<String> listener = new HttpCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    try {
                        view.hideLoading();
                        JSONObject object = new JSONObject(response);
                        int code = object.getInt("code");
                        String message = object.getString("message");
                        // data is read as text, so a JSON null comes back as the string "null",
                        // which the next line checks.
                        String invoiceId = object.getString("data");
                        // When no id is returned the update argument is used instead: data null
                        // and update "12" give ids "12". Otherwise the returned id wins.
                        String ids = invoiceId.equals("null") ? update : invoiceId;

                        if (code == 200) {
                            ToastUtil.show(GPlusApp.getContext(), ResourceUtil.getString(R.string.submit_success));
                            Logger.error("invoiceId", ids);
                            // The event carries the submitted values plus the resolved id, so
                            // listeners get the same data that was saved.
                            sendInvoiceEvent(company, CDID, companyPhone, companyAddress, deepositBank, numberBank, ids);
                            context.finish();

                        } else {
                            ToastUtil.show(context, ResponseMessages.getErrorMessage(code, message));
                        }
                    } catch (Exception e) {
                        // A parse error, such as a missing code, message or data key, is only
                        // logged; loading was already hidden above.
                        Logger.error("InvoiceManagePresenter", e.toString());
                    }
                }

                @Override
                public void onFailure() {
                    showNetError();
                }
            };

            SecondaryServerRequest.post("/user/saveInvoicesInfo", params, String.class, listener);

        }
    }

    /**
     * 发送发票改变事件
     *
     * @param company        单位名称
     * @param CDID           纳税人识别号
     * @param companyPhone   注册电话
     * @param companyAddress 注册地址
     * @param deepositBank   开户银行
     * @param numberBank     银行账号
     */
    private void sendInvoiceEvent(String company, String CDID, String companyPhone, String companyAddress, String deepositBank, String numberBank, String id) {
        // Builds the same DataBean shape that loadInvoice receives from the server, so subscribers
        // can treat both alike.
        InvoiceBean.DataBean data = new InvoiceBean.DataBean();
        data.setPurName(company);
        data.setPuridentityNo(CDID);
        data.setPurPhone(companyPhone);
        data.setPurAddress(companyAddress);
        data.setPurDeposit(deepositBank);
        data.setPurBankAcct(numberBank);
        data.setId(id);

        RxBus.get().send(new BusEvent.InvoiceEvent(data));
    }

    /**
     * 读取发票信息
     */
    public void loadInvoice() {
        // On 200 the empty state is hidden and the view gets the data, with its id as title. Any
        // other code, or a network failure, clears the view.
        view.showLoading();
        SecondaryServerRequest.post("/user/getInvoiceInfo", RequestParams.buildUserIdOnly(getUserId()), InvoiceBean.class, new HttpCallback<InvoiceBean>() {
            @Override
            public void onSuccess(InvoiceBean bean) {
                view.hideLoading();
                if (bean.getCode() == 200) {
                    view.hideEmptyState();
                    view.showInvoice(bean.getData());
                    view.showTitle(bean.getData().getId());
                } else {
                    view.clear();
                    ResponseMessages.getErrorMessage(bean.getCode(), bean.getMessage());
                }
            }

            @Override
            public void onFailure() {
                view.hideLoading();
                showNetError();
                view.clear();
            }
        });
    }


    public void deleteInvoice(Activity context, String id) {
        // Only the id is sent. Success shows delete_success and switches the view to its empty
        // state.
        SecondaryServerRequest.post("/user/delInvoicesById", RequestParams.buildIdQuery(id), ResultBean.class, new HttpCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {
                if (bean.getCode() == 200) {
                    showToast(R.string.delete_success);
                    view.showEmptyState();
                } else {
                    ToastUtil.show(GPlusApp.getContext(), ResponseMessages.getErrorMessage(bean.getCode(), bean.getMessage()));
                }
            }

            @Override
            public void onFailure() {
                showNetError();
            }
        });
    }
}
