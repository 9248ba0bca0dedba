/*
 * Shows the signed-in user's shopping cart. It lets them change quantities, select, delete or
 * favorite goods, and pick a delivery address. It then hands the selected goods on to order
 * creation. CartApi loads data and reports back through showCart, showAddress, showLoading,
 * showNoLogin and finishRefresh; showCart refills the shared cartGoodsList that cartAdapter
 * renders, and refreshSelectedState then recomputes the checkout count, the total and the
 * select-all icon from each bean's select flag. The editMode and selectAll flags are shared by the
 * toolbar toggle, updateEditMode and the select-all click, and leaving edit mode reloads the cart
 * from the server. When the cart is empty or the user is signed out, an empty layout with a
 * recommendation grid built from cached home-page JSON replaces the goods list.
 */
package com.ixtero.gplus.ui.mall.cart;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtero.res.util.DensityUtils;
import com.ixtero.res.util.Logger;
import com.ixtero.res.util.SpUtil;
import com.ixtero.res.util.PriceFormatter;
import com.ixtero.common.util.ToastUtil;
import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.BaseRecyclerAdapter;
import com.ixtero.gplus.adapter.BaseViewHolder;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.AddressListBean;
import com.ixtero.gplus.bean.CarResultBean;
import com.ixtero.gplus.bean.GoodsCartListBean;
import com.ixtero.gplus.bean.HomeNewBean;
import com.ixtero.gplus.mvp.AddressSelectListener;
import com.ixtero.gplus.mvp.ActionCallback;
import com.ixtero.gplus.mvp.RecyclerItemClickListener;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.account.login.LoginActivity;
import com.ixtero.gplus.ui.mall.address.NewAddressActivity;
import com.ixtero.gplus.ui.mall.details.DetailsActivity;
import com.ixtero.gplus.ui.mall.details.presenter.DetailDialogHelper;
import com.ixtero.gplus.ui.mall.cart.presenter.CartApi;
import com.ixtero.gplus.ui.mall.cart.view.CartView;
import com.ixtero.gplus.ui.mall.order.create.CreateOrderActivity;
import com.ixtero.gplus.widget.AmountView;
import com.ixtero.gplus.widget.SmartRefreshLayout;
import com.ixtero.gplus.widget.ConfirmDialog;
import com.ixtero.gplus.widget.InputCountDialog;
import com.ixtero.gplus.widget.refresh.api.RefreshLayout;
import com.ixtero.gplus.widget.refresh.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own click handler for the bottom bar, as the AddressSelectListener that receives
 * picks (onSuccess) and the add-address action (onFinish) from addressPicker, and as the CartView
 * that CartApi reports to.
 */
public class CartActivity extends ToolBarActivity implements OnClickListener, AddressSelectListener<Integer>, CartView
{

