/*
 * Home screen whose only action is a mall button that opens MallActivity; it uses no presenter and
 * no custom transition.
 */
package com.ixtero.gplus.ui.home;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.ixtero.gplus.R;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.mall.main.MallActivity;

/**
 * 首页
 */
public class HomeActivity extends ToolBarActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {}

    @OnClick(R.id.btn_mall)
    public void toMall() {
        startActivity(new Intent(this, MallActivity.class));
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Empty body with no super call, so whatever the base class would do here is skipped for this
     * screen.
     */
    @Override
    protected void overrideTransition(boolean setAnim) {

    }
}
