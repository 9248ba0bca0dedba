/*
 * Builds and drives the mall home screen. initView asks for fine-location permission, sizes the
 * banner and image slots from the screen width, creates four list adapters with empty data and
 * wires every click to another screen. The presenter created there is handed to the base class
 * through tryLazyLoad and is also called on pull-to-refresh; its results come back through
 * showHomeData, which refills the banner pager, indicator dots, menu grid, service and activity
 * images and the product lists in place. A one-shot location fix caches the city in preferences
 * and asks the presenter for stores, answered through showStores. Banner auto-scroll is a
 * five-second Rx timer held in autoScrollDisposable, restarted on page selection and resume and
 * stopped on pause and destroy.
 */
package com.ixtero.gplus.ui.mall.main.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.BannerPagerAdapter;
import com.ixtero.gplus.adapter.BaseRecyclerAdapter;
import com.ixtero.gplus.adapter.BaseViewHolder;
import com.ixtero.gplus.base.MvpBaseFragment;
import com.ixtero.gplus.bean.HomeNewBean;
import com.ixtero.gplus.bean.StoresResult;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.rx.permissions.RxPermissions;
import com.ixtero.gplus.ui.cordova.CordovaWebActivity;
import com.ixtero.gplus.ui.mall.cart.CartActivity;
import com.ixtero.gplus.ui.mall.catalog.CatalogActivity;
import com.ixtero.gplus.ui.mall.coupon.CouponReceiveActivity;
import com.ixtero.gplus.ui.mall.coupon.MyCouponActivity;
import com.ixtero.gplus.ui.mall.details.DetailsActivity;
import com.ixtero.gplus.ui.mall.groupbuy.GroupBuyActivity;
import com.ixtero.gplus.ui.mall.main.presenter.HomePresenter;
import com.ixtero.gplus.ui.mall.main.view.HomeView;
import com.ixtero.gplus.ui.mall.map.StoresAcitity;
import com.ixtero.gplus.ui.mall.member.MemberActivity;
import com.ixtero.gplus.ui.mall.position.ChangePositionActivity;
import com.ixtero.gplus.ui.mall.search.SearchActivity;
import com.ixtero.gplus.ui.mall.seckill.SecKillActivity;
import com.ixtero.gplus.ui.message.mymsg.MessageActivity;
import com.ixtero.gplus.ui.webview.WebViewActivity;
import com.ixtero.gplus.util.CardPageTransformer;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.IntentUtils;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.widget.ConfirmDialog;
import com.ixtero.gplus.widget.ProgressWheel;
import com.ixtero.gplus.widget.SmartRefreshLayout;
import com.ixtero.gplus.widget.TagDecoration;
import com.ixtero.gplus.widget.ViewPagerScroller;
import com.ixtero.gplus.widget.ViewWrapper;
import com.ixtero.gplus.widget.refresh.api.RefreshLayout;
import com.ixtero.gplus.widget.refresh.listener.OnRefreshListener;
import com.ixtero.gplus.widget.refresh.header.TomatoRefreshHeader;
import com.ixtero.res.util.DensityUtils;
import com.ixtero.res.util.DisplayUtils;
import com.ixtero.res.util.LocationUtils;
import com.ixtero.res.util.Logger;
import com.ixtero.res.util.NetworkUtil;
import com.ixtero.res.util.PriceFormatter;
import com.ixtero.res.util.SpUtil;
import com.ixtero.res.util.StatusBarUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements the location listener so startLocation can register this fragment itself, and the
 * home view interface through which the presenter delivers home data, stores and errors.
 */
public class HomeFragment extends MvpBaseFragment implements AMapLocationListener, HomeView {

    /**
     * Resource id the base fragment inflates; every view bound below must exist in this layout.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_new;
    }

    /**
     * Wrapped in backTopView to act as the back-to-top button; visibility is driven by the scroll
     * listener in initView.
     */
    @BindView(R.id.ll_scroll_top)
    LinearLayout llScrollTop;
    /**
     * Besides its text, this view stores the current footer state as an Integer tag set by
     * showFooterState.
     */
    @BindView(R.id.tv_no_more)
    TextView tvNoMore;
    @BindView(R.id.ll_foot)
    LinearLayout llFoot;
    @BindView(R.id.icon_loading)
    ProgressWheel iconLoading;

    @BindView(R.id.ll_content)
    LinearLayout llScrollContent;

    @BindView(R.id.scrollview)
    NestedScrollView scrollview;

