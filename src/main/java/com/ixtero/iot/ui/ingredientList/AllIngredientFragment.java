/*
 * Shows every ingredient of a device's shopping list as one flat list. Tapping a row toggles it
 * between struck-out (status "0") and normal, and the change is reported through the presenter.
 * initView reads the device id from the fragment arguments, asks IngredientListPresenter for the
 * list, and wires the adapter, the share button and a bus subscription. showIngredients then
 * refills the ingredientList field that the adapter is bound to. A DeleteList event on RxBus
 * triggers a reload, and the subscription is dropped in onDestroyView.
 */
package com.ixtero.iot.ui.ingredientList;

import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class AllIngredientFragment extends MvpBaseFragment implements IngredientListView {

    private ShareDialog shareDialog;
    private RecyclerView recyclerView;
    private List<AllIngredientListBean> ingredientList;
    private BaseRecyclerAdapter<AllIngredientListBean> adapter;
    private IngredientListPresenter presenter;
    private String deviceId;
    private Disposable subscription;
    int recyclerWidth=0;

    @Override
    protected BasePresenter tryLazyLoad() {
        // Hands the base class the presenter created in initView; it is null until initView has
        // run.
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_iot_all_ingredient;
    }


    @Override
    protected void initView(View view) {
        // The "deviceId" key matches the Bundle that IngredientListActivity puts on both tab
        // fragments.
        deviceId = getArguments().getString("deviceId");
        presenter = new IngredientListPresenter();//这里获取IngredientList列表
        presenter.loadIngredientList(deviceId);
        shareDialog = new ShareDialog(activity);
        recyclerView = (RecyclerView) findView(R.id.lv_all_ingredients_item);
        recyclerWidth = recyclerView.getWidth();

        //食材数组列表
        ingredientList = new ArrayList<>();
        // The adapter holds ingredientList itself, so showIngredients refreshes the rows by
        // changing that list in place and notifying, never by replacing it.
        adapter = new BaseRecyclerAdapter<AllIngredientListBean>(activity, R.layout.item_iot_all_ingredients_inner, ingredientList) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, final AllIngredientListBean ingredient, final int position) {
                TextView nameView = (TextView) baseViewHolder.findViewById(R.id.tv_ingredient_name);
                TextView weightView = (TextView) baseViewHolder.findViewById(R.id.tv_ingredient_weight);
                nameView.setText(ingredient.getTitle());
                weightView.setText(ingredient.getNote());
                nameView.getPaint().setAntiAlias(true);
                weightView.getPaint().setAntiAlias(true);

                //食材状态
                if (ingredient.getStatus().equals("0")) {
                    // Status "0" marks an item as crossed off: strike-through and light gray.
                    nameView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    nameView.setTextColor(getResources().getColor(R.color.gray_d4));
                    weightView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    weightView.setTextColor(getResources().getColor(R.color.gray_d4));
                } else {
                    // Both branches set flags and color because rows are reused; without this
                    // reset, a row that was once struck out would keep its strike-through after
                    // being rebound to an active item.
                    nameView.getPaint().setFlags(0); //消除删除线
                    nameView.setTextColor(getResources().getColor(R.color.font_66));
                    weightView.getPaint().setFlags(0); //消除删除线
                    weightView.setTextColor(getResources().getColor(R.color.font_66));
                }

                baseViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Gets the item by the position captured at bind time and flips its status
                        // between "0" and "1" locally. It then sends the recipe id and offset to
                        // the presenter and redraws so the strike-through matches. For example, a
                        // status "1" item becomes "0" and shows as crossed off.
                        AllIngredientListBean item = ingredientList.get(position);
                        if(item.getStatus().equals("0")){
                            item.setStatus("1");
                        }
                        else {
                            item.setStatus("0");
                        }
                        presenter.deleteFoodItem(item.getId(),item.getOffSet());
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        view.findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //如果有数据
                if(ingredientList.size()>0){
                    shareDialog.showFor(AllIngredientFragment.this,recyclerView);
                }
                else {
                    showToast(R.string.iot_share_data_empty);
                }
            }
        });

        //收到清单删除事件时刷新
        subscription = RxBus.get().toFlowable(BusEvent.DeleteList.class).subscribe(new Consumer() {
            @Override
            public void accept(Object ingredientList) {
                onDeleteList((BusEvent.DeleteList) ingredientList);
            }

            public void onDeleteList(BusEvent.DeleteList ingredientList) {
                // Reloads from the presenter whenever a DeleteList event is posted, so the list
                // follows a cleared shopping list.
                presenter.loadIngredientList(deviceId);
            }
        });
    }

    // 处理IngredientList列表，获取后处于界面显示
    @Override
    public void showIngredients(List<IngredientListBean.DataBean.ListBean> ingredients) {
        // Flattens each recipe's major ingredients into one list. The field is serialized back to
        // JSON and parsed as AllIngredientListBean. Each entry then gets the recipe's id, plus its
        // index inside that recipe as offset. A recipe with three ingredients gives offsets "0",
        // "1" and "2", all sharing its id; this id/offset pair is what the tap handler sends to
        // deleteFoodItem.
        ingredientList.clear();
        for(IngredientListBean.DataBean.ListBean i:ingredients){
            List<AllIngredientListBean> temp;
            String major = JsonUtil.toJson(i.getMajor());
            temp = JsonUtil.fromJsonList(major,AllIngredientListBean.class);
            for(int k = 0;k!=temp.size();k++){
                temp.get(k).setId(i.getId());
                temp.get(k).setOffSet(String.valueOf(k));

            }
            ingredientList.addAll(temp);
        }

        adapter.notifyDataSetChanged();
    }

    //获得清单id
    @Override
    public String getOrderId() {
        // Answers the view's list id with the device id.
        return deviceId;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the bus subscription so no reload runs against a destroyed view.
        RxBus.get().unSubscribe(subscription);
    }
}
