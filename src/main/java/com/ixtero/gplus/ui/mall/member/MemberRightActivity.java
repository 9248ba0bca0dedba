/*
 * Shows the member's level as a row of five dot indicators joined by connector lines, with a level
 * label below, backed by a MemberLevelPresenter. initData builds the presenter and styles the
 * toolbar, and onResume asks the presenter to resolve the level each time the screen is shown. Of
 * the MemberLevelView methods implemented here, setMemberLevel lights the dots, showMemberLevel
 * sets the label text, and getMemberLevelName returns the "grade" intent extra. The status bar is
 * handled one way below Android M and another from M upward.
 */
package com.ixtero.gplus.ui.mall.member;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.ui.mall.member.presenter.MemberLevelPresenter;
import com.ixtero.gplus.ui.mall.member.contract.MemberLevelView;
import com.ixtero.res.util.StatusBarUtil;

public class MemberRightActivity extends ToolBarActivity implements MemberLevelView {


    @Override
    protected BasePresenter createPresenter() {
        // Returns whatever the presenter field holds at the moment of the call; the field is
        // assigned in initData.
        return presenter;
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not only the first, so the level is requested again whenever the
        // screen returns to the foreground.
        presenter.resolveMemberLevel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBarColor(getResources().getColor(R.color.home_top));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        setToolBarTitle("会员特权");

        toolBar.setTitleColor(getResources().getColor(R.color.white));
        toolBar.getView().setBackgroundColor(getResources().getColor(R.color.home_top));

        // The presenter is created here, so every use of the field must come after initData has
        // run.
        presenter = new MemberLevelPresenter();
    }


    private MemberLevelPresenter presenter;

    @Override
    protected void setToolBarListener() {
        toolBar.setLeftIcon(R.drawable.back_member);
        toolBar.setRightIcon(0x00000000);
        // The back icon simply closes this screen.
        toolBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MemberRightActivity.this.finish();
            }
        });
    }

    // Cases fall through on purpose: a level also highlights every lower level.
    @Override
    public void setMemberLevel(int level) {
        // Example: level 3 enters at case 3 and runs on through cases 2 and 1 before the break,
        // coloring dots, labels and connectors for levels 1 to 3. Values outside 1 to 5 match no
        // case and change nothing. Nothing is ever reset, so views lit by an earlier, higher level
        // stay lit.
        switch (level) {
            case 5:
                mIvMemberLevel5.setImageDrawable(getResources().getDrawable(R.drawable.shape_red_dot));
                mTvMemberLevel5.setTextColor(getResources().getColor(R.color.white));
                // Level 5 has only a left connector and level 1 only a right one, because they sit
                // at the two ends of the row.
                mLine5Left.setBackgroundColor(getResources().getColor(R.color.home_top));
            case 4:
                mIvMemberLevel4.setImageDrawable(getResources().getDrawable(R.drawable.shape_red_dot));
                mTvMemberLevel4.setTextColor(getResources().getColor(R.color.white));
                mLine4Left.setBackgroundColor(getResources().getColor(R.color.home_top));
                mLine4Right.setBackgroundColor(getResources().getColor(R.color.home_top));
            case 3:
                mIvMemberLevel3.setImageDrawable(getResources().getDrawable(R.drawable.shape_red_dot));
                mTvMemberLevel3.setTextColor(getResources().getColor(R.color.white));
                mLine3Left.setBackgroundColor(getResources().getColor(R.color.home_top));
                mLine3Right.setBackgroundColor(getResources().getColor(R.color.home_top));
            case 2:
                mIvMemberLevel2.setImageDrawable(getResources().getDrawable(R.drawable.shape_red_dot));
                mTvMemberLevel2.setTextColor(getResources().getColor(R.color.white));
                mLine2Left.setBackgroundColor(getResources().getColor(R.color.home_top));
                mLine2Right.setBackgroundColor(getResources().getColor(R.color.home_top));
            case 1:
                mIvMemberLevel1.setImageDrawable(getResources().getDrawable(R.drawable.shape_red_dot));
                mTvMemberLevel1.setTextColor(getResources().getColor(R.color.white));
                mLine1Right.setBackgroundColor(getResources().getColor(R.color.home_top));
                break;
        }
    }

    @Override
    public void showMemberLevel(String levelText) {
        mTvMemberLevel.setText(levelText);
    }

    @Override
    public String getMemberLevelName() {
        // Returns null when the activity was started without a "grade" extra.
        return getIntent().getStringExtra("grade");
    }

    @Override
    protected void initStatusBar() {
        // Before Android M the toolbar keeps its normal height and sits below an opaque black
        // status bar.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            toolBar.getView().setFitsSystemWindows(true);

            setStatusBarColor(0xFF000000);
        } else {
            // Draw the content behind a transparent status bar and grow the toolbar to cover it
            getWindow().getDecorView().setSystemUiVisibility(1040);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getCustomContentView().setFitsSystemWindows(false);
            ViewGroup.LayoutParams params = toolBar.getView().getLayoutParams();
            // The toolbar grows by the status bar height, and the padding below splits that same
            // amount evenly. With a 24 px status bar, for example, the height gains 24 and the top
            // and bottom padding are 12 each.
            params.height += StatusBarUtil.getStatusBarHeight(this);
            toolBar.getView().setPadding(0, StatusBarUtil.getStatusBarHeight(this) / 2, 0, StatusBarUtil.getStatusBarHeight(this) / 2);
            // The changed params must be set back on the view for the new height to take effect.
            toolBar.getView().setLayoutParams(params);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_right;
    }

    /**
     * All of these are filled in by MemberRightActivity_ViewBinding and are null after unbind.
     */
    @BindView(R.id.iv_member_level1)
    ImageView mIvMemberLevel1;
    @BindView(R.id.tv_member_level1)
    TextView mTvMemberLevel1;
    @BindView(R.id.line1_right)
    View mLine1Right;
    @BindView(R.id.iv_member_level2)
    ImageView mIvMemberLevel2;
    @BindView(R.id.tv_member_level2)
    TextView mTvMemberLevel2;
    @BindView(R.id.line2_left)
    View mLine2Left;
    @BindView(R.id.line2_right)
    View mLine2Right;
    @BindView(R.id.iv_member_level3)
    ImageView mIvMemberLevel3;
    @BindView(R.id.tv_member_level3)
    TextView mTvMemberLevel3;
    @BindView(R.id.line3_left)
    View mLine3Left;
    @BindView(R.id.line3_right)
    View mLine3Right;
    @BindView(R.id.iv_member_level4)
    ImageView mIvMemberLevel4;
    @BindView(R.id.tv_member_level4)
    TextView mTvMemberLevel4;
    @BindView(R.id.line4_left)
    View mLine4Left;
    @BindView(R.id.line4_right)
    View mLine4Right;
    @BindView(R.id.iv_member_level5)
    ImageView mIvMemberLevel5;
    @BindView(R.id.tv_member_level5)
    TextView mTvMemberLevel5;
    @BindView(R.id.line5_left)
    View mLine5Left;
    @BindView(R.id.iv_member_level)
    ImageView mIvMemberLevel;
    @BindView(R.id.tv_member_level)
    TextView mTvMemberLevel;
}
