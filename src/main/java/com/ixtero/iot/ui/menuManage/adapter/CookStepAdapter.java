/*
 * Lists the cooking steps of one menu detail in a ListView. Each row shows a "step n of total"
 * label, the step image and its text, and the first row also shows a picture-tap tip. setData
 * stores the detail, empties the cached image list and refreshes. getCount and bindStep then read
 * the step list straight from that detail. getImageBeans turns the step images into ImageBean
 * objects in step order, so the zero-based index from onStepPictureClick points at the same step
 * in that list.
 */
package com.ixtero.iot.ui.menuManage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtero.gplus.bean.ImageBean;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.iot.R;
import com.ixtero.iot.bean.MenuDetailBean;
import com.ixtero.res.util.Logger;

import java.util.ArrayList;

public class CookStepAdapter extends BaseAdapter {

    final String logTag = CookStepAdapter.class.getSimpleName();

    private ArrayList<ImageBean> imageBeans = new ArrayList<>();
    private MenuDetailBean menuDetail;
    private Context context;
    private CookStepClickListener stepClickListener;

    /**
     * Receives the zero-based position of the row whose picture was tapped.
     */
    public interface CookStepClickListener{
        void onStepPictureClick(int i);
    }

    public CookStepAdapter(Context context) {
        this.context = context;
    }

    public void setOnStepClickListener(CookStepClickListener stepClickListener) {
        this.stepClickListener = stepClickListener;
    }

    public void setData(MenuDetailBean data) {
        Logger.log(logTag, "zqw---setData()---data = " + data);
        this.menuDetail = data;
        // Emptying the cache here makes the next getImageBeans call rebuild from the new menu's
        // steps instead of returning the previous menu's images.
        imageBeans.clear();
        notifyDataSetChanged();
    }

    /**
     * Built lazily from step images and cached while non-empty; needs setData to have run, and a
     * menu with zero steps rebuilds on every call.
     */
    public ArrayList<ImageBean> getImageBeans() {
        if (imageBeans.size()==0){
            int preCount = menuDetail.getData().getCookstep().size();
            for (int i = 0; i < preCount; i++) {
                imageBeans.add(new ImageBean(menuDetail.getData().getCookstep().get(i).getImage()));
            }
        }
        return imageBeans;
    }

    @Override
    public int getCount() {
        int count = 0;
        // Reports zero rows until setData supplies a menu whose step list is present; the step
        // list's size is the row count.
        if (menuDetail!=null&&menuDetail.getData().getCookstep()!=null){
            count += menuDetail.getData().getCookstep().size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Rows are bound from their position, so no item object or stable id is offered.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CookStepViewHolder viewHolder = null;
        // Uses the view-holder pattern: on first use it inflates the row, looks up the four views
        // and stores them in the tag; recycled rows read the holder back. Because rows are reused,
        // bindStep must set every view on each call.
        if (convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_iot_menu_detail_cook_step, parent, false);
            viewHolder = new CookStepViewHolder();
            viewHolder.stepText = (TextView) convertView.findViewById(R.id.item_list_iot_menu_detail_cook_step);
            viewHolder.tipView = convertView.findViewById(R.id.item_list_iot_menu_detail_cook_step_click_picture_tip);
            viewHolder.stepImage = (ImageView) convertView.findViewById(R.id.item_list_iot_menu_detail_cook_step_picture);
            viewHolder.describeText = (TextView) convertView.findViewById(R.id.item_list_iot_menu_detail_cook_step_describe);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (CookStepViewHolder) convertView.getTag();
        }
        bindStep(viewHolder, position);
        return convertView;
    }

    private void bindStep(final CookStepViewHolder holder, final int position) {
        // The tip is only for the first row, but the explicit GONE matters because a recycled
        // first-row view can arrive at any other position.
        if (position==0){
            holder.tipView.setVisibility(View.VISIBLE);
        }else {
            holder.tipView.setVisibility(View.GONE);
        }
        // The label gets a one-based index and the total; position 0 of a five-step menu passes 1
        // and 5.
        holder.stepText.setText(context.getResources().getString(R.string.step, position+1, menuDetail.getData().getCookstep().size()));
        ImageLoader.loadImageWithContext(context, menuDetail.getData().getCookstep().get(position).getImage(), holder.stepImage);
        holder.describeText.setText(menuDetail.getData().getCookstep().get(position).getContent());

        // The click listener is replaced on each bind so a recycled row reports its current
        // position, not the one it was first built for.
        holder.stepImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stepClickListener!=null){
                    stepClickListener.onStepPictureClick(position);
                }
            }
        });
    }

    static class CookStepViewHolder{
        TextView stepText;
        ImageView stepImage;
        View tipView;
        TextView describeText;
    }
}
