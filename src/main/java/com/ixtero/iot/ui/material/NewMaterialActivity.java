/*
 * Lets the user pick a food to place in the fridge. FoodListPresenter fills a five-column grid of
 * food types through showFoodTypes. Tapping a type asks for the first page of that type's foods,
 * and showFoodList places them in a MultiPageRecycleView. Tapping a food appends a
 * ResidualTimeBean, positioned from the intent extras "index", "xPos" and "yPos", to the list in
 * FridgeMaterialStore. The activity then sets RESULT_OK and finishes.
 */
package com.ixtero.iot.ui.material;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtero.gplus.adapter.BaseRecyclerAdapter;
import com.ixtero.gplus.adapter.BaseViewHolder;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.IotFoodByIdBean;
import com.ixtero.gplus.bean.IotFoodTypeListBean;
import com.ixtero.gplus.bean.ResidualTimeBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.OnItemClickListener;
import com.ixtero.gplus.util.FridgeMaterialStore;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.widget.MultiPageRecycleView;
import com.ixtero.iot.R;
import com.ixtero.iot.ui.material.presenter.FoodListPresenter;
import com.ixtero.iot.ui.material.view.FoodListView;

import java.util.ArrayList;
import java.util.List;

public class NewMaterialActivity extends ToolBarActivity implements View.OnClickListener, OnItemClickListener, FoodListView {

    private RecyclerView typeRecycler;
    private MultiPageRecycleView foodPager;

    /**
     * The type adapter wraps this list, so showFoodTypes refills it in place.
     */
    private List<IotFoodTypeListBean.DataBean.FoodTypeListBean> typeList;

    private BaseRecyclerAdapter typeAdapter;


    private List<ResidualTimeBean> residualTimes;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_material;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initViews();
        typeList = new ArrayList<>();
        typeRecycler.setLayoutManager(new GridLayoutManager(this,5));
        typeAdapter=new BaseRecyclerAdapter<IotFoodTypeListBean.DataBean.FoodTypeListBean>(this, R.layout.item_new_material_type,typeList) {
            @Override
            public void convert(BaseViewHolder holder, IotFoodTypeListBean.DataBean.FoodTypeListBean item, int position) {
                ((TextView) holder.getView(R.id.tv_new_material_type)).setText(item.getFoodName());
                // The item is stored as the view's tag so that onClick can recover it; the
                // activity is the one listener shared by every type cell.
                holder.getView(R.id.tv_new_material_type).setTag(item);
                holder.getView(R.id.tv_new_material_type).setOnClickListener(NewMaterialActivity.this);
            }
        };
        typeRecycler.setAdapter(typeAdapter);
        foodPager.setRecycleViewLayoutManager(5);
    }

    @Override
    protected BasePresenter createPresenter() {
        foodListPresenter = new FoodListPresenter();
        return foodListPresenter;
    }

    private FoodListPresenter foodListPresenter;

    public void initViews() {
        typeRecycler= findViewById(R.id.rv_type);
        foodPager= findViewById(R.id.rv_food);
    }


    @Override
    public void showFoodTypes(List<IotFoodTypeListBean.DataBean.FoodTypeListBean> typeList) {
        // The list is cleared and refilled rather than replaced so the adapter keeps seeing the
        // same instance.
        this.typeList.clear();
        this.typeList.addAll(typeList);
        typeAdapter.notifyDataSetChanged();
    }


    @Override
    public void showFoodList(List<IotFoodByIdBean.DataBean.FoodListBean> foodLists, int page) {
        foodPager.setData(foodLists);
        // The item listener is set each time a list arrives, so foods can be picked only after the
        // first load.
        foodPager.setItemListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only type cells are handled here; their tag holds the type bean set during binding.
        if (R.id.tv_new_material_type == v.getId()) {
            IotFoodTypeListBean.DataBean.FoodTypeListBean bean= (IotFoodTypeListBean.DataBean.FoodTypeListBean) v.getTag();
            // The request asks for the first page, with the pager's page size, of the selected type.
            foodListPresenter.loadFoodList(bean.getId(), foodPager.getPageItemCnt(), 1);
        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Object o, int position) {
        // The food is read from the clicked view's tag, not from the o argument.
        IotFoodByIdBean.DataBean.FoodListBean food = (IotFoodByIdBean.DataBean.FoodListBean) view.getTag();
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is stored and no result is set, so the caller gets Android's
        // default RESULT_CANCELED when the activity finishes.
        if (bundle!=null){
            // The float positions are cut to int by the cast, so an xPos of 12.7 becomes 12.
            ResidualTimeBean residualTimeBean = new ResidualTimeBean(food.getFresh(), System.currentTimeMillis(), food.getFoodName(), food.getImg(), bundle.getInt("index"), (int) bundle.getFloat("xPos"), (int) bundle.getFloat("yPos"),food.getId());
            // The store is read again just before the write, so entries saved since this screen
            // opened are kept. The whole list is then written back as JSON.
            residualTimes = JsonUtil.fromJsonList(FridgeMaterialStore.getFridgeMaterial(), ResidualTimeBean.class);
            residualTimes.add(residualTimeBean);
            FridgeMaterialStore.setFridgeMaterial(JsonUtil.toJson(residualTimes));
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
        // Long clicks are not handled.
        return false;
    }

}
