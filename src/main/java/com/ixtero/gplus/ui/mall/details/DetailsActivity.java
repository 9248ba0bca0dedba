/*
 * Shows one goods item on three pager tabs: shop, detail and evaluation. Each tab's fragment gets
 * the product id taken from the launching intent's extras or URI. The GoodsDetailPresenter built
 * in initData talks to this page through the ProductDetailView methods: showProductDetail passes
 * the goods to the fragments and starts loading evaluations and consultations, and the badge
 * methods keep the cart counter current. Add-to-cart and buy-now read quantity and spec ids from
 * ShopFragment, may open its spec selector first, and post through CartApi. showCarResult picks
 * the cart rows that match the current goods and selection and opens order creation with them.
 * onNewIntent drops the fragments and reruns initData, so the same instance can switch to other
 * goods.
 */
package com.ixtero.gplus.ui.mall.details;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtero.adapter.BaseListAdapter;
import com.ixtero.adapter.ViewHolder;
import com.ixtero.res.util.StatusBarUtil;
import com.ixtero.common.util.ToastUtil;
import com.ixtero.res.util.ViewFactory;
import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.TabFragmentAdapter;
import com.ixtero.gplus.app.AppConstants;
import com.ixtero.gplus.base.MvpBaseActivity;
import com.ixtero.gplus.bean.CarResultBean;
import com.ixtero.gplus.bean.ConsulationBean;
import com.ixtero.gplus.bean.EvaluateListBean;
import com.ixtero.gplus.bean.GoodsCartListBean;
import com.ixtero.gplus.bean.ProductDetailBean;
import com.ixtero.gplus.mvp.ActionCallback;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.account.login.LoginActivity;
import com.ixtero.gplus.ui.mall.cart.CartActivity;
import com.ixtero.gplus.ui.mall.cart.presenter.CartApi;
import com.ixtero.gplus.ui.mall.details.presenter.GoodsDetailPresenter;
import com.ixtero.gplus.ui.mall.details.view.ProductDetailView;
import com.ixtero.gplus.ui.mall.favorite.CollectionBrowseRecordActivity;
import com.ixtero.gplus.ui.mall.main.MallActivity;
import com.ixtero.gplus.ui.mall.order.create.CreateOrderActivity;
import com.ixtero.gplus.ui.webview.WebViewActivity;
import com.ixtero.gplus.util.IntentUtils;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.gplus.widget.DropMenu;
import com.ixtero.gplus.widget.ShareDialog2;
import com.ixtero.gplus.widget.slidingDetailsView.NoScrollViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Serves as the one click listener for the toolbar, tab and bottom-bar views wired in initData,
 * and as the ProductDetailView the presenter reports to.
 */
