/*
 * ListView adapter for promotions using the view-holder pattern. getView inflates a row only when
 * no recycled view is given, and keeps the three text views in a holder stored in the view's tag.
 * On every call it writes the promotion's tag text, name and date into them.
 */
package com.ixtero.gplus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.bean.PromotionBean;

import java.util.ArrayList;

public class PromotionAdapter extends BaseAdapter {

    private ArrayList<PromotionBean> promotions;

    private LayoutInflater inflater;

    public PromotionAdapter(ArrayList<PromotionBean> promotions, Context context) {
        super();
        this.promotions = promotions;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return promotions.size();
    }

    @Override
    public Object getItem(int position) {
        return promotions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PromotionViewHolder holder = null;
        if (convertView == null) {
            holder = new PromotionViewHolder();
            // Inflated without a parent, so the inflater does not apply layout params from the
            // row's root element.
            convertView = inflater.inflate(R.layout.item_shopdetail_dialog_promotion, null);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date_limmit);
            holder.tagView = (TextView) convertView.findViewById(R.id.tv_tag);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_prmotion_name);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries its holder, so the lookups are not repeated.
            holder = (PromotionViewHolder)convertView.getTag();
        }
        holder.tagView.setText(promotions.get(position).getPromotionNam());
        holder.nameView.setText(promotions.get(position).getText());
        holder.dateView.setText(promotions.get(position).getDateStr());
        return convertView;
    }

    static class PromotionViewHolder {
        public TextView dateView;
        public TextView tagView;
        public TextView nameView;
    }
}
