/*
 * Screen that only inflates its invoice-finished layout; it creates no presenter, returning null,
 * and its initData does nothing.
 */
package com.ixtero.gplus.ui.mall.invoice;

import android.os.Bundle;

import com.ixtero.gplus.R;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;

public class FinishInvoiceActivity extends ToolBarActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_finish_invoice;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
