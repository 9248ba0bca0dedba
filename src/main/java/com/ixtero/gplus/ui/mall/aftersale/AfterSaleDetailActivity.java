/*
 * Shows one after-sale screen whose rows depend on an int type passed in the intent extras, and
 * collects the form input for an after-sale request. initData picks a layout set for the type,
 * then builds a RecyclerView where each row index has its own layout; every row is drawn by
 * AfterSaleDetailPresenter from fields of this activity. Form callbacks, the address picker, photo
 * uploads and the loadAddress and loadAfterSaleDetail results all write into those fields and call
 * notifyDataSetChanged. ApplyAfterSalePresenter then reads those values back through the
 * AfterSaleApplyView getters when the submit button calls commitApply.
 */
package com.ixtero.gplus.ui.mall.aftersale;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.ItemViewHolder;
import com.ixtero.gplus.adapter.MultiTypeAdapter;
import com.ixtero.gplus.app.AppConstants;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.ImageSelectListener;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.AddressListBean;
import com.ixtero.gplus.bean.AfterSaleApplyListBean;
import com.ixtero.gplus.bean.AfterSaleDeailBean;
import com.ixtero.gplus.bean.AfterSaleRecordListBean;
import com.ixtero.gplus.ui.mall.address.AddressManageActivity;
import com.ixtero.gplus.ui.mall.aftersale.apply.ApplyAfterSalePresenter;
import com.ixtero.gplus.ui.mall.aftersale.contract.AfterSaleApplyView;
import com.ixtero.gplus.ui.mall.aftersale.contract.AfterSaleDetailPresenter;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.widget.FlowGroupView;
import com.ixtero.gplus.widget.PicturePickDialog;
import com.ixtero.gplus.widget.TagDecoration;
import com.ixtero.res.util.DensityUtils;
import com.ixtero.res.util.Logger;
import com.ixtero.res.util.PriceFormatter;
import com.ixtero.common.util.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AfterSaleDetailActivity extends ToolBarActivity implements AfterSaleApplyView {
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Created in initData, so createPresenter returns whatever this field holds at the time it is
     * called.
     */
    private ApplyAfterSalePresenter presenter;
    /**
     * Screen type from the extras; it chooses the layout set, the title, whether submit is shown,
     * and the code returned by getReason.
     */
    private int type;
    private PicturePickDialog photoDialog;
    /**
     * Maps row index to layout id; filled by setLayoutsByType and handed to the adapter.
     */
    private HashMap<Integer, Integer> layoutMap;
    private MultiTypeAdapter<Object> adapter;
    /**
     * Address handed to the presenter through getAddress; stays null until loadAddress answers in
     * setAddress or the user picks one in onActivityResult.
     */
    private AddressListBean.DataBean selectedAddress;
    /**
     * Address the rows render; it starts as a blank bean and then follows selectedAddress.
     */
    private AddressListBean.DataBean addressInfo;
    /**
     * Row layouts in display order; the list chosen for the type also fixes the row count, since
     * initData adds one placeholder item per layout.
     */
    private int[] defaultLayouts = {
            R.layout.item_aftersale_order_describe,
            R.layout.item_aftersale_apply_form_detail,
            R.layout.item_aftersale_apply_detail,
            R.layout.item_aftersale_return_type,
            R.layout.item_aftersale_return_shop_address,
            R.layout.item_placeholder
    };
    private int[] layoutIds;
    private int[] shortLayouts = {
            R.layout.item_aftersale_order_describe,
            R.layout.item_aftersale_apply_form_detail,
            R.layout.item_aftersale_apply_detail,
            R.layout.item_placeholder
    };

    private int[] shopReturnLayouts = {
            R.layout.item_aftersale_order_describe,
            R.layout.item_aftersale_apply_form_detail,
            R.layout.item_aftersale_apply_detail,
            R.layout.item_aftersale_return_type,
            R.layout.item_aftersale_return_shop_address,
            R.layout.item_placeholder
    };
    private int[] maintainLayouts = {
            R.layout.item_aftersale_order_describe,
            R.layout.item_aftersale_apply_detail,
            R.layout.item_aftersale_return_shop_address,
            R.layout.item_aftersale_home_maintain_time,
            R.layout.item_placeholder
    };

    private int[] refundLayouts = {
            R.layout.item_aftersale_return_shop_money_state,
            R.layout.item_aftersale_examine_progress,
            R.layout.item_aftersale_return_form_info,
            R.layout.item_aftersale_return_state_address
    };

    private String reason = "";
    private String problemDesc = "";
    private String returnMethod = "";

    private String shipTime = "";
    private String goodsStatus = "";
    private String refundAmount = "";
    /**
     * Both counts default to 1 and are replaced from the goodData extra when it is present.
     */
    private int returnCount = 1;
    private int count = 1;

    /**
     * Server paths of uploaded photos, in the order the uploads finished; rebuilt from the
     * remaining thumbnails when one is deleted.
     */
    private List<String> imagePaths = new ArrayList<>();

    // 申请信息
    private AfterSaleApplyListBean.DataBean applyData = null;

    // 详情信息
    private AfterSaleRecordListBean.DataBean.RecordsBean recordData = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycleview_with_bottom_button;
    }

    @Override
    protected BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 页面类型
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getInt(AppConstants.activityTypeKey);
        }

        presenter = new ApplyAfterSalePresenter();
        // view is an inherited field; it is cast back to AfterSaleDetailPresenter wherever it is
        // used.
        view = new AfterSaleDetailPresenter();
        layoutMap = new HashMap<Integer, Integer>();
        // Must run before the adapter is built, because layoutIds sets the size of the item list
        // and layoutMap the layout of each row.
        setLayoutsByType(type);


        // Type 15 is the read-only record view, so there is nothing to submit.
        if (type == 15) {
            btnSubmit.setVisibility(View.GONE);
        }
        ((AfterSaleDetailPresenter) view).setTitleByType(toolBar, type);
        ((AfterSaleDetailPresenter) view).addItemDecoration(recycleView);
        ((AfterSaleDetailPresenter) view).setPhotoListener(new AfterSaleDetailPresenter.OnPhotoAddListener() {
            @Override
            public void onAddPhoto(final FlowGroupView flowGroup) {
                // 添加图片
                if (flowGroup.getChildCount() < 6) {
                    showPhotoPicker(flowGroup);
                } else {
                    ToastUtil.showToast(AfterSaleDetailActivity.this, "\u8d85\u8fc7\u56fe\u7247\u6700\u5927\u6570\u91cf");
                }

            }
        });

        ((AfterSaleDetailPresenter) view).setCallback(new AfterSaleDetailPresenter.Callback() {

            @Override
            public void onReasonSelected(String details) {

                reason = details;
                Logger.log("\u539f\u56e0", "======" + reason);
            }

            @Override
            public void onDescribeChanged(String describe) {
                Logger.log("\u95ee\u9898\u63cf\u8ff0", "======" + describe);
                problemDesc = describe;
            }

            @Override
            public void onReturnTypeChanged(String type) {
                Logger.log("\u9000\u8d27\u65b9\u5f0f", "======" + type);
                returnMethod = type;
            }

            @Override
            public void onAddressClick() {
                Intent intent = new Intent(AfterSaleDetailActivity.this, AddressManageActivity.class);
                intent.putExtra("isSelect", true);
                startActivityForResult(intent, 101);
            }

            @Override
            public void onPickupDateChanged(String time) {

                Logger.log("\u4e0a\u95e8\u65f6\u95f4", "======" + time);
                shipTime = time;
            }

            @Override
            public void onGoodStatusChanged(String state) {
                Logger.log("\u8d27\u7269\u72b6\u6001", "======" + state);
                goodsStatus = state;
            }

            @Override
            public void onAmountChanged(String amount) {
                // 单件退款金额
                double reFundMoney = PriceFormatter.divide(applyData.getPayAmountDividedFee() + applyData.getShipPriceDivided(), applyData.getReturnCount(), 2);
                // 用户输入金额
                if (amount.equals("")) {
                    return;
                }
                if (!amount.startsWith(".")) {
                    BigDecimal inputMoney = new BigDecimal(Double.parseDouble(amount));
                    refundAmount = PriceFormatter.format(inputMoney.doubleValue());
                    // 如果用户输入金额大于单件退款金额* 数量则提示 并且设置为所有商品的金额

                    if (inputMoney.doubleValue() > (applyData.getReturnCount() * reFundMoney)) {
                        ToastUtil.showToast(AfterSaleDetailActivity.this, "\u9000\u6b3e\u91d1\u989d\u4e0d\u80fd\u5927\u4e8e\u5546\u54c1\u9000\u6b3e\u91d1\u989d");
                        refundAmount = PriceFormatter.format((applyData.getReturnCount() * reFundMoney));
                    }

                    Logger.log("\u9000\u6b3e\u91d1\u989d", "======" + refundAmount);
                } else {
                    refundAmount = PriceFormatter.format((applyData.getReturnCount() * reFundMoney));
                    ToastUtil.showToast(AfterSaleDetailActivity.this, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u91d1\u989d\u683c\u5f0f");
                }

            }

            @Override
            public void onCancelApply(String applyId, String goodId, int position) {
                Logger.log("\u53d6\u6d88\u7533\u8bf7", "======" + applyId + "===" + goodId + "=====" + position);
                presenter.cancelApply(AfterSaleDetailActivity.this, applyId, goodId, position);
            }
        });


        // Items coming from the apply list carry their goods data; loadAddress fetches the order's
        // address, which returns through setAddress.
        if (getIntent().getSerializableExtra("goodData") != null) {
            applyData = (AfterSaleApplyListBean.DataBean) getIntent().getSerializableExtra("goodData");
            returnCount = applyData.getReturnCount();
            count = applyData.getCount();
            presenter.loadAddress(applyData.getOfId());

        }

        List<Object> datas = new ArrayList<>();
        // Items are empty placeholders: the adapter only uses the position, and the content comes
        // from the activity's fields.
        for (int i = 0; i < layoutIds.length; i++) {
            datas.add("");
        }

        // 设置初始地址信息
        addressInfo = new AddressListBean.DataBean();
        addressInfo.setTrueName("");
        addressInfo.setMobile("");
        addressInfo.setProvince("");
        addressInfo.setCity("");
        addressInfo.setArea("");
        addressInfo.setAreaInfo("");
        adapter = new MultiTypeAdapter<Object>(this, layoutMap, datas) {

            @Override
            public void convert(ItemViewHolder holder, Object item, int type, int position) {
                ((AfterSaleDetailPresenter) view).bindAfterSaleView(AfterSaleDetailActivity.this, holder, applyData, addressInfo, position, AfterSaleDetailActivity.this.type, recordData);
            }

            @Override
            public int getItemType(int position) {
                // One item type per position, so row i is inflated from layoutMap.get(i), that is
                // layoutIds[i].
                return position;
            }
        };
        // Transparent spacers: type 0, which with these item types is the first row, gets a 1dp
        // top inset, and every row gets 10dp below.
        recycleView.addItemDecoration(new TagDecoration() {
            @Override
            public Style getStyle(int type) {
                SolidStyle solidStyle = new SolidStyle();
                solidStyle.color = ResourceUtil.getColor(R.color.transparent);
                if (type == 0) {
                    solidStyle.topInset = DensityUtils.dp2px(GPlusApp.getContext(), 1.0F);
                }
                solidStyle.bottomInset = DensityUtils.dp2px(GPlusApp.getContext(), 10.0F);
                return solidStyle;
            }
        });
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.commitApply(AfterSaleDetailActivity.this);
            }
        });

        // 如果是退换货状态 并且有数据过来就需要刷新
        if (type == 15 && getIntent().getSerializableExtra("detail") != null) {
            recordData = (AfterSaleRecordListBean.DataBean.RecordsBean) getIntent().getSerializableExtra("detail");
            adapter.notifyDataSetChanged();

            Logger.log("getIsRecord", "====" + recordData.getIsRecord());
            // 判断是否有售后记录
            if (recordData.getIsRecord() == 1) {
                if (getIntent().getStringExtra("applyId") != null) {
                    if (recordData.getAfterSaleId() != null && !recordData.getAfterSaleId().equals("")) {
                        presenter.loadAfterSaleDetail(getIntent().getStringExtra("applyId"));
                    }
                }
            }

        }
    }

    private void showPhotoPicker(final FlowGroupView flowGroup) {
        // The dialog and its listener are created once, so later picks add thumbnails to the flow
        // group passed on the first call.
        if (photoDialog == null) {
            photoDialog = new PicturePickDialog(this, false);
            photoDialog.setPickListener(new ImageSelectListener() {
                @Override
                public void onImagesSelected(List<String> list1) {
                    // 设置图片
                    final View itemView = getLayoutInflater().inflate(R.layout.view_iv_with_del, flowGroup, false);
                    final ImageView ivDel = (ImageView) itemView.findViewById(R.id.iv_del);
                    final RelativeLayout rlPic = (RelativeLayout) itemView.findViewById(R.id.rl_pic);
                    // The delete icon keeps its whole thumbnail view as its tag, so the click
                    // handler knows which child to remove.
                    ivDel.setTag(itemView);
                    final ImageView ivPic = (ImageView) itemView.findViewById(R.id.iv_pic);
                    ivDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            flowGroup.removeView((View) v.getTag());
                            // After a removal, imagePaths is rebuilt from the tags of the
                            // remaining RelativeLayout children, so deleted photos drop out of the
                            // list.
                            imagePaths.clear();
                            for (int i = 0; i < flowGroup.getChildCount(); i++) {
                                if (flowGroup.getChildAt(i) instanceof RelativeLayout) {
                                    String imagePath = (String) flowGroup.getChildAt(i).getTag();
                                    imagePaths.add(imagePath);
                                }
                            }

                        }
                    });
                    // Index 0 puts the newest thumbnail first; its picture and path are filled in
                    // only once the upload answers.
                    flowGroup.addView(itemView, 0);
                    presenter.uploadFirstImage(list1, new BasePresenter.ImageUploadCallback() {
                        @Override
                        public void onUploaded(String response) {
                            ImageLoader.loadImageWithoutCache(AfterSaleDetailActivity.this, list1.get(0), ivPic);
                            try {
                                // The upload response is JSON; its "path" is stored both on the
                                // thumbnail (for rebuilds after deletes) and in imagePaths.
                                JSONObject jsonObject = new JSONObject(response);
                                String id = jsonObject.getString("id");
                                String path = jsonObject.getString("path");
                                rlPic.setTag(path);
                                imagePaths.add(path);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            });
        }
        photoDialog.show();

    }

    /**
     * @param type 页面类型
     */
    private void setLayoutsByType(int type) {
        // Types 12, 13, 14, 15, 17 and 18 are the only ones that choose a layout set; 14 and 18
        // share the maintenance rows.
        switch (type) {
            case 12:
                layoutIds = defaultLayouts;
                break;
            case 17:
                layoutIds = shortLayouts;
                break;
            case 13:
                layoutIds = shopReturnLayouts;
                break;
            case 14:
                layoutIds = maintainLayouts;
                break;
            // 退换货详情
            case 15:
                layoutIds = refundLayouts;
                break;
            case 18:
                layoutIds = maintainLayouts;
                break;
            default:
                break;
        }
        // Keys are positions 0..n-1, matching getItemType.
        for (int i = 0; i < layoutIds.length; i++) {
            layoutMap.put(i, layoutIds[i]);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker dialog gets the result first so that camera or gallery results reach it.
        if (photoDialog != null) {
            photoDialog.onActivityResult(requestCode, resultCode, data);
        }
        // 101 is the request code used in onAddressClick; the chosen address comes back as JSON in
        // the "bean" extra and replaces both address fields.
        if (requestCode == 101 && resultCode == 101) {
            selectedAddress = JsonUtil.fromJson(data.getStringExtra("bean"), AddressListBean.DataBean.class);
            addressInfo = selectedAddress;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills recycleView and btnSubmit through AfterSaleDetailActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    /**
     * The getters below hand form fields to the presenter under the interface's names: this one
     * returns the selected reason.
     */
    @Override
    public String getOrderNo() {
        return reason;
    }

    @Override
    public String getGoodsId() {
        // Returns the problem description typed in the form.
        return problemDesc;
    }

    @Override
    public String getRemark() {
        // Returns the chosen return method.
        return returnMethod;
    }


    @Override
    public AddressListBean.DataBean getAddress() {
        return selectedAddress;
    }

    @Override
    public String getReceiverName() {
        // Returns the pickup time chosen in the form.
        return shipTime;
    }

    @Override
    public String getReceiverPhone() {
        // Returns the goods status chosen in the form.
        return goodsStatus;
    }

    @Override
    public List<String> getImagePaths() {
        return imagePaths;
    }

    @Override
    public int getReturnType() {
        // Returns returnCount from the goods data, 1 by default.
        return returnCount;
    }

    @Override
    public String getReason() {
        String applyType = "";
        // Maps the screen type to a request code: 12→"0", 13→"1", 17→"2", 18→"3", 14→"4"; any
        // other type, including 15, yields "".
        switch (type) {
            case 12:
                applyType = "0";
                break;
            case 13:
                applyType = "1";
                break;
            case 17:
                applyType = "2";
                break;
            case 18:
                applyType = "3";
                break;
            case 14:
                applyType = "4";
                break;
        }
        return applyType;
    }

    @Override
    public AfterSaleApplyListBean.DataBean getApplyData() {
        return applyData;
    }

    @Override
    public void submitApply() {
        // Called after a successful commit; this screen is closed so Back does not return to the
        // filled form.
        startActivity(new Intent(this, AfterSaleSubmitSuccessActivity.class));
        finish();
    }

    @Override
    public void setAddress(AddressListBean.DataBean address) {
        Logger.log("\u83b7\u53d6\u8ba2\u5355\u5730\u5740", "===" + address.getTrueName());

        selectedAddress = address;
        addressInfo = address;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setAfterSaleDetail(AfterSaleDeailBean.DataBean data) {
        Logger.log("\u8be6\u60c5\u5ba1\u6838\u72b6\u6001", "======" + data.getAfterSaleStatus());
        // Only the status is copied into the record passed in the extras, and the rows are redrawn
        // from it.
        recordData.setAfterSaleStatus(data.getAfterSaleStatus());
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getDescription() {
        // Returns the refund amount from onAmountChanged, which is formatted and capped there.
        return refundAmount;
    }

    @Override
    public int getServiceType() {
        // Returns count from the goods data, 1 by default.
        return count;
    }
}
