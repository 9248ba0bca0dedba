/*
 * Base activity that links a screen to its presenter and gives it shared helpers: toasts, a
 * loading dialog, a repeating timer and a countdown for a code button. attachPresenter runs from
 * initView and runs again right after super.onCreate returns, but only if the first try gave null.
 * The presenter is detached in onDestroy. Timer and countdown subscriptions are observed on the
 * main thread and collected in one CompositeDisposable. That container is disposed together with
 * the event subscription when the page is destroyed.
 */
package com.ixtero.gplus.base;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.BaseView;
import com.ixtero.gplus.mvp.TimerCallback;
import com.ixtero.gplus.rx.bus.RxBus;
import com.ixtero.gplus.widget.LoadingDialog;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * MVP Activity基类
 * createPresenter 在 initData 之前调用一次; 若返回null, initData 之后再调用一次。
 * 得到的Presenter绑定当前页面为View, 页面销毁时解绑。
 */
public abstract class MvpBaseActivity extends BaseActivity implements BaseView {

    private BasePresenter presenter;

    protected BaseView view;

    /**
     * Created in initView, so it is null before then; showLoading and hideLoading both check for
     * that.
     */
    protected LoadingDialog loadingDialog;

    /**
     * 页面的事件订阅, 页面销毁时取消
     */
    protected Disposable rxSubscription;

    /**
     * Holds every timer and countdown subscription; once disposed in onDestroy, RxJava disposes
     * anything added later at once.
     */
    private final CompositeDisposable timers = new CompositeDisposable();
    /**
     * Latest countdown, kept on its own so that a repeat call can cancel it before starting over.
     */
    private Disposable countdown;

    protected abstract BasePresenter createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //initData之后才创建Presenter的页面
        if (presenter == null) {
            attachPresenter();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        loadingDialog = new LoadingDialog(this);
        attachPresenter();
    }

    @SuppressWarnings("unchecked")
    protected void attachPresenter() {
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showErrorRes(int message) {
        showToast(getString(message));
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int messageRes) {
        showToast(getString(messageRes));
    }

    @Override
    public void showLoading() {
        // Shows nothing while the page is finishing, and repeated calls show the dialog only once.
        if (loadingDialog != null && !isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Does nothing before initView or when the dialog is already hidden, which lets onDestroy
        // call it without checks.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 计时器: 每个时间单位回调一次 onTick, 参数为已经过的单位数(1, 2, 3...)
     */
    public void startTimer(TimeUnit unit, final TimerCallback callback) {
        // Observable.interval emits 0, 1, 2… one unit apart, the first one unit after subscribing,
        // so the callback gets tick + 1: with SECONDS, onTick(3) arrives three seconds in.
        timers.add(Observable.interval(1, unit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) {
                        callback.onTick(tick + 1);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        callback.onFinish();
                    }
                }));
    }

    /**
     * 验证码按钮倒计时: 从按钮当前显示的秒数(如"60")每秒减一,
     * 结束后按钮恢复可点击并显示 string。重复调用会重新开始。
     */
    public void startCountdown(final TextView textView, final String string) {
        // Any running countdown is cancelled first, even if the new text then fails to parse.
        if (countdown != null) {
            countdown.dispose();
            countdown = null;
        }
        final int seconds;
        try {
            // The start value is read from the view's own text, so the caller sets it first; text
            // that is not a whole number starts nothing and leaves the view untouched. This method
            // never disables the view; it only re-enables it at the end.
            seconds = Integer.parseInt(textView.getText().toString().trim());
        } catch (NumberFormatException e) {
            return;
        }
        // intervalRange emits passed = 1..seconds, one second apart. For "60": passed 1 shows 59
        // and passed 59 shows 1. At passed 60, left is 0, so the view shows string and is enabled
        // again.
        countdown = Observable.intervalRange(1, seconds, 1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long passed) {
                        long left = seconds - passed;
                        if (left > 0) {
                            textView.setText(String.valueOf(left));
                        } else {
                            textView.setText(string);
                            textView.setEnabled(true);
                        }
                    }
                });
        timers.add(countdown);
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unSubscribe(rxSubscription);
        timers.dispose();
        hideLoading();
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
