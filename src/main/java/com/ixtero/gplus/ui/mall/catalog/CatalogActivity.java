/*
 * Shows a two-level goods catalog: a list of top categories and a three-column grid of the
 * selected category's subcategories, with a banner and an enter button. The presenter supplies the
 * categories and calls refreshList, which picks the category named by the intent's catId extra and
 * fills the grid through showCatalog. The selectedPosition field ties these parts together: it
 * drives the highlight in the list, list taps change it, and it tells the enter button which
 * category to open. Tapping a subcategory or the enter button opens SearchGoodsActivity with that
 * category's name and id.
 */
package com.ixtero.gplus.ui.mall.catalog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtero.adapter.BaseListAdapter;
import com.ixtero.adapter.ViewHolder;
import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.BaseRecyclerAdapter;
import com.ixtero.gplus.adapter.BaseViewHolder;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.CatalogListBean;
import com.ixtero.gplus.bean.CatalogSubBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.mall.catalog.presenter.CatalogPresenter;
import com.ixtero.gplus.ui.mall.catalog.view.CatalogView;
import com.ixtero.gplus.ui.mall.search.SearchActivity;
import com.ixtero.gplus.ui.mall.search.SearchGoodsActivity;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.ResourceUtil;

import java.util.ArrayList;

public class CatalogActivity extends ToolBarActivity implements CatalogView {
    @BindView(R.id.lv_catalog)
    ListView lvCatalog;// 大目录
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;//小目录

    @BindView(R.id.tv_item_name)
    TextView tvItemName;
    @BindView(R.id.tv_enter)
    TextView tvEnter;
    @BindView(R.id.iv_catalog_banner)
    ImageView ivCatalogBanner;//大目录图片

