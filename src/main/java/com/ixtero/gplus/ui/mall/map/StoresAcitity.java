/*
 * Shows a paged list of offline stores for a cached location and, when a store is tapped, offers
 * to route to its address in an external map app. initData builds the adapter, requests the first
 * page through the presenter, and wires up item clicks and the pull-to-refresh and load-more
 * listener. The view callbacks refreshStores, appendStores and showEmpty then update the screen.
 * The shared list results backs the adapter, page tracks the last page received, and destination
 * carries the tapped address to the map-opening methods.
 */
package com.ixtero.gplus.ui.mall.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtero.adapter.BaseListAdapter;
import com.ixtero.adapter.ViewHolder;
import com.ixtero.res.util.AppUtils;
import com.ixtero.res.util.Logger;
import com.ixtero.res.util.SpUtil;
import com.ixtero.common.util.ToastUtil;
import com.ixtero.gplus.R;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.StoresBean;
import com.ixtero.gplus.bean.StoresResult;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.BaseView2;
import com.ixtero.gplus.ui.mall.map.presenter.MapPresenter;
import com.ixtero.gplus.ui.mall.map.view.MapView2;
import com.ixtero.gplus.widget.MapAppDialog;
import com.ixtero.gplus.widget.SmartRefreshLayout;
import com.ixtero.gplus.widget.refresh.api.RefreshLayout;
import com.ixtero.gplus.widget.refresh.listener.OnRefreshListener2;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class StoresAcitity extends ToolBarActivity implements BaseView2, MapView2 {


    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private MapPresenter mapPresenter;
    private BaseListAdapter<StoresResult.DataBean.ResultBean> adapter;
    /**
     * Backing list handed to the adapter. It is changed in place and followed by
     * notifyDataSetChanged, so assigning a new list here would leave the adapter showing the old
     * one.
     */
    private List<StoresResult.DataBean.ResultBean> results;

    /**
     * Number of the last page received, starting at 1 for the first load.
     */
    private int page = 1;
    private MapAppDialog dialog;
    /**
     * Full address of the last tapped store. It is set before the dialog shows and read by
     * openGaodeMap and openBaiduMap to build the route.
     */
    private String destination;

    @Override
    protected BasePresenter createPresenter() {
        return mapPresenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitle("线下门店");
        mapPresenter = new MapPresenter();
        results = new ArrayList<>();
        adapter = new BaseListAdapter<StoresResult.DataBean.ResultBean>(this, results, R.layout.item_stores) {
            @Override
            public void convert(ViewHolder holder, StoresResult.DataBean.ResultBean resultBean, int position) {
                TextView tv_stores_name = (TextView) holder.findView(R.id.tv_stores_name);
                TextView tv_address = (TextView) holder.findView(R.id.tv_address);
                tv_stores_name.setText(resultBean.getNameOfDot());
                // The four parts are joined with no separators, so the row shows province,
                // prefecture, street and address back to back.
                tv_address.setText(resultBean.getProvince() + resultBean.getPrefectureLevel() + resultBean.getStreet() + resultBean.getAddress());
            }
        };
        listView.setAdapter(adapter);
        // The location is read only once. Both listeners below capture this value, so a later
        // change to the cached key is not seen until initData runs again. An empty string means
        // nothing is cached, and the fixed city name is used instead.
        String location = (String) SpUtil.get(this, "key_home_location_cache", "");
        if (location.equals("")) {
            mapPresenter.loadDotList("中山市", page);
        } else {
            mapPresenter.loadDotList(location, page);
        }

        dialog = new MapAppDialog(this);
        dialog.setListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes results directly because the adapter displays that same list.
                StoresResult.DataBean.ResultBean info = results.get(position);
                // The address is kept in a field because the map is chosen later in the dialog,
                // and whichever open method runs builds its route from this value.
                destination = info.getProvince() + info.getPrefectureLevel() + info.getStreet() + info.getAddress();
                dialog.show();
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshListener2() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the next page. The counter moves on only once that page arrives in
                // appendStores, so a failed load is asked for again.
                if (location.equals("")) {
                    mapPresenter.loadDotList("中山市", page + 1);
                } else {
                    mapPresenter.loadDotList(location, page + 1);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1, and refreshStores leaves page unchanged, so the
                // next load-more asks for page 2.
                page = 1;
                if (location.equals("")) {
                    mapPresenter.loadDotList("中山市", page);
                } else {
                    mapPresenter.loadDotList(location, page);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stores;
    }

    @Override
    public void showStoreList(List<StoresBean.DataBean.ListBean> beanList) {

    }

    @Override
    public void appendStores(StoresResult storesResult) {
        // For example, with page at 1, load-more asks for page 2; when it arrives page becomes 2
        // and the next request is for page 3. The counter advances even when the page has no
        // entries.
        page++;
        // An empty page leaves the list untouched, but finishLoadMore still runs so the loading
        // indicator stops.
        if (storesResult.getData().getResult().size() > 0) {
            results.addAll(storesResult.getData().getResult());
            adapter.notifyDataSetChanged();
        }
        refreshLayout.finishLoadMore();
    }

    @Override
    public void refreshStores(StoresResult storesResult) {
        // Only a non-empty result replaces the list. An empty one keeps the old entries, and
        // finishRefresh still ends the refresh.
        if (storesResult.getData().getResult().size() > 0) {
            results.clear();
            results.addAll(storesResult.getData().getResult());
            adapter.notifyDataSetChanged();
        }
        refreshLayout.finishRefresh();
    }

    @Override
    public void showEmpty(boolean isEmpty) {
        if (isEmpty) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void openGaodeMap() {
        try {
            // Intent.getIntent parses the URI and can throw the URISyntaxException caught below.
            // The destination text is inserted as-is as the dname value.
            Intent intent = Intent.getIntent("androidamap://route?sourceApplication=softname&sname=我的位置&dlat=&dlon=&dname="
                    + destination + "&dev=0&m=0&t=1");
            // The intent is started only when the checked package is installed; otherwise the user
            // gets a toast and nothing is launched.
            if (AppUtils.isAppInstalled("com.autonavi.minimap")) {
                startActivity(intent);
                Logger.e("tag", "高德地图客户端已经安装");

            } else {
                Logger.e("tag", "没有安装高德地图客户端");
                ToastUtil.show(this, R.string.no_install_gaode);
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openBaiduMap() {
        Intent intent = null;
        try {
            // The "#Intent;...;end" suffix is Android's intent-URI form: parsing it sets the
            // scheme and target package, and the part before "#" becomes the intent's data.
            intent = Intent.getIntent("intent://map/direction?" +
                    "origin=" +
                    "我的位置&" +
                    "destination=" +
                    destination +
                    "&mode=driving&" +
                    "src=yourCompanyName|yourAppName" +
                    "#Intent;" +
                    "scheme=bdapp;" +
                    "package=com.baidu.BaiduMap;" +
                    "end");
            if (AppUtils.isAppInstalled("com.baidu.BaiduMap")) {
                startActivity(intent);
                Logger.e("tag", "百度地图客户端已经安装");
            } else {
                Logger.e("tag", "没有安装百度地图客户端");
                ToastUtil.show(this, R.string.no_install_baidu);
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }
}
