/*
 * A screen with a single email field. initData titles the toolbar, sets a white status bar, and
 * adds a red 保存 action on the right that closes the screen. A separate delete control empties the
 * field. createPresenter returns null, so no presenter is attached.
 */
package com.ixtero.gplus.ui.account.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;

public class BindEmailActivity extends ToolBarActivity {
    @BindView(R.id.rl_bind_eml)
    EditText rlBindEml;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_email;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitleRes(R.string.bind_email);
        setStatusBarColorResource(R.color.white);
        toolBar.setRightText("保存");
        toolBar.setRightTextColorRes(R.color.red_main);
        toolBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.rl_eml_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlBindEml.setText("");
            }
        });

    }

}
