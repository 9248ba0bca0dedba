/*
 * Runs the goods detail page: it binds the layout, takes product, coupon, address, freight,
 * combination, group, consultation and evaluation data through its view callbacks, and renders
 * each into its own section. showProductDetail is the central entry point; it stores
 * productDetail, which freight, address, spec-dialog and countdown code read afterwards, so those
 * paths depend on it having run. scheduleSeckill sorts a seckill or group-buy activity into a
 * before, during or after phase by server time, and runCountdown ticks once per second, chaining a
 * countdown to the start into one to the end and switching price and buy state on the host
 * activity. Clicks go through onClick, the dialog helper and the host, which most handlers cast to
 * DetailsActivity. Two RxBus subscriptions refresh the consultation preview and the delivery
 * address, and both are released in onDestroyView.
 */
package com.ixtero.gplus.ui.mall.details;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.BaseRecyclerAdapter;
import com.ixtero.gplus.adapter.BaseViewHolder;
import com.ixtero.gplus.adapter.CouponAdapter;
import com.ixtero.gplus.adapter.ItemViewHolder;
import com.ixtero.gplus.adapter.MultiTypeAdapter;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.base.MvpBaseFragment;
import com.ixtero.gplus.bean.AddressListBean;
import com.ixtero.gplus.bean.ConsulationBean;
import com.ixtero.gplus.bean.DeatailCombinationBean;
import com.ixtero.gplus.bean.EvaluateListBean;
import com.ixtero.gplus.bean.GoodGroupListBean;
import com.ixtero.gplus.bean.GoodInventoryBean;
import com.ixtero.gplus.bean.ImageBean;
import com.ixtero.gplus.bean.ProductDetailBean;
import com.ixtero.gplus.bean.PromotionBean;
import com.ixtero.gplus.bean.RecommendBean;
import com.ixtero.gplus.bean.ShopDetailCouponBean;
import com.ixtero.gplus.mvp.AddressSelectListener;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.CartView;
import com.ixtero.gplus.mvp.PromotionCallback;
import com.ixtero.gplus.mvp.TimerCallback;
import com.ixtero.gplus.rx.bus.BusEvent;
import com.ixtero.gplus.rx.bus.RxBus;
import com.ixtero.gplus.ui.account.login.LoginActivity;
import com.ixtero.gplus.ui.mall.address.NewAddressActivity;
import com.ixtero.gplus.ui.mall.details.presenter.DetailDialogHelper;
import com.ixtero.gplus.ui.mall.details.presenter.GoodsActionPresenter;
import com.ixtero.gplus.ui.mall.details.view.PurchaseView;
import com.ixtero.gplus.ui.piccrop.PreviewActivity;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.gplus.widget.BottomListDialog2;
import com.ixtero.gplus.widget.CircleImageView;
import com.ixtero.gplus.widget.CustomViewPage;
import com.ixtero.gplus.widget.FlowGroupView;
import com.ixtero.gplus.widget.slidingDetailsView.MyScrollView;
import com.ixtero.gplus.widget.slidingDetailsView.SlidingDetailsLayout;

import com.ixtero.common.util.DateUtils;
import com.ixtero.res.util.DensityUtils;
import com.ixtero.res.util.DisplayUtils;
import com.ixtero.res.util.Logger;
import com.ixtero.res.util.PriceFormatter;
import com.ixtero.common.util.ToastUtil;
import com.ixtero.res.util.ViewFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The overrides further down are the callbacks these interfaces declare; for example, onSuccess
 * receives the Integer index picked in the address picker and onFinish opens the new-address
 * screen.
 */
