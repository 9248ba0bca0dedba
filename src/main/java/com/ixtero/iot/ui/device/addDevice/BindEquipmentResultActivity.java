/*
 * Shows the binding outcome chosen by the boolean "isOk" extra, which counts as failure when
 * absent. On success the button closes the screen. On failure it is a retry button, and a link
 * opens the help screen about failed binds. Retry opens the main mall activity, found by class
 * name, with a "toScan" extra, and closes this screen.
 */
package com.ixtero.iot.ui.device.addDevice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.iot.R;

/**
 * 绑定设备结果的界面
 */

public class BindEquipmentResultActivity extends ToolBarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_iot_bind_result;
    }

    @Override
    protected void initData(Bundle bundle) {
        final Button button = (Button) findViewById(R.id.btn_bind_retry);
        final TextView textView=(TextView)findViewById(R.id.tv_bind_tips);
        // A missing extra yields false, so the failure layout is the default.
        final boolean isOk=getIntent().getBooleanExtra("isOk",false);
        if(isOk){
            button.setText(R.string.return_home);
            textView.setText(R.string.binding_succeed);
            toolBar.setTitleRes(R.string.binding_succeed);
            // The failure explanation link is hidden on success and only gets a click handler on
            // failure.
            findViewById(R.id.tv_why_bind_failed).setVisibility(View.GONE);
        }else{
            button.setText(R.string.binding_retry);
            textView.setText(R.string.binding_failed);
            toolBar.setTitleRes(R.string.binding_failed);
            findViewById(R.id.tv_why_bind_failed).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(BindEquipmentResultActivity.this, HelpWhyBindFailedActivity.class);
                    startActivity(intent);
                }
            });
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isOk){
                    finish();
                    return;
                }
                // 跳到gplus主页面，并且去扫码添加页面
                try {
                    // The target class is looked up by name at run time; if it cannot be found,
                    // the stack trace is printed and this screen stays open.
                    Intent intent = new Intent(BindEquipmentResultActivity.this, Class.forName("com.ixtero.gplus.ui.mall.main.MallActivity"));
                    intent.putExtra("toScan", "toScan");
                    startActivity(intent);
                    finish();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; the screen only reads its intent.
        return null;
    }
}
