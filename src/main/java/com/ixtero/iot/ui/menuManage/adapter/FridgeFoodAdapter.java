/*
 * Shows fridge foods as cells with a picture, a name, a days-left or expired label, and a check
 * icon for selected foods. The food list is copied into the adapter, while the selected list is
 * kept by reference. A cell counts as selected when its food id equals the id of any entry in the
 * selected list. Taps go to OnItemClickListener with the position the cell was bound at.
 */
package com.ixtero.iot.ui.menuManage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.widget.CircleImageView;
import com.ixtero.iot.R;
import com.ixtero.iot.bean.IotFridgeFoodBean;
import com.ixtero.res.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class FridgeFoodAdapter extends RecyclerView.Adapter<FridgeFoodAdapter.FridgeFoodViewHolder> {

    final String logTag = FridgeFoodAdapter.class.getSimpleName();
    private Context context;
    private LayoutInflater inflater;
    private List<IotFridgeFoodBean> foodList = new ArrayList<>();
    private List<IotFridgeFoodBean> selectedFoods = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public FridgeFoodAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Copies the entries into the adapter's own list, so later edits to the caller's list only
     * appear after another call. A null list leaves the adapter empty.
     */
    public void setFoodList(List<IotFridgeFoodBean> foodList) {
        this.foodList.clear();
        if (foodList!=null){
            this.foodList.addAll(foodList);
        }
        notifyDataSetChanged();
    }

    /**
     * Kept by reference and may be null; isFoodSelected treats null as nothing selected.
     */
    public void setSelectedFoods(List<IotFridgeFoodBean> selectedFoods) {
        this.selectedFoods = selectedFoods;
        notifyDataSetChanged();
    }

    /**
     * Linear scan comparing foodId with each selected food's id. A null id or a null list gives
     * false. This runs once for every bound cell, so cost grows with the selection size.
     */
    public boolean isFoodSelected(String foodId){
        if (selectedFoods==null||foodId==null){
            return false;
        }
        for (IotFridgeFoodBean selectedFood : selectedFoods) {
            if (foodId.equals(selectedFood.getFoodId())){
                return true;
            }
        }
        return false;
    }

    @Override
    public FridgeFoodViewHolder onCreateViewHolder(ViewGroup group, int type) {
        View view = inflater.inflate(R.layout.item_list_iot_menu_fridge_food, group, false);
        view.setSoundEffectsEnabled(false); // 禁止点击item时的音效
        final FridgeFoodViewHolder viewHolder = new FridgeFoodViewHolder(view);
        viewHolder.rootView = view.findViewById(R.id.item_list_iot_menu_fridge_food_root);
        viewHolder.pictureView = (CircleImageView) view.findViewById(R.id.item_list_iot_menu_fridge_food_picture);
        viewHolder.selectIcon = (ImageView) view.findViewById(R.id.item_list_iot_menu_fridge_food_select);
        viewHolder.nameText = (TextView) view.findViewById(R.id.item_list_iot_menu_fridge_food_name);
        viewHolder.leftDaysText = (TextView) view.findViewById(R.id.item_list_iot_menu_fridge_food_left_days);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FridgeFoodViewHolder holder, final int i) {
        Logger.log(logTag, "zqw---onBindViewHolder()---i = " + i+"---img = "+foodList.get(i).getImagePath());
        ImageLoader.loadImageByView(foodList.get(i).getImagePath(), holder.pictureView);
        if (isFoodSelected(foodList.get(i).getFoodId())){
            holder.selectIcon.setVisibility(View.VISIBLE);
        }else {
            holder.selectIcon.setVisibility(View.GONE);
        }
        holder.nameText.setText(foodList.get(i).getFoodName());

        // The value is used as days left: a positive value shows the count, and zero or below
        // shows the expired text. For example, 3 gives the days-left string with 3, and 0 gives
        // the expired string.
        int leftDay = IotFridgeFoodBean.isExpire(foodList.get(i));

        if (leftDay>0){
            holder.leftDaysText.setText(context.getResources().getString(R.string.left_some_day, leftDay));
        }else {
            holder.leftDaysText.setText(context.getResources().getString(R.string.already_expired));
        }

        // The handler is only attached when a listener exists at bind time. Cells bound before
        // setOnItemClickListener get no tap handling until they are bound again.
        if (onItemClickListener !=null){
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the holder's whole item view, not rootView, along with the position
                    // captured at bind time.
                    onItemClickListener.onItemClick(holder.itemView, i);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return foodList.size();
    }

    public static class FridgeFoodViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        CircleImageView pictureView;
        ImageView selectIcon;
        TextView nameText;
        TextView leftDaysText;

        public FridgeFoodViewHolder(View v) {
            super(v);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
}
