/*
 * Base fragment that obtains its presenter once its view exists, attaches itself as that
 * presenter's view, and runs lazyLoad at most once per view lifetime, when the view exists and the
 * fragment is visible to the user. onViewCreated and setUserVisibleHint both call checkLazyLoad
 * because the visibility hint can arrive before or after the view is created, and whichever comes
 * second triggers the load. onDestroy releases the bus subscription, the loading dialog and the
 * presenter.
 */
package com.ixtero.gplus.base;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.BaseView;
import com.ixtero.gplus.rx.bus.RxBus;
import com.ixtero.gplus.widget.LoadingDialog;

import io.reactivex.disposables.Disposable;

/**
 * MVP Fragment基类
 * initView 之后通过 tryLazyLoad 取得Presenter并绑定当前Fragment为View;
 * Fragment 第一次对用户可见时调用 lazyLoad。
 */
public abstract class MvpBaseFragment extends BaseFragment implements BaseView {

    /**
     * Set in onViewCreated from tryLazyLoad; it stays null when the subclass returns null, and
     * every use checks for that.
     */
    private BasePresenter presenter;

    /**
     * 页面的事件订阅, 页面销毁时取消
     */
    protected Disposable disposable;

    private LoadingDialog loadingDialog;

    /**
     * Both flags are reset in onDestroyView, so a recreated view loads again the next time it
     * becomes visible.
     */
    private boolean viewCreated;
    private boolean lazyLoaded;

    /**
     * 返回本页面的Presenter(可为null)
     */
    protected abstract BasePresenter tryLazyLoad();

    /**
     * 第一次可见时加载数据
     */
    protected void lazyLoad() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = tryLazyLoad();
        if (presenter != null) {
            presenter.attachView(this);
        }
        viewCreated = true;
        checkLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkLazyLoad();
    }

    /**
     * Example: the hint is true and then the view is created, so the load runs in onViewCreated;
     * or the view is created while the hint is false, so the load waits until
     * setUserVisibleHint(true).
     */
    private void checkLazyLoad() {
        if (viewCreated && !lazyLoaded && getUserVisibleHint()) {
            lazyLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        lazyLoaded = false;
    }

    @Override
    public void onDestroy() {
        RxBus.get().unSubscribe(disposable);
        hideLoading();
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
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
        if (activity != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(int messageRes) {
        showToast(getString(messageRes));
    }

    @Override
    public void showLoading() {
        // Skips when there is no activity or it is finishing, since the dialog needs a live
        // window; the dialog is created once and then reused.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
