/*
 * Shows one flash-sale activity as a list: a countdown header row followed by one row per product,
 * loaded through SecKillPresenter with the sale ID from the fragment arguments. initView builds
 * the adapter and presenter, and lazyLoad starts the first request. The presenter then calls back
 * into showSeckillList and stopRefreshing. The host pushes the sale phase through setSeckillState,
 * which rebinds every row, and pushes the countdown text through setActStateText, which writes
 * straight into the header's TextView.
 */
package com.ixtero.gplus.ui.mall.seckill;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtero.res.util.PriceFormatter;
import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.ItemViewHolder;
import com.ixtero.gplus.adapter.MultiTypeAdapter;
import com.ixtero.gplus.base.MvpBaseFragment;
import com.ixtero.gplus.bean.SeckillListBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.mall.details.DetailsActivity;
import com.ixtero.gplus.ui.mall.seckill.adapter.SecKillPresenter;
import com.ixtero.gplus.ui.mall.seckill.view.SeckillListView;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 秒杀
 */
public class SecKillFragment extends MvpBaseFragment implements SeckillListView {
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    /**
     * Holds the header record at index 0 and the product records after it; showSeckillList
     * rebuilds it in that order.
     */
    private MultiTypeAdapter<SeckillListBean.DataBean.RecordsBean> adapter;
    private String placeholderUrl = "https://ws1.sinaimg.cn/large/0065oQSqgy1fze94uew3jj30qo10cdka.jpg";

    private SecKillPresenter presenter;

    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    @BindView(R.id.ll_error)
    LinearLayout llError;

    //空布局的提示
    @BindView(R.id.tv_empty_title)
    TextView tvEmptyTitle;
    @BindView(R.id.tv_empty_tips)
    TextView tvEmptyTips;
    //空布局的标签
    @BindView(R.id.tv_empty_tag)
    TextView tvEmptyTag;

