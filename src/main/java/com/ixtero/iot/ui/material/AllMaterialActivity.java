/*
 * Shows two views of stored material: a four-column grid of cookbook entries and a list of rows,
 * each with a position label and a nested six-column grid of food names. Each adapter wraps one of
 * the backing lists created in initData, so changing a list and notifying its adapter updates the
 * screen. Tapping a food name opens a CookBookDialog.
 */
package com.ixtero.iot.ui.material;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtero.adapter.BaseListAdapter;
import com.ixtero.adapter.ViewHolder;
import com.ixtero.gplus.adapter.BaseRecyclerAdapter;
import com.ixtero.gplus.adapter.BaseViewHolder;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.AllMaterialBookCookBeen;
import com.ixtero.gplus.bean.AllMaterialFoodBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.widget.MyGridLayoutManager;
import com.ixtero.gplus.widget.MyListView;
import com.ixtero.iot.R;

import java.util.ArrayList;
import java.util.List;

public class AllMaterialActivity extends ToolBarActivity {


    private MyListView foodListView;
    private RecyclerView cookBookView;

    private List<AllMaterialBookCookBeen> cookBooks;
    private List<AllMaterialFoodBean> foods;
    private BaseListAdapter foodAdapter;
    private BaseRecyclerAdapter cookBookAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_material;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The view fields have to be set before the adapters and layout managers are attached
        // below.
        initViews();
        cookBooks = new ArrayList<>();
        foods = new ArrayList<>();

        // The adapter keeps the cookBooks list itself, so items added to that list appear after
        // the adapter is notified.
        cookBookAdapter = new BaseRecyclerAdapter<AllMaterialBookCookBeen>(this, R.layout.item_all_material_book_cook, cookBooks) {
            @Override
            public void convert(BaseViewHolder holder, AllMaterialBookCookBeen allMaterialBookCookBeen, int position) {
                TextView foodName = holder.getView(R.id.tv_food_name);
                foodName.setText(allMaterialBookCookBeen.getName());
                // The image is loaded from the entry's path into the row's image view, with this
                // activity as the context.
                ImageLoader.loadImage(AllMaterialActivity.this,allMaterialBookCookBeen.getPath(),((ImageView)holder.getView(R.id.iv_food_image)));
            }
        };
        cookBookView.setLayoutManager(new GridLayoutManager(AllMaterialActivity.this,4));
        cookBookView.setAdapter(cookBookAdapter);

        foodAdapter = new BaseListAdapter<AllMaterialFoodBean>(this, foods, R.layout.item_all_material_list) {
            @Override
            public void convert(ViewHolder holder, AllMaterialFoodBean foodBean, int position) {
                // Each row is labelled with the food entry's position text.
                TextView postion = holder.findView(R.id.tv_fridge_position);
                postion.setText(foodBean.getPosition());
                // the inner adapter is created again whenever the row view holds another food list
                if (holder.findView(R.id.rv_food).getTag() != foodBean.getFoodName()) {
                    // The inner adapter is built from the food names of the item now bound to
                    // this row view.
                    BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<String>(AllMaterialActivity.this, R.layout.item_all_material_food, foodBean.getFoodName()) {
                        @Override
                        public void convert(BaseViewHolder holder, String foodName, int position) {
                            TextView foodNames = holder.getView(R.id.tv_food_name);
                            foodNames.setText(foodName);
                            // The listener is set again on every bind, so a recycled view always
                            // holds a listener for its current item.
                            holder.getView(R.id.tv_food_name).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog is built only from this activity, so it does not
                                    // receive the tapped food name.
                                    new CookBookDialog(AllMaterialActivity.this).show();
                                }
                            });
                        }
                    };
                    // The tag check above compares references with !=, so a distinct list with the
                    // same names still rebuilds the adapter and layout manager.
                    MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(AllMaterialActivity.this, 6);
                    gridLayoutManager.setAutoMeasureEnabled(false);
                    ((RecyclerView) holder.findView(R.id.rv_food)).setLayoutManager(gridLayoutManager);
                    ((RecyclerView) holder.findView(R.id.rv_food)).setAdapter(adapter);
                    // The tag records which food list this row view shows, so later binds of the
                    // same list skip creating another adapter.
                    holder.findView(R.id.rv_food).setTag(foodBean.getFoodName());
                }
            }
        };
        foodListView.setAdapter(foodAdapter);
    }


    @Override
    protected BasePresenter createPresenter() {
        // The screen has no presenter; null is returned to the base class.
        return null;
    }

    public void initViews() {
        foodListView = findViewById(R.id.lv_food_list);
        cookBookView = findViewById(R.id.rv_cook_book);
    }
}
