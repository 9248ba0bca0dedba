/*
 * Builds the after-sale application form for a single product: the product read from the "product"
 * JSON extra, a quantity chooser capped at the purchased quantity, a multi-select reason list, a
 * description field, one optional photo and a return address. The "index" extra decides the type
 * choice, refund only for 0 or a return/exchange toggle otherwise. The AfterSaleItemView getters
 * expose the form state as type plus remark, photo path, count, joined reasons, product and a
 * status code. Commit hands off to ReturnSubmitPresenter.submitReturn, and refreshData closes the
 * screen.
 */
package com.ixtero.gplus.ui.mall.aftersale;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtero.adapter.BaseListAdapter;
import com.ixtero.adapter.ViewHolder;
import com.ixtero.gplus.R;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.AddressQueryResultBean;
import com.ixtero.gplus.bean.AfterApplyItemBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.ImageSelectListener;
import com.ixtero.gplus.ui.mall.address.AddressManageActivity;
import com.ixtero.gplus.ui.mall.aftersale.apply.ReturnSubmitPresenter;
import com.ixtero.gplus.ui.mall.aftersale.contract.AfterSaleItemView;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.widget.BottomListDialog2;
import com.ixtero.gplus.widget.InputCountDialog;
import com.ixtero.gplus.widget.PicturePickDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 申请售后
 */
