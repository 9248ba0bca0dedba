/*
 * Shows one order's delivery tracking as a list: a header row of key-value lines (order number,
 * creation time and, when present, courier and tracking number), followed by one row per express
 * entry. The order values and the express list come from the launching intent's extras and are
 * rendered in initData. showExpressList can later replace the rows, or show the empty state when
 * it is given null. A timeline decoration draws markers beside the entries, and a tag decoration
 * pads the header row.
 */
package com.ixtero.gplus.ui.mall.order.delivery;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtero.res.util.DensityUtils;
import com.ixtero.res.util.ViewFactory;
import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.ItemViewHolder;
import com.ixtero.gplus.adapter.MultiTypeAdapter;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.OrderDetailBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.mall.order.delivery.logistics.LogisticsTrackingView;
import com.ixtero.gplus.ui.mall.order.detail.presenter.OrderDetailPresenter;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.widget.TagDecoration;
import com.ixtero.gplus.widget.TimelineDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LogisticsTrackingActivity extends ToolBarActivity implements LogisticsTrackingView {

    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    private OrderDetailPresenter orderDetailPresenter;
    private MultiTypeAdapter<OrderDetailBean.DataBean.ListExpressBean> adapter;
    private int cornerRadius = 6;
    private int dividerInsetStart;
    private int dividerInsetEnd;
    private int dividerColor;
    private int dividerThickness;
    /**
     * Loaded from the application context when the activity object is constructed, which is before
     * onCreate runs.
     */
    private Drawable logisticsIcon = ResourceUtil.getDrawable(GPlusApp.getContext(), R.drawable.common_icon_logistics_s);
    private int lineColor = Color.parseColor("#eeeeee");
    /**
     * Maps the two view types that getItemType returns to their layouts: 7 for the header and 8
     * for an express entry.
     */
    private HashMap<Integer, Integer> layoutIdByType;
    /**
     * Values for the header lines, matched by index to keyResIds, so it may hold at most four
     * entries.
     */
    private ArrayList<String> infoList;
    private int[] keyResIds = {R.string.order_number, R.string.order_create_time, R.string.express_company, R.string.logistic_num};
    private int grayColor;
    private int redColor;
    private String addTime;
    private String shipCode;
    private List<OrderDetailBean.DataBean.ListExpressBean> expressList;
    private String orderId;
    @BindView(R.id.tv_empty_title)
    TextView tvEmptyTitle;
    @BindView(R.id.tv_empty_tips)
    TextView tvEmptyTips;
    @BindView(R.id.tv_empty_tag)
    TextView tvEmptyTag;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ll_error)
    LinearLayout llError;

    public List<OrderDetailBean.DataBean.ListExpressBean> getExpressList() {
        return expressList;
    }

    @Override
    protected BasePresenter createPresenter() {
        return orderDetailPresenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitleRes(R.string.logistics_tracking);
        layoutIdByType = new HashMap<>();
        layoutIdByType.put(7, R.layout.item_vertical_for_add);
        layoutIdByType.put(8, R.layout.item_logistics_tracking);
        //获取参数

        Bundle bundle = getIntent().getExtras();

        // Every extra is optional; without a bundle the ids stay null and only the header row is
        // shown.
        if (bundle != null) {
            orderId = bundle.getString("orderId");
            addTime = bundle.getString("ADD_TIME");
            shipCode = bundle.getString("SHIP_CODE");
            // A failed read of the parcelable list is caught and leaves expressList null, so again
            // only the header appears.
            try {
                expressList = bundle.getParcelableArrayList("LOGIST_BEAN");
            } catch (Exception e) {
            }
        }
        //构建信息
        infoList = new ArrayList<>();
        orderDetailPresenter = new OrderDetailPresenter();
        infoList.add(orderId);
        infoList.add(addTime);
        // 快递公司与单号以;分隔
        shipCode = TextUtils.isEmpty(shipCode) ? "" : shipCode;
        // A value such as "SF;123" splits into courier "SF" and number "123", and the -1 limit
        // keeps an empty number for "SF;". Without a semicolon neither part is added, which leaves
        // two header lines.
        if (shipCode.contains(";")) {
            String[] split = shipCode.split(";", -1);
            infoList.add(split[0]);
            infoList.add(split[1]);
        }
        adapter = new MultiTypeAdapter<OrderDetailBean.DataBean.ListExpressBean>(this, layoutIdByType, new ArrayList<>()) {
            @Override
            public void convert(ItemViewHolder holder, OrderDetailBean.DataBean.ListExpressBean item, int position, int viewType) {
                if (viewType == 7) {
                    // The tag marks a holder whose key-value lines are already inflated, so
                    // binding the header again doesn't add them a second time.
                    if (holder.itemView.getTag() == null) {
                        LinearLayout view_info = (LinearLayout) holder.findViewById(R.id.ll_for_add);
                        for (int index = 0; index < infoList.size(); index++) {
                            View infoView = View.inflate(LogisticsTrackingActivity.this, R.layout.view_horizontal_key_value, null);


                            TextView tvBtn = (TextView) infoView.findViewById(R.id.tv_btn);
                            // Only the last line gets the copy button, and it copies the whole
                            // shipCode, e.g. "SF;123", not just that line's value.
                            if (index == (infoList.size() - 1)) {
                                tvBtn.setVisibility(View.VISIBLE);
                                tvBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ViewFactory.copyToClipboard(LogisticsTrackingActivity.this, shipCode);
                                    }
                                });
                            }
                            TextView tvKey = (TextView) infoView.findViewById(R.id.tv_key);

                            tvKey.setTextColor(ResourceUtil.getColor(R.color.gray_a0));
                            TextView tvValue = (TextView) infoView.findViewById(R.id.tv_value);
                            // Labels come from keyResIds at the same index, so the fourth line is
                            // labelled as the tracking number.
                            tvKey.setText(ResourceUtil.getString(keyResIds[index]) + ":");
                            tvValue.setText(infoList.get(index));
                            view_info.addView(infoView);
                        }

                        holder.itemView.setTag(item);
                    }
                } else {
                    holder.setText(R.id.tv_logistics, item.getContext());
                    holder.setText(R.id.tv_date, item.getTime());
                }
            }

            @Override
            public int getItemType(int position) {
                // Position 0 is always the header; every other position is an express entry.
                if (position == 0) {
                    return 7;
                }
                return 8;
            }
        };
        recycleView.setHasFixedSize(true);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        adapter.getItems().clear();

        // An empty bean is placed first as the header's item, so express entries start at position
        // 1.
        adapter.getItems().add(new OrderDetailBean.DataBean.ListExpressBean());
        if (expressList != null) {
            adapter.getItems().addAll(expressList);
            adapter.notifyDataSetChanged();
        }
        dividerColor = lineColor;
        grayColor = Color.parseColor("#B2B2B2");
        redColor = Color.parseColor("#FF1832");
        dividerInsetStart = DensityUtils.dp2px(this, 30f);
        dividerInsetEnd = DensityUtils.dp2px(this, 50f);

        dividerThickness = DensityUtils.dp2px(this, 1f);
        cornerRadius = DensityUtils.dp2px(this, 5);
        // Passes 1 as the first position, the index of the first express entry, and reuses the
        // 30dp and 50dp insets for the marker centre and the line margin.
        TimelineDecoration timelineDecoration = new TimelineDecoration.Builder(this)
                .setLineColor(dividerColor)
                .setMarkerCenterX(dividerInsetStart)
                .setLineMargin(dividerInsetEnd)
                .setDotColor(grayColor)
                .setMarkerColor(redColor)
                .setLineWidth(dividerThickness)
                .setRadius(cornerRadius)
                .setFirstPosition(1)
                .setFirstIcon(logisticsIcon)
                .setSpacing(0)
                .build();
        recycleView.addItemDecoration(timelineDecoration);
        recycleView.addItemDecoration(new TagDecoration() {
            @Override
            public Style getStyle(int position) {
                SolidStyle style = new SolidStyle();
                style.color = ResourceUtil.getColor(android.R.color.transparent);
                // Only the header row gets insets, 1dp above and 25dp below; other rows get the
                // transparent style alone.
                if (position == 0) {
                    style.topInset = DensityUtils.dp2px(GPlusApp.getContext(), 1f);
                    style.bottomInset = DensityUtils.dp2px(GPlusApp.getContext(), 25f);
                }
                return style;
            }
        });
    }

    @Override
    public String getOrderId() {
        return orderId;
    }


    @Override
    public void showExpressList(List<OrderDetailBean.DataBean.ListExpressBean> listExpressList) {
        llError.setVisibility(View.GONE);
        // A non-null list rebuilds both the header values and the rows; here shipCode is added as
        // a single value rather than split, so the header gets three lines.
        if (listExpressList != null) {
            llEmpty.setVisibility(View.GONE);
            infoList.clear();
            adapter.getItems().clear();
            infoList.add(orderId);
            infoList.add(addTime);
            infoList.add(shipCode);
            adapter.getItems().addAll(listExpressList);
            // The header item is inserted at index 0 after the entries are added, which keeps
            // position 0 as the header.
            adapter.getItems().add(0, new OrderDetailBean.DataBean.ListExpressBean());
            adapter.notifyDataSetChanged();

        } else {
            // Null shows the empty state with a no-logistics tip and leaves the current rows in
            // place.
            llEmpty.setVisibility(View.VISIBLE);
            tvEmptyTips.setText("暂无物流信息");
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the layout that has been set on this activity.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycleview_only;
    }


}
