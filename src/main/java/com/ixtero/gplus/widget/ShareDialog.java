/*
 * Bottom share sheet that captures a given view as a bitmap and sends it to WeChat chat, WeChat
 * Moments, QQ or QQ Zone. showFor stores the view and requests storage permissions, and the sheet
 * is shown only if they are granted; each click handler then captures shareView at click time.
 * WeChat shares pass the bitmap in memory, while QQ shares first write it to a file in the share
 * directory and pass that path. A RecyclerView is captured in full by rendering every adapter item
 * off screen, other views through their drawing cache.
 */
package com.ixtero.gplus.widget;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.LruCache;
import android.view.Gravity;
import android.view.View;

import com.ixtero.gplus.R;
import com.ixtero.gplus.app.AppConstants;
import com.ixtero.gplus.app.AppManager;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.base.BaseDialog;
import com.ixtero.gplus.rx.permissions.RxPermissions;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.res.util.BitmapUtil;
import com.ixtero.res.util.Logger;
import com.ixtero.res.util.StorageUtil;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.functions.Consumer;

public class ShareDialog extends BaseDialog {
    private IWXAPI wxApi;
    private Tencent tencent;
    private View shareView;
    private String appName;
    /**
     * Completion and cancel are ignored; only errors are logged.
     */
    private IUiListener qqListener = new IUiListener() {
        public void onComplete(Object o) {
        }
        public void onError(UiError uiError) {
            Logger.log("tag", uiError.errorMessage);
        }
        public void onCancel() {
        }
    };

    public ShareDialog(Context context) {
        super(context);
        appName = ResourceUtil.getString(R.string.app_name);
    }

    /**
     * shareView must be set before any share option is clicked; the sheet itself appears only from
     * the permission callback.
     */
    public void showFor(Fragment fragment, View view) {
        shareView = view;
        requestPermissions(new RxPermissions(fragment));
    }

    private void requestPermissions(final RxPermissions rxPermissions) {
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            public void accept(Boolean aBoolean) throws Exception { onResult(aBoolean); }
            public void onResult(Boolean aBoolean) {
                // When permission is denied nothing happens: no sheet and no message.
                if (aBoolean){
                    //有权限 弹出分享界面
                    show();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bottom_share;
    }

    /**
     * Creates the WeChat and QQ API handles with the application context, then wires the four
     * share options; each handler dismisses the sheet after handing off the share.
     */
    @Override
    protected void initViews() {
        setDialogGravity(Gravity.BOTTOM);
        setWindowAnimation(R.style.dialog_bottom);
        wxApi = WXAPIFactory.createWXAPI(GPlusApp.getContext(), "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", GPlusApp.getContext());
        findViewById(R.id.ll_wechat).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // WeChat chat and Moments differ only in the toFriend flag passed below.
                Bitmap bitmap = shareView instanceof RecyclerView ? captureRecyclerView((RecyclerView) shareView) : captureShareView();

                shareImageToWx(true, bitmap);
                dismiss();
            }
        });
        findViewById(R.id.ll_moment).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Bitmap bitmap = shareView instanceof RecyclerView ? captureRecyclerView((RecyclerView) shareView) : captureShareView();

                shareImageToWx(false, bitmap);
                dismiss();
            }
        });
        findViewById(R.id.ll_qq).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                shareToQq(false);
                dismiss();
            }
        });
        findViewById(R.id.ll_zone).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                shareToQq(true);
                dismiss();
            }
        });
    }

    /**
     * Relies on the view's drawing cache, which can be null when the view has zero size.
     */
    private Bitmap captureShareView() {
        shareView.setDrawingCacheEnabled(true);
        return shareView.getDrawingCache(true);
    }

    private void shareImageToWx(boolean toFriend, final Bitmap bitmap) {
        final WXWebpageObject webpage = new WXWebpageObject();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        final WXImageObject imageObject = new WXImageObject(bitmap);
        msg.mediaObject = imageObject;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // toFriend selects the chat session scene; false selects the Moments timeline.
        req.scene = toFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    private void shareToQq(boolean zone) {
        // The image always goes to the same file name, so each QQ share overwrites the previous
        // file.
        String path = StorageUtil.getStoragePath() + AppConstants.shareDir;
        String name="share.jpg";

        // If the view is null or saving fails, the QQ share is skipped without any message.
        if(!saveViewImage(shareView,path,name)) return;
        Bundle bundle = new Bundle();
        bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);

        //分享的标题
        bundle.putString(QQShare.SHARE_TO_QQ_TITLE, appName);
        bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, "");
        bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "");
        //分享的图片本地路径
        bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, path + name);
        bundle.putString(QQShare.SHARE_TO_QQ_APP_NAME, appName);
        // Shares from whatever activity AppManager reports as current, not from this dialog's own
        // context.
        tencent.shareToQQ(AppManager.getInstance().getCurrentActivity(), bundle, qqListener);
    }

    /**
     * Returns true only when BitmapUtil reports a successful save; a null view returns false
     * before any capture.
     */
    public boolean saveViewImage(View view, String path, String name) {
        if(view==null) return false;
        Bitmap viewBitmap = view instanceof RecyclerView ? captureRecyclerView((RecyclerView) view) : captureShareView();

        if(BitmapUtil.saveBitmap(viewBitmap, path, name)) {
            return true;
        }
        return false;
    }

    //专用于截取recyclerView的完整截图
    public Bitmap captureRecyclerView(RecyclerView recyclerView) {
        // Returns null when the adapter is missing or has no items, so callers can receive a null
        // bitmap.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        Bitmap bigBitmap = null;
        if (adapter != null && adapter.getItemCount() > 0) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            // The cache limit is an eighth of the maximum heap in kilobytes; entries are keyed by
            // item position as a string.
            int cacheSize = (int) ((Runtime.getRuntime().maxMemory() / 1024) / 8);
            LruCache<String, Bitmap> bitmapCache = new LruCache<>(cacheSize);
            for (int i = 0; i < size; i++) {
                // Each item gets a fresh holder bound off screen, so the capture includes items
                // that are scrolled out of view.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView,adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                // Width is forced to the RecyclerView's width and height is left unconstrained, so
                // each item takes its natural height.
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                );
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                if (drawingCache != null) {
                    bitmapCache.put(String.valueOf(i), drawingCache);
                }
                // Heights are summed even for items with no drawing cache; those are skipped when
                // drawing, so later items move up and the unused space ends up at the bottom.
                height += holder.itemView.getMeasuredHeight();
            }

            // Width uses the measured width while items were measured with getWidth; they normally
            // match after layout. An empty adapter is skipped above, since Bitmap.createBitmap
            // rejects zero height.
            bigBitmap = Bitmap.createBitmap(recyclerView.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            Drawable lBackground = recyclerView.getBackground();
            // Only a plain colour background is painted; any other drawable leaves the bitmap
            // transparent behind the items.
            if (lBackground instanceof ColorDrawable) {
                bigCanvas.drawColor(((ColorDrawable) lBackground).getColor());
            }
            int top = 0;
            for (int i = 0; i < size; i++) {
                Bitmap bitmap = bitmapCache.get(String.valueOf(i));
                // items without a drawing cache were not stored
                if (bitmap == null) {
                    continue;
                }
                // Items are stacked top to bottom: heights 100, 200 and 150 are drawn at top 0,
                // 100 and 300 in a 450 px bitmap.
                bigCanvas.drawBitmap(bitmap, 0f, top, paint);
                top += bitmap.getHeight();
                bitmap.recycle();
            }
        }
        return bigBitmap;
    }
}
