/*
 * Lists goods models sent by the presenter and returns the one the user taps. The presenter gets
 * its query value from getStoreName, which reads the "TypeId" extra. showGoods refills the list. A
 * tap puts the product name and code into the starting intent and returns it with RESULT_OK. The
 * status bar is styled by API level.
 */
package com.ixtero.gplus.ui.sales.creat;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtero.adapter.BaseListAdapter;
import com.ixtero.adapter.ViewHolder;
import com.ixtero.res.util.StatusBarUtil;
import com.ixtero.gplus.R;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.SaleChooseGoodsBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.sales.creat.presenter.ProductPresenter;
import com.ixtero.gplus.ui.sales.creat.view.ChooseGoodsView;

import java.util.ArrayList;
import java.util.List;

public class ChooseGoodsTypeActivity extends ToolBarActivity implements ChooseGoodsView {
    @BindView(R.id.lv_choose_goods)
    ListView lvChooseGoods;
    private List<SaleChooseGoodsBean.DataBean> goodsTypes;
    private BaseListAdapter goodsAdapter;

    @Override
    protected void initStatusBar() {
        // Below API 23 the toolbar fits the system window under a black status bar. The light
        // status-bar icon flag needs API 23.
        if (Build.VERSION.SDK_INT < 23) {
            toolBar.getView().setFitsSystemWindows(true);
            setStatusBarColor(Color.BLACK);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            // From API 23 on, content draws under the transparent status bar. The toolbar grows by
            // the status bar's height, split as equal top and bottom padding. Example: a 24px
            // status bar adds 24px, with 12px of padding above and 12px below.
            getCustomContentView().setFitsSystemWindows(false);
            ViewGroup.LayoutParams layoutParams = toolBar.getView().getLayoutParams();
            layoutParams.height += StatusBarUtil.getStatusBarHeight(this);
            toolBar.getView().setLayoutParams(layoutParams);
            toolBar.getView().setPadding(0, StatusBarUtil.getStatusBarHeight(this) / 2, 0, StatusBarUtil.getStatusBarHeight(this) / 2);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ProductPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The same list object is given to the adapter and later refilled in place by showGoods.
        goodsTypes = new ArrayList<>();
        goodsAdapter = new BaseListAdapter<SaleChooseGoodsBean.DataBean>(this, goodsTypes, R.layout.item_goods_type) {
            @Override
            public void convert(ViewHolder viewHolder, SaleChooseGoodsBean.DataBean dataBean, int position) {
                ((TextView) viewHolder.findView(R.id.tv_goods_type)).setText(dataBean.getProdName());
            }
        };
        lvChooseGoods.setAdapter(goodsAdapter);
        lvChooseGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The result reuses the starting intent, so the caller gets back its own extras,
                // TypeId included, plus GoodsName and ProCode.
                getIntent().putExtra("GoodsName",((SaleChooseGoodsBean.DataBean) lvChooseGoods.getAdapter().getItem(position)).getProdName());
                getIntent().putExtra("ProCode",((SaleChooseGoodsBean.DataBean) lvChooseGoods.getAdapter().getItem(position)).getProdCode());
                setResult(RESULT_OK, getIntent());
                finish();
            }
        });
        setToolBarTitle("商品型号");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_goods;
    }

    @Override
    public String getStoreName() {
        // Requires the starting intent to carry extras, since getExtras() is read without a null
        // check.
        return getIntent().getExtras().getString("TypeId");
    }

    @Override
    public void showGoods(List<SaleChooseGoodsBean.DataBean> list) {
        // Clears and refills the list instead of replacing it, so the adapter's list reference
        // stays valid.
        goodsTypes.clear();
        goodsTypes.addAll(list);
        goodsAdapter.notifyDataSetChanged();
    }
}
