/*
 * Shows a device's shopping list grouped by recipe, with each row holding the recipe name, its
 * ingredients as inflated child views, and a share action. The adapter is bound straight to the
 * list returned by presenter.getIngredients(), so showIngredients only notifies the adapter and
 * ignores its argument. Tapping a name opens MenuDetailActivity for result and remembers the
 * recipe. onActivityResult then removes that recipe from the presenter's list when the detail
 * screen reports it is no longer added. A DeleteList bus event reloads the list, and the
 * subscription ends in onDestroyView.
 */
package com.ixtero.iot.ui.ingredientList;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtero.gplus.adapter.BaseRecyclerAdapter;
import com.ixtero.gplus.adapter.BaseViewHolder;
import com.ixtero.gplus.base.MvpBaseFragment;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.rx.bus.BusEvent;
import com.ixtero.gplus.rx.bus.RxBus;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.widget.ShareDialog;
import com.ixtero.iot.R;
import com.ixtero.iot.bean.AllIngredientListBean;
import com.ixtero.iot.bean.IngredientListBean;
import com.ixtero.iot.ui.ingredientList.presenter.IngredientListPresenter;
import com.ixtero.iot.ui.ingredientList.view.IngredientListView;
import com.ixtero.iot.ui.menuManage.MenuDetailActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class RecipeIngredientFragment extends MvpBaseFragment implements IngredientListView {

    private RecyclerView recyclerView;
    private BaseRecyclerAdapter<IngredientListBean.DataBean.ListBean> adapter;
    private ShareDialog shareDialog;
    private IngredientListPresenter presenter;
    private String deviceId;
    private Disposable subscription;
    private IngredientListBean.DataBean.ListBean recipe;

    @Override
    protected BasePresenter tryLazyLoad() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recipe_ingredients_list;
    }


    @Override
    protected void initView(View view) {
        // Read from the Bundle that IngredientListActivity sets on this fragment.
        deviceId = getArguments().getString("deviceId");
        recyclerView = (RecyclerView) view.findViewById(R.id.mlv_iot_recipe_ingredients_list_out);

        presenter = new IngredientListPresenter();//这里获取IngredientList列表
        presenter.loadIngredientList(deviceId);//请求IngredientList数据，获取后处于下方的showIngredients()处理

        shareDialog = new ShareDialog(activity);
        //处理recyclerView
        adapter = new BaseRecyclerAdapter<IngredientListBean.DataBean.ListBean>(activity, R.layout.item_iot_recipe_ingredients_out,
                presenter.getIngredients()) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, final IngredientListBean.DataBean.ListBean recipes, int position) {
                baseViewHolder.setText(R.id.tv_iot_recipe_name, recipes.getName());
                View recipeName = baseViewHolder.getRootView().findViewById(R.id.tv_iot_recipe_name);
                recipeName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tapped recipe is kept in a field because onActivityResult only gets
                        // back request code 100 and must know which entry to drop.
                        recipe = recipes;
                        MenuDetailActivity.startForResult(RecipeIngredientFragment.this,deviceId,recipes.getCookId(),100);
                    }
                });

                //处理每一列的多个Item
                LinearLayout listArea = (LinearLayout) baseViewHolder.findViewById(R.id.ll_ingredient_item_container);
                final View shotView = baseViewHolder.findViewById(R.id.ll_shot);
                // Rows are reused, so old ingredient views are cleared before this recipe's are
                // added; without this they would pile up on each bind.
                listArea.removeAllViews();
                addIngredientViews(recipes, listArea);
                View view = baseViewHolder.findViewById(R.id.tv_iot_recipe_ingredient_share);

                // Passes this row's ll_shot view to the share dialog rather than the whole list.
                view.findViewById(R.id.tv_iot_recipe_ingredient_share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareDialog.showFor(RecipeIngredientFragment.this,shotView);
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        //收到清单删除事件时刷新
        subscription = RxBus.get().toFlowable(BusEvent.DeleteList.class).subscribe(new Consumer() {
            @Override
            public void accept(Object ingredientList) {
                onDeleteList((BusEvent.DeleteList) ingredientList);
            }

            public void onDeleteList(BusEvent.DeleteList ingredientList) {
                // Reloads on every DeleteList event so the recipes follow a cleared list.
                presenter.loadIngredientList(deviceId);
            }
        });

    }

    //获取该菜谱的子列队
    private void addIngredientViews(IngredientListBean.DataBean.ListBean recipes, LinearLayout listArea) {
        // Serializes the recipe's major field to JSON and reads it back as AllIngredientListBean.
        // It then inflates one item_iot_all_ingredients_inner view per entry, showing its title
        // and note. Unlike the all-ingredients tab, no status styling is applied. A recipe with
        // two entries adds two child views.
        View ingredientItemView = null;
        List<AllIngredientListBean> list = JsonUtil.fromJsonList(JsonUtil.toJson(recipes.getMajor()), AllIngredientListBean.class);
        int size = list.size();
        for(int i=0;i<size;i++){
            ingredientItemView = getLayoutInflater().inflate(R.layout.item_iot_all_ingredients_inner, listArea, false);
            TextView nameView = (TextView) ingredientItemView.findViewById(R.id.tv_ingredient_name);
            TextView weightView = (TextView) ingredientItemView.findViewById(R.id.tv_ingredient_weight);
            nameView.setText(list.get(i).getTitle());
            weightView.setText(list.get(i).getNote());
            listArea.addView(ingredientItemView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 100 with a result Intent. The recipe is removed only when
        // "key_is_added" is present and false, since a missing extra defaults to true. Removing
        // from presenter.getIngredients() changes the adapter's own list, so a notify is enough.
        if (requestCode == 100&&data!=null) {
            if(!data.getBooleanExtra("key_is_added", true)){
                presenter.getIngredients().remove(recipe);
                adapter.notifyDataSetChanged();
            }
        }
    }

    // 处理IngredientList列表，获取后处于界面显示
    @Override
    public void showIngredients(List<IngredientListBean.DataBean.ListBean> ingredients) {
        // Rows update from the presenter's list, which backs the adapter; the passed ingredients
        // are not read here.
        adapter.notifyDataSetChanged();
    }

    //获得清单id
    @Override
    public String getOrderId() {
        // Gives the device id as the list id.
        return deviceId;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the bus subscription so no reload reaches a destroyed view.
        RxBus.get().unSubscribe(subscription);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
