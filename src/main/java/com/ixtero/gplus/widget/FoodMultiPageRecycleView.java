/*
 * Supplies the adapter for a paged recycler list of foods. Each FoodListBean is bound to the food
 * item layout, with its name shown in the text view. The bean is also stored as the row's tag, so
 * code holding the view can read the bean back.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixtero.common.R;
import com.ixtero.gplus.adapter.BaseRecyclerAdapter;
import com.ixtero.gplus.adapter.BaseViewHolder;
import com.ixtero.gplus.bean.IotFoodByIdBean;

import java.util.List;

public class FoodMultiPageRecycleView extends MultiPageRecycleView {
    /**
     * Kept from the constructor because the anonymous adapter below needs it.
     */
    private Context context;

    public FoodMultiPageRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    @Override
    protected BaseRecyclerAdapter createAdapter(List list) {
        return new BaseRecyclerAdapter<IotFoodByIdBean.DataBean.FoodListBean>(context, R.layout.item_food_recycler_view, list) {
            @Override
            public void convert(BaseViewHolder holder, IotFoodByIdBean.DataBean.FoodListBean t, final int position) {
                holder.getRootView().setTag(t);
                ((TextView) holder.findViewById(R.id.tv_food_item)).setText(t.getFoodName());
            }

        };
    }
}
