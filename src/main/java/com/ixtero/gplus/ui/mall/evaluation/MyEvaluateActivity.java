package com.ixtero.gplus.ui.mall.evaluation;

import android.os.Bundle;

import com.ixtero.gplus.R;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.mall.order.myorder.fragment.MyOrderFragment;

/**
 * 我的评价: 列出待评价的订单(MyOrderFragment, 订单类型4), 从订单进入评价
 */
public class MyEvaluateActivity extends ToolBarActivity {

    /**
     * MyOrderActivity 中"待评价"页签的订单类型
     */
    private static final int ORDER_TYPE_WAIT_EVALUATE = 4;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_evaluate;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolBarTitle("我的评价");
        if (savedInstanceState == null) {
            MyOrderFragment fragment = new MyOrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("ORDER_TYPE", ORDER_TYPE_WAIT_EVALUATE);
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
        }
    }
}
