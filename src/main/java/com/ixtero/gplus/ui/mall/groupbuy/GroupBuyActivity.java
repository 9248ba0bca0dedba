/*
 * Shows group-buy campaigns as tabs and the selected campaign's goods as a list, and opens the
 * goods detail page on tap. Tab headers arrive through showHeaders, which refills groups and
 * rebuilds the tabs. Selecting a tab stores that group's id in groupId and asks the presenter for
 * items; the presenter reads the id back through getGroupId and the items come back through
 * showItems. Pull-to-refresh reloads the headers while no groups are known and the current tab's
 * items otherwise, and every result path ends the refresh animation.
 */
package com.ixtero.gplus.ui.mall.groupbuy;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.BaseRecyclerAdapter;
import com.ixtero.gplus.adapter.BaseViewHolder;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.GroupBuyHeaderBean;
import com.ixtero.gplus.bean.GroupBuyListBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.OnItemClickListener;
import com.ixtero.gplus.ui.mall.details.DetailsActivity;
import com.ixtero.gplus.ui.mall.groupbuy.presenter.GroupBuyPresenter;
import com.ixtero.gplus.ui.mall.groupbuy.view.GroupBuyHeaderView;
import com.ixtero.gplus.ui.mall.groupbuy.view.GroupBuyListView;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.widget.SmartRefreshLayout;
import com.ixtero.gplus.widget.refresh.api.RefreshLayout;
import com.ixtero.gplus.widget.refresh.listener.OnRefreshListener;
import com.ixtero.res.util.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团: 顶部为拼团活动页签, 下方为所选活动的商品, 点击进入商品详情
 */
public class GroupBuyActivity extends ToolBarActivity implements GroupBuyHeaderView, GroupBuyListView {

    private TabLayout tabLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout llEmpty;

    private GroupBuyPresenter presenter;
    private BaseRecyclerAdapter<GroupBuyListBean.DataBean.RecordsBean> adapter;
    /**
     * Campaigns in tab order: tab position i maps to groups.get(i), so this list must be filled
     * before any tab is added.
     */
    private List<GroupBuyHeaderBean.DataBean> groups = new ArrayList<>();
    /**
     * Id of the selected campaign, empty until a tab is selected. The presenter reads it through
     * getGroupId.
     */
    private String groupId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_buy;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns the field as it is at the time of the call; it is assigned only at the end of
        // initData.
        return presenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolBarTitle("拼团");
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        llEmpty = (LinearLayout) findViewById(R.id.ll_empty);

        adapter = new BaseRecyclerAdapter<GroupBuyListBean.DataBean.RecordsBean>(this, R.layout.item_group_buy,
                new ArrayList<GroupBuyListBean.DataBean.RecordsBean>()) {
            @Override
            public void convert(BaseViewHolder helper, GroupBuyListBean.DataBean.RecordsBean item, int position) {
                ImageLoader.loadImage(GroupBuyActivity.this, item.getPhoto(), (ImageView) helper.getView(R.id.iv_pic));
                helper.setText(R.id.tv_name, item.getGoodsName());
                helper.setText(R.id.tv_group_count, item.getGroupCount() + "人团");
                helper.setText(R.id.tv_price, "¥" + PriceFormatter.format(item.getGroupPrice()));
                TextView origin = helper.getView(R.id.tv_price_origin);
                origin.setText("¥" + PriceFormatter.format(item.getGoodsPrice()));
                // The original price is drawn struck through, with anti-aliasing kept on.
                origin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener<GroupBuyListBean.DataBean.RecordsBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View itemView, GroupBuyListBean.DataBean.RecordsBean data, int position) {
                Intent intent = new Intent(GroupBuyActivity.this, DetailsActivity.class);
                // The detail page receives the goods id under the key "productId".
                intent.putExtra("productId", data.getGoodsId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View itemView, GroupBuyListBean.DataBean.RecordsBean data, int position) {
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position is used as an index into groups, so tabs and groups must stay in
                // the same order. Reselecting the current tab does nothing.
                groupId = groups.get(tab.getPosition()).getId();
                showLoading();
                presenter.loadGroupBuyItems();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Without any groups there is no groupId to load items for, so the refresh fetches
                // the headers again.
                if (groups.isEmpty()) {
                    presenter.loadGroupBuyHeaders();
                } else {
                    presenter.loadGroupBuyItems();
                }
            }
        });

        presenter = new GroupBuyPresenter();
        showLoading();
    }

    @Override
    public void showHeaders(GroupBuyHeaderBean bean) {
        refreshLayout.finishRefresh();
        // groups is refilled before any tab is added, because onTabSelected reads it by position
        // as soon as the first tab becomes selected.
        groups.clear();
        if (bean.getData() != null) {
            groups.addAll(bean.getData());
        }
        if (groups.isEmpty()) {
            // An empty or missing campaign list hides the tabs and shows the empty layout instead.
            showEmpty();
            return;
        }
        llEmpty.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.removeAllTabs();
        // More than three campaigns switch the tabs to scrolling mode; three or fewer keep the
        // layout's mode.
        if (groups.size() > 3) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        //添加第一个页签时即选中, 加载它的商品
        for (GroupBuyHeaderBean.DataBean group : groups) {
            tabLayout.addTab(tabLayout.newTab().setText(group.getGroupName()));
        }
    }

    @Override
    public void showItems(GroupBuyListBean bean) {
        // Each result replaces the whole list rather than appending. A missing data body or record
        // list leaves the list empty.
        adapter.getItems().clear();
        if (bean.getData() != null && bean.getData().getRecords() != null) {
            adapter.getItems().addAll(bean.getData().getRecords());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    @Override
    public void onLoadFinished() {
        refreshLayout.finishRefresh();
    }

    /**
     * 没有拼团活动或加载失败
     */
    public void showEmpty() {
        refreshLayout.finishRefresh();
        llEmpty.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.GONE);
    }
}
