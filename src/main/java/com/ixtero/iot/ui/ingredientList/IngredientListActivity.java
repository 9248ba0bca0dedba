/*
 * Hosts a shopping-list screen for one device. It has a toolbar action that clears the whole list
 * after confirmation, a FridgeFoodFragment in a fixed container, and a ViewPager with a recipe tab
 * and an all-ingredients tab. start passes the device id as an extra, which initData reads first
 * because the menu fragment, the tab fragments' arguments and the clear request all depend on it.
 * showIngredients only switches between the list layout and the empty-list layout; the tab
 * fragments load and show the items themselves.
 */
package com.ixtero.iot.ui.ingredientList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtero.gplus.adapter.TabFragmentAdapter;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.widget.ConfirmDialog;
import com.ixtero.iot.R;
import com.ixtero.iot.bean.IngredientListBean;
import com.ixtero.iot.ui.ingredientList.presenter.IngredientListPresenter;
import com.ixtero.iot.ui.ingredientList.view.IngredientListView;
import com.ixtero.iot.ui.menuManage.fragment.FridgeFoodFragment;

import java.util.ArrayList;
import java.util.List;

public class IngredientListActivity extends ToolBarActivity implements IngredientListView {

    private IngredientListPresenter presenter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView firstTabText;
    private TextView secondTabText;
    private FrameLayout listLayout;
    private RelativeLayout noListLayout;
    private AllIngredientFragment allIngredientFragment;//全部食材
    private RecipeIngredientFragment recipeIngredientFragment;//食谱清单
    private ConfirmDialog shoppingDialog;
    private String deviceId;
    private FridgeFoodFragment menuFragment;


    /**
     * Callers open the screen through this so the "key_device_id" extra is set; without it,
     * deviceId stays null.
     */
    public static void start(Context context, String deviceId){
        Intent intent = new Intent(context,IngredientListActivity.class);
        intent.putExtra("key_device_id", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns the field assigned in initData; before initData runs it is null.
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_iot_ingredient_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadDeviceId(getIntent());
        toolBar.setTitleRes(R.string.shopping_list);
        setStatusBarColorResource(R.color.white);
        viewPager = (ViewPager) findViewById(R.id.vp_ingredient_frame);
        tabLayout = (TabLayout) findViewById(R.id.adapter_tablayout);
        toolBar.setRightTextRes(R.string.clear_empty);//清空清单
        toolBar.setRightTextColorRes(R.color.red_main);
        // Only shows the dialog; the dialog is built further down in initData, before any click
        // can happen.
        toolBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shoppingDialog.show();
            }
        });

        presenter = new IngredientListPresenter();
        noListLayout = (RelativeLayout) findViewById(R.id.rl_has_no_list);
        listLayout = (FrameLayout) findViewById(R.id.fl_has_list);

        //弹出清空清单提示
        shoppingDialog = new ConfirmDialog(this);
        shoppingDialog.setContentRes(R.string.if_clear);
        shoppingDialog.setLeftTextRes(R.string.cancel);
        shoppingDialog.setRightTextRes(R.string.confirm);
        // Confirm asks the presenter to delete the whole list for this device; cancel only closes
        // the dialog.
        shoppingDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(View view) {
                presenter.deleteOrder(deviceId);
            }

            @Override
            public void onCancel(View view) {
                shoppingDialog.dismiss();
            }
        });
        // Both calls need deviceId, which is loaded at the start of initData.
        initMenuFragment();
        initTabs();
    }

    private void loadDeviceId(Intent intent) {
        deviceId = intent.getStringExtra("key_device_id");
    }

    private void initTabs() {
        // Index 0 is the recipe tab and index 1 the all-ingredients tab. Titles and fragments must
        // stay in the same order because the adapter pairs them by position.
        final List<String> tabTitles = new ArrayList<>();
        tabTitles.add(ResourceUtil.getString(R.string.recipe_list));
        tabTitles.add(ResourceUtil.getString(R.string.all_ingredient_list));

        List<Fragment> fragments = new ArrayList<>();
        recipeIngredientFragment = new RecipeIngredientFragment();
        allIngredientFragment = new AllIngredientFragment();
        fragments.add(recipeIngredientFragment);
        fragments.add(allIngredientFragment);

        viewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles));

        //将deviceId传个fragment
        Bundle bundle = new Bundle();
        // One Bundle is shared by both fragments. Each reads "deviceId" from it in initView, so it
        // must be set before they are shown.
        bundle.putString("deviceId",deviceId);
        recipeIngredientFragment.setArguments(bundle);
        allIngredientFragment.setArguments(bundle);

        // setupWithViewPager builds the tabs from the adapter, so initTabLabels has to run after
        // it; otherwise getTabAt would find no tabs.
        tabLayout.setupWithViewPager(viewPager);
        initTabLabels(tabTitles);

        //根据传过来的index值设置viewpager选中的页
        viewPager.setCurrentItem(getIntent().getIntExtra("index", 0));

        // Restyles the labels on each later tab change; the initial style comes from
        // initTabLabels.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabStyle(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }


    private void initTabLabels(List<String> titles) {
        // Replaces both tabs' default views with widget_tab_view so updateTabStyle can size and
        // color their text; it assumes exactly two tabs exist.
        TabLayout.Tab futureTab = tabLayout.getTabAt(0);
        View futureTabContainer = getLayoutInflater().inflate(R.layout.widget_tab_view, tabLayout, false);
        futureTab.setCustomView(futureTabContainer);

        firstTabText = (TextView) futureTabContainer.findViewById(R.id.tv_tab_name);
        firstTabText.setText(titles.get(0));

        TabLayout.Tab historyTab = tabLayout.getTabAt(1);
        View historyTabContainer = getLayoutInflater().inflate(R.layout.widget_tab_view, tabLayout, false);
        historyTab.setCustomView(historyTabContainer);

        secondTabText = (TextView) historyTabContainer.findViewById(R.id.tv_tab_name);
        secondTabText.setText(titles.get(1));

        updateTabStyle(0);
    }

    private void updateTabStyle(int index) {
        // The selected tab gets 18dip black text and the other 16dip font_62. For index 1, the
        // first label becomes 16dip font_62 and the second 18dip black.
        firstTabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, index == 0 ? 18 : 16);
        firstTabText.setTextColor(ResourceUtil.getColor(index == 0 ? R.color.black : R.color.font_62));

        secondTabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, index == 1 ? 18 : 16);
        secondTabText.setTextColor(ResourceUtil.getColor(index == 1 ? R.color.black : R.color.font_62));
    }

    private void initMenuFragment() {
        // A fragment restored with the activity is kept, so a second one is not laid over it.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_had_ingredient) != null) {
            return;
        }
        // Adds FridgeFoodFragment for this device into fl_had_ingredient; when the restore check
        // above returns early, menuFragment stays null.
        menuFragment = FridgeFoodFragment.newInstance(deviceId, false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_had_ingredient, menuFragment);
        transaction.commit();
    }


    @Override
    public void showIngredients(List<IngredientListBean.DataBean.ListBean> ingredients) {
        // A null or empty list shows the empty-list layout; any item shows the list layout
        // instead.
        if(ingredients!=null&&ingredients.size()>0){
            listLayout.setVisibility(View.VISIBLE);
            noListLayout.setVisibility(View.GONE);
        }
        else {
            noListLayout.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.GONE);
        }

    }

    //获得清单id
    @Override
    public String getOrderId() {
        // Gives the device id as the list id.
        return deviceId;
    }


}
