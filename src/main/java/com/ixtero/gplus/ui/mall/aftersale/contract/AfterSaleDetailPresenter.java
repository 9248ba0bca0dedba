/*
 * Binds the rows of an after-sale screen into ItemViewHolders and turns user input on those rows
 * into Callback events. bindAfterSaleView uses the type code to pick a per-type binder, and that
 * binder uses the position to pick the row content. The binders share helpers for goods info,
 * reasons, amounts, description, photos, address and pickup date. Pickers and dialogs write each
 * choice into the row text and also report it to the Callback, while photo taps go to
 * OnPhotoAddListener. The activity and apply data are stored on each bind and read later by click
 * handlers, and the return-type radio reaches the address row through an RxBus event rather than a
 * direct call.
 */
package com.ixtero.gplus.ui.mall.aftersale.contract;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixtero.res.util.DensityUtils;
import com.ixtero.res.util.Logger;
import com.ixtero.res.util.PriceFormatter;
import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.BaseRecyclerAdapter;
import com.ixtero.gplus.adapter.BaseViewHolder;
import com.ixtero.gplus.adapter.ItemViewHolder;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.mvp.BaseView;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.bean.AddressListBean;
import com.ixtero.gplus.bean.AfterSaleApplyListBean;
import com.ixtero.gplus.bean.AfterSaleRecordListBean;
import com.ixtero.gplus.rx.bus.BusEvent;
import com.ixtero.gplus.rx.bus.RxBus;
import com.ixtero.gplus.ui.webview.WebViewActivity;
import com.ixtero.gplus.widget.ConfirmDialog;
import com.ixtero.gplus.widget.DateSelectDialog;
import com.ixtero.gplus.widget.FlowGroupView;
import com.ixtero.gplus.widget.TagDecoration;
import com.ixtero.gplus.widget.TimelineDecoration;
import com.ixtero.gplus.widget.TitleBar;
import com.ixtero.gplus.widget.WheelDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Every BaseView method here is empty, so the class only binds views and does not respond to view
 * requests; one instance holds the state for the whole screen, and all rows share its fields.
 */
public class AfterSaleDetailPresenter implements BaseView {
    /**
     * Timeline line colour, copied into backgroundColor each time a logistics row is bound.
     */
    private int defaultBackgroundColor = Color.parseColor("#eeeeee");
    /**
     * Created on the first description bind; only key 0 is written, so it holds the latest
     * description text of at most 200 characters.
     */
    private SparseArray<String> describeCache;
    /**
     * Receives every edit and choice from the rows; each use checks for null, so events are
     * dropped while no callback is set.
     */
    public Callback callback;
    /**
     * Timeline style values, filled in by bindLogisticsTrack just before the decoration is built;
     * that method replaces the initial 6 of dividerRadius with 5dp in pixels.
     */
    private int backgroundColor, grayColor, redColor, leftPadding, nodeSize, lineWidth, dividerRadius = 6;
    /**
     * The one live RxBus subscription, made by bindAddress and replaced on every address bind.
     */
    private Disposable subscription;
    /**
     * Apply data from the latest bind; the amount rows read the return count, ordered count and
     * divided fees from this field, not from their parameter.
     */
    private AfterSaleApplyListBean.DataBean applyData;
    /**
     * Loaded once, when the instance is created, from the application context; drawn as the first
     * marker of the logistics timeline.
     */
    private Drawable logisticsIcon = ResourceUtil.getDrawable(GPlusApp.getContext(), R.drawable.common_icon_logistics_s);
    /**
     * The most recently built timeline; it is attached only to a RecyclerView that has no
     * decoration yet.
     */
    private TimelineDecoration decoration;
    /**
     * Host activity from the latest bindAfterSaleView. Dialogs, inflation, dp conversion and click
     * handlers read it when they run, so bindAfterSaleView must be called before any of them,
     * including the public bindDeliveryAndActions.
     */
    private AppCompatActivity activity;
    /**
     * Called with the row's FlowGroupView when the add-photo icon is tapped; while it is null, the
     * tap does nothing.
     */
    OnPhotoAddListener photoAddListener;


    public void setPhotoListener(OnPhotoAddListener listener) {
        this.photoAddListener = listener;
    }

    /**
     * Hands the photo container to the host, which fills it.
     */
    public interface OnPhotoAddListener {
        void onAddPhoto(FlowGroupView gv);
    }

