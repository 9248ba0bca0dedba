package com.ixtero.gplus.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.g_2;
import com.bumptech.glide.g.f;
import com.bumptech.glide.g.b.j;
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
        if (!TextUtils.isEmpty(url))
            g_2.a(context).a(url).d().a(R.drawable.ic_place).a().a(DiskCacheStrategy.SOURCE).a(iv);
    }

    /**
     * Application上下文
     */
    public static void loadImageWithContext(Context context, String url, ImageView iv) {
        if (!TextUtils.isEmpty(url))
            g_2.b(context).a(url).d().a(R.drawable.ic_place).a().a(DiskCacheStrategy.SOURCE).a(iv);
    }

    public static void loadImageWithoutCache(Activity context, String url, ImageView iv) {
        if (!TextUtils.isEmpty(url))
            g_2.a(context).a(url).a(true).a(DiskCacheStrategy.NONE).a(iv);
    }

    /**
     * 上下文是 View 的加载方式
     */
    public static void loadImageByView(String url, ImageView iv) {
        if (!TextUtils.isEmpty(url))
            g_2.b(iv.getContext()).a(url).d().a(DiskCacheStrategy.SOURCE).a(iv);
    }

    /**
     * 上下文是 View 的加载方式
     */
    public static void loadImageWithPlaceholder(String url, ImageView iv, int placeholder) {
        if (!TextUtils.isEmpty(url))
            g_2.b(iv.getContext()).a(url).d().b(placeholder).a(DiskCacheStrategy.SOURCE).a(iv);
    }

    /**
     * 上下文 Activity 带监听
     */
    public static void loadImageWithListener(Activity activity, String url, ImageView iv, f listener) {
        g_2.a(activity).a(url).d().a(R.drawable.ic_place).a(DiskCacheStrategy.SOURCE).a(listener).a(iv);
    }




    public static void loadImageResource(Activity context, int resourceId, ImageView iv) {
        g_2.a(context).a(resourceId).a(iv);
    }


    public static j loadBitmap(Activity context, String url, ImageView iv, f listener) {
        return g_2.a(context).a(url).j().a(DiskCacheStrategy.SOURCE).a(listener).a(iv);
    }

}
