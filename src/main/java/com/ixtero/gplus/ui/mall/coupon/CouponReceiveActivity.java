/*
 * Screen listing coupons the user can claim, paged through a pull-to-refresh layout. The presenter
 * reads the page counter through getPageNumber. It answers through showReceiveList, which replaces
 * the rows, or showReceivePage, which appends them. The adapter's item list always starts with a
 * placeholder Object drawn as the header, followed by coupon rows. Tapping a row opens the goods
 * search for an already-received coupon, or claims it, asking for confirmation first when it costs
 * points. A tap without a login opens the login screen, and onResume reloads the list on return.
 */
package com.ixtero.gplus.ui.mall.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.ItemViewHolder;
import com.ixtero.gplus.adapter.MultiTypeAdapter;
import com.ixtero.gplus.app.AppConstants;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.CouponReceiveListBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.account.login.LoginActivity;
import com.ixtero.gplus.ui.mall.coupon.presenter.CouponPresenter;
import com.ixtero.gplus.ui.mall.coupon.view.CouponReceiveView;
import com.ixtero.gplus.ui.mall.search.SearchGoodsActivity;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.gplus.widget.ConfirmDialog;
import com.ixtero.gplus.widget.DialogHelper;
import com.ixtero.gplus.widget.ShareDialog2;
import com.ixtero.gplus.widget.SmartRefreshLayout;
import com.ixtero.gplus.widget.TagDecoration;
import com.ixtero.gplus.widget.refresh.api.RefreshLayout;
import com.ixtero.gplus.widget.refresh.listener.OnLoadMoreListener;
import com.ixtero.gplus.widget.refresh.listener.OnRefreshListener;
import com.ixtero.res.util.DensityUtils;
import com.ixtero.res.util.PriceFormatter;
import com.ixtero.res.util.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 优惠券领取界面
 */

public class CouponReceiveActivity extends ToolBarActivity implements CouponReceiveView {

  @BindView(R.id.refresh_layout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.rcv_refresh)
  RecyclerView rcvRefresh;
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
  /**
   * Built in initData and returned from createPresenter.
   */
  private CouponPresenter presenter;
  private ShareDialog2 shareDialog;
  private MultiTypeAdapter<Object> adapter;
  private HashMap<Integer, Integer> layoutTypes;
  /**
   * 1-based page number the presenter reads via getPageNumber. It is reset to 1 on refresh, after
   * login and after a claim, and incremented on load-more.
   */
  private int page = 1;
  /**
   * Set when a tap needed a login, so the next onResume reloads the list once.
   */
  private boolean loginPending = false;
  /**
   * True when the last full list had no coupons. The header row shows ll_coupon only then.
   */
  private boolean noData = false;

  public SmartRefreshLayout getRefreshLayout() {
    return refreshLayout;
  }

