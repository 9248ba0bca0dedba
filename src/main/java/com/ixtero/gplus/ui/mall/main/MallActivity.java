/*
 * Hosts the main tabbed screen and ties together tab switching, the gift icon, app update dialogs,
 * login-driven push setup and a double-press exit. initData sets up the nav tabs, creates the
 * update and coupon presenters and subscribes to login events. onResume reattaches the update
 * presenter, checks the version on the first resume only and refreshes the cart state. The gift
 * icon's tag holds the last requested loading visibility, and each tab change reapplies it against
 * currentTabIndex. Touches are watched at dispatch level so the home banner stops auto-scrolling
 * while it is pressed.
 */
package com.ixtero.gplus.ui.mall.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.ixtero.common.util.ToastUtil;
import com.ixtero.gplus.R;
import com.ixtero.gplus.app.CoreAppModule;
import com.ixtero.gplus.base.MvpBaseActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.TabSelectListener;
import com.ixtero.gplus.rx.bus.BusEvent;
import com.ixtero.gplus.rx.bus.RxBus;
import com.ixtero.gplus.ui.account.personal.update.AppUpdatePresenter2;
import com.ixtero.gplus.ui.account.personal.view.AppUpdateView;
import com.ixtero.gplus.ui.mall.main.fragment.HomeFragment;
import com.ixtero.gplus.ui.mall.main.presenter.CouponPresenter;
import com.ixtero.gplus.ui.mall.main.view.LoadingView;
import com.ixtero.gplus.ui.mall.member.CouponCenterActivity;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.gplus.widget.ConfirmDialog;
import com.ixtero.gplus.widget.NavTabFragment;
import com.ixtero.gplus.widget.NavTabView;
import com.ixtero.gplus.widget.UpdateDialog2;
import com.ixtero.gplus.widget.UpdateListDialog;
import com.ixtero.iot.ui.device.DeviceListFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 主界面
 */
public class MallActivity extends MvpBaseActivity implements AppUpdateView, LoadingView {

    @BindView(R.id.fl_main)
    FrameLayout flMain;

    private NavTabFragment navTabFragment;

    private AppUpdatePresenter2 personalPresenter;

    private UpdateDialog2 versionDialog;

    /**
     * Timer started by the latest first back press, kept so onDestroy can dispose it.
     */
    private Disposable exitTimerDisposable;

    private Disposable loginEventDisposable;

    /**
     * True for three seconds after a first back press; while it is set, the next press exits.
     */
    private boolean backPressedOnce = false;

    private CouponPresenter mainPresenter;


    @BindView(R.id.iv_gift)
    ImageView ivGift;

    /**
     * Last index reported by the tab listener; setLoadingVisible shows the gift only on tabs 0 and
     * 4.
     */
    private int currentTabIndex;

