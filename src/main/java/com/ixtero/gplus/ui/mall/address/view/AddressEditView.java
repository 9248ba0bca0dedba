/*
 * Declares what the address edit presenter needs from its screen: the entered fields, the results
 * of the area lookup, and the context of the edit.
 */
package com.ixtero.gplus.ui.mall.address.view;

import com.ixtero.gplus.bean.AddressInfoQueryResultBean;
import com.ixtero.gplus.mvp.BaseView;

import java.util.List;

public interface AddressEditView extends BaseView{

    void showNoAreas();

    void showAreas(List<AddressInfoQueryResultBean.DataBean> areas);

    String getReceiverName();

    String getPhone();

    String getDetailAddress();

    String getAreaText();

    /**
     * Returns 0 when no area is chosen, and validateInput treats 0 as missing.
     */
    int getAreaCode();

    void finishSave();

    String getAddressId();

    int getAddressType();

    String getSource();
}
