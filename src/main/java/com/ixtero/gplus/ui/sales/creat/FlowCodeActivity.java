/*
 * Shows the flow codes passed in as a JSON list under the "FlowCode" extra, grouped by type, and
 * lets the user delete single codes. initData parses the list into flowCodes and adds one inflated
 * item_flow_code view per group to mLlMain. Each group view holds a ListView whose adapter owns
 * that group's codes. A delete tap removes the code from that adapter, drops the group view once
 * it is empty, and updates flowCodes. Both a back press and a toolbar tap serialize flowCodes
 * under "DeleteFlowCode" and set RESULT_OK before the screen closes.
 */
package com.ixtero.gplus.ui.sales.creat;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtero.adapter.BaseListAdapter;
import com.ixtero.adapter.ViewHolder;
import com.ixtero.res.util.StatusBarUtil;
import com.ixtero.gplus.R;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.SaleDetailBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class FlowCodeActivity extends ToolBarActivity {
    @BindView(R.id.ll_main)
    LinearLayout mLlMain;
    /**
     * Parsed bean list shared by the group views and the result; delete taps change it in place,
     * and it is serialized as-is when the screen closes.
     */
    private List<SaleDetailBean> flowCodes;

    @Override
    protected void initData(Bundle savedInstanceState) {
            setToolBarTitle("流水码");
            // The launching intent must carry extras, because getExtras() returns null when there
            // are none and this line would then throw.
            flowCodes = JsonUtil.fromJsonList(getIntent().getExtras().getString("FlowCode"), SaleDetailBean.class);

            // When parsing yields null, no group views are built and the result later serializes
            // that null.
            if (flowCodes!=null)
            for (final SaleDetailBean saleDetailBean : flowCodes) {
                // Once one group view exists, a bean whose type matches the first group merges its
                // codes into it; any other type gets its own group below.
                if (mLlMain.getChildCount() != 0) {
                    // Only child 0 is compared. With types A, B, B, the second B bean does not
                    // match the A group, so it gets a third group instead of joining the existing
                    // B group.
                    if (saleDetailBean.getSm() != null && ((TextView) mLlMain.getChildAt(0).findViewById(R.id.tv_type)).getText().toString().equals(saleDetailBean.getType())) {
                        ((BaseListAdapter) ((ListView) mLlMain.getChildAt(0).findViewById(R.id.lv_flow_code)).getAdapter()).getItems().addAll(saleDetailBean.getSm());
                        ((BaseListAdapter) ((ListView) mLlMain.getChildAt(0).findViewById(R.id.lv_flow_code)).getAdapter()).notifyDataSetInvalidated();
                        // The merged bean adds no view of its own.
                        continue;
                    }
                }

                    // Beans with a null code list get no view at all.
                    if (saleDetailBean.getSm() != null) {
                        // The view is inflated without a parent; it gets its layout params from
                        // addView below.
                        final View itemView = View.inflate(this, R.layout.item_flow_code, null);
                        ((TextView) itemView.findViewById(R.id.tv_type)).setText(saleDetailBean.getType());
                        ((ListView) itemView.findViewById(R.id.lv_flow_code))
                                .setAdapter(new BaseListAdapter<String>(this, new ArrayList<String>(), R.layout.item_flow_code_item) {
                                    @Override
                                    public void convert(ViewHolder viewHolder, final String s, final int position) {
                                        ((TextView) viewHolder.findView(R.id.tv_flow_code)).setText(s);
                                        ((ImageView) viewHolder.findView(R.id.iv_delete)).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The list is reached through the captured group
                                                // view, not through the row, so the right adapter is
                                                // used even after rows are rebound.
                                                ListView listView = (ListView) itemView.findViewById(R.id.lv_flow_code);
                                                ((BaseListAdapter) listView.getAdapter()).getItems().remove(position);
                                                ((BaseListAdapter) listView.getAdapter()).notifyDataSetInvalidated();
                                                // Removing a group's last code removes the whole
                                                // group view.
                                                if (((BaseListAdapter) listView.getAdapter()).getItems().size() == 0) {
                                                    mLlMain.removeView(itemView);
                                                }
                                                // drop the deleted code from the data handed back to the caller
                                                for (SaleDetailBean bean : flowCodes) {
                                                    if (bean.getSm() == null) {
                                                        continue;
                                                    }
                                                    for (String str : bean.getSm()) {
                                                        if (str.equals(s)) {
                                                            // A bean whose count is 1 or less is dropped
                                                            // entirely; otherwise only the first equal code is
                                                            // removed and the count goes down. For example, cnt
                                                            // 3 with codes [x, y, z] becomes cnt 2 with [x, z]
                                                            // after deleting y.
                                                            if (flowCodes.get(flowCodes.indexOf(bean)).getCnt() <= 1) {
                                                                flowCodes.remove(bean);
                                                            } else {
                                                                flowCodes.get(flowCodes.indexOf(bean)).getSm().remove(bean.getSm().indexOf(str));
                                                                flowCodes.get(flowCodes.indexOf(bean)).setCnt(flowCodes.get(flowCodes.indexOf(bean)).getCnt() - 1);
                                                            }
                                                            // Only the first bean holding the code is changed.
                                                            // Returning here also stops both for-each loops from
                                                            // going on over lists that were just modified.
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        });
                                    }
                                });

                        mLlMain.addView(itemView);
                        ((BaseListAdapter) ((ListView) itemView.findViewById(R.id.lv_flow_code)).getAdapter()).getItems().addAll(saleDetailBean.getSm());
                        ((BaseListAdapter) ((ListView) itemView.findViewById(R.id.lv_flow_code)).getAdapter()).notifyDataSetInvalidated();
                    }
                }

            }

    @Override
    protected void initStatusBar() {
        // Below API 23 the light status bar flag is not available, so the toolbar keeps its system
        // window inset and the status bar is painted black.
        if (Build.VERSION.SDK_INT < 23) {
            toolBar.getView().setFitsSystemWindows(true);
            setStatusBarColor(Color.BLACK);
        } else {
            // draw behind a transparent status bar and grow the toolbar by its height
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getCustomContentView().setFitsSystemWindows(false);
            ViewGroup.LayoutParams layoutParams = toolBar.getView().getLayoutParams();
            // Grows the toolbar by the status bar height and splits that height into equal top and
            // bottom padding. A 56 toolbar with a 24 status bar becomes 80 tall, with 12 above and
            // 12 below.
            layoutParams.height = layoutParams.height + StatusBarUtil.getStatusBarHeight(this);
            toolBar.getView().setLayoutParams(layoutParams);
            toolBar.getView().setPadding(0, StatusBarUtil.getStatusBarHeight(this) / 2, 0, StatusBarUtil.getStatusBarHeight(this) / 2);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen makes no requests, so it has no presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flow_code;
    }

    @Override
    public void onBackPressed() {
        // The result is stored before super.onBackPressed() finishes the activity, so the caller
        // receives the edited list.
        getIntent().putExtra("DeleteFlowCode", JsonUtil.toJson(flowCodes));
        setResult(Activity.RESULT_OK, getIntent());
        super.onBackPressed();
    }

    @Override
    protected void setToolBarListener() {
        super.setToolBarListener();
        // A tap anywhere on the toolbar returns the same result as the back button and then
        // finishes.
        toolBar.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getIntent().putExtra("DeleteFlowCode", JsonUtil.toJson(flowCodes));
                setResult(Activity.RESULT_OK, getIntent());
                finish();
            }
        });
    }

}
