/*
 * Shows one fridge tab's foods in a horizontal RecyclerView and forwards taps to a
 * FridgeFoodFilter set by the parent. The parent supplies two lists. setSelectedFoods gives the
 * foods to list, which are passed to the adapter's setFoodList. setFoods gives the chosen foods,
 * which are passed to the adapter's setSelectedFoods. The setters may run before the view exists;
 * in that case they only store the lists, and initAdapter hands them over later.
 */
package com.ixtero.iot.ui.menuManage.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixtero.res.util.Logger;
import com.ixtero.gplus.base.MvpBaseFragment;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.iot.R;
import com.ixtero.iot.bean.IotFridgeFoodBean;
import com.ixtero.iot.ui.menuManage.adapter.FridgeFoodAdapter;
import com.ixtero.iot.ui.menuManage.callback.FridgeFoodFilter;

import java.util.ArrayList;
import java.util.List;

public class FridgeRoomFoodFragment extends MvpBaseFragment implements View.OnClickListener {

    final String tag = FridgeRoomFoodFragment.class.getSimpleName();

    private RecyclerView foodRecycler;
    private TextView refreshView;

    /**
     * Read from the arguments; when false, taps on items are ignored.
     */
    private boolean canSelectFood = true;
    private FridgeFoodAdapter foodAdapter;
    private FridgeFoodFilter selectCallback;
    private List<IotFridgeFoodBean> foods = new ArrayList<>();
    private List<IotFridgeFoodBean> selectedFoods = new ArrayList<>();

    public void setSelectCallback(FridgeFoodFilter selectCallback) {
        this.selectCallback = selectCallback;
    }

    public void setFoods(List<IotFridgeFoodBean> foods) {
        this.foods = foods;
        if (foodAdapter != null) {
            foodAdapter.setSelectedFoods(this.foods);
        }
    }

    public void setSelectedFoods(List<IotFridgeFoodBean> selectedFoods) {
        this.selectedFoods = selectedFoods;
        if (foodAdapter != null) {
            foodAdapter.setFoodList(this.selectedFoods);
        }
    }

    /**
     * Redraws with the lists as they are now, which picks up changes made through a list shared
     * with other tabs.
     */
    public void refresh() {
        if (foodAdapter != null) {
            foodAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected BasePresenter tryLazyLoad() {
        // This tab has no presenter; the parent fragment does the loading.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_iot_intelligence_menu_fridge_room_food;
    }

    @Override
    protected void initView(View view) {
        readArguments();
        foodRecycler = (RecyclerView) view.findViewById(R.id.fragment_iot_intelligence_menu_room_food_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Foods scroll sideways in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        foodRecycler.setLayoutManager(layoutManager);
        refreshView = (TextView) view.findViewById(R.id.fragment_iot_intelligence_menu_room_food_refresh);
        refreshView.setOnClickListener(this);
        refreshView.setVisibility(View.GONE);
        initAdapter();
    }

    private void initAdapter() {
        foodAdapter = new FridgeFoodAdapter(getContext());
        foodAdapter.setSelectedFoods(foods);
        foodAdapter.setFoodList(selectedFoods);
        foodAdapter.setOnItemClickListener(new FridgeFoodAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!canSelectFood) {
                    return;
                }
                // position indexes selectedFoods because that is the list given to the adapter as
                // its rows through setFoodList.
                boolean success = false;
                if (selectCallback != null) {
                    success = selectCallback.accept(selectedFoods.get(position));
                }
                // The list is redrawn only when the callback accepts the toggle; with no callback
                // set, success stays false.
                if (success) {
                    foodAdapter.notifyDataSetChanged();
                }
            }
        });
        foodRecycler.setAdapter(foodAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info(tag, "mhc---onResume()---itemCount = " + foodAdapter.getItemCount());
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // Selection defaults to on when the key is absent.
        canSelectFood = bundle.getBoolean("key_can_select_food", true);
    }

    /**
     * Arguments keep the flag when the framework re-creates the fragment.
     */
    public static FridgeRoomFoodFragment newInstance(boolean canSelect) {
        FridgeRoomFoodFragment fragment = new FridgeRoomFoodFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_can_select_food", canSelect);
        fragment.setArguments(bundle);
        return fragment;
    }


}
