/*
 * Wraps an empty-state block found by id under the given view, and switches its text between two
 * messages: one for stored menus and one for searches. The passed view must contain that block.
 * getRootView returns the block itself, not the view that was passed in.
 */
package com.ixtero.iot.ui.menuManage.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtero.iot.R;

public class EmptyView {

    private Context context;
    private View rootView;
    private ImageView imageView;
    private TextView contentText;

    public EmptyView(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView.findViewById(R.id.layout_list_empty_view_root);;
        imageView = (ImageView) this.rootView.findViewById(R.id.layout_list_empty_view_img);
        contentText = (TextView) this.rootView.findViewById(R.id.layout_list_empty_view_content);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Both states use the same icon; only the message differs.
     */
    public void showStoreEmpty(){
        imageView.setImageResource(R.drawable.icon_none_mark);
        contentText.setText(R.string.no_store_menu_tip);
    }

    public void showSearchEmpty(){
        imageView.setImageResource(R.drawable.icon_none_mark);
        contentText.setText(R.string.no_search_menu_tip);
    }
}