    /**
     * Read from the "SECKILL_ID" argument in initView; sent with each list request and passed to
     * DetailsActivity as "spikeId".
     */
    private String seckillId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycleview_only;
    }

    /**
     * Sale phase that drives the product rows: 0 not started, 1 in progress, 2 ended. The initial
     * -1, like any other value, matches no case in convert, so the status views keep whatever the
     * layout or an earlier bind left in them.
     */
    private int seckillState = -1;

    /**
     * Captured when the header row is bound and null until then, which setActStateText checks.
     */
    private TextView tvActState;

    /**
     * Returns the presenter created in initView, so it is null if asked for before initView has
     * run.
     */
    @Override
    protected BasePresenter tryLazyLoad() {
        return presenter;
    }

    @Override
    protected void initView(View view) {
        // Maps view type 17 to the countdown header layout and 18 to the product layout;
        // getItemType must return only these keys.
        HashMap<Integer, Integer> layoutIdsMap = new HashMap<>();
        layoutIdsMap.put(17, R.layout.item_seckill_countdown);
        layoutIdsMap.put(18, R.layout.item_seckill_shop);
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments Bundle.
        seckillId = getArguments().getString("SECKILL_ID");
        presenter = new SecKillPresenter();
        adapter = new MultiTypeAdapter<SeckillListBean.DataBean.RecordsBean>(getActivity(), layoutIdsMap, new ArrayList<>()) {

            @Override
            public void convert(ItemViewHolder holder, final SeckillListBean.DataBean.RecordsBean record, final int position, int viewType) {
                if (viewType == 17) {
                    // The header row only hands its status TextView to the fragment; its text is
                    // set later through setActStateText.
                    tvActState = (TextView) holder.getView(R.id.tv_act_state);

                } else {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), DetailsActivity.class);
                            intent.putExtra("productId", record.getGoodsId());
                            intent.putExtra("spikeId", seckillId);
                            startActivity(intent);
                        }
                    });
                    ImageView ivSeckillShop = (ImageView) holder.getView(R.id.iv_seckill_shop);

                    ProgressBar pbSkill = (ProgressBar) holder.getView(R.id.pb_skill);
                    TextView tvSeckillProgress = (TextView) holder.getView(R.id.tv_seckill_progress);
                    TextView tvShopName = (TextView) holder.getView(R.id.tv_shop_name);
                    TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
                    final TextView tvLine = (TextView) holder.getView(R.id.tv_line);
                    TextView tvLimit = (TextView) holder.getView(R.id.tv_limmit);
                    TextView tvBtn = (TextView) holder.getView(R.id.tv_btn);
                    RelativeLayout rlBar = (RelativeLayout) holder.getView(R.id.rl_bar);
                    final TextView tvPriceOrigin = (TextView) holder.getView(R.id.tv_price_origin);
                    // Each phase sets the limit text, the progress area and the button. With
                    // spikeCount 100 and purchaseQuantity 30, phase 1 shows the bar at 30 of 100
                    // and the seckilled text followed by 30/100, while phase 2 puts 30/100
                    // followed by that text into tvLimit.
                    switch (seckillState) {
                        case 0://未开始
                            tvLimit.setText(ResourceUtil.getString(R.string.limit_buy).replace(ResourceUtil.getString(R.string.placeholder), record.getSpikeCount() + ""));
                            rlBar.setVisibility(View.GONE);
                            tvBtn.setBackgroundResource(R.drawable.shape_solid_red_retangle_2dp);
                            tvBtn.setText(ResourceUtil.getString(R.string.seckilling_rightnow));
                            break;
                        case 1://进行中
                            pbSkill.setMax(record.getSpikeCount());
                            pbSkill.setProgress(record.getPurchaseQuantity());
                            tvSeckillProgress.setText(ResourceUtil.getString(R.string.seckilled) + record.getPurchaseQuantity() + "/" + record.getSpikeCount());
                            tvLimit.setVisibility(View.GONE);
                            rlBar.setVisibility(View.VISIBLE);
                            tvBtn.setBackgroundResource(R.drawable.shape_solid_red_retangle_2dp);
                            tvBtn.setText(ResourceUtil.getString(R.string.buy_right_now));
                            break;
                        case 2://已结束
                            tvLimit.setText(record.getPurchaseQuantity() + "/" + record.getSpikeCount() + ResourceUtil.getString(R.string.seckilled));
                            tvLimit.setVisibility(View.VISIBLE);
                            rlBar.setVisibility(View.GONE);
                            tvBtn.setBackgroundResource(R.drawable.shape_solid_gray_rectangle_2dp);
                            tvBtn.setText(ResourceUtil.getString(R.string.end));
                            break;
                        default:
                            break;
                    }
                    // Prices arrive as strings and go through Double.parseDouble, so a null or
                    // non-numeric price throws here.
                    tvPriceOrigin.setText(" " + Html.fromHtml("<font><small>" + ResourceUtil.getString(R.string.rmb) + "</small>" + PriceFormatter.format(Double.parseDouble(record.getGoodsPrice())) + "</font>") + " ");
                    ImageLoader.loadImage(getActivity(), record.getPhoto(), ivSeckillShop);
                    tvShopName.setText(record.getGoodsName());
                    tvPrice.setText(PriceFormatter.format(Double.parseDouble(record.getSpikePrice())));
                    // A line width of -1 means the original price has not been measured yet. The
                    // first layout pass measures it and stores the width in the record, so later
                    // binds of the same position take the else branch and size tvLine without
                    // waiting for layout.
                    if (record.getLineWidth() == -1) {
                        tvPriceOrigin.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                adapter.getItems().get(position).setLineWidth(tvPriceOrigin.getMeasuredWidth());
                                ViewGroup.LayoutParams layoutParams = tvLine.getLayoutParams();
                                layoutParams.width = tvPriceOrigin.getMeasuredWidth();
                                tvLine.setLayoutParams(layoutParams);//为view设置宽度
                                // Removing the listener keeps the measurement to one run instead
                                // of repeating it on every later layout pass.
                                tvPriceOrigin.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
                    } else {
                        ViewGroup.LayoutParams layoutParams = tvLine.getLayoutParams();
                        layoutParams.width = record.getLineWidth();
                        tvLine.setLayoutParams(layoutParams);//为view设置宽度
                    }
                }
            }

            @Override
            public int getItemType(int position) {
                // Position 0 is the header record that showSeckillList inserts.
                if (position == 0) {
                    return 17;
                }
                return 18;
            }
        };
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleView.setAdapter(adapter);

    }


    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        //请求网络，填充数据
        showLoading();
        presenter.loadSeckillList();
    }

    /**
     * Reloads without showing the loading view; when the request finishes, the presenter ends the
     * pull-to-refresh through stopRefreshing.
     */
    public void refresh() {
        presenter.loadSeckillList();
    }

    /**
     * Does nothing until the header row has been bound.
     */
    public void setActStateText(String text) {
        if (tvActState != null)
            tvActState.setText(text);
    }

    /**
     * Rebinds all rows only when the phase actually changes, so repeated calls with the same value
     * do no work.
     */
    public void setSeckillState(int seckillState) {
        if (this.seckillState != seckillState) {
            this.seckillState = seckillState;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showSeckillList(SeckillListBean bean) {
        // Replaces the whole list, then inserts an empty record at index 0 so that position 0 maps
        // to the countdown header and product records start at 1.
        adapter.getItems().clear();
        adapter.getItems().addAll(bean.getData().getRecords());
        adapter.getItems().add(0, new SeckillListBean.DataBean.RecordsBean());
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getSeckillId() {
        return seckillId;
    }

    @Override
    public void stopRefreshing() {
        if (activity instanceof SecKillActivity)
            ((SecKillActivity) activity).refreshLayout.finishRefresh();
    }
}
