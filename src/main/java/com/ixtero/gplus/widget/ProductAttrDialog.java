/*
 * Shows a bottom sheet where the user picks one option in each specification group of a product
 * and a quantity, then buys, joins a group buy or adds to cart. bindProduct copies the groups into
 * specList, appends an empty placeholder that the adapter renders as the quantity row, preselects
 * the first option of each group and sets the price. Radio buttons write each choice back into its
 * group bean, and the quantity row writes buyNum. collectSelection joins these into
 * comma-separated ids and values, which submit or dismiss send through CartView. bindProduct must
 * run before setBuyNum, updateSpikeState or setGroupBuy, since they use the adapter, the
 * placeholder and product.
 */
package com.ixtero.gplus.widget;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.ItemViewHolder;
import com.ixtero.gplus.adapter.MultiTypeAdapter;
import com.ixtero.gplus.base.BaseDialog;
import com.ixtero.gplus.bean.ProductDetailBean.DataBean;
import com.ixtero.gplus.bean.ProductDetailBean.DataBean.GoodsSpecificationListBean;
import com.ixtero.gplus.mvp.CartView;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.res.util.DensityUtils;
import com.ixtero.res.util.Logger;
import com.ixtero.res.util.PriceFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductAttrDialog extends BaseDialog {

    private Activity activity;
    private View rootView;

    private View noDataLayout;
    private TextView titleView;
    private TextView noDataView;
    private RecyclerView recyclerView;

    private View addressView;
    private MultiTypeAdapter<GoodsSpecificationListBean> adapter;
    private List<GoodsSpecificationListBean> specList = new ArrayList<>();

    private TextView addToCartButton;
    private TextView buyButton;
    private ImageView productImage;
    private TextView priceView;
    /**
     * Comma-separated option ids and values, rebuilt by collectSelection. Only the value string
     * ends with the quantity.
     */
    private String attrSelectIdStr;
    private String attrSelectResult;
    private DataBean product;
    /**
     * Starts at 1 and is changed by the quantity row and by setBuyNum. It is reported through
     * onStatus on each collection.
     */
    private int buyNum = 1;
    /**
     * True means the next dismiss did not come from submit and must report onError.
     * collectSelection clears it, so the dismiss that follows a submit only resets it.
     */
    private boolean canNotifyOnDismiss = true;
    private final CartView callback;

    private LinearLayout bottomLayout;
    private View groupBuyView;

    /**
     * Chooses between the group-buy button and the buy/cart buttons, and between the group price
     * and the current price.
     */
    private boolean isGroupBuy;

    public ProductAttrDialog(Activity activity, CartView callback, boolean isGroupBuy) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
        this.isGroupBuy = isGroupBuy;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_attr_dlg;
    }

    @Override
    protected void initViews() {
        setDialogGravity(Gravity.BOTTOM);
        setWindowAnimation(R.style.dialog_bottom);

        rootView = findViewById(R.id.ll_root);
        noDataLayout = findViewById(R.id.ll_no_data);

        titleView = (TextView) findViewById(R.id.tv_title);
        noDataView = (TextView) findViewById(R.id.tv_no_data);
        recyclerView = (RecyclerView) findViewById(R.id.lv_goods);

        addressView = findViewById(R.id.addAddr);
        addToCartButton = (TextView) findViewById(R.id.add_to_car);
        productImage = (ImageView) findViewById(R.id.productImg);
        priceView = (TextView) findViewById(R.id.currentPrice);

        groupBuyView = findViewById(R.id.tv_group_buy);
        bottomLayout = (LinearLayout) findViewById(R.id.llyBottom);
        buyButton = (TextView) findViewById(R.id.buy);

        bottomLayout.setVisibility(isGroupBuy ? View.GONE : View.VISIBLE);
        groupBuyView.setVisibility(isGroupBuy ? View.VISIBLE : View.GONE);

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              submit(false);
            }
        });

        groupBuyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit(false);
            }
        });

        addToCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              submit(true);
            }
        });
    }

    /**
     * Collects the selection first, then reports it. Cart additions go to onUpdate with any
     * exception swallowed, while buy and group-buy both go to onResult. The closing dismiss does
     * not report again because canNotifyOnDismiss was cleared.
     */
    private void submit(boolean isAddToCart) {
        collectSelection();
        if (isAddToCart) {
            try {
                callback.onUpdate(attrSelectIdStr, attrSelectResult, buyNum);
            }catch (Exception ignored){
            }
        } else {
            callback.onResult(attrSelectIdStr, attrSelectResult, buyNum);
        }
        dismiss();
    }

    /**
     * Does nothing when callback is null, so the strings keep their previous values.
     */
    private void collectSelection() {
        if (callback != null) {
            callback.onStatus(buyNum);
            canNotifyOnDismiss = false;
            attrSelectResult = "";
            attrSelectIdStr = "";
            // The loop stops before the placeholder. Example: Color with Red (id 3), Size with L
            // (id 7), buyNum 2. i=0 gives Red and 3; i=1 gives Red,L and 3,7. Since 1 equals size
            // minus 2, the result then becomes Red,L,2 followed by the piece string. With no real
            // groups, both strings stay empty.
            for (int i = 0; i < specList.size() - 1; i++) {
                if (TextUtils.isEmpty(attrSelectResult)) {
                    attrSelectResult = specList.get(i).getAttrSelectResult();
                    attrSelectIdStr = specList.get(i).getAttrSelectIdStr();
                } else {
                    attrSelectResult += "," + specList.get(i).getAttrSelectResult();
                    attrSelectIdStr += "," + specList.get(i).getAttrSelectIdStr();
                }

                // the last spec entry also carries the purchase amount
                if (i == specList.size() - 2) {
                    attrSelectResult += "," + buyNum + ResourceUtil.getString(R.string.piece);
                }
            }
        }
    }

    @Override
    public void dismiss() {
        // The dialog closes first. When the close did not come from submit, the current selection
        // with the quantity goes to onError. The flag ends true either way, so the next dismiss
        // reports again.
        super.dismiss();
        if (canNotifyOnDismiss) {
            collectSelection();
            callback.onError(attrSelectResult);
            canNotifyOnDismiss = true;
        } else {
            canNotifyOnDismiss = true;
        }
    }

    public void bindProduct(DataBean bean) {
        if(bean.getMainPhotoAccessory() != null) {
            ImageLoader.loadImageByView(bean.getMainPhotoAccessory().getPath(), productImage);
        }
        this.product = bean;

        // The spike price is shown only while the server time lies between begin and end time and
        // the sold count is below the spike quota. The price string is parsed as a double.
        if (bean.getSpikeActivity() != null && bean.getSpikeActivity().getBeginTime() < bean.getSpikeActivity().getSysTime()
                && bean.getSpikeActivity().getSysTime() < bean.getSpikeActivity().getEndTime()
                && bean.getSpikeActivity().getPurchaseQuantity() < bean.getSpikeActivity().getSpikeCount()) {
            priceView.setText(ResourceUtil.getString(R.string.rmb) + PriceFormatter.format(Double.parseDouble(bean.getSpikeActivity().getSpikePrice())));
        } else {
            // Otherwise the group price is shown in group-buy mode and the current price in all
            // other cases.
            priceView.setText(new StringBuilder().append(ResourceUtil.getString(R.string.rmb)).append(PriceFormatter.format(isGroupBuy?bean.getGroup().getGg_price():bean.getGoodsCurrentPrice())).toString());
        }

        specList.clear();
        specList.addAll(bean.getGoodsSpecificationList());
        // trailing placeholder item for the amount row
        specList.add(new GoodsSpecificationListBean());
        // Type 0 lays out a specification group and type 1 the quantity row; getItemType gives
        // type 1 only to the last position.
        HashMap<Integer, Integer> typeRes = new HashMap<>();
        typeRes.put(0, R.layout.item_shop_detail_spec);
        typeRes.put(1, R.layout.product_attr_item2);

        // Preselects the first option of every real group so a submit without taps still has
        // values. Each group needs at least one property, since get(0) is read unchecked.
        for (int i = 0; i < specList.size()-1; i ++ ) {
            specList.get(i).setAttrSelectIdStr(specList.get(i).getGoodsSpecPropertyList().get(0).getId());
            specList.get(i).setAttrSelectResult(specList.get(i).getGoodsSpecPropertyList().get(0).getValue());
        }
        adapter = new MultiTypeAdapter<GoodsSpecificationListBean>(activity, typeRes, specList) {
            @Override
            public void convert(ItemViewHolder holder, final GoodsSpecificationListBean spec, int position, int viewType) {
                if (viewType == 0) {

                    holder.setText(R.id.tv_value_name, spec.getName());
                    FlowRadioGroup group = (FlowRadioGroup) holder.getView(R.id.flv_shop_spec);
                    // Buttons are rebuilt on every bind. The old listener is removed before
                    // clearCheck so that clearing a recycled group does not write into the bean it
                    // showed before.
                    group.removeAllViews();
                        if (spec.getGoodsSpecPropertyList() != null){
                            final RadioButton[] rbs = new RadioButton[spec.getGoodsSpecPropertyList().size()];
                            group.setOnCheckedChangeListener(null);
                            group.clearCheck();
                            for (int i = 0; i < spec.getGoodsSpecPropertyList().size(); i++) {
                                RadioButton rb = (RadioButton) LayoutInflater.from(activity).inflate(R.layout.product_attr_grid_item, null, false);
                                rb.setText(spec.getGoodsSpecPropertyList().get(i).getValue());

                                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                                params.setMargins(DensityUtils.dp2px(activity, 10.0F), DensityUtils.dp2px(activity, 10.0F), 0, 0);

                                // id encodes the row position and the option index
                                int id = (position << 16) + i;
                                // Example: row 2, option 3 gives (2 << 16) + 3 = 131075. Ids stay
                                // distinct across rows while a group has fewer than 65536 options.
                                rb.setId(id);

                                // selectId -1 means no choice has been recorded yet, so the first
                                // option's id is stored on the first bind.
                                if (spec.getSelectId() == -1 && i == 0) {
                                    spec.setSelectId(id);
                                    spec.setAttrSelectIdStr(spec.getGoodsSpecPropertyList().get(0).getId());
                                }

                                rbs[i] = rb;
                                group.addView(rb, params);
                            }
                            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                    // The checked id is turned back into a child index. It matches
                                    // the property index because buttons are added in list order.
                                    // selectId keeps the id so the choice survives rebinding.
                                    int ss = radioGroup.indexOfChild(radioGroup.findViewById(i));
                                    Logger.e("check~~~~~~~~~~~~~~checkChange:"+spec.getName(), ""+i);
                                    spec.setSelectId(i);
                                    spec.setAttrSelectIdStr(spec.getGoodsSpecPropertyList().get(ss).getId());
                                    spec.setAttrSelectResult(spec.getGoodsSpecPropertyList().get(ss).getValue());
                                }
                            });



                            // Checking after the listener is attached runs it once, which writes
                            // the restored choice back into the bean.
                            if (spec.getSelectId() != -1) {
                                group.check(spec.getSelectId());
                                Logger.e("check~~~~~~~~~~~~~~:"+spec.getName(), ""+spec.getSelectId());
                            }
                            int id = group.getCheckedRadioButtonId();
                            if (id !=  -1) {
                                Logger.e("checkedRadioButtonId"+spec.getName(), ""+id);
                            }
                        }

                } else {
                    final AmountView amountView = (AmountView) holder.getView(R.id.amount_view);
                    if(spec != null) {
                        amountView.setGoods_storage(spec.getMaxInt());
                    }
                    // The count shown comes from buyNum rather than the bean, so user changes and
                    // setBuyNum survive rebinds.
                    amountView.setAmountCount(buyNum);

                    final TextView amountLimit = (TextView) holder.getView(R.id.tv_amount_limmit);
                    // The limit text stays blank when restrict is -1 or the spike quota is used
                    // up. Otherwise the placeholder inside the tip string is replaced by the
                    // restrict number.
                    if(spec.getRestrict() == -1 || spec.getPurchaseQuantity()>=spec.getSpikeCount()) {
                        amountLimit.setText("");
                    }else {
                        String amountLimitText = ResourceUtil.getString(R.string.activity_restrict_buy_num_tips).replace(ResourceUtil.getString(R.string.placeholder), spec.getRestrict() + "");
                        amountLimit.setText(amountLimitText);
                    }

                    amountView.setOnAmountChangeListener(new AmountView.AmountChangeListener() {
                        @Override
                        public void onAmountChange(View view, int amount) {
                            buyNum = amount;
                        }

                        @Override
                        public void onAmountLimit(int amount) {

                        }
                    });
                }

            }

            @Override
            public int getItemType(int position) {
                if (position == specList.size() - 1) {
                    return 1;
                }

                return 0;
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Also stores the count on the placeholder and rebinds, which needs the adapter created by
     * bindProduct.
     */
    public void setBuyNum(int buyNum) {
        this.buyNum= buyNum;
        specList.get(specList.size() - 1).setBuyNum(buyNum);
        adapter.notifyDataSetChanged();
    }

    /**
     * Writes stock, restrict and spike counts to the placeholder that the quantity row reads, then
     * rebinds. If getSpikeActivity() returns null or the spike price will not parse, the exception
     * is caught and the current price is shown; stock and restrict are already stored by then.
     */
    public void updateSpikeState(int Inventory, int remain, DataBean bean, boolean isSpike) {
        specList.get(specList.size() - 1).setMaxInt(Inventory);
        specList.get(specList.size() - 1).setRestrict(remain);
        try{
            specList.get(specList.size() - 1).setPurchaseQuantity(bean.getSpikeActivity().getPurchaseQuantity());
            specList.get(specList.size() - 1).setSpikeCount(bean.getSpikeActivity().getSpikeCount());

            // The spike price applies when remain is not -1 and the quota is not used up. The
            // condition reads bean while the prices come from product.
            priceView.setText(new StringBuilder().append(ResourceUtil.getString(R.string.rmb)).append(PriceFormatter.format(remain != -1&&bean.getSpikeActivity().getPurchaseQuantity()<bean.getSpikeActivity().getSpikeCount()?Double.parseDouble(product.getSpikeActivity().getSpikePrice()):product.getGoodsCurrentPrice())).toString());
            // Once the quota is used up, the stock cap becomes Integer.MAX_VALUE, replacing
            // Inventory.
            if(bean.getSpikeActivity().getPurchaseQuantity()>=bean.getSpikeActivity().getSpikeCount()){
                specList.get(specList.size() - 1).setMaxInt(Integer.MAX_VALUE);
            }
        }catch (Exception e){
            priceView.setText(ResourceUtil.getString(R.string.rmb) + PriceFormatter.format(product.getGoodsCurrentPrice()));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Switches the price and the bottom buttons to the new mode; product must already be bound.
     */
    public void setGroupBuy(boolean isRuleGroupBuy) {
        this.isGroupBuy = isRuleGroupBuy;

        priceView.setText(new StringBuilder().append(ResourceUtil.getString(R.string.rmb)).append(PriceFormatter.format(isRuleGroupBuy?product.getGroup().getGg_price():product.getGoodsCurrentPrice())).toString());

        bottomLayout.setVisibility(isRuleGroupBuy ? View.GONE : View.VISIBLE);
        groupBuyView.setVisibility(isRuleGroupBuy ? View.VISIBLE : View.GONE);

        adapter.notifyDataSetChanged();
    }
}
