/*
 * Shows recipe categories for the device given as "key_device_id". Choosing a category opens
 * search results for that category. The toolbar search icon opens hot search, and both screens
 * receive the device id. initData parses the intent and builds the toolbar. It then creates and
 * shows the fragment before refreshing it, because refreshFragment needs the field that
 * showClassifyFragment sets.
 */
package com.ixtero.iot.ui.menuManage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.iot.R;
import com.ixtero.iot.ui.menuManage.callback.StringsCallback;
import com.ixtero.iot.ui.menuManage.fragment.ClassifySearchFragment;

/**
 * <p>菜谱分类</p>
 */
public class MenuClassifyActivity extends ToolBarActivity {

    final String tag = MenuClassifyActivity.class.getSimpleName();
    private String deviceId;
    private ClassifySearchFragment classifyFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_iot_menu_classify;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        parseIntent(getIntent());
        initToolbar();
        initEmpty();
        initFragment();
        refreshFragment();
    }

    private void initToolbar() {
        toolBar.setTitleRes(R.string.menu_classify);
        toolBar.setLeftIconVisibility(View.VISIBLE);
        toolBar.getView().setBackgroundResource(R.color.white);
        toolBar.setRightIcon(R.drawable.common_icon_search_balck);
        toolBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearch();
            }
        });
    }

    public void initEmpty() {
    }

    private void initFragment() {
        showClassifyFragment();
    }

    private void refreshFragment() {
        // classifyFragment is non-null here only because initFragment ran first.
        classifyFragment.refresh();
    }

    private void parseIntent(Intent intent) {
        deviceId = intent.getStringExtra("key_device_id");
    }

    /**
     * 跳转到热门搜索
     */
    private void openSearch() {
        MenuHotSearchActivity.start(this, deviceId);
    }

    /**
     * 跳转到搜索结果
     */
    private void openSearchResult(String foodName) {
        MenuSearchResultActivity.start(this, deviceId, foodName);
    }

    /**
     * 显示分类
     */
    private void showClassifyFragment() {
        // Created once per activity instance, and the result listener is attached only at
        // creation.
        if (classifyFragment == null) {
            classifyFragment = new ClassifySearchFragment();
            classifyFragment.setListener(new StringsCallback() {
                @Override
                public void onResult(String... foodTypes) {
                    // Only the first reported type is used; an empty array would throw
                    // ArrayIndexOutOfBoundsException.
                    openSearchResult(foodTypes[0]);
                }
            });
        }
        switchFragment(classifyFragment);
    }

    /**
     * 切换fragment
     */
    private void switchFragment(Fragment target) {
        // Adds the target on first use and only shows it afterwards; other fragments in the
        // container are not hidden.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!target.isAdded()) {
            transaction.add(R.id.activity_iot_menu_classify_fragment_container, target);
        } else {
            transaction.show(target);
        }
        transaction.commit();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; the base class receives null.
        return null;
    }
}