public class ShopFragment extends MvpBaseFragment
        implements View.OnClickListener, AddressSelectListener<Integer>, PromotionCallback, CartView, PurchaseView {

    /**
     * Hands the base class the presenter created in initView; before initView has run this returns
     * null.
     */
    @Override
    protected BasePresenter tryLazyLoad() {
        return getPresenter();
    }

    /**
     * Both dialogs are created on first use and reused afterwards; ruleDialog is given the
     * group-buy rule only once, when it is created.
     */
    private BottomListDialog2 couponDialog, ruleDialog;

    /**
     * Similar goods from the product detail, shown three per page by RecommendPagerAdapter;
     * RecommendClickListener looks entries up by the index stored in each cell's tag.
     */
    private List<RecommendBean> recommendList;

    /**
     * Backs the horizontal combination list: position 0 is the main good inserted by
     * showCombination and the rest are the matching goods.
     */
    private BaseRecyclerAdapter<DeatailCombinationBean.DataBean.MatchingGoodsBean> combinationAdapter;

    /**
     * Open groups the user can join. It is created in showGroupBuy and filled by showGroupList, so
     * it stays null until a product with a group activity has been shown.
     */
    private MultiTypeAdapter<GoodGroupListBean.DataBean.AllGroupListBean> groupBuyAdapter;
    /**
     * Last group list passed to showGroupList; row binding reads its group size and the per-row
     * countdown reads its begin, end and system times on every tick.
     */
    private GoodGroupListBean groupListBean;
    @BindView(R.id.recycleView_groupbuy)
    RecyclerView recycleViewGroupbuy;
    @BindView(R.id.rl_group_buy_spec)
    LinearLayout rlGroupBuySpec;
    @BindView(R.id.rl_seckill)
    RelativeLayout rlSeckill;
    @BindView(R.id.tv_groupbuy_tag)
    TextView tvGroupbuyTag;
    @BindView(R.id.tv_groupbuy_tag_title)
    TextView tvGroupbuyTagTitle;
    @BindView(R.id.iv_act)
    ImageView ivAct;
    @BindView(R.id.rl_promotion)
    RelativeLayout mRlPromotion;
    @BindView(R.id.rl_consulation_line)
    RelativeLayout rlConsulationLine;
    @BindView(R.id.rl_consulation)
    RelativeLayout rlConsulation;
    @BindView(R.id.ll_store)
    LinearLayout mLlStore;
    @BindView(R.id.vp_recommend)
    CustomViewPage mVpRecommend;
    @BindView(R.id.ll_gift)
    LinearLayout mLlGift;
    @BindView(R.id.ll_send_address)
    LinearLayout mLlSendAddress;
    @BindView(R.id.addrSelectedView)
    ImageView addrSelectedView;
    @BindView(R.id.afterSaleView)
    LinearLayout afterSaleView;
    @BindView(R.id.couponMoreView)
    ImageView couponMoreIv;
    @BindView(R.id.festivalIconIv)
    ImageView festivalIconIv;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.iv_local)
    ImageView ivLocal;
    @BindView(R.id.ll_combination)
    LinearLayout llCombination;
    @BindView(R.id.ll_promotion)
    LinearLayout llPromotion;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.ll_step)
    LinearLayout llStep;
    @BindView(R.id.iv_goto_question)
    ImageView mIvGotoQuestion;
    @BindView(R.id.iv_save)
    ImageView mIvSave;
    @BindView(R.id.ll_gift_add)
    LinearLayout mLlGiftAdd;
    @BindView(R.id.ll_select)
    LinearLayout mLlSelect;
    @BindView(R.id.rg_recommend)
    RadioGroup mRgRecommend;
    @BindView(R.id.scrollView)
    MyScrollView mScrollView;
    @BindView(R.id.tv_product_count)
    TextView mTvProductCount;
    @BindView(R.id.tv_question_label)
    TextView mTvQuestionLabel;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.productAttributeView)
    ImageView productAttributeIv;
    @BindView(R.id.promotionMoreView)
    ImageView promotionMoreIv;
    @BindView(R.id.tv_combination)
    TextView tvCombination;
    @BindView(R.id.tv_rule_spec)
    TextView tvRuleSpec;
    @BindView(R.id.tv_group)
    TextView tv_group;

    /**
     * Product photo URLs. The same list object is handed to ProductImagePagerAdapter, so adding to
     * it and then calling notifyDataSetChanged updates the pager.
     */
    private List<String> imageUrls;
    private ProductImagePagerAdapter productImageAdapter;

    @BindView(R.id.vp_product_image)
    ViewPager mVpProductImage;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_origin_price2)
    TextView mTvGuidePrice;
    @BindView(R.id.tv_combination_total_price)
    TextView tvCombinationTotalPrice;
    @BindView(R.id.tv_combination_province_price)
    TextView tvCombinationWaiverPrice;

    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tv_promotion)
    TextView tvPromotion;
    @BindView(R.id.tv_sale_nums)
    TextView tvSaleNums;
    @BindView(R.id.tv_store)
    TextView mTvStore;
    @BindView(R.id.tv_favorite)
    TextView tvFavorite;
    @BindView(R.id.tv_express_fee)
    TextView tvExpressFee;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_select_product)
    TextView mTvSelectProduct;
    @BindView(R.id.sendTo)
    TextView sendTo;
    @BindView(R.id.ll_evaluate_add)
    LinearLayout mLlEvaluateAdd;
    @BindView(R.id.tv_no_evaluate)
    TextView tvNoEvaluate;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.tv_evaluate_all)
    TextView mTvEvaluateAll;
    @BindView(R.id.iv_jump)
    RelativeLayout mIvJump;
    @BindView(R.id.tv_question)
    TextView mTvQuestion;
    @BindView(R.id.tv_question_all)
    TextView mTvQuestionAll;
    @BindView(R.id.tv_answer_cnt)
    TextView mTvAnswerCnt;
    @BindView(R.id.tv_answer_state)
    TextView tvAnswerState;
    @BindView(R.id.a)
    View headerView;
    @BindView(R.id.ll_error)
    LinearLayout mLlError;
    @BindView(R.id.slidingDetailView)
    SlidingDetailsLayout slidingDetailView;
    @BindView(R.id.rv_combination)
    RecyclerView rvCombination;
    /**
     * Set by showProductDetail and read by the freight, address, inventory, spec-dialog and
     * countdown code; those paths assume it is non-null.
     */
    private ProductDetailBean.DataBean productDetail;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.combinationSelectedView)
    ImageView combinationSelectedView;
    @BindView(R.id.rl_selectedview)
    RelativeLayout rlSelectView;
    @BindView(R.id.qqqqq)
    RelativeLayout qqqqq;

    /**
     * Formatted current price, kept so refreshPrice can put it back after a seckill or group price
     * has replaced it in mTvPrice.
     */
    private String priceText;
    /**
     * Rebuilt on each showProductDetail call from the combination status and the spike activity,
     * then handed to the promotion picker.
     */
    private ArrayList<PromotionBean> promotionList;

    /**
     * Created in initView; every load and server action started from this fragment goes through
     * it.
     */
    private GoodsActionPresenter shopPresenter;
    /**
     * Child fragment that holds the detail WebView inside the sliding layout's frame;
     * showDetailHtml and the WebView client setup both reach it through this field.
     */
    private DetailFragment detailFragment;

    private String goodsDetails;
    /**
     * Wraps the spec, promotion and address picker dialogs, with this fragment as host.
     */
    private DetailDialogHelper dialogHelper;
    Unbinder unbinder;
    private List<ProductDetailBean.DataBean.GoodsSpecificationListBean> specificationList;
    private List<AddressListBean.DataBean> addressList;
    /**
     * True while the user is on the group-buy path; passed to the host's setSpecSelectable and to
     * every updateSpecDialog call.
     */
    private boolean groupBuySelected = false;
    /**
     * Purchase count shown in the spec row. applySpec keeps it at 1 or more, while onStatus stores
     * whatever value it is given.
     */
    private int quantity = 1;
    /**
     * Comma-separated spec property ids. showSpecifications seeds it with the first property of
     * each group, and applySpec replaces it with the dialog's choice.
     */
    private String specIds = "";

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getSpecIds() {
        return specIds;
    }

    public String getAddressId() {
        return addressId;
    }

    private List<RecommendBean> similarList;
    /**
     * Id of the address shown in the delivery row. It is set by the default address, the picker or
     * an address refresh event, and stays empty until one of those happens.
     */
    private String addressId = "";
    /**
     * Shared Intent field reused by several onClick branches; each branch assigns a fresh Intent
     * before starting it.
     */
    private Intent intent;

    @Override
    public Object convert(Object o) {
        return null;
    }

    public Object onDataChanged(Object o) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    /**
     * Creates the presenter, helpers and adapters, wires listeners and bus subscriptions, adds the
     * detail child fragment and asks for combination data last. The product itself arrives later
     * through showProductDetail.
     */
    @Override
    protected void initView(View view) {
        imageUrls = new ArrayList<>();
        shopPresenter = new GoodsActionPresenter();
        addressList = new ArrayList<>();
        dialogHelper = new DetailDialogHelper(this);

        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Title opacity grows linearly over 120dp of scroll. At 3x density 120dp is 360px,
                // so scrollY 180 gives 0.5, and scrollY 720 gives 2, which is not clamped here.
                float alpha = 0;
                if (scrollY > 0) {
                    alpha = Math.abs(scrollY * 1.0f / DensityUtils.dp2px(activity, 120));
                }
                ((DetailsActivity) activity).updateTitleAlpha(alpha);
            }
        });

        // Every consultation refresh event reloads the consultation preview until onDestroyView
        // unsubscribes it.
        consultationDisposable = RxBus.get().toFlowable(BusEvent.ConsulationRefresh.class)
                .subscribe(new Consumer<BusEvent.ConsulationRefresh>() {
                    @Override
                    public void accept(BusEvent.ConsulationRefresh consulationRefresh) throws Exception {
                        shopPresenter.loadConsultations();
                    }
                });

        productImageAdapter = new ProductImagePagerAdapter(imageUrls);
        mVpProductImage.setAdapter(productImageAdapter);
        // An address change posted elsewhere updates the shown address, the address id and the
        // freight. updateFreight reads productDetail, so this relies on the product having loaded.
        disposable = RxBus.get().toFlowable(BusEvent.AddressRefresh.class)
                .subscribe(new Consumer<BusEvent.AddressRefresh>() {
                    @Override
                    public void accept(BusEvent.AddressRefresh message) throws Exception {
                        mTvAddress.setText(message.address);
                        addressId = message.addrId;
                        // areaId is turned into a string and sent as the city id for the freight
                        // query.
                        updateFreight(message.areaId + "");

                    }
                });

        // Starts empty; appendCoupons fills it and showCouponList shows it in the coupon dialog.
        couponAdapter = new CouponAdapter(new ArrayList<>(), activity);
        couponAdapter.setReceiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserSession.isLoggedIn()) {
                    // The receive button's tag holds the row index into couponAdapter's coupon
                    // list.
                    int position = (Integer) view.getTag();
                    shopPresenter.receiveCoupon(couponAdapter.getCoupons().get(position).getCouponId());
                } else {
                    ToastUtil.show(getActivity(),ResourceUtil.getString(R.string.pls_login_first));
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        mVpProductImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While scrolling the counter shows the leftmost visible page, so the second of
                // five images reads 2/5.
                mTvProductCount.setText((position + 1) + "/" + imageUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });
        // All of these views share the switch in onClick and are told apart by view id.
        mTvEvaluateAll.setOnClickListener(this);
        mIvJump.setOnClickListener(this);
        mRlPromotion.setOnClickListener(this);
        promotionMoreIv.setOnClickListener(this);
        mRlPromotion.setOnClickListener(this);
        mLlGift.setOnClickListener(this);
        mLlStore.setOnClickListener(this);
        mTvAddress.setOnClickListener(this);
        mLlError.setOnClickListener(this);
        mLlSelect.setOnClickListener(this);
        mLlSendAddress.setOnClickListener(this);
        afterSaleView.setOnClickListener(this);
        rlConsulation.setOnClickListener(this);
        llCoupon.setOnClickListener(this);
        combinationSelectedView.setOnClickListener(this);
        recommendList = new ArrayList<>();
        rlConsulationLine.setOnClickListener(this);
        rlSelectView.setOnClickListener(this);
        tvRuleSpec.setOnClickListener(this);
        similarList = new ArrayList<>();

        // Keeps the dot indicator in step with the pages. Each dot's RadioButton id is set to its
        // index in showProductDetail, so checking the page position selects the matching dot.
        mVpRecommend.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                mRgRecommend.check(position);
            }
        });

        // The image pager's height is set to the screen width.
        Point point = DisplayUtils.getScreenSize(activity);
        mVpProductImage.getLayoutParams().height = point.x;
        // Adding through the child fragment manager ties the detail fragment to this fragment's
        // lifecycle.
        FragmentManager fragmentManager = getChildFragmentManager();
        detailFragment = new DetailFragment();
        fragmentManager.beginTransaction().add(R.id.frameLayout, detailFragment).show(detailFragment).commit();

        // Position 0 is the main page and 1 is the detail page. The host shows its price tabs and
        // locks its own pager only while the detail page is open.
        slidingDetailView.setPositionChangListener(new SlidingDetailsLayout.PositionChangeListener() {
            @Override
            public void onPositionChanged(int position) {
                ((DetailsActivity) activity).setPriceTabsVisible(position == 1);
                // tvTips holds the pull or release hint that matches each position and drag state.
                if (position == 0) {
                    tvTips.setText("上拉查看详情");
                    ((DetailsActivity) activity).setNoScroll(false);
                } else {
                    ((DetailsActivity) activity).setNoScroll(true);
                    tvTips.setText("下拉返回主页");
                }
            }

            @Override
            public void onReleaseToShowDetails() {
                tvTips.setText("松开查看详情");
            }

            @Override
            public void onReleaseToGoHome() {
                tvTips.setText("松开返回主页");
            }

            @Override
            public void onIdle() {

            }

            @Override
            public void onPullToShowDetails() {
                tvTips.setText("上拉查看详情");
            }
        });

        // Nested scrolling is off so the enclosing scroll view handles vertical scrolling, and the
        // list is kept from taking focus.
        rvCombination.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.HORIZONTAL, false));
        rvCombination.setNestedScrollingEnabled(false);
        rvCombination.setHasFixedSize(true);
        rvCombination.setFocusable(false);

        combinationAdapter = new BaseRecyclerAdapter<DeatailCombinationBean.DataBean.MatchingGoodsBean>
                (activity, R.layout.item_combination, new ArrayList<>()) {

            @Override
            public void convert(BaseViewHolder holder,
                                    final DeatailCombinationBean.DataBean.MatchingGoodsBean good, int
                                            position) {

                ImageView iv_pic = holder.findViewById(R.id.iv_pic);
                ImageView iv_add = holder.findViewById(R.id.iv_add);
                // The plus sign sits between items, so the first item, which is the main good, has
                // none.
                if (position == 0) {
                    iv_add.setVisibility(View.GONE);
                } else {
                    iv_add.setVisibility(View.VISIBLE);
                }
                ImageLoader.loadImageByView(good.getPhotoPath(), iv_pic);
                // Tapping any combination item opens that good's own detail page.
                holder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), DetailsActivity.class);
                        intent.putExtra("productId", good.getGoodsId());
                        startActivity(intent);
                    }
                });
            }
        };
        rvCombination.setAdapter(combinationAdapter);
        // Combination data is requested as soon as the view is set up, independently of the
        // product detail load.
        shopPresenter.loadCombinations(((DetailsActivity) activity).getKeyword());
    }

    /**
     * Dispatches clicks by view id. Actions that need an account check UserSession first and open
     * the login screen when no one is logged in.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.combinationSelectedView:
            case R.id.rl_selectedview:
                // Passes the last combination received by showCombination; it is null if none has
                // arrived yet.
                intent = new Intent(getActivity(), CombinationSuitActivity.class);
                intent.putExtra("combination_data", combinationData);
                startActivity(intent);
                break;
            // Both the evaluate-all link and the jump row switch the host to its tab index 2.
            case R.id.tv_evaluate_all:
            case R.id.iv_jump:
                ((DetailsActivity) activity).selectTab(2);
                break;
            case R.id.ll_coupon:
                showCouponDialog();
                break;
            // showErrorView later gives this view a new listener that reloads the goods detail, so
            // this branch only applies until then.
            case R.id.ll_error:
                ((DetailsActivity) activity).updateTitleAlpha(0);
                break;
            case R.id.ll_select:
                // Opens the spec dialog with the current quantity, with this fragment as the
                // CartView that receives the result.
                showSpecSelector(this, true, quantity, false);
                break;
            case R.id.ll_send_address:
                if (UserSession.isLoggedIn()) {
                    // false asks for the address picker instead of the initial default-address
                    // pass; showAddress makes that split.
                    shopPresenter.loadAddresses(false);
                } else {
                    intent = new Intent(activity, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_promotion:
            case R.id.promotionMoreView:
                showPromotionDialog();
                break;
            case R.id.ll_store:
                if (UserSession.isLoggedIn()) {
                    // The favorite state is kept as a Boolean tag on tvFavorite and is written by
                    // setCollected. A click before setCollected has run finds a null tag and
                    // is ignored.
                    if (tvFavorite.getTag() == null) {
                        break;
                    }
                    // A true tag cancels the favorite and a false tag adds it, both keyed by the
                    // host's product keyword.
                    if ((Boolean) tvFavorite.getTag()) {
                        shopPresenter.cancelFavorite(((DetailsActivity) activity).getKeyword());
                    } else {
                        shopPresenter.addFavorite(((DetailsActivity) activity).getKeyword());
                    }
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_consulation:
            case R.id.rl_consulation_line:
                //跳转到问答列表，商品问答
                if (UserSession.isLoggedIn()) {
                    intent = new Intent(getActivity(), QuestionActivity.class);
                    intent.putExtra("productId", ((DetailsActivity) activity).getKeyword());
                    startActivity(intent);
                } else {
                    intent = new Intent(activity, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_rule_spec:
                showRuleDialog();
                break;
        }
    }

    /**
     * The dialog is built on first click and reused; showGroupBuyRule is called only once, when it
     * is created.
     */
    private void showRuleDialog() {
        if (ruleDialog == null) {
            ruleDialog = new BottomListDialog2(getActivity());
            ruleDialog.showGroupBuyRule();
        }
        ruleDialog.show();
    }

    private String transportId;
    private Disposable countdownDisposable;
    /**
     * Consultation refresh subscription from initView, unsubscribed in onDestroyView.
     */
    private Disposable consultationDisposable;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_sec_left)
    TextView tvSecLeft;
    @BindView(R.id.tv_seckill_state)
    TextView tvSeckillState;
    @BindView(R.id.hd_flag)
    TextView hdFlag;
    @BindView(R.id.promotionLien)
    View promotionLien;
    @BindView(R.id.tv_day_left)
    TextView tvDayLeft;
    @BindView(R.id.tv_hour_left)
    TextView tvHourLeft;
    @BindView(R.id.tv_minute_left)
    TextView tvMinuteLeft;
    @BindView(R.id.ll_seckill_countdown)
    LinearLayout llSeckillCountdown;
    @BindView(R.id.tv_seckill_time_tip)
    TextView tvSeckillTimeTip;
    @BindView(R.id.tv_sec_kill_tittle)
    TextView mTvSecKillTittle;
    @BindView(R.id.lineDiscount)
    View lineDiscount;
    @BindView(R.id.ll_seckill)
    LinearLayout mLlSeckill;

    /**
     * Typed accessor that tryLazyLoad returns.
     */
    protected GoodsActionPresenter getPresenter() {
        return shopPresenter;
    }

    /**
     * Renders a loaded product and stores it in productDetail, which most later callbacks read.
     * Null data shows the error view and returns before anything is stored.
     */
    public void showProductDetail(final ProductDetailBean.DataBean data) {
        if (data == null) {
            showErrorView(true);
            return;
        }
        productDetail = data;
        showSpecifications(data);
        // The sold count is shown only when the server sends a non-empty value.
        if (!TextUtils.isEmpty(productDetail.getVirtualGoodsQuantity())) {
            tvSaleNums.setText(ResourceUtil.getString(R.string.has_sold) + productDetail.getVirtualGoodsQuantity());
        }

        // Saved before it is displayed so the countdown's end handler can put the normal price
        // back with refreshPrice.
        priceText = ResourceUtil.getString(R.string.rmb) +  PriceFormatter.format(data
                .getGoodsCurrentPrice());
        refreshPrice();

        promotionList = new ArrayList<>();
        // Combination status 1 adds an entry with its validity range; a spike activity adds one
        // with its per-user limit and range.
        if (productDetail.getCombinStatus() == 1) {
            promotionList.add(new PromotionBean("组合", "组合优惠", "有效期: " + DateUtils.formatDate
                    (productDetail.getCombinBeginTime()) + "-" + DateUtils.formatDate(productDetail
                    .getCombinEndTime())));
        }
        if (productDetail.getSpikeActivity() != null) {
            promotionList.add(new PromotionBean("秒杀", "同一用户ID最多购买" + productDetail
                    .getSpikeActivity().getRestrictionQuantity() + "件", "有效期: " +
                    DateUtils.formatDate(productDetail.getSpikeActivity().getBeginTime()) + "-" +
                    DateUtils.formatDate(productDetail.getSpikeActivity().getEndTime())));
        }

        // With no promotions the row is hidden, and nothing here shows it again.
        if (promotionList.size() < 1) {
            mRlPromotion.setVisibility(View.GONE);
        }

        // Rows are added only while the container is empty, so a repeated call does not duplicate
        // them; the first row hides its top divider.
        if (llPromotion.getChildCount() < 1) {
            for (int i = 0; i < promotionList.size(); i++) {
                View promotionView = View.inflate(getActivity(), R.layout.item_shopdetail_promotion, null);
                TextView tv_tag = promotionView.findViewById(R.id.tv_tag);
                TextView tv_top = promotionView.findViewById(R.id.tv_top);
                TextView tv_prmotion_name = promotionView.findViewById(R.id.tv_prmotion_name);
                tv_tag.setText(promotionList.get(i).getPromotionNam());
                tv_prmotion_name.setText(promotionList.get(i).getText());
                if (i == 0) {
                    tv_top.setVisibility(View.GONE);
                }
                llPromotion.addView(promotionView);
            }
        }

        // Seeds the favorite tag that the store click reads.
        setCollected(data.isFavoriteStatus());

        transportId = productDetail.getTransportId();
        // Logged-in users get their saved addresses loaded with isInit true, which leads to
        // applyDefaultAddress. Guests get the default address text and freight for the same fixed
        // city id that applyDefaultAddress falls back to.
        if (UserSession.isLoggedIn()) {
            shopPresenter.loadAddresses(true);
        } else {
            updateInventory(0);
            mTvAddress.setText(ResourceUtil.getString(R.string.default_addr_zhongshan));
            updateFreight("442000000");
        }
        // The spec row is hidden when the product has no spec groups.
        if (productDetail.getGoodsSpecificationList() == null || productDetail
                .getGoodsSpecificationList().size() < 1) {
            mLlSelect.setVisibility(View.GONE);
        }
        // The main photo goes first, then each accessory with a non-empty path. A missing
        // accessory list throws inside the try and leaves only the main photo.
        imageUrls.add(data.getMainPhotoAccessory().getPath());

        try {
            List<ProductDetailBean.DataBean.AccessoryListBean> accessoryList = data
                    .getAccessoryList();
            for (int i = 0; i < accessoryList.size(); i++) {
                if (!TextUtils.isEmpty(accessoryList.get(i).getPath())) {
                    imageUrls.add(accessoryList.get(i).getPath());
                }
            }
        } catch (Exception e) {
            //do nothing
        }
        // The counter starts on the first page, so a main photo plus three accessories reads 1/4.
        productImageAdapter.notifyDataSetChanged();
        mTvProductCount.setVisibility(View.VISIBLE);
        mTvProductCount.setText("1/" + imageUrls.size());
        tvShopName.setText(data.getGoodsName());
        tvTips.setText(data.getSeoDescription());
        // The guide price row is shown only when the guide price is positive.
        if (data.getGoodsPrice() > 0) {
            mTvGuidePrice.setVisibility(View.VISIBLE);
            mTvGuidePrice.setText(ResourceUtil.getString(R.string.guide_price) + ResourceUtil.getString(R
                            .string.rmb) +
                    PriceFormatter.format(data.getGoodsPrice()));
        } else {
            mTvGuidePrice.setVisibility(View.GONE);
        }
        mTvTips.setText(data.getSeoDescription());
        // After layout, the strike line under the guide price is sized to the measured text width.
        // The listener then removes itself, so this runs once.
        mTvGuidePrice.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = mTvGuidePrice.getMeasuredWidth();
                ViewGroup.LayoutParams layoutParams = lineDiscount.getLayoutParams();
                layoutParams.width = width;
                lineDiscount.setLayoutParams(layoutParams);
                mTvGuidePrice.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Each similar good becomes a RecommendBean with its price turned into a string; the pager
        // later parses it back with Double.parseDouble when a page is drawn.
        List<ProductDetailBean.DataBean.SimilarGoodsBean> similarGoods = data.getSimilarGoods();
        for (int i = 0; i < similarGoods.size(); i++) {
            recommendList.add(new RecommendBean(similarGoods.get(i).getPath(), similarGoods
                    .get(i).getGoodsName(), similarGoods.get(i).getGoodsCurrentPrice() + "", similarGoods
                    .get(i).getId()));
        }
        // With no recommendations the whole block is hidden. Otherwise the pager is given the
        // scroll view and the sliding layout as parents, and radio dots are inflated into
        // mRgRecommend.
        if (recommendList.size() < 1) {
            llRecommend.setVisibility(View.GONE);
        } else {
            RecommendPagerAdapter adapter = new RecommendPagerAdapter();
            mVpRecommend.setAdapter(adapter);
            mVpRecommend.setParentView(mScrollView);
            mVpRecommend.setParentView2(slidingDetailView);
            int point = 0;
            if (recommendList.size() >= recommendList.size() / 3 * recommendList.size() / 3) {
                point = recommendList.size() / 3 + 1;
            } else {
                point = recommendList.size() / 3;
            }
            if (recommendList.size() < 3) {
                point = 1;
            }
            // Each dot's id is its loop index, which is what the recommend pager's page listener
            // checks; the first dot starts checked.
            for (int i = 0; i < point; i++) {
                View view_container = View.inflate(getActivity(), R.layout.view_radio_point,
                        mRgRecommend);
                RadioButton radioButton = view_container.findViewById(R.id.radio);
                radioButton.setId(i);
                if (i == 0) {
                    mRgRecommend.check(i);
                }
            }
        }
        goodsDetails = data.getGoodsDetails();
        // The detail WebView gets a client whose two callbacks only call the default behaviour.
        detailFragment.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

        });
        // A spike activity shows the countdown section and schedules it; any exception while doing
        // so hides the section instead.
        try {
            if (productDetail.getSpikeActivity() != null) {
                rlSeckill.setVisibility(View.VISIBLE);
                startSeckill();
                promotionLien.setVisibility(View.GONE);
            } else {
                rlSeckill.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            rlSeckill.setVisibility(View.GONE);
        }

        // A group activity reuses the same countdown section and then requests the list of open
        // groups, which showGroupList renders.
        if (productDetail.getGroup() != null) {
            showGroupBuy(PriceFormatter.format(data.getGoodsCurrentPrice
                    ()), productDetail.getGroup());
            //拉取团列表
            shopPresenter.loadGroups(getProductId());
        }
    }

    /**
     * Turns the countdown section into a group-buy header and gives the host a two-button bar:
     * start-group text with the placeholder replaced by the group price, and a solo price. Both
     * buttons set the host's activity id and type before calling buyNow(true).
     */
    private void showGroupBuy(String price, ProductDetailBean.DataBean.GroupBean group) {
        rlSeckill.setVisibility(View.VISIBLE);
        ivAct.setVisibility(View.GONE);
        tvGroupbuyTagTitle.setVisibility(View.VISIBLE);
        ((DetailsActivity) getActivity()).showGroupBuyBar(ResourceUtil.getString(R.string.rmb) + price,
                ResourceUtil.getString(R.string.start_group_buy).replace(ResourceUtil.getString(R.string.placeholder), group.getGg_price() +
                        ""), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DetailsActivity) getActivity()).setActivityId(productDetail.getGroup().getGroup_id());
                ((DetailsActivity) getActivity()).setActivityType("3");
                // Group path: activity type 3 with the group id. The solo button below resets to
                // type 0 with an empty id.
                groupBuySelected = true;
                ((DetailsActivity) getActivity()).setSpecSelectable(groupBuySelected);
                ((DetailsActivity) getActivity()).buyNow(true);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupBuySelected = false;
                ((DetailsActivity) getActivity()).setActivityId("");
                ((DetailsActivity) getActivity()).setActivityType("0");
                ((DetailsActivity) getActivity()).setSpecSelectable(groupBuySelected);
                ((DetailsActivity) getActivity()).buyNow(true);
            }
        });
        ImageLoader.loadImageResource(getActivity(), R.drawable.store_qianggou_tag, ivAct);
        tvGroupbuyTag.setVisibility(View.VISIBLE);
        tvGroupbuyTag.setText(group.getGg_group_count() + ResourceUtil.getString(R.string.group_name));
        rlGroupBuySpec.setVisibility(View.VISIBLE);
        recycleViewGroupbuy.setLayoutManager(new LinearLayoutManager(getActivity()));
        // There is one view type, 1, mapped to the joinable-group row layout, and getItemType
        // returns 1 for every row.
        HashMap<Integer, Integer> map = new HashMap<>();
        map.put(1, R.layout.item_groupbuy_for_join);

        groupBuyAdapter = new MultiTypeAdapter<GoodGroupListBean.DataBean.AllGroupListBean>
                (getActivity(), map, new ArrayList<>()) {
            @Override
            public void convert(ItemViewHolder holder, final GoodGroupListBean.DataBean
                    .AllGroupListBean item, int position, int position2) {
                switch (position2) {
                    case 0:
                        break;
                    default:
                        // The divider is hidden on the last row only.
                        holder.findViewById(R.id.line).setVisibility(position ==
                                groupBuyAdapter.getItems().size() - 1 ? View.GONE : View.VISIBLE);
                        TextView tv_groupbuy_num = holder.findViewById(R.id
                                .tv_groupbuy_num);
                        holder.setText(R.id.tv_name, item.getTrueName() + "的团");
                        ImageView iv_group = holder.findViewById(R.id
                                .iv_group);
                        // The avatar loads only when the path is present and is not the literal
                        // text null.
                        if (item.getPath() != null && !item.getPath().equals("null")) {
                            ImageLoader.loadImageByView(item.getPath(), iv_group);
                        }
                        // Shows how many members are still needed: group size minus members so
                        // far, so size 5 with 3 joined shows 2. The size is a string parsed with
                        // Integer.parseInt.
                        tv_groupbuy_num.setText((Integer.parseInt(groupListBean.getData()
                                .getGroupSize()) - item.getCount()) + "人");
                        TextView tv_cutdown = holder.findViewById(R.id
                                .tv_cutdown);
                        // Each bound row starts its own per-second timer on the host activity.
                        startGroupCountdown(tv_cutdown);
                        // Joining an existing group also passes its batch number as the activity
                        // parameter and calls buyNow(false), unlike the start-group button.
                        holder.findViewById(R.id.tv_go_join_group).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((DetailsActivity) getActivity()).setActivityId(productDetail.getGroup().getGroup_id());
                                ((DetailsActivity) getActivity()).setActivityType("3");
                                ((DetailsActivity) getActivity()).setActivityParam(item.getBatch_num());
                                ((DetailsActivity) getActivity()).buyNow(false);

                                Logger.e("批次号", "========" + item.getBatch_num());
                            }
                        });
                        break;

                }
            }

            @Override
            public int getItemType(int position) {
                return 1;
            }
        };

        recycleViewGroupbuy.setAdapter(groupBuyAdapter);
        // Group times go through the same phase scheduler as seckill, with the seckill flag false.
        scheduleSeckill(productDetail.getGroup().getSystemTime(), productDetail.getGroup().getActivityBeginTime(),
                productDetail.getGroup().getActivityEndTime(), false);

    }

    /**
     * Shows time left until the group list's end, measured from the server's system time and not
     * the device clock. With end minus system time of 3,600,000 ms and 10 elapsed seconds it shows
     * 3590 seconds, formatted. Once the value reaches zero the text stops updating.
     */
    private void startGroupCountdown(TextView tt) {
        ((DetailsActivity) getActivity()).startTimer(TimeUnit.SECONDS, new TimerCallback() {
            @Override
            public void onTick(Long elapsedTime) {
                long group_startTime = groupListBean.getData().getBeginTime();
                long group_endTime = groupListBean.getData().getEndTime();
                long group_cuttentTime = groupListBean.getData().getSystemTime();
                long temp = (group_endTime - group_cuttentTime) / 1000 - elapsedTime;
                if (temp > 0) {
                    tt.setText("剩余" + DateUtils.formatRemainingTime(temp));
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Last combination received; onClick passes it to CombinationSuitActivity.
     */
    private DeatailCombinationBean.DataBean combinationData;

    /**
     * Goods transfee 1 shows the free-shipping text without a query. Otherwise freight for the
     * product's transport id and the given city is requested; showPrice is the callback that
     * writes a freight value into the same row.
     */
    private void updateFreight(String cityId) {
        if (productDetail.getGoodsTransfee() == 1) {
            tvExpressFee.setText(ResourceUtil.getString(R.string.promotion_express_free));
        } else {
            shopPresenter.loadFreight(productDetail.getTransportId(), cityId);
        }
    }

    /**
     * detailFragment exists from initView onward, so this needs initView to have run.
     */
    public void showDetailHtml(String admap_data) {
        detailFragment.showHtml(admap_data);
    }

    /**
     * Puts back the saved normal price, for example after a seckill or group countdown ends.
     */
    public void refreshPrice() {
        mTvPrice.setText(priceText);
    }

    /**
     * When true, every countdown runs for fixedCountdownSeconds instead of the length worked out
     * from server times. It is false here, so real times apply.
     */
    private boolean useFixedCountdown = false;
    private int fixedCountdownSeconds = 10;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    /**
     * Shows the countdown digits and schedules the spike activity from the server's system time.
     */
    private void startSeckill() {
        tvSeckillState.setVisibility(View.GONE);
        llSeckillCountdown.setVisibility(View.VISIBLE);
        scheduleSeckill(productDetail.getSpikeActivity().getSysTime(),
                productDetail.getSpikeActivity().getBeginTime(), productDetail.getSpikeActivity().getEndTime(), true);
    }

    /**
     * Picks the phase by comparing the server time now with the activity window, all in
     * milliseconds. Before the start it counts down to the start, inside the window it applies
     * activity pricing and counts down to the end, and after the end it shows the ended state. For
     * example, now 1,000,000 and start 4,000,000 give a 3000-second countdown with loadSoon true.
     */
    private void scheduleSeckill(long now, long startTime, long endTime, boolean seckill) {
        if (useFixedCountdown) {
            runCountdown(seckill, ShopFragment.this, llSeckillCountdown, tvSeckillState, tvSeckillTimeTip, tvDayLeft, tvHourLeft, tvMinuteLeft,
                    tvSecLeft, fixedCountdownSeconds, true);
            return;
        }
        if (now < startTime) {
            // For group buying, the make-group button is disabled and shows the not-yet-started
            // text until the countdown chains into the active phase.
            if (!seckill) {
                ((DetailsActivity) activity).setMakeGroupEnabled(false);
                ((DetailsActivity) activity).tvMakeGroupBuy.setText(ResourceUtil.getString(R.string.act_begin_tips));
            }
            llSeckillCountdown.setVisibility(View.VISIBLE);
            // The state label stays hidden, but its waiting text is set ahead of time.
            tvSeckillState.setVisibility(View.GONE);
            tvSeckillState.setText(ResourceUtil.getString(seckill ? R.string.wait_seckill : R.string.wait_group_buy));
            runCountdown(seckill, ShopFragment.this, llSeckillCountdown, tvSeckillState,
                    tvSeckillTimeTip, tvDayLeft, tvHourLeft, tvMinuteLeft,
                    tvSecLeft, (startTime - now) / 1000, true);
        } else if (now < endTime) {
            if (seckill) {
                // During an active spike the restriction quantity is passed as both limits to the
                // spec dialog.
                dialogHelper.updateSpecDialog(productDetail,
                        productDetail.getSpikeActivity().getRestrictionQuantity(), this, productDetail.getSpikeActivity().getRestrictionQuantity(), groupBuySelected);
                // The spike counts as sold out once the purchased count reaches the spike count.
                // The sold-out state then replaces the countdown, and no countdown starts.
                if (productDetail.getSpikeActivity().getPurchaseQuantity() >= productDetail.getSpikeActivity().getSpikeCount()) {
                    tvSeckillState.setVisibility(View.VISIBLE);
                    tvSeckillState.setText(ResourceUtil.getString(R.string.seckill_none));
                    llSeckillCountdown.setVisibility(View.GONE);
                    return;
                }
                ((DetailsActivity) activity).setActivityId(productDetail.getSpikeActivity().getActivityId());
                ((DetailsActivity) activity).setActivityType("1");
                ((DetailsActivity) activity).setSpikeLimited(true);
                // Before this the host is given the spike id, type 1 and a limited quantity; the
                // price row then shows the spike price.
                showSeckillPrice();
                llSeckillCountdown.setVisibility(View.VISIBLE);
                tvSeckillState.setVisibility(View.GONE);
            } else {
                ((DetailsActivity) activity).setGroupLimited(true);
                ((DetailsActivity) activity).setMakeGroupEnabled(true);
                ((DetailsActivity) activity).setActivityType("3");
                // Inside a group window the host limits and enables group buying with type 3, and
                // the price row shows the group price.
                updateGroupPrice();
                llSeckillCountdown.setVisibility(View.VISIBLE);
                tvSeckillState.setVisibility(View.GONE);
            }

            // Counts seconds to the end with loadSoon false, so its completion shows the ended
            // state instead of chaining.
            runCountdown(seckill, ShopFragment.this, llSeckillCountdown, tvSeckillState,
                    tvSeckillTimeTip, tvDayLeft, tvHourLeft, tvMinuteLeft,
                    tvSecLeft, (endTime - now) / 1000, false);
        } else {
            // After the window, group buying switches the host back to the normal buy bar. For
            // both kinds the activity id and type are cleared to none.
            if (!seckill) {
                ((DetailsActivity) activity).showNormalBuyBar();
                ((DetailsActivity) activity).tvMakeGroupBuy.setText(ResourceUtil.getString(R.string.group_act_end));
                ((DetailsActivity) activity).setGroupLimited(false);
            }
            tvSeckillState.setText(ResourceUtil.getString(seckill ? R.string.seckill_end : R.string.group_end));
            ViewFactory.setWidth(tvSeckillState, DensityUtils.dp2px(GPlusApp.getContext(), 90));
            ((DetailsActivity) activity).setSpikeLimited(false);
            ((DetailsActivity) activity).setActivityType("0");
            ((DetailsActivity) activity).setActivityId("");
            tvSeckillState.setVisibility(View.VISIBLE);
            llSeckillCountdown.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the price with the spike price; refreshPrice puts the normal one back.
     */
    private void showSeckillPrice() {      //显示秒杀价格
        if (productDetail.getSpikeActivity() != null) {
            mTvPrice.setText(ResourceUtil.getString(R.string.rmb) + productDetail.getSpikeActivity().getSpikePrice());
        }
    }

    /**
     * Takes the first property of every spec group as the initial choice. Two groups whose first
     * values are Red and XL, with ids 11 and 22, give the text Red,XL,1 plus the piece unit and
     * specIds 11,22. Each group needs at least one property, because get(0) is read.
     */
    private void showSpecifications(ProductDetailBean.DataBean data) {
        specificationList = data.getGoodsSpecificationList();
        String name = "";
        for (int i = 0; i < specificationList.size(); i++) {
            if (TextUtils.isEmpty(name)) {
                name = specificationList.get(i).getGoodsSpecPropertyList().get(0).getValue();
            } else {
                name = name + "," + specificationList.get(i).getGoodsSpecPropertyList().get(0).getValue();
            }
            specIds = TextUtils.isEmpty(specIds) ? specificationList.get(i).getGoodsSpecPropertyList().get(0).getId() :
                    specIds + "," + specificationList.get(i).getGoodsSpecPropertyList().get(0).getId();
        }
        mTvSelectProduct.setText(name + "," + quantity + ResourceUtil.getString(R.string.piece));

    }

    /**
     * The listener is set on every call whatever isError is. It asks the host's detail presenter
     * to reload the goods, but only when the host is a DetailsActivity.
     */
    public void showErrorView(boolean isError) {
        try {
            mLlError.setVisibility(isError ? View.VISIBLE : View.GONE);
            mLlError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity instanceof DetailsActivity) {
                        ((DetailsActivity) activity).getDetailPresenter().loadGoodsDetail
                                (((DetailsActivity) activity).getKeyword());
                    }
                }
            });
        } catch (Exception e) {
            //do nothing
        }
    }

    @Override
    public void setCollected(boolean isCollected) {
        // The tag is the only record of the favorite state; the store click reads it to choose
        // between cancel and add.
        tvFavorite.setTag(isCollected);
        mIvSave.setImageDrawable(ResourceUtil.getDrawable(getActivity(), 
                isCollected ? R.drawable.collection_an : R.drawable.collection));
        tvFavorite.setTextColor(ResourceUtil.getColor(isCollected ? R.color.home_top : R.color.font_33));
    }

    /**
     * Hides the gift row.
     */
    @Override
    public void reload() {       //隐藏礼品的标签
        mLlGift.setVisibility(View.GONE);
    }

    /**
     * The product id is the host's keyword.
     */
    @Override
    public String getProductId() {
        return ((DetailsActivity) activity).getKeyword();
    }

    @Override
    public void showConsultation(ConsulationBean.DataBean data) {
        // An empty or missing result makes get(0) throw, and the catch branch then shows the
        // no-consultation state.
        try {
            tvAnswerState.setText("");
            mTvQuestion.setVisibility(View.VISIBLE);
            mTvQuestion.setText(data.getResult().get(0).getConsultContent());
        } catch (Exception e) {
            mTvQuestionAll.setVisibility(View.GONE);
            tvAnswerState.setText(ResourceUtil.getString(R.string.no_consultation_yet));
            mTvAnswerCnt.setVisibility(View.GONE);
            mTvQuestion.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCoupons(List<ShopDetailCouponBean.DataBean> couponList) {
        // No coupons hides the gift row. Otherwise tags are added for the first one or two coupon
        // names only.
        if (couponList.size() < 1) {
            mLlGift.setVisibility(View.GONE);
            return;
        } else {
            mLlGift.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < (couponList.size() > 1 ? 2 : 1); i++) {
            addGiftTag(couponList.get(i).getCouponName());
        }
    }

    @Override
    public void showPrice(double price) {
        // A freight of zero shows the free-shipping text.
        tvExpressFee.setText(price == 0 ? ResourceUtil.getString(R.string.promotion_express_free) : ResourceUtil.getString(R.string.rmb) +PriceFormatter.format(price));
    }

    @Override
    public void showCombination(DeatailCombinationBean.DataBean data) {

        // The totals are written whenever data is present. The row becomes visible only when there
        // are matching goods, and null data hides it.
        if (data != null) {
            combinationData = data;
            tvCombinationTotalPrice.setText("共" + ResourceUtil.getString(R.string.rmb) + data.getOriginalPriceTotal());
            tvCombinationWaiverPrice.setText("可省" +ResourceUtil.getString(R.string.rmb) + data.getPriceWaiverTotal());

            if (data.getMatchingGoods().size() > 0) {
                llCombination.setVisibility(View.VISIBLE);
                // The main good is copied into a matching-goods bean so that both kinds fit one
                // adapter item type.
                DeatailCombinationBean.DataBean.MatchingGoodsBean mainGood = new DeatailCombinationBean.DataBean.MatchingGoodsBean();
                mainGood.setCombinedCode(data.getMainGood().getCombinedCode());
                mainGood.setCombinedId(data.getMainGood().getCombinedId());
                mainGood.setCombinedPrice(data.getMainGood().getCombinedPrice());
                mainGood.setGoodsId(data.getMainGood().getGoodsId());
                mainGood.setGoodsName(data.getMainGood().getGoodsName());
                mainGood.setGoodsSign(data.getMainGood().getGoodsSign());
                mainGood.setOriginalPrice(data.getMainGood().getOriginalPrice());
                mainGood.setPhotoPath(data.getMainGood().getPhotoPath());
                mainGood.setPriceWaiver(data.getMainGood().getPriceWaiver());
                mainGood.setGoodsSpecificationList(data.getMainGood().getGoodsSpecificationList());
                List<DeatailCombinationBean.DataBean.MatchingGoodsBean> list = data.getMatchingGoods();
                // The main good goes first, which is why position 0 hides the plus icon.
                list.add(0, mainGood);
                // Items are added to what the adapter already holds, not swapped in.
                combinationAdapter.getItems().addAll(list);
                combinationAdapter.notifyDataSetChanged();
            }
        } else {
            llCombination.setVisibility(View.GONE);
        }

    }

    @Override                 //显示拼团列表
    public void showGroupList(GoodGroupListBean data) {
        // Stored before the adapter refresh because row binding reads the group size from it.
        // groupBuyAdapter comes from showGroupBuy, so that must have run first.
        groupListBean = data;
        if (data.getData().getAllGroupList().size() > 0) {
            tv_group.setVisibility(View.VISIBLE);
        } else {
            tv_group.setVisibility(View.GONE);
        }
        groupBuyAdapter.getItems().clear();
        groupBuyAdapter.getItems().addAll(data.getData().getAllGroupList());
        groupBuyAdapter.notifyDataSetChanged();
    }

    @Override
    public void appendCoupons(List<ShopDetailCouponBean.DataBean> couponList) {
        // A non-null list replaces the adapter's coupons; null closes the coupon dialog if it has
        // been created.
        if (couponList != null) {
            couponAdapter.getCoupons().clear();
            couponAdapter.getCoupons().addAll(couponList);
            couponAdapter.notifyDataSetChanged();
        } else {
            if (couponDialog != null) {
                couponDialog.dismiss();
            }
        }
    }

    @Override
    public void showAddress(AddressListBean data, boolean isInit) {
        // The list is refilled in place, so the picker and the index-based onSuccess see the new
        // entries.
        addressList.clear();
        addressList.addAll(data.getData());
        // With isInit set, the default address is applied, and freight is loaded only when
        // shipping is not free. Otherwise the address picker opens.
        if (isInit) {
            if (productDetail.getGoodsTransfee() == 1) {
                tvExpressFee.setText(ResourceUtil.getString(R.string.promotion_express_free));
                applyDefaultAddress(false);
            } else {
                applyDefaultAddress(true);
            }
        } else {
            loadAddressDialog();
        }
    }

    /**
     * Chooses the address with isDefault 1, or index 0 if none has it; when several do, the last
     * one wins. Three addresses with the default at index 2 show that address, store its id and
     * query freight for its city id. An empty list shows the default text and, when asked, freight
     * for the fixed city id.
     */
    private void applyDefaultAddress(boolean needLoadFee) {
        if (addressList.size() == 0) {
            mTvAddress.setText(ResourceUtil.getString(R.string.default_addr_zhongshan));
            if (needLoadFee) {
                shopPresenter.loadFreight(productDetail.getTransportId(), "442000000");
            }
        } else {
            String addr = addressList.get(0).getProvince() + addressList.get(0).getCity() +
                    addressList.get(0).getArea() + addressList.get(0).getAreaInfo();
            int defaultIndex = 0;
            for (int i = 0; i < addressList.size(); i++) {
                if (addressList.get(i).getIsDefault() == 1) {
                    addr = addressList.get(i).getProvince() + addressList.get(i).getCity() +
                            addressList.get(i).getArea() + addressList.get(i).getAreaInfo();
                    defaultIndex = i;
                }
            }
            mTvAddress.setText(addr);

            updateInventory(defaultIndex);

            addressId = addressList.get(defaultIndex).getId();
            if (needLoadFee) {
                shopPresenter.loadFreight(productDetail.getTransportId(), addressList.get(defaultIndex).getCityId());
            }
        }
    }

    private void updateInventory(int defaultIndex) {
        GoodInventoryBean bean = new GoodInventoryBean();
        bean.setCountry("0");
        // A null address list is replaced with an empty one; with no addresses the default address
        // text is shown again.
        if (addressList == null) {
            addressList = new ArrayList<>();
        }
        if (addressList.size() < 1) {
            mTvAddress.setText(ResourceUtil.getString(R.string.default_addr_zhongshan));
            bean.setProvinceId("440000000");
            bean.setCityId("442000000");
            bean.setDistrictId("442000101");
        } else {
            bean.setProvinceId(addressList.get(defaultIndex).getProvinceId());
            bean.setCityId(addressList.get(defaultIndex).getCityId());
            bean.setDistrictId(addressList.get(defaultIndex).getAreaId());
        }
        bean.setStorageClassId(productDetail.getStorageClassId());
        bean.setGoodsStoreId(productDetail.getGoodsStoreId());
        bean.setGoodId(productDetail.getId());
    }

    /**
     * Binds the ButterKnife fields on the view the base class inflates; onDestroyView releases the
     * unbinder.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Both RxBus subscriptions are dropped and the bindings cleared, so events stop reaching
        // views that no longer exist.
        super.onDestroyView();
        RxBus.get().unSubscribe(consultationDisposable);
        RxBus.get().unSubscribe(disposable);
        unbinder.unbind();
    }

    /**
     * Spec dialog errors are shown in the spec row; exceptions while doing so are ignored.
     */
    @Override
    public void onError(String text) {
        try {
            mTvSelectProduct.setText(text);
        } catch (Exception e) {
            //do nothing
        }
    }

    /**
     * Buy flow from the spec dialog: keep the choice, then ask the host to buy.
     */
    @Override
    public void onResult(String specIds, String text, int quantity) {
        applySpec(specIds, text, quantity);
        ((DetailsActivity) activity).buyNow(false);
    }

    /**
     * A quantity of 0 becomes 1; the ids and text are taken as given.
     */
    private void applySpec(String specIds, String text, int quantity) {
        this.quantity = quantity == 0 ? 1 : quantity;
        this.specIds = specIds;
        mTvSelectProduct.setText(text);
    }

    /**
     * Add-to-cart flow from the spec dialog: keep the choice, then ask the host to add to the
     * cart.
     */
    @Override
    public void onUpdate(String specIds, String text, int quantity) {
        applySpec(specIds, text, quantity);

        ((DetailsActivity) activity).addToCart(false);
    }

    /**
     * Stores the quantity as given, without the zero check that applySpec makes.
     */
    @Override
    public void onStatus(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Shows the total count. With at least one evaluation, the first one is inflated into the
     * container once, because later calls find a child there and skip it.
     */
    public void showEvaluation(EvaluateListBean data) {
        mTvComment.setText(ResourceUtil.getString(R.string.comment) + "(" + data.getData().getTotal() + ")");
        tvNoEvaluate.setVisibility(data.getData().getTotal() > 0 ? View.GONE : View.VISIBLE);
        mTvEvaluateAll.setVisibility(data.getData().getTotal() > 0 ? View.VISIBLE : View.GONE);

        if (mLlEvaluateAdd.getChildCount() < 1 && data.getData().getTotal() > 0) {
            View evaluationView = View.inflate(getActivity(), R.layout.item_evaluate, null);
            CircleImageView iv_head = evaluationView.findViewById(R.id.iv_head);
            TextView tv_name = evaluationView.findViewById(R.id.tv_name);
            TextView tv_date = evaluationView.findViewById(R.id.tv_date);
            TextView tv_evaluation = evaluationView.findViewById(R.id.tv_evaluation);
            RatingBar rb_shop = evaluationView.findViewById(R.id.rb_shop);
            FlowGroupView ll_post_photo = evaluationView.findViewById(R.id.ll_post_photo);
            if (!TextUtils.isEmpty(data.getData().getEvaluateResult().get(0).getEpath())) {
                // Photo paths are joined with @ and each becomes a thumbnail whose click opens the
                // preview at its index; a@b@c gives three thumbnails, and tapping the second opens
                // index 1.
                String[] imgs = data.getData().getEvaluateResult().get(0).getEpath().split("@");
                final ArrayList<ImageBean> cropedImages = new ArrayList<>();
                for (int i = 0; i < imgs.length; i++) {
                    cropedImages.add(new ImageBean(imgs[i]));
                }

                for (int i = 0; i < imgs.length; i++) {
                    ImageView imageView = ViewFactory.createImageView(getActivity(), 100, 6);
                    // Copied into a local so each listener keeps its own index.
                    int position = i;
                    ImageLoader.loadImageByView(imgs[i], imageView);
                    ll_post_photo.addView(imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PreviewActivity.startPreviewAt(activity, cropedImages, position);
                        }
                    });
                }
            }
            // A missing avatar path loads the built-in default image.
            if (TextUtils.isEmpty(data.getData().getEvaluateResult().get(0).getUserMap().getPath())) {
                ImageLoader.loadImageResource(getActivity(), R.drawable.ic_touxiang_moren, iv_head);
            } else {
                ImageLoader.loadImageByView(data.getData().getEvaluateResult().get(0).getUserMap().getPath(), iv_head);
            }

            tv_name.setText(data.getData().getEvaluateResult().get(0).getUserMap().getTrueName());
            tv_date.setText(DateUtils.formatDateTime(data.getData().getEvaluateResult().get(0).getAddTime()));
            tv_evaluation.setText(data.getData().getEvaluateResult().get(0).getEvaluate_info());
            rb_shop.setRating(data.getData().getEvaluateResult().get(0).getEvaluate_buyer_val());
            mLlEvaluateAdd.addView(evaluationView);
        }
    }

    /**
     * Adds one red rounded tag to the gift row, with 10sp white text, a 10dp start margin and 10dp
     * by 6dp padding. Tags build up across calls.
     */
    private void addGiftTag(String giftStr) {

        TextView textView = new TextView(activity);
        textView.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_11dp_red));
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textView.setText(giftStr);
        LinearLayout ll_gift_add = (LinearLayout) rootView.findViewById(R.id.ll_gift_add);

        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.setMarginStart(DensityUtils.dp2px(activity, 10));
        textView.setPadding(DensityUtils.dp2px(activity, 10), DensityUtils.dp2px(activity, 6), DensityUtils.dp2px(activity, 10), DensityUtils.dp2px(activity, 6));
        textView.setLayoutParams(ll);
        ll_gift_add.addView(textView);
    }

    /**
     * Opens the spec dialog for the current product; the dialog sends its result to cartView.
     */
    public void showSpecSelector(CartView cartView, boolean b, int quantity, boolean modifiable) {
        dialogHelper.showSpecDialog(cartView, productDetail, quantity, modifiable);
    }

    private CouponAdapter couponAdapter;

    /**
     * Refreshes the adapter, then shows the dialog over its current coupon list.
     */
    private void showCouponDialog() {
        if (couponAdapter != null) {
            couponAdapter.notifyDataSetChanged();
        }
        showCouponList(couponAdapter.getCoupons());
    }

    public void showCouponList(ArrayList<ShopDetailCouponBean.DataBean> dataBeans) {    //优惠券

        // Created once and bound to the shared coupon adapter.
        if (couponDialog == null) {
            couponDialog = new BottomListDialog2(activity);
            couponDialog.setTitle(ResourceUtil.getString(R.string.ticket));
            couponDialog.setImageRes(R.drawable.wuyouhui_tishi);
            couponDialog.setAdapter(couponAdapter);
            couponDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onDataChanged(Integer.valueOf(position));
                }
            });
        }

        // The coupon visibility view is hidden when there are coupons and shown when the list is
        // null or empty.
        if (dataBeans != null && dataBeans.size() != 0) {
            couponDialog.setCouponVisibility(View.GONE);
            couponAdapter.notifyDataSetChanged();
        } else {
            couponDialog.setCouponVisibility(View.VISIBLE);
        }
        couponDialog.show();
    }

    /**
     * Opens the promotion picker over the list built in showProductDetail.
     */
    private void showPromotionDialog() {                //优惠

        ArrayList<String> data = new ArrayList<>();
        dialogHelper.showPromotionPicker(this, promotionList);
    }

    /**
     * Shows the current addresses with the current address id passed along; the choice comes back
     * through onSuccess.
     */
    private void loadAddressDialog() {
        dialogHelper.showAddressPicker(this, addressList, true, addressId);
    }

    /**
     * index points into addressList as the picker showed it; the address text, freight, id and
     * inventory are all updated for that entry.
     */
    @Override
    public void onSuccess(Integer index) {
        String addr = addressList.get(index).getProvince() +
                addressList.get(index).getCity() +
                addressList.get(index).getArea() +
                addressList.get(index).getAreaInfo();

        mTvAddress.setText(addr);
        updateFreight(addressList.get(index).getCityId());
        addressId = addressList.get(index).getId();

        updateInventory(index);
    }

    /**
     * The picker's finish action opens the new-address screen.
     */
    @Override
    public void onFinish() {
        startActivity(new Intent(getActivity(), NewAddressActivity.class));
    }

    /**
     * Pages over the shared photo URL list, one ImageView per page.
     */
    class ProductImagePagerAdapter extends PagerAdapter {

        private final List<String> urls;

        public ProductImagePagerAdapter(List<String> urls) {

            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * An empty URL gets a placeholder image and no click. Any other URL gets a click that
         * previews every URL, starting at the pager's current item.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = new ImageView(activity);
            if (!urls.get(position).equals("")) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<ImageBean> fileResultBeen = new ArrayList<>();
                        for (int i = 0; i != urls.size(); i++) {
                            fileResultBeen.add(new ImageBean(urls.get(i)));
                        }
                        PreviewActivity.startPreviewAt(activity, fileResultBeen, mVpProductImage.getCurrentItem());
                    }
                });
                ImageLoader.loadImageWithContext(activity, urls.get(position), view);
            } else {
                view.setImageDrawable(getResources().getDrawable(R.drawable.ic_place));
            }
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    /**
     * Stops the running countdown. Only the latest one is held in countdownDisposable.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    /**
     * 倒计时
     */
    public void runCountdown(boolean seckill, ShopFragment fragment, LinearLayout llTime, TextView tvSeckillState, TextView tvSeckillTimeTip, TextView tvDayLeft, TextView tvHourLeft, TextView tvMinuteLeft, TextView tvSecLeft, long startTime, boolean loadSoon) {

        if (loadSoon) {
            // The tip text tells the user whether the digits count down to the start or to the
            // end.
            tvSeckillTimeTip.setText(ResourceUtil.getString(R.string.seckill_begin_left_tip));
        } else {
            tvSeckillTimeTip.setText(ResourceUtil.getString(R.string.seckill_end_left_tip));
        }
        // Ticks once per second from 0. Each tick is mapped to startTime minus the tick index, so
        // the values count down, and negative values are ignored. countdownDisposable is overwritten by
        // every call, including the chained call on completion.
        countdownDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(startTime)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return startTime - aLong;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        try {
                            if (aLong < 0) return;
                            // The shown value is one less, so the digits run from startTime - 1
                            // down to 0. For the value 90061, time is 90060, which gives 1 day, 1
                            // hour, 1 minute and 0 seconds, shown as 01 01 01 00.
                            long time = aLong - 1;
                            int day = (int) (time / (60 * 60 * 24));    //天数
                            int hour = (int) (time / (60 * 60) - day * 24);           //小时
                            int minute = (int) (time / 60 - day * 24 * 60 - hour * 60);   //分钟
                            long sec = time - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60;

                            // Values under 10 are padded to two digits; day counts of 100 or more
                            // show in full.
                            tvDayLeft.setText(day > 9 ? day + "" : "0" + day);
                            tvHourLeft.setText(hour > 9 ? hour + "" : "0" + hour);
                            tvMinuteLeft.setText(minute > 9 ? minute + "" : "0" + minute);
                            tvSecLeft.setText(sec > 9 ? sec + "" : "0" + sec);

                        } catch (Exception e) {
                            Logger.e("Countdown exception", e.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors from the interval are dropped.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }, new Action() {
                    // Completion arrives on the main thread like the ticks. With under a second
                    // left, startTime is 0, take(0) completes at once, and this handler runs
                    // straight away.
                    @Override
                    public void run() throws Exception {
                        // 开始前的倒计时结束后，接着倒计时到活动结束
                        if (loadSoon) {
                            // The chained countdown lasts the whole window from begin time to end
                            // time, not the time left from now.
                            if (seckill) {
                                runCountdown(seckill, fragment, llTime, tvSeckillState, tvSeckillTimeTip, tvDayLeft,
                                        tvHourLeft, tvMinuteLeft, tvSecLeft, useFixedCountdown ? fixedCountdownSeconds :
                                                (productDetail.getSpikeActivity().getEndTime() -
                                                        productDetail.getSpikeActivity().getBeginTime
                                                                ()) / 1000, false);
                                dialogHelper.updateSpecDialog(productDetail,
                                        productDetail.getSpikeActivity().getRestrictionQuantity(), ShopFragment.this, productDetail.getSpikeActivity().getRestrictionQuantity(), groupBuySelected);
                                fragment.showSeckillPrice();
                            } else {
                                runCountdown(seckill, fragment, llTime, tvSeckillState, tvSeckillTimeTip, tvDayLeft,
                                        tvHourLeft, tvMinuteLeft, tvSecLeft, useFixedCountdown ? fixedCountdownSeconds :
                                                (productDetail.getGroup().getActivityEndTime() -
                                                        productDetail.getGroup().getActivityBeginTime
                                                                ()) / 1000, false);
                                fragment.updateGroupPrice();
                            }
                        } else {
                            // End of the window: the digits are hidden, the state label shows the
                            // ended text, and the normal price is put back.
                            llTime.setVisibility(View.GONE);
                            tvSeckillState.setVisibility(View.VISIBLE);
                            fragment.refreshPrice();
                            tvSeckillState.setText(ResourceUtil.getString(seckill ? R.string.seckill_end :
                                    R.string.group_end));
                            ViewFactory.setWidth(tvSeckillState, DensityUtils.dp2px(GPlusApp.getContext(), 90));
                            if (seckill) {
                                // After a spike ends, the spec dialog gets Integer.MAX_VALUE and
                                // -1 as its limits, and the host marks the spike expired.
                                dialogHelper.updateSpecDialog(productDetail, Integer.MAX_VALUE,
                                        ShopFragment.this, -1, groupBuySelected);
                                ((DetailsActivity) activity).setSpikeExpired(true);
                            } else {
                                ((DetailsActivity) activity).setGroupExpired(true);
                                ((DetailsActivity) activity).showNormalBuyBar();
                                ((DetailsActivity) activity).tvMakeGroupBuy.setText(ResourceUtil.getString(R.string.group_act_end));
                            }
                        }
                    }
                });
    }

    /**
     * Shows the group price only when the product has a group activity.
     */
    private void updateGroupPrice() {
        if (productDetail.getGroup() != null) {
            mTvPrice.setText(ResourceUtil.getString(R.string.rmb) +productDetail.getGroup().getGg_price());
        }
    }

    /**
     * Pages of three similar goods each.
     */
    class RecommendPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Rounds up: 7 goods give (7 + 2) / 3 = 3 pages, and 0 goods give 0.
            return (recommendList.size() + 2) / 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Point point = DisplayUtils.getScreenSize(activity);
            View vp_recommend_item = View.inflate(activity, R.layout.item_recommend_group, null);
            ImageView iv_product_photo1 = (ImageView) vp_recommend_item.findViewById(R.id.iv_product_photo1);
            ViewGroup.LayoutParams linearParams = iv_product_photo1.getLayoutParams();
            // Three photos share the screen width minus four 10dp gaps. At a width of 1080px and
            // 3x density that is (1080 - 120) / 3 = 320px, used as each photo's height.
            linearParams.height = (point.x - DensityUtils.dp2px(activity, 10) * 4) / 3;
            iv_product_photo1.setLayoutParams(linearParams);
            TextView tv_product_info1 = (TextView) vp_recommend_item.findViewById(R.id.tv_product_info1);
            TextView tv_price1 = (TextView) vp_recommend_item.findViewById(R.id.tv_price1);
            ImageView iv_product_photo2 = (ImageView) vp_recommend_item.findViewById(R.id.iv_product_photo2);
            ViewGroup.LayoutParams linearParams2 = iv_product_photo2.getLayoutParams();
            linearParams2.height = (point.x - DensityUtils.dp2px(activity, 10) * 4) / 3;
            iv_product_photo2.setLayoutParams(linearParams2);
            TextView tv_product_info2 = (TextView) vp_recommend_item.findViewById(R.id.tv_product_info2);
            TextView tv_price2 = (TextView) vp_recommend_item.findViewById(R.id.tv_price2);
            ImageView iv_product_photo3 = (ImageView) vp_recommend_item.findViewById(R.id.iv_product_photo3);
            ViewGroup.LayoutParams linearParams3 = iv_product_photo3.getLayoutParams();
            linearParams3.height = (point.x - DensityUtils.dp2px(activity, 10) * 4) / 3;
            iv_product_photo3.setLayoutParams(linearParams3);
            TextView tv_product_info3 = (TextView) vp_recommend_item.findViewById(R.id.tv_product_info3);
            TextView tv_price3 = (TextView) vp_recommend_item.findViewById(R.id.tv_price3);
            LinearLayout layout1 = (LinearLayout) vp_recommend_item.findViewById(R.id.layout1);
            LinearLayout layout2 = (LinearLayout) vp_recommend_item.findViewById(R.id.layout2);
            LinearLayout layout3 = (LinearLayout) vp_recommend_item.findViewById(R.id.layout3);

            // Cells past the end of the list keep their layout defaults and get no click listener;
            // the last page of 7 fills only the first cell, index 6.
            int firstIndex = 3 * position;
            if (firstIndex < recommendList.size()) {
                ImageLoader.loadImageWithContext(activity, recommendList.get(firstIndex).getImageUrl(), iv_product_photo1);
                tv_product_info1.setText(recommendList.get(firstIndex).getShopName());
                tv_price1.setText("¥" + PriceFormatter.format(Double.parseDouble(recommendList.get(firstIndex).getPrice())));
                // The tag carries the list index that RecommendClickListener reads.
                layout1.setTag(firstIndex);
                layout1.setOnClickListener(new RecommendClickListener());
            }
            if ((firstIndex + 1) < recommendList.size()) {
                ImageLoader.loadImageWithContext(activity, recommendList.get(firstIndex + 1).getImageUrl(), iv_product_photo2);
                tv_product_info2.setText(recommendList.get(firstIndex + 1).getShopName());
                tv_price2.setText("¥" + PriceFormatter.format(Double.parseDouble(recommendList.get(firstIndex + 1).getPrice())));
                layout2.setTag((firstIndex + 1));
                layout2.setOnClickListener(new RecommendClickListener());
            }
            if ((firstIndex + 2) < recommendList.size()) {
                ImageLoader.loadImageWithContext(activity, recommendList.get(firstIndex + 2).getImageUrl(), iv_product_photo3);
                tv_product_info3.setText(recommendList.get(firstIndex + 2).getShopName());
                tv_price3.setText("¥" + PriceFormatter.format(Double.parseDouble(recommendList.get(firstIndex + 2).getPrice())));
                layout3.setTag((firstIndex + 2));
                layout3.setOnClickListener(new RecommendClickListener());
            }
            container.addView(vp_recommend_item);
            return vp_recommend_item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Opens the details page for the tapped recommendation, found by the index in the view's tag.
     */
    class RecommendClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            String recommandGoodId = recommendList.get(position).getGoodId();
            String recommandShopId = recommendList.get(position).getGoodId();

            Intent intent = new Intent(activity, DetailsActivity.class);
            intent.putExtra("goodId", recommandGoodId);
            intent.putExtra("productId", recommandShopId);
            startActivity(intent);
        }
    }
}
