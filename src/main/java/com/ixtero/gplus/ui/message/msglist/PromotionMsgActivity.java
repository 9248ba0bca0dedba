/*
 * Shows a list of promotion rows, each with a date, a promotion text and an image, plus an
 * empty-state panel and an error view that retries on tap. initData reads the list type and title
 * from the intent, then creates an ArrivalMsgPresenter for that type and the list adapter. Data
 * and errors arrive through the ArrivalMsgView callbacks showNotifications and setLoadError.
 * Tapping a row opens DetailsActivity for that row's goods id.
 */
package com.ixtero.gplus.ui.message.msglist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtero.adapter.BaseListAdapter;
import com.ixtero.adapter.ViewHolder;
import com.ixtero.gplus.R;
import com.ixtero.gplus.app.AppConstants;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.ArrivalMsgBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.mall.details.DetailsActivity;
import com.ixtero.gplus.ui.message.msglist.presenter.ArrivalMsgPresenter;
import com.ixtero.gplus.ui.message.msglist.view.ArrivalMsgView;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 促销
 */
public class PromotionMsgActivity extends ToolBarActivity implements ArrivalMsgView {

    @BindView(R.id.lv_msg)
    ListView lvMsg;
    @BindView(R.id.tv_empty_tips)
    TextView tvEmptyTips;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private BaseListAdapter<ArrivalMsgBean.DataBean.ListBean> adapter;
    /**
     * Created in initData; createPresenter returns this field's value at the time of the call.
     */
    private ArrivalMsgPresenter presenter;
    /**
     * The list type given to the presenter; it stays 0 when no extras are present.
     */
    private int activityType = 0;

    @Override
    protected BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Fallback toolbar title, used when the intent has no extras.
        String title = "\u6d88\u606f";
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // With the key missing, getInt returns 0, the same as the default type.
            activityType = extras.getInt(AppConstants.activityTypeKey);
            title = extras.getString(AppConstants.titleKey);
        }
        toolBar.setTitle(title);
        // The title is substituted into the data_empty format string, so the empty message names
        // this list.
        tvEmptyTips.setText(String.format(ResourceUtil.getString(R.string.data_empty), title));
        // The presenter is created after the type is read, so it receives the type from the intent
        // rather than 0.
        presenter = new ArrivalMsgPresenter(activityType);
        // The adapter starts with no rows, and showNotifications alone supplies them.
        adapter = new BaseListAdapter<ArrivalMsgBean.DataBean.ListBean>(this, new ArrayList<>(),
                R.layout.item_promotion_message) {
            @Override
            public void convert(ViewHolder holder, final ArrivalMsgBean.DataBean.ListBean item, final int position) {
                RelativeLayout  relat = (RelativeLayout) holder.findView(R.id.relat);
                holder.setText(R.id.tv_date, item.getArrivalTime()); //发布时间
                holder.setText(R.id.tv_promotion, item.getNotifyText()); //显示内容
                ImageView iv_promotion = (ImageView) holder.findView(R.id.iv_promotion); //商品图片
                ImageLoader.loadImage(PromotionMsgActivity.this, item.getGoodsUrl(), iv_promotion);
                // The listener is set again on each bind, so a recycled row opens the goods item
                // it currently shows.
                relat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(PromotionMsgActivity.this, DetailsActivity.class);
                        // The goods id is passed as a string, made by concatenating it with an
                        // empty string, under the productId key.
                        intent.putExtra("productId", ""+item.getGoodsId());
                        startActivity(intent);
                    }
                });
            }
        };
        lvMsg.setAdapter(adapter);
        setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled to block repeated taps while a reload runs; setLoadError(true) enables
                // it again.
                errorView.setEnabled(false);
                presenter.loadNotifys();
            }
        });
    }

    @Override
    public void showNotifications(ArrivalMsgBean.DataBean bean) {
        List<ArrivalMsgBean.DataBean.ListBean> notifies = bean.getList();
        // A null or empty list keeps the previous rows, so the empty panel shows only when nothing
        // was loaded earlier.
        if (notifies != null && notifies.size() > 0) {
            adapter.getItems().clear();
            adapter.replaceItems(notifies);
            adapter.notifyDataSetChanged();
        }
        int nCount = adapter.getCount();
        // The panel is shown for a count of 0 and hidden for any positive count, judged after the
        // update.
        llEmpty.setVisibility(nCount > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_arrival;
    }

    @Override
    public void setLoadError(boolean isLoadError) {
        setErrorVisibility(isLoadError ? View.VISIBLE : View.GONE);
        // The view is enabled only while visible, which restores the retry click that the error
        // listener turned off.
        errorView.setEnabled(isLoadError);
    }
}
