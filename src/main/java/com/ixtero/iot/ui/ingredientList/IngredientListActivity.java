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
import com.ixtero.iot.AppResources;
import com.ixtero.iot.AppResources.ColorRes;
import com.ixtero.iot.AppResources.LayoutRes;
import com.ixtero.iot.AppResources.StringRes;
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
     * The extra key here must match the one read in loadDeviceId, or deviceId ends up null.
     */
    public static void start(Context context, String deviceId){
        Intent intent = new Intent(context,IngredientListActivity.class);
        intent.putExtra("key_device_id", deviceId);
        context.startActivity(intent);
    }

    /**
     * Called by the base class, possibly before initData runs, so this can return null because the
     * presenter is only created in initData.
     */
    @Override
    protected BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_iot_ingredient_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // deviceId has to be loaded before the menu fragment and the tab fragments are built,
        // since both receive it.
        loadDeviceId(getIntent());
        toolBar.setTitleRes(StringRes.shopping_list);
        setStatusBarColorResource(ColorRes.white);
        viewPager = (ViewPager) findViewById(AppResources.IdRes.vp_ingredient_frame);
        tabLayout = (TabLayout) findViewById(AppResources.IdRes.adapter_tablayout);
        toolBar.setActionTextRes(StringRes.clear_empty);//清空清单
        toolBar.setActionTextColorRes(ColorRes.red_main);
        toolBar.setActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // shoppingDialog is created later in this method; that is fine because the click
                // can only happen after initData has finished.
                shoppingDialog.show();
            }
        });

        // Must be assigned before any confirm click, because the dialog listener reads this field
        // when it is clicked, not when it is registered.
        presenter = new IngredientListPresenter();
        noListLayout = (RelativeLayout) findViewById(AppResources.IdRes.rl_has_no_list);
        listLayout = (FrameLayout) findViewById(AppResources.IdRes.fl_has_list);

        //弹出清空清单提示
        shoppingDialog = new ConfirmDialog(this);
        shoppingDialog.setContentRes(StringRes.if_clear);
        shoppingDialog.setLeftTextRes(StringRes.cancel);
        shoppingDialog.setRightTextRes(StringRes.confirm);
        shoppingDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(View view) {
                // The dialog is not dismissed here; only cancel dismisses it.
                presenter.deleteOrder(deviceId);
            }

            @Override
            public void onCancel(View view) {
                shoppingDialog.dismiss();
            }
        });
        // The menu fragment goes into fl_had_ingredient, separately from the pager's two tabs.
        initMenuFragment();
        initTabs();
    }

    private void loadDeviceId(Intent intent) {
        deviceId = intent.getStringExtra("key_device_id");
    }

    private void initTabs() {
        final List<String> tabTitles = new ArrayList<>();
        tabTitles.add(ResourceUtil.getString2(AppResources.StringRes.recipe_list));
        tabTitles.add(ResourceUtil.getString2(AppResources.StringRes.all_ingredient_list));

        List<Fragment> fragments = new ArrayList<>();
        recipeIngredientFragment = new RecipeIngredientFragment();
        allIngredientFragment = new AllIngredientFragment();
        fragments.add(recipeIngredientFragment);
        fragments.add(allIngredientFragment);

        // Fragment order must match tabTitles: index 0 is the recipe list and index 1 is all
        // ingredients.
        viewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles));

        //将deviceId传个fragment
        Bundle bundle = new Bundle();
        bundle.putString("deviceId",deviceId);
        recipeIngredientFragment.setArguments(bundle);
        allIngredientFragment.setArguments(bundle);

        // The tabs have to exist before initTabLabels, which fetches tabs 0 and 1 and would fail
        // with fewer.
        tabLayout.setupWithViewPager(viewPager);
        initTabLabels(tabTitles);

        //根据传过来的index值设置viewpager选中的页
        int index = getIntent().getIntExtra("index", 0);
        viewPager.setCurrentItem(index);

        tabLayout.a(new TabLayout.b() {
            @Override
            public void a(TabLayout.e tab) {
                // Restyles both labels whenever a tab is selected, passing the selected tab's
                // position.
                updateTabStyle(tab.c());
            }

            @Override
            public void b(TabLayout.e tab) {
            }

            @Override
            public void c(TabLayout.e tab) {
            }
        });

    }


    /**
     * Replaces each tab's default view with a custom label. titles must contain at least two
     * entries.
     */
    private void initTabLabels(List<String> titles) {
        TabLayout.e futureTab = tabLayout.a(0);
        View futureTabContainer = getLayoutInflater().inflate(AppResources.LayoutRes.widget_tab_view, tabLayout, false);
        futureTab.a(futureTabContainer);

        firstTabText = (TextView) futureTabContainer.findViewById(AppResources.IdRes.tv_tab_name);
        firstTabText.setText(titles.get(0));

        TabLayout.e historyTab = tabLayout.a(1);
        View historyTabContainer = getLayoutInflater().inflate(AppResources.LayoutRes.widget_tab_view, tabLayout, false);
        historyTab.a(historyTabContainer);

        secondTabText = (TextView) historyTabContainer.findViewById(AppResources.IdRes.tv_tab_name);
        secondTabText.setText(titles.get(1));

        updateTabStyle(0);
    }

    /**
     * The selected tab gets 18dp black text and the other gets 16dp font_62 text; any index other
     * than 0 or 1 leaves both unselected.
     */
    private void updateTabStyle(int index) {
        firstTabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, index == 0 ? 18 : 16);
        firstTabText.setTextColor(ResourceUtil.getColor(index == 0 ? ColorRes.black : ColorRes.font_62));

        secondTabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, index == 1 ? 18 : 16);
        secondTabText.setTextColor(ResourceUtil.getColor(index == 1 ? ColorRes.black : ColorRes.font_62));
    }

    private void initMenuFragment() {
        menuFragment = FridgeFoodFragment.newInstance(deviceId, false);
        FragmentTransaction transaction = getSupportFragmentManager().a();
        transaction.a(AppResources.IdRes.fl_had_ingredient, menuFragment);
        transaction.c();
    }


    @Override
    public void showIngredients(List<IngredientListBean.DataBean.ListBean> ingredients) {
        // A null or empty list shows the empty layout; anything else shows the list layout.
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
        return deviceId;
    }


}
