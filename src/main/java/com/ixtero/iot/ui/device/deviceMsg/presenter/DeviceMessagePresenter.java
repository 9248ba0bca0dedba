/*
 * Loads the device message list page by page, deletes selected messages and manages selection
 * flags on the beans held by the view. Loading starts when the view attaches. Each response
 * updates the view's loading, error, empty and status states and hands the page to showMessages.
 * Selection is not stored here: getSelectedIds and selectAll read and write the select flag on the
 * view's own message list.
 */
package com.ixtero.iot.ui.device.deviceMsg.presenter;

import android.app.Activity;

import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.PrimaryServerRequest;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.iot.R;
import com.ixtero.iot.bean.IotBaseBean;
import com.ixtero.iot.bean.IotDeviceMsgBean;
import com.ixtero.iot.ui.device.deviceMsg.contract.DeviceMsgView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeviceMessagePresenter extends BasePresenter<DeviceMsgView> {

    /**
     * Offset sent to the server, counted from 1 and recomputed at the start of every load.
     */
    private int pageIndex = 1;

    @Override
    public void attachView(DeviceMsgView view) {
        super.attachView(view);
        // The initial load shows the loading indicator and starts from offset 1, replacing any
        // items.
        loadMessages(true, true);
    }

    public void loadMessages(boolean showLoading, final boolean isLoadMore) {
        if (showLoading) {
            view.showLoading();
        }

        // a refresh starts at 1, otherwise continue after the items already shown
        if (isLoadMore) {
            pageIndex = 1;
        } else {
            // For example, with 20 items shown the next request sends offset 21.
            pageIndex = view.getMessages().size() + 1;
        }

        PrimaryServerRequest.get("/push/getusermsg", "pageSize=20&offset=" + pageIndex,
                IotDeviceMsgBean.class, new HttpCallback<IotDeviceMsgBean>() {
                    @Override
                    public void onSuccess(IotDeviceMsgBean bean) {
                        // Loading and the refresh animation end on every response, whatever the
                        // code.
                        view.hideLoading();
                        view.showEmpty();

                        int code = bean.getCode();
                        if (code == 200) {
                            view.setRefreshing(false);
                            List<IotDeviceMsgBean.DataBean.ListBean> list = bean.getData().getList();
                            view.showMessages(list, isLoadMore);

                            pageIndex++;

                            // Passes status 2 for an empty page and 3 otherwise to showPage.
                            view.showPage(list.size() == 0 ? 2 : 3);
                        } else if (code == 201) {
                            view.setRefreshing(false);
                            view.showMessages(null, isLoadMore);
                        } else {
                            // Any other code shows the error layout and keeps the current items.
                            view.setRefreshing(true);
                        }
                    }

                    @Override
                    public void onFailure() {
                        view.hideLoading();
                        view.setRefreshing(true);
                        view.showPage(4);
                    }
                });
    }

    public void deleteMessages(final List<String> ids) {
        // The view must be an Activity for this cast; the ids are serialized with JsonUtil.toJson
        // into the ids parameter.
        PrimaryServerRequest.post((Activity) view, "/push/deletemsg", "ids=" + JsonUtil.toJson(ids), IotBaseBean.class, new HttpCallback<IotBaseBean>() {
            @Override
            public void onSuccess(IotBaseBean bean) {
                if (bean.getCode() == 200) {
                    // Edit mode ends before the list shrinks; the removal then re-renders the
                    // remaining items.
                    view.onLoadComplete();
                    removeDeletedMessages(ids);
                    view.showMessage("删除成功");
                } else {
                    // A non-200 reply keeps the selection and edit mode, so the user can delete
                    // again.
                    view.showMessage("删除失败");
                }
            }

            @Override
            public void onFailure() {
                view.showErrorRes(R.string.net_error);
            }
        });
    }

    private void removeDeletedMessages(List<String> ids) {
        // Iterator.remove avoids the ConcurrentModificationException that removing inside a
        // for-each loop would raise.
        Iterator<IotDeviceMsgBean.DataBean.ListBean> iterator = view.getMessages().iterator();
        while (iterator.hasNext()) {
            if (ids.contains(iterator.next().getId())) {
                iterator.remove();
            }
        }
        // A null page with isLoadMore false appends nothing and only refreshes the list and the
        // empty state.
        view.showMessages(null, false);
    }

    public List<String> getSelectedIds() {
        // Ids follow list order; an empty result means nothing is selected.
        List<String> selectedIds = new ArrayList<>();
        List<IotDeviceMsgBean.DataBean.ListBean> list = view.getMessages();
        for (IotDeviceMsgBean.DataBean.ListBean bean : list) {
            if (bean.isSelect()) {
                selectedIds.add(bean.getId());
            }
        }
        return selectedIds;
    }

    public void selectAll(boolean isSelectAll) {
        // Only sets the flags; callers refresh the adapter and the delete label themselves.
        List<IotDeviceMsgBean.DataBean.ListBean> list = view.getMessages();
        for (IotDeviceMsgBean.DataBean.ListBean bean : list) {
            bean.setSelect(isSelectAll);
        }
    }
}
