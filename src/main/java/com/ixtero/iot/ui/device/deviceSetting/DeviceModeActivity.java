/*
 * Switches a device between three security modes, coded as the strings "1" (default), "2" (safe)
 * and "3" (share). The current code comes from the "deviceMode" extra and the id from the
 * "deviceId" extra. A tap on a mode that is not selected calls ModePresenter.updateSecurityMode
 * with its code. setNickname turns a code into the selected icon. The toolbar icon opens the mode
 * description screen.
 */
package com.ixtero.iot.ui.device.deviceSetting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.iot.R;
import com.ixtero.iot.ui.device.deviceSetting.contract.NicknameContract;
import com.ixtero.iot.ui.device.deviceSetting.presenter.ModePresenter;

/**
 * <p>Title: DeviceModeActivity</p>
 *
 */

public class DeviceModeActivity extends ToolBarActivity implements NicknameContract {
    private ModePresenter presenter;
    private ImageView defaultIcon, safeIcon, shareIcon;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ModePresenter();
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_mode;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitleRes(R.string.iot_mode_switch);
        toolBar.setRightIcon(R.drawable.tab_icon_instructions);
        toolBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DeviceModeActivity.this, DeviceModeDescActivity.class);
                startActivity(intent);
            }
        });

        bindViews();
        // This runs after bindViews, because setNickname needs the icon views. It draws the state
        // passed in by the caller.
        setNickname(getDeviceMode());

        findViewById(R.id.ll_mode_default).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected state of each icon guards its row, so tapping the current mode
                // sends no request.
                if(!defaultIcon.isSelected()){
                    presenter.updateSecurityMode("1");
                }
            }
        });
        findViewById(R.id.ll_mode_safe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!safeIcon.isSelected()){
                    presenter.updateSecurityMode("2");
                }
            }
        });
        findViewById(R.id.ll_mode_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!shareIcon.isSelected()){
                    presenter.updateSecurityMode("3");
                }
            }
        });
    }

    public void bindViews(){
        defaultIcon = findViewById(R.id.iv_default);
        safeIcon = findViewById(R.id.iv_safe);
        shareIcon = findViewById(R.id.iv_share);
    }

    @Override
    public String getIotDeviceId() {
        return getIntent().getStringExtra("deviceId");
    }

    /**
     * This returns the raw extra and may be null. setNickname handles null through the
     * string-first equals checks.
     */
    public String getDeviceMode(){
        return getIntent().getStringExtra("deviceMode");
    }

    @Override
    public void setNickname(String nickname) {
        // A matched code selects one icon and clears the other two. A null or unknown code matches
        // no branch and leaves all icons as they were.
        if("1".equals(nickname)){
            defaultIcon.setSelected(true);
            shareIcon.setSelected(false);
            safeIcon.setSelected(false);
        }else if("2".equals(nickname)){
            defaultIcon.setSelected(false);
            shareIcon.setSelected(false);
            safeIcon.setSelected(true);
        }else if("3".equals(nickname)){
            defaultIcon.setSelected(false);
            safeIcon.setSelected(false);
            shareIcon.setSelected(true);
        }
    }
}
