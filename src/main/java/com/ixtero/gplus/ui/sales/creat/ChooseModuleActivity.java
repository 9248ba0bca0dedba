/*
 * Shows a list of product categories, passes the chosen one on to the next selection screen, and
 * then hands that screen's result back to its own caller. The list starts empty in initData.
 * showModules, part of the ChooseModuleView interface, refills the shared typeList and refreshes
 * the adapter. A tap starts ChooseGoodsTypeActivity with the category's id and name. Whatever
 * result comes back becomes this activity's result, and the activity then finishes.
 */
package com.ixtero.gplus.ui.sales.creat;

import android.content.Intent;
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
import com.ixtero.gplus.bean.SaleChooseModuleBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.sales.creat.presenter.GroupPresenter;
import com.ixtero.gplus.ui.sales.creat.view.ChooseModuleView;

import java.util.ArrayList;
import java.util.List;

public class ChooseModuleActivity extends ToolBarActivity implements ChooseModuleView {


    @BindView(R.id.lv_choose_goods)
    ListView lvChooseGoods;

    private BaseListAdapter adapter;
    /**
     * Rows shown by the adapter; showModules changes this list in place rather than replacing it.
     */
    private List<SaleChooseModuleBean.DataBean> typeList;

    @Override
    protected void initStatusBar() {
        // Below API 23 the toolbar fits system windows over a black status bar. From 23 on,
        // content is laid out under a transparent status bar with dark icons, and the toolbar
        // grows by the status bar height. That extra height is split evenly as top and bottom
        // padding: a 24 px status bar adds 24 px of height and 12 px of padding above and below.
        if (Build.VERSION.SDK_INT < 23) {
            toolBar.getView().setFitsSystemWindows(true);
            setStatusBarColor(Color.BLACK);

        } else {
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(0);
            getCustomContentView().setFitsSystemWindows(false);
            ViewGroup.LayoutParams params = toolBar.getView().getLayoutParams();
            params.height += StatusBarUtil.getStatusBarHeight(this);
            toolBar.getView().setLayoutParams(params);
            toolBar.getView().setPadding(0, StatusBarUtil.getStatusBarHeight(this) / 2,
                    0, StatusBarUtil.getStatusBarHeight(this) / 2);

        }

    }

    @Override
    protected BasePresenter createPresenter() {
        return new GroupPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_goods;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        typeList = new ArrayList<>();
        adapter = new BaseListAdapter<SaleChooseModuleBean.DataBean>(this, typeList, R.layout.item_goods_module) {
            @Override
            public void convert(ViewHolder holder, SaleChooseModuleBean.DataBean bean, int position) {
                TextView textView = (TextView) holder.findView(R.id.tv_goods_name);
                // Each row shows only the category name; the id is read from the bean when the row
                // is tapped.
                textView.setText(bean.getTypename());
            }
        };
        lvChooseGoods.setAdapter(adapter);
        //选择商品类型后带着TypeId和TypeName跳转
        lvChooseGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ChooseModuleActivity.this, ChooseGoodsTypeActivity.class);
                // The bean is fetched from the adapter at the tapped position, so id and name
                // always come from the same row.
                intent.putExtra("TypeId", ((SaleChooseModuleBean.DataBean) lvChooseGoods.getAdapter().getItem(position)).getTypeid());
                intent.putExtra("TypeName", ((SaleChooseModuleBean.DataBean) lvChooseGoods.getAdapter().getItem(position)).getTypename());

                // Request code 1; whatever the next screen returns arrives in onActivityResult
                // below.
                startActivityForResult(intent, 1);
            }
        });
        setToolBarTitle("商品类别");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // Any request and result code, including a cancel, is forwarded unchanged with its
            // extras. This screen then closes either way, so the caller gets the final pick
            // directly.
            setResult(resultCode,data);
            finish();
    }


    @Override
    public void showModules(List<SaleChooseModuleBean.DataBean> dataBean) {
        // Clearing before adding replaces the previous categories; an empty list leaves the
        // ListView empty.
        typeList.clear();
        typeList.addAll(dataBean);
        adapter.notifyDataSetChanged();
    }
}
