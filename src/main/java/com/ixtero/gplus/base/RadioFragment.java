package com.ixtero.gplus.base;

import android.widget.RadioButton;

/**
 * 作为 PagerViewRadioGroup 一页的Fragment, 添加时收到对应的RadioButton
 */
public abstract class RadioFragment extends BaseFragment {

    /**
     * PagerViewRadioGroup.addTab 时调用, 传入这一页对应的按钮
     */
    public abstract void onRadioButtonChecked(RadioButton radioButton);
}
