/*
 * Loads images into ImageViews with Glide, from URLs, drawable resource ids or as bitmaps. The
 * methods differ in where they take Glide's request scope from: an Activity, any Context, or the
 * view's own context. Most URL variants center-crop the image, keep the downloaded source on disk,
 * and show the shared ic_place placeholder while loading. Several of them return without doing
 * anything when the URL is null or empty.
 */
package com.ixtero.gplus.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixtero.common.R;

/**
 * @Description 统一管理图片的加载
 */
public class ImageLoader {

    /**
     * 上下文是 Activity的加载方式
     */
    public static void loadImage(Activity context, String url, ImageView iv) {
        // A null or empty URL starts no load, so the view keeps whatever it showed before and does
        // not get the placeholder.
        if (!TextUtils.isEmpty(url))
            Glide.with(context).load(url).centerCrop().placeholder(R.drawable.ic_place).crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv);
    }

    /**
     * Application上下文
     */
    public static void loadImageWithContext(Context context, String url, ImageView iv) {
        if (!TextUtils.isEmpty(url))
            Glide.with(context).load(url).centerCrop().placeholder(R.drawable.ic_place).crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv);
    }

    /**
     * Skips both memory and disk caching, so every call fetches the URL again; no crop or
     * placeholder is applied.
     */
    public static void loadImageWithoutCache(Activity context, String url, ImageView iv) {
        if (!TextUtils.isEmpty(url))
            Glide.with(context).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv);
    }

    /**
     * 上下文是 View 的加载方式
     */
    public static void loadImageByView(String url, ImageView iv) {
        // Takes its scope from the view's context, so callers without an Activity can use it; no
        // placeholder is set here.
        if (!TextUtils.isEmpty(url))
            Glide.with(iv.getContext()).load(url).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv);
    }

    /**
     * 上下文是 View 的加载方式
     */
    public static void loadImageWithPlaceholder(String url, ImageView iv, int placeholder) {
        if (!TextUtils.isEmpty(url))
            Glide.with(iv.getContext()).load(url).centerCrop().placeholder(placeholder).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv);
    }

    /**
     * 上下文 Activity 带监听
     */
    public static void loadImageWithListener(Activity activity, String url, ImageView iv, RequestListener listener) {
        // Unlike the other URL methods this one has no empty check, so a null or empty URL is
        // passed straight to Glide and its outcome is reported to the listener.
        Glide.with(activity).load(url).centerCrop().placeholder(R.drawable.ic_place).diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(listener).into(iv);
    }




    public static void loadImageResource(Activity context, int resourceId, ImageView iv) {
        Glide.with(context).load(resourceId).into(iv);
    }


    /**
     * Decodes the image as a Bitmap and returns the Glide Target, so the caller can keep hold of
     * the request it started.
     */
    public static Target loadBitmap(Activity context, String url, ImageView iv, RequestListener listener) {
        return Glide.with(context).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(listener).into(iv);
    }

}