    /**
     * Its height and, on Android M and later, its top margin are computed in initView from the
     * screen width and status bar height.
     */
    @BindView(R.id.fl_banner)
    FrameLayout flBanner;//公共父布局

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_top_banner)
    LinearLayout ll_top_banner;

    @BindView(R.id.home_menu_bg)
    ImageView home_menu_bg;

    @BindView(R.id.iv_activity_bg)
    ImageView iv_activity_bg;

    @BindView(R.id.iv_day_hot)
    ImageView iv_day_hot;

    @BindView(R.id.iv_singel_banner)
    ImageView iv_singel_banner;//单品推荐

    @BindView(R.id.iv_guess_banner)
    ImageView iv_guess_banner;//猜你喜欢

    @BindView(R.id.home_activity_iv1)
    ImageView home_activity_iv1;

    @BindView(R.id.home_activity_iv2)
    ImageView home_activity_iv2;

    @BindView(R.id.home_activity_iv3)
    ImageView home_activity_iv3;

    @BindView(R.id.home_activity_iv4)
    ImageView home_activity_iv4;

    @BindView(R.id.ll_home_activity1)
    LinearLayout ll_home_activity1;

    @BindView(R.id.ll_home_activity2)
    LinearLayout ll_home_activity2;

    @BindView(R.id.home_iv_activity_bg)
    ImageView home_iv_activity_bg;

    @BindView(R.id.tv_location)
    TextView tvLocation;

    @BindView(R.id.iv_message)
    ImageView iv_message;

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.home_menu)
    RecyclerView rvHomeMenu;

    @BindView(R.id.rv_hot)
    RecyclerView rvHot;//活动商品

    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;//家电好物推荐

    @BindView(R.id.rv_recommend_new)
    RecyclerView rvGuessRecommend;//猜你喜欢

    /**
     * Pages come from bannerAdapter; showHomeData re-sets the adapter on each load and the
     * auto-scroll timer advances it by one page per tick.
     */
    @BindView(R.id.vp_banner)
    ViewPager vpBanner;//商品轮播图
    /**
     * Holds one dot view per banner page, added only when there are at least two banners;
     * selectIndicator marks the current one.
     */
    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;

    /**
     * Its background switches between a light and a black icon depending on how far the page is
     * scrolled.
     */
    @BindView(R.id.v_cart)
    ImageView v_cart;//购物车

    /**
     * Loads its picture from the second service entry and opens repairUrl when clicked.
     */
    @BindView(R.id.service)
    ImageView service;//家电维修

    /**
     * Loads its picture from the first service entry and opens tomatoUrl when clicked.
     */
    @BindView(R.id.tomatoes)
    ImageView tomatoes;//番茄帮

    /**
     * The three best-seller images take the first three top-quality entries, each clickable only
     * when its entry has a product.
     */
    @BindView(R.id.iv_heat_single)
    ImageView ivHeatSingle;//爆款单品主

    @BindView(R.id.iv_heat_top)
    ImageView ivHeatTop;//爆款单品从

    @BindView(R.id.iv_heat_bottom)
    ImageView ivHeatBottom;//爆款单品从

    @BindView(R.id.fl_cart)
    FrameLayout fl_cart;

    /**
     * Hidden or shown by showStores depending on whether the store search returned any result;
     * tapping it checks location and network first.
     */
    @BindView(R.id.relat_stores)
    RelativeLayout relat_stores;

    @BindView(R.id.tv_stores_name)
    TextView tv_stores_name;

    @BindView(R.id.tv_address)
    TextView tv_stores_address;

    /**
     * Tinted with the banner background color, padded below the status bar on M and later, and
     * hidden whenever the refresh header is pulled down.
     */
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;


    @BindView(R.id.top_bg_quality)
    ImageView top_bg_quality;

    /**
     * Created in initView around llScrollTop; starts hidden and is shown once the scroll offset
     * reaches 120dp.
     */
    private ViewWrapper backTopView;

    /**
     * Each adapter starts with an empty list in initView; showHomeData refills it by clearing
     * getItems(), adding the new data and calling notifyDataSetChanged.
     */
    private BaseRecyclerAdapter hotAdapter;//活动商品
    private BannerPagerAdapter bannerAdapter;//轮播
    private BaseRecyclerAdapter recommendAdapter;//家电好物推荐
    private BaseRecyclerAdapter guessAdapter;//猜你喜欢
    private BaseRecyclerAdapter menuAdapter;//首页模块

    private int pageIndex = 0;
    private List<Fragment> fragments;

    //定位
    private ConfirmDialog locationDialog;
    /**
     * Kept in a field only so its own cancel callback can dismiss it; a fresh dialog replaces it
     * on every tap without network.
     */
    private ConfirmDialog networkDialog;

    /**
     * Both URLs stay null until showHomeData sees at least two service entries, so a click before
     * that passes a null url extra.
     */
    private String tomatoUrl;
    private String repairUrl;
    /**
     * Created in initView; tryLazyLoad returns this field, so it is null if asked for before
     * initView has run.
     */
    private HomePresenter homePresenter;
    boolean enabled = true;

    /**
     * The same list instance is given to bannerAdapter; showHomeData clears and refills it before
     * passing it to setData.
     */
    private List<HomeNewBean.DataBean.BannerBean.BannerUrlsBean> bannerUrls = new ArrayList<>();

    /**
     * 控制是否自动轮播
     */
    private boolean autoPlay = true;

    /**
     * 设置是否自动轮播
     *
     * @param isStart true开始轮播，false停止轮播
     */
    public void setAutoScroll(boolean isStart) {
        // startAutoScroll disposes any running timer first, so calling this with true repeatedly
        // never stacks timers.
        if (isStart) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
    }

    /**
     * Compares the event's raw screen coordinates with the pager's on-screen rectangle. The
     * inequalities are strict, so the edges count as outside: a pager at top 100 with height 582
     * accepts raw y from 101 through 681 only.
     */
    public boolean isTouchInBanner(MotionEvent ev) {
        int[] location = {0, 0};
        vpBanner.getLocationOnScreen(location);
        int left = location[0],
                top = location[1],
                right = left + vpBanner.getWidth(),
                bottom = top + vpBanner.getHeight();
        return ev.getRawX() > left && ev.getRawX() < right && ev.getRawY() > top && ev.getRawY() < bottom;
    }


    /**
     * Both the cart frame and the cart icon open the cart screen.
     */
    @OnClick({R.id.fl_cart, R.id.v_cart})
    void toCart() {
        Intent cartIntent = new Intent(activity, CartActivity.class);
        startActivity(cartIntent);
    }

    @OnClick({R.id.iv_message})
    void toMessage() {
        Intent messageIntent = new Intent(activity, MessageActivity.class);
        startActivity(messageIntent);
    }

    /**
     * Opens the first service entry's URL with an empty title.
     */
    @OnClick(R.id.tomatoes)
    void toTomatoes() {
        openWebView(tomatoUrl, "");
    }

    /** 家电维修 */
    @OnClick(R.id.service)
    void toRepair() {
        openWebView(repairUrl, "");
    }

    /**
     * Starts the web view screen with the URL and title as extras; the URL is passed as is, even
     * when null.
     */
    private void openWebView(String url, String title) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }


    @Override
    protected void initView(View v) {
        // The permission result arrives asynchronously. Location starts only when it is granted,
        // so without it no city is cached here and no store lookup is made.
        new RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        onPermissionResult(aBoolean);
                    }

                    public void onPermissionResult(Boolean granted) {
                        if (granted) {
                            startLocation();
                        }
                    }
                });
        // Must be created before the refresh listener can fire and before tryLazyLoad is asked for
        // it.
        homePresenter = new HomePresenter();
        backTopView = new ViewWrapper(llScrollTop);
        // Jumps the nested scroll view straight back to the top without animation.
        backTopView.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollview.scrollTo(0, 0);
            }
        });

        // On M and later the content is laid out behind a transparent status bar; the banner top
        // margin and the toolbar padding set below make up for that height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // A pull reloads all home data; showError ends the refresh animation on failure.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                homePresenter.loadHomeData();
            }
        });
        TomatoRefreshHeader header = new TomatoRefreshHeader(activity);
        // An offset of zero means the header is fully closed, so the toolbar is shown; any pull
        // distance hides it so it does not cover the header.
        header.setOnMovingListener(new TomatoRefreshHeader.OnMovingListener() {
            @Override
            public void onMoving(boolean move, float percent, int offset, int max, int all) {
                toolbar.setVisibility(offset == 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        // 设置头部拉动回弹的背景色
        header.getInflateView().setBackgroundResource(R.color.line_e6);
        refreshLayout.setRefreshHeader(header);

        // Only the screen width is used below; every slot height is the width times a fixed aspect
        // ratio.
        Point screenPoint = DisplayUtils.getScreenSize(activity);
        //按1441*779的比例计算轮播区高度，纵向留出状态栏高度
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) flBanner.getLayoutParams();
        // Multiplies before dividing so integer division loses only the fraction: a width of 1080
        // gives 1080 * 779 / 1441 = 583 pixels.
        lp.height = screenPoint.x * 779 / 1441;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            lp.topMargin = StatusBarUtil.getStatusBarHeight(activity);
        }

        FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) iv_activity_bg.getLayoutParams();
        // For a 1080-pixel width this gives 872640 / 1441 = 605 pixels.
        lp2.height = screenPoint.x * 808 / 1441;

        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) iv_day_hot.getLayoutParams();
        // For a 1080-pixel width this gives 651240 / 1345 = 484 pixels.
        lp3.height = screenPoint.x * 603 / 1345;

        LinearLayout.LayoutParams lp4 = (LinearLayout.LayoutParams) iv_singel_banner.getLayoutParams();
        // For a 1080-pixel width this gives 432000 / 1400 = 308 pixels; the guess banner below
        // uses the same ratio.
        lp4.height = screenPoint.x * 400 / 1400;

        LinearLayout.LayoutParams lp5 = (LinearLayout.LayoutParams) iv_guess_banner.getLayoutParams();
        lp5.height = screenPoint.x * 400 / 1400;

        LinearLayout.LayoutParams lp6 = (LinearLayout.LayoutParams) home_activity_iv1.getLayoutParams();
        // Halves the width first because these tiles sit two per row: 1080 / 2 = 540, then 540 *
        // 500 / 720 = 375 pixels. An odd width such as 1081 also yields 540.
        lp6.height = screenPoint.x / 2 * 500 / 720;

        LinearLayout.LayoutParams lp7 = (LinearLayout.LayoutParams) home_activity_iv2.getLayoutParams();
        lp7.height = screenPoint.x / 2 * 500 / 720;

        LinearLayout.LayoutParams lp8 = (LinearLayout.LayoutParams) home_activity_iv3.getLayoutParams();
        lp8.height = screenPoint.x / 2 * 500 / 720;

        LinearLayout.LayoutParams lp9 = (LinearLayout.LayoutParams) home_activity_iv4.getLayoutParams();
        lp9.height = screenPoint.x / 2 * 500 / 720;

        LinearLayout.LayoutParams lp10 = (LinearLayout.LayoutParams) tomatoes.getLayoutParams();
        // The two service images share a row, so the half width is used: 540 * 347 / 721 = 259
        // pixels for a 1080-pixel screen.
        lp10.height = screenPoint.x / 2 * 347 / 721;

        LinearLayout.LayoutParams lp11 = (LinearLayout.LayoutParams) service.getLayoutParams();
        lp11.height = screenPoint.x / 2 * 347 / 721;


        // Nested scrolling is turned off for each list so the outer NestedScrollView does all
        // vertical scrolling, and focus is turned off so the lists do not pull focus from it.
        rvHot.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rvHot.setNestedScrollingEnabled(false);
        rvHot.setHasFixedSize(true);
        rvHot.setFocusable(false);

        // Three columns for the recommendation grid; the guess list below uses two.
        rvRecommend.setLayoutManager(new GridLayoutManager(activity, 3));
        rvRecommend.setNestedScrollingEnabled(false);
        rvRecommend.setHasFixedSize(true);
        rvRecommend.setFocusable(false);

        rvGuessRecommend.setLayoutManager(new GridLayoutManager(activity, 2));
        rvGuessRecommend.setNestedScrollingEnabled(false);
        rvGuessRecommend.setHasFixedSize(true);
        rvGuessRecommend.setFocusable(false);

        //猜你喜欢
        guessAdapter = new BaseRecyclerAdapter<HomeNewBean.DataBean.GuessListBean.GuessUrlsBean>(activity,
                R.layout.item_home_guess, new ArrayList<>()) {
            @Override
            public void convert(BaseViewHolder holder, HomeNewBean.DataBean.GuessListBean.GuessUrlsBean home, int position) {
                // Each bind reads the product wrapped in the row item; without a product only the
                // image scale type is set and the other views are left as they were.
                ImageView iv_pic = (ImageView) holder.findViewById(R.id.iv_pic);
                iv_pic.setScaleType(ImageView.ScaleType.FIT_XY);
                //解析数据
                HomeNewBean.DataBean.GuessListBean.GuessUrlsBean.GuessProductBean product = home.getProduct();
                if (product == null) {
                    return;
                }
                // An empty image URL shows the placeholder drawable instead of loading.
                if (!TextUtils.isEmpty(product.getGoodsUrl())) {
                    ImageLoader.loadImage(activity, product.getGoodsUrl(), iv_pic);
                } else {
                    iv_pic.setImageResource(R.drawable.ic_place);
                }
                // Concatenation turns the id into its string form for the intent extra.
                final String productId = product.getGoodsId() + "";

                // The name is trimmed before display, so it must be non-null.
                holder.setText(R.id.tv_title, product.getGoodsName().trim());

                TextView tv_old_money = (TextView) holder.findViewById(R.id.tv_prime_price);
                String priceTemp = PriceFormatter.format(product.getGoods_price());
                // setFlags replaces all paint flags with strike-through plus anti-aliasing,
                // marking this as the crossed-out original price.
                tv_old_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // An empty formatted price leaves the previous text of the view unchanged.
                if (!TextUtils.isEmpty(priceTemp)) {
                    tv_old_money.setText(priceTemp);
                }
                String newpri = PriceFormatter.format(product.getGoods_current_price());
                if (!TextUtils.isEmpty(newpri)) {
                    // The current price is shown with a currency sign in front, only when the
                    // formatter returns non-empty text.
                    holder.setText(R.id.tv_price, "¥" + newpri);
                }
                holder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (productId != null) {
                            Intent intent = new Intent(activity, DetailsActivity.class);
                            intent.putExtra("productId", productId);
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        rvGuessRecommend.setAdapter(guessAdapter);

        //活动商品
        hotAdapter = new BaseRecyclerAdapter<HomeNewBean.DataBean.HotItemsBean.HotUrlsBean>(activity,
                R.layout.item_home_hot, new ArrayList<>()) {
            @Override
            public void convert(BaseViewHolder holder, HomeNewBean.DataBean.HotItemsBean.HotUrlsBean data, int position) {
                ImageView iv_pic = (ImageView) holder.findViewById(R.id.iv_pic);
                // Same binding pattern as the guess list: no product means an early return, and an
                // empty image URL shows the placeholder.
                HomeNewBean.DataBean.HotItemsBean.HotUrlsBean.HotProduct hotProduct = data.getProduct();
                if (hotProduct == null) {
                    return;
                }
                String goodsUrl = data.getProduct().getGoodsUrl();
                if (!TextUtils.isEmpty(goodsUrl)) {
                    ImageLoader.loadImage(activity, goodsUrl, iv_pic);
                } else {
                    iv_pic.setImageResource(R.drawable.ic_place);
                }
                holder.setText(R.id.tv_title, hotProduct.getGoodsName());

                TextView tv_old_money = (TextView) holder.findViewById(R.id.tv_prime_price);
                String priceTemp = PriceFormatter.format(hotProduct.getGoods_price());
                tv_old_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                if (!TextUtils.isEmpty(priceTemp)) {
                    tv_old_money.setText(priceTemp);
                }
                String currentPrice = "" + PriceFormatter.format(hotProduct.getGoods_current_price());
                if (!TextUtils.isEmpty(currentPrice)) {
                    holder.setText(R.id.tv_price, "¥" + currentPrice);
                }
                final String productId = hotProduct.getGoodsId() + "";

                holder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail page only when the id text is non-empty.
                        if (!TextUtils.isEmpty(productId)) {
                            Intent intent = new Intent(activity, DetailsActivity.class);
                            intent.putExtra("productId", productId);
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        //添加分割线
        rvHot.addItemDecoration(new TagDecoration() {
            @Override
            public Style getStyle(int position) {
                // Reads hotAdapter's items at draw time, so it follows refills. With five items,
                // position 0 gets a 10dp transparent left inset, position 4 a 10dp transparent
                // right inset, and 1 to 3 get 1dp colored separators on both sides. A single item
                // matches only the first branch.
                SolidStyle style = new SolidStyle();
                if (position == 0) {//第一个设置 左间距为 10dp
                    style.leftInset = DensityUtils.dp2px(getActivity(), 10);
                    style.color = ResourceUtil.getColor(R.color.transparent);
                } else if (position == hotAdapter.getItems().size() - 1) {
                    style.rightInset = DensityUtils.dp2px(getActivity(), 10);//最后一个设置右间距为 10dp
                    style.color = ResourceUtil.getColor(R.color.transparent);
                } else {
                    style.leftInset = DensityUtils.dp2px(getActivity(), 1);
                    style.rightInset = DensityUtils.dp2px(getActivity(), 1);
                    style.color = ResourceUtil.getColor(R.color.f2);
                }
                return style;
            }
        });
        rvHot.setAdapter(hotAdapter);

        //首页菜单
        rvHomeMenu.setLayoutManager(new GridLayoutManager(activity, 5));
        // Five columns; showHomeData caps the server menu at nine items plus a fixed last entry,
        // so at most two full rows of five.
        rvHomeMenu.setNestedScrollingEnabled(false);
        rvHomeMenu.setHasFixedSize(true);
        rvHomeMenu.setFocusable(false);

        menuAdapter = new BaseRecyclerAdapter<HomeNewBean.DataBean.MenuBean.MenuUrlsBean>(activity,
                R.layout.item_home_menu, new ArrayList<>()) {
            @Override
            public void convert(BaseViewHolder holder, final HomeNewBean.DataBean.MenuBean.MenuUrlsBean menuItem, int position) {
                TextView tv_menu_name = (TextView) holder.findViewById(R.id.tv_menu_name);
                tv_menu_name.setText(menuItem.getTitle());
                // A null picture URL, as set on the fixed last entry, loads the default menu icon.
                if (menuItem.getPicUrl() != null) {
                    ImageLoader.loadImageByView(menuItem.getPicUrl(), (ImageView) holder.findViewById(R.id.iv_menu));
                } else {
                    ImageLoader.loadImageResource(getActivity(), R.drawable.meun_deflut, (ImageView) holder.findViewById(R.id.iv_menu));
                }
                holder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the catalog with the entry's title as search text and its id as
                        // category; the fixed last entry passes id -1.
                        Intent intent = new Intent(getActivity(), CatalogActivity.class);
                        intent.putExtra("search", menuItem.getTitle());
                        intent.putExtra("catId", menuItem.getId());
                        getActivity().startActivity(intent);
                    }
                });
            }
        };
        rvHomeMenu.setAdapter(menuAdapter);

        //家电好物推荐
        final int itemWidthW = screenPoint.x;
        recommendAdapter = new BaseRecyclerAdapter<HomeNewBean.DataBean.RecommendListBean.RecommendUrlsBean>(activity,
                R.layout.item_list_recommend, new ArrayList<HomeNewBean.DataBean.RecommendListBean.RecommendUrlsBean>()) {
            @Override
            public void convert(final BaseViewHolder holder, HomeNewBean.DataBean.RecommendListBean.RecommendUrlsBean cls, final int position) {
                ImageView iv_pic = (ImageView) holder.findViewById(R.id.iv_pic);
                iv_pic.setScaleType(ImageView.ScaleType.FIT_XY);
                // Margins are plain pixels and are set on every bind because a recycled holder may
                // come from a different position: even positions get a 5-pixel right gap and every
                // item a 5-pixel top gap.
                GridLayoutManager.LayoutParams layoutParam = (GridLayoutManager.LayoutParams) holder.getRootView().getLayoutParams();
                layoutParam.rightMargin = position % 2 == 0 ? 5 : 0;
                layoutParam.topMargin = 5;

                //解析数据
                HomeNewBean.DataBean.RecommendListBean.RecommendUrlsBean.RecommendProduct product = cls.getProduct();
                // The margins above are applied even when the item has no product to show.
                if (product == null) {
                    return;
                }
                if (!TextUtils.isEmpty(product.getGoodsUrl())) {
                    ImageLoader.loadImage(activity, product.getGoodsUrl(), iv_pic);
                } else {
                    iv_pic.setImageResource(R.drawable.ic_place);
                }
                final String productId = cls.getProduct().getGoodsId() + "";

                holder.setText(R.id.tv_title, product.getGoodsName().trim());

                TextView tv_old_money = (TextView) holder.findViewById(R.id.tv_prime_price);
                String originalPrice = PriceFormatter.format(product.getGoods_price());
                tv_old_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                if (!TextUtils.isEmpty(originalPrice)) {
                    tv_old_money.setText(originalPrice);
                }
                String newpri = PriceFormatter.format(product.getGoods_current_price());
                // Unlike the other lists, the price is written unconditionally, so an empty
                // formatted price shows just the currency sign.
                holder.setText(R.id.tv_price, "¥" + newpri);

                holder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (productId != null) {
                            Intent intent = new Intent(activity, DetailsActivity.class);
                            intent.putExtra("productId", productId);
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        rvRecommend.setAdapter(recommendAdapter);

        backTopView.getView().setVisibility(View.GONE);

        // Footer state 2 shows the no-more-items text with the spinner hidden.
        showFooterState(2);

        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int x, int y, int x1, int y1) {
                // The offset is the scroll distance in units of 120dp. At density 3 that is 360
                // pixels: y = 180 gives 0.5, which hides the back-to-top button and keeps the
                // light icons; y = 720 gives 2, which shows the button and switches to the black
                // icons. At exactly y = 360 the button shows but the icons stay light.
                float offset = 0;
                if (y > 0) {
                    offset = Math.abs(y * 1.0f / DensityUtils.dp2px(activity, 120));
                }
                backTopView.getView().setVisibility(offset < 1 ? View.GONE : View.VISIBLE);
                if (offset > 1) {
                    v_cart.setBackgroundResource(R.drawable.cart_black);
                    iv_message.setBackgroundResource(R.drawable.message_black);
                } else {
                    v_cart.setBackgroundResource(R.drawable.home_cart);
                    iv_message.setBackgroundResource(R.drawable.message);
                }
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Grows the toolbar by the status bar height and pushes its content below it, matching
            // the banner's top margin set above.
            toolbar.getLayoutParams().height += StatusBarUtil.getStatusBarHeight(activity);
            toolbar.setPadding(0, StatusBarUtil.getStatusBarHeight(activity), 0, 0);
        }
        // Looks the search field up inside the toolbar; tapping it opens the search screen instead
        // of typing here.
        EditText et_search = (EditText) toolbar.findViewById(R.id.et_search);
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SearchActivity.class);
                startActivity(intent);
            }
        });

        fragments = new ArrayList<>();
        // The adapter reads the shared bannerUrls list and receives the pager itself; each page
        // view is built by createBannerView.
        bannerAdapter = new BannerPagerAdapter<HomeNewBean.DataBean.BannerBean.BannerUrlsBean>(activity, bannerUrls, vpBanner) {
            @Override
            protected View createPageView(HomeNewBean.DataBean.BannerBean.BannerUrlsBean item) {
                return createBannerView(item);
            }

            protected View createBannerView(HomeNewBean.DataBean.BannerBean.BannerUrlsBean item) {
                // A new page view is inflated for every banner item.
                View convertView = View.inflate(getContext(), R.layout.item_banner, null);
                ImageView iv_banner = (ImageView) convertView.findViewById(R.id.iv_banner);
                ImageLoader.loadImage(getActivity(), item.getPicUrl(), iv_banner);
                // A null goods id becomes an empty string so the detail intent always carries a
                // non-null extra.
                String    productId;
                if (item.getGoodsId() != null) {
                    productId = item.getGoodsId();
                } else {
                    productId = "";
                }
                final String targetUrl = item.getTargetUrl();
                final String urlType = item.getUrlType();

                final String finalProductId = productId;
                iv_banner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = null;
                        // The click target depends on urlType: empty does nothing; coupon goes
                        // through IntentUtils.startCheckedActivity with MyCouponActivity's class
                        // name and returns before the plain start; spike, group and text open
                        // fixed screens, text with the product id; any other value opens the web
                        // container with the target URL.
                        if (!TextUtils.isEmpty(urlType)) {
                            if (urlType.equals("coupon")) {
                                //优惠券
                                i = new Intent(activity, CouponReceiveActivity.class);
                                IntentUtils.startCheckedActivity(activity, i, MyCouponActivity.class.getName());
                                return;
                            } else if (urlType.equals("spike")) {
                                //秒杀
                                i = new Intent(getActivity(), SecKillActivity.class);
                            } else if (urlType.equals("group")) {
                                //团购
                                i = new Intent(getActivity(), GroupBuyActivity.class);
                            } else if (urlType.equals("text")) {
                                //跳转商品详情
                                i = new Intent(getActivity(), DetailsActivity.class);
                                i.putExtra("productId", finalProductId);
                            } else {
                                //跳转web网页
                                i = new Intent(getActivity(), CordovaWebActivity.class);
                                i.putExtra("url", targetUrl);
                            }
                            startActivity(i);
                        }
                    }
                });

                return convertView;
            }
        };
        vpBanner.setAdapter(bannerAdapter);

        //减缓滚动
        ViewPagerScroller.setupLinearScroller(vpBanner, 300);

        // Only page selection is handled; scroll progress and state changes are ignored.
        vpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // Maps the pager position to a dot index: 0 stays 0, anything else is reduced by
                // one, then wrapped by the real banner count. With three banners, position 4
                // becomes 3 and then dot 0; position 1 becomes dot 0 too.
                arg0 = (arg0 == 0) ? 0 : arg0 - 1;
                selectIndicator(arg0 % bannerAdapter.getRealCount());

                // Restarting the timer on every selection means a manual swipe delays the next
                // automatic advance by a full five seconds.
                startAutoScroll();
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // Passes the city currently shown to the position picker; onResume later reads the cached
        // city from preferences and shows it.
        tvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ChangePositionActivity.class);
                intent.putExtra("city", tvLocation.getText().toString());
                startActivity(intent);
            }
        });

        relat_stores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Location services off shows the location dialog; location on but no network
                // shows the network dialog; only with both does the stores screen open.
                if (LocationUtils.isLocationEnabled(activity)) { //定位
                    if (NetworkUtil.isNetworkAvailable(activity)) { //有网
                        Intent intent = new Intent(activity, StoresAcitity.class);
                        startActivity(intent);
                    } else { //没网弹框
                        // Confirm only opens the system network settings; cancel dismisses through
                        // the field holding this dialog.
                        networkDialog = new ConfirmDialog(activity);
                        networkDialog.setContent("检测到当前网络未打开,\n" + "是否打开网络进行定位");
                        networkDialog.setLeftText("取消");
                        networkDialog.setRightText("打开");
                        networkDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public void onConfirm(View v) {
                                //打开网络设置
                                NetworkUtil.openNetworkSettings(activity);
                            }

                            @Override
                            public void onCancel(View v) {
                                networkDialog.dismiss();
                            }
                        });
                        networkDialog.show();
                    }
                } else {
                    // Built anew on each tap like the network dialog; confirm opens the system
                    // location settings.
                    locationDialog = new ConfirmDialog(activity);
                    locationDialog.setContent("检测到定位功能未打开,\n" + "是否打开定位功能进行定位");
                    locationDialog.setLeftText("取消");
                    locationDialog.setRightText("打开");
                    locationDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm(View v) {
                            //打开定位设置
                            LocationUtils.openLocationSettings(activity);
                        }

                        @Override
                        public void onCancel(View v) {
                            locationDialog.dismiss();
                        }
                    });
                    locationDialog.show();
                }
            }
        });
    }

    @Override
    protected BasePresenter tryLazyLoad() {
        // Returns the presenter created in initView, so initView has to run before this is called.
        return homePresenter;
    }

    /**
     * Selects only the dot whose index equals position; an index beyond the dots selects none, and
     * with one banner there are no dots at all.
     */
    private void selectIndicator(int position) {
        for (int i = 0, count = llIndicator.getChildCount(); i < count; i++) {
            llIndicator.getChildAt(i).setSelected(position == i);
        }
    }

    @Override
    public void onPause() {
        // Stops the timer while the fragment is not visible; onResume starts it again when there
        // are pages to rotate.
        stopAutoScroll();
        super.onPause();
    }

    @Override
    public void showHomeData(HomeNewBean.DataBean bean) {
        // A null bean is ignored; the refresh animation is not finished on this path.
        if (bean == null) {
            return;
        }
        // Color.parseColor throws on a malformed or null color string; the exception is logged and
        // both backgrounds keep their previous color.
        try {
            ll_top_banner.setBackgroundColor(Color.parseColor(bean.getBanner().getBgColor()));
            toolbar.setBackgroundColor(Color.parseColor(bean.getBanner().getBgColor()));
        } catch (Exception e) {
            Logger.e("", e.toString());
        }
        ImageLoader.loadImageByView(bean.getBanner().getBgPic(), home_menu_bg);
        //1-轮播
        List<HomeNewBean.DataBean.BannerBean.BannerUrlsBean> banner = bean.getBanner().getUrls();
        // Dots and the shared banner list are cleared first so repeated refreshes do not pile up
        // old entries.
        llIndicator.removeAllViews();
        bannerUrls.clear();
        if (banner != null) {
            bannerUrls.addAll(banner);
        }

        vpBanner.removeAllViews();
        if (banner != null) {
            int bannerSize = banner.size();
            // Keeps at most three pages either side alive: five banners give 3, two give 2.
            // ViewPager raises a limit below one to one.
            if (bannerSize > 3)
                vpBanner.setOffscreenPageLimit(3);
            else vpBanner.setOffscreenPageLimit(bannerSize);
            vpBanner.setPageTransformer(true, CardPageTransformer.builder()
                    .setMode(3)
                    .attach(vpBanner));

            // Dots are added only for two or more banners; each is 10dp by 3dp with a 10dp left
            // margin, and the first starts selected.
            if (bannerSize > 1) {
                for (int i = 0; i < bannerSize; i++) {
                    //单页或者无数据时不显示指示器
                    View view = new View(activity);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(activity, 10), DensityUtils.dp2px(activity, 3));
                    params.leftMargin = DensityUtils.dp2px(activity, 10);
                    view.setBackgroundResource(R.drawable.selector_indicator_banner);
                    llIndicator.addView(view, params);
                }
                llIndicator.getChildAt(0).setSelected(true);
            }

            // The adapter is set again after setData so the pager rebuilds its pages from the
            // refilled list.
            bannerAdapter.setData(bannerUrls);
            vpBanner.setAdapter(bannerAdapter);

            // Auto-scroll is started only when there is more than one banner to rotate.
            if (bannerSize > 1) {
                startAutoScroll();
            }
        }

        //1.5-首页模块
        if (bean.getMenu() != null) {
            List<HomeNewBean.DataBean.MenuBean.MenuUrlsBean> menuItems = bean.getMenu().getUrls();

            List<HomeNewBean.DataBean.MenuBean.MenuUrlsBean> menuItemsAll = new ArrayList<>();
            //添加最后一个默认固定的全部标签

            for (int i = 0; i < 9 && i < menuItems.size(); i++) {
                // Copies only id, picture and title of at most the first nine server items into
                // new beans with an empty target URL: twelve items yield nine, three yield three.
                HomeNewBean.DataBean.MenuBean.MenuUrlsBean menuItem = new HomeNewBean.DataBean.MenuBean.MenuUrlsBean();
                menuItem.setId(menuItems.get(i).getId());
                menuItem.setPicUrl(menuItems.get(i).getPicUrl());
                menuItem.setTitle(menuItems.get(i).getTitle());
                menuItem.setTargetUrl("");
                menuItemsAll.add(menuItem);
            }

            // The fixed last entry with id -1 and no picture is always appended, so the grid shows
            // the default icon for it: twelve server items give ten cells.
            HomeNewBean.DataBean.MenuBean.MenuUrlsBean menuItem = new HomeNewBean.DataBean.MenuBean.MenuUrlsBean();
            menuItem.setId("-1");
            menuItem.setPicUrl(null);
            menuItem.setTitle("全部");
            menuItem.setTargetUrl("");
            menuItemsAll.add(menuItem);
            // The adapter's own list is cleared and refilled in place before notifying it.
            menuAdapter.getItems().clear();
            menuAdapter.getItems().addAll(menuItemsAll);
            menuAdapter.notifyDataSetChanged();
        }

        //2-服务入口
        if (bean.getServcie().getUrls().size() > 1) {
            // Needs at least two service entries: the first feeds the tomatoes slot and tomatoUrl,
            // the second the service slot and repairUrl. With fewer, the earlier URLs and images
            // stay.
            tomatoUrl = bean.getServcie().getUrls().get(0).getTargetUrl();
            repairUrl = bean.getServcie().getUrls().get(1).getTargetUrl();

            ImageLoader.loadImageByView(bean.getServcie().getUrls().get(0).getPicUrl(), tomatoes);//番茄帮
            ImageLoader.loadImageByView(bean.getServcie().getUrls().get(1).getPicUrl(), service);//家电维修
        }

        //首页活动
        if (bean.getActivity() != null) {
            // Two or more activity entries show the first row, four or more the second. With three
            // entries row one is shown and row two hidden. The click targets are fixed screens and
            // do not come from the entry data.
            if (bean.getActivity().getUrls().size() >= 2) {
                ll_home_activity1.setVisibility(View.VISIBLE);
                ImageLoader.loadImageByView(bean.getActivity().getUrls().get(0).getPicUrl(), home_activity_iv1);//活动1
                ImageLoader.loadImageByView(bean.getActivity().getUrls().get(1).getPicUrl(), home_activity_iv2);//活动2

                home_activity_iv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(getActivity(), SecKillActivity.class);
                        startActivity(i);
                    }
                });
                home_activity_iv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(activity, CouponReceiveActivity.class);
                        // Coupon activity is started through IntentUtils.startCheckedActivity with
                        // MyCouponActivity's class name, like the coupon banner.
                        IntentUtils.startCheckedActivity(activity, i, MyCouponActivity.class.getName());
                    }
                });
            } else {
                ll_home_activity1.setVisibility(View.GONE);
            }

            if (bean.getActivity().getUrls().size() >= 4) {
                ll_home_activity2.setVisibility(View.VISIBLE);
                ImageLoader.loadImageByView(bean.getActivity().getUrls().get(2).getPicUrl(), home_activity_iv3);//活动3
                ImageLoader.loadImageByView(bean.getActivity().getUrls().get(3).getPicUrl(), home_activity_iv4);//活动4

                home_activity_iv3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(getActivity(), GroupBuyActivity.class);
                        startActivity(i);
                    }
                });
                home_activity_iv4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(activity, MemberActivity.class);
                        IntentUtils.startCheckedActivity(activity, i, MyCouponActivity.class.getName());
                    }
                });
            } else {
                ll_home_activity2.setVisibility(View.GONE);
            }
            if (bean.getActivity().getBgPic() != null) {
                ImageLoader.loadImageByView(bean.getActivity().getBgPic(), home_iv_activity_bg);
            }
        }
        try {
            // Hot items are loaded only when a background picture exists; any exception in this
            // block is swallowed so the later sections still render.
            if (bean.getHotItems().getBgPic() != null) {
                ImageLoader.loadImageByView(bean.getHotItems().getBgPic(), iv_activity_bg);
                //3-活动商品数据
                List<HomeNewBean.DataBean.HotItemsBean.HotUrlsBean> hotItems = bean.getHotItems().getUrls();
                Logger.e("活动商品", "===" + hotItems.size());
                if (hotItems != null) {
                    hotAdapter.getItems().clear();
                    hotAdapter.getItems().addAll(hotItems);
                    hotAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
        }

        // Only the background is conditional here; the product slots below are filled from the
        // same section's URL list.
        if (bean.getTopQuality().getBgPic() != null) {
            ImageLoader.loadImageByView(bean.getTopQuality().getBgPic(), top_bg_quality);
        }
        //4-爆款单品
        int hotSize = bean.getTopQuality().getUrls().size();
        // Fills up to three best-seller slots in order. With two entries the main and top slots
        // are filled and the bottom slot keeps its previous image and click. A click is bound only
        // when the entry has a product, and it is given no web fallback.
        if (hotSize > 0) {
            ImageLoader.loadImageByView(bean.getTopQuality().getUrls().get(0).getPicUrl(), ivHeatSingle);//单品

            if (bean.getTopQuality().getUrls().get(0).getProduct() != null) {
                bindJumpClick(ivHeatSingle, bean.getTopQuality().getUrls().get(0).getProduct().getGoodsId(), "");
            }
            if (hotSize > 1) {
                ImageLoader.loadImageByView(bean.getTopQuality().getUrls().get(1).getPicUrl(), ivHeatTop);
                if (bean.getTopQuality().getUrls().get(1).getProduct() != null)
                    bindJumpClick(ivHeatTop, bean.getTopQuality().getUrls().get(1).getProduct().getGoodsId(), "");
            }
            if (hotSize > 2) {
                ImageLoader.loadImageByView(bean.getTopQuality().getUrls().get(2).getPicUrl(), ivHeatBottom);
                if (bean.getTopQuality().getUrls().get(2).getProduct() != null)
                    bindJumpClick(ivHeatBottom, bean.getTopQuality().getUrls().get(2).getProduct().getGoodsId(), "");
            }
        }

        //日常好物
        if (bean.getDiscoverDayGoods().getUrls() != null && bean.getDiscoverDayGoods().getUrls().size() > 0 && bean.getDiscoverDayGoods().getUrls().get(0) != null) {
            // Needs a non-empty, non-null first entry. Its goods id opens the details page;
            // otherwise its target URL opens the web container.
            ImageLoader.loadImageByView(bean.getDiscoverDayGoods().getUrls().get(0).getPicUrl(), iv_day_hot);
            bindJumpClick(iv_day_hot, bean.getDiscoverDayGoods().getUrls().get(0).getGoodsId(), bean.getDiscoverDayGoods().getUrls().get(0).getTargetUrl());
        }

        //家电好物推荐
        if (bean.getRecommendList() != null) {
            // The banner image is loaded before the list check, so a section with a null URL list
            // still updates its banner.
            ImageLoader.loadImageByView(bean.getRecommendList().getBgPic(), iv_singel_banner);

            List<HomeNewBean.DataBean.RecommendListBean.RecommendUrlsBean> kcoolist = bean.getRecommendList().getUrls();
            if (kcoolist != null) {
                recommendAdapter.getItems().clear();
                recommendAdapter.getItems().addAll(kcoolist);
                recommendAdapter.notifyDataSetChanged();
            }
        }

        //猜你喜欢
        if (bean.getGuessList() != null) {
            ImageLoader.loadImageByView(bean.getGuessList().getBgPic(), iv_guess_banner);
            List<HomeNewBean.DataBean.GuessListBean.GuessUrlsBean> guessList = bean.getGuessList().getUrls();
            // A null list leaves the previous guess items in place.
            if (guessList != null) {
                guessAdapter.getItems().clear();
                guessAdapter.getItems().addAll(guessList);
                guessAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A non-empty product id opens the detail page, otherwise a non-empty URL opens the web
     * container; with both empty a click does nothing. A null product id counts as empty; the URL
     * must be non-null when clicked.
     */
    private void bindJumpClick(View v, final String args, final String web) {
        // setOnClickListener replaces any earlier listener, so each showHomeData call rebinds the
        // view with the new id and URL.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(args)) {
                    Intent intent = new Intent(getActivity(), DetailsActivity.class);
                    intent.putExtra("productId", args);
                    startActivity(intent);
                } else {
                    if (!web.equals("")) {
                        Intent intent = new Intent(getActivity(), CordovaWebActivity.class);
                        intent.putExtra("url", web);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void showError() {
        // Only ends the refresh animation; the content already shown stays as it was.
        refreshLayout.finishRefresh();
    }

    public void showFooterState(int footState) {
        // The state is stored as the view's tag before the branches run; 1 shows the spinner, 2 no
        // more, 3 load more, 4 failed, and any other value changes only the tag.
        tvNoMore.setTag(footState);
        if (footState == 1) {//加载
            iconLoading.setVisibility(View.VISIBLE);
            tvNoMore.setVisibility(View.GONE);
        } else if (footState == 4) {//加载失败
            iconLoading.setVisibility(View.GONE);
            tvNoMore.setVisibility(View.VISIBLE);
            tvNoMore.setText("加载失败");
        } else if (footState == 3) {//加载更多
            iconLoading.setVisibility(View.GONE);
            tvNoMore.setVisibility(View.VISIBLE);
            tvNoMore.setText("加载更多");
        } else if (footState == 2) {//没有更多
            iconLoading.setVisibility(View.GONE);
            tvNoMore.setVisibility(View.VISIBLE);
            tvNoMore.setText("没有更多了~");
        }
    }

    @Override
    public void showStores(StoresResult bean) {
        // bean.getData() and its result list must be non-null. The first store's name is shown
        // together with the total count the server reports, which can be larger than the list.
        if (bean.getData().getResult().size() > 0) {
            relat_stores.setVisibility(View.VISIBLE);
            List<StoresResult.DataBean.ResultBean> storesList = bean.getData().getResult();
            tv_stores_name.setText(storesList.get(0).getNameOfDot());
            tv_stores_address.setText("当前城市有" + bean.getData().getTotal() + "家线下门店");
        } else {
            relat_stores.setVisibility(View.GONE);
        }
    }

    /**
     * Null means no timer is running; set in onSubscribe and cleared by stopAutoScroll, and
     * onResume checks it.
     */
    private Disposable autoScrollDisposable;

    private void startAutoScroll() {
        // Disposing first keeps at most one timer alive. The interval's first tick comes five
        // seconds after subscribing and then every five seconds, delivered on the main thread so
        // the pager can be touched.
        stopAutoScroll();
        Observable.interval(5L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is captured when subscribing, which lets stopAutoScroll
                        // cancel this timer later.
                        autoScrollDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (autoPlay) {
                            // Moves one page forward from the current one, for example from page 2
                            // to page 3; autoPlay can skip a tick without stopping the timer.
                            vpBanner.setCurrentItem(vpBanner.getCurrentItem() + 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void stopAutoScroll() {
        // Safe to call repeatedly; clearing the field lets onResume tell that no timer is running.
        if (autoScrollDisposable != null) {
            autoScrollDisposable.dispose();
            autoScrollDisposable = null;
        }
    }

    @Override
    public void onDestroy() {
        stopAutoScroll();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Restarts the timer only when none is running, the pager is bound and its adapter reports
        // more than one page.
        if (autoScrollDisposable == null && vpBanner != null && vpBanner.getAdapter() != null && vpBanner.getAdapter().getCount() > 1) {
            startAutoScroll();
        }
        // 当前城市: 定位或切换城市页选择的城市
        String city = (String) SpUtil.get(activity, "key_home_location_cache", "");
        if (!TextUtils.isEmpty(city)) {
            tvLocation.setText(city);
        }
        super.onResume();
    }


    /**
     * 高德定位
     */
    private void startLocation() {
        // A new client is built on every call. Battery-saving mode without GPS first, a single
        // fix, address lookup enabled so the city is filled in, and active Wi-Fi scanning; the
        // result arrives in onLocationChanged.
        AMapLocationClient locationClient = new AMapLocationClient(activity);
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationClient.setLocationListener(this);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        locationOption.setNeedAddress(true);
        locationOption.setGpsFirst(false);
        locationOption.setOnceLocation(true);
        locationOption.setWifiActiveScan(true);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Only an error code of zero counts as a fix. The city is cached for onResume and
            // stores are requested for it; the label itself updates on the next resume.
            if (aMapLocation.getErrorCode() == 0) {
                Logger.e("城市信息", aMapLocation.getCity());
                SpUtil.put(activity, "key_home_location_cache", aMapLocation.getCity());
                //获取门店
                homePresenter.loadStores(aMapLocation.getCity());
            }
        }
    }
}