  @Override
  protected BasePresenter createPresenter() {
    return presenter;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_recycleview_with_refreh;
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (loginPending) {
      // Cleared before reloading so later resumes do not reload again.
      loginPending = false;
      page = 1;
      presenter.loadCanReceiveCoupons();
    }
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    presenter = new CouponPresenter();
    toolBar.setTitleRes(R.string.coupon_receive_center);
    toolBar.setRightText(ResourceUtil.getString(R.string.share));
    toolBar.setRightClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A new dialog is built on each tap and kept in the field so onActivityResult can pass
        // results to it.
        shareDialog = new ShareDialog2(CouponReceiveActivity.this);
        shareDialog.setShareType(0);
        shareDialog.setShareUrl(AppConstants.shareInstallUrl + "?function=0");
        shareDialog.show();
      }
    });
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        presenter.loadCanReceiveCoupons();
      }
    });
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // Advanced before the request so getPageNumber already reports the next page.
        page++;
        presenter.loadCanReceiveCoupons();
      }
    });
    // View type 0 is the header layout and 1 is a coupon row. getItemType makes only position 0 a
    // header.
    layoutTypes = new HashMap<>();
    layoutTypes.put(0, R.layout.item_coupon_head);
    layoutTypes.put(1, R.layout.item_receive_coupon);
    adapter = new MultiTypeAdapter<Object>(this,
        layoutTypes,
        new ArrayList<>()) {
      @Override
      public void convert(ItemViewHolder holder,
                                 final Object item,
                                 final int position,
                                 int viewType) {
        if (viewType == 0) {
          ImageView tvCouponHead =
              (ImageView) holder.findViewById(R.id.imageView);
          final LinearLayout ll_coupon =
              (LinearLayout) holder.findViewById(R.id.ll_coupon);
          int width = DisplayUtils.getScreenWidth(CouponReceiveActivity.this);
          //设置高度等比例放大 原则 宽高 1080x370
          tvCouponHead.getLayoutParams().height = width * 370 / 1080;
          // Reads noData as set by the last showReceiveList.
          ll_coupon.setVisibility(noData ? View.VISIBLE : View.GONE);
        } else {
          // Guards the cast below for any item that is not a coupon.
          if (!(item instanceof CouponReceiveListBean.DataBean.ResultBean)) {
            return;
          }
          TextView tv_click_type =
              (TextView) holder.findViewById(R.id.tv_click_type);
          LinearLayout ll_coupon_receive =
              (LinearLayout) holder.findViewById(R.id.ll_coupon_receive);
          // A null receive status is treated as neither "0" nor "1".
          try {
            // The first drawable and the font_62 colour are used only when the count is below 1
            // and the status is "0". For example, count 0 with status "1" gets the second
            // drawable. An exception in any of these three calls is ignored, and the row binding
            // continues after the catch.
            ll_coupon_receive.setBackground(
                ((CouponReceiveListBean.DataBean.ResultBean) item)
                    .getCouponCount() < 1 && "0".equals(((CouponReceiveListBean.DataBean.ResultBean) item)
                    .getReceiveStatus()) ? ResourceUtil.getDrawable(CouponReceiveActivity.this,
                    R.drawable.commone_btn_ticket_1_2)
                    : ResourceUtil.getDrawable(CouponReceiveActivity.this, R
                    .drawable
                    .commone_btn_ticket_2_2));
            tv_click_type.setTextColor(((CouponReceiveListBean.DataBean.ResultBean) item)
                .getCouponCount() < 1 && "0".equals(((CouponReceiveListBean.DataBean.ResultBean) item)
                .getReceiveStatus()) ? ResourceUtil.getColor(R.color.font_62) : ResourceUtil.getColor(
                R.color.home_top));
            // Status "1" shows the available-shop label. Any other value, null included, shows the
            // receive-now label.
            tv_click_type.setText("1".equals(((CouponReceiveListBean.DataBean.ResultBean) item)
                .getReceiveStatus()) ? ResourceUtil.getString(R.string.coupon_available_shop) :
                ResourceUtil.getString(R.string.receive_now));
          } catch (Exception e) {
          }
          tv_click_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (UserSession.isLoggedIn()) {
                //可用店铺 可以使用  可领取 不均可以
                if ("1".equals(((CouponReceiveListBean.DataBean.ResultBean) item)
                    .getReceiveStatus())) {
                  Intent data = new Intent(CouponReceiveActivity.this, SearchGoodsActivity.class);
                  data.putExtra("IS_FROM_COUPON_CENTER", true);
                  // The search gets getId, while a claim below sends getCouponId.
                  data.putExtra("COUPON_ID",
                      ((CouponReceiveListBean.DataBean.ResultBean) item).getId());
                  startActivity(data);
                } else {
                  // 需要消耗积分时先弹窗确认
                  if (((CouponReceiveListBean.DataBean.ResultBean) item)
                      .getCouponIntegral() > 0) {
                    // The placeholder string inside the tip is replaced by the point cost. For
                    // example, a cost of 50 puts "50" in its place.
                    DialogHelper.showConfirm(CouponReceiveActivity.this, ResourceUtil.getString(R
                            .string.integral_consume_tip).replace(ResourceUtil.getString(R
                            .string.placeholder),
                        ((CouponReceiveListBean.DataBean.ResultBean) item)
                            .getCouponIntegral() + ""), new ConfirmDialog.ConfirmDialogListener() {
                      @Override
                      public void onConfirm(View v) {
                        // position is the adapter index with the header counted, the same index
                        // removeReceivedCoupon reads from the item list.
                        presenter.receiveCoupon(((CouponReceiveListBean.DataBean.ResultBean) item)
                                .getCouponId(),
                            position);
                      }

                      @Override
                      public void onCancel(View v) {

                      }
                    });
                  } else {
                    presenter.receiveCoupon(((CouponReceiveListBean.DataBean.ResultBean) item)
                        .getCouponId(), position);
                  }
                }
              } else {
                // onResume sees this flag after the login screen closes and reloads from page 1.
                loginPending = true;
                startActivity(new Intent(CouponReceiveActivity.this, LoginActivity.class));
              }
            }
          });
          ImageView iv_coupon = (ImageView) holder.findViewById(R.id.iv_coupon);
          TextView tv_price = (TextView) holder.findViewById(R.id.tv_price);
          TextView tv_integral = (TextView) holder.findViewById(R.id.tv_integral);
          TextView tv_range = (TextView) holder.findViewById(R.id.tv_range);
          TextView tv_instruction = (TextView) holder.findViewById(R.id.tv_instruction);
          TextView tv_date = (TextView) holder.findViewById(R.id.tv_date);
          CouponReceiveListBean.DataBean.ResultBean data =
              (CouponReceiveListBean.DataBean.ResultBean) item;
          tv_date.setText(data.getCouponBeginTime() + "~" + data.getCouponEndTime());
          tv_instruction.setText(data.getCouponName());
          tv_price.setText(PriceFormatter.format(data.getCouponPrice()));
          // The text is cleared when there is no point cost, so a reused row does not keep an
          // older value.
          if (data
              .getCouponIntegral() > 0) {
            tv_integral.setText(ResourceUtil.getString(R.string.integral_coupon)
                + data.getCouponIntegral());
          } else {
            tv_integral.setText("");
          }
          // Rows without a photo get the bundled default ticket image.
          if (!TextUtils.isEmpty(data.getMainPhoto())) {
            ImageLoader.loadImageByView(data.getMainPhoto(), iv_coupon);
          } else {
            ImageLoader.loadImageResource(CouponReceiveActivity.this, R.drawable.ticket_icon_default,
                iv_coupon);
          }

          // A null or empty range description becomes "".
          tv_range.setText(TextUtils.isEmpty(data.getCouponRangeDesc()) ? "" : data.getCouponRangeDesc
              ());
        }
      }

      @Override
      public int getItemType(int position) {
        //头布局和 内容布局
        return position == 0 ? 0 : 1;
      }
    };
    rcvRefresh.setLayoutManager(new LinearLayoutManager(this));
    rcvRefresh.setAdapter(adapter);
    // Adds transparent spacing below every row, 5 dp once the method returns.
    rcvRefresh.addItemDecoration(new TagDecoration() {
      @Override
      public Style getStyle(int position) {
        TagDecoration.SolidStyle style = new SolidStyle();
        style.color = ResourceUtil.getColor(R.color.transparent);
        if (position == 0) {
          style.topInset = DensityUtils.dp2px(CouponReceiveActivity.this, 13.0F);
          style.bottomInset = DensityUtils.dp2px(CouponReceiveActivity.this, 13.0F);
        }
        style.bottomInset = DensityUtils.dp2px(CouponReceiveActivity.this, 5.0F);
        return style;
      }
    });
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Override
  public void showReceiveList(List<CouponReceiveListBean.DataBean.ResultBean> result) {
    // Runs for a full reload: all rows are replaced by the new result.
    refreshLayout.finishRefresh();
    adapter.getItems().clear();
    adapter.getItems().addAll(result);
    // Checked before the header placeholder is inserted, so the header does not count. An empty
    // result gives noData true and a list holding only the header.
    noData = adapter.getItems().size() < 1;
    // The placeholder at index 0 is what getItemType renders as the header.
    adapter.getItems().add(0, new Object());
    adapter.notifyDataSetChanged();
  }

  @Override
  public void showNoMoreData() {
    // Load-more stays off until something enables it again.
    refreshLayout.setEnableLoadMore(false);
  }

  @Override
  public void removeReceivedCoupon(int position) {
    ((CouponReceiveListBean.DataBean.ResultBean) (adapter.getItems().get(position)))
        .setReceiveStatus("1");
    // The presenter reloads the list next, which starts again from the first page.
    page = 1;
    adapter.notifyDataSetChanged();
  }

  /**
   * 拼接list
   */
  @Override
  public void showReceivePage(CouponReceiveListBean.DataBean data) {
    // The total is compared with the item count less the header entry.
    adapter.getItems().addAll(data.getResult());
    // For example, total 25 with pages of 10, 10 and 5 gives 26 items with the header, so 26 - 1 =
    // 25 and load-more ends.
    if (data.getTotal() == adapter.getItems().size() - 1) {
      //没有更多数据
      refreshLayout.finishLoadMoreWithNoMoreData();
    } else {
      refreshLayout.finishLoadMore();
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  public int getPageNumber() {
    // Read by the presenter to choose which page to request.
    return page;
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // shareDialog stays null until the share button is first tapped, so results before that are
    // not forwarded.
    if (shareDialog != null) {
      shareDialog.handleActivityResult(presenter, requestCode, resultCode, data);
    }
  }


}
