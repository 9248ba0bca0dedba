/*
 * Shows a combination bundle passed in the intent: the main product sits in a list header and its
 * matching products follow, each with currency-prefixed prices and its default specifications.
 * Tapping a specification row opens a CombinationDialog for that product, and the main product is
 * first copied into a MatchingGoodsBean so the dialog always gets one type. Buying requires login.
 * The bundle is added to the cart through CartPresenter and the cart is reloaded. showCarResult
 * then keeps the main product's activity-type "2" cart entries and hands them as JSON to
 * CreateOrderActivity.
 */
package com.ixtero.gplus.ui.mall.details;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtero.adapter.BaseListAdapter;
import com.ixtero.adapter.ViewHolder;
import com.ixtero.common.util.ToastUtil;
import com.ixtero.gplus.R;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.CarResultBean;
import com.ixtero.gplus.bean.DeatailCombinationBean;
import com.ixtero.gplus.bean.GoodsCartListBean;
import com.ixtero.gplus.mvp.ActionCallback;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.CartView;
import com.ixtero.gplus.ui.account.login.LoginActivity;
import com.ixtero.gplus.ui.mall.details.presenter.CartPresenter;
import com.ixtero.gplus.ui.mall.details.view.CarResultView;
import com.ixtero.gplus.ui.mall.order.create.CreateOrderActivity;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.gplus.widget.CombinationDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商品组合装页面
 */
public class CombinationSuitActivity extends ToolBarActivity implements View.OnClickListener, CartView, CarResultView {


