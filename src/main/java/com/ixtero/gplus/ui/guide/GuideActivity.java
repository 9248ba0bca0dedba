/*
 * Shows a three-page image introduction and gates entry to the mall screen behind a service
 * agreement dialog. The "experience" button, visible only on the last page, opens the mall
 * directly once the agreement has been accepted and otherwise shows the dialog; the skip button
 * always shows the dialog. Accepting records a flag in shared preferences and opens the mall,
 * while cancelling returns the user to the last page. The pager and the dot indicators are kept in
 * step through updateIndicators.
 */
package com.ixtero.gplus.ui.guide;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.app.AppConstants;
import com.ixtero.gplus.base.BaseActivity;
import com.ixtero.gplus.ui.mall.main.MallActivity;
import com.ixtero.gplus.ui.webview.WebViewActivity;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.widget.ServiceAgreementDialog;
import com.ixtero.res.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    @BindView(R.id.tv_experience)
    TextView tvExperience;
    @BindView(R.id.v_indicator1)
    View vIndicator1;
    @BindView(R.id.v_indicator2)
    View vIndicator2;
    @BindView(R.id.v_indicator3)
    View vIndicator3;
    @BindView(R.id.tv_guide_jump)
    TextView tvJump;
    @BindView(R.id.fl_main)
    FrameLayout flMain;
    @BindView(R.id.ll_dot)
    LinearLayout ll_dot;

    /**
     * updateIndicators hardcodes positions 0 to 2, so a change in the number of images needs
     * matching indicator views and position checks there.
     */
    int[] guideImages = new int[]{R.drawable.intro_1, R.drawable.intro_2, R.drawable.intro_3};

    /**
     * Reads the stored "hasagreed" flag, defaulting to false when it was never written.
     */
    public boolean isAgreed() {
        return (boolean) SpUtil.get(this, "hasagreed", false);
    }

    public void setAgreed() {
        SpUtil.put(this, "hasagreed", true);
    }

    private ServiceAgreementDialog privacyDialog;

    @Override
    protected void initData(Bundle savedInstanceState) {
        privacyDialog = new ServiceAgreementDialog(this);
        privacyDialog.setCancelableOnTouchOutside(false);
        privacyDialog.setContent(
                "      请您在使用"
                        + ResourceUtil.getString(R.string.app_name)
                        + "之前，充分阅读理解并接受协议的全部内容。\n\n"
                        + "      协议中有对您的权利义务特别约定的重要条款，我们以加粗和下划线的方式提醒您注意。"
                        + "如果您在阅读写于过程中有任何疑问，可向客服咨询。\n\n      "
                        + "如果您不同意本协议，请立刻停止使用"
                        + ResourceUtil.getString(R.string.app_name)
                        + "的服务。\n");
        privacyDialog.setClickListener(new ServiceAgreementDialog.AgreementClickListener() {
            @Override
            public void onConfirm(View v) {
                // The agreement is stored after the mall screen is started and this activity
                // finished, so the next launch takes the no-dialog path through tvExperience.
                startActivity(new Intent(GuideActivity.this, MallActivity.class));
                finish();
                setAgreed();
            }

            @Override
            public void onCancel(View v) {
                // Cancelling moves to the last page and refreshes the indicators so the experience
                // button is visible again for a second attempt.
                tvExperience.setEnabled(true);
                vpGuide.setCurrentItem(guideImages.length - 1);
                updateIndicators(guideImages.length - 1);
                privacyDialog.dismiss();
            }
        });

        // Opens the full agreement text in a web view titled "用户注册协议" while the dialog stays open
        // underneath.
        privacyDialog.agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GuideActivity.this, WebViewActivity.class);
                intent.putExtra("url",
                        "https://docs.example/agreement/index.html");
                intent.putExtra(AppConstants.titleKey, "用户注册协议");
                startActivity(intent);
            }
        });

        tvExperience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAgreed()) {
                    privacyDialog.show();
                } else {
                    startActivity(new Intent(GuideActivity.this, MallActivity.class));
                    finish();
                }
            }
        });
        tvJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip always shows the dialog, even after the agreement was accepted.
                privacyDialog.show();
            }
        });

        vIndicator1.setSelected(true);
        // One ImageView per guide image is built up front and reused by the adapter, so
        // instantiateItem and destroyItem only add and remove these same views.
        final List<ImageView> imageViews = new ArrayList<>();
        for (int id : guideImages) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadImageResource(this, id, imageView);
            imageViews.add(imageView);
        }
        PagerAdapter adapter =
                new PagerAdapter() {
                    @Override
                    public int getCount() {
                        return guideImages.length;
                    }

                    @Override
                    public void destroyItem(ViewGroup container, int position, Object object) {
                        container.removeView(imageViews.get(position));
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, int position) {
                        container.addView(imageViews.get(position));
                        return imageViews.get(position);
                    }

                    @Override
                    public boolean isViewFromObject(View view, Object object) {
                        // Identity check works because instantiateItem returns the very view it
                        // added to the container.
                        return view == object;
                    }
                };
        vpGuide.setAdapter(adapter);
        vpGuide.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        updateIndicators(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }
                });
    }

    @Override
    protected void initStatusBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            flMain.setFitsSystemWindows(true);
            setStatusBarColor(Color.BLACK);
        } else {
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            flMain.setFitsSystemWindows(false);
        }
    }

    @Override
    protected void overrideTransition(boolean isBackPressed) {
        // The base transition runs only on back press; other exits keep the default transition.
        if (!isBackPressed) return;
        super.overrideTransition(true);
    }

    /**
     * Selects the dot for the current page; on the last page, position 2, the experience button
     * appears and the dots are hidden, e.g. moving from page 2 back to page 1 hides the button and
     * shows the dots again.
     */
    private void updateIndicators(int pos) {
        vIndicator1.setSelected(pos == 0);
        vIndicator2.setSelected(pos == 1);
        vIndicator3.setSelected(pos == 2);
        tvExperience.setVisibility(pos == 2 ? View.VISIBLE : View.GONE);
        ll_dot.setVisibility(pos == 2 ? View.GONE : View.VISIBLE);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }
}
