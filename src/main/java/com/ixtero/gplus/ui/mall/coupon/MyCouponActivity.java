/*
 * Screen showing the user's own coupons in three tabs, one per entry of tabTitleIds. Each tab gets
 * its own MyCouponFragment, with the tab's index passed under couponTypeKey. TabHelper attaches
 * the fragments and their titles to the tab layout and pager. The screen has no presenter. Its
 * fragments read getTabTitleIds to build their empty-state text.
 */
package com.ixtero.gplus.ui.mall.coupon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtero.gplus.R;
import com.ixtero.gplus.app.AppConstants;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.account.personal.view.TabHelper;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.widget.CustomViewPage;

import java.util.ArrayList;

public class MyCouponActivity extends ToolBarActivity {

  @BindView(R.id.tablayout_coupon)
  TabLayout tablayoutCoupon;
  @BindView(R.id.vp_coupon)
  CustomViewPage vpCoupon;
  private ArrayList<String> titles;
  /**
   * The order here sets the index each fragment receives: 0, 1 and 2.
   */
  private int[] tabTitleIds = {R.string.not_use, R.string.use_already, R.string.invalid};

  public int[] getTabTitleIds() {
    return tabTitleIds;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_coupon;
  }


  @Override
  protected BasePresenter createPresenter() {
    // No presenter: loading happens in the fragments.
    return null;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    toolBar.setTitleRes(R.string.my_coupon);
    titles = new ArrayList<>();
    ArrayList<Fragment> fragments = new ArrayList<>();
    for (int i = 0; i < tabTitleIds.length; i++) {
      titles.add(ResourceUtil.getString(tabTitleIds[i]));
      Bundle bundle = new Bundle();
      // The fragment reads this index back as its tab position.
      bundle.putInt(AppConstants.couponTypeKey, i);
      MyCouponFragment myCouponFrgment = new MyCouponFragment();
      myCouponFrgment.setArguments(bundle);
      fragments.add(myCouponFrgment);
    }
    // The inherited view field holds the TabHelper, so it is cast back to TabHelper to call it.
    view = new TabHelper();
    ((TabHelper) view).setupPlainTabs(getSupportFragmentManager(), tablayoutCoupon, vpCoupon,
        fragments, titles);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

}
