/*
 * Shows the state of one group-buy order using data passed in the launching intent. Status "0"
 * means the group is still open: the screen shows the leader's avatar, how many members are still
 * needed, a countdown and a share dialog. Status "1" becomes a success screen, and every other
 * status becomes a failure screen. initData reads the intent, wires both buttons and then sets up
 * the layout for the status, with addGroupMembers and startCountdown filling the member row and
 * the timer. onActivityResult passes QQ share results to the Tencent SDK and, when a share
 * completes, reports it to the server for a logged-in user.
 */
package com.ixtero.gplus.ui.mall.order.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.app.AppConstants;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.OrderGroupInfoBean;
import com.ixtero.gplus.bean.ResultBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.mvp.TimerCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.ui.mall.groupbuy.GroupBuyActivity;
import com.ixtero.gplus.ui.mall.main.MallActivity;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.gplus.widget.CircleImageView;
import com.ixtero.gplus.widget.GroupShareDialog;
import com.ixtero.net.request.ApiConfig;
import com.ixtero.common.util.DateUtils;
import com.ixtero.res.util.Logger;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.concurrent.TimeUnit;

/**
 * @Description:邀请好友
 */

public class InviteFriendsActivity extends ToolBarActivity {

    @BindView(R.id.bt_back)
    Button btBack;
    @BindView(R.id.bt_invite)
    Button btInvite;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_invite)
    LinearLayout ll_invite;
    @BindView(R.id.tv_group_des)
    TextView tvGroupDes;
    @BindView(R.id.ll_group_member)
    LinearLayout llGroupMember;
    @BindView(R.id.iv_failure)
    ImageView ivFailure;
    @BindView(R.id.ll_group)
    LinearLayout llGrroup;
    @BindView(R.id.iv_pic)
    CircleImageView ivPic;
    @BindView(R.id.tv_num)
    TextView tv_num;


    private int leftCount;//还差拼团的人数

    /**
     * A new dialog is created on each invite click while the group is open; this field keeps only
     * the latest one.
     */
    private GroupShareDialog shareDialog;

    /**
     * Deserialized from the "group_data" extra. Every method here reads it, its status and its
     * user list without null checks, so the launching intent must supply all three.
     */
    private OrderGroupInfoBean.DataBean groupData;
    private String productId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_friends;
    }

    /**
     * Returns no presenter; all group data comes from the intent.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The listeners are attached before the status branch, but they read groupData and
        // leftCount only when clicked, and by then both are set.
        toolBar.setTitle("邀请好友");
        productId = getIntent().getStringExtra("goodId");
        groupData = (OrderGroupInfoBean.DataBean) getIntent().getSerializableExtra("group_data");
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status "1" (success) sends the user to MallActivity at index 0 and finishes this
                // screen, so it is not left on the back stack.
                if(groupData.getGroupStatus().equals("1")){
                    Intent intent = new Intent(InviteFriendsActivity.this, MallActivity.class);
                    intent.putExtra("index", 0);
                    // 将请求参数传送给新Activity
                    startActivity(intent);
                    InviteFriendsActivity.this.finish();
                }else if(!groupData.getGroupStatus().equals("0")){
                    // A failed group's button reads "查看更多拼团" and opens the group-buy list.
                    startActivity(new Intent(InviteFriendsActivity.this, GroupBuyActivity.class));
                    InviteFriendsActivity.this.finish();
                }else{

                    // Status "0": the share link carries function=1 and the productId read from
                    // the "goodId" extra, and the title uses leftCount, so 3 gives
                    // "还差3人，赶紧邀请好友来拼团吧".
                    shareDialog = new GroupShareDialog(InviteFriendsActivity.this);
                    shareDialog.setTargetUrl(AppConstants.shareInstallUrl+"?function=1"+"&productId="+productId);
                    shareDialog.setTitle("还差" + leftCount + "人，赶紧邀请好友来拼团吧");
                    shareDialog.show();
                }
            }
        });
        // Members still needed equals group size minus users who have joined; a group of 5 with 2
        // users gives 3.
        leftCount = groupData.getGroupCount() - groupData.getUserList().size();

        if (groupData.getGroupStatus().equals("0")) {
            // If no user has joined yet, the open-group screen fills in no avatar, count,
            // countdown or members. User 0 is the leader and goes into ivPic.
            if(groupData.getUserList().size()>0){
                ImageLoader.loadImageByView(groupData.getUserList().get(0).getPath(), ivPic);
                tv_num.setText(leftCount+"");
                startCountdown();
                addGroupMembers();
            }

        }else if (groupData.getGroupStatus().equals("1")) {
            toolBar.setTitle("拼团成功");
            toolBar.setTitleColor(ResourceUtil.getColor(R.color.home_top));
            tvTime.setVisibility(View.GONE);
            ll_invite.setVisibility(View.GONE);
            ivFailure.setVisibility(View.GONE);
            tvGroupDes.setText("已拼团成功,我们将尽快发货");
            btBack.setVisibility(View.GONE);
            btInvite.setText("去首页逛逛");
            // Empties the member row so it holds only the avatars addGroupMembers adds next. This
            // branch reads user 0 without a size check, so a successful group needs at least one
            // user.
            llGroupMember.removeAllViews();
            ImageLoader.loadImageByView(groupData.getUserList().get(0).getPath(), ivPic);
            addGroupMembers();

        } else {
            // Any status other than "0" or "1" is shown as a failure: the group block is hidden
            // and the invite button switches to opening the group-buy list.
            toolBar.setTitle("拼团失败");
            toolBar.setTitleColor(ResourceUtil.getColor(R.color.home_top));
            ivFailure.setVisibility(View.VISIBLE);
            btBack.setVisibility(View.GONE);
            llGrroup.setVisibility(View.GONE);
            btInvite.setText("查看更多拼团");
            tvGroupDes.setText("未达到拼团条件,拼团失败!");
            tvGroupDes.setTextColor(ResourceUtil.getColor(R.color.home_top));
        }
    }


    /**
     * Fills llGroupMember with avatars of members other than the leader, who already appears in
     * ivPic, so member avatars start at user index 1.
     */
    private void addGroupMembers() {
        int groupCount = groupData.getGroupCount() - 1;// 去掉团长，团员数
        Logger.e("团人数", "========" + groupCount);
        // More than five members shows a shortened row: one avatar, an ellipsis image, then two
        // more; this reads users 1 to 3, so it is used only when the list has at least four entries.
        if (groupCount > 5 && groupData.getUserList().size() > 3) {
            // Runs once, adding user 1 as the first visible member before the ellipsis cell.
            for (int i = 0; i < 1; i++) {
                View view = getLayoutInflater().inflate(R.layout.item_group_member, null);
                CircleImageView imageView = (CircleImageView) view.findViewById(R.id.iv_pic);
                ImageLoader.loadImageByView(groupData.getUserList().get(1).getPath(), imageView);
                llGroupMember.addView(view);
            }
            // The ellipsis cell shows a fixed drawable instead of a loaded avatar.
            View view = getLayoutInflater().inflate(R.layout.item_group_member, null);
            CircleImageView circleImageView = (CircleImageView) view.findViewById(R.id.iv_pic);
            circleImageView.setImageDrawable(ResourceUtil.getDrawable(this, R.drawable.store_pic_omit));
            llGroupMember.addView(view);
            for (int i = 0; i < 2; i++) {
                View view2 = getLayoutInflater().inflate(R.layout.item_group_member, null);
                CircleImageView imageView = (CircleImageView) view2.findViewById(R.id.iv_pic);
                ImageLoader.loadImageByView(groupData.getUserList().get(2).getPath(), imageView);
                ImageLoader.loadImageByView(groupData.getUserList().get(3).getPath(), imageView);
                llGroupMember.addView(view2);
            }
        } else {
            // With one member slot or fewer nothing is added; otherwise each member after the
            // leader (user i+1) who joined so far gets an avatar.
            if (groupCount > 1) {
                // Only users who have joined get a cell, not empty slots: a group of 4 with 3
                // users gives groupCount 3 and cells for users 1 and 2.
                for (int i = 0; i < groupData.getUserList().size() - 1; i++) {
                    View view = getLayoutInflater().inflate(R.layout.item_group_member, null);
                    CircleImageView imageView = (CircleImageView) view.findViewById(R.id.iv_pic);
                    ImageLoader.loadImageByView(groupData.getUserList().get(i+1).getPath(),imageView);
                    llGroupMember.addView(view);
                }
            }
        }
    }


    /**
     * On each one-second tick the remaining time is recomputed from the timestamps carried in
     * groupData, not from the device clock.
     */
    public void startCountdown() {
        startTimer(TimeUnit.SECONDS, new TimerCallback() {
            @Override
            public void onTick(Long millisUntilFinished) {
                long beginTime = groupData.getTimeMap().getBeginTime();
                long endTime = groupData.getTimeMap().getEndTime();
                // Remaining seconds are (end time − system time) / 1000 minus the tick value
                // passed in. For example, an end of 1,000,600,000 and a system time of
                // 1,000,000,000 give 600, and a tick value of 5 shows 595.
                long actualTime = endTime - groupData.getTimeMap().getSystemTime();
                actualTime /= 1000;
                actualTime -= millisUntilFinished;
                // Once the result reaches zero or below, the text keeps its last positive value;
                // onFinish does nothing.
                if (actualTime > 0) {
                    tvTime.setText("剩余" + DateUtils.formatSeconds(actualTime));
                }

            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passing the result to Tencent.onActivityResultData is how the QQ share outcome reaches
        // the listener below.
        Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                Logger.e("qq_share_complete:", "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
                // Only a logged-in user's completed share is posted to sharePointsPath, with an
                // empty body. Both result callbacks are empty, so success or failure changes
                // nothing on screen.
                if (UserSession.isLoggedIn()) {
                    SecondaryServerRequest.post(ApiConfig.sharePointsPath, "", ResultBean.class, new HttpCallback<ResultBean>() {
                        @Override
                        public void onSuccess(ResultBean entity) {

                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                }
            }

            @Override
            public void onError(UiError uiError) {
                // Errors and cancellations are only logged.
                Logger.log("tag", uiError.errorMessage);
            }

            @Override
            public void onCancel() {
                Logger.log("IUiListener", "=======================onCancel");
            }
        });
    }
}
