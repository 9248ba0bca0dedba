/*
 * Confirmation screen shown after an after-sale request is submitted, with two buttons. One closes
 * this screen and returns to the previous activity in the stack. The other opens MallActivity with
 * index 0 and then closes this screen.
 */
package com.ixtero.gplus.ui.mall.aftersale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.mall.main.MallActivity;

public class AfterSaleSubmitSuccessActivity extends ToolBarActivity {

    @BindView(R.id.bt_commit)
    Button bt_commit;

    @BindView(R.id.bt_back_home)
    Button bt_back_home;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aftersale_submit_success;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        bt_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only finishes, since the form screen already closed itself before starting this
                // one.
                finish();
            }
        });
        bt_back_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mainIntent = new Intent();
                mainIntent.setClass(AfterSaleSubmitSuccessActivity.this, MallActivity.class);
                // Tells MallActivity which tab or page to open; 0 is the first.
                mainIntent.putExtra("index", 0);
                startActivity(mainIntent);
                finish();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter, as this screen loads nothing.
        return null;
    }
}
