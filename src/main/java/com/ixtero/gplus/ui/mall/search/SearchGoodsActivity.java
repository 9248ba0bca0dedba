/*
 * Shows a two-column product grid in one of two modes, chosen from the launching intent's extras.
 * The first is a keyword search with a sort dropdown, price and sales tabs and a filter drawer.
 * The second is a coupon list with three sort tabs whose arrows flip on each tap. The activity
 * acts as SearchGoodsView, so the presenter reads sort and filter values through the getters here
 * and reports back through showGoodsList, showScreenResult and setLoadMoreEnabled. Both adapters
 * are built over the presenter's own lists, so a refresh only needs notifyDataSetChanged. Filter
 * groups live in propsMap, and closing the drawer reloads only when the selected labels differ
 * from the tags applied last time.
 */
package com.ixtero.gplus.ui.mall.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.ChildClickAdapter;
import com.ixtero.gplus.adapter.SimpleViewHolder;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.res.util.DisplayUtils;
import com.ixtero.res.util.Logger;
import com.ixtero.res.util.PriceFormatter;
import com.ixtero.gplus.base.MvpBaseActivity;
import com.ixtero.gplus.bean.CouponAvaliableShopsBean;
import com.ixtero.gplus.bean.PropsViewBean;
import com.ixtero.gplus.bean.SearchGoodsNewBean;
import com.ixtero.gplus.bean.SearchScreenResult;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.OnItemClickListener2;
import com.ixtero.gplus.mvp.OnLoadMoreListener;
import com.ixtero.gplus.ui.mall.details.DetailsActivity;
import com.ixtero.gplus.ui.mall.search.presenter.SearchGoodsPresenter;
import com.ixtero.gplus.ui.mall.search.view.SearchGoodsView;
import com.ixtero.gplus.widget.DropDownView;
import com.ixtero.gplus.widget.FlowGroupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SearchGoodsActivity extends MvpBaseActivity implements View.OnClickListener, SearchGoodsView {


    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.iv_price_up)
    ImageView mIvPriceUp;
    @BindView(R.id.iv_price_down)
    ImageView mIvPriceDown;
    @BindView(R.id.tv_sell)
    TextView mTvSell;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.expanded_menu)
    LinearLayout mExpandedMenu;
    @BindView(R.id.iv_sale_up)
    ImageView ivSaleUp;
    @BindView(R.id.iv_sale_down)
    ImageView ivSaleDown;
    @BindView(R.id.ll_sell)
    LinearLayout mLlSell;
    @BindView(R.id.ll_price)
    LinearLayout mLlPrice;
    @BindView(R.id.iv_back_coupon)
    ImageView ivBackCoupon;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.ll_add_view)
    LinearLayout mLlAddView;
    @BindView(R.id.ll_synthesize)
    LinearLayout mLlSynthesize;
    @BindView(R.id.tv_synthesize)
    TextView tvSyn;
    @BindView(R.id.iv_synthesize)
    ImageView ivSyn;
    @BindView(R.id.tv_reset)
    TextView mTvReset;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.ll_no_filter)
    LinearLayout llNoFilter;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_zonghe)
    TextView tvZonghe;
    @BindView(R.id.iv_zonghe_up)
    ImageView ivZongheUp;
    @BindView(R.id.iv_zonghe_down)
    ImageView ivZongheDown;
    @BindView(R.id.ll_zonghe)
    LinearLayout llZonghe;
    @BindView(R.id.dd_action)
    DropDownView ddAction;
    @BindView(R.id.ll_search_result)
    LinearLayout mLlSearchResult;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_search_header)
    RelativeLayout rlSearchHeader;
    /**
     * Set only through setSearchKeyword, and passed as-is to every loadCouponGoods call in coupon
     * mode.
     */
    private String searchKeyword;
    /**
     * Maps a spec id, or "-1" for the category group, to the views and last applied tag of that
     * filter group. It is created only in search mode and stays null in coupon mode.
     */
    private Map<String, PropsViewBean> propsMap;
    /**
     * Created in initData and handed to the base class through createPresenter.
     */
    private SearchGoodsPresenter presenter;
    private ChildClickAdapter<SearchGoodsNewBean.DataBean> goodsAdapter;
    private ChildClickAdapter<CouponAvaliableShopsBean.DataBean> couponAdapter;

    private int page = 1;
    /**
     * These point into the sort dropdown's menu view and are assigned only in search mode, by
     * initSynthesizeFilter.
     */
    private TextView synthesizeTv, commentTv, synthesizeDefTv;
    private ImageView synthesizeIv, commentIv, synthesizeDefIv;
    /**
     * Id of the chosen category, or "" for none. It is set by category label clicks or by a
     * single-category result, and returned by getMinPrice.
     */
    private String goodClassId = "";
    /**
     * Comma-joined spec property ids built by collectSelectedProps, for example "7,9", or "" when
     * none are chosen. Returned by getMaxPrice.
     */
    private String specPropertyId = "";
    /**
     * Coupon mode only: "0" for the sales and zonghe tabs, "1" for the price tab.
     */
    private String sortField = "0";
    /**
     * Coupon mode only: "0" while the active tab's up arrow is selected, otherwise "1".
     */
    private String sortOrder = "1";
    @BindView(R.id.ll_catalog)
    LinearLayout ll_catalog;
    public String getSortField() {
        return sortField;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public ChildClickAdapter<CouponAvaliableShopsBean.DataBean> getCouponAdapter() {
        return couponAdapter;
    }

    public String getCouponId() {
        return couponId;
    }

    public boolean isFromCouponCenter() {
        return fromCouponCenter;
    }

    /**
     * Copied from the COUPON_ID extra, and left null when the intent has no extras.
     */
    private String couponId;
    private boolean fromCouponCenter = false;

    /**
     * Reads the mode from the intent extras and then builds the list for that mode. With no
     * extras, fromCouponCenter stays false and search mode is used. In coupon mode, the search
     * header, the dropdown trigger and the filter button are hidden, and the plain title bar with
     * the zonghe tab is shown instead.
     */
    @Override
    protected void initData(Bundle bundle) {
        presenter = new SearchGoodsPresenter();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The "search" extra is cast to String, so a non-string value under that key would
            // throw here.
            String keyword = (String) extras.get("search");
            fromCouponCenter = extras.getBoolean("IS_FROM_COUPON_CENTER", false);
            couponId = extras.getString("COUPON_ID");
            mTvSearch.setText(keyword);
        }
        if (fromCouponCenter) {
            title.setText(ResourceUtil.getString(R.string.coupon_avaliable_shops));
            rlSearchHeader.setVisibility(View.GONE);
            mLlSynthesize.setVisibility(View.GONE);
            llFilter.setVisibility(View.GONE);
            llZonghe.setVisibility(View.VISIBLE);
            rlTitle.setVisibility(View.VISIBLE);
            ivBackCoupon.setOnClickListener(this);
        }
        if (fromCouponCenter) {
            initCouponList();
        } else {
            initSynthesizeFilter();
        }
    }

    /**
     * Coupon mode setup. The drawer is locked closed so the filter panel cannot be swiped open.
     * Both sales arrows are shown, and the three tabs are wired to onClick. The adapter draws over
     * presenter.getCouponShopList(), so new data appears once showGoodsList notifies it.
     */
    private void initCouponList() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        ivSaleDown.setVisibility(View.VISIBLE);
        ivSaleUp.setVisibility(View.VISIBLE);
        mLlPrice.setOnClickListener(this);
        llZonghe.setOnClickListener(this);
        mLlSell.setOnClickListener(this);
        couponAdapter = new ChildClickAdapter<CouponAvaliableShopsBean.DataBean>(this, presenter.getCouponShopList(), true) {
            @Override
            protected void convertItem(SimpleViewHolder holder, CouponAvaliableShopsBean.DataBean item, int position) {
                ImageView ivPhoto = (ImageView) holder.findViewById(R.id.iv_photo);
                ivPhoto.setScaleType(ImageView.ScaleType.FIT_XY);
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.getRootView().getLayoutParams();
                // In the two-span grid, even positions are the left column. For example, positions
                // 0 and 2 get a 5-pixel right margin and positions 1 and 3 get none, which leaves
                // a gap between the columns.
                layoutParams.rightMargin = position % 2 == 0 ? 5 : 0;
                layoutParams.topMargin = 5;
                TextView tvInfo = (TextView) holder.findViewById(R.id.tv_info);
                TextView tvPrice = (TextView) holder.findViewById(R.id.tv_price);
                TextView tvComment = (TextView) holder.findViewById(R.id.tv_comment);
                TextView tvTag = (TextView) holder.findViewById(R.id.tv_activity_tag);
                String photoPath = item.getPath();
                // An empty or null path shows the placeholder drawable instead of calling the
                // image loader.
                if (TextUtils.isEmpty(photoPath)) {
                    ivPhoto.setImageResource(R.drawable.ic_place);
                } else {
                    ImageLoader.loadImage(SearchGoodsActivity.this, photoPath, ivPhoto);
                }
                tvInfo.setText(item.getGoodsName().trim());
                tvPrice.setText("¥" + PriceFormatter.format(item.getGoodsCurrentPrice()));
            }

            @Override
            protected int getLayoutId() {
                return R.layout.item_product_info;
            }
        };
        // The footer is inflated without a parent, and its loading icon is hidden until the
        // adapter swaps footers.
        View inflate = getLayoutInflater().inflate(R.layout.widget_footer_load_more, null);
        inflate.findViewById(R.id.icon_loading).setVisibility(View.INVISIBLE);
        couponAdapter.setLoadMoreView(inflate);
        couponAdapter.setHeadersEnabled(false);
        couponAdapter.setLoadEndRes(R.layout.widget_footer_end);
        couponAdapter.setLoadFailedRes(R.layout.widget_footer_failed);
        couponAdapter.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean enforce) {
                // Paging passes false, unlike the sort taps, which pass true to reload from the
                // start.
                presenter.loadCouponGoods(searchKeyword, false);
            }
        });
        couponAdapter.setItemClickListener(new OnItemClickListener2<CouponAvaliableShopsBean.DataBean>() {
            @Override
            public void onItemClick(SimpleViewHolder holder, CouponAvaliableShopsBean.DataBean item, int position) {
                Intent intent = new Intent(SearchGoodsActivity.this, DetailsActivity.class);
                intent.putExtra("productId", item.getGoodsId());
                startActivity(intent);
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvSearch.setLayoutManager(layoutManager);
        rvSearch.setAdapter(couponAdapter);
        // A false isTransition extra turns off the enter animation. The default of true keeps it.
        if (!getIntent().getBooleanExtra("isTransition", true)) {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Clears the price tab's text and both arrows. The coupon tabs call this so that only one tab
     * looks active.
     */
    public void resetPriceIcons() {
        mTvPrice.setSelected(false);
        mIvPriceDown.setSelected(false);
        mIvPriceUp.setSelected(false);
    }

    public void resetSellIcons() {
        mTvSell.setSelected(false);
        ivSaleUp.setSelected(false);
        ivSaleDown.setSelected(false);
    }

    public void resetZongheIcons() {
        tvZonghe.setSelected(false);
        ivZongheUp.setSelected(false);
        ivZongheDown.setSelected(false);
    }

    /**
     * Search mode setup. It adds the sort dropdown with its default row preselected and selects
     * the synthesize tab, so getSortBy starts at "0". It then wires every control, adds the drawer
     * listener that applies filters, and builds the goods adapter over presenter.getGoodsList().
     */
    private void initSynthesizeFilter() {
        ddAction.addMenus(new int[]{R.layout.popupwindow_synthesize});
        // The menu view is fetched with index 1 after exactly one menu layout has been added.
        View view = ddAction.getMenuView(1);
        commentTv = (TextView) view.findViewById(R.id.tv_comment);
        synthesizeTv = (TextView) view.findViewById(R.id.tv_synthesize);
        synthesizeDefTv = (TextView) view.findViewById(R.id.tv_synthesize_def);
        synthesizeDefTv.setSelected(true);
        commentIv = (ImageView) view.findViewById(R.id.iv_comment);
        synthesizeIv = (ImageView) view.findViewById(R.id.iv_synthesize);
        synthesizeDefIv = (ImageView) view.findViewById(R.id.iv_synthesize_def);
        ivSyn.setSelected(true);
        tvSyn.setSelected(true);
        view.findViewById(R.id.ll_synthesize_sel).setOnClickListener(this);
        view.findViewById(R.id.ll_comment_sel).setOnClickListener(this);
        view.findViewById(R.id.ll_synthesize_def).setOnClickListener(this);
        // Whenever the dropdown closes, the synthesize tab's arrow goes back to the down triangle.
        ddAction.setOnDismissListener(new DropDownView.dismissListener() {
            @Override
            public void onDismiss() {
                ivSyn.setImageResource(R.drawable.selector_triangle_down);
            }
        });
        propsMap = new HashMap<>();
        mTvOk.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mLlSynthesize.setOnClickListener(this);
        mTvAll.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mLlSearchResult.setOnClickListener(this);
        mLlPrice.setOnClickListener(this);
        mLlSell.setOnClickListener(this);
        mEtSearch.setOnClickListener(this);
        llError.setOnClickListener(this);
        llFilter.setOnClickListener(this);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // collectSelectedProps must run before loadGoods, so that getMaxPrice already
                // returns the new ids when the presenter reads them.
                if (hasPropsChanged()) { //过滤条件不同
                    collectSelectedProps();
                    presenter.loadGoods(true);//重刷新
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        int width = DisplayUtils.getScreenSize(this).x;
        goodsAdapter = new ChildClickAdapter<SearchGoodsNewBean.DataBean>(this, presenter.getGoodsList(), true) {
            @Override
            protected void convertItem(SimpleViewHolder holder, SearchGoodsNewBean.DataBean item, int position) {
                ImageView ivPhoto = (ImageView) holder.findViewById(R.id.iv_photo);
                ivPhoto.setScaleType(ImageView.ScaleType.FIT_XY);
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.getRootView().getLayoutParams();
                // Same column rule as the coupon grid: even positions are in the left column and
                // get the 5-pixel gap on their right.
                layoutParams.rightMargin = position % 2 == 0 ? 5 : 0;
                layoutParams.topMargin = 5;
                TextView tvInfo = (TextView) holder.findViewById(R.id.tv_info);
                TextView tvPrice = (TextView) holder.findViewById(R.id.tv_price);
                TextView tvComment = (TextView) holder.findViewById(R.id.tv_comment);
                TextView tvTag = (TextView) holder.findViewById(R.id.tv_activity_tag);
                String photoPath = item.getPhotoPath();
                if (TextUtils.isEmpty(photoPath)) {
                    ivPhoto.setImageResource(R.drawable.ic_place);
                } else {
                    ImageLoader.loadImage(SearchGoodsActivity.this, photoPath, ivPhoto);
                }
                tvInfo.setText(item.getGoods_name().trim());
                // The tag is shown for activity goods and hidden otherwise, so a recycled holder
                // never keeps the visibility it had before.
                if (item.getActivityType() == 1) {
                    tvTag.setVisibility(View.VISIBLE);
                } else {
                    tvTag.setVisibility(View.GONE);
                }
                tvPrice.setText("¥" + PriceFormatter.format(item.getGoods_current_price()));
            }

            @Override
            protected int getLayoutId() {
                return R.layout.item_product_info;
            }
        };
        View inflate = getLayoutInflater().inflate(R.layout.widget_footer_load_more, null);
        inflate.findViewById(R.id.icon_loading).setVisibility(View.INVISIBLE);
        goodsAdapter.setLoadMoreView(inflate);
        goodsAdapter.setHeadersEnabled(false);
        goodsAdapter.setLoadEndRes(R.layout.widget_footer_end);
        goodsAdapter.setLoadFailedRes(R.layout.widget_footer_failed);
        goodsAdapter.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean enforce) {
                // Passes false to fetch the next page, unlike the sort and filter changes, which
                // pass true.
                presenter.loadGoods(false);
            }
        });
        goodsAdapter.setItemClickListener(new OnItemClickListener2<SearchGoodsNewBean.DataBean>() {
            @Override
            public void onItemClick(SimpleViewHolder holder, SearchGoodsNewBean.DataBean item, int position) {
                Intent intent = new Intent(SearchGoodsActivity.this, DetailsActivity.class);
                intent.putExtra("productId", item.getId());
                startActivity(intent);
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvSearch.setLayoutManager(layoutManager);
        rvSearch.setAdapter(goodsAdapter);
        if (!getIntent().getBooleanExtra("isTransition", true)) {
            overridePendingTransition(0, 0);
        }



    }

    /**
     * Routes every click by view id for both modes. Search-mode branches change the selected
     * states that the getters read and then call loadGoods(true). Coupon-mode branches set
     * sortField and sortOrder and then call loadCouponGoods(searchKeyword, true).
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_coupon:
            case R.id.iv_back:
                finish();
                break;
            // Opens the search screen prefilled with the current keyword, and closes the dropdown
            // if it is open so it is not left showing.
            case R.id.et_search:
                Intent intent4s = new Intent(this, SearchActivity.class);
                intent4s.putExtra("input", mTvSearch.getText().toString().trim());
                startActivity(intent4s);
                if (ddAction.isShowing()) {
                    ddAction.dismiss();
                }
                break;
            case R.id.ll_error:
                // The retry view is disabled before reloading, so repeated taps do nothing until
                // setLoadMoreEnabled enables it again.
                llError.setEnabled(false);
                presenter.loadGoods(true);
                break;
            case R.id.tv_all:
                mDrawerLayout.openDrawer(Gravity.END);
                ddAction.dismiss();
                break;
            case R.id.tv_ok:
                // Only closes the drawer. The filters are applied by the drawer listener's
                // onDrawerClosed.
                mDrawerLayout.closeDrawer(Gravity.END);
                break;
            case R.id.ll_filter:
                mDrawerLayout.openDrawer(Gravity.END);
                ddAction.dismiss();
                break;
            // Clears every label and title on screen and the category id, but leaves each bean's
            // applied tag alone. If any filter had been applied, the next drawer close sees a
            // difference and reloads.
            case R.id.tv_reset:
                Set<Map.Entry<String, PropsViewBean>> entries = propsMap.entrySet();
                for (Map.Entry<String, PropsViewBean> entry : entries) {
                    PropsViewBean bean = entry.getValue();
                    List<TextView> tvs = bean.getLabels();
                    for (TextView tv : tvs) {//重置过滤颜色
                        tv.setSelected(false);
                    }
                    bean.getTvTitle().setTextColor(ResourceUtil.getColor(R.color.font_c0));
                    bean.getTvTitle().setText("全部");
                }
                goodClassId = "";
                break;

            // Each of the three dropdown rows marks itself as the chosen row, hides the other
            // rows' check icons, closes the dropdown and reloads from the start.
            case R.id.ll_synthesize_sel:
                synthesizeDefTv.setSelected(false);
                synthesizeDefIv.setVisibility(View.GONE);
                synthesizeTv.setSelected(true);
                synthesizeIv.setVisibility(View.VISIBLE);
                commentTv.setSelected(false);
                commentIv.setVisibility(View.GONE);
                ddAction.dismiss();
                presenter.loadGoods(true);
                break;
            case R.id.ll_comment_sel:
                synthesizeDefTv.setSelected(false);
                synthesizeDefIv.setVisibility(View.GONE);
                synthesizeTv.setSelected(false);
                synthesizeIv.setVisibility(View.GONE);
                commentTv.setSelected(true);
                commentIv.setVisibility(View.VISIBLE);
                ddAction.dismiss();
                presenter.loadGoods(true);
                break;
            case R.id.ll_synthesize_def:
                synthesizeDefTv.setSelected(true);
                synthesizeDefIv.setVisibility(View.VISIBLE);
                synthesizeTv.setSelected(false);
                synthesizeIv.setVisibility(View.GONE);
                commentTv.setSelected(false);
                commentIv.setVisibility(View.GONE);
                ddAction.dismiss();
                presenter.loadGoods(true);
                break;

            // Reloads only when the synthesize tab was not already active. Every tap also clears
            // the price and sales tabs.
            case R.id.ll_synthesize:
                if (!ivSyn.isSelected()) {
                    tvSyn.setSelected(true);
                    ivSyn.setSelected(true);
                    ivSyn.setImageResource(R.drawable.selector_triangle_down);
                    presenter.loadGoods(true);
                }
                mIvPriceUp.setSelected(false);
                mIvPriceDown.setSelected(false);
                mTvPrice.setSelected(false);
                mTvSell.setSelected(false);
                break;
            case R.id.ll_sell:
                // On the first tap, sales becomes the active tab with its up arrow, so sortOrder
                // is "0". Later taps swap the arrows. For example, up selected gives down true and
                // up false, so "1"; the next tap gives down false and up true, so "0" again.
                if (fromCouponCenter) {
                    if (!mTvSell.isSelected()) {
                        sortField = "0";
                        mTvSell.setSelected(true);
                        ivSaleUp.setSelected(true);
                        resetPriceIcons();
                        resetZongheIcons();
                    } else {
                        ivSaleDown.setSelected(ivSaleUp.isSelected());
                        ivSaleUp.setSelected(!ivSaleUp.isSelected());
                    }
                    sortOrder = ivSaleUp.isSelected() ? "0" : "1";
                    presenter.loadCouponGoods(searchKeyword, true);
                    break;

                }

                // Search mode: the first tap makes sales the only active tab and closes the
                // dropdown. Every tap reloads, even when sales is already active.
                if (!mTvSell.isSelected()) {
                    mTvSell.setSelected(true);
                    mTvPrice.setSelected(false);
                    ivSyn.setSelected(false);
                    tvSyn.setSelected(false);
                    mIvPriceDown.setSelected(false);
                    mIvPriceUp.setSelected(false);
                    ddAction.dismiss();
                }
                presenter.loadGoods(true);
                break;
            // Works like the coupon sales tab, but for the zonghe tab: sortField is "0", and the
            // arrows flip from the second tap on.
            case R.id.ll_zonghe:
                if (!tvZonghe.isSelected()) {
                    sortField = "0";
                    tvZonghe.setSelected(true);
                    ivZongheUp.setSelected(true);
                    resetPriceIcons();
                    resetSellIcons();
                } else {
                    ivZongheDown.setSelected(ivZongheUp.isSelected());
                    ivZongheUp.setSelected(!ivZongheUp.isSelected());
                }
                sortOrder = ivZongheUp.isSelected() ? "0" : "1";
                presenter.loadCouponGoods(searchKeyword, true);
                break;
            case R.id.ll_price:
                if (fromCouponCenter) {
                    // Coupon mode: the price tab sets sortField to "1". The first tap selects the
                    // up arrow, and later taps flip the arrows to change sortOrder.
                    if (!mTvPrice.isSelected()) {
                        sortField = "1";
                        mTvPrice.setSelected(true);
                        mIvPriceUp.setSelected(true);
                        resetSellIcons();
                        resetZongheIcons();
                    } else {
                        mIvPriceDown.setSelected(mIvPriceUp.isSelected());
                        mIvPriceUp.setSelected(!mIvPriceUp.isSelected());
                    }
                    sortOrder = mIvPriceUp.isSelected() ? "0" : "1";
                    presenter.loadCouponGoods(searchKeyword, true);
                    break;

                }
                // Search mode flips the arrows starting from both cleared. For example, the first
                // tap leaves down false and up true, so getBrandId returns "0"; the second leaves
                // down true and up false, so "1".
                mTvPrice.setSelected(true);
                ivSyn.setSelected(false);
                tvSyn.setSelected(false);
                mIvPriceDown.setSelected(mIvPriceUp.isSelected());
                mIvPriceUp.setSelected(!mIvPriceUp.isSelected());
                mTvSell.setSelected(false);
                ddAction.dismiss();
                presenter.loadGoods(true);
                break;
            case R.id.ll_search_result:
                // Opens the search screen with empty input rather than the current keyword.
                Intent intent = new Intent(SearchGoodsActivity.this, SearchActivity.class);
                intent.putExtra("input", "");
                startActivity(intent);
                if (ddAction.isShowing()) {
                    ddAction.dismiss();
                }
                break;

        }
    }

    /**
     * Returns the instance that initData created.
     */
    @Override
    protected BasePresenter createPresenter() {
        return presenter;
    }

    /**
     * Reads the launching intent's "search" extra on each call, not the text shown in mTvSearch.
     */
    @Override
    public String getKeyword() {
        return getIntent().getStringExtra("search");
    }

    /**
     * Notifies the adapter for the active mode, and shows the empty view exactly when that mode's
     * presenter list has no items.
     */
    @Override
    public void showGoodsList() {
        if (fromCouponCenter) {
            couponAdapter.notifyDataSetChanged();
            llEmpty.setVisibility(presenter.getCouponShopList().size() > 0 ? View.GONE : View.VISIBLE);
        } else {
            goodsAdapter.notifyDataSetChanged();
            llEmpty.setVisibility(presenter.getGoodsList().size() > 0 ? View.GONE : View.VISIBLE);
        }

    }

    @Override
    public ChildClickAdapter<SearchGoodsNewBean.DataBean> getGoodsAdapter() {
        return goodsAdapter;
    }

    /**
     * Checked in order, so the first match wins. The synthesize tab gives "0", an active price
     * arrow gives "1", the sales tab gives "2", and nothing active gives "". For example, after a
     * price tap tvSyn is cleared and an arrow is set, so "1" is returned.
     */
    @Override
    public String getSortBy() {
        if (tvSyn.isSelected()) {
            return "0";
        }
        if (mIvPriceUp.isSelected()||mIvPriceDown.isSelected()){
            return "1";
        }
        if (mTvSell.isSelected()) {
            return "2";
        }
        return "";
    }

    /**
     * Builds specPropertyId from the first selected label of each group and records that label's
     * tag as the group's applied tag; the tag is "" when nothing in the group is selected. The
     * category group's tag equals goodClassId, so it is skipped in the id list. For example, spec
     * labels "7" and "9" give the buffer "7,9,", and the last comma is dropped to give "7,9". The
     * order follows HashMap iteration.
     */
    private void collectSelectedProps() {
        specPropertyId = "";
        StringBuffer buffer = new StringBuffer();
        String newId = null;
        for (Map.Entry<String, PropsViewBean> entry : propsMap.entrySet()) {
            PropsViewBean bean = entry.getValue();
            String tag = "";//参数id
            List<TextView> labels = bean.getLabels();
            for (TextView label : labels) {
                if (label.isSelected()) {
                    tag = (String) label.getTag();//获取选中的参数id
                    if (!tag.equals(goodClassId)) {//多选用","隔开
                        buffer.append(tag + ",");
                        newId = buffer.toString();
                    }
                    break;
                }
            }
            bean.setTag(tag);
        }
        // newId stays null when no spec label is selected, so specPropertyId keeps the "" set at
        // the start.
        if (!TextUtils.isEmpty(newId) &&newId.length() > 0) {
            specPropertyId = newId.substring(0, newId.length() - 1);
        }
        //最终拼接的  格式：id1,id2,id3

    }

    /**
     * Returns true at the first group whose currently selected tag differs from its applied tag,
     * with "" standing for no selection. It returns false when every group matches or propsMap is
     * empty.
     */
    private boolean hasPropsChanged() {
        Set<Map.Entry<String, PropsViewBean>> entries = propsMap.entrySet();
        for (Map.Entry<String, PropsViewBean> entry : entries) {
            PropsViewBean bean = entry.getValue();
            String tag = "";
            List<TextView> labels = bean.getLabels();
            for (TextView label : labels) {
                if (label.isSelected()) {
                    tag = (String) label.getTag();//获取选中的参数id
                    break;
                }
            }
            if (!bean.getTag().equals(tag) && tag != null)  //过滤项发生了改变
                return true;
        }
        return false;
    }

    private void showNoFilter() {
        findViewById(R.id.ll_no_filter).setVisibility(View.VISIBLE);
    }

    /**
     * An empty or null result shows the no-filter view. With several categories, it builds the
     * category group under key "-1", with the first three labels shown, and then builds the spec
     * groups of the first category without selecting it. With exactly one category, that
     * category's id becomes goodClassId and its specs are built.
     */
    @Override
    public void showScreenResult(List<SearchScreenResult.DataBean> filter) {   //产品分类开始
        if (filter == null || filter.size() == 0) {
            showNoFilter();
            return;
        }
        if (filter.size() >1){
            PropsViewBean bean= new PropsViewBean();
            View inflate = getLayoutInflater().inflate(R.layout.widget_filtrate_item, mExpandedMenu, false);
            TextView tvType = (TextView) inflate.findViewById(R.id.tv_type);
            ImageView ivArrow = (ImageView) inflate.findViewById(R.id.iv_arrow);
            tvType.setText("产品分类");
            TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_all);
            bean.setGoods_p("-1");
            bean.setName("产品分类");
            tvTitle.setOnClickListener(new FoldToggleListener("-1"));
            ivArrow.setOnClickListener(new FoldToggleListener("-1"));
            FlowGroupView fv = (FlowGroupView) inflate.findViewById(R.id.fv_filtrate_item);
            List<TextView> labels = new ArrayList<>();
            bean.setLabels(labels);
            bean.setGroupView(fv);
            bean.setTvTitle(tvTitle);
            bean.setIvArrow(ivArrow);
            bean.setFold(true);//初始全部折叠
            for (int i = 0; i < filter.size(); i++) {
                View view = getLayoutInflater().inflate(R.layout.widget_text_search, fv, false);
                //添加过滤条目数据
                TextView tv = (TextView) view;
                tv.setTag(filter.get(i).getGoodClassId());
                tv.setText(filter.get(i).getGoodClassName());  //过滤项文字
                tv.setOnClickListener(new FilterClickListener("-1",filter.get(i).getGoodClassId(),true,filter));
                if (i < 3) { //前三个默认显示
                    fv.addView(tv);
                }
                labels.add(tv);
            }
            ll_catalog.addView(inflate);
            propsMap.put("-1", bean);
            // The first category's id is used, so its spec list is the one found by the matching
            // loop.
            buildSpecFilters(filter, filter.get(0).getGoodClassId());  //开始搜索第一个的分类
        }else {
             goodClassId = filter.get(0).getGoodClassId();
            // The "-1" argument makes buildSpecFilters take the first, and here only, entry's
            // specs.
            buildSpecFilters(filter,"-1");
        }
    }

    /**
     * The goodClassId parameter hides the field of the same name. The value "-1" selects the first
     * entry's spec list; any other value selects the entry with a matching id, and the last match
     * wins. Each spec becomes a group keyed by its spec id, with one label per property value, and
     * the group is added to mLlAddView.
     */
    private void buildSpecFilters(List<SearchScreenResult.DataBean>  filter,String goodClassId) {
        List<SearchScreenResult.DataBean.GoodsSpectionBean> goodsSpection=null;
        for (int i = 0; i < filter.size(); i++) {

            if (goodClassId.equals("-1")) {
                 goodsSpection = filter.get(0).getGoodsSpection();
            } else if (filter.get(i).getGoodClassId().equals(goodClassId)) {
                 goodsSpection = filter.get(i).getGoodsSpection();
            }
        }

        for (int i1 = 0; i1 < goodsSpection.size(); i1++) {
            PropsViewBean bean = new PropsViewBean();
            View inflate = getLayoutInflater().inflate(R.layout.widget_filtrate_item, mExpandedMenu, false);
            TextView tvType = (TextView) inflate.findViewById(R.id.tv_type);
            ImageView ivArrow = (ImageView) inflate.findViewById(R.id.iv_arrow);
            tvType.setText(goodsSpection.get(i1).getSpecName());
            TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_all);
            String goods_p = goodsSpection.get(i1).getSpecId();
            bean.setGoods_p(goods_p);
            bean.setName(goodsSpection.get(i1).getSpecName());
            tvTitle.setOnClickListener(new FoldToggleListener(goods_p));
            ivArrow.setOnClickListener(new FoldToggleListener(goods_p));
            FlowGroupView fv = (FlowGroupView) inflate.findViewById(R.id.fv_filtrate_item);
            List<TextView> labels = new ArrayList<>();
            bean.setLabels(labels);
            bean.setGroupView(fv);
            bean.setTvTitle(tvTitle);
            bean.setIvArrow(ivArrow);
            bean.setFold(true);//初始全部折叠
            List<SearchScreenResult.DataBean.GoodsSpectionBean.GoodsSpecpropertyBean> goodsSpecproperty = goodsSpection.get(i1).getGoodsSpecproperty();

                for (int j1 = 0; j1 < goodsSpecproperty.size(); j1++) {
                    SearchScreenResult.DataBean.GoodsSpectionBean.GoodsSpecpropertyBean goodsSpecpropertyBean = goodsSpecproperty.get(j1);
                    View view = getLayoutInflater().inflate(R.layout.widget_text_search, fv, false);
                    //添加过滤条目数据
                    TextView tv = (TextView) view;
                    tv.setTag(goodsSpecpropertyBean.getSpecPropertyId());
                    tv.setText(goodsSpecpropertyBean.getSpecValue());  //过滤项文字
                    // Only the first three labels go into the flow view at first. The others stay
                    // in labels, so FoldToggleListener can add them when the group is expanded.
                    if (j1 < 3) { //前三个默认显示
                        fv.addView(tv);
                    }
                    // Spec labels get "" as their class id, so clicking them never changes the
                    // activity's category field.
                    tv.setOnClickListener(new FilterClickListener(goods_p,"",false,filter));
                    labels.add(tv);
                }
            mLlAddView.addView(inflate);
            // A repeated spec id replaces the earlier map entry, while both rows stay in the
            // layout.
            propsMap.put(goods_p, bean);
        }
    }

    /**
     * The flag controls the retry view: true shows and enables it, and false hides and disables
     * it.
     */
    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        llError.setVisibility(enabled ? View.VISIBLE : View.GONE);
        llError.setEnabled(enabled);
    }


    /**
     * Gives the price sort direction from the arrows. When both arrows are cleared, as happens
     * whenever another tab becomes active, it returns "".
     */
    @Override
    public String getBrandId() {
        if (mIvPriceUp.isSelected()) {  //升序 “0”、
            return "0";
        }
       if (mIvPriceDown.isSelected()){//降序 “1”
            return "1";
        }
        return "";
    }

    /**
     * Returns the chosen category id, not a price, and logs it on every call.
     */
    @Override
    public String getMinPrice() {
        Logger.e("goodClassId","====" + goodClassId);
        return goodClassId;
    }

    /**
     * Returns the comma-joined spec property ids from the last drawer close.
     */
    @Override
    public String getMaxPrice() {
        Logger.e("specPropertyId","====" + specPropertyId);
        return specPropertyId;
    }

    /**
     * Views are bound right after the base onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    /**
     * An open filter drawer is closed first. That runs onDrawerClosed, which may reload the goods.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            mDrawerLayout.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_goods;
    }

    /**
     * Expands or collapses one filter group, found in propsMap by its key. A collapsed group,
     * which is the initial state, becomes expanded: every label is made visible and added back,
     * and the arrow shows ic_unfold_up. An expanded group collapses: labels after the third are
     * set to GONE and only the first three are added back, and the arrow shows ic_unfold.
     */
    class FoldToggleListener implements View.OnClickListener {
        String propKey;

        FoldToggleListener(String propKey) {
            this.propKey = propKey;
        }

        @Override
        public void onClick(View v) {
            PropsViewBean bean = propsMap.get(propKey);
            List<TextView> labels = bean.getLabels();
            boolean fold = bean.isFold();
            bean.setFold(!fold);
            bean.getIvArrow().setImageResource(!fold ? R.drawable.ic_unfold : R.drawable.ic_unfold_up);
            // The flow view is emptied first so each label is added to it only once during the
            // loop.
            bean.getGroupView().removeAllViews();//清除所有过滤项
            for (int i = 0; i < labels.size(); i++) {
                TextView tv = labels.get(i);
                if (fold) {
                    tv.setVisibility(View.VISIBLE);
                } else {
                    if (i > 2) {
                        tv.setVisibility(View.GONE);
                    }
                }
                if (tv.getVisibility() == View.VISIBLE) {
                    bean.getGroupView().addView(tv);
                }
            }
        }
    }

    /**
     * Makes selection within a group single-choice. Tapping the selected label clears it, and
     * tapping another label selects it and clears the rest. Category labels carry a non-empty id:
     * the activity's goodClassId follows their selection, and the spec groups are rebuilt for that
     * category.
     */
    class FilterClickListener implements View.OnClickListener {
        String propKey;
        boolean isCategory;
        List<SearchScreenResult.DataBean> filter;
        String goodClassId;

        FilterClickListener(String propKey, String goodClassId, boolean isCategory,List<SearchScreenResult.DataBean> filter) {
            this.propKey = propKey;
            this.isCategory =isCategory;
            this.filter =filter;
            this.goodClassId = goodClassId;
        }

        @Override
        public void onClick(View v) {
            PropsViewBean bean = propsMap.get(propKey);
            List<TextView> labels = bean.getLabels();
            for (TextView tv : labels) {
                if (tv == v) {
                    tv.setSelected(!v.isSelected());
                } else {
                    tv.setSelected(false);
                }
            }
            // Read after the loop, so this is the label's new state.
            boolean selected = v.isSelected();
            if (!goodClassId.equals("")) {
                if(selected) {
                    SearchGoodsActivity.this.goodClassId = goodClassId;
                }else {
                    SearchGoodsActivity.this.goodClassId ="";
                }
                Logger.e("分类id", "========" + SearchGoodsActivity.this.goodClassId);

            }

            int color = ResourceUtil.getColor(selected ? R.color.main : R.color.font_c0);
            bean.getTvTitle().setTextColor(color);
            // When the group has a selection, its title shows the chosen label's text in the main
            // color. Otherwise it shows the default label in the plain font color.
            String name = selected ? ((TextView) v).getText().toString().trim() : "全部";
            bean.getTvTitle().setText(name);
            // a category item rebuilds the spec filters for the chosen category
            if (isCategory){
                // Only the category group is kept in the map, and the old spec rows are removed
                // before rebuilding. The rebuild uses this label's id whether the label was just
                // selected or deselected.
                propsMap.clear();
                propsMap.put(propKey, bean);
                mLlAddView.removeAllViews();
                buildSpecFilters(filter, goodClassId);
            }
        }
    }


}
