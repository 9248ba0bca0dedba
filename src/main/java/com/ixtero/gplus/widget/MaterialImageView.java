/*
 * A FrameLayout that shows stored food items as small markers at free positions. Each marker has a
 * circular progress of days passed against the item's total days, plus either the days left or the
 * food's image. setResidualTimes builds one child per bean with a matching placeId and keeps the
 * caller's list by reference. That list is changed and saved as JSON through FridgeMaterialStore
 * when an item is deleted or dragged. A long press starts a drag, moves reposition the item and
 * release saves it, so setResidualTimes has to run before any item is touched.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtero.common.R;
import com.ixtero.res.util.DensityUtils;
import com.ixtero.gplus.bean.ResidualTimeBean;
import com.ixtero.gplus.mvp.OnMaterialDeleteListener;
import com.ixtero.gplus.util.FridgeMaterialStore;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.JsonUtil;

import java.util.List;

public class MaterialImageView extends FrameLayout implements View.OnLongClickListener,View.OnTouchListener {
    private List<ResidualTimeBean> residualTimes;
    private OnMaterialDeleteListener deleteListener;
    /**
     * deleteMode and iconMode apply to items built later and are pushed to existing children by
     * their setters; dragging is set by a long press and cleared on release.
     */
    private boolean deleteMode,iconMode,dragging;
    private Context context;
    public void setOnMaterialDeleteListener(OnMaterialDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public MaterialImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Ignores FrameLayout gravity. Each child's tag holds a ResidualTimeBean, set in
        // createItemView, whose x and y become the child's top-left corner; sizes come from
        // FrameLayout's own measure of the 25dp params.
        for(int i = 0; i != getChildCount(); i++) {
            View view = getChildAt(i);
            ResidualTimeBean bean = (ResidualTimeBean) view.getTag();
            view.layout(bean.getX(), bean.getY(),
                    bean.getX() + view.getMeasuredWidth(), bean.getY() + view.getMeasuredHeight());
        }
    }

    private View createItemView(ResidualTimeBean bean) {

        // 已过天数，不足一天按一天计
        int passedTime = (int) ((System.currentTimeMillis() - bean.getTimePush() + (24 * 60 * 60 * 1000L) - 1) / (24 * 60 * 60 * 1000L));
        // passedTime rounds up to whole days. For example, pushed 1.5 days ago gives (129,600,000
        // + 86,399,999) / 86,400,000 = 2, while 0 ms gives 0 and exactly one day gives 1. The
        // remainder goes negative once more days have passed than the total.
        int reminderTime = bean.getTimeTotal() - passedTime;
        View view = View.inflate(context, R.layout.item_image_view_material, null);
        ((CircleProgressBar) view.findViewById(R.id.pb_day)).setMax(bean.getTimeTotal());
        ((CircleProgressBar) view.findViewById(R.id.pb_day)).setProgress(passedTime);

        // CircleProgressBar 不格式化进度
        ((CircleProgressBar) view.findViewById(R.id.pb_day)).setProgressFormatter(null);

        // The text and the image go into different views of the item layout, so only one of them
        // is filled for the current mode.
        if (!iconMode)
            ((TextView) view.findViewById(R.id.tv_residual_time)).setText(Integer.toString(reminderTime));
        else
            ImageLoader.loadImageWithContext(context,bean.getImagePath(),(ImageView) view.findViewById(R.id.iv_food));
        // The delete button carries its item view, so the click handler can find the item and,
        // through the item's tag, the bean.
        view.findViewById(R.id.iv_delete).setTag(view);
        view.findViewById(R.id.iv_delete).setVisibility(deleteMode ? VISIBLE : GONE);
        view.findViewById(R.id.iv_delete).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                View item = (View) v.getTag();
                ResidualTimeBean deletedBean = (ResidualTimeBean) item.getTag();
                // The list is changed and saved only when a delete listener is set; the view is
                // removed in every case.
                if (deleteListener != null) {
                    residualTimes.remove(deletedBean);
                    FridgeMaterialStore.setFridgeMaterial(JsonUtil.toJson(residualTimes));
                    deleteListener.onMaterialDeleted();
                }
                removeView(item);
            }
        });

        view.setTag(bean);
        // A fixed 25dp square, converted to pixels for this screen.
        view.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dp2px(context, 25.0F),DensityUtils.dp2px(context, 25.0F)));
        // Both listeners are this view: the long click starts the drag and touch moves the item.
        view.setOnTouchListener(this);
        view.setOnLongClickListener(this);

        return view;

    }

    public void setResidualTimes(final List<ResidualTimeBean> residualTimes,int placeId) {
        this.residualTimes = residualTimes;
        // Clears old markers so repeated calls don't stack duplicates.
        removeAllViews();
        for (ResidualTimeBean bean : this.residualTimes)
            if (bean.getPlaceId() == placeId)
                addView(createItemView(bean));
    }


    /**
     * Toggles the delete button on every existing item and on items built afterwards.
     */
    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        for(int i = 0; i != getChildCount(); i++)
            getChildAt(i).findViewById(R.id.iv_delete).setVisibility(deleteMode ? VISIBLE : GONE);
    }

    /**
     * Refills the existing items for the new mode, using the same day rounding as createItemView.
     */
    public void setIconMode(boolean iconMode) {
        this.iconMode = iconMode;
        for(int i = 0; i != getChildCount(); i++){
            ResidualTimeBean bean = (ResidualTimeBean) getChildAt(i).getTag();
            if (!iconMode){
                int passedTime = (int) ((System.currentTimeMillis() - bean.getTimePush() + (24 * 60 * 60 * 1000L) - 1) / (24 * 60 * 60 * 1000L));
                int reminderTime = bean.getTimeTotal() - passedTime;
                ((TextView) getChildAt(i).findViewById(R.id.tv_residual_time)).setText(Integer.toString(reminderTime));
            }
            else
                ImageLoader.loadImageWithContext(context,bean.getImagePath(),(ImageView) getChildAt(i).findViewById(R.id.iv_food));
        }
    }

    private void updateItemPosition(View view, MotionEvent event) {
        ResidualTimeBean bean = (ResidualTimeBean) view.getTag();
        // Event coordinates are relative to the touched item, so adding its left and top gives the
        // touch point in this layout; the item's corner moves to the finger.
        bean.setX((int)(view.getLeft() + event.getX()));
        bean.setY((int) (view.getTop() + event.getY()));
        view.setTag(bean);
        // Triggers onLayout, which reads the updated bean position.
        requestLayout();

    }

    @Override
    public boolean onLongClick(View v) {

        dragging = true;
        // Consuming the long click stops a click from following it on release.
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Applies the final position and, when a listener is set, saves the whole list to
                // the store and reports the change through onMaterialDeleted.
                if(dragging) {
                    dragging = false;
                    updateItemPosition(v, event);
                    if (deleteListener != null){
                        ResidualTimeBean bean = (ResidualTimeBean) v.getTag();
                        int index = residualTimes.indexOf(bean);
                        residualTimes.get(index).setX((int) (v.getLeft() + event.getX()));
                        residualTimes.get(index).setY((int) (v.getTop() + event.getY()));

                        FridgeMaterialStore.setFridgeMaterial(JsonUtil.toJson(residualTimes));
                        deleteListener.onMaterialDeleted();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if(dragging)
                    updateItemPosition(v, event);
                break;
            default:
                break;
        }
        // Returning false lets the item's own touch handling run, and that handling is what
        // detects the long press that sets dragging.
        return false;
    }
}
