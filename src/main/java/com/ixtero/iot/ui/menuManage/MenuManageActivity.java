/*
 * Serves as a menu management hub: a titled toolbar, six clickable entries that each open their
 * own activity, and three HotRecommendFragment instances, each in its own container. Every
 * fragment and every opened page receives the same categoryId, fixed at "2". The fragments are
 * added once, in one transaction, during initData.
 */
package com.ixtero.iot.ui.menuManage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.iot.R;
import com.ixtero.iot.ui.ingredientList.IngredientListActivity;
import com.ixtero.iot.ui.menuManage.fragment.HotRecommendFragment;

public class MenuManageActivity extends ToolBarActivity implements View.OnClickListener {

    final String tag = MenuManageActivity.class.getSimpleName();

    /**
     * Fixed value used both as each fragment's menu id and as the "key_device_id" extra in
     * openPage, so opened pages read it as their device id.
     */
    private String categoryId = "2";

    private HotRecommendFragment hotRecommendFragment;
    private HotRecommendFragment intelligenceMenuFragment;
    private HotRecommendFragment myStoreFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_iot_menu_manage;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitleRes(R.string.menu_manage);
        bindClickListeners();
        initFragments();
    }

    public void bindClickListeners() {
        findViewById(R.id.activity_iot_menu_manage_classify).setOnClickListener(this);
        findViewById(R.id.activity_iot_menu_manage_hot_search).setOnClickListener(this);
        findViewById(R.id.activity_iot_menu_manage_hot_recommend).setOnClickListener(this);
        findViewById(R.id.activity_iot_menu_manage_intelligence_menu).setOnClickListener(this);
        findViewById(R.id.activity_iot_menu_manage_my_store).setOnClickListener(this);
        findViewById(R.id.activity_iot_menu_manage_food_list).setOnClickListener(this);
    }

    /**
     * Three separate instances are needed because a fragment instance can sit in only one
     * container; each gets its menu id before it is added.
     */
    private void initFragments() {
        hotRecommendFragment = new HotRecommendFragment();
        intelligenceMenuFragment = new HotRecommendFragment();
        myStoreFragment = new HotRecommendFragment();

        hotRecommendFragment.setMenuId(categoryId);
        intelligenceMenuFragment.setMenuId(categoryId);
        myStoreFragment.setMenuId(categoryId);

        // One transaction adds all three fragments together, so they are committed as one.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.activity_iot_menu_manage_hot_recommend_container, hotRecommendFragment);
        transaction.add(R.id.activity_iot_menu_manage_intelligence_menu_container, intelligenceMenuFragment);
        transaction.add(R.id.activity_iot_menu_manage_my_store_container, myStoreFragment);
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.activity_iot_menu_manage_classify) {
            openPage(MenuClassifyActivity.class);
        } else if (vid == R.id.activity_iot_menu_manage_hot_search) {
            openPage(MenuHotSearchActivity.class);
        } else if (vid == R.id.activity_iot_menu_manage_hot_recommend) {
            openPage(MenuHotRecommendActivity.class);
        } else if (vid == R.id.activity_iot_menu_manage_intelligence_menu) {
            openPage(IntelligenceMenuActivity.class);
        } else if (vid == R.id.activity_iot_menu_manage_my_store) {
            openPage(MenuMyStoreActivity.class);
        } else if (vid == R.id.activity_iot_menu_manage_food_list) {
            openPage(IngredientListActivity.class);
        }
    }

    /**
     * Every target gets the same extra, e.g. MenuHotSearchActivity reads "key_device_id" here as
     * "2"; unlike MenuHotSearchActivity.start, no REORDER_TO_FRONT flag is set, so a new instance
     * is stacked.
     */
    private void openPage(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("key_device_id", categoryId);
        startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


}
