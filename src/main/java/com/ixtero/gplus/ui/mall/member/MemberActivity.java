/*
 * Member centre screen. It shows the user's name, points, level badge and progress toward the next
 * level, plus a daily sign-in button with a running day count. Below that is a three-column grid
 * of recommended products, read from a cached home-page JSON. SignInPresenter is created in
 * initData and asked whether today is already signed; it is asked for the grade again on every
 * resume and after each successful sign-in. showMember, showTodaySignIn and showSignInResult write
 * those results into the views, and clicks on the points, description, record and sign views go
 * through one onClick switch.
 */
package com.ixtero.gplus.ui.mall.member;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.BaseRecyclerAdapter;
import com.ixtero.gplus.adapter.BaseViewHolder;
import com.ixtero.gplus.app.AppConstants;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.HomeNewBean;
import com.ixtero.gplus.bean.IsSignInBean;
import com.ixtero.gplus.bean.ResponseMember;
import com.ixtero.gplus.bean.SigninBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.mall.details.DetailsActivity;
import com.ixtero.gplus.ui.mall.member.presenter.SignInPresenter;
import com.ixtero.gplus.ui.mall.member.contract.SignInView;
import com.ixtero.gplus.ui.webview.WebViewActivity;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.gplus.widget.CircleImageView;
import com.ixtero.gplus.widget.MySigninView;
import com.ixtero.gplus.widget.SignInDialog;
import com.ixtero.res.util.PriceFormatter;
import com.ixtero.res.util.SpUtil;
import com.ixtero.res.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class MemberActivity extends ToolBarActivity implements View.OnClickListener, SignInView {
    @BindView(R.id.bt_sign)
    Button bt_sign;
    @BindView(R.id.productRec)
    RecyclerView productRec;
    @BindView(R.id.signin_view)
    MySigninView msigninView;
    @BindView(R.id.iv_head)
    CircleImageView iv_head;
    @BindView(R.id.iv_lv)
    ImageView iv_lv;
    @BindView(R.id.tx_user_name)
    TextView txUserName;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_mall_points)
    TextView mTvMallPoints;
    @BindView(R.id.tv_lv_dec)
    TextView tv_lv_dec;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.tv_day_num)
    TextView tvDayNum;
    @BindView(R.id.tv_sign_record)
    TextView tvRecord;
    @BindView(R.id.iv_banner)
    ImageView iv_banner;
    @BindView(R.id.ll_member_vip)
    LinearLayout ll_member_vip;
    private SignInPresenter presenter;
    private BaseRecyclerAdapter productAdapter;
    private SignInDialog signDialog;
    /**
     * Day count from the last showTodaySignIn call, passed on to the sign-in record screen; it
     * stays 0 until that callback runs.
     */
    private int signInDays;
    private ArrayList<SigninBean> signInBeans = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitleRes(R.string.member_G);
        toolBar.setTitleColor(getResources().getColor(R.color.white));
        // Opaque black toolbar, matching the status bar colour set in initStatusBar.
        toolBar.getView().setBackgroundColor(0xff000000);
        presenter = new SignInPresenter();
        tv_desc.setOnClickListener(this);
        ll_member_vip.setOnClickListener(this);
        mTvMallPoints.setOnClickListener(this);
        tvRecord.setOnClickListener(this);
        bt_sign.setOnClickListener(this);
        productRec.setLayoutManager(new GridLayoutManager(this, 3));
        // Nested scrolling is disabled, so the grid moves with its enclosing scrolling parent
        // rather than scrolling by itself.
        productRec.setNestedScrollingEnabled(false);
        productRec.setHasFixedSize(true);
        productRec.setFocusable(false);
        productAdapter = new BaseRecyclerAdapter<HomeNewBean.DataBean.GuessListBean.GuessUrlsBean>(this, R.layout.item_list_recommend, new ArrayList<HomeNewBean.DataBean.GuessListBean.GuessUrlsBean>()) {
            @Override
            public void convert(BaseViewHolder holder, final HomeNewBean.DataBean.GuessListBean.GuessUrlsBean item,
                                int position) {
                ImageView icon = (ImageView) holder.findViewById(R.id.iv_pic);
                icon.setScaleType(ImageView.ScaleType.FIT_XY);
                TextView tvFlagHd = (TextView) holder.findViewById(R.id.flag_hd);
                tvFlagHd.setVisibility(View.GONE);
                GridLayoutManager.LayoutParams linearParams = (GridLayoutManager.LayoutParams) holder.getRootView().getLayoutParams(); //取条目根布局当前的布局参数
                // Items at even positions get a 5px right margin and odd ones get none; for
                // example, position 4 gets 5 and position 5 gets 0. Every item gets a 5px top
                // margin.
                if (position % 2 == 0) {
                    linearParams.rightMargin = 5;
                } else {
                    linearParams.rightMargin = 0;
                }
                linearParams.topMargin = 5;
                HomeNewBean.DataBean.GuessListBean.GuessUrlsBean.GuessProductBean guessProduct = item.getProduct();

                // Without a product, the holder returns after setting margins only, with no image,
                // title, price or click handler set.
                if (guessProduct == null) {
                    return;
                }
                if (!TextUtils.isEmpty(guessProduct.getGoodsUrl())) {
                    ImageLoader.loadImage(MemberActivity.this, guessProduct.getGoodsUrl(), icon);
                } else {
                    icon.setImageResource(R.drawable.ic_place);
                }
                final String goodsId = item.getProduct().getGoodsId() + "";
                holder.setText(R.id.tv_title, guessProduct.getGoodsName().trim());
                String primePrice = PriceFormatter.format(guessProduct.getGoods_price());
                TextView tvPrimePrice = (TextView) holder.findViewById(R.id.tv_prime_price);
                // The original price is hidden but is still formatted, struck through and
                // assigned, so making the view visible is all it takes to show it.
                tvPrimePrice.setVisibility(View.GONE);
                tvPrimePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置中间横线
                if (!TextUtils.isEmpty(primePrice))
                    tvPrimePrice.setText(primePrice);
                // Whatever string PriceFormatter returns for the current price gets a ¥ prefix.
                String curStr = "¥" + PriceFormatter.format(guessProduct.getGoods_current_price());
                holder.setText(R.id.tv_price, curStr);
                holder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (goodsId != null) {
                            Intent i = new Intent(MemberActivity.this, DetailsActivity.class);
                            // The goods id is sent as a string under the productId extra.
                            i.putExtra("productId", goodsId);
                            startActivity(i);
                        }
                    }
                });
            }

        };
        productRec.setAdapter(productAdapter);
        // The grid and banner are filled once, from the home-page JSON cached in shared
        // preferences. No request is made here, and when fromJson returns null both stay empty.
        HomeNewBean homeNewBean = JsonUtil.fromJson((String) SpUtil.get(GPlusApp.getContext(), "key_home_page_data_cache2.1.9", ""), HomeNewBean.class);

        if (homeNewBean != null) {
            List<HomeNewBean.DataBean.GuessListBean.GuessUrlsBean> urls = homeNewBean.getData().getGuessList().getUrls();
            ImageLoader.loadImageByView(homeNewBean.getData().getGuessList().getBgPic(), iv_banner);
            // A null URL list leaves the adapter's initial empty list in place; otherwise the
            // list's contents are replaced, not appended to.
            if (urls != null) {
                productAdapter.getItems().clear();
                productAdapter.getItems().addAll(urls);
                productAdapter.notifyDataSetChanged();
            }
        }

        presenter.checkTodaySignIn(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so the member name, points and level are reloaded after returning
        // from the points or record screens.
        presenter.getUserGrade(UserSession.getMemberId() + "");
    }

    @Override
    protected void initStatusBar() {
        // Below Android 6.0, the toolbar simply fits system windows under a black status bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            toolBar.getView().setFitsSystemWindows(true);
            setStatusBarColor(0xff000000);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(1040);
            getWindow().setStatusBarColor(0xff000000);
            getCustomContentView().setFitsSystemWindows(false);
            // On Android 6.0 and later, the content draws under the status bar. The toolbar
            // therefore grows by the status bar height and splits that height equally into top and
            // bottom padding. For example, a 48px toolbar with a 24px status bar becomes 72px,
            // with 12px above and 12px below.
            ViewGroup.LayoutParams params = toolBar.getView().getLayoutParams();
            params.height = params.height + StatusBarUtil.getStatusBarHeight(this);
            toolBar.getView().setLayoutParams(params);
            toolBar.getView().setPadding(0, StatusBarUtil.getStatusBarHeight(this) / 2, 0, StatusBarUtil.getStatusBarHeight(this) / 2);
        }
    }


    @Override
    protected void setToolBarListener() {
        // The right container is made visible, and only the back arrow gets a listener, which
        // closes the screen.
        toolBar.setLeftIcon(R.drawable.back_member);
        toolBar.setRightContainerVisibility(View.VISIBLE);
        toolBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_sign:
                presenter.signIn(this);
                break;
            case R.id.tv_mall_points:
                Intent it = new Intent(MemberActivity.this, MyPointActivity.class);
                // The points screen receives the points text currently shown, not a freshly loaded
                // value.
                it.putExtra("points", mTvMallPoints.getText().toString());
                MemberActivity.this.startActivity(it);
                break;
            case R.id.tv_desc:
                Intent toMallIntegralDesc = new Intent(MemberActivity.this, WebViewActivity.class);
                toMallIntegralDesc.putExtra("url", "https://static.example/manual/index.html");
                toMallIntegralDesc.putExtra(AppConstants.titleKey, "使用说明");
                startActivity(toMallIntegralDesc);
                break;
            case R.id.tv_sign_record:
                Intent toRecord = new Intent(MemberActivity.this, SignInRecordActivity.class);
                // The record screen gets signInDays as last set by showTodaySignIn.
                toRecord.putExtra("day", signInDays);
                startActivity(toRecord);
                break;
        }
    }

    @Override
    public void showMember(ResponseMember myPointBean) {
        // The avatar comes from the session, not from the response.
        ImageLoader.loadImageByView(UserSession.getPicPath(), iv_head);

        txUserName.setText(myPointBean.getData().getTrueName());
        mTvMallPoints.setText(myPointBean.getData().getIntegral() + "");
        tv_lv_dec.setText(myPointBean.getData().getName());
        // Progress runs from 0 to end_integral, with the current points as the progress value. For
        // example, 350 of 500 fills 70% of the bar and tvPercent reads 350/500.
        progressBar.setMax(myPointBean.getData().getEnd_integral());
        progressBar.setProgress(myPointBean.getData().getIntegral());
        tvPercent.setText(myPointBean.getData().getIntegral() + "/" + myPointBean.getData().getEnd_integral());

        // Level 1 to 5 picks case 4 to 0: vip_icon_leve_N and bg_sign_in_progressN for level N.
        int color = 5 - myPointBean.getData().getLevel();
        // Levels outside 1 to 5 match no case and keep the previous badge, bar drawable and text
        // colour. Levels 4 and 2 share the tv_sign_percent2 colour.
        switch (color) {
            case 0:
                iv_lv.setImageResource(R.drawable.vip_icon_leve_5);
                progressBar.setProgressDrawable(ResourceUtil.getDrawable(this, R.drawable.bg_sign_in_progress5));
                tvPercent.setTextColor(ResourceUtil.getColor(R.color.tv_sign_percent1));
                break;
            case 1:
                iv_lv.setImageResource(R.drawable.vip_icon_leve_4);
                progressBar.setProgressDrawable(ResourceUtil.getDrawable(this, R.drawable.bg_sign_in_progress4));
                tvPercent.setTextColor(ResourceUtil.getColor(R.color.tv_sign_percent2));
                break;
            case 2:
                iv_lv.setImageResource(R.drawable.vip_icon_leve_3);
                progressBar.setProgressDrawable(ResourceUtil.getDrawable(this, R.drawable.bg_sign_in_progress3));
                tvPercent.setTextColor(ResourceUtil.getColor(R.color.tv_sign_percent3));
                break;
            case 3:
                iv_lv.setImageResource(R.drawable.vip_icon_leve_2);
                progressBar.setProgressDrawable(ResourceUtil.getDrawable(this, R.drawable.bg_sign_in_progress2));
                tvPercent.setTextColor(ResourceUtil.getColor(R.color.tv_sign_percent2));
                break;
            case 4:
                iv_lv.setImageResource(R.drawable.vip_icon_leve_1);
                progressBar.setProgressDrawable(ResourceUtil.getDrawable(this, R.drawable.bg_sign_in_progress1));
                tvPercent.setTextColor(ResourceUtil.getColor(R.color.tv_sign_percent4));
                break;

        }
    }

    @Override
    public void showSignInResult(String todayIntegral) {
        // Each success creates a new dialog, kept in signDialog, showing the points earned today.
        signDialog = new SignInDialog(this);
        signDialog.setTitle("签到成功");
        signDialog.setMessage("恭喜获得" + todayIntegral + "积分");
        signDialog.show();
        bt_sign.setText("签到成功");
        // Raises the day count shown on screen by one. This needs tvDayNum to already hold an
        // integer, as set by showTodaySignIn; otherwise parseInt throws.
        int num = Integer.parseInt(tvDayNum.getText().toString()) + 1;
        tvDayNum.setText(num + "");
        // The button is disabled and the grade is reloaded, so the new points appear in the
        // header.
        bt_sign.setClickable(false);
        bt_sign.setTextColor(ResourceUtil.getColor(R.color.tv_sign_suessful));
        presenter.getUserGrade(UserSession.getMemberId() + "");
    }

    @Override
    public void showTodaySignIn(IsSignInBean isSignInBean) {
        tvDayNum.setText(isSignInBean.getData().getSignInDays() + "");
        this.signInDays = isSignInBean.getData().getSignInDays();
        // Only the string "1" marks today as signed; null or any other value leaves the sign
        // button as it is.
        if (isSignInBean.getData().getIsSignIn() != null && isSignInBean.getData().getIsSignIn().equals("1")) {
            bt_sign.setText("今天已签到");
            bt_sign.setClickable(false);
            bt_sign.setTextColor(ResourceUtil.getColor(R.color.tv_sign_suessful));
        }
    }
}
