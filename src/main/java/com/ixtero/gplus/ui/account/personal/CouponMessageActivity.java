/*
 * List screen that fills a RecyclerView with five placeholder rows, each showing the current date
 * formatted by DateUtils, inside a refresh layout with load-more turned off. No presenter or data
 * source is involved.
 */
package com.ixtero.gplus.ui.account.personal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtero.common.util.DateUtils;
import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.BaseRecyclerAdapter;
import com.ixtero.gplus.adapter.BaseViewHolder;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.widget.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * 优惠消息
 */

public class CouponMessageActivity extends ToolBarActivity {



    @BindView(R.id.rcv_refresh)

    RecyclerView rcvRefresh;
    @BindView(R.id.refresh_layout)

    SmartRefreshLayout refreshLayout;

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitleRes(R.string.account_notice);
        refreshLayout.setEnableLoadMore(false);
        ArrayList<Object> list = new ArrayList<>();
        // Five empty strings only set the row count; convert ignores the item.
        for (int i = 0; i < 5; i++) {
            list.add("");
        }

        rcvRefresh.setLayoutManager(new LinearLayoutManager(this));

        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<Object>(this, R.layout.item_coupon_message, list) {
            @Override
            public void convert(BaseViewHolder holder, Object item, int position) {
                // The date is taken when the row is bound, so a row bound later shows the time of
                // that later binding.
                holder.setText(R.id.tv_date, DateUtils.formatDate(DateUtils.now()));
            }
        };
        rcvRefresh.setAdapter(adapter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycleview_with_refreh;
    }

    @Override
    protected com.ixtero.gplus.mvp.BasePresenter createPresenter() {
        // No presenter for this screen.
        return null;
    }


    /**
     * Binds rcvRefresh and refreshLayout once super.onCreate has returned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    
    
}
