/*
 * Shows the message center as a fixed list of six categories, each row pairing a title string with
 * an icon. initData fills the adapter with the title resource ids, and the row binder looks up
 * both arrays by row position, so titleIds and iconIds must stay the same length and order.
 * Pull-to-refresh is switched off and no presenter is created.
 */
package com.ixtero.gplus.ui.message.mymsg;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.BaseRecyclerAdapter;
import com.ixtero.gplus.adapter.BaseViewHolder;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.widget.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends ToolBarActivity {

    @BindView(R.id.rcv_refresh)
    RecyclerView rcvRefresh;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private int[] titleIds = new int[]{R.string.customer_service_message, R.string.promotion, R.string.account_notify, R.string.logistics_info, R.string.collage_info, R.string.arrival_info};
    /**
     * Parallel to titleIds: index i gives the icon for the category titled by titleIds[i].
     */
    private int[] iconIds = new int[]{R.drawable.kfxx, R.drawable.yhcx, R.drawable.zhtz, R.drawable.wlxx, R.drawable.ptxx, R.drawable.dhtz};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycleview_with_refreh;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitleRes(R.string.message_center);
        refreshLayout.setEnableRefresh(false);
        // The items are only the title ids; they set the row count, while convert ignores the item
        // and reads both arrays by position.
        List<Object> mList = new ArrayList<>();
        for (int i = 0; i < titleIds.length; i++) {
            mList.add(titleIds[i]);
        }
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<Object>(this, R.layout.item_message_center, mList) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, Object o, int position) {
                baseViewHolder.setText(R.id.tv_title, getString(titleIds[position]));
                ((ImageView) baseViewHolder.getView(R.id.iv_icon)).setImageResource(iconIds[position]);
            }
        };
        rcvRefresh.setLayoutManager(new LinearLayoutManager(this));
        rcvRefresh.setAdapter(adapter);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter, since the list is built locally with no requests.
        return null;
    }
}
