/*
 * Wraps Android runtime permission requests in an RxJava Observable that emits a single Boolean.
 * `request` does nothing until something subscribes. It then answers true at once when the device
 * is below API 23 (M) or every permission is already granted. Otherwise it finds or adds a
 * headless `PermissionsFragment` under a fixed tag, and that fragment calls `requestPermissions`
 * and passes the system's answer back through a `PublishSubject`. Only one of `activity` and
 * `fragment` is set by the constructors, and `activity` is checked first when choosing the context
 * and FragmentManager.
 */
package com.ixtero.gplus.rx.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.PublishSubject;

/**
 * 运行时权限申请: request 在订阅时申请权限, 全部授予时发出 true, 否则发出 false。
 * 申请通过添加到页面上的一个无界面 Fragment 发起并接收结果。
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private FragmentActivity activity;
    private Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public RxPermissions(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Because of `defer`, the grant check runs on each subscription, so a permission granted after
     * `request` is called but before subscribing is seen. With zero permissions `isGranted`
     * returns true and true is emitted.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() {
                // The context is resolved at subscribe time, so a Fragment host must be attached
                // to an activity by then.
                Context context = activity != null ? activity : fragment.getActivity();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || isGranted(context, permissions)) {
                    return Observable.just(true);
                }
                return getPermissionsFragment().request(permissions);
            }
        });
    }

    private static boolean isGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reusing the fragment found by TAG keeps repeated requests from stacking fragments.
     * `commitNowAllowingStateLoss` adds it synchronously, so `requestPermissions` can be called on
     * it right after this returns.
     */
    private PermissionsFragment getPermissionsFragment() {
        FragmentManager fragmentManager = activity != null
                ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        PermissionsFragment permissionsFragment = (PermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (permissionsFragment == null) {
            permissionsFragment = new PermissionsFragment();
            fragmentManager.beginTransaction().add(permissionsFragment, TAG).commitNowAllowingStateLoss();
        }
        return permissionsFragment;
    }

    /**
     * 发起权限申请并接收结果的无界面Fragment
     */
    public static class PermissionsFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private PublishSubject<Boolean> result;

        Observable<Boolean> request(String[] permissions) {
            // Each request replaces the previous subject, so only the latest request's observers
            // get a result. A `PublishSubject` delivers only to current subscribers.
            result = PublishSubject.create();
            requestPermissions(permissions, REQUEST_CODE);
            return result;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || result == null) {
                return;
            }
            // `granted` starts true only when there is at least one result, so an empty
            // `grantResults` (an interrupted request) yields false. Any denial turns it false,
            // e.g. [GRANTED, DENIED] gives false.
            boolean granted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            result.onNext(granted);
            result.onComplete();
        }
    }
}
