/*
 * Builds and adjusts common views: thumbnail image views sized in dp, clipboard copy, padding,
 * width and top margin, text that shrinks to fit, and password fields. Sizes in dp go through
 * DensityUtils, while setWidth, setBottomPadding and applyTitleBarOffset take pixels. fitText and
 * configureInput are aliases of fitTextSize and setPasswordInput.
 */
package com.ixtero.res.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 界面上常用的视图创建与设置
 */
public class ViewFactory {

    /**
     * 横排图片列表里的一张图：边长 sizeDp 的正方形，右边距 marginDp，居中裁剪
     */
    public static ImageView createImageView(Context context, int sizeDp, int marginDp) {
        ImageView imageView = new ImageView(context);
        int size = DensityUtils.dp2px(context, sizeDp);
        // These are LinearLayout params, so the view is meant for a LinearLayout parent. For
        // example, 80 dp at density 2 gives a 160 px square.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.rightMargin = DensityUtils.dp2px(context, marginDp);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    /**
     * 复制文字到剪贴板
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // The clip gets a null label. When there is no clipboard service, nothing is copied.
            cm.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    /**
     * 设置底部内边距，其余三边不变
     */
    public static void setBottomPadding(View view, int bottom) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
    }

    /**
     * 设置宽度（像素）
     */
    public static void setWidth(View view, int width) {
        // getLayoutParams is null until the view has params, so the view must already be in a
        // parent or have params set.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    /**
     * 内容在悬浮的标题栏下方开始：上外边距设为标题栏高度
     */
    public static void applyTitleBarOffset(View view, int titleBarHeight) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A parent whose params carry no margins leaves the view unchanged.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = titleBarHeight;
            // Setting the params again requests a new layout, so the margin takes effect.
            view.setLayoutParams(params);
        }
    }

    /**
     * 缩小字号直到 text 一行放得进 width 像素
     */
    public static void fitTextSize(TextView textView, int width, String text) {
        // A width of zero or less, or null text, leaves the size as it is.
        if (width <= 0 || text == null) {
            return;
        }
        // The search measures a copy of the view's paint, so the TextView's own paint is not
        // changed along the way.
        Paint paint = new Paint(textView.getPaint());
        float size = textView.getTextSize();
        paint.setTextSize(size);
        // The size shrinks one pixel per step and stops at 1 px even if the text still does not
        // fit. For example, text 120 px wide at size 30 in a 100 px width steps down until it
        // measures at most 100.
        while (size > 1 && paint.measureText(text) > width) {
            size--;
            paint.setTextSize(size);
        }
        // The unit is PX because size is already in pixels; SP would scale it again.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public static void fitText(TextView textView, int width, String text) {
        fitTextSize(textView, width, text);
    }

    /**
     * 密码输入框：文字密码，内容隐藏
     */
    public static void setPasswordInput(EditText editText) {
        // The password variation only takes effect combined with TYPE_CLASS_TEXT, and the
        // transformation method hides the typed characters.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * 注册页的密码输入设置，同 setPasswordInput
     */
    public static void configureInput(EditText editText) {
        setPasswordInput(editText);
    }
}
