/*
 * Extends a menu list entry with a selection flag that starts false and changes only through
 * setSelected.
 */
package com.ixtero.iot.bean;

public class MenuSelectBean extends IotMenuListBean.DataBean.ListBean {

    private boolean mIsSelected = false;

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }
}
