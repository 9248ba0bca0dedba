/*
 * Shows hot recommended recipes for the device given as "key_device_id" inside a MenuListFragment.
 * Back, a search box and a classify button sit on top. Search and classify open their activities
 * and forward the device id. initViews creates or reuses the fragment before refreshFragment
 * reloads it, since reload needs that field set.
 */
package com.ixtero.iot.ui.menuManage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.ixtero.gplus.base.MvpBaseActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.iot.R;
import com.ixtero.iot.ui.menuManage.fragment.MenuListFragment;

/**
 * <p>热门推荐</p>
 */
public class MenuHotRecommendActivity extends MvpBaseActivity implements View.OnClickListener {
    final String tag = MenuHotRecommendActivity.class.getSimpleName();
    private String deviceId;
    private View backButton;
    private View classifyButton;
    private View editButton;
    private MenuListFragment recommendFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_iot_menu_hot_recommend;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        parseIntent(getIntent());
        initViews();
        refreshFragment();
    }

    private void parseIntent(Intent intent) {
        // With no intent, deviceId stays null and is passed on as null.
        if (intent != null) {
            deviceId = intent.getStringExtra("key_device_id");
        }
    }

    private void initViews() {
        backButton = findViewById(R.id.activity_iot_menu_hot_recommend_back);
        backButton.setOnClickListener(this);
        classifyButton = findViewById(R.id.activity_iot_menu_hot_recommend_classify);
        editButton = findViewById(R.id.activity_iot_menu_hot_recommend_edit_root);
        editButton.setOnClickListener(this);
        classifyButton.setOnClickListener(this);
        showRecommendFragment();
    }

    private void refreshFragment() {
        // recommendFragment is non-null because initViews ran first.
        recommendFragment.reload();
    }

    private void showRecommendFragment() {
        if (recommendFragment == null) {
            // After recreation the restored fragment is reused instead of adding a second one.
            recommendFragment = (MenuListFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.activity_iot_menu_hot_recommend_fragment_container);
        }
        if (recommendFragment == null) {
            recommendFragment = MenuListFragment.newHotInstance(deviceId);
        }
        switchFragment(recommendFragment);
    }

    /**
     * 切换fragment
     */
    private void switchFragment(Fragment target) {
        // Adds the target on first use and only shows it afterwards.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!target.isAdded()) {
            transaction.add(R.id.activity_iot_menu_hot_recommend_fragment_container, target);
        } else {
            transaction.show(target);
        }
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.activity_iot_menu_hot_recommend_back) {
            finish();
        } else if (id == R.id.activity_iot_menu_hot_recommend_edit_root) {
            navigateTo(MenuHotSearchActivity.class);
        } else if (id == R.id.activity_iot_menu_hot_recommend_classify) {//热门推荐-分类
            navigateTo(MenuClassifyActivity.class);
        }
    }

    /**
     * Each target receives the device id under "key_device_id", the key MenuClassifyActivity reads
     * in parseIntent.
     */
    private void navigateTo(Class<?> activityClazz) {
        Intent intent = new Intent(this, activityClazz);
        intent.putExtra("key_device_id", deviceId);
        startActivity(intent);
    }
}
