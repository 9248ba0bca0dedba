/*
 * Caps a ListView's height at its first maxCount rows by measuring those rows from the adapter and
 * adding the dividers between them.
 */
package com.ixtero.common.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 列表高度
 */
public class ListViewUtil {

    /**
     * 列表最多显示 maxCount 行：行数超出时把高度限为前 maxCount 行的高度，否则按内容高度
     */
    public static void setMaxVisibleItems(ListView listView, int maxCount) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int count = Math.min(adapter.getCount(), maxCount);
        int height = 0;
        for (int i = 0; i < count; i++) {
            View item = adapter.getView(i, null, listView);
            // Each row is created fresh and measured unconstrained to get its natural height.
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        if (count > 0) {
            // Dividers sit only between rows; e.g. three 100px rows with 2px dividers give 304px.
            height += listView.getDividerHeight() * (count - 1);
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Needs existing layout params; with maxCount or fewer rows the measured height is not
        // used and the list wraps its content.
        params.height = adapter.getCount() > maxCount ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
        listView.setLayoutParams(params);
    }
}
