/*
 * Shows a binding-in-progress screen whose five dots light up one at a time while the presenter
 * binds the scanned device. initData builds the dots, creates the presenter and starts a
 * one-second RxJava timer whose ticks select a dot on the main thread. The presenter reads the
 * scan payload through getDeviceName and getIotDeviceId and reports the outcome through
 * setProgressVisible, which closes the screen and stops the timer; onDestroy stops the timer too.
 */
package com.ixtero.iot.ui.device.addDevice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.iot.R;
import com.ixtero.iot.bean.ScanResultBean;
import com.ixtero.iot.ui.device.addDevice.presenter.BindEquipmentPresenter;
import com.ixtero.iot.ui.device.addDevice.view.AddDeviceBaseView;
import com.ixtero.res.util.DensityUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 将设备绑定到当前用户的界面
 */

public class BindEquipmentActivity extends ToolBarActivity implements AddDeviceBaseView{

    /**
     * Holds the dot views added in initPointViews; selectPoint walks its children by index.
     */
    private LinearLayout pointContainer;
    /**
     * Number of dots, and also the modulus that turns a timer tick into a dot index.
     */
    private int pointCount=5;
    private BindEquipmentPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_iot_bind_equipment;
    }

    @Override
    protected void initData(Bundle bundle) {
        initPointViews();
        presenter=new BindEquipmentPresenter();
        startPointTimer();
    }

    @Override
    protected BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    public void setProgressVisible(boolean isOk) {
        // On false the result screen opens with isOk=false; on true nothing is started and this
        // screen only closes.
        if(!isOk){
            Intent intent = new Intent(BindEquipmentActivity.this,BindEquipmentResultActivity.class);
            intent.putExtra("isOk",false);
            startActivity(intent);
        }
        finish();
        disposeTimer();
    }

    @Override
    public String getDeviceName() {
        // The raw scan payload passed in the "message" extra; the presenter sends it unchanged as
        // the binding message.
        return getIntent().getStringExtra("message");
    }

    @Override
    public String getIotDeviceId() {
        // Parses the same payload as JSON; if parsing yields null, an empty id is returned instead
        // of null.
        final ScanResultBean scanResultBean= JsonUtil.fromJson(getDeviceName(),ScanResultBean.class);
        return scanResultBean==null? "" :scanResultBean.getDeviceId();
    }

    public void initPointViews(){
        toolBar.setTitleRes(R.string.during_binding);
        pointContainer = (LinearLayout) findViewById(R.id.ll_point_contain);
        // Builds pointCount dots, each 8dp square, stacked with 10dp between them; the first dot
        // gets no top margin.
        for (int i = 0; i < pointCount; i++) {
            View view = new View(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    DensityUtils.dpToPx(this, 8.0F),
                    DensityUtils.dpToPx(this, 8.0F));
            if (i != 0) {
                layoutParams.topMargin = DensityUtils.dpToPx(this, 10.0F);
            }
            // The selector background lets setSelected change how a dot looks.
            view.setBackgroundResource(R.drawable.selector_point_connect);
            pointContainer.addView(view, layoutParams);
        }
    }

    private void selectPoint(int position) {
        for (int i = 0; i < pointContainer.getChildCount(); i++) {
            // Exactly one child is selected when position is in range; any other position clears
            // them all.
            pointContainer.getChildAt(i).setSelected(i == position);
        }
    }

    private Disposable disposable;
    // 每秒轮流选中一个圆点
    private void startPointTimer(){
        // Cancels any earlier timer so two subscriptions never drive the dots at once.
        disposeTimer();
        // Emits 0, 1, 2 and onward, the first at once and then one per second; ticks are delivered
        // on the main thread because they change views.
        Observable.interval(0L,1L,TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so disposeTimer can cancel this subscription.
                        disposable=d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        onTick(aLong);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                    public void onTick(Long aLong) {
                        // Wraps the tick count onto a dot index: with five dots, tick 7 gives 7 %
                        // 5 = 2, which selects the third dot.
                        selectPoint((int) (aLong % pointCount));
                    }
                });
    }

    public void disposeTimer(){
        // Clearing the field after disposing makes repeated calls do nothing.
        if(disposable!=null){
            disposable.dispose();
            disposable=null;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks when the screen goes away so they no longer touch its views.
        disposeTimer();
    }
}
