/*
 * Shows a vertical list of classification groups, each a title image above a nested three-column
 * grid of food names. Each view holder gets its own ClassifyChildAdapter, grid layout and spacing
 * decoration once, in onCreateViewHolder. onBindViewHolder only swaps in the group's children and
 * the listener, so a recycled row reuses its inner adapter. The listener is forwarded to the inner
 * adapters only at bind time, so rows bound before setOnFoodSelectListener keep the old one until
 * they are bound again.
 */
package com.ixtero.iot.ui.menuManage.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.iot.R;
import com.ixtero.iot.bean.IotMenuSearchClassifyBean;

import java.util.ArrayList;
import java.util.List;

public class ClassifyGroupAdapter extends RecyclerView.Adapter<ClassifyGroupAdapter.ClassifyGroupViewHolder> {

    final String logTag = ClassifyGroupAdapter.class.getSimpleName();

    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty; setGroups keeps the caller's list by reference.
     */
    private List<IotMenuSearchClassifyBean.DataBean.ListBean.ChildsBeanX> groups = new ArrayList<>();
    private ClassifyDetailAdapter.OnContentSelectListener foodSelectListener;

    // 最多显示三列
    private int spanCount = 3;

    public ClassifyGroupAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnFoodSelectListener(ClassifyDetailAdapter.OnContentSelectListener foodSelectListener) {
        this.foodSelectListener = foodSelectListener;
    }

    /**
     * A null list keeps the current groups but still refreshes the view.
     */
    public void setGroups(List<IotMenuSearchClassifyBean.DataBean.ListBean.ChildsBeanX> groups) {
        if (groups!=null) {
            this.groups = groups;
        }
        this.notifyDataSetChanged();
    }

    @Override
    public ClassifyGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_list_iot_classify_detail_recycle_item, parent, false);
        v.setSoundEffectsEnabled(false);
        final ClassifyGroupViewHolder viewHolder = new ClassifyGroupViewHolder(v);
        viewHolder.titleImage = (ImageView) v.findViewById(R.id.item_list_iot_classify_detail_item_title);
        viewHolder.contentGrid = (RecyclerView) v.findViewById(R.id.item_list_iot_classify_detail_item_content_grid);
        ClassifyChildAdapter adapter = new ClassifyChildAdapter(context);
        // Layout manager, decoration and adapter are attached once per holder here.
        // addItemDecoration adds another decoration on every call, so doing this in
        // onBindViewHolder would stack spacing on each rebind.
        viewHolder.contentGrid.setLayoutManager(new GridLayoutManager(context, spanCount));
        // The same dimension resource is used for both directions, so horizontal and vertical gaps
        // between cells are equal.
        viewHolder.contentGrid.addItemDecoration(new GridSpacingDecoration(spanCount, context.getResources().getDimensionPixelSize(R.dimen.dp_10), context.getResources().getDimensionPixelSize(R.dimen.dp_10)));
        viewHolder.contentGrid.setAdapter(adapter);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ClassifyGroupViewHolder holder, final int i) {
        // The casts below rely on the ClassifyChildAdapter installed in onCreateViewHolder; the
        // group's child list is handed over as is.
        ImageLoader.loadImageByView(groups.get(i).getImg(), holder.titleImage);
        ((ClassifyChildAdapter) holder.contentGrid.getAdapter()).setChildList(groups.get(i).getChilds());
        ((ClassifyChildAdapter) holder.contentGrid.getAdapter()).setOnFoodSelectListener(foodSelectListener);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public static class ClassifyGroupViewHolder extends RecyclerView.ViewHolder {

        ImageView titleImage;
        RecyclerView contentGrid;

        public ClassifyGroupViewHolder(View v) {
            super(v);
        }
    }

    /**
     * 自定义divider
     */
    private static class GridSpacingDecoration extends RecyclerView.ItemDecoration{

        private int spanCount;
        private int horizontalSpacing;
        private int verticalSpacing;

        public GridSpacingDecoration(int spanCount, int horizontalSpacing, int verticalSpacing) {
            this.spanCount = spanCount;
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
        }

        /**
         * Insets come from the adapter position alone: the column is position % spanCount, and
         * every row after the first gets a top gap. Example with spanCount 3 and horizontalSpacing
         * 30: relativeSpacing is 20, so column 0 gets right 20, column 2 gets left 20, and column
         * 1 gets 10 on each side.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // 列数大于1，且有设置间隔的时候回调用
            if (spanCount>1&&horizontalSpacing>=0&&verticalSpacing>=0){
                // 列数大于2的时候，分割线比列数为2的时候大
                int relativeSpacing;
                // Integer division runs before the multiply, so the result is truncated. For
                // example, 10 / 3 * 2 gives 6.
                if (spanCount>2) {
                    // 默认只能画两段分隔线
                    relativeSpacing = horizontalSpacing / 3 * 2;
                }else {
                    relativeSpacing = horizontalSpacing/2;
                }
                if (parent.getChildAdapterPosition(view)%spanCount==0){ // 每行的第一个
                    outRect.right = relativeSpacing;
                }else if (parent.getChildAdapterPosition(view)%spanCount==spanCount-1){ // 每行的最后一个
                    outRect.left = relativeSpacing;
                }else{ // 其他中间的分隔线，一半为left一半为right
                    outRect.right = outRect.left = relativeSpacing/2;
                }

                // Positions at or beyond spanCount are in the second row or later; with three
                // columns, that is position 3 onward.
                if (parent.getChildAdapterPosition(view)>=spanCount){ // 下面的行设置间隔
                    outRect.top = verticalSpacing;
                }else {
                    // First-row cells get no top gap.
                    outRect.top = 0;
                }
            }
        }
    }
}
