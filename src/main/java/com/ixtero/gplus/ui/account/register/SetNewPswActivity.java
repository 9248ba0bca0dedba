/*
 * Shows the set-new-password screen. It supplies the activity_set_new_psw layout, titles the
 * toolbar from the reset_psw string resource and returns no presenter, leaving it with no input
 * handling of its own.
 */
package com.ixtero.gplus.ui.account.register;

import android.os.Bundle;

import com.ixtero.gplus.R;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;

/**
 * 设置新密码
 */
public class SetNewPswActivity extends ToolBarActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_new_psw;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitleRes(R.string.reset_psw);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


}
