/*
 * Declares the callbacks the address list presenter uses to show the list, its error and empty
 * states, and a confirmed default.
 */
package com.ixtero.gplus.ui.mall.address.view;

import com.ixtero.gplus.bean.AddressListBean;
import com.ixtero.gplus.mvp.BaseView;

import java.util.List;

public interface AddressListView extends BaseView {

    void showAddressList(List<AddressListBean.DataBean> addressList);

    /**
     * True marks the load as failed. The presenter passes false before a load and after a
     * successful one.
     */
    void setLoading(boolean isError);

    void setEmptyVisible(boolean b);

    void setDefaultAddressDone(int position);
}
