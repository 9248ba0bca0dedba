/*
 * Shows classify names in a list view and highlights the row at selectedIndex with a white
 * background and bold black text at the larger size; other rows are transparent, normal weight and
 * smaller. Callers push data through setClassifies and move the highlight through
 * setSelectedIndex, and both redraw the list.
 */
package com.ixtero.iot.ui.menuManage.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtero.iot.R;
import com.ixtero.iot.bean.IotMenuSearchClassifyBean;

import java.util.ArrayList;
import java.util.List;

public class FoodClassifyAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts at 0, so the first row is highlighted until setSelectedIndex is called; an index at
     * or past the row count highlights no row.
     */
    private int selectedIndex;
    private List<IotMenuSearchClassifyBean.DataBean.ListBean> classifyList = new ArrayList<>();

    public FoodClassifyAdapter(Context context) {
        this.context = context;
    }

    public void setClassifies(List<IotMenuSearchClassifyBean.DataBean.ListBean> classifies) {
        // A null list is ignored and the previous list is kept, but the list is still redrawn.
        if (classifies != null) {
            this.classifyList = classifies;
        }
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return classifyList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_iot_classify, parent, false);
            holder = new ViewHolder();

            holder.nameView = (TextView) convertView.findViewById(R.id.item_list_iot_classify);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameView.setText(classifyList.get(position).getFoodName());

        // Both branches set the same four properties because a recycled row may still carry the
        // other style from the position it showed before.
        if (position == selectedIndex) {
            holder.nameView.setBackgroundResource(R.color.white);
            holder.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.black_22));
            // getDimension returns the size already converted to pixels, so it is applied in px
            // units to avoid scaling it a second time.
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.dp_15));
        } else {
            holder.nameView.setBackgroundResource(R.color.transparent);
            holder.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.font_62));
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.dp_12));
        }

        return convertView;
    }

//    项的view的缓存机制
    private static class ViewHolder {
        TextView nameView;
    }
}