    /**
     * Each method receives the text the user saw or typed, not a code. For example,
     * onGoodStatusChanged gets the chosen label, and onAmountChanged gets the raw text of the
     * amount field, which can be empty or unformatted while the user types.
     */
    public interface Callback {
        void onAmountChanged(String amount);
        void onGoodStatusChanged(String status);
        void onPickupDateChanged(String date);
        void onReturnTypeChanged(String type);
        void onDescribeChanged(String describe);
        /**
         * Gets the ids and record flag of the row whose cancel was confirmed; afterSaleId can be
         * null.
         */
        void onCancelApply(String applyId, String afterSaleId, int isRecord);
        void onReasonSelected(String reson);
        void onAddressClick();
    }

    // Types: 12 return and refund, 13 exchange, 14 repair, 15 record detail, 17 refund only, 18 replacement
    public void setTitleByType(TitleBar mCommonTitle, int type) {
        // Any value outside the six cases leaves the title unchanged.
        switch (type) {
            case 12:
                mCommonTitle.setTitleRes(R.string.return_shop_money);
                break;
            case 13:
                mCommonTitle.setTitleRes(R.string.exchange_shop);
                break;
            case 14:
                mCommonTitle.setTitleRes(R.string.aftersale_maintain);
                break;
            case 15:
                mCommonTitle.setTitleRes(R.string.return_shop_money_detail);
                break;
            case 17:
                mCommonTitle.setTitleRes(R.string.return_only_shop_money);
                break;
            case 18:
                mCommonTitle.setTitleRes(R.string.tv_replacement_good);
                break;
        }
    }

    /**
     * Entry point for every row. mType picks the screen variant and position picks the row within
     * it. Only the address rows read address, and only type 15 reads afterSaleData; type 15
     * ignores mShopInfo. An unknown type binds nothing beyond storing the activity and apply data.
     */
    public void bindAfterSaleView(AppCompatActivity activity, ItemViewHolder holder, AfterSaleApplyListBean.DataBean mShopInfo, AddressListBean.DataBean address, int position, int mType, AfterSaleRecordListBean.DataBean.RecordsBean afterSaleData) {
        this.activity = activity;
        applyData = mShopInfo;
        // Removes any listener left from an earlier bind before a row attaches its own, so a
        // change to the checked state during binding cannot call a stale listener. If this lookup
        // or call fails for a row, the empty catch lets binding continue.
        try {
            RadioGroup radioGroup = (RadioGroup) holder.findViewById(R.id.radio_group);
            radioGroup.setOnCheckedChangeListener(null);
        } catch (Exception e) {
        }
        switch (mType) {
            case 12:
                bindReturnSteps(holder, mShopInfo, address, position, mType);
                break;
            case 13:
                bindExchangeFooter(holder, mShopInfo, address, position, mType);
                break;
            case 14:
                bindPickupOptions(holder, mShopInfo, address, position);
                break;
            case 15:
                bindProgress(holder, address, position, afterSaleData);
                break;
            case 17:
                bindReturnFooter(holder, mShopInfo, address, position, mType);
                break;
            case 18:
                bindBottomByType(holder, mShopInfo, address, position);
                break;
        }
    }

    /**
     * Row map for type 18: goods, description with photos, address, then pickup date. This type
     * has no reason or amount row. Position 2 casts address, so any other object type there throws
     * ClassCastException.
     */
    private void bindBottomByType(ItemViewHolder holder, AfterSaleApplyListBean.DataBean mShopInfo, Object address, int position) {
        switch (position) {
            case 0:
                bindApplyGoodsInfo(holder, mShopInfo);
                break;
            case 1:
                bindDescribeInput(holder);
                bindPhotoAdd(holder);
                break;
            case 2:
                bindAddress(holder, (AddressListBean.DataBean) address);
                break;
            case 3:
                bindPickupTimeClick(holder);
                break;
        }
    }

