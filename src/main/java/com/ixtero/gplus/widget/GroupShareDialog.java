/*
 * Shows a dialog with WeChat and QQ buttons that shares a group-buy invitation link and closes
 * itself right after handing the share off. initViews looks up the views, creates the WeChat and
 * Tencent SDK clients and wires the buttons. Each share method builds its request from targetUrl,
 * shareTitle and shareDescription. QQ results come back through qqListener, while the WeChat
 * request is sent with no callback here.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtero.res.util.BitmapUtil;
import com.ixtero.res.util.Logger;
import com.ixtero.common.util.ToastUtil;
import com.ixtero.gplus.R;
import com.ixtero.gplus.app.AppConstants;
import com.ixtero.gplus.app.AppManager;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.base.BaseDialog;
import com.ixtero.gplus.util.ResourceUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class GroupShareDialog extends BaseDialog {
    protected RelativeLayout llDialog;//对话框布局
    private TextView tvDialogTitle;
    private TextView tvDialogContent;//对话框内容
    private ImageView ivCancel;//取消
    private TextView tvWechat;
    private TextView tvQq;
    private IWXAPI wxApi;
    private Tencent tencentApi;
    private String shareDescription = "我正参加星禾官方拼团活动，手快有手慢无~";
    /**
     * Default link for both share targets. It is read only when a button is tapped, so
     * setTargetUrl takes effect if called any time before that tap.
     */
    private String targetUrl = AppConstants.shareInstallUrl;
    private String shareTitle = "帮我参个团吧，共享优惠";

    public GroupShareDialog(Context context) {
        super(context);
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_group_share;
    }

    @Override
    protected void initViews() {
        llDialog = (RelativeLayout) findViewById(R.id.ll_dialog);
        tvDialogTitle = (TextView) findViewById(R.id.tv_dialog_title);
        tvDialogContent = (TextView) findViewById(R.id.tv_dialog_content);
        ivCancel = (ImageView) findViewById(R.id.iv_cancel);
        tvWechat = (TextView) findViewById(R.id.tv_wechat);
        tvQq = (TextView) findViewById(R.id.tv_qq);
        wxApi = WXAPIFactory.createWXAPI(GPlusApp.getContext(), "", false);
        wxApi.registerApp("");
        tencentApi = Tencent.createInstance("", GPlusApp.getContext());
        // Taps outside the dialog are ignored, leaving the cancel icon and the share buttons to
        // close it.
        setCancelOnTouchOutside(false);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing true picks WXSceneSession, a WeChat chat rather than the timeline. The
                // dialog is dismissed as soon as the request has been handed to WeChat.
                shareToWeChat(true);
                dismiss();
            }
        });
        tvQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing false takes the shareToQQ branch, not Qzone.
                shareToQq(false);
                dismiss();
            }
        });

    }

    /**
     * Forces the title view visible before setting the text, so a title shows whatever visibility
     * the layout gave it. Needs the views looked up by initViews first, and returns this for
     * chaining.
     */
    public GroupShareDialog setDialogTitle(CharSequence title) {
        tvDialogTitle.setVisibility(View.VISIBLE);
        tvDialogTitle.setText(title);
        return this;
    }

    public GroupShareDialog setCancelOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Builds a web page message that links to targetUrl, with the app name as title,
     * shareDescription as body and a thumbnail decoded from the share_icon_pintuan drawable. It
     * goes to a chat when isFriend is true and to the timeline when false.
     */
    private void shareToWeChat(boolean isFriend) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = targetUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = ResourceUtil.getString(R.string.app_name);
        msg.description = shareDescription;
        Bitmap thumb = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.share_icon_pintuan);
        msg.thumbData = BitmapUtil.toByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = isFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * Receives QQ share results: completion logs and shows a success toast, errors are only logged
     * and cancel does nothing.
     */
    private IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            Logger.e("qq_share_complete:", "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
            ToastUtil.showResource(GPlusApp.getContext(), R.string.share_success);
        }

        @Override
        public void onError(UiError uiError) {
            Logger.log("tag", uiError.errorMessage);
        }

        @Override
        public void onCancel() { }
    };

    /**
     * Both branches send title, summary and target link with req_type 1. Qzone adds an empty image
     * URL list, while QQ adds appName set to shareTitle. The share starts from the activity that
     * AppManager reports as current, not from this dialog.
     */
    private void shareToQq(boolean isZone) {
        Bundle bundle = new Bundle();
        if (isZone) {
            bundle.putInt("req_type", 1);
            bundle.putString("title", shareTitle);
            bundle.putString("summary", shareDescription);
            bundle.putString("targetUrl", targetUrl);
            bundle.putStringArrayList("imageUrl", new ArrayList<String>());
            tencentApi.shareToQzone(AppManager.getInstance().getCurrentActivity(), bundle, qqListener);
        } else {
            bundle.putInt("req_type", 1);
            bundle.putString("title", shareTitle);
            bundle.putString("summary", shareDescription);
            bundle.putString("targetUrl", targetUrl);
            bundle.putString("appName", shareTitle);
            tencentApi.shareToQQ(AppManager.getInstance().getCurrentActivity(), bundle, qqListener);
        }

    }
}
