/*
 * Shows a bottom-sheet picker for a combined product. bindGoods loads the product's specifications
 * into a list that ends with one extra empty entry, and the adapter renders each specification as
 * a row of radio buttons and that last entry as a quantity row. Choosing a button records the
 * choice on that specification bean. collectSelection later joins the recorded choices into
 * comma-separated id and name strings for the CartView. The buy button reports through onUpdate; a
 * dismissal by other means, such as the close icon, reports the joined names through onError, and
 * needNotify tells the two paths apart.
 */
package com.ixtero.gplus.widget;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.ItemViewHolder;
import com.ixtero.gplus.adapter.MultiTypeAdapter;
import com.ixtero.gplus.base.BaseDialog;
import com.ixtero.gplus.bean.DeatailCombinationBean;
import com.ixtero.gplus.mvp.CartView;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.res.util.DensityUtils;
import com.ixtero.res.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CombinationDialog extends BaseDialog {

    /**
     * Bound specifications followed by one empty bean for the quantity row, so after bindGoods its
     * size is the specification count plus one.
     */
    private List<DeatailCombinationBean.DataBean.GoodsSpecificationListBean> specList = new ArrayList<>();
    private TextView titleView;
    private TextView noDataView;
    private View rootView;
    private View noDataLayout;
    private View addAddrView;

    private RecyclerView goodsList;
    private MultiTypeAdapter<DeatailCombinationBean.DataBean.GoodsSpecificationListBean> specAdapter;
    private ImageView productImage;
    private TextView priceView;
    private TextView buyButton;
    /**
     * Quantity reported to the CartView and shown by the quantity row; bindGoods resets it to 1
     * and setBuyNum replaces it.
     */
    private int buyNum = 1;
    private String selectedAttrIds;
    private String selectedAttrNames;
    /**
     * True while a dismissal should report through onError; collectSelection clears it and dismiss
     * sets it back, so a dismissal that follows submit skips the onError report once.
     */
    private boolean needNotify = true;
    private final CartView cartView;
    private Activity activity;

    public CombinationDialog(Activity context, CartView view) {
        super(context);
        activity = context;
        cartView = view;
    }

    @Override
    protected void initViews() {
        setDialogGravity(Gravity.BOTTOM);
        setWindowAnimation(R.style.dialog_bottom);
        rootView = findViewById(R.id.ll_root);
        noDataLayout = findViewById(R.id.ll_no_data);
        titleView = (TextView) findViewById(R.id.tv_title);
        noDataView = (TextView) findViewById(R.id.tv_no_data);
        goodsList = (RecyclerView) findViewById(R.id.lv_goods);
        addAddrView = findViewById(R.id.addAddr);
        productImage = (ImageView) findViewById(R.id.productImg);
        priceView = (TextView) findViewById(R.id.currentPrice);
        buyButton = (TextView) findViewById(R.id.buy);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(false);
            }
        });
    }

    /**
     * Reports the choices through onResult when needBuy is true, discarding any exception it
     * throws, or through onUpdate otherwise, then dismisses. collectSelection runs first, so the
     * dismiss that follows finds needNotify false and does not also call onError.
     */
    private void submit(boolean needBuy) {
        collectSelection();
        if (needBuy) {
            try {
                cartView.onResult(selectedAttrIds, selectedAttrNames, buyNum);
            } catch (Exception ex) {
            }
        } else {
            cartView.onUpdate(selectedAttrIds, selectedAttrNames, buyNum);
        }
        dismiss();
    }

    /**
     * Rebuilds both strings from empty, skipping the trailing quantity entry, after passing the
     * quantity to onStatus. Example: Color chosen as Red, Size chosen as M and buyNum 2 give names
     * "Red,M,2" plus the piece string, and the two chosen ids joined by one comma. With no
     * specifications the loop never runs and both strings stay empty. When cartView is null the
     * strings keep their previous values.
     */
    private void collectSelection() {
        if (cartView != null) {
            cartView.onStatus(buyNum);
            needNotify = false;
            selectedAttrNames = "";
            selectedAttrIds = "";
            for (int i = 0; i < specList.size() - 1; i++) {
                if (TextUtils.isEmpty(selectedAttrNames)) {
                    selectedAttrNames = specList.get(i).getAttrSelectResult();
                    selectedAttrIds = specList.get(i).getAttrSelectIdStr();
                } else {
                    selectedAttrNames += "," + specList.get(i).getAttrSelectResult();
                    selectedAttrIds += "," + specList.get(i).getAttrSelectIdStr();
                }
                //把购买件数也添加到选择列表
                if (i == specList.size() - 2) {
                    // True only on the last real specification, so the quantity is appended once,
                    // to the names and not to the ids.
                    selectedAttrNames += "," + buyNum + ResourceUtil.getString(R.string.piece);
                }
            }
        }
    }

    /**
     * The dialog closes first. A dismissal that did not follow submit collects the selection and
     * sends its names to onError; either way needNotify ends true, so the next dismissal reports
     * again.
     */
    public void dismiss() {
        super.dismiss();
        if (needNotify) {
            collectSelection();
            cartView.onError(selectedAttrNames);
            needNotify = true;
        } else {
            needNotify = true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.combination_attr_alg;
    }

    /**
     * Shows the photo when there is a path and the combined price after the currency string,
     * resets the quantity to 1, then rebuilds the list and adapter. Each specification needs a
     * non-null property list with at least one entry, since its first property is read as the
     * default choice.
     */
    public void bindGoods(DeatailCombinationBean.DataBean.MatchingGoodsBean goods) {
        if (goods.getPhotoPath() != null) {
            ImageLoader.loadImageByView(goods.getPhotoPath(), productImage);
        }
        priceView.setText(ResourceUtil.getString(R.string.rmb) + goods.getCombinedPrice());
        buyNum = 1;
        specList.clear();
        specList.addAll(goods.getGoodsSpecificationList());
        // Empty bean at the last adapter position, rendered as the quantity row; the loops here
        // and in collectSelection stop before it.
        specList.add(new DeatailCombinationBean.DataBean.GoodsSpecificationListBean());
        HashMap<Integer, Integer> layIdMap = new HashMap<>();
        layIdMap.put(0, R.layout.item_shop_detail_spec);
        layIdMap.put(1, R.layout.product_attr_item2);
        // Defaults each specification's recorded choice to its first property, so a selection
        // exists even if no button is ever tapped.
        for(int i=0;i<specList.size()-1;i++)
        {
            specList.get(i).setAttrSelectIdStr(specList.get(i).getGoodsSpecPropertyList().get(0).getId());
            specList.get(i).setAttrSelectResult(specList.get(i).getGoodsSpecPropertyList().get(0).getValue());
        }
        specAdapter = new MultiTypeAdapter<DeatailCombinationBean.DataBean.GoodsSpecificationListBean>(activity, layIdMap, specList) {
            @Override
            public void convert(ItemViewHolder holder, final DeatailCombinationBean.DataBean.GoodsSpecificationListBean spec, final int position, int type) {
                if (type == 0) {
                    holder.setText(R.id.tv_value_name, spec.getName());
                    FlowRadioGroup flowLayout = (FlowRadioGroup) holder.findViewById(R.id.flv_shop_spec);
                    // Holders are reused, so buttons from a previously bound specification are
                    // removed before this one's are added.
                    flowLayout.removeAllViews();
                    if (spec.getGoodsSpecPropertyList() != null) {
                        final RadioButton[] list = new RadioButton[spec.getGoodsSpecPropertyList().size()];
                        // The listener is detached before clearCheck because a cleared group has
                        // no checked child: the listener would look up index -1 in the property
                        // list.
                        flowLayout.setOnCheckedChangeListener(null);
                        flowLayout.clearCheck();
                        for (int i = 0; i < spec.getGoodsSpecPropertyList().size(); i++) {
                            RadioButton button = (RadioButton) LayoutInflater.from(activity)
                                    .inflate(R.layout.product_attr_grid_item, null, false);
                            button.setText(spec.getGoodsSpecPropertyList().get(i).getValue());
                            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            lp.setMargins(DensityUtils.dp2px(activity, 10), DensityUtils.dp2px(activity, 10), 0, 0);
                            // Packs the row and the property into one view id, the row in the high
                            // bits. The listener gets the property back as the button's index in
                            // the group, so a specification may have any number of properties.
                            int btnId = (position << 16) + i;  //position区分第几个规格，i区分第几个属性项
                            button.setId(btnId);
                            // A specification with no recorded button id (-1) adopts its first
                            // button's id, so the group can be checked on first display.
                            if (spec.getSelectId() == -1 && i == 0) {
                                spec.setSelectId(btnId);
                                spec.setAttrSelectIdStr(spec.getGoodsSpecPropertyList().get(0).getId());
                            }
                            list[i] = button;
                            flowLayout.addView(button, lp);
                        }
                        // A button's position in the group is its index in the property list,
                        // since buttons were added in property order.
                        flowLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                int btnIdx = group.indexOfChild(group.findViewById(checkedId));
                                Logger.e("check~~~~~~~~~~~~~~checkChange:"+spec.getName(), checkedId + "");
                                spec.setSelectId(checkedId);
                                spec.setAttrSelectIdStr(spec.getGoodsSpecPropertyList().get(btnIdx).getId());
                                spec.setAttrSelectResult(spec.getGoodsSpecPropertyList().get(btnIdx).getValue());
                            }
                        });
                        // Restores the recorded choice on rebind; with the listener already
                        // attached, this also rewrites the same id and property onto the bean.
                        if (spec.getSelectId() != -1) {
                            flowLayout.check(spec.getSelectId());
                            Logger.e("check~~~~~~~~~~~~~~:"+spec.getName(),spec.getSelectId()+"");
                        }

                        int checkedId = flowLayout.getCheckedRadioButtonId();
                        if (checkedId != -1) {
                            Logger.e("checkedRadioButtonId" + spec.getName(), checkedId + "");
                        }
                    }

                } else {
                    AmountView amountView = (AmountView) holder.findViewById(R.id.amount_view);
                    // The amount view shows buyNum, the value last passed to setBuyNum.
                    amountView.setAmountCount(buyNum);
                    amountView.setAmountCountColor();
                }
            }

            @Override
            public int getItemType(int position) {
                return position == specList.size() - 1 ? 1 : 0;
            }
        };
        goodsList.setLayoutManager(new LinearLayoutManager(getContext()));
        goodsList.setAdapter(specAdapter);
    }

    /**
     * Stores the quantity in the field and in the trailing bean, then redraws the list so the
     * quantity row shows it. Needs bindGoods to have run, since it reads the last list entry and
     * the adapter.
     */
    public void setBuyNum(int num) {
        buyNum = num;
        specList.get(specList.size() - 1).setBuyNum(buyNum);
        specAdapter.notifyDataSetChanged();
    }

}