public class CommitAfterActivity extends ToolBarActivity implements AfterSaleItemView {
    @BindView(R.id.fl_address)
    FrameLayout flAddress;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price_main)
    TextView tvPriceMain;
    @BindView(R.id.tv_price_point)
    TextView tvPricePoint;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_buy_count)
    TextView tvBuyCount;
    @BindView(R.id.iv_reduce)
    ImageView ivReduce;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_def_tips)
    TextView tvDefTips;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_select_address)
    TextView tvSelectAddress;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.tv_return)
    TextView tvReturn;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    @BindView(R.id.ll_apply_reason)
    LinearLayout llApplyReason;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.tv_desc_count)
    TextView tvDescCount;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_remove)
    ImageView ivRemove;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.scrollview)
    ScrollView scrollview;

    /**
     * Stays null when no "product" extra arrives; the product views then keep their layout
     * defaults and buyMax stays 0.
     */
    private AfterApplyItemBean.ProductBean product;
    private BottomListDialog2 reasonDialog;
    private BaseListAdapter reasonAdapter;
    private ReturnSubmitPresenter returnSubmitPresenter;
    private InputCountDialog numberDialog;
    private PicturePickDialog imagePicker;
    private String picPath;
    /**
     * Purchased quantity from the product; with 0 the add button never increments (count < 0 never
     * holds) and the count dialog never opens (it needs more than 1).
     */
    private int buyMax;

    /**
     * Return address picked in AddressManageActivity; null until a matching result arrives.
     */
    private AddressQueryResultBean.DataBean.ReceiverBean receiver;

    @Override
    protected BasePresenter createPresenter() {
        // Called by the base class and returns whatever returnSubmitPresenter holds at that moment; it is
        // only assigned later in initData.
        return returnSubmitPresenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitle("申请售后服务");
        returnSubmitPresenter = new ReturnSubmitPresenter();
        numberDialog = new InputCountDialog(this);
        // getCount parses tvBuyCount's text, so the layout's initial text must be a plain integer
        // or this throws.
        numberDialog.setDefaultCount(getCount());

        String productStr = getIntent().getStringExtra("product");
        if (!TextUtils.isEmpty(productStr)) {
            product = JsonUtil.fromJson(productStr, AfterApplyItemBean.ProductBean.class);
            fillProductInfo();
            // Must come after fillProductInfo, which sets buyMax.
            numberDialog.setMaxCount(buyMax);
        }

        reasonAdapter = new BaseListAdapter<ReasonItem>(this, buildReasonList(), R.layout.item_reason_list) {
            // Reasons are multi-select: tapping either the checkbox or the row flips the item's
            // flag, redraws the list so each checkbox matches its item, and rewrites the summary
            // in tvReason.
            @Override
            public void convert(ViewHolder holder, final ReasonItem item, int position) {
                holder.setText(R.id.tv_reason, item.getReason());
                CheckBox cbSelect = (CheckBox) holder.findView(R.id.cb_select);
                cbSelect.setChecked(item.isSelected());
                cbSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        item.setSelected(!item.selected);
                        notifyDataSetChanged();
                        refreshReasonText();
                    }
                });
                holder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        item.setSelected(!item.selected);
                        notifyDataSetChanged();
                        refreshReasonText();
                    }
                });
            }
        };
        reasonDialog = new BottomListDialog2(this);
        reasonDialog.setTitle("申请原因");
        reasonDialog.setAdapter(reasonAdapter);
        imagePicker = new PicturePickDialog(this, false);
        imagePicker.setPickListener(new ImageSelectListener() {
            @Override
            public void onImagesSelected(List<String> list) {
                // Only the first picked image is kept, so the list must not be empty.
                picPath = list.get(0);
                ivImg.setVisibility(View.VISIBLE);
                ivRemove.setVisibility(View.VISIBLE);
                ImageLoader.loadImageWithoutCache(CommitAfterActivity.this, picPath, ivImg);
            }
        });
        numberDialog.setListener(new InputCountDialog.InputDialogListener() {
            @Override
            public void onConfirm(View view, int count) {
                tvBuyCount.setText("" + count);
            }

            @Override
            public void onCountChanged(int count) {

            }

            @Override
            public void onCancel(View view) {

            }
        });
        numberDialog.setDefaultCount(getCount());
        tvBuyCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count dialog opens only when more than one unit can be chosen, reset each
                // time to the current count.
                if (buyMax > 1) {
                    numberDialog.setDefaultCount(getCount());
                    numberDialog.show();
                }
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int count = getCount();
                // Add and reduce keep the count within 1..buyMax; with buyMax 3 the count goes 1,
                // 2, 3 and then stays at 3.
                if (count < buyMax) {
                    count++;
                    tvBuyCount.setText("" + count);
                }
            }
        });
        ivReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int count = getCount();
                if (count > 1) {
                    count--;
                    tvBuyCount.setText("" + count);
                }
            }
        });
        ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing picPath lets showCamera open the picker again, because it opens only
                // while the path is empty.
                picPath = "";
                ivImg.setVisibility(View.GONE);
                ivRemove.setVisibility(View.GONE);
                ImageLoader.loadImage(CommitAfterActivity.this, picPath, ivImg);
            }
        });
        // Index 0 shows only the refund option, preselected; otherwise return starts selected and
        // the two click handlers keep exactly one of return and exchange selected.
        if (getIndex() == 0) {
            tvRefund.setVisibility(View.VISIBLE);
            tvReturn.setVisibility(View.GONE);
            tvExchange.setVisibility(View.GONE);
            tvRefund.setSelected(true);
        } else {
            tvReturn.setSelected(true);
            tvReturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvReturn.setSelected(true);
                    tvExchange.setSelected(false);
                }
            });
            tvExchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvReturn.setSelected(false);
                    tvExchange.setSelected(true);
                }
            });
        }
        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the length of getSkuId, which includes the bracketed type
                // prefix, so an empty description already reads 8/500: two brackets, two '#' and
                // the four-character label.
                String remark = getSkuId();
                tvDescCount.setText(remark.length() + "/500");
            }
        });
    }

    @OnClick(R.id.fl_address)
    void changeAddress() {
        Intent addressIntent = new Intent(this, AddressManageActivity.class);
        addressIntent.putExtra("isSelect", true);
        // 0x65 is checked again in onActivityResult, where the address screen must also return
        // 0x65 as its result code.
        startActivityForResult(addressIntent, 0x65);
    }

    @OnClick(R.id.ll_apply_reason)
    void showReasons() {
        reasonDialog.show();
    }

    @OnClick(R.id.iv_img)
    void showCamera() {
        if (TextUtils.isEmpty(picPath)) {
            imagePicker.show();
        }
    }

    @OnClick(R.id.tv_commit)
    void commit() {
        returnSubmitPresenter.submitReturn();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result goes to the picker first so it can handle its own requests; the address
        // branch below reacts only to code 0x65.
        imagePicker.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0x65 && resultCode == 0x65) {
            // The picked address arrives as JSON under "bean"; data must be non-null when both
            // codes match.
            receiver = JsonUtil.fromJson(data.getStringExtra("bean"), AddressQueryResultBean.DataBean.ReceiverBean.class);
            refreshAddress();
        }

    }

    private void fillProductInfo() {
        if (product != null) {
            tvName.setText(product.getName());
            ImageLoader.loadImage(this, product.getPic(),ivPic);
            // Splitting the "%.2f" text, for example "12.5" becoming "12.50" into "12" and "50",
            // shows the whole and fractional parts in different views.
            // Formatting with Locale.US keeps '.' as the decimal separator.
            double price = Double.parseDouble(product.getPrice());

            String[] arr = String.format(Locale.US, "%.2f", price).split("[.]");
            tvPriceMain.setText(arr[0]);
            tvPricePoint.setText("." + arr[1]);

            // Quantity must be an integer string, since parseInt throws otherwise; the same text
            // is shown after an "x".
            buyMax = Integer.parseInt(product.getQuantity());
            tvCount.setText("x" + product.getQuantity());
        }
    }

    private void refreshReasonText() {
        String reasonName = getGoodsName();
        tvReason.setText(TextUtils.isEmpty(reasonName) ? "请选择" : reasonName);
    }


    private void refreshAddress() {
        if (receiver == null) {
            tvDefTips.setVisibility(View.GONE);
            tvUser.setText("");
            tvAddress.setText("");
            tvSelectAddress.setVisibility(View.VISIBLE);
        } else {
            String tel = receiver.getMobile();
            if (TextUtils.isEmpty(tel)) {
                tel = receiver.getMobile();
            }
            tvSelectAddress.setVisibility(View.GONE);
            tvUser.setText(receiver.getName() + "  " + tel);

            // The area text must contain a ':'; its second ':'-separated part is shown before the
            // street address, so "a:b:c" shows "b", and a value without ':' throws.
            String areas[] = receiver.getArea().split(":");
            tvAddress.setText(areas[1] + " " + receiver.getAddr());
            // The default-address badge shows only when def_addr is 1.
            tvDefTips.setVisibility(receiver.getDef_addr() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public String getSkuId() {
        String remark = etDesc.getText().toString().trim();
        // With index 1, exchange selected and remark "broken" this gives "[#申请换货#]broken"; index 0
        // uses the refund label whatever tvReturn's state.
        return "[#" + (getIndex() == 0 ? "申请退款" : (tvReturn.isSelected() ? "申请退货" : "申请换货")) + "#]" + remark;
    }

    @Override
    public String getOrderId() {
        // The chosen photo path: null before any pick, empty after removal.
        return picPath;
    }

    @Override
    public int getCount() {
        // The count lives only in this view's text, so it is parsed back on every call.
        return Integer.parseInt(tvBuyCount.getText().toString().trim());
    }

    @Override
    public String getGoodsName() {
        // Joins the selected reasons in list order with commas and no trailing separator, since
        // write is true only until the first match; both selected gives "商品故障,其他", none gives "",
        // which refreshReasonText shows as the prompt.
        List<ReasonItem> list = reasonAdapter.getItems();
        StringBuilder stringBuilder = new StringBuilder();
        boolean write = true;
        for (ReasonItem item : list) {
            if (item.selected) {
                if (!write) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(item.getReason());
                write = false;
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public AfterApplyItemBean.ProductBean getProduct() {
        return product;
    }

    @Override
    public int getStatus() {
        // 1 on refund-only screens or when return is selected, 2 when exchange is selected.
        if (getIndex() == 0 || tvReturn.isSelected()) {
            return 1;
        }
        return 2;
    }

    public int getIndex() {
        // Read from the intent on every call and 0 when absent.
        return getIntent().getIntExtra("index", 0);
    }

    @Override
    public void refreshData() {
        // Closes the form when this view is asked to refresh.
        finish();
    }

    /**
     * Fixed two-entry list, both entries unselected at start.
     */
    private List<ReasonItem> buildReasonList() {
        List<ReasonItem> list = new ArrayList<>();
        ReasonItem item1 = new ReasonItem();
        item1.setReason("商品故障");
        ReasonItem item2 = new ReasonItem();
        item2.setReason("其他");
        list.add(item1);
        list.add(item2);
        return list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commit_after;
    }

    /**
     * Mutable row model shared by the adapter and getGoodsName, so selection changes made in the
     * dialog are seen at once by the getters.
     */
    class ReasonItem {
        private String reason;
        private boolean selected;

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
