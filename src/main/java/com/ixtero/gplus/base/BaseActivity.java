/*
 * Base for the app's activities. onCreate registers the page with AppManager, then runs layout,
 * view binding and touch handling, then the subclass hooks initView and initData. onDestroy
 * unregisters the page. It also hides the keyboard on taps that no child view consumes and sets
 * the open and back transitions.
 */
package com.ixtero.gplus.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.ixtero.gplus.app.AppManager;

/**
 * Activity基类
 * onCreate 依次: 设置布局 -> 绑定ButterKnife -> 触摸拦截 -> initView -> initData -> 状态栏
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加入Activity栈
        AppManager.getInstance().addActivity(this);
        setContentView(getLayoutId());
        // Binding needs the views created by setContentView, so it must follow it.
        bindButterKnife();
        setupTouchInterceptor();
        initView();
        initData(savedInstanceState);
        initStatusBar();
        overrideTransition(false);
    }

    /**
     * 布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化数据
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * initData之前调用
     */
    protected void initView() {
    }

    /**
     * 绑定注解的控件(通过 *_ViewBinding 类)
     */
    protected void bindButterKnife() {
        ButterKnife.bind(this);
    }

    /**
     * 点击输入框以外的空白处时收起软键盘
     */
    protected void setupTouchInterceptor() {
        View content = findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        // The content view's listener only sees touches that no child handled, i.e. taps on blank
        // space.
        content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    View focus = getCurrentFocus();
                    if (focus != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                    }
                }
                // Returning false leaves the touch unconsumed, so normal handling continues.
                return false;
            }
        });
    }

    /**
     * 状态栏样式, 默认不处理
     */
    protected void initStatusBar() {
    }

    /**
     * 设置状态栏颜色
     */
    protected void setStatusBarColor(int color) {
        // The status bar color can only be set from Lollipop on; older versions keep the theme
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    protected void setStatusBarColorResource(int colorRes) {
        setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }

    /**
     * 页面切换动画
     *
     * @param isBackPressed true: 返回/关闭页面, false: 打开页面
     */
    protected void overrideTransition(boolean isBackPressed) {
        if (isBackPressed) {
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } else {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Must follow super.onBackPressed, since the override applies to the finish that call
        // triggers.
        overrideTransition(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A page already removed by AppManager's finish methods is simply not found here.
        AppManager.getInstance().removeActivity(this);
    }
}
