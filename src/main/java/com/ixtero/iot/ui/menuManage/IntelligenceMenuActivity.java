/*
 * Hosts two fragments side by side: the fridge food list and a recommended-menu list, both scoped
 * to the device id passed as "key_device_id". initData reads the intent and styles the toolbar. It
 * then attaches or reuses the fragments and only afterwards wires the callback, which needs both
 * fragment fields set. Keywords reported by the fridge fragment are forwarded to the
 * recommendation fragment so it reloads with them. No presenter is used.
 */
package com.ixtero.iot.ui.menuManage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.iot.R;
import com.ixtero.iot.ui.menuManage.callback.StringsCallback;
import com.ixtero.iot.ui.menuManage.fragment.FridgeFoodFragment;
import com.ixtero.iot.ui.menuManage.fragment.MenuListFragment;
import com.ixtero.res.util.Logger;

/**
 * <p>智能菜单</p>
 */
public class IntelligenceMenuActivity extends ToolBarActivity {

    final String tag = IntelligenceMenuActivity.class.getSimpleName();
    private String deviceId;//设备Id

    private FridgeFoodFragment fridgeFoodFragment;
    private MenuListFragment recommendFragment;


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.debug(tag, "mhc---onNewIntent()---intent = " + intent);
        parseIntent(intent);
        Logger.debug(tag, "mhc---onNewIntent()---mMenuFridgeFoodFragment = " + fridgeFoodFragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_iot_intelligence_menu;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        parseIntent(getIntent());
        toolBar.setTitleRes(R.string.intelligence_menu);
        toolBar.setLeftIconVisibility(View.VISIBLE);
        toolBar.getView().setBackgroundResource(R.color.white);
        initFragments();
        initKeywordCallback();
    }

    private void parseIntent(Intent intent) {
        if (intent != null) {
            deviceId = intent.getStringExtra("key_device_id");
            Logger.debug(tag, "mhc---processIntent()---mDeviceId = " + deviceId);
        }
    }

    /**
     * 初始化Fragment
     */
    private void initFragments() {
        // After recreation the fragment manager restores fragments into their containers, so they
        // are looked up by container id first.
        fridgeFoodFragment = (FridgeFoodFragment) getSupportFragmentManager()
                .findFragmentById(R.id.activity_iot_intelligence_menu_fridge_food_container);
        recommendFragment = (MenuListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.activity_iot_intelligence_menu_recommend_menu_container);
        // Existing fragments are reused only when both are found.
        if (fridgeFoodFragment != null && recommendFragment != null) {
            return;
        }
        // The recommendation fragment starts as a food search with no keywords until the fridge
        // fragment reports some.
        fridgeFoodFragment = FridgeFoodFragment.newInstance(deviceId);
        recommendFragment = MenuListFragment.newFoodsSearch(deviceId, null);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.activity_iot_intelligence_menu_recommend_menu_container, recommendFragment);
        transaction.add(R.id.activity_iot_intelligence_menu_fridge_food_container, fridgeFoodFragment);
        transaction.commit();
    }

    /**
     * 冰箱食材回传关键字后刷新推荐菜谱
     */
    private void initKeywordCallback() {
        // Must run after initFragments. Because the listener is set in code, it is attached again
        // on every initData, including after recreation.
        fridgeFoodFragment.setListener(new StringsCallback() {
            @Override
            public void onResult(String... keyWords) {
                Logger.debug(tag, "mhc---initMenuFridgeFoodFragmentCallBack()---keyWord = " + keyWords);
                recommendFragment.setFoods(keyWords);
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; the base class receives null.
        return null;
    }
}
