/*
 * Shows a list of collectable coupons with pull-to-refresh and an empty-state panel.
 * CouponPresenter is asked for coupons during setup, on every refresh and on every resume. The
 * CouponView callbacks addCoupon and clearCoupons change the coupons list that the inner adapter
 * reads, and notify the adapter after each change. Each row offers a collect action that hands a
 * value from the coupon back to the presenter.
 */
package com.ixtero.gplus.ui.mall.member;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.CouponCenterBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.mall.member.presenter.CouponPresenter;
import com.ixtero.gplus.ui.mall.member.contract.CouponView;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.gplus.widget.SmartRefreshLayout;
import com.ixtero.gplus.widget.refresh.api.RefreshLayout;
import com.ixtero.gplus.widget.refresh.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CouponCenterActivity extends ToolBarActivity implements CouponView {
    @BindView(R.id.lv_Coupon_item)
    ListView lvCouponItem;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private CouponAdapter adapter;
    private CouponPresenter presenter;
    /**
     * Backing list for CouponAdapter; it changes only through addCoupon and clearCoupons, and each
     * of those is followed by a notify.
     */
    private List<CouponCenterBean> coupons;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voucher_center;
    }

    @Override
    protected BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitleRes(R.string.voucher_center);

        coupons = new ArrayList<>();
        presenter = new CouponPresenter();
        adapter = new CouponAdapter();
        lvCouponItem.setAdapter(adapter);
        presenter.receiveCoupons(UserSession.getSessionWeb());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator closes after a fixed 2000 ms, whenever the coupon request
                // happens to finish.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CouponCenterActivity.this.refreshLayout.finishRefresh();
                    }
                }, 2000);
                presenter.receiveCoupons(UserSession.getSessionWeb());
            }
        });
    }

    @Override
    public void setEmptyVisible(boolean isEmptyVisible) {
        // GONE is used rather than INVISIBLE, so the hidden panel takes no layout space.
        if (isEmptyVisible) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void addCoupon(String shopCardId, String text1, int textSizeTpe, String conditionInfo, String discountInfo, String expired, String text2) {
        // Entries build up across loads until clearCoupons empties the list, and each added coupon
        // triggers its own redraw.
        coupons.add(new CouponCenterBean(shopCardId, text1, textSizeTpe, conditionInfo, discountInfo, expired, text2));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void clearCoupons() {
        coupons.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setCouponCount(int count) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the coupon list again each time the activity resumes.
        presenter.receiveCoupons(UserSession.getSessionWeb());
    }

    class CouponAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return coupons.size();
        }

        @Override
        public Object getItem(int position) {
            return getCoupon(position);
        }

        public CouponCenterBean getCoupon(int position) {
            return coupons.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just list positions, so an item's id changes when earlier items are
            // removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            // A new row is inflated only when there is none to recycle; either way, bindCouponView
            // rewrites its contents.
            if (convertView == null) {
                convertView = View.inflate(CouponCenterActivity.this, R.layout.item_coupon_center, null);
            }
            CouponCenterBean bean = getCoupon(position);
            bindCouponView(bean, convertView);
            return convertView;
        }
    }

    private void bindCouponView(final CouponCenterBean bean, View convertView) {
        TextView tv1 = convertView.findViewById(R.id.text1);
        TextView tv2 = convertView.findViewById(R.id.text2);
        TextView tvCon = convertView.findViewById(R.id.tv_condition);
        TextView tvInfo = convertView.findViewById(R.id.tv_info);
        TextView tvDate = convertView.findViewById(R.id.tv_date);
        TextView tvUse = convertView.findViewById(R.id.tv_use);
        tvCon.setText(bean.getCondition());
        tvInfo.setText(bean.getInfo());
        tvDate.setText(bean.getDate());
        tvUse.setVisibility(View.VISIBLE);
        tvUse.setText("点击领取");
        // Collecting passes the bean's text2 value to acquireCoupon.
        tvUse.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                presenter.acquireCoupon(bean.getText2());
            }
        });
        // textSizeType sets the layout of the two headline texts. Value 0 sets only text1. Value 1
        // shows text1 at 10sp and text2 at 14sp, and value 2 swaps those sizes. Any other value
        // leaves both texts untouched.
        switch (bean.getTextSizeType()) {
            case 0:
                tv1.setText(bean.getText1());
                break;
            case 1:
                tv1.setText(bean.getText1());
                tv2.setText(bean.getText2());
                tv1.setTextSize(10f);
                tv2.setTextSize(14f);
                break;
            case 2:
                tv1.setText(bean.getText1());
                tv2.setText(bean.getText2());
                tv1.setTextSize(14f);
                tv2.setTextSize(10f);
                break;
            default:
        }
    }
}