    /**
     * Bound by CombinationSuitActivity_ViewBinding; the header views below are looked up by hand
     * in initData instead.
     */
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_buy_now)
    TextView tvBuy;

    /**
     * Renders the matching products, backed directly by the matchingGoods list, which is why that
     * list is refilled in place and never replaced.
     */
    private BaseListAdapter<DeatailCombinationBean.DataBean.MatchingGoodsBean> combinationAdapter;

    private List<DeatailCombinationBean.DataBean.MatchingGoodsBean> matchingGoods;

    /**
     * Holds only the most recently opened dialog; showSpecDialog overwrites it on each call.
     */
    private CombinationDialog specDialog;

    /**
     * The bundle read from the intent. Every price, the main product and the buy request come from
     * it, so it must be set before any click handler runs.
     */
    private DeatailCombinationBean.DataBean combinationData;

    private CartPresenter presenter;

    /**
     * These header views are found in the inflated head_combination layout, not bound by
     * Butterknife.
     */
    ImageView goodsImage;
    TextView goodsNameView;
    TextView priceView;
    TextView waivedPriceView;
    TextView descView;
    RelativeLayout specLayout;
    TextView totalPriceView;
    TextView provincePriceView;

    // 规格
    private String propertyValues = "";

    /**
     * presenter is assigned only in initData, so this returns null until initData has run.
     */
    @Override
    protected BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_combination_suit;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitle("");
        presenter = new CartPresenter();
        tvBuy.setOnClickListener(this);
        matchingGoods = new ArrayList<>();
        // The header is inflated without a parent and attached through addHeaderView, so it
        // scrolls together with the matching products.
        View headView = getLayoutInflater().inflate(R.layout.head_combination, null);
        goodsImage = (ImageView) headView.findViewById(R.id.iv_goods);
        goodsNameView = (TextView) headView.findViewById(R.id.tv_name);
        priceView = (TextView) headView.findViewById(R.id.tv_price);
        waivedPriceView = (TextView) headView.findViewById(R.id.tv_price_p);
        descView = (TextView) headView.findViewById(R.id.tv_desc);
        specLayout = (RelativeLayout) headView.findViewById(R.id.rl_spc);
        totalPriceView = (TextView) headView.findViewById(R.id.tv_combination_total_price);
        provincePriceView = (TextView) headView.findViewById(R.id.tv_combination_province_price);
        combinationAdapter = new BaseListAdapter<DeatailCombinationBean.DataBean.MatchingGoodsBean>(this, matchingGoods, R.layout.item_combination_list) {
            @Override
            public void convert(ViewHolder holder, final DeatailCombinationBean.DataBean.MatchingGoodsBean goods, int position) {
                ImageLoader.loadImageByView(goods.getPhotoPath(), (ImageView) holder.findView(R.id.iv_goods));
                holder.setText(R.id.tv_name, goods.getGoodsName());
                holder.setText(R.id.tv_price, ResourceUtil.getString(R.string.rmb) + goods.getCombinedPrice());
                holder.setText(R.id.tv_price_p, ResourceUtil.getString(R.string.rmb) + goods.getPriceWaiver());
                // Each specification adds "name:firstValue," using its first property as the
                // default, e.g. "Color:Red,Size:L,"; unlike the header text, the trailing comma
                // stays. Every specification needs at least one property, or get(0) throws.
                String desc = "";
                for (int i = 0; i < goods.getGoodsSpecificationList().size(); i++) {
                    desc += goods.getGoodsSpecificationList().get(i).getName() + ":" + goods.getGoodsSpecificationList().get(i).getGoodsSpecPropertyList().get(0).getValue() + ",";
                }
                holder.setText(R.id.tv_desc, desc);
                // The listener is set again on every bind, so a reused row always opens the dialog
                // for the goods it shows now.
                holder.findView(R.id.rl_spc).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSpecDialog(CombinationSuitActivity.this, goods);
                    }
                });
            }
        };
        // addHeaderView comes before setAdapter, the order older ListView versions require.
        listView.addHeaderView(headView);
        listView.setAdapter(combinationAdapter);

        // A serializable DataBean must arrive under "combination_data"; without it the next line
        // throws a NullPointerException.
        combinationData = (DeatailCombinationBean.DataBean) getIntent().getSerializableExtra("combination_data");
        ImageLoader.loadImageByView(combinationData.getMainGood().getPhotoPath(), goodsImage);
        goodsNameView.setText(combinationData.getMainGood().getGoodsName());
        priceView.setText(ResourceUtil.getString(R.string.rmb) + combinationData.getMainGood().getCombinedPrice());
        waivedPriceView.setText(ResourceUtil.getString(R.string.rmb) + combinationData.getMainGood().getPriceWaiver());
        // For specs Color=Red and Size=L this builds desc "Color:Red,Size:L," and propertyValues
        // "Red,L," before trimming. propertyValues keeps only the default values.
        String desc = "";
        for (int i = 0; i < combinationData.getMainGood().getGoodsSpecificationList().size(); i++) {
            propertyValues = propertyValues + combinationData.getMainGood().getGoodsSpecificationList().get(i).getGoodsSpecPropertyList().get(0).getValue() + ",";
            desc += combinationData.getMainGood().getGoodsSpecificationList().get(i).getName() + ":" + combinationData.getMainGood().getGoodsSpecificationList().get(i).getGoodsSpecPropertyList().get(0).getValue() + ",";
        }
        // Both loops leave a trailing comma, which is cut here; with no specifications both
        // strings stay empty and are left alone.
        if (desc.length() > 0) {
            desc = desc.substring(0, desc.length() - 1);
        }
        if (propertyValues.length() > 0) {
            propertyValues = propertyValues.substring(0, propertyValues.length() - 1);
        }
        descView.setText(desc);
        // The totals come ready-made from the bundle and are not computed from the items.
        totalPriceView.setText("" + ResourceUtil.getString(R.string.rmb) + combinationData.getCombinedPriceTotal());
        provincePriceView.setText("" + ResourceUtil.getString(R.string.rmb) + combinationData.getPriceWaiverTotal());
        // 主商品规格点击事件
        specLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The main product is copied field by field into the same type the list items use,
                // because showSpecDialog accepts only MatchingGoodsBean.
                DeatailCombinationBean.DataBean.MatchingGoodsBean matchingGoodsBean = new DeatailCombinationBean.DataBean.MatchingGoodsBean();
                matchingGoodsBean.setCombinedCode(combinationData.getMainGood().getCombinedCode());
                matchingGoodsBean.setCombinedId(combinationData.getMainGood().getCombinedId());
                matchingGoodsBean.setCombinedPrice(combinationData.getMainGood().getCombinedPrice());
                matchingGoodsBean.setGoodsId(combinationData.getMainGood().getGoodsId());
                matchingGoodsBean.setGoodsName(combinationData.getMainGood().getGoodsName());
                matchingGoodsBean.setGoodsSign(combinationData.getMainGood().getGoodsSign());
                matchingGoodsBean.setOriginalPrice(combinationData.getMainGood().getOriginalPrice());
                matchingGoodsBean.setPhotoPath(combinationData.getMainGood().getPhotoPath());
                matchingGoodsBean.setPriceWaiver(combinationData.getMainGood().getPriceWaiver());
                matchingGoodsBean.setGoodsSpecificationList(combinationData.getMainGood().getGoodsSpecificationList());
                showSpecDialog(CombinationSuitActivity.this, matchingGoodsBean);
            }
        });

        // The list is cleared and refilled in place because the adapter holds this same list. The
        // first entry of getMatchingGoods is dropped, which requires at least one entry.
        matchingGoods.clear();
        matchingGoods.addAll(combinationData.getMatchingGoods());
        matchingGoods.remove(0);
        combinationAdapter.notifyDataSetChanged();
    }

    /**
     * Each call builds a new dialog bound to the given goods and starts it at quantity 1.
     */
    public void showSpecDialog(CartView cartView, DeatailCombinationBean.DataBean.MatchingGoodsBean goods) {
        specDialog = new CombinationDialog(this, cartView);
        specDialog.bindGoods(goods);
        specDialog.setBuyNum(1);
        specDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_buy_now:
                buyNow();
                break;
        }
    }

    private void buyNow() {
        // 判断用户登录状态
        if (UserSession.isLoggedIn()) {
            // 直接购买进入购物车
            presenter.addGoodsCart(this,
                    combinationData.getMainGood().getGoodsId(),
                    combinationData.getMainGood().getCombinedPrice() + "",
                    "",
                    1,
                    2,
                    combinationData.getCombinedCode(),
                    "",
                    new ActionCallback() {
                        // Only a successful add reloads the cart; a failed add leaves the screen
                        // as it is.
                        @Override
                        public void onSuccess() {
                            presenter.loadCart();
                        }

                        @Override
                        public void onFailure() {
                        }
                    });
        } else {
            // 未登录进登录页
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Flattens every group's goodsCartList into one list; null or empty data yields no entries and
     * ends in the else branch.
     */
    @Override
    public void showCarResult(CarResultBean carResultBean) {
        List<CarResultBean.DataBean> goodsCartGroup = carResultBean.getData();
        List<GoodsCartListBean> goodsCartList = new ArrayList<>();
        if (goodsCartGroup != null && goodsCartGroup.size() > 0) {
            for (CarResultBean.DataBean dataBean : goodsCartGroup) {
                goodsCartList.addAll(dataBean.getGoodsCartList());
            }
        }

        // 过滤
        String selectId = combinationData.getMainGood().getGoodsId();
        List<String> goodsSpc = new ArrayList<>();
        goodsSpc = Arrays.asList(propertyValues.split(","));
        List<GoodsCartListBean> goodsCart = new ArrayList<>();
        // Keeps only the entries whose simple goods id equals the main product's id and whose
        // activity type is the string "2".
        for (GoodsCartListBean goods : goodsCartList) {
            if (goods.getSimpleGoods().getId().equals(selectId)
                    && goods.getActivityType().equals("2")) {
                goodsCart.add(goods);
            }
        }

        // On a match the chosen entries go to CreateOrderActivity as JSON under "goods", and this
        // activity finishes so it is not left behind.
        if (goodsCart.size() > 0) {
            Intent intent = new Intent(this, CreateOrderActivity.class);
            intent.putExtra("goods", JsonUtil.toJson(goodsCart));
            startActivity(intent);
            hideLoading();
            finish();
        } else {
            ToastUtil.show(this, "");
        }
    }

    /**
     * This callback and the three below are empty, so errors and dialog results cause no change on
     * this screen.
     */
    @Override
    public void onError(String message) {
    }

    @Override
    public void onResult(String name, String spc, int index) {
    }

    @Override
    public void onUpdate(String name, String spc, int index) {
    }

    @Override
    public void onStatus(int num) {
    }
}