    private CatalogPresenter catalogPresenter;
    private BaseListAdapter catalogAdapter;//大目录Adapter
    private BaseRecyclerAdapter subCatalogAdapter;//小目录Adapter
    /**
     * Index into the presenter's catalog list. It starts at 0 and is replaced by a list tap or by
     * a catId match in refreshList.
     */
    private int selectedPosition = 0;//大目录选择

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitleRes(R.string.goods_catalog);
        toolBar.setRightIcon(R.drawable.ic_search);
        toolBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CatalogActivity.this, SearchActivity.class));
            }
        });
        // Posted so the width is read after the view is laid out. The banner keeps a 750:300
        // ratio; for example, a width of 1080 gives a height of 1080 * 300 / 750 = 432.
        ivCatalogBanner.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivCatalogBanner.getLayoutParams();
                params.height = ivCatalogBanner.getWidth() * 300 / 750;
                ivCatalogBanner.setLayoutParams(params);
            }
        });
        // The presenter is created before the adapter that reads its catalog list, and
        // createPresenter returns this same field.
        catalogPresenter = new CatalogPresenter();
        catalogAdapter = new BaseListAdapter<CatalogListBean.DataBean>(this, catalogPresenter.getCatalogs(), R.layout.item_catalog) {
            // 大目录 类别名
            @Override
            public void convert(ViewHolder holder, final CatalogListBean.DataBean item, final int position) {
                TextView tvCatalogName = (TextView) holder.findView(R.id.tv_catalog_name);
                TextView tvLeft = (TextView) holder.findView(R.id.tv_left);
                tvCatalogName.setText(item.getClassName());

                // Both the name and the side marker are selected only on the row at
                // selectedPosition, so every redraw moves the highlight to follow that field.
                tvCatalogName.setSelected(selectedPosition == position);
                tvLeft.setSelected(selectedPosition == position);
                holder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The order matters. The index is stored before notifyDataSetChanged so
                        // the redraw moves the highlight, and then the grid and banner switch to
                        // the tapped category.
                        selectedPosition = position;
                        catalogAdapter.notifyDataSetChanged();
                        showCatalog(item);
                    }
                });
            }
        };
        lvCatalog.setAdapter(catalogAdapter);
        // The grid shows three subcategories per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);

        // The enclosing container handles scrolling and the grid cannot take focus. Fixed size
        // tells RecyclerView that item changes do not resize it.
        rvProduct.setNestedScrollingEnabled(false);
        rvProduct.setHasFixedSize(true);
        rvProduct.setFocusable(false);
        rvProduct.setLayoutManager(layoutManager);
        // Starts empty; showCatalog later replaces its items in place for each selected category.
        subCatalogAdapter = new BaseRecyclerAdapter<CatalogSubBean>(this, R.layout.item_list_catalog, new ArrayList<CatalogSubBean>()) {
            //小目录 类别名

            @Override
            public void convert(BaseViewHolder holder, final CatalogSubBean item, int position) {
                holder.setText(R.id.tv_title, item.getClassName());
                ImageLoader.loadImage(CatalogActivity.this, item.getPicAddress(), (ImageView) holder.findViewById(R.id.iv_pic));// 图片
                // Tapping a subcategory starts a search with that subcategory's own name and id.
                holder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startSearchGoodsActivity(item.getClassName(), item.getId());

                    }
                });
            }
        };
        rvProduct.setAdapter(subCatalogAdapter);
        ivCatalogBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until refreshList has loaded the catalogs.
                if (selectedPosition >= catalogPresenter.getCatalogs().size()) {
                    return;
                }
                // The enter button searches the top category itself, with the same extras as a
                // subcategory tap.
                CatalogListBean.DataBean item = catalogPresenter.getCatalogs().get(selectedPosition);
                startSearchGoodsActivity(item.getClassName(), item.getId());

            }
        });
    }

    /**
     * Passes the category name as the "search" extra and its id as the "id" extra to
     * SearchGoodsActivity.
     */
    private void startSearchGoodsActivity(String className, String id) {
        Intent intent = new Intent(this, SearchGoodsActivity.class);
        intent.putExtra("search", className);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_catalog;
    }

    /**
     * Returns the instance built in initData; if this is asked for before initData runs, the field
     * is still null.
     */
    @Override
    protected BasePresenter createPresenter() {
        return catalogPresenter;
    }

    /**
     * 刷新 目录列表
     */
    @Override
    public void refreshList() {
        //默认第一个
        catalogAdapter.notifyDataSetChanged();
        // A missing catId extra gives null, which no id equals, so the selection stays where it
        // was. If several items share the id, the last match wins.
        String catId = getIntent().getStringExtra("catId");
        for (int i = 0; i < catalogPresenter.getCatalogs().size(); i++) {
            CatalogListBean.DataBean item = catalogPresenter.getCatalogs().get(i);
            if (item.getId().equals(catId)) {
                selectedPosition = i;
            }

        }
        catalogAdapter.notifyDataSetChanged();
        // Fills the grid and banner for whichever category is now selected, which is the first one
        // by default.
        showCatalog(catalogPresenter.getCatalogs().get(selectedPosition));
    }

    /**
     * 显示 大目录后 小目录显示
     *
     * @param item 选中的大目录
     */
    private void showCatalog(CatalogListBean.DataBean item) {
        tvItemName.setText(item.getClassName());
        // The enter_catalog string is a format pattern, and the category name is substituted into
        // it.
        tvEnter.setText(String.format(ResourceUtil.getString(R.string.enter_catalog), item.getClassName()));
        item.getPicAddress();
        ivCatalogBanner.setVisibility(View.VISIBLE);
        //判断长宽比例
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivCatalogBanner.getLayoutParams();
        // Uses the same 750:300 ratio as the posted resize in initData, recomputed from the
        // current width; for example, a width of 750 gives a height of 300.
        params.height = ivCatalogBanner.getWidth() * 300 / 750;
        ivCatalogBanner.setLayoutParams(params);
        String className = item.getClassName();
        // The banner picture is chosen by exact class name from nine fixed names, each mapped to a
        // bundled drawable; any other name hides the banner.
        if (className.equals("冰箱")) {
            ImageLoader.loadImageResource(this, R.drawable.catalog1, ivCatalogBanner);
        } else if (className.equals("厨房大家电")) {
            ImageLoader.loadImageResource(this, R.drawable.catalog2, ivCatalogBanner);
        } else if (className.equals("厨房小家电")) {
            ImageLoader.loadImageResource(this, R.drawable.catalog9, ivCatalogBanner);
        } else if (className.equals("嵌入式")) {
            ImageLoader.loadImageResource(this, R.drawable.catalog3, ivCatalogBanner);
        } else if (className.equals("空调")) {
            ImageLoader.loadImageResource(this, R.drawable.catalog4, ivCatalogBanner);
        } else if (className.equals("电烤箱")) {
            ImageLoader.loadImageResource(this, R.drawable.catalog5, ivCatalogBanner);
        } else if (className.equals("微波炉")) {
            ImageLoader.loadImageResource(this, R.drawable.catalog6, ivCatalogBanner);
        } else if (className.equals("洗碗机")) {
            ImageLoader.loadImageResource(this, R.drawable.catalog7, ivCatalogBanner);
        } else if (className.equals("洗衣机")) {
            ImageLoader.loadImageResource(this, R.drawable.catalog8, ivCatalogBanner);
        } else {
            ivCatalogBanner.setVisibility(View.GONE);

        }

        // The items are replaced in the adapter's own list rather than through a new adapter, so
        // notifyDataSetChanged redraws the grid with the new subcategories.
        subCatalogAdapter.getItems().clear();
        subCatalogAdapter.getItems().addAll(item.getGoodsClassList());
        subCatalogAdapter.notifyDataSetChanged();

    }
}
