/*
 * Shows a caller-supplied adapter as a list in a drop-down popup under an anchor view. The
 * constructor builds the popup once, with a fixed width given in dp. Each show call refreshes the
 * adapter, reapplies the visible-item limit and hides the keyboard. Tapping an item forwards the
 * click to the optional listener and then closes the popup.
 */
package com.ixtero.gplus.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ixtero.res.util.DensityUtils;
import com.ixtero.common.util.KeyboardUtil;
import com.ixtero.common.utils.ListViewUtil;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.R;

public class DropMenu {
    private PopupWindow popup;
    private AdapterView.OnItemClickListener itemClickListener;
    private ListView list;
    private BaseAdapter adapter;
    private Context context;
    private int visibleCount;

    /**
     * 构造的时候需要注意，adapter传递进来类变量
     */
    public DropMenu(Context context, BaseAdapter adapter, int dropWidth) {
        this.adapter = adapter;
        this.context = context;
        initPopup(dropWidth);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void initPopup(int dropWidth) {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_drop_menu, null);
        list = view.findViewById(R.id.lv_items);
        // dropWidth is in dp and is converted to pixels; the height wraps the list.
        popup = new PopupWindow(view, DensityUtils.dp2px(context, dropWidth), WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        // Focusable and outside-touchable with a background drawable set, so taps outside close
        // the popup.
        popup.setOutsideTouchable(true);
        popup.setAnimationStyle(R.style.pop_anim);
        popup.setBackgroundDrawable(ResourceUtil.getDrawable(context, R.drawable.bg_shadow));
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(parent, view, position, id);
                }
                dismiss();

            }
        });
    }

    public void show(View anchorView) {
        if (popup.isShowing()) {
            return;
        }
        // Nothing is shown for a missing or empty adapter, and a second call while the popup is
        // open is ignored.
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // Reapplied on every show because the item count may have changed since the limit was set.
        setVisibleCount(visibleCount);
        // The context is cast to Activity here, so the menu must be built with an Activity
        // context.
        KeyboardUtil.hideSoftInput((Activity) context);
        adapter.notifyDataSetChanged();
        popup.showAsDropDown(anchorView);
    }

    /**
     * A value of 0 lets the list wrap all items. Otherwise the height is capped only when the
     * adapter has more items than the limit; for example, 10 items with a limit of 4 show 4 rows
     * and scroll.
     */
    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
        if (visibleCount == 0) {
            list.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            return;
        }
        if (adapter.getCount() > visibleCount) {
            ListViewUtil.setMaxVisibleItems(list, visibleCount);
        }
    }

    public void dismiss() {
        popup.dismiss();
    }
}
