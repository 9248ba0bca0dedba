/*
 * A toolbar screen titled with the point_exchange string that shows the activity_point_exchange
 * layout.
 */
package com.ixtero.gplus.ui.mall.member;

import android.os.Bundle;

import com.ixtero.gplus.R;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.base.ToolBarActivity;

public class PointExchangeActivity extends ToolBarActivity {
    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitleRes(R.string.point_exchange);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_point_exchange;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }
}
