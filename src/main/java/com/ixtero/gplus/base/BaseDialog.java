/*
 * Base for dialogs that build their window in the constructor: no title, the getLayoutId layout on
 * a white background, then initViews. Subclasses can therefore be configured right after
 * construction.
 */
package com.ixtero.gplus.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Dialog基类
 * 构造时即设置 getLayoutId 的布局并调用 initViews, 所以创建后就可以调用子类的设置方法。
 */
public abstract class BaseDialog extends Dialog {

    protected Context context;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        // The title feature must be requested before setContentView, or Android rejects the
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Runs inside the superclass constructor, before the subclass's own field initializers, so
        // initViews must not rely on them.
        initViews();
    }

    /**
     * 布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initViews();

    /**
     * 对话框在窗口中的位置, 宽度铺满
     */
    protected void setDialogGravity(int gravity) {
        Window window = getWindow();
        window.setGravity(gravity);
        // Width fills the window and height wraps the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 对话框进出动画
     */
    protected void setWindowAnimation(int styleRes) {
        getWindow().setWindowAnimations(styleRes);
    }
}