public class DetailsActivity extends MvpBaseActivity implements View.OnClickListener, ProductDetailView {
    @BindView(R.id.car)
    RelativeLayout mCar;
    @BindView(R.id.show_store)
    View mShowStore;
    @BindView(R.id.ll_main_layout)
    RelativeLayout mLlMainLayout;
    @BindView(R.id.tv_shop)
    TextView mTvShop;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    @BindView(R.id.tv_evaluation)
    TextView mTvEvaluation;
    @BindView(R.id.vp_detail_frame)
    NoScrollViewPager mVpDetailFrame;
    @BindView(R.id.menu_line)
    View mMenuLine;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.menu)
    ImageView mMenu;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.tv_add_to_car)
    TextView mTvAddToCar;
    @BindView(R.id.contact)
    LinearLayout mContact;
    @BindView(R.id.add_to_car)
    LinearLayout mAddToCar;
    @BindView(R.id.tv_buy)
    TextView mTvBuy;
    @BindView(R.id.iv_back_write)
    ImageView mIvBackWrite;
    @BindView(R.id.menu_write)
    ImageView mMenuWrite;
    @BindView(R.id.rl_bar)
    RelativeLayout mRlBar;
    @BindView(R.id.toolbar)
    RelativeLayout mToolbar;
    @BindView(R.id.ll_buy_now)
    FrameLayout llBuyNow;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.menu_back_group)
    ImageView menuBackGroup;
    @BindView(R.id.tv_make_group_buy)
    TextView tvMakeGroupBuy;
    @BindView(R.id.tv_origin_buy_price)
    TextView tvOriginBuyPrice;
    @BindView(R.id.ll_group_buy_contact)
    LinearLayout llGroupBuyContact;
    @BindView(R.id.ll_origin_group_buy)
    LinearLayout llOriginGroupBuy;
    @BindView(R.id.ll_group_bottom_buy)
    LinearLayout llGroupBottomBuy;
    @BindView(R.id.ll_bottom_buy)
    LinearLayout llBottomBuy;
    @BindView(R.id.iv_back_back_group)
    ImageView ivBackBackGroup;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_car_count)
    TextView tvCarCount;
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.iv_red_tips)
    ImageView ivRedTips;

    /**
     * The three pager pages in tab order 0 shop, 1 detail, 2 evaluation. selectTab and the page
     * listener depend on this order, and onNewIntent removes exactly these instances before
     * initData makes new ones.
     */
    private ShopFragment shopFragment;
    private DetailFragment detailFragment;
    private EvaluationFragment evaluationFragment;
    private GoodsDetailPresenter detailPresenter;
    /**
     * Title bar alpha last applied while the shop tab was current. selectTab(0) reapplies it after
     * the other tabs forced the bar opaque.
     */
    private float lastTitleAlpha = 0;
    private int currentTab = 0;
    /**
     * Number shown in the cart badge. setBadgeCount replaces it, and addCartCount raises it
     * locally after a successful add.
     */
    private int cartCount = 0;
    /**
     * Quantity of the last add or buy attempt, read from ShopFragment with 0 raised to 1.
     * shouldAddItem matches cart rows against it and caps the order list at this size.
     */
    private int buyCount = 1;
    /**
     * Comma-separated spec property ids from ShopFragment. Empty means no spec is chosen, and
     * showCarResult splits this value to match cart rows.
     */
    private String specIds;
    /**
     * Toolbar height including the status bar. It is set only on API 23 and above and stays 0
     * below that.
     */
    private int titleBarHeight;
    private ProductDetailBean.DataBean productDetail;
    private String productId;
    /**
     * Unit price as text, the string form of the goods price set in showProductDetail, sent with
     * each CartApi request.
     */
    private String price;
    //规格是否选择完整
    private boolean specSelectable = false;
    private DropMenu detailMenu;
    private ShareDialog2 shareDialog;
    public GoodsDetailPresenter getDetailPresenter() {
        return detailPresenter;
    }

    //是否秒杀已抢完  团购已组完
    private boolean spikeLimited = false;
    /**
     * Once the group is full, shouldAddItem refuses cart rows of another activity type.
     */
    private boolean groupLimited = false;
    //是否秒杀结束或团购过期
    private boolean spikeExpired = false;
    /**
     * While set, shouldAddItem skips the group checks. showCarResult sets it when no cart row
     * matched a group goods.
     */
    private boolean groupExpired = false;
    /**
     * Id of the spike or group activity. setActivityId or showProductDetail sets it, and
     * shouldAddItem refuses cart rows that carry a different activity id.
     */
    private String activityId;
    /**
     * Holds the last spikeId extra seen by getPageNumber, so a later intent without that extra
     * still reports it.
     */
    private String spikeId = "";

    public void setSpikeLimited(boolean spikeLimited) {
        this.spikeLimited = spikeLimited;
    }

    public void setGroupLimited(boolean groupLimited) {
        this.groupLimited = groupLimited;
    }

    public void setSpikeExpired(boolean spikeExpired) {
        this.spikeExpired = spikeExpired;
    }

    public void setGroupExpired(boolean groupExpired) {
        this.groupExpired = groupExpired;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    //活动类型
    private String activityType = "";



    /**
     * The value is passed on to ShopFragment.showSpecSelector by addToCart and buyNow.
     */
    public void setSpecSelectable(boolean specSelectable) {
        this.specSelectable = specSelectable;
    }
    //秒杀额外参数

    private String activityParam = "";

    public void setActivityParam(String activityParam) {
        this.activityParam = activityParam;
    }

    public int getTitleBarHeight() {
        return titleBarHeight;
    }

    @Override
    protected void initStatusBar() {
        // Below API 23 the layout stays below a black status bar. From 23 the content draws under
        // a transparent bar with dark icons, which is why initData grows the toolbar by the status
        // bar height only on those versions.
        if (Build.VERSION.SDK_INT < 23) {
            mLlMainLayout.setFitsSystemWindows(true);
            //设置状态栏背景颜色黑色
            setStatusBarColor(Color.BLACK);
        } else {
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            mLlMainLayout.setFitsSystemWindows(false);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns the presenter built in initData. The field is null until initData has run.
        return detailPresenter;
    }

    /**
     * 获取透明度对应的颜色值
     *
     * @param color 颜色
     * @param scale 透明度
     */
    public int blendColorAlpha(int color, float scale) {
        int oldR = Color.red(color);
        int oldG = Color.green(color);
        int oldB = Color.blue(color);
        // Scales only the alpha channel and keeps RGB. For white with scale 0.5, alpha is
        // (int)(255 * 0.5) = 127, giving 0x7FFFFFFF. updateTitleAlpha clamps the scale to at most
        // 1 before calling.
        int a = (int) (Color.alpha(color) * (scale));
        return Color.argb(a, oldR, oldG, oldB);
    }

    private void openCart() {
        Intent intent = new Intent(this, CartActivity.class);
        startActivity(intent);
    }

    private void backToMall() {
        Intent intent = new Intent(this, MallActivity.class);
        // Opens the mall with index 0 and finishes this page, so it is removed from the back
        // stack.
        intent.putExtra("index", 0);
        startActivity(intent);
        this.finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A new intent runs this again; the status bar height is added to the bar only once.
        if (Build.VERSION.SDK_INT >= 23 && titleBarHeight == 0) {
            //获取状态栏高度
            ViewGroup.LayoutParams layoutParams = mToolbar.getLayoutParams();
            layoutParams.height += StatusBarUtil.getStatusBarHeight(this);
            titleBarHeight = layoutParams.height;
        }

        // Three entries, one per drop-menu row. Each row shows this text and the icon from
        // iconResIds at the same position, and onItemClick maps positions 0, 1 and 2 to share,
        // browse record and mall.
        final List<String> stringList = new ArrayList<>();
        stringList.add("");
        stringList.add("");
        stringList.add("");
        // Records the badge's layout text size in pixels before any fitting, so onResume can
        // restore it.
        cartCountTextSize = tvCarCount.getTextSize();
        Uri uri = getIntent().getData();
        if(getIntent().getExtras()!=null){
            productId = getIntent().getStringExtra("productId");

        }

        // The URI query parameter is read after the extras, so its productId wins when both carry
        // one.
        if (uri != null) {
            productId = uri.getQueryParameter("productId");
        }
        // All three fragments get the same arguments, holding the product id settled above and
        // read through getKeyword.
        Bundle bundle = new Bundle();
        bundle.putString("productId", getKeyword());
        findViewById(R.id.ll_buy_now).setOnClickListener(this);
        mTvShop.setOnClickListener(this);
        mTvDetail.setOnClickListener(this);
        mTvEvaluation.setOnClickListener(this);
        mIvBackWrite.setOnClickListener(this);
        mTvAddToCar.setOnClickListener(this);
        mMenuWrite.setOnClickListener(this);
        mMenu.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mContact.setOnClickListener(this);
        llGroupBuyContact.setOnClickListener(this);
        mCar.setOnClickListener(this);
        // This listener lasts only until showGroupBuyBar replaces it with its originListener.
        llOriginGroupBuy.setOnClickListener(this);
        List<Fragment> fragmentList = new ArrayList<>();
        // Highlights the shop tab first, to match setCurrentItem(0) below.
        mTvShop.setTextColor(getResources().getColor(R.color.main));
        shopFragment = new ShopFragment();
        fragmentList.add(shopFragment);
        shopFragment.setArguments(bundle);
        detailFragment = new DetailFragment();
        fragmentList.add(detailFragment);
        detailFragment.setArguments(bundle);
        evaluationFragment = new EvaluationFragment();
        evaluationFragment.setArguments(bundle);
        fragmentList.add(evaluationFragment);

        TabFragmentAdapter fragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragmentList, null);
        mVpDetailFrame.setAdapter(fragmentAdapter);
        mVpDetailFrame.setCurrentItem(0);
        detailMenu
                = new DropMenu(this, new BaseListAdapter<String>(this, stringList, R.layout.item_detail_menu) {
            @Override
            public void convert(ViewHolder holder, String s, int position) {

                holder.setText(R.id.tv_menu_text, s);
                holder.setImageResource(R.id.iv_menu_image, iconResIds[position]);
            }
        }, 150);
        detailMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // The share dialog is built once and cached, so its URL and title come
                        // from the goods and activity type current at the first share. Type "1"
                        // gets a spike title, "3" gets only a share type, and any other type
                        // shares the goods name.
                        if (shareDialog == null) {
                            shareDialog = new ShareDialog2(DetailsActivity.this);
                            shareDialog.setShareUrl(AppConstants.shareInstallUrl + "?function=1&productId=" + getKeyword());
                            if (getActivityType().equals("1")) {
                                shareDialog.setShareType(1);
                                shareDialog.setShareTitle(productDetail.getGoodsName() + "商品，正在秒杀，快来参与");
                            } else if (getActivityType().equals("3")) {
                                shareDialog.setShareType(3);
                            } else {
                                shareDialog.setShareTitle(productDetail.getGoodsName());
                            }
                        }
                        shareDialog.show();
                        break;
                    case 1:
                        Intent intent = new Intent(DetailsActivity.this, CollectionBrowseRecordActivity.class);
                        intent.putExtra(AppConstants.titleKey, 1);
                        IntentUtils.startCheckedActivity(DetailsActivity.this, intent, CollectionBrowseRecordActivity.class.getName());
                        break;
                    case 2:
                        backToMall();
                        break;
                }
            }
        });
        // Built after the fragments on every run, so onNewIntent gets a fresh presenter and
        // attaches it itself.
        detailPresenter = new GoodsDetailPresenter();
        //透明度为0
        setChildrenAlpha(mRlBar, 0);
        mVpDetailFrame.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only a page at rest (offset 0) updates the tab, so a swipe changes the highlight
                // and title alpha once the pager settles, not while it is dragged.
                if (positionOffset == 0) {
                    selectTab(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int state) {

            }
        });
    }

    /**
     * 隐藏或显示商品和评价tab
     */
    public void setPriceTabsVisible(boolean priceTabsVisible) {
        // true hides the shop and evaluation tabs and leaves only the detail tab. false shows them
        // again.
        if (priceTabsVisible) {
            mTvShop.setVisibility(View.GONE);
            mTvEvaluation.setVisibility(View.GONE);
        } else {
            mTvShop.setVisibility(View.VISIBLE);
            mTvEvaluation.setVisibility(View.VISIBLE);
        }

    }

    public void showGroupBuyBar(String orginPrice, String makeGroupText,
                                View.OnClickListener makeListener, View.OnClickListener originListener) {
        // Swaps the normal bottom bar for the group bar and replaces the click listener initData
        // set on llOriginGroupBuy. showNormalBuyBar swaps the bars back but leaves these listeners
        // in place.
        llBottomBuy.setVisibility(View.GONE);
        llGroupBottomBuy.setVisibility(View.VISIBLE);
        tvMakeGroupBuy.setOnClickListener(makeListener);
        llOriginGroupBuy.setOnClickListener(originListener);
        tvMakeGroupBuy.setText(makeGroupText);
        tvOriginBuyPrice.setText(orginPrice);

    }

    public void showNormalBuyBar() {
        llBottomBuy.setVisibility(View.VISIBLE);
        llGroupBottomBuy.setVisibility(View.GONE);
    }

    public void setMakeGroupEnabled(boolean enable) {
        tvMakeGroupBuy.setEnabled(enable);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent must run first so that initData and getPageNumber read the new extras and URI
        // through getIntent.
        setIntent(intent);
        // The pager's fragments are removed, so the rebuilt pager makes them anew for the new goods,
        // and the presenter that initData makes is attached, which loads them.
        getSupportFragmentManager().beginTransaction().remove(shopFragment).remove(detailFragment)
                .remove(evaluationFragment).commitNowAllowingStateLoss();
        initData(intent.getExtras());
        attachPresenter();
        super.onNewIntent(intent);
    }

    /**
     * 选中Tab
     */
    public void selectTab(int index) {
        // currentTab is set before updateTitleAlpha runs, so only tab 0 records its alpha. For
        // example, at 0.4 on the shop tab, switching to detail forces 1 while lastTitleAlpha stays
        // 0.4, and returning to shop reapplies 0.4.
        currentTab = index;
        switch (index) {
            case 0:
                mTvShop.setTextColor(getResources().getColor(R.color.main));
                mTvDetail.setTextColor(getResources().getColor(R.color.black));
                mTvEvaluation.setTextColor(getResources().getColor(R.color.black));
                mVpDetailFrame.setCurrentItem(0);
                updateTitleAlpha(lastTitleAlpha);
                break;
            case 1:
                mTvDetail.setTextColor(getResources().getColor(R.color.main));
                mTvShop.setTextColor(getResources().getColor(R.color.black));
                mTvEvaluation.setTextColor(getResources().getColor(R.color.black));
                mVpDetailFrame.setCurrentItem(1);
                updateTitleAlpha(1);
                break;
            case 2:
                mTvEvaluation.setTextColor(getResources().getColor(R.color.main));
                mTvShop.setTextColor(getResources().getColor(R.color.black));
                mTvDetail.setTextColor(getResources().getColor(R.color.black));
                mVpDetailFrame.setCurrentItem(2);
                updateTitleAlpha(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the badge through the presenter whenever the page comes back, for example from
        // the cart page. It passes false where buyNow passes true.
        detailPresenter.loadCartCount(false);
        // Restores the size captured in initData before updateCartBadgeText fits the text again.
        tvCarCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, cartCountTextSize);
        updateCartBadgeText();
    }
    private float cartCountTextSize;
    public void updateTitleAlpha(float alpha) {
        // Child views get the raw value, which setChildrenAlpha clamps per leaf. The background
        // clamp below keeps blendColorAlpha from scaling alpha past 255.
        if (currentTab == 0) {
            lastTitleAlpha = alpha;
        }

        setChildrenAlpha(mRlBar, alpha);
        //颜色过渡
        alpha = alpha > 1 ? 1 : alpha;
        mRlBar.setBackgroundColor(blendColorAlpha(ResourceUtil.getColor(R.color.white), alpha));
    }

    public void setChildrenAlpha(ViewGroup view, float alpha) {
        // Recurses down to leaf views only, so containers keep their own alpha and clickability.
        // Below 0.1 each leaf stops taking clicks, and at 0.1 or above each leaf is made
        // clickable, including leaves that were not clickable before.
        for (int a = 0; a < view.getChildCount(); a++) {
            View child = view.getChildAt(a);
            if (child instanceof ViewGroup) {
                setChildrenAlpha((ViewGroup) child, alpha);
            } else {
                child.setAlpha(alpha > 1 ? 1 : alpha);
                if (alpha < 0.1) {
                    //禁止点击
                    child.setClickable(false);
                } else {
                    //恢复点击
                    child.setClickable(true);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_detail:
                selectTab(1);
                break;
            case R.id.tv_shop:
                selectTab(0);
                break;
            case R.id.tv_evaluation:
                selectTab(2);
                break;
            case R.id.iv_back:
            case R.id.iv_back_write:
                // Back from the detail or evaluation tab returns to the shop tab instead of
                // leaving. onBackPressed applies the same rule.
                if (mVpDetailFrame.getCurrentItem() == 0) {
                    finish();
                } else {
                    selectTab(0);
                }
                break;
            case R.id.menu:
                detailMenu.show(mMenu);
                break;
            // Both menu buttons anchor the drop menu to mMenu.
            case R.id.menu_write:
                detailMenu.show(mMenu);
                break;
            case R.id.car:
                openCart();
                break;
            case R.id.contact:
            case R.id.ll_group_buy_contact:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", "");
                intent.putExtra("title", "");
                startActivity(intent);
                break;
            case R.id.ll_buy_now:
                buyNow(true);
                break;
            case R.id.tv_add_to_car:
                addToCart(true);
                break;
        }
    }

    /**
     * Logged-out users are sent to login. When a spec id string exists and checkSpec is true, this
     * only opens ShopFragment's selector in add mode and returns. Passing false skips the selector
     * and submits the current quantity and specs.
     */
    public void addToCart(boolean checkSpec) {
        if (UserSession.isLoggedIn()) {
            buyCount = shopFragment.getQuantity();
            specIds = shopFragment.getSpecIds();
            if (!TextUtils.isEmpty(specIds) && checkSpec) {
                shopFragment.showSpecSelector(shopFragment, true, buyCount, specSelectable);
                return;
            }
            // A quantity of 0 from the fragment is sent as 1.
            buyCount = buyCount != 0 ? buyCount : 1;
            CartApi.addGoodsToCart(this, getKeyword(), price, specIds, buyCount, 1,activityId,activityType,activityParam, new ActionCallback() {
                @Override
                public void onSuccess() {
                    // The badge grows locally by the added quantity instead of reloading the
                    // count.
                    shopFragment.setQuantity(buyCount);
                    addCartCount(buyCount);
                }

                @Override
                public void onFailure() {
                }
            });
        } else {
            startActivity(new Intent(DetailsActivity.this, LoginActivity.class));
        }


    }

    /**
     * Follows the same steps as addToCart, but opens the selector in buy mode and passes 2 instead
     * of 1 as the CartApi argument after the quantity. On success the cart count is reloaded
     * through the presenter with true rather than raised locally.
     */
    public void buyNow(boolean checkSpec) {
        if (UserSession.isLoggedIn()) {
            buyCount = shopFragment.getQuantity();
            specIds = shopFragment.getSpecIds();
            if (!TextUtils.isEmpty(specIds) && checkSpec) {
                shopFragment.showSpecSelector(shopFragment, false, buyCount, specSelectable);
                return;
            }
            buyCount = buyCount == 0 ? 1 : buyCount;

            CartApi.addGoodsToCart(this, getKeyword(), price, specIds, buyCount, 2,activityId,activityType,activityParam, new ActionCallback() {
                @Override
                public void onSuccess() {
                    shopFragment.setQuantity(buyCount);
                    detailPresenter.loadCartCount(true);
                }

                @Override
                public void onFailure() {
                }
            });
        } else {
            startActivity(new Intent(DetailsActivity.this, LoginActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        if (mVpDetailFrame.getCurrentItem() == 0) {
            finish();
        } else {
            selectTab(0);
        }
    }

    /**
     * 刷新商品详情
     *
     * @param data ProductDetailBean
     */
    @Override
    public void showProductDetail(ProductDetailBean.DataBean data) {
        this.productDetail = data;

        //设置秒杀参数
        if(this.productDetail.getSpikeActivity()!=null){
            // Group data is applied after spike data, so the group id wins when both exist. Either
            // branch resets activityType to empty.
            activityId = this.productDetail.getSpikeActivity().getActivityId();
            activityType = "";
        }
        //设置团购参数
        if(this.productDetail.getGroup()!=null){
            activityId = this.productDetail.getGroup().getGroup_id();
            activityType = "";
        }
        //设置购买单价
        price = data.getGoodsPrice() + "";
        //加载详情
        detailFragment.showHtml(data.getGoodsDetails());
        //加载购物栏
        shopFragment.showProductDetail(data);
        shopFragment.showDetailHtml(data.getGoodsDetails());
        //加载评价
        detailPresenter.loadEvaluations();
        // Consultations are requested only after the goods have been handed to the fragments.
        detailPresenter.loadConsultations();
    }

    /**
     * 向Presenter提供商品id
     *
     * @return productId
     */
    @Override
    public String getKeyword() {
        // Null when the launching intent had extras without productId and no URI.
        return productId;
    }

    /**
     * 向Shop模块分发评价信息及顶部评价栏
     *
     * @param bean EvaluateListBean
     */
    @Override
    public void showEvaluateList(EvaluateListBean bean) {
        // One evaluation list feeds both the shop page's summary and the evaluation tab.
        shopFragment.showEvaluation(bean);
        evaluationFragment.setEvaluateData(bean);
    }

    @Override
    public void setFavorite(boolean b) {
        /**
         * 显示或隐藏错误页，点击重新加载
         */
        llError.setVisibility(b ? View.VISIBLE : View.GONE);
        // The bar turns fully opaque over the error page and transparent again when the error page
        // hides.
        setChildrenAlpha(mRlBar, b ? 1 : 0);
        // Each call sets the retry listener again, replacing the earlier one. A tap reloads the
        // goods by the current product id.
        llError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailPresenter.loadGoodsDetail(getKeyword());
            }
        });

    }

    @Override
    public void showConsultation(ConsulationBean.DataBean dataBean) {
        shopFragment.showConsultation(dataBean);
    }



    @Override
    public void showCarResult(CarResultBean carResultBean) {
        // Cart rows come grouped, so they are flattened to check each row. A null or empty result
        // leaves no rows, which leads to the failure branch below.
        List<CarResultBean.DataBean> resultList = carResultBean.getData();
        List<GoodsCartListBean> carList = new ArrayList<>();
        if (resultList != null && resultList.size() > 0) {
            for (CarResultBean.DataBean result : resultList) {
                carList.addAll(result.getGoodsCartList());
            }
        }
        String goodsId = getKeyword();
        List<String> selectedSpecs = new ArrayList<>();
        // Spec id lists are compared after sorting them as strings, so the order inside specIds
        // does not matter. For example, "12,5" and a row with specs 5 and 12 both sort to ["12",
        // "5"] and match.
        List<String> specifications = Arrays.asList(specIds.split(","));
        List<GoodsCartListBean> buyGoods = new ArrayList<>();
        for (GoodsCartListBean cartItem : carList) {
            // Only rows of this goods count. With no spec chosen, each such row goes straight to
            // shouldAddItem as a candidate.
            if (cartItem.getSimpleGoods().getId().equals(goodsId)) {
                if (specIds.equals("")) {
                    //未选择规格
                    if (shouldAddItem(buyGoods, cartItem, true)) {
                        buyGoods.add(cartItem);
                    }
                } else {
                    //已选择规格
                    selectedSpecs.clear();
                    for (int i = 0; i < cartItem.getSimpleGoods().getGoodsSpecificationList().size(); i++) {
                        selectedSpecs.add(cartItem.getSimpleGoods().getGoodsSpecificationList().get(i).getGoodsSpecProperty().getId());
                    }
                    Collections.sort(specifications);
                    Collections.sort(selectedSpecs);
                    // When a spec is chosen, rows without specs are skipped. The loop walks only
                    // the chosen ids, so a row whose sorted ids begin with the chosen ones counts
                    // as a match.
                    if (selectedSpecs.size() > 0) {
                        boolean legal = true;
                        for (int i = 0; i < specifications.size(); i++) {
                            if (!specifications.get(i).equals(selectedSpecs.get(i))) {
                                //没找到匹配项
                                legal = false;
                            }
                        }
                        if (shouldAddItem(buyGoods, cartItem, legal)) {
                            buyGoods.add(cartItem);
                        }
                    }

                }
            }
        }
        // Matching rows go to order creation as JSON together with the shop page's address id, and
        // this page finishes.
        if (buyGoods.size() > 0) {
            Intent intent = new Intent(this, CreateOrderActivity.class);
            intent.putExtra("addressId", shopFragment.getAddressId());
            intent.putExtra("goods", JsonUtil.toJson(buyGoods));
            startActivity(intent);
            finish();
        } else {
            //秒杀过期
            if (productDetail.getSpikeActivity() != null) {
                // Marking the spike expired makes later shouldAddItem calls skip the spike checks,
                // and the goods detail is requested again.
                spikeExpired = true;
                detailPresenter.loadGoodsDetail(getKeyword());
                ToastUtil.showToast(this, ResourceUtil.getString(R.string.seckill_none));
            //开团过期
            } else if (productDetail.getGroup() != null) {
                groupExpired = true;
                detailPresenter.loadGoodsDetail(getKeyword());
                ToastUtil.showToast(this, ResourceUtil.getString(R.string.create_order_error));
            } else {
                ToastUtil.showToast(this, ResourceUtil.getString(R.string.create_order_error));
            }
        }
    }

    /**
     * Can only turn the caller's legal flag to false. During a live spike or group, a row with a
     * different activity id is refused, and a row of another activity type is refused once the
     * spike is sold out or the group is full. The row's count must equal buyCount, and the list is
     * capped at buyCount entries: with buyCount 2, the first two matching rows are taken and a
     * third is refused because the size has reached 2.
     */
    private boolean shouldAddItem(List<GoodsCartListBean> buyGoods, GoodsCartListBean cartItem, boolean legal) {
        //秒杀活动
        if (productDetail.getSpikeActivity() != null && !spikeExpired) {
            if (!activityType.equals(cartItem.getActivityType()) && spikeLimited) {
                //不同组合且已被抢购
                legal = false;
            }
            // A row with an empty activity id skips this check.
            if (!TextUtils.isEmpty(cartItem.getActivityId()) && !activityId.equals(cartItem.getActivityId())) {
                //不同组合
                legal = false;
            }
        }
        //团购活动
        if (productDetail.getGroup() != null && !groupExpired) {
            if (!activityType.equals(cartItem.getActivityType()) && groupLimited) {
                //不同组合且已组满
                legal = false;
            }
            if (!TextUtils.isEmpty(cartItem.getActivityId()) && !activityId.equals(cartItem.getActivityId())) {
                //不同组合
                legal = false;
            }
        }
        if (buyCount != cartItem.getCount()) {
            //数量不符合
            legal = false;
        }
        if (buyCount == buyGoods.size()) {
            //商品重复
            legal = false;

        }
        return legal;
    }

    @Override
    public void setBadgeCount(int badgeCount) {
        // Sets an absolute count, unlike addCartCount, which adds to the current one.
        cartCount = badgeCount;
        refreshCartBadge();
    }

    public void addCartCount(int count) {
        cartCount += count;
        refreshCartBadge();
    }


    @Override
    public String getPageNumber() {
        // Reads the spikeId extra on each call and keeps it, so a later call on an intent without
        // the extra returns the last value seen, or the field's initial value if none was seen.
        if(getIntent().getStringExtra("spikeId")!=null){
            spikeId = getIntent().getStringExtra("spikeId");
        }
        return  spikeId;
    }

    private void refreshCartBadge() {
        // A count of 0 or less clears the text and hides the red dot. A positive count is written
        // here and fitted again after layout.
        tvCarCount.setText(cartCount > 0 ? cartCount + "" : "");
        ivRedTips.setVisibility(cartCount > 0 ? View.VISIBLE : View.GONE);
        updateCartBadgeText();

    }

    private void updateCartBadgeText() {
        ViewTreeObserver vtobserver = ivRedTips.getViewTreeObserver();
        // The red dot's width is known only after layout, so fitting waits for the next global
        // layout pass, and the listener removes itself after one run. Counts above 99 show "99+":
        // 150 becomes "99+", while 7 stays "7".
        vtobserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                String text = cartCount+"";
                if(cartCount>99){
                    text = "99+";
                }
                ViewFactory.fitTextSize(tvCarCount,ivRedTips.getWidth(),text);
                tvCarCount.setText(text);
                ivRedTips.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binds the annotated fields to views in the activity's content view, so that
        // view must already be set when this runs.
        ButterKnife.bind(this);
    }

    public void setNoScroll(boolean noScroll) {
        // Passes the flag to the pager, whose NoScrollViewPager type controls swiping.
        mVpDetailFrame.setNoScroll(noScroll);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share dialog exists only after the first share from the menu, so results reach it,
        // with the presenter, only from then on.
        if (shareDialog != null) {
            shareDialog.handleActivityResult(detailPresenter, requestCode, resultCode, data);
        }

    }

    /**
     * Indexed by menu position in the adapter's convert. Its three entries must stay in step with
     * stringList and the onItemClick cases.
     */
    private int[] iconResIds = {R.drawable.forward, R.drawable.gengduo_shouc, R.drawable.home};
}
