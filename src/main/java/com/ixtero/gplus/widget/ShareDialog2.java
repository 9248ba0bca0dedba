/*
 * Bottom sheet that shares a link to WeChat (chat or timeline) or to QQ (friend or Qzone), taking
 * the title, description and thumbnail from shareType. Each of the four tap handlers in initViews
 * sends one share and then dismisses. setShareType, setShareUrl and setShareTitle configure the
 * next share. QQ outcomes come back only when the host forwards its activity result through
 * handleActivityResult, which also stores the presenter that qqListener notifies on success.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.ixtero.gplus.app.AppConstants;
import com.ixtero.gplus.app.AppManager;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.base.BaseDialog;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.res.util.BitmapUtil;
import com.ixtero.res.util.Logger;
import com.ixtero.common.util.ToastUtil;
import com.ixtero.gplus.R;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class ShareDialog2 extends BaseDialog {
    private IWXAPI wxApi;
    private Tencent tencentApi;
    private BasePresenter shareCallback;
    /**
     * Description for type -1; shareToQq overwrites this field, so after a QQ share it holds the
     * description last copied in.
     */
    private String defaultDesc = "我在Acme商城发现了一个不错的商品，赶紧来看看吧";
    private String flashSaleDesc = "Acme品牌商品低价秒杀，机不得失一起参与抢购吧";
    private String groupTitle = "帮我参个团吧，共享优惠";
    private String groupDesc = "我正参加Acme官方拼团活动，手快有手慢无~";
    private String brandTitle = "Acme+，爱你的Acme";
    private String brandDesc = "Acme便携式服务平台，提供给用户更优质的使用体验";
    private String ticketTitle = "商品优惠券，一起领取吧";
    private String ticketDesc = "我在Acme商城免费领取优惠券，和我一起领福利吧!";
    /**
     * Link carried by every share unless setShareUrl replaces it.
     */
    private String shareUrl = AppConstants.shareInstallUrl;
    /**
     * Title for the default and flash-sale types; shareToQq may overwrite it with a type-specific
     * title.
     */
    private String shareTitle = ResourceUtil.getString(R.string.app_name);
    private int shareType = -1; //0:优惠券,1:秒杀商品,2:品牌,3:拼团,-1:默认

    public ShareDialog2(Context context) {
        super(context);
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bottom_share;
    }

    public void setShareUrl(String url) {
        shareUrl = url;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    @Override
    protected void initViews() {
        setDialogGravity(Gravity.BOTTOM);
        setWindowAnimation(R.style.dialog_bottom);
        wxApi = WXAPIFactory.createWXAPI(GPlusApp.getContext(), "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", GPlusApp.getContext());
        findViewById(R.id.ll_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeChat(true);
                dismiss();
            }
        });
        findViewById(R.id.ll_moment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeChat(false);
                dismiss();
            }
        });
        findViewById(R.id.ll_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToQq(false);
                dismiss();
            }
        });
        findViewById(R.id.ll_zone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToQq(true);
                dismiss();
            }
        });
    }

    /**
     * Builds a webpage message for shareUrl with a type-specific thumbnail, title and description
     * and sends it through the WeChat API. It writes only to the message and leaves the dialog's
     * fields unchanged. Type 1 pairs the settable shareTitle with the flash-sale description; type
     * 2 and the default both use the app logo.
     */
    private void shareToWeChat(boolean friendCircle) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        Bitmap thumb = null;
        switch (shareType) {
            case 0:
                thumb = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.share_icon_ticket);
                msg.title = ticketTitle;
                msg.description = ticketDesc;
                break;
            case 1:
                thumb = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.share_icon_miaosha);
                msg.title = shareTitle;
                msg.description = flashSaleDesc;
                break;
            case 2:
                thumb = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_logo);
                msg.title = brandTitle;
                msg.description = brandDesc;
                break;
            case 3:
                thumb = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.share_icon_pintuan);
                msg.title = groupTitle;
                msg.description = groupDesc;
                break;
            default:
                msg.title = shareTitle;
                msg.description = defaultDesc;
                thumb = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_logo);
                break;
        }
        msg.thumbData = BitmapUtil.toByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // A true argument sends to a chat session and false to the timeline; the wechat tile
        // passes true and the moment tile passes false.
        req.scene = (friendCircle ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline);
        wxApi.sendReq(req);
    }

    /**
     * Copies the type's title and description into shareTitle and defaultDesc, then builds a Qzone
     * image-text bundle or a default QQ bundle and launches it from the activity AppManager
     * reports as current, with qqListener receiving the outcome. Because fields are overwritten,
     * later shares reuse them: after a type 2 QQ share, a type -1 WeChat share sends the brand
     * title and description.
     */
    private void shareToQq(boolean zone) {
        Bundle bundle = new Bundle();
        //按分享类型覆盖标题和摘要
        switch (shareType) {
            case 0:
                shareTitle = ticketTitle;
                defaultDesc = ticketDesc;
                break;
            case 1:
                // The flash-sale type keeps the current shareTitle and swaps only the description.
                defaultDesc = flashSaleDesc;
                break;
            case 2:
                shareTitle = brandTitle;
                defaultDesc = brandDesc;
                break;
            case 3:
                shareTitle = groupTitle;
                defaultDesc = groupDesc;
                break;
            default:
                break;
        }
        if (zone == true) {
            //生成图文消息
            bundle.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
            //分享的标题
            bundle.putString(QzoneShare.SHARE_TO_QQ_TITLE, shareTitle);
            //分享的摘要
            bundle.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, defaultDesc);
            //分享的跳转链接
            bundle.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, shareUrl);
            //分享的图片
            ArrayList<String> imgUrlList = new ArrayList<>();
            bundle.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imgUrlList);
            tencentApi.shareToQzone(AppManager.getInstance().getCurrentActivity(), bundle, qqListener);

        } else {
            //分享类型: 分享图文
            bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            //分享标题
            bundle.putString(QQShare.SHARE_TO_QQ_TITLE, shareTitle);
            //分享摘要
            bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, defaultDesc);
            //需要跳转的网址
            bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareUrl);
            //应用名称
            bundle.putString(QQShare.SHARE_TO_QQ_APP_NAME, shareTitle);
            tencentApi.shareToQQ(AppManager.getInstance().getCurrentActivity(), bundle, qqListener);
        }

    }

    /**
     * Receives QQ share outcomes. On completion it shows a success toast and, if
     * handleActivityResult has stored a presenter, asks it to fetch user info again; errors and
     * cancels are only logged.
     */
    private IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            Logger.e("qq_share_complete:", "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
            ToastUtil.show(GPlusApp.getContext(), R.string.share_success);
            if (shareCallback != null) {
                shareCallback.fetchUserInfo();
            }
        }

        @Override
        public void onError(UiError uiError) {
            Logger.log("tag", uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            Logger.log("IUiListener", "=======================onCancel");
        }
    };

    /**
     * Stores the presenter before handing the result to the QQ SDK, which reports through
     * qqListener, so the presenter is already in place when onComplete runs.
     */
    public void handleActivityResult(BasePresenter presenter, int requestCode, int resultCode, Intent data) {
        shareCallback = presenter;
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
    }
}
