/*
 * Binds each MenuSelectBean into a search-result row: picture, name, a tag line, author nickname
 * and a favorite count, plus a selection icon when the adapter is selectable. The selected state
 * lives in the bean, so the icon comes back right when a row is recycled and bound again.
 */
package com.ixtero.iot.ui.menuManage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtero.adapter.BaseListAdapter;
import com.ixtero.adapter.ViewHolder;
import com.ixtero.res.util.Logger;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.iot.R;
import com.ixtero.iot.bean.IotMenuListBean;
import com.ixtero.iot.bean.MenuSelectBean;

import java.util.List;

public class MenuSelectAdapter extends BaseListAdapter<MenuSelectBean> {
    final String tag = MenuSelectAdapter.class.getSimpleName();

    /**
     * Off by default, which hides the selection icon. setSelectable does not redraw the list, so
     * rows already on screen change only when they are bound again.
     */
    private boolean selectable = false;

    public MenuSelectAdapter(Context mContext, List<MenuSelectBean> mDatas, int mItemLayoutId) {
        super(mContext, mDatas, mItemLayoutId);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isSelectable() {
        return selectable;
    }

    @Override
    public void convert(ViewHolder holder, final MenuSelectBean bean, int pos) {
        Logger.debug(tag, "mhc---convert()---pos = " + pos);
        final ImageView selectView = (ImageView) holder.findView(R.id.item_list_menu_search_result_select);
        final ImageView pictureView = (ImageView) holder.findView(R.id.item_list_menu_search_result_picture);
        final TextView titleView = (TextView) holder.findView(R.id.item_list_menu_search_result_title);
        final TextView contentView = (TextView) holder.findView(R.id.item_list_menu_search_result_content);
        final TextView authorView = (TextView) holder.findView(R.id.item_list_menu_search_result_author);
        final TextView doneCountView = (TextView) holder.findView(R.id.item_list_menu_search_result_done_person_count);
        final ScoreStarView scoreView = new ScoreStarView(holder.findView(R.id.layout_iot_menu_score_and_star_root));
        final TextView storeView = (TextView) holder.findView(R.id.item_list_menu_search_result_store);

        // Tapping the icon flips the bean's own flag and redraws just this icon, with no list-wide
        // refresh.
        if (selectable) {
            selectView.setVisibility(View.VISIBLE);
            setSelectIcon(selectView, bean.isSelected());
            selectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bean.setSelected(!bean.isSelected());
                    setSelectIcon(selectView, bean.isSelected());
                }
            });
        } else {
            selectView.setVisibility(View.GONE);
        }
        ImageLoader.loadImageWithContext(context, bean.getImg(), pictureView);
        titleView.setText(bean.getName());
        // Joins the titles from getMajor with 、 between them and none after the last one: titles
        // A, B and C give A、B、C, and an empty list gives an empty line.
        StringBuffer sbTags = new StringBuffer();
        int size = bean.getMajor().size();
        for (int i = 0; i < size; i++) {
            sbTags.append(bean.getMajor().get(i).getTitle());
            if (i < size - 1) {
                sbTags.append("、");
            }
        }
        contentView.setText(sbTags.toString());
        authorView.setText(bean.getNickname());
        String favoContsStr = bean.getFavoConts();
        // TextUtils.isEmpty covers null as well as empty, so a missing count is shown as 0 in the
        // store text.
        favoContsStr = TextUtils.isEmpty(favoContsStr) ? "0":favoContsStr;
        storeView.setText(context.getResources().getString(R.string.some_person_store, favoContsStr));

        scoreView.setScore(4.8f);

    }

    /**
     * Sets the selected or unselected drawable as the view's background rather than as its image.
     */
    private void setSelectIcon(ImageView selectView , boolean isSelected){
        Logger.info(tag, "mhc---setSelectView()---isSelected = " + isSelected);
        if (isSelected){
            selectView.setBackgroundResource(R.drawable.common_btn_select_s);
        }else {
            selectView.setBackgroundResource(R.drawable.common_btn_select_n);
        }
    }

}
