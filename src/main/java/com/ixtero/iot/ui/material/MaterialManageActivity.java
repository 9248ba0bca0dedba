/*
 * Manages fridge material. A pager holds three NewMaterialFragment tabs, and a list shows each
 * stored food with its elapsed days and remaining days. The food list is parsed from the JSON that
 * FridgeMaterialStore holds. When a fragment reports a delete through OnMaterialDeleteListener,
 * the list is read again from the store and redrawn. "See all" opens AllMaterialActivity.
 */
package com.ixtero.iot.ui.material;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtero.adapter.BaseListAdapter;
import com.ixtero.adapter.ViewHolder;
import com.ixtero.gplus.base.MvpBaseActivity;
import com.ixtero.gplus.bean.ResidualTimeBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.OnMaterialDeleteListener;
import com.ixtero.gplus.util.FridgeMaterialStore;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.widget.CircleProgressBar;
import com.ixtero.gplus.widget.PagerViewRadioGroup;
import com.ixtero.iot.R;
import com.ixtero.iot.ui.material.fragment.NewMaterialFragment;
import com.ixtero.iot.ui.material.presenter.MaterialPresenter;
import com.ixtero.iot.ui.material.view.MaterialView;

import java.util.ArrayList;
import java.util.List;

public class MaterialManageActivity extends MvpBaseActivity implements View.OnClickListener, OnMaterialDeleteListener, MaterialView {

    private PagerViewRadioGroup pagerGroup;
    private ViewPager viewPager;
    private ListView foodListView;
    private LinearLayout seeAllLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_manage;
    }

    private List<NewMaterialFragment> pages;

    private List<ResidualTimeBean> residualTimes;

    @Override
    protected void initData(Bundle savedInstanceState) {
        initViews();
        pages = new ArrayList<>();
        // The radio group is bound to the pager before the tabs are added in the loop.
        pagerGroup.setup(getSupportFragmentManager(), viewPager);
        // Three fragments are made, and each registers this activity as its delete listener before
        // it becomes a tab.
        for (int i = 0; i != 3; i++) {
            NewMaterialFragment newMaterialFragment = new NewMaterialFragment();
            newMaterialFragment.setDeleteListener(this);
            pages.add(newMaterialFragment);
            pagerGroup.addTab(newMaterialFragment);
        }
        // This list instance is handed to the adapter, so later reloads must refill it in place,
        // as onMaterialDeleted does.
        residualTimes = JsonUtil.fromJsonList(FridgeMaterialStore.getFridgeMaterial(), ResidualTimeBean.class);
        foodListView.setAdapter(new BaseListAdapter<ResidualTimeBean>(this, residualTimes, R.layout.item_food_residual_time) {
            @Override
            public void convert(ViewHolder holder, ResidualTimeBean residualTimeBean, int position) {
                // days since the food was stored, rounded up
                int residualDay =(int) ((System.currentTimeMillis() - residualTimeBean.getTimePush() + (24 * 60 * 60 * 1000 - 1)) / (24 * 60 * 60 * 1000));
                // Worked example: stored 25 hours ago gives (90,000,000 + 86,399,999) / 86,400,000
                // = 2 elapsed days, and with timeTotal 7 restDay is 5. A restDay above zero
                // selects the remaining-days text; zero or less selects the overdue text.
                int restDay = residualTimeBean.getTimeTotal() - residualDay;
                // When showImage is false the row shows the day count as text; otherwise it loads
                // the food image and leaves the day text untouched.
                if (!showImage) {
                    ((TextView) (holder.findView(R.id.tv_day))).setText(Integer.toString(restDay));
                } else {
                    ImageLoader.loadImage(MaterialManageActivity.this, residualTimeBean.getImagePath(), (ImageView) holder.findView(R.id.iv_food));
                }
                ((CircleProgressBar) (holder.findView(R.id.pb_day))).setMax(residualTimeBean.getTimeTotal());
                ((CircleProgressBar) (holder.findView(R.id.pb_day))).setProgress(residualDay);
                ((CircleProgressBar) (holder.findView(R.id.pb_day))).setProgressFormatter(null);
                ((TextView) (holder.findView(R.id.tv_residual_time))).setText(restDay > 0 ? residualTimeBean.getFoodName() + String.format(ResourceUtil.getString(R.string.iot_overdue_remain), restDay) : residualTimeBean.getFoodName() + ResourceUtil.getString(R.string.iot_overdue));
                holder.findView(R.id.tv_cook_book).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        });
        // Clicks on the "see all" layout are routed to onClick below.
        seeAllLayout.setOnClickListener(this);
    }

    /**
     * This flag is only read while rows are bound, and the setter does not notify the adapter, so
     * a change shows on rows bound after it.
     */
    private boolean showImage = false;

    public boolean isShowImage() {
        return showImage;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }

    public void initViews() {
        pagerGroup = findViewById(R.id.rg_main);
        viewPager = findViewById(R.id.vp_main);
        foodListView = findViewById(R.id.lv_food_list);
        seeAllLayout = findViewById(R.id.ll_see_all);
    }

    @Override
    public void onClick(View v) {
        // Only the "see all" layout starts AllMaterialActivity; other views are ignored.
        if (R.id.ll_see_all == v.getId()) {
            Intent intent = new Intent(this, AllMaterialActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is kept in a field as well as being returned to the base class.
        materialPresenter = new MaterialPresenter();
        return materialPresenter;
    }

    private MaterialPresenter materialPresenter;

    @Override
    public void onMaterialDeleted() {
        // The list is cleared and refilled instead of reassigned because the adapter holds this
        // same instance; the notify that follows redraws the rows.
        residualTimes.clear();
        residualTimes.addAll(JsonUtil.fromJsonList(FridgeMaterialStore.getFridgeMaterial(), ResidualTimeBean.class));
        ((BaseListAdapter) foodListView.getAdapter()).notifyDataSetChanged();
    }
}
