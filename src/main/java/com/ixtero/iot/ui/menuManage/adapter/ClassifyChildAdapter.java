/*
 * Shows a grid of food names, one text cell for each entry of the child list, and reports a tapped
 * name to a content-select listener. ClassifyGroupAdapter creates one of these for each nested
 * grid. On each group bind it passes that group's children through setChildList and its listener
 * through setOnFoodSelectListener. setChildList always forces a full refresh.
 */
package com.ixtero.iot.ui.menuManage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtero.iot.R;
import com.ixtero.iot.bean.IotMenuSearchClassifyBean;

import java.util.ArrayList;
import java.util.List;

public class ClassifyChildAdapter extends RecyclerView.Adapter<ClassifyChildAdapter.ClassifyChildViewHolder> {

    final String logTag = ClassifyChildAdapter.class.getSimpleName();

    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty, so getItemCount is zero before any data arrives; setChildList keeps the
     * caller's list by reference rather than copying it.
     */
    private List<IotMenuSearchClassifyBean.DataBean.ListBean.ChildsBeanX.ChildsBean> childList = new ArrayList<>();
    private ClassifyDetailAdapter.OnContentSelectListener foodSelectListener;

    public ClassifyChildAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnFoodSelectListener(ClassifyDetailAdapter.OnContentSelectListener foodSelectListener) {
        this.foodSelectListener = foodSelectListener;
    }

    public void setChildList(List<IotMenuSearchClassifyBean.DataBean.ListBean.ChildsBeanX.ChildsBean> childList) {
        // A null list keeps the previous entries but still refreshes, so passing null redraws the
        // old data.
        if (childList!=null) {
            this.childList = childList;
        }
        this.notifyDataSetChanged();
    }

    @Override
    public ClassifyChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_list_iot_classify_detail_item_content, parent, false);
        v.setSoundEffectsEnabled(false); // 禁止点击item时的音效
        final ClassifyChildViewHolder viewHolder = new ClassifyChildViewHolder(v);
        viewHolder.nameText = (TextView) v.findViewById(R.id.item_list_iot_classify_detail_item_content);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ClassifyChildViewHolder holder, final int position) {
        holder.nameText.setText(childList.get(position).getFoodName());
        // A fresh listener is attached on every bind. It looks the name up again at click time
        // using the captured position, so it reports whatever entry sits at that index when
        // tapped.
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is set are ignored.
                if (foodSelectListener!=null){
                    foodSelectListener.onContentSelected(childList.get(position).getFoodName());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return childList.size();
    }

    public static class ClassifyChildViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;

        public ClassifyChildViewHolder(View v) {
            super(v);
        }
    }
}
