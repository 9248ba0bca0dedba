/*
 * Wraps every layout passed to setContentView(int) in a vertical LinearLayout, with a TitleBar on
 * top and a FrameLayout below that holds the inflated layout and a hidden error TextView, then
 * installs the title bar listener. toolBar and errorView are null until that call, so the helper
 * methods must run after it.
 */
package com.ixtero.gplus.base;

import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtero.gplus.widget.TitleBar;

/**
 * 带标题栏的Activity基类
 * 页面布局: 标题栏(TitleBar) + 内容区(getLayoutId 的布局, 其上覆盖一个默认隐藏的错误提示视图)
 */
public abstract class ToolBarActivity extends MvpBaseActivity {

    protected TitleBar toolBar;

    /**
     * 加载失败时显示的视图, 点击重试
     */
    protected View errorView;

    private LinearLayout rootLayout;

    @Override
    public void setContentView(int layoutResID) {
        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        toolBar = new TitleBar(this, rootLayout);
        rootLayout.addView(toolBar.getView());

        FrameLayout content = new FrameLayout(this);
        // A height of 0 with a weight of 1 gives the content frame all the height left under the
        // title bar.
        rootLayout.addView(content, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LayoutInflater.from(this).inflate(layoutResID, content, true);

        TextView error = new TextView(this);
        error.setText("网络不给力，点击重新加载");
        error.setGravity(Gravity.CENTER);
        // It is added after the inflated layout, so it is the frame's last child and is drawn over
        // the page; being clickable with an opaque white background, it hides the page and takes
        // its touches while visible.
        error.setClickable(true);
        error.setBackgroundColor(0xFFFFFFFF);
        error.setVisibility(View.GONE);
        content.addView(error, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        errorView = error;

        // The listener is set after the hierarchy is installed; a subclass that overrides
        // setToolBarListener replaces the default back action.
        super.setContentView(rootLayout);
        setToolBarListener();
    }

    /**
     * 标题栏点击事件, 默认左侧返回
     */
    protected void setToolBarListener() {
        toolBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    protected void setToolBarTitle(String title) {
        toolBar.setTitle(title);
    }

    protected void setToolBarBackground(int colorRes) {
        toolBar.getView().setBackgroundColor(ContextCompat.getColor(this, colorRes));
    }

    /**
     * 标题栏与内容区的根视图
     */
    protected View getCustomContentView() {
        return rootLayout;
    }

    protected void setErrorVisibility(int visibility) {
        errorView.setVisibility(visibility);
    }

    protected void setErrorClickListener(View.OnClickListener listener) {
        errorView.setOnClickListener(listener);
    }

    /**
     * While the view is disabled, taps on it no longer reach its click listener.
     */
    protected void setErrorEnabled(boolean enabled) {
        errorView.setEnabled(enabled);
    }
}
