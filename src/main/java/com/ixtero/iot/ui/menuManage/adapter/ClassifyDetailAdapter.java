/*
 * Turns a list of child classify entries into rows of food names for a list view. Each row's
 * TextView is cached in a ViewHolder kept as the row's tag, and the food name of a tapped row is
 * reported to an OnContentSelectListener.
 */
package com.ixtero.iot.ui.menuManage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtero.iot.R;
import com.ixtero.iot.bean.IotMenuSearchClassifyBean;

import java.util.List;

public class ClassifyDetailAdapter extends BaseAdapter {

    private Context context;
    private ClassifyDetailAdapter.OnContentSelectListener listener;
    private List<IotMenuSearchClassifyBean.DataBean.ListBean.ChildsBeanX.ChildsBean> contentList;

    /**
     * contentList and context are never assigned in this class, so getCount reports no rows while
     * contentList is unset, and getView relies on them being set before it is called.
     */
    @Override
    public int getCount() {
        return contentList == null ? 0 : contentList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ClassifyDetailAdapter.ViewHolder holder;
        // A null convertView means there is no recycled row, so one is inflated and its holder
        // attached as the tag; otherwise the holder stored by that earlier inflate is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_list_iot_classify_detail_item_content, parent, false);
            holder = new ClassifyDetailAdapter.ViewHolder();

            holder.nameView = (TextView) convertView.findViewById(R.id.item_list_iot_classify_detail_item_content);

            convertView.setTag(holder);
        } else {
            holder = (ClassifyDetailAdapter.ViewHolder) convertView.getTag();
        }
        holder.nameView.setText(contentList.get(position).getFoodName());
        // A new listener is set on every bind because a recycled row still carries the listener of
        // the position it showed before; the captured position makes the tap report this row's
        // name.
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (listener != null) {
                    listener.onContentSelected(contentList.get(position).getFoodName());
                }
            }
        });

        return convertView;
    }

    private static class ViewHolder {
        TextView nameView;
    }

    /**
     * Implemented by the caller to receive the food name of a tapped row.
     */
    public interface OnContentSelectListener {
        void onContentSelected(String content);
    }
}
