/*
 * Message settings screen that only sets its toolbar title and a white status bar, with no
 * presenter.
 */
package com.ixtero.gplus.ui.account.personal;

import android.os.Bundle;

import com.ixtero.gplus.R;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;

public class MessageSettingActivity extends ToolBarActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_setting;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        toolBar.setTitleRes(R.string.message_setting);
        setStatusBarColorResource(R.color.white);
    }
}
