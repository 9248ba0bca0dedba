/*
 * Runs the launch screen: it asks for storage access, initialises plugins, refreshes the advert
 * cache and, after a fixed delay, moves on to the guide, an advert page or the mall. A granted
 * permission leads to initSdk, and either end of plugin setup starts loadAdList and the 3-second
 * timer together. The advert JSON is stored in preferences only after its image downloads, and the
 * timer reads that same entry, so the advert shown comes from an earlier launch or from this one
 * if the download beat the timer. The advert page runs its own 4-second progress countdown, which
 * skip, tap and onDestroy cancel.
 */
package com.ixtero.gplus.ui.splash;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.q;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.ixtero.res.util.AppUtils;
import com.ixtero.res.util.DisplayUtils;
import com.ixtero.res.util.SpUtil;
import com.ixtero.gplus.R;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.gplus.base.BaseActivity;
import com.ixtero.gplus.bean.AdRequestBean;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.rx.bus.RxBus;
import com.ixtero.gplus.rx.permissions.RxPermissions;
import com.ixtero.gplus.ui.cordova.CordovaWebActivity;
import com.ixtero.gplus.ui.guide.GuideActivity;
import com.ixtero.gplus.ui.mall.main.MallActivity;
import com.ixtero.gplus.widget.AlertDialog;
import com.ixtero.gplus.widget.CircleProgressBar;
import com.ixtero.plugin.PluginManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {

    @Override
    protected void overrideTransition(boolean finisging) {

    }

    @Override
    protected void bindButterKnife() {

    }

    @Override
    protected void setupTouchInterceptor() {

    }

    @Override
    protected void initView() {

    }

    /**
     * Setting a layout by resource id is ignored; showAd installs its view through the View
     * overload instead.
     */
    @Override
    public void setContentView(int layoutResID) {

    }

    /** 倒计时秒数 */
    private int countdownSeconds = 4;

    @Override
    protected int getLayoutId() {
        // 0 names no layout resource; the advert layout is only set later by showAd.
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        q.a(GPlusApp.isDebug);
        q.a(GPlusApp.getContext());
        if (UserSession.isLoggedIn()) {
            GPlusApp.refreshSession();
        }
        permissions = new RxPermissions(this);
        permissionDialog = new AlertDialog(this);
        // One-button dialog that cannot be cancelled; its content fills the permission text with
        // the app name twice and the storage permission name.
        permissionDialog.setButtonMode(1);
        permissionDialog.setLeftText(R.string.confirm);
        permissionDialog.setCancelable(false);
        permissionDialog.setContent(ResourceUtil.getStringWithArgs(
                R.string.permission_info,
                R.string.app_name,
                R.string.app_name,
                R.string.permission_read_write));
        permissionDialog.setListener(new AlertDialog.ButtonListener() {
            @Override
            public void onLeftClick(View view){
                // shouldShowRequestPermissionRationale is false when the user has blocked further
                // prompts, so the settings page for this app is opened instead; returning from it
                // reaches onActivityResult, which asks again.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(SplashActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivityForResult(intent, 0);
                } else
                    requestPermissions();
            }

            @Override
            public void onRightClick(View view){}
        });
        permissionDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event){
                // Back while the dialog is up closes the splash screen; returning false leaves the
                // key event unconsumed.
                if (permissionDialog.isShowing() && event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                    finish();
                return false;
            }
        });

        requestPermissions();

        // A stored member id of 0 counts as no user, so any remaining user data is cleared.
        if (UserSession.getMemberId() == 0) {
            UserSession.clearUser();
        }
    }

    TextView skipText;
    ImageView adImage;
    CircleProgressBar progressBar;
    private Disposable disposable;
    /**
     * Drives the advert progress from 0 to 100; it is a single instance, so skip, tap and
     * onDestroy cancel the same animation that would otherwise open the mall on reaching 100.
     */
    final ValueAnimator countdownAnimator = ValueAnimator.ofInt(0, 100);
    private RxPermissions permissions;
    private AlertDialog permissionDialog;

    private void requestPermissions(){
        permissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean data) throws Exception{
                        handlePermission(data);
                    }

                    public void handlePermission(Boolean data){
                        // True continues to plugin initialisation; false shows the permission
                        // dialog, whose button either re-requests or opens settings.
                        if (data)
                            initSdk();
                        else
                            permissionDialog.show();
                    }
                });
    }

    /**
     * Advert loading and the countdown start only once plugin initialisation completes or
     * fails.
     */
    private void initSdk(){
        PluginManager.getInstance().init(new WeakReference<Context>(GPlusApp.getContext()), new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d){

            }

            @Override
            public void onNext(String s){
                onResult(s);
            }

            public void onResult(String data){

            }

            @Override
            public void onError(Throwable e){
                loadAdList();
                startCountdown();
            }

            @Override
            public void onComplete(){
                loadAdList();
                startCountdown();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Runs for any request code and result, including the return from the settings page;
        // permissions are requested again, so a refusal shows the dialog once more.
        super.onActivityResult(requestCode, resultCode, data);
        permissionDialog.dismiss();
        requestPermissions();
    }

    public void loadAdList() {
        // Posts an empty body; only a 200 reply with at least one entry changes the cache, and
        // failures or other replies leave the earlier cache as it is.
        SecondaryServerRequest.post("/advert/qeuryAdvertList", "", AdRequestBean.class, new HttpCallback<AdRequestBean>() {
            @Override
            public void onSuccess(AdRequestBean data) {
                if (data.getCode() == 200 && data.getData().size() > 0) {
                    // Only the first entry matters: with an advert its image is fetched and
                    // cached, and without one the cache is overwritten with an empty string.
                    if (data.getData().get(0).isHasAd()) {
                        cacheAdImage(data);
                    } else {
                        saveString("key_adrequest_cache", "");
                    }
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 开始启动倒计时
     */
    private void startCountdown(){
        // Fixed 3-second delay, independent of countdownSeconds; results are delivered on the main
        // thread because they start activities and inflate views.
        Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d){
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aBoolean){
                        onTimeout(aBoolean);
                    }

                    public void onTimeout(Long data){
                        Intent intent = new Intent();
                        // A first launch of the current version name always goes to the guide and
                        // records the launch, ignoring any cached advert.
                        if (isFirstLaunch()) {
                            intent.setClass(SplashActivity.this, GuideActivity.class);
                            markLaunched();
                        } else {
                            // Reads the JSON saved by cacheAdImage; only a code 200 cache whose
                            // first entry has an advert leads to showAd, and the return skips
                            // finish so the activity stays open to show it.
                            AdRequestBean cache = JsonUtil.fromJson(readString("key_adrequest_cache"), AdRequestBean.class);
                            if(cache != null && cache.getCode()==200){
                                if(cache.getData().get(0).isHasAd()){
                                    showAd(cache.getData().get(0).getUrl(),cache.getData().get(0).getPic());
                                    return;
                                }
                            }
                            intent.setClass(SplashActivity.this, MallActivity.class);
                        }
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e){

                    }

                    @Override
                    public void onComplete(){

                    }
                }
        );
    }

    @Override
    protected void onStop(){
        super.onStop();
    }

    @Override
    protected void onDestroy(){
        getWindow().setBackgroundDrawable(null);
        RxBus.get().unSubscribe(disposable);
        // Cancelling the animator keeps its update listener from opening the mall after the
        // activity is destroyed.
        countdownAnimator.cancel();
        super.onDestroy();
    }

    private void cacheAdImage(final AdRequestBean data) {
        // Runs on its own thread because get() blocks until Glide has fetched the image; the
        // source file is kept in Glide's disk cache.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    GlideDrawable drawable = Glide.with(GPlusApp.getContext())
                            .load(data.getData().get(0).getPic())
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .get();
                    // The advert JSON is saved only once its image has loaded, so a failed
                    // download never replaces the stored advert; errors are printed and the old
                    // cache stays.
                    if (drawable != null) {
                        saveString("key_adrequest_cache", JsonUtil.toJson(data));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void showAd(final String url, String img){
        View view = LayoutInflater.from(this).inflate(R.layout.activity_splash_ad, null);
        // Replaces the empty screen with the advert layout; from here the activity waits for skip,
        // a tap or the end of the countdown.
        setContentView(view);

        adImage = (ImageView) view.findViewById(R.id.img_spl_ad);
        progressBar = (CircleProgressBar) view.findViewById(R.id.circle_pb);
        progressBar.setProgressFormatter(null);

        int screenWidth = DisplayUtils.getScreenSize(this).x;
        // Height follows the screen width at 735 per 540, multiplied before dividing to limit
        // integer rounding: 1080 px wide gives 1470 px and 720 px gives 980 px.
        int height = 735 * screenWidth / 540;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adImage.getLayoutParams();
        params.width = screenWidth;
        params.height = height;
        adImage.setLayoutParams(params);

        // An empty image address leaves the image view unloaded, but the countdown still runs.
        if (!TextUtils.isEmpty(img)) {
            ImageLoader.loadImage(this, img, adImage);
        }

        skipText = (TextView) view.findViewById(R.id.tx_spl_ad);

        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                Intent intent = new Intent(SplashActivity.this, MallActivity.class);
                startActivity(intent);
                // Cancelled so the update listener cannot start a second mall activity when it
                // reaches 100.
                countdownAnimator.cancel();
                finish();
            }
        });
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                countdownAnimator.cancel();
                Intent intent = new Intent(SplashActivity.this, MallActivity.class);
                Intent intent1 = new Intent(SplashActivity.this, CordovaWebActivity.class);
                intent1.putExtra("url", url);
                // The web page opens on top of the mall, so leaving it returns to the mall.
                Intent intents[] = {intent, intent1};
                startActivities(intents);
                finish();
            }
        });

        countdownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation){
                int value = (int) animation.getAnimatedValue();
                progressBar.setProgress(value);
                // The final animation frame reports 100, which ends the countdown and opens the
                // mall.
                if (value == 100) {
                    Intent intent = new Intent(SplashActivity.this, MallActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // countdownSeconds of 4 gives 4000 ms for the full sweep from 0 to 100.
        countdownAnimator.setDuration(countdownSeconds * 1000);
        countdownAnimator.start();
    }

    private void saveString(String key, String val) {
        SpUtil.put(GPlusApp.getContext(), key, val);
    }

    private String readString(String key) {
        return (String) SpUtil.get(GPlusApp.getContext(), key, "");
    }

    public boolean isFirstLaunch() {
        // The flag is keyed by version name, so each new version counts as a first launch once; it
        // defaults to true.
        return (boolean) SpUtil.get(this, "launch_" + AppUtils.getVersionName(this), true);
    }

    public void markLaunched() {
        SpUtil.put(this, "launch_" + AppUtils.getVersionName(this), false);
    }
}