    /**
     * Row map for type 17: goods; then reason, amount and goods-received status; then description
     * with photos.
     */
    private void bindReturnFooter(ItemViewHolder holder, AfterSaleApplyListBean.DataBean mShopInfo, Object address, int position, int mType) {
        switch (position) {
            case 0:
                bindApplyGoodsInfo(holder, mShopInfo);
                break;
            case 1:
                // Shows the goods-received picker row; the other types leave it as the layout sets
                // it.
                holder.findViewById(R.id.rl_good_staus).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_reason, "退款原因");
                int count = applyData.getReturnCount();
                // The per-unit refund is the paid amount plus divided shipping, split over the
                // ordered count to two decimals, then multiplied by the units being returned. For
                // example, 100 plus 0 over 3 units gives 33.33, and returning 2 units puts 66.66
                // in the field.
                double singlePrice = PriceFormatter.divide(applyData.getPayAmountDividedFee() + applyData.getShipPriceDivided(), applyData.getCount(), 2);
                double total = singlePrice * count;
                EditText tvReturnAmount = (EditText) holder.findViewById(R.id.tv_return_amount);
                tvReturnAmount.setText(PriceFormatter.formatPrice(total));
                // Moves the cursor to the end of the prefilled amount so that typing appends to
                // it.
                tvReturnAmount.setSelection(tvReturnAmount.getText().toString().length());
                // Reports the prefilled amount straight away, so the host has a value even if the
                // user never edits the field.
                if (callback != null) {
                    callback.onAmountChanged(PriceFormatter.formatPrice(total));
                }
                // Each later edit sends the raw field text, so the host receives exactly what was
                // typed, including an empty string.
                tvReturnAmount.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (callback != null) {
                            callback.onAmountChanged(s.toString());
                        }
                    }
                });
                bindReturnReasonClick(holder, mType);
                bindGoodsReceivedClick(holder);
                break;
            case 2:
                bindDescribeInput(holder);
                bindPhotoAdd(holder);
                break;
        }
    }

    /**
     * Type 15 shows a saved record: status header, logistics timeline, detail, then delivery and
     * actions. A null record binds nothing. The RecyclerView is looked up for every position but
     * used only at position 1.
     */
    private void bindProgress(ItemViewHolder holder, Object address, int position, AfterSaleRecordListBean.DataBean.RecordsBean stateData) {
        if (stateData == null) {
            return;
        }
        RecyclerView recycleView = (RecyclerView) holder.findViewById(R.id.recycleView_examine_progress);
        switch (position) {
            case 0:
                bindRecordStatus(holder, stateData);
                break;
            case 1:
                bindLogisticsTrack(recycleView, stateData);
                break;
            case 2:
                bindRecordDetail(holder, stateData);
                break;
            case 3:
                bindDeliveryAndActions(holder, stateData);
                break;
        }
    }

    /**
     * Fills the detail row from the record. A missing reason or remark shows a fallback label.
     * Amount, count, date and order id are concatenated as they come, so a null among them appears
     * as the text null.
     */
    private void bindRecordDetail(ItemViewHolder holder, AfterSaleRecordListBean.DataBean.RecordsBean bean) {
        if (bean == null) return;
        ImageLoader.loadImageByView(bean.getGoodsPhoto(), (ImageView) holder.findViewById(R.id.iv_good));
        holder.setText(R.id.tv_name, bean.getGoodsName());
        holder.setText(R.id.tv_return_reason, "退款原因: " + ((bean.getApplyReson()) == null ? "无" : bean.getApplyReson()));
        holder.setText(R.id.tv_return_explain, "退款说明: " + ((bean.getRemak()) == null ? "无" : bean.getRemak()));
        holder.setText(R.id.tv_return_amount, "退款金额: ¥" + bean.getReturnPrice());
        holder.setText(R.id.tv_return_num, "申请件数: " + bean.getApplyCount());
        holder.setText(R.id.tv_apply_date, "申请时间: " + bean.getApplyDate());
        Logger.e("tag", "===========" + bean.getApplyType());
        // applyType "2" is the refund-only case (case 2 below), so the shipping-method row is
        // hidden. Other types show door pickup when deliveryType is "1" and express return
        // otherwise. applyType must be non-null here because equals is called on it.
        if (bean.getApplyType().equals("2")) {
            holder.findViewById(R.id.tv_return_express_type).setVisibility(View.GONE);
        } else {
            holder.findViewById(R.id.tv_return_express_type).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_return_express_type, "送货方式: " + (bean.getDeliveryType().equals("1") ? "上门取件" : "快递寄回"));
        }
        holder.setText(R.id.tv_return_sale_order, "售后单号: " + bean.getApplyId());
        // applyType must parse as an integer; a code outside 0 to 4 leaves the type text
        // unchanged.
        switch (Integer.parseInt(bean.getApplyType())) {
            case 0:
                holder.setText(R.id.tv_after_type, "售后类型: 退货退款");
                break;
            case 1:
                holder.setText(R.id.tv_after_type, "售后类型: 换货");
                break;
            case 2:
                holder.setText(R.id.tv_after_type, "售后类型: 退款");
                break;
            case 3:
                holder.setText(R.id.tv_after_type, "售后类型: 补发商品");
                break;
            case 4:
                holder.setText(R.id.tv_after_type, "售后类型: 维修服务");
                break;
        }
        LinearLayout ll_image = (LinearLayout) holder.findViewById(R.id.ll_image);
        // Picture addresses are stored as a JSON array string, and Gson yields null for a null
        // string. For example, a two-element array inflates two image rows.
        List<String> list = new Gson().fromJson(bean.getApplyPicAddress(), new TypeToken<List<String>>() {
        }.getType());
        if (list != null && list.size() > 0) {
            // Old images are cleared only when the new list has entries; an empty or null list
            // leaves whatever views were already there.
            ll_image.removeAllViews();
            for (int i = 0; i < list.size(); i++) {

                // Each address gets its own inflated row, which is created without a parent and
                // then added to the strip.
                View view = activity.getLayoutInflater()
                        .inflate(R.layout.item_image_after_state, null);
                ImageView iv_good = (ImageView) view.findViewById(R.id.iv_good);
                ImageLoader.loadImageByView(list.get(i), iv_good);
                ll_image.addView(view);
            }
        }

    }

    /**
     * The status uses one of two schemes. A record with a non-empty afterSaleId is driven by
     * afterSaleStatus; any other record is driven by auditorStatus. The same number means
     * different things in each: 1 is completed in the first scheme and rejected in the second.
     */
    private void bindRecordStatus(ItemViewHolder holder, AfterSaleRecordListBean.DataBean.RecordsBean bean) {
        if (bean == null) return;
        int applyType = Integer.parseInt(bean.getApplyType());

        // Refund-only records hide the return tip; other types leave it as the layout sets it.
        if (applyType == 2) {
            holder.findViewById(R.id.tv_aftersale_return_tips1).setVisibility(View.GONE);
        }

        // Parsed before the id check, so a non-numeric status throws even for records that end up
        // using auditorStatus.
        int state = Integer.parseInt(bean.getAfterSaleStatus());
        int auditorStatus = bean.getAuditorStatus();
        if (bean.getAfterSaleId() != null && !bean.getAfterSaleId().equals("")) {
            switch (state) {

                case 0:
                    //审核中
                    holder.setText(R.id.tv_return_state, "审核中");
                    holder.setText(R.id.tv_return_state_des, "您已成功发起售后申请，请耐心等待商家处理.");
                    break;
                case 1:
                    //已完成
                    holder.setText(R.id.tv_return_state, "已完成");
                    holder.setText(R.id.tv_return_state_des, "您发起售后申请被完成，感谢您的配合.");
                    break;
                case 2:
                    //已关闭
                    holder.setText(R.id.tv_return_state, "已关闭");
                    // Only the wording of the closed message depends on whether the record is
                    // refund-only.
                    if (applyType == 2) {
                        holder.setText(R.id.tv_return_state_des, "您发起退款申请已关闭.");
                    } else {
                        holder.setText(R.id.tv_return_state_des, "您发起售后申请已关闭.");
                    }
                    break;
                case 3:
                    //拒绝申请
                    holder.setText(R.id.tv_return_state, "拒绝申请");
                    holder.setText(R.id.tv_return_state_des, "您发起的售后申请被拒绝,请联系客服了解具体原因.");
                    break;
                case 4:
                    //申请取消
                    holder.setText(R.id.tv_return_state, "申请取消");
                    holder.setText(R.id.tv_return_state_des, "您发起的售后申请已取消，请耐心等待商家处理.");
                    break;
            }
        } else {
            // A code outside 0 to 3 leaves both texts unchanged.
            switch (auditorStatus) {
                case 0:
                    //审核中
                    holder.setText(R.id.tv_return_state, "审核中");
                    holder.setText(R.id.tv_return_state_des, "您已成功发起售后申请，请耐心等待商家处理.");
                    break;
                case 1:
                    //拒绝申请
                    holder.setText(R.id.tv_return_state, "拒绝申请");
                    holder.setText(R.id.tv_return_state_des, "您发起的售后申请被拒绝,请联系客服了解具体原因.");
                    break;
                case 2:
                    //已同意
                    holder.setText(R.id.tv_return_state, "已同意");
                    holder.setText(R.id.tv_return_state_des, "您发起的售后申请已审核通过,请耐心等待商家处理.");
                    break;
                case 3:
                    //已取消
                    holder.setText(R.id.tv_return_state, "已取消");
                    holder.setText(R.id.tv_return_state_des, "您发起的售后申请已取消.");
                    break;
            }
        }
    }

    /**
     * The address block is shown only for door pickup (deliveryType "1"). Its text joins province,
     * city, area and detail with no separators. deliveryType must be non-null because equals is
     * called on it.
     */
    public void bindDeliveryAndActions(ItemViewHolder holder, AfterSaleRecordListBean.DataBean.RecordsBean bean) {
        if (bean == null) return;
        if (!bean.getDeliveryType().equals("1")) {
            holder.findViewById(R.id.rl_deail_address).setVisibility(View.GONE);
        } else {
            holder.findViewById(R.id.rl_deail_address).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_name, bean.getDeliveryName());
            holder.setText(R.id.tv_address, (bean.getDeliveryProvince()) + (bean.getDeliveryCity()) + (bean.getDeliveryArea() + bean.getDeliveryAddressDetail()));
            holder.setText(R.id.tv_phone, bean.getDeliveryMobile());
        }


        TextView contactServe = (TextView) holder.findViewById(R.id.tv_contact_serve);
        TextView cancelAftersale = (TextView) holder.findViewById(R.id.tv_cancel_aftersale);

        bean.getAfterSaleStatus();
        // For records (isRecord 1), cancel is offered only before audit, when no afterSaleId
        // exists. For example, a null id with auditorStatus 0 shows the button, while the same id
        // with auditorStatus 2 hides it. Non-record rows always show it.
        if (bean.getIsRecord() == 1) {
            if (bean.getAfterSaleId() == null && bean.getAuditorStatus() == 0) {
                cancelAftersale.setVisibility(View.VISIBLE);
            }else {
                cancelAftersale.setVisibility(View.GONE);
            }
        } else {
            cancelAftersale.setVisibility(View.VISIBLE);
        }

        // Opens WebViewActivity and passes a fixed chat address under the url extra and a title
        // under the title extra.
        contactServe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                String url = "http://ali193.looyu.com/chat/chat/p.do?c=YOUR_COMPANY_ID&f=YOUR_FORM_ID&g=YOUR_GROUP_ID";
                intent.putExtra("url", url);
                intent.putExtra("title", "客服");
                activity.startActivity(intent);
            }
        });
        // A new dialog is made on every bind but shown only on tap; confirming passes this row's
        // applyId, afterSaleId and isRecord to onCancelApply.
        ConfirmDialog confirmDialog = new ConfirmDialog(activity);
        confirmDialog.setContent("你将取消本次申请,如果问题未解决,你还可以再次发起. 确定继续吗?");
        confirmDialog.setLeftText("取消");
        confirmDialog.setRightText("确定");
        confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(View v) {
                if (callback != null) {
                    callback.onCancelApply(bean.getApplyId(), bean.getAfterSaleId(), bean.getIsRecord());
                }

            }

            @Override
            public void onCancel(View v) {
                confirmDialog.dismiss();
            }
        });
        cancelAftersale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.show();
            }
        });
    }

    /**
     * Builds a vertical timeline of the speed-log entries, each showing its operation reason and
     * date; it returns early when there is no record or no log list.
     */
    private void bindLogisticsTrack(RecyclerView recycleView, AfterSaleRecordListBean.DataBean.RecordsBean data) {
        if (data == null || data.getAfterSaleSpeedLog() == null) return;
        List<AfterSaleRecordListBean.DataBean.RecordsBean.AfterSaleSpeedLog> list = data.getAfterSaleSpeedLog();
        backgroundColor = defaultBackgroundColor;
        grayColor = Color.parseColor("#B2B2B2");
        redColor = Color.parseColor("#FF1832");
        // Sizes are converted from dp with the activity's density: marker centre 30dp from the
        // left, line margin 50dp, line width 1dp, radius 5dp.
        nodeSize = DensityUtils.dp2px(activity, 50);
        leftPadding = DensityUtils.dp2px(activity, 30);
        lineWidth = DensityUtils.dp2px(activity, 1);
        dividerRadius = DensityUtils.dp2px(activity, 5);

        decoration = new TimelineDecoration.Builder(activity)
                .setLineColor(backgroundColor)
                .setMarkerCenterX(leftPadding)
                .setLineMargin(nodeSize)
                .setDotColor(grayColor)
                .setMarkerColor(redColor)
                .setLineWidth(lineWidth)
                .setRadius(dividerRadius)
                .setFirstIcon(logisticsIcon)
                .setSpacing(0)
                .build();
        BaseRecyclerAdapter<AfterSaleRecordListBean.DataBean.RecordsBean.AfterSaleSpeedLog> adapter = new BaseRecyclerAdapter<AfterSaleRecordListBean.DataBean.RecordsBean.AfterSaleSpeedLog>(activity, R.layout.item_logistics_tracking, list) {
            @Override
            public void convert(BaseViewHolder holder, AfterSaleRecordListBean.DataBean.RecordsBean.AfterSaleSpeedLog logistics, int position) {
                holder.setText(R.id.tv_logistics, logistics.getOperationReason());
                holder.setText(R.id.tv_date, logistics.getOperationDate());
            }
        };
        recycleView.setLayoutManager(new LinearLayoutManager(activity));
        // The decoration is added only to a RecyclerView without one, so rebinding does not stack
        // timelines; a decoration built on a later bind is not attached, and the first one keeps
        // its style.
        if (recycleView.getItemDecorationCount() == 0) {
            recycleView.addItemDecoration(decoration);
        }
        // A fresh adapter is set on every bind, which replaces the previous one.
        recycleView.setAdapter(adapter);
    }

    /**
     * Row map for type 12: goods; reason and amount; description with photos; return-type radio;
     * address. Unlike type 17, it has no goods-received row, and the reason label stays as the
     * layout sets it.
     */
    private void bindReturnSteps(ItemViewHolder holder, AfterSaleApplyListBean.DataBean mShopInfo, Object address, int position, int mType) {
        switch (position) {
            case 0:
                bindApplyGoodsInfo(holder, mShopInfo);
                break;
            case 1:
                bindReturnReasonClick(holder, mType);
                int count = applyData.getReturnCount();
                // Uses the same per-unit formula as the refund-only footer, based on applyData.
                double singlePrice = PriceFormatter.divide(applyData.getPayAmountDividedFee() + applyData.getShipPriceDivided(), applyData.getCount(), 2);
                double total = singlePrice * count;
                EditText tvReturnAmount = (EditText) holder.findViewById(R.id.tv_return_amount);
                tvReturnAmount.setText(PriceFormatter.formatPrice(total));
                tvReturnAmount.setSelection(tvReturnAmount.getText().toString().length());
                if (callback != null) {
                    callback.onAmountChanged(PriceFormatter.formatPrice(total));
                }
                tvReturnAmount.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (callback != null) {
                            callback.onAmountChanged(s.toString());
                        }
                    }
                });
                break;
            case 2:
                bindDescribeInput(holder);
                bindPhotoAdd(holder);
                break;
            case 3:
                bindReturnTypeRadio(holder);
                break;
            case 4:
                bindAddress(holder, (AddressListBean.DataBean) address);
                break;
        }
    }

    /**
     * On a change, the checked button's label is sent over RxBus so the address-row subscriber can
     * toggle, and is then passed to the callback; the same label drives both.
     */
    private void bindReturnTypeRadio(ItemViewHolder holder) {
        RadioGroup radioGroup = (RadioGroup) holder.findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the checked id from the group instead of using the checkedId parameter.
                RadioButton radioText = (RadioButton) holder.findViewById(radioGroup.getCheckedRadioButtonId());
                RxBus.get().send(new BusEvent.NoticeAddressVisivbleEvent(radioText.getText().toString()));
                if (callback != null) {
                    callback.onReturnTypeChanged(radioText.getText().toString());
                }
            }
        });
    }

    /**
     * The price goes through Double.valueOf and is formatted with two decimals in the default
     * locale, so 12.5 shows as 12.50, and some locales use a comma as the separator.
     */
    private void bindApplyGoodsInfo(ItemViewHolder holder, AfterSaleApplyListBean.DataBean bean) {
        ImageLoader.loadImageByView(bean.getPhotoPath(), (ImageView) holder.findViewById(R.id.iv_shop_order_describe));
        holder.setText(R.id.tv_aftersale_shop_name, bean.getGoodsName());
        holder.setText(R.id.tv_aftersale_order_num, "数量:" + bean.getCount());
        holder.setText(R.id.tv_aftersale_price, "价格:¥" + String.format(Locale.getDefault(), "%.2f", Double.valueOf(bean.getPrice())));
        holder.setText(R.id.tv_aftersale_num, "退货数量:" + bean.getReturnCount());
    }

    /**
     * A two-choice picker in which index 0 is not received and index 1 is received; the chosen
     * label is written into the row and sent to the callback.
     */
    private void bindGoodsReceivedClick(ItemViewHolder holder) {
        holder.findViewById(R.id.rl_good_staus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog and item list are built on every tap.
                final WheelDialog wheelDialog = new WheelDialog(activity);
                final List<String> list = new ArrayList<>();
                list.add("未收到货");
                list.add("已收到货");
                wheelDialog.setCenterItems(list);
                wheelDialog.setCenterNotLoop();
                wheelDialog.setCenterVisibility(View.VISIBLE);
                wheelDialog.setLeftVisibility(View.GONE);
                wheelDialog.setRightVisibility(View.GONE);
                wheelDialog.setTitleLayoutVisibility(View.GONE);
                wheelDialog.setCommitVisibility(View.VISIBLE);
                wheelDialog.setListener(new WheelDialog.OnSelectListener() {
                    @Override
                    public void onSelect(int pos) {
                        String showText = list.get(pos);
                        holder.setText(R.id.tv_good_staus, showText);
                        if (callback != null) {
                            callback.onGoodStatusChanged(showText);
                        }
                    }
                });
                wheelDialog.show();
            }
        });
    }

    /**
     * The reason list depends on mType: type 17 gets nine entries, and types 13 and 12 get three
     * each; any other type gets an empty list. The index from onSelect maps into the same list
     * that was shown.
     */
    private void bindReturnReasonClick(ItemViewHolder holder, int mType) {
        holder.findViewById(R.id.rl_return_reason).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final WheelDialog wheelDialog = new WheelDialog(activity);
                final List<String> list = new ArrayList<>();
                list.clear();
                switch (mType) {
                    case 17:
                        list.add("7天无理由");
                        list.add("质量问题");
                        list.add("物流丢件");
                        list.add("物流发错货");
                        list.add("退运费");
                        list.add("未按约定时间发货");
                        list.add("多拍错拍");
                        list.add("物流未送达");
                        list.add("缺货");
                        break;
                    case 13:
                        list.add("只换不修");
                        list.add("商品质量问题");
                        list.add("物流发错货");
                        break;
                    case 12:
                        list.add("7天无理由");
                        list.add("质量问题");
                        list.add("物流发错货");
                        break;
                }
                wheelDialog.setCenterItems(list);
                wheelDialog.setCenterNotLoop();
                wheelDialog.setCenterVisibility(View.VISIBLE);
                wheelDialog.setLeftVisibility(View.GONE);
                wheelDialog.setRightVisibility(View.GONE);
                wheelDialog.setTitleLayoutVisibility(View.GONE);
                wheelDialog.setCommitVisibility(View.VISIBLE);
                wheelDialog.setListener(new WheelDialog.OnSelectListener() {
                    @Override
                    public void onSelect(int pos) {
                        String showText = list.get(pos);
                        holder.setText(R.id.tv_return_reason, showText);
                        if (callback != null) {
                            callback.onReasonSelected(showText);
                        }
                    }
                });
                wheelDialog.show();
            }
        });
    }

    /**
     * Shows the name, the joined region and detail, and the phone, and asks the host for a new
     * address through onAddressClick when the row is tapped. mAddress must be non-null.
     */
    public void bindAddress(final ItemViewHolder holder, AddressListBean.DataBean mAddress) {
        holder.setText(R.id.tv_name, mAddress.getTrueName());
        holder.setText(R.id.tv_address, (mAddress.getProvince()) + (mAddress.getCity()) + ((mAddress.getArea() + mAddress.getAreaInfo())));
        holder.setText(R.id.tv_phone, mAddress.getMobile());
        holder.findViewById(R.id.rl_aftersale_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onAddressClick();
                }
            }
        });
        // Each bind disposes the previous bus subscription before starting a new one. Each
        // subscription keeps its holder and toggles that holder's view.
        RxBus.get().unSubscribe(subscription);
        subscription = RxBus.get().toFlowable(BusEvent.NoticeAddressVisivbleEvent.class)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        handleAddressVisibility((BusEvent.NoticeAddressVisivbleEvent) o);
                    }

                    private void handleAddressVisibility(BusEvent.NoticeAddressVisivbleEvent event) {
                        // Compares against the exact label sent by bindReturnTypeRadio. The
                        // express-return label hides the return-address row, and any other label
                        // shows it.
                        if (event.type.equals("快递寄回")) {
                            holder.findViewById(R.id.rl_after_return_address).setVisibility(View.GONE);
                        } else {
                            holder.findViewById(R.id.rl_after_return_address).setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Row map for type 14: goods; photos with description; address under its own label; pickup
     * time.
     */
    private void bindPickupOptions(ItemViewHolder holder, AfterSaleApplyListBean.DataBean mShopInfo, Object address, int position) {
        switch (position) {
            case 0:
                bindApplyGoodsInfo(holder, mShopInfo);
                break;
            case 1:
                bindPhotoAdd(holder);
                bindDescribeInput(holder);
                break;
            case 2:
                // Sets this row's address label to replace the layout's default.
                holder.setText(R.id.tv_return_address, "地址");
                bindAddress(holder, (AddressListBean.DataBean) address);
                break;
            case 3:
                bindPickupTimeClick(holder);
                break;
        }
    }

    /**
     * The picker does not allow dates before now; the chosen date is shown in the row and sent to
     * the callback.
     */
    private void bindPickupTimeClick(final ItemViewHolder holder) {
        holder.findViewById(R.id.rl_pick_up_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateSelectDialog dateDialog = new DateSelectDialog(activity);
                dateDialog.setMinDateToNow();
                dateDialog.setListener(new DateSelectDialog.DateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        holder.setText(R.id.tv_door_date, date);
                        if (callback != null) {
                            callback.onPickupDateChanged(date);
                        }
                    }
                });
                dateDialog.show();
            }
        });
    }

    /**
     * Limits the description to 200 characters and shows a counter such as 35/200. Each call adds
     * another watcher to the field.
     */
    private void bindDescribeInput(ItemViewHolder holder) {
        if (describeCache == null) {
            describeCache = new SparseArray<>();
        }
        final EditText editText = (EditText) holder.findViewById(R.id.et_aftersale_describe);
        final TextView textView = (TextView) holder.findViewById(R.id.tv_text_count);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() <= 200) {
                    describeCache.put(0, s.toString());
                    textView.setText(s.toString().length() + "/200");
                } else {
                    // Deleting inside afterTextChanged makes Android call this method again with
                    // the 200 remaining characters, which caches them and updates the counter. The
                    // outer call then also reaches the callback, so pasting 205 characters trims 5
                    // and reports the trimmed text twice.
                    s.delete(200, s.length());
                }
                if (callback != null) {
                    callback.onDescribeChanged(s.toString());
                }
            }
        });
    }

    /**
     * Row map for type 13: goods; reason under the exchange label with the amount views hidden;
     * description with photos; return-type radio; address.
     */
    private void bindExchangeFooter(ItemViewHolder holder, AfterSaleApplyListBean.DataBean mShopInfo, Object address, int position, int mType) {
        switch (position) {
            case 0:
                bindApplyGoodsInfo(holder, mShopInfo);
                break;
            case 1:
                holder.setText(R.id.tv_reason, "换货原因");
                bindReturnReasonClick(holder, mType);
                // An exchange has no refund, so the amount field and its tips are hidden; no
                // amount watcher is attached for this type.
                holder.findViewById(R.id.tv_return_amount_text).setVisibility(View.GONE);
                holder.findViewById(R.id.tv_return_amount).setVisibility(View.GONE);
                holder.findViewById(R.id.tv_tips).setVisibility(View.GONE);
                holder.findViewById(R.id.tv_return_money_shop_tip).setVisibility(View.GONE);
                break;
            case 2:
                bindDescribeInput(holder);
                bindPhotoAdd(holder);
                break;
            case 3:
                bindReturnTypeRadio(holder);
                break;
            case 4:
                bindAddress(holder, (AddressListBean.DataBean) address);
                break;
        }

    }

    /**
     * The icon passes this row's flow container to the listener. The listener is read at click
     * time, so setting it after binding still takes effect.
     */
    private void bindPhotoAdd(ItemViewHolder holder) {
        final FlowGroupView flowGroupView = (FlowGroupView) holder.findViewById(R.id.flv_aftersale);
        holder.findViewById(R.id.iv_add_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoAddListener != null) {
                    photoAddListener.onAddPhoto(flowGroupView);
                }
            }
        });
    }

    /**
     * Gives each item 10dp of transparent space below it, and the first item 1dp above as well;
     * each call adds another decoration.
     */
    public void addItemDecoration(RecyclerView recycleView) {
        recycleView.addItemDecoration(new TagDecoration() {
            @Override
            public Style getStyle(int pos) {
                SolidStyle style = new SolidStyle();
                style.color = ResourceUtil.getColor(R.color.transparent);
                if (pos == 0) {
                    style.topInset = DensityUtils.dp2px(GPlusApp.getContext(), 1);
                }
                style.bottomInset = DensityUtils.dp2px(GPlusApp.getContext(), 10);
                return style;
            }
        });
    }

    /**
     * Same effect as assigning the public field directly.
     */
    public void setCallback(AfterSaleDetailPresenter.Callback callback) {
        this.callback = callback;
    }

    /**
     * The BaseView methods are empty, so message, error and loading calls made through BaseView
     * have no effect here.
     */
    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showErrorRes(int code) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