    @Override
    protected void overrideTransition(boolean b) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall;
    }

    @Override
    protected void initData(final Bundle savedInstanceState) {
        // Seeds the tag with false before any tab callback can read it, because onTabSelected
        // unboxes the tag as a Boolean and a null tag would throw.
        ivGift.setTag(false);
        navTabFragment = (NavTabFragment) getSupportFragmentManager().findFragmentById(
                R.id.fag_nav
        );
        navTabFragment.setup(
                getSupportFragmentManager(),
                R.id.main_container,
                new TabSelectListener() {
                    @Override
                    public void onTabSelected(NavTabView navTabView, int index) {
                        currentTabIndex = index;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Index 2 gets dark status-bar icons on top of the full-screen layout.
                            // Every other tab uses the full-screen flag alone, so switching away
                            // replaces the flags and clears the light-status-bar one.
                            int option = index == 2 ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                            getWindow().getDecorView().setSystemUiVisibility(option);
                            getWindow().setStatusBarColor(Color.TRANSPARENT);
                        }
                        // Reapplies the stored loading request for the new tab; for example, a
                        // true tag shows the gift on tab 4 but hides it on tab 2.
                        boolean loading = (Boolean) ivGift.getTag();
                        setLoadingVisible(loading);
                    }
                }
        );


        personalPresenter = new AppUpdatePresenter2();
        mainPresenter = new CouponPresenter();
        // Attached here so that checkCoupons, called below and again on login, has this activity
        // as its view.
        mainPresenter.attachView(this);
        // Kept so onDestroy can unsubscribe; each LoginEvent is passed to handleLoginEvent.
        loginEventDisposable = RxBus.get().toFlowable(BusEvent.LoginEvent.class).subscribe( new Consumer() {
            @Override
            public void accept(Object loginEvent) {
                handleLoginEvent((BusEvent.LoginEvent) loginEvent);
            }
        });

        ivGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MallActivity.this, CouponCenterActivity.class);
                startActivity(intent);
            }
        });

        // Coupons are checked at start only for a logged-in user; later logins go through
        // handleLoginEvent.
        if (UserSession.isLoggedIn()) {
            mainPresenter.checkCoupons();
        }
    }

    /**
     * Logout hides the gift, stops push and deletes the alias. Login rechecks coupons, resumes
     * push and sets the alias to the member id as a string.
     */
    private void handleLoginEvent(BusEvent.LoginEvent event) {
        if (event.isLoginOut) {
            setLoadingVisible(false);
            JPushInterface.stopPush(CoreAppModule.getApplication());
            JPushInterface.deleteAlias(CoreAppModule.getApplication(), 0);
        } else {
            mainPresenter.checkCoupons();
            // 绑定用户ID
            JPushInterface.resumePush(CoreAppModule.getApplication());
            JPushInterface.setAlias(CoreAppModule.getApplication(), 0, "" + UserSession.getMemberId());

        }
    }

    /**
     * Makes the version check run on the first onResume only, not on every return to the screen.
     */
    private boolean firstResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (personalPresenter != null) {
            personalPresenter.attachView(this);
        }
        if (firstResume) {
            firstResume = false;
            personalPresenter.checkVersion(getApplicationContext(), true);
        }
        // Cart state is refreshed on every resume: it is fetched when the user is logged in and
        // marked empty otherwise.
        if (UserSession.isLoggedIn()) {
            personalPresenter.checkCart();
        } else {
            setCartEmpty(true);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without extras is ignored entirely, including its tab index.
        Bundle data = intent.getExtras();
        if (data == null) {
            return;
        }
        // An "index" extra of 0 or more switches tabs; when the extra is absent the default -1
        // leaves the tab alone.
        int index = intent.getIntExtra("index", -1);
        if (index >= 0) {
            navTabFragment.selectTab(index);
        }

        String redirectTag = data.getString("toScan");
        // A "toScan" extra equal to "toScan" starts adding a device, but only when the smart tab's
        // fragment is a DeviceListFragment.
        if (!TextUtils.isEmpty(redirectTag) && "toScan".equals(redirectTag)) {
            Fragment deviceListFragment = navTabFragment.smartTab.getFragment();
            if (deviceListFragment instanceof DeviceListFragment) {
                ((DeviceListFragment) deviceListFragment).onAddDeviceClick();
            }
        }

    }

    @Override
    protected void initStatusBar() {
        // Before Android M the layout is padded below an opaque black status bar; from M on the
        // content is drawn under a transparent status bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            flMain.setFitsSystemWindows(true);
            setStatusBarColor(Color.BLACK);
        } else {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            this.getWindow().setStatusBarColor(Color.TRANSPARENT);
            flMain.setFitsSystemWindows(false);
        }
    }

    @Override
    public void onBackPressed() {
        // A first press only warns and arms the three-second reset; a second press within that
        // window runs the default back handling.
        if (!backPressedOnce) {
            ToastUtil.show(this, "再按一次退出");
            backPressedOnce = true;
            scheduleBackPressReset();
        } else {
            super.onBackPressed();
        }
    }

    private void scheduleBackPressReset() {
        // Emits once after three seconds on the main thread, where the flag is cleared; the
        // disposable is captured in onSubscribe so onDestroy can dispose it.
        Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe( new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                exitTimerDisposable = disposable;
            }

            @Override
            public void onNext(Long aLong) {
                resetBackPressed(aLong);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }


    private void resetBackPressed(Long aLong) {
        backPressedOnce = false;
    }

    @Override
    protected BasePresenter createPresenter() {
        return personalPresenter;
    }

    @Override
    protected void onDestroy() {
        // Disposes the back-press timer and the login subscription so neither can call back into a
        // destroyed activity.
        RxBus.get().unSubscribe(exitTimerDisposable);
        RxBus.get().unSubscribe(loginEventDisposable);
        super.onDestroy();
    }

    @Override
    public void showDialog(final View.OnClickListener listener, String versionName, String description, boolean forceUpdate) {
        // The description is split on "@@" into dialog lines, so "fix A@@fix B" gives two items.
        // String.split drops trailing empty pieces, so "a@@" gives one item.
        final ArrayList<String> items = new ArrayList<>();
        if (description.contains("@@")) {
            String[] temp = description.split("@@");
            for (int i = 0; i < temp.length; i++) {
                items.add(temp[i]);
            }
        } else {
            items.add(description);
        }
        final UpdateListDialog dialog = new UpdateListDialog(this);
        dialog.setData(items, versionName, forceUpdate);
        dialog.setDownloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The application context travels to the listener on the view's tag, and the
                // dialog is dismissed afterwards.
                view.setTag(getApplicationContext());
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showOptions(
            final View.OnClickListener listener,
            final boolean retryCheck
    ) {
        // Confirm dialog: confirm forwards the click with the application context as the view tag;
        // cancel dismisses the dialog and, when retryCheck is true, runs the version check again.
        final ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setContent("当前不是wifi状态，是否继续升级");
        confirmDialog.setLeftText("取消");
        confirmDialog.setRightText("升级");
        confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(View view) {
                view.setTag(getApplicationContext());
                listener.onClick(view);
            }

            @Override
            public void onCancel(View view) {
                confirmDialog.dismiss();
                if (retryCheck) {
                    personalPresenter.checkVersion(getApplicationContext(), true);
                }
            }
        });
        confirmDialog.show();

    }

    @Override
    public void showUpdate(
            AppUpdatePresenter2 person,
            String versionName,
            boolean force
    ) {
        // The version is shown with a "V" prefix, so 2.1 becomes V2.1. A forced update cannot be
        // dismissed by back or by an outside touch and calls setControlsHidden(true).
        versionDialog = new UpdateDialog2(this, person, "V" + versionName);
        versionDialog.setCanceledOnTouchOutside(!force);
        versionDialog.setCancelable(!force);
        versionDialog.setControlsHidden(force);
        versionDialog.show();
    }

    @Override
    public void setCartEmpty(boolean empty) {

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only down and up are inspected, and each event still goes on to the normal dispatch, so
        // child views receive it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleHomeTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                handleHomeTouch(event);
                break;

        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Whether the current gesture began inside the home banner; set on down and cleared on up.
     */
    private boolean touchingHome;

    private void handleHomeTouch(MotionEvent event) {
        Fragment homeFragment = navTabFragment.homeTab.getFragment();
        // Does nothing until the home tab's fragment exists and is added.
        if (homeFragment == null || !homeFragment.isAdded()) {
            return;
        }
        HomeFragment fragment = (HomeFragment) homeFragment;
        // Auto-scroll resumes on up only if this gesture paused it, so touches outside the banner
        // never restart it.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (touchingHome) {
                touchingHome = false;
                fragment.setAutoScroll(true);
            }
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchingHome = fragment.isTouchInBanner(event);
            if (touchingHome) {
                fragment.setAutoScroll(false);
            }
        }
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        ivGift.setTag(visible);
        // The gift shows only when visible is true and the current tab is 0 or 4; for example,
        // true on tab 1 hides it. The tag keeps the request for later tab changes.
        ivGift.setVisibility(!visible || (currentTabIndex != 0 && currentTabIndex != 4) ? View.GONE : View.VISIBLE);
    }

}