    /**
     * Created in initData and returned from createPresenter; every reload of the cart goes through
     * it, and so does every reload of the address list.
     */
    private           CartApi cartPresenter;
    /**
     * Filled only by showAddress and indexed by the position the picker passes to onSuccess.
     */
    private           List<AddressListBean.DataBean>    addressList;
    @BindView(R.id.iv_select_all)
    ImageView         ivSelectAll;
    @BindView(R.id.tv_all)
    TextView          tvAll;
    @BindView(R.id.tv_price_symbol)
    TextView          tvPriceSymbol;
    @BindView(R.id.tv_tips)
    TextView          tvTips;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_delete)
    TextView          tvDelete;
    @BindView(R.id.ll_price)
    LinearLayout      llPrice;
    @BindView(R.id.iv_no_login)
    ImageView         ivNoLogin;
    @BindView(R.id.btn_cart_login)
    TextView          btnCartLogin;
    @BindView(R.id.ll_no_login)
    LinearLayout      llNoLogin;
    @BindView(R.id.ll_empty)
    LinearLayout      llEmpty;
    @BindView(R.id.ll_content)
    LinearLayout      llContent;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_goods)
    RecyclerView      rvGoods;
    /**
     * Grid of recommended goods shown under the empty layout.
     */
    @BindView(R.id.productRec)
    RecyclerView      productRec;
    @BindView(R.id.ll_error)
    LinearLayout      llError;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_cart;
    }

    /**
     * Hosts the cart content; onResume gives it a 52dp bottom margin while signed in and 0
     * otherwise, and showLoading(true) resets the margin to 0.
     */
    @BindView(R.id.scrollview)
    NestedScrollView  scrollview;
    @BindView(R.id.tv_collect)
    TextView          tvCollect;
    @BindView(R.id.ll_no_login_old)
    LinearLayout      llNoLoginOld;
    private BaseRecyclerAdapter recommendAdapter;


    /**
     * The left icon closes the screen; the visibility value 0 equals View.VISIBLE.
     */
    @Override
    protected void setToolBarListener()
    {
        toolBar.setLeftIcon(R.drawable.back_member);
        toolBar.setLeftIconVisibility(0);
        toolBar.setLeftClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    /**
     * Backing list handed to cartAdapter's constructor; showCart clears and refills it, and the
     * edit, select-all and item callbacks read it by position.
     */
    private List<GoodsCartListBean> cartGoodsList;

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        toolBar.setRightIcon(R.drawable.gouwu_dingwei);
        toolBar.setTitle("购物车");
        toolBar.setTitleColorRes(R.color.white);
        toolBar.getView().setBackgroundResource(R.color.home_top);
        toolBar.setRightText("编辑");
        toolBar.setRightTextColorRes(R.color.white);

        // Toggles edit mode. Entering clears selectAll so the icon shows empty while
        // updateEditMode deselects every item; leaving sets selectAll back to true before the cart
        // is reloaded.
        toolBar.setRightTextClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                editMode = !editMode;
                if (editMode)
                {
                    selectAll = false;
                } else
                {
                    selectAll = true;
                }

                updateEditMode();
            }
        });
        // The right icon opens the address picker over addressList; a pick comes back through
        // onSuccess and the add-new action through onFinish.
        toolBar.setRightIconClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //选择地址
                addressPicker.showAddressPicker(CartActivity.this, addressList, false, "");
            }
        });

        //---------------------------------------------地址选择
        addressPicker = new DetailDialogHelper(this);
        // Both lists must exist before the adapters are built, because cartAdapter keeps
        // cartGoodsList itself and showCart appends into it.
        addressList = new ArrayList<>();
        cartGoodsList = new ArrayList<>();
        cartAdapter = new BaseRecyclerAdapter<GoodsCartListBean>(CartActivity.this, R.layout.item_cart_goods, cartGoodsList)
        {
            // Binds one cart line. Holders are recycled, so views touched here are set again on
            // each bind, and the combination container is cleared before it is refilled.
            @Override
            public void convert(BaseViewHolder holder, final GoodsCartListBean s, final int position)
            {
                // A line without simple goods returns before any view is bound.
                final GoodsCartListBean.SimpleGoodsBean simpleGoods = s.getSimpleGoods();
                if (simpleGoods == null)
                {
                    return;
                }
                final TextView nameView = holder.getView(R.id.tv_name);
                nameView.setText(simpleGoods.getGoodsName());
                final TextView tvDesc = holder.getView(R.id.tv_desc);
                tvDesc.setText(s.getSpecInfo());

                // getPrice() is a string and must parse as a double; a non-numeric value throws
                // NumberFormatException.
                double price = Double.parseDouble(s.getPrice());
                holder.setText(R.id.tv_price, ResourceUtil.getString(R.string.rmb) + PriceFormatter.format(price));

                ImageView ivgoods = holder.getView(R.id.iv_goods);
                if (simpleGoods.getMainPhotoAccessory() != null)
                {
                    ImageLoader.loadImage(CartActivity.this, simpleGoods.getMainPhotoAccessory().getPath(), ivgoods);
                }
                final AmountView amountView = holder.getView(R.id.amount_view);
                // Any activity type other than "2" gets an editable stepper; type "2" is fixed at
                // one and gets no listener.
                if (!s.getActivityType().equals("2"))
                {

                    // Integer.MAX_VALUE as storage means stock puts no upper bound on the stepper.
                    amountView.setGoods_storage(Integer.MAX_VALUE);
                    amountView.setAmountCount(s.getCount());
                    final AmountView sameAmountView = amountView;
                    amountView.setOnAmountChangeListener(new AmountView.AmountChangeListener()
                    {
                        @Override
                        public void onAmountChange(View view, final int amount)
                        {
                            // Server first: the bean's count, the totals and a full reload only
                            // follow a successful modifyGoodsCount, so a failure leaves the bean
                            // and the totals unchanged.
                            Logger.e("tag", "====" + amount);
                            //调用接口修改购物车
                            CartApi.modifyGoodsCount(CartActivity.this, s.getId(), amount, new ActionCallback()
                            {
                                @Override
                                public void onSuccess()
                                {
                                    s.setCount(amount);
                                    refreshSelectedState(true);
                                    cartPresenter.loadCart();
                                }

                                @Override
                                public void onFailure()
                                {

                                }
                            });

                        }

                        // Tapping the number opens a free-entry dialog seeded with the current
                        // amount. The confirmed count is sent the same way, and only on success is
                        // it written back to the stepper and the bean.
                        @Override
                        public void onAmountClick(final int amount)
                        {

                            final InputCountDialog countDialog = new InputCountDialog(CartActivity.this);
                            countDialog.setDefaultCount(amount);
                            countDialog.setMaxCount(Integer.MAX_VALUE);
                            countDialog.setListener(new InputCountDialog.InputDialogListener()
                            {
                                @Override
                                public void onConfirm(View view, final int count)
                                {

                                    CartApi.modifyGoodsCount(CartActivity.this, s.getId(), count, new ActionCallback()
                                    {
                                        @Override
                                        public void onSuccess()
                                        {
                                            sameAmountView.setAmountCount(count);
                                            s.setCount(count);
                                            refreshSelectedState(true);
                                            cartPresenter.loadCart();
                                        }

                                        @Override
                                        public void onFailure()
                                        {

                                        }
                                    });
                                }

                                @Override
                                public void onCancel(View view)
                                {
                                    countDialog.dismiss();
                                }

                                @Override
                                public void onCountChanged(int count)
                                {

                                }
                            });
                            countDialog.show();
                        }
                    });
                } else
                {
                    amountView.setAmountCount(1);
                    amountView.setAmountCountColor();
                }

                final ImageView ivCheck = holder.getView(R.id.iv_check);
                // The check icon mirrors the bean's select flag; a tap flips the flag, rebinds the
                // list and recomputes count and total.
                ivCheck.setSelected(s.isSelect());
                ivCheck.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        s.setSelect(!s.isSelect());

                        notifyDataSetChanged();

                        refreshSelectedState(true);
                    }
                });

                nameView.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The name, the image and the description all open details for the goods
                        // at this position, read from cartGoodsList at click time rather than from
                        // the bound bean.
                        Intent intent = new Intent(CartActivity.this, DetailsActivity.class);
                        intent.putExtra("productId", cartGoodsList.get(position).getSimpleGoods().getId());
                        startActivity(intent);
                    }
                });
                ivgoods.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent(CartActivity.this, DetailsActivity.class);
                        intent.putExtra("productId", cartGoodsList.get(position).getSimpleGoods().getId());
                        startActivity(intent);
                    }
                });
                tvDesc.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent(CartActivity.this, DetailsActivity.class);
                        intent.putExtra("productId", cartGoodsList.get(position).getSimpleGoods().getId());
                        startActivity(intent);
                    }
                });
                //处理套餐
                LinearLayout llTop = holder.getView(R.id.ll_top);
                // Goods with matching goods get a taller check column (175dp against 148dp), a
                // header with the combined total and the saving, and one inflated row per matching
                // goods.
                TextView tvCombinationTotal = holder.getView(R.id.tv_cart_combination_total);
                TextView tvCombinationP = holder.getView(R.id.tv_cart_combination_p);
                LinearLayout llcombinations = holder.getView(R.id.ll_combinations);
                RelativeLayout.LayoutParams llcheckParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(CartActivity.this, 175));
                RelativeLayout.LayoutParams llcheckParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(CartActivity.this, 148));
                // Clearing first matters because holders are reused; without it, rows from an
                // earlier bind would pile up under this one.
                llcombinations.removeAllViews();
                if (s.getMatchingGoods().size() > 0)
                {
                    ivCheck.setLayoutParams(llcheckParams);
                    llTop.setVisibility(View.VISIBLE);
                    //设置套餐总合价
                    tvCombinationTotal.setText("共" + ResourceUtil.getString(R.string.rmb) + PriceFormatter.format(s.getCombinedPriceTotal()));
                    tvCombinationP.setText("立省" + ResourceUtil.getString(R.string.rmb) + PriceFormatter.format(s.getPriceWaiverTotal()));

                    // The main row's own bottom divider is hidden; the last inflated combination
                    // row shows its line_down instead, and the other rows hide theirs.
                    View lineDown = holder.getView(R.id.line_down);
                    lineDown.setVisibility(View.GONE);
                    for (int i = 0; i < s.getMatchingGoods().size(); i++)
                    {
                        View view = getLayoutInflater().inflate(R.layout.item_cart_combination, null);
                        View lineD = view.findViewById(R.id.line_down);
                        View lineU = view.findViewById(R.id.line_up);
                        ImageView ivcombingoods = (ImageView) view.findViewById(R.id.iv_goods);
                        if (s.getMatchingGoods().get(i).getMainPhotoAccessory() != null)
                        {
                            ImageLoader.loadImage(CartActivity.this, s.getMatchingGoods().get(i).getMainPhotoAccessory().getPath(), ivcombingoods);
                        }
                        TextView tvcombinNmae = (TextView) view.findViewById(R.id.tv_name);
                        TextView tvcombinPrice = (TextView) view.findViewById(R.id.tv_price);
                        tvcombinPrice.setText(ResourceUtil.getString(R.string.rmb) + PriceFormatter.format(s.getMatchingGoods().get(i).getCombinPrice()));
                        tvcombinNmae.setText(s.getMatchingGoods().get(i).getGoodsName());
                        AmountView combinamount_view = (AmountView) view.findViewById(R.id.amount_view);
                        // Combination rows are display-only: each stepper is fixed at one and
                        // restyled by setAmountCountColor, with no change listener.
                        combinamount_view.setAmountCount(1);
                        combinamount_view.setAmountCountColor();
                        llcombinations.addView(view);
                        if (i == s.getMatchingGoods().size() - 1)
                        {
                            lineD.setVisibility(View.VISIBLE);
                        } else
                        {
                            lineD.setVisibility(View.GONE);
                        }
                    }
                    // A trailing view_white layout closes the block after the last row.
                    llcombinations.addView(getLayoutInflater().inflate(R.layout.view_white, null));
                } else
                {
                    llTop.setVisibility(View.GONE);
                    ivCheck.setLayoutParams(llcheckParams2);
                }

                //处理限购
                TextView tvnumlimmit = holder.getView(R.id.tv_num_limmit);
                //判断是否是活动商品
                if (s.getActivity() != null)
                {
                    //判断这个活动商品是否限购
                    if (s.getActivity().getPurchaseQuantity() < s.getActivity().getSpikeCount())
                    {
                        // The limit tip appears only for activity goods whose purchaseQuantity is
                        // below spikeCount. Its text replaces the placeholder string in the
                        // resource with restrictionQuantity.
                        tvnumlimmit.setVisibility(View.VISIBLE);
                        String tips = ResourceUtil.getString(R.string.activity_restrict_buy_num_tips).replace(ResourceUtil.getString(R.string.placeholder), "" + s.getActivity().getRestrictionQuantity());
                        tvnumlimmit.setText(tips);
                    } else
                    {
                        tvnumlimmit.setVisibility(View.GONE);
                    }
                } else
                {
                    tvnumlimmit.setVisibility(View.GONE);
                }
                //活动类型为2时不可以修改购买数量
                if (s.getActivityType().equals("2"))
                {
                    // Repeats the type "2" rule after the rest of the bind, pinning both the count
                    // and the stepper's storage cap at 1.
                    amountView.setAmountCount(1);
                    amountView.setGoods_storage(1);
                }
            }
        };

        rvGoods.setLayoutManager(new LinearLayoutManager(this));

        // The lists sit inside a NestedScrollView, so their own nested scrolling is turned off and
        // the scroll view moves the whole page.
        rvGoods.setNestedScrollingEnabled(false);
        rvGoods.setHasFixedSize(true);
        rvGoods.setFocusable(false);
        rvGoods.setAdapter(cartAdapter);

        cartPresenter = new CartApi();
        // Pull-to-refresh reloads only when signed in; otherwise it shows the empty layout and
        // calls showNoLogin(true), which hides ll_no_login.
        refreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                if (UserSession.isLoggedIn())
                {
                    cartPresenter.loadCart();
                } else
                {
                    showLoading(true);
                    showNoLogin(true);
                }

            }
        });
        tvTips.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        ivSelectAll.setOnClickListener(this);
        tvAll.setOnClickListener(this);
        btnCartLogin.setOnClickListener(this);

        // Built once and reused for every line. onConfirm adds favoriteGoodsId to favorites and
        // onCancel removes deleteGoodsId from the cart, so both ids must be set before show().
        singleDeleteDialog = new ConfirmDialog(this);
        singleDeleteDialog.setContent("确定要删除这种商品吗？");
        singleDeleteDialog.setLeftText("删除");
        singleDeleteDialog.setRightText("收藏");
        singleDeleteDialog.setListener(new ConfirmDialog.ConfirmDialogListener()
        {
            @Override
            public void onConfirm(View view)
            {
                cartPresenter.addToFavorite(CartActivity.this, favoriteGoodsId);
            }

            @Override
            public void onCancel(View view)
            {
                cartPresenter.removeGoodsFromCart(CartActivity.this, deleteGoodsId);
            }
        });
        //设置条目点击监听
        rvGoods.addOnItemTouchListener(new RecyclerItemClickListener(this, rvGoods, new RecyclerItemClickListener.OnItemClickListener()
        {
            // Records the cart line id for removal and its simple goods id for favorites, then
            // opens the shared dialog.
            @Override
            public void onItemClick(View view, int position)
            {
                deleteGoodsId = cartGoodsList.get(position).getId();
                favoriteGoodsId = cartGoodsList.get(position).getSimpleGoods().getId();
                singleDeleteDialog.show();
            }
        }));

        // Recommendations lay out in three columns.
        productRec.setLayoutManager(new GridLayoutManager(this, 3));
        productRec.setNestedScrollingEnabled(false);
        productRec.setHasFixedSize(true);
        productRec.setFocusable(false);

        // Starts over an empty list; showLoading(true) fills it from the cached home-page data.
        recommendAdapter = new BaseRecyclerAdapter<HomeNewBean.DataBean.GuessListBean.GuessUrlsBean>(CartActivity.this, R.layout.item_list_recommend, new ArrayList<HomeNewBean.DataBean.GuessListBean.GuessUrlsBean>())
        {
            @Override
            public void convert(BaseViewHolder holder, final HomeNewBean.DataBean.GuessListBean.GuessUrlsBean s, int position)
            {
                ImageView iv_pic = holder.getView(R.id.iv_pic);
                iv_pic.setScaleType(ImageView.ScaleType.FIT_XY);
                final HomeNewBean.DataBean.GuessListBean.GuessUrlsBean.GuessProductBean product = s.getProduct();
                // Items without a product are skipped, and an empty goods url falls back to the
                // ic_place drawable.
                if (product == null)
                    return;
                if (!TextUtils.isEmpty(product.getGoodsUrl()))
                {
                    ImageLoader.loadImage(CartActivity.this, product.getGoodsUrl(), iv_pic);
                } else
                {
                    iv_pic.setImageResource(R.drawable.ic_place);
                }
                // The goods id is concatenated with an empty string so the details extra is a
                // String.
                final String goodsId = s.getProduct().getGoodsId() + "";
                holder.setText(R.id.tv_title, product.getGoodsName().trim());

                String OriginalPrice = PriceFormatter.format(product.getGoods_price());
                TextView tv_prime_price = holder.getView(R.id.tv_prime_price);
                // The original price is struck through and set only when the formatted value is
                // non-empty; the current price gets a ¥ prefix.
                tv_prime_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                if (!TextUtils.isEmpty(OriginalPrice))
                {
                    tv_prime_price.setText(OriginalPrice);
                }
                holder.setText(R.id.tv_price, "¥" + PriceFormatter.format(product.getGoods_current_price()));
                holder.getRootView().setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (goodsId != null)
                        {
                            Intent intent = new Intent(CartActivity.this, DetailsActivity.class);
                            intent.putExtra("productId", goodsId);
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        productRec.setAdapter(recommendAdapter);

        // Restores the last chosen address id persisted under key_address_select, or empty when
        // none was saved.
        selectedAddressId = (String) SpUtil.get(this, "key_address_select", "");


    }

    @Override
    protected void initStatusBar()
    {
        // From API 23 (M) the status bar takes the same colour resource as the toolbar; older
        // versions get plain black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            setStatusBarColorResource(R.color.home_top);
        } else
        {
            setStatusBarColor(Color.BLACK);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Runs on every resume, so returning from login, details or order creation refetches the
        // cart and the addresses. The scroll view keeps a 52dp bottom margin only while signed in.
        if (UserSession.isLoggedIn())
        {
            cartPresenter.loadCart();
            cartPresenter.loadAddress();
            refreshLayout.setEnableRefresh(true);
            layoutParams.setMargins(0, 0, 0, DensityUtils.dp2px(this, 52));

        } else
        {
            // Signed out: the empty layout and the no-login panel are shown (showNoLogin(false)
            // makes it visible), refresh is disabled and the margin drops to 0.
            showLoading(true);
            showNoLogin(false);
            refreshLayout.setEnableRefresh(false);
            layoutParams.setMargins(0, 0, 0, 0);

        }
        scrollview.setLayoutParams(layoutParams);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Returns the field as it stands when called; it is assigned in initData.
     */
    @Override
    protected BasePresenter createPresenter()
    {
        return cartPresenter;
    }


    //=======================================================刷新选中状态

    /**
     * 刷新选中状态
     *
     * @param change 选中数量和合计是否变化
     * @return 选择的数据
     */
    private List<GoodsCartListBean> refreshSelectedState(boolean change)
    {
        // Walks every adapter item. Selected ones go into the result, and with change set, their
        // counts add to sumCount and their prices add to total. Activity type "2" adds
        // getCombinedPriceTotal once whatever the count; other goods add price times count.
        // Example: a selected "12.50" line with count 2 and a selected type "2" line with combined
        // total 30 and count 1 give count 3 and total 55.0.
        List<GoodsCartListBean> selectData = cartAdapter.getItems();
        List<GoodsCartListBean> result     = new ArrayList<>();
        double                  total      = 0;
        int                     sumCount   = 0;
        boolean                 allSelect  = true;
        for (GoodsCartListBean bean : selectData)
        {
            if (bean.isSelect())
            {
                result.add(bean);
                if (change)
                {
                    sumCount += bean.getCount();
                    if (bean.getActivityType().equals("2"))
                    {
                        total += Double.parseDouble("" + bean.getCombinedPriceTotal());
                    } else
                    {
                        total += Double.parseDouble(bean.getPrice()) * bean.getCount();
                    }

                }
            } else
            {
                // Any unselected item clears allSelect; an empty list leaves it true, so the icon
                // then shows all selected.
                allSelect = false;
            }
        }

        // With change false only the returned list and the select-all icon are updated; checkout
        // and batch delete call it this way.
        if (change)
        {
            setCheckoutCount(sumCount);
            setTotalPrice(total);
        }

        if (allSelect)
        {
            selectAll = true;
            ivSelectAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_round_check_fill));
        } else
        {
            selectAll = false;
            ivSelectAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_round_check));
        }

        return result;
    }

    /**
     * editMode picks between the checkout and delete layouts; selectAll drives the select-all icon
     * and is the value the select-all click applies to every item.
     */
    private boolean editMode      = false;                 // 是否处于编辑状态
    private boolean selectAll     = true;                  // 当前是否全部选中
    /**
     * Cleared when edit mode is entered.
     */
    private boolean pendingEdit   = false;

    /**
     * Sent with checkout. It is set from the picker in onSuccess, restored from SpUtil in
     * initData, and re-read after an address is added.
     */
    private String    selectedAddressId = ""; // 当前选中的地址id
    /**
     * Recreated on each batch delete so its message carries the current count.
     */
    private ConfirmDialog        batchDeleteDialog;
    private ConfirmDialog        singleDeleteDialog;
    private DetailDialogHelper   addressPicker;
    private BaseRecyclerAdapter  cartAdapter;
    private String               deleteGoodsId;// 删除的商品id
    private String               favoriteGoodsId;// 移入收藏的商品id

    @Override
    public void showCart(CarResultBean cart)
    {
        // A null or empty data list is treated as an empty cart.
        List<CarResultBean.DataBean> data = cart.getData();
        if (data != null && data.size() > 0)
        {
            // cartAdapter was built over cartGoodsList, so clearing its items clears the same
            // list. Inside the loop each DataBean's goods are appended, so every group's goods
            // stay on screen.
            cartAdapter.getItems().clear();
            for (CarResultBean.DataBean item : data)
            {
                cartGoodsList.addAll(item.getGoodsCartList());
                cartAdapter.notifyDataSetChanged();
            }
            cartAdapter.notifyDataSetChanged();
            // Keeps the right label in step with editMode after a reload.
            toolBar.setRightText(editMode ? "完成" : "编辑");
            // Count, total and icon are recomputed from the freshly loaded beans.
            refreshSelectedState(true);
        } else
        {
            //清空数据显示空界面
            toolBar.setRightText("");
            // Empty cart: the right label is cleared and the empty layout is shown. The no-login
            // panel is hidden when signed in and shown when signed out.
            showLoading(true);
            if (UserSession.isLoggedIn())
            {
                showNoLogin(true);
            } else
            {
                showNoLogin(false);
            }

        }
    }

    @Override
    public void finishRefresh()
    {
        refreshLayout.finishRefresh();
    }

    @Override
    public void showLoading(boolean cancel)
    {
        // cancel true swaps the price bar and the goods list for the empty layout and the
        // recommendation grid; false does the reverse.
        if (cancel)
        {
            //显示空界面
            llEmpty.setVisibility(View.VISIBLE);
            llPrice.setVisibility(View.GONE);
            llNoLoginOld.setVisibility(View.VISIBLE);
            rvGoods.setVisibility(View.GONE);
            // Recommendations are read from JSON cached in SpUtil, not fetched, so the grid shows
            // whatever was last stored under that key.
            String homedata = (String) SpUtil.get(GPlusApp.getContext(), "key_home_page_data_cache2.1.9", "");
            HomeNewBean homeNewBean = JsonUtil.fromJson(homedata, HomeNewBean.class);
            // getData() and getGuessList() are dereferenced without checks. Only the parsed bean
            // and the final url list are guarded against null.
            List<HomeNewBean.DataBean.GuessListBean.GuessUrlsBean> urls = homeNewBean == null ? null : homeNewBean.getData().getGuessList().getUrls();
            if (urls != null)
            {
                recommendAdapter.getItems().clear();
                recommendAdapter.getItems().addAll(urls);
                recommendAdapter.notifyDataSetChanged();
            }
            // No price bar in this state, so the scroll view drops its bottom margin.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 0, 0, 0);
            scrollview.setLayoutParams(layoutParams);
        } else
        {
            //显示主界面
            llEmpty.setVisibility(View.GONE);
            llNoLoginOld.setVisibility(View.GONE);
            llPrice.setVisibility(View.VISIBLE);
            rvGoods.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNoLogin(boolean cancel)
    {
        // cancel true hides the no-login panel; false shows it.
        llNoLogin.setVisibility(cancel ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showContent(boolean cancel)
    {
        // cancel true hides the price bar.
        llPrice.setVisibility(cancel ? View.GONE : View.VISIBLE);
    }

    /**
     * 设置购物数目
     */
    public void setCheckoutCount(int count)
    {
        // The count is summed units, not lines: two lines of 2 and 1 show as 去结算(3).
        tvTips.setText("去结算(" + count + ")");
    }

    /**
     * 设置总价格
     */
    public void setTotalPrice(double price)
    {
        // Two decimals in the default locale: 55 shows as ¥55.00, and locales with a comma decimal
        // separator print ¥55,00.
        tvPriceSymbol.setText("¥" + String.format(Locale.getDefault(), "%.2f", price));
    }

    @Override
    public void showAddress(AddressListBean address)
    {
        // An empty response keeps the previous list rather than clearing it.
        if (address.getData().size() > 0)
        {
            addressList.clear();
            addressList.addAll(address.getData());
        }

    }

    private void updateEditMode()
    {
        // Leaving edit mode puts zero placeholder labels back. When the reload returns a non-empty
        // cart, showCart rewrites them with real totals.
        if (!editMode)
        {
            //取消编辑处理
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText("去结算(0)");
            tvPriceSymbol.setVisibility(View.VISIBLE);
            tvPriceSymbol.setText("合计:¥0");
            tv_total.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.GONE);
            toolBar.setRightText("编辑");

        } else
        {
            //处理编辑
            tvTips.setVisibility(View.GONE);
            tvPriceSymbol.setVisibility(View.GONE);
            tvDelete.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps tv_total's space in the bar.
            tv_total.setVisibility(View.INVISIBLE);
            pendingEdit = false;
            toolBar.setRightText("完成");
            // Entering edit mode starts with nothing selected; notifyDataSetChanged below redraws
            // the cleared checks.
            for (GoodsCartListBean goods : cartGoodsList)
            {
                goods.setSelect(false);
            }
        }
        // The icon follows selectAll as the caller set it, without rechecking the items.
        if (selectAll)
        {
            ivSelectAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_round_check_fill));
        } else
        {
            ivSelectAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_round_check));
        }
        // Edit mode stays local, and only leaving it triggers a server reload.
        if (!editMode)
        {
            cartPresenter.loadCart();
        } else
        {
            cartAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_cart_login:
            {
                startActivity(new Intent(CartActivity.this, LoginActivity.class));
            }
            break;
            case R.id.iv_select_all:
            case R.id.tv_all:
            {
                //全选,刷新
                selectAll = !selectAll;
                // selectAll is flipped first, then pushed to every item, so the icon and every
                // check match; refreshSelectedState then recounts and retotals.
                for (GoodsCartListBean goods : cartGoodsList)
                {
                    goods.setSelect(selectAll);
                }
                if (selectAll)
                {
                    ivSelectAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_round_check_fill));
                } else
                {
                    ivSelectAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_round_check));
                }
                cartAdapter.notifyDataSetChanged();

                refreshSelectedState(true);
            }
            break;
            case R.id.tv_tips:
            {
                //进入创建订单界面
                List<GoodsCartListBean> goodsCartListBeens = refreshSelectedState(false);
                // The selection is collected without touching the labels. Nothing happens when it
                // is empty; otherwise the selected beans go on as a JSON string together with the
                // chosen address id.
                if (goodsCartListBeens.size() > 0)
                {
                    Intent intent = new Intent(CartActivity.this, CreateOrderActivity.class);
                    intent.putExtra("goods", JsonUtil.toJson(goodsCartListBeens));
                    intent.putExtra("addressId", selectedAddressId);
                    startActivity(intent);
                }
            }
            break;
            case R.id.tv_delete:
            {
                // Builds a comma-separated id list from the selection: ids a and b give "a,b," and
                // the trailing comma is cut to "a,b". The list is already filtered, so the
                // isSelect check passes for each entry.
                boolean selectAny = false;
                StringBuffer stringBuffer = new StringBuffer();
                String idList = null;
                List<GoodsCartListBean> goodsCartListBeens = refreshSelectedState(false);
                int size = 0;
                for (GoodsCartListBean goods : goodsCartListBeens)
                {
                    if (goods.isSelect())
                    {
                        stringBuffer.append(goods.getId() + ",");
                        idList = stringBuffer.toString();
                        size++;
                        selectAny = true;
                    }
                }
                // selectAny is set only after at least one id is appended, so idList is non-null
                // here.
                if (selectAny)
                {
                    idList = idList.substring(0, idList.length() - 1);
                    batchDeleteDialog = new ConfirmDialog(this);
                    batchDeleteDialog.setContent("确定要删除这" + size + "种商品吗？");
                    batchDeleteDialog.setLeftText("取消");
                    batchDeleteDialog.setRightText("确定");
                    final String finalIdList = idList;
                    batchDeleteDialog.setListener(new ConfirmDialog.ConfirmDialogListener()
                    {
                        @Override
                        public void onConfirm(View view)
                        {
                            //删除选中的物品
                            cartPresenter.removeGoodsFromCart(CartActivity.this, finalIdList);
                        }

                        @Override
                        public void onCancel(View view)
                        {
                            batchDeleteDialog.dismiss();
                        }
                    });
                    batchDeleteDialog.show();
                } else
                {
                    ToastUtil.show(this, "未选中商品");
                }
            }
            break;
        }

    }

    /**
     * 选择地址
     */
    @Override
    public void onSuccess(Integer position)
    {
        // position indexes addressList; the id is persisted so later launches and checkout reuse
        // it.
        selectedAddressId = addressList.get(position).getId();
        SpUtil.put(this, "key_address_select", selectedAddressId);
    }


    @Override
    public void onFinish()
    {
        //新增地址
        if (UserSession.isLoggedIn())
        {
            // Signed-in users open the add-address screen with request code 105; others are sent
            // to login instead.
            Intent intent = new Intent(this, NewAddressActivity.class);
            intent.putExtra("action", "cart_add");
            startActivityForResult(intent, 105);
        } else
        {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 105 together with result code 105 re-reads the persisted id, picking
        // up whatever is stored under key_address_select when the other screen returns.
        if (requestCode == 105)
        {
            if (resultCode == 105)
            {
                selectedAddressId = (String) SpUtil.get(this, "key_address_select", "");
            }
        }
    }

}
