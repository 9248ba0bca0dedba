/*
 * Shows a list of freshly built BaseBean rows, five at start and five more on each
 * pull-to-refresh, where each bound row runs a one-second countdown. Binding a row starts a new
 * RxJava interval for its countdown TextView, first disposing any timer left on that recycled
 * view, and every timer is held in a CompositeDisposable. onDestroy calls cancelCountdown, which
 * clears that container and so stops every running timer.
 */
package com.ixtero.gplus.ui.mall.activity.fragment;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.BaseRecyclerAdapter;
import com.ixtero.gplus.adapter.BaseViewHolder;
import com.ixtero.gplus.base.MvpBaseFragment;
import com.ixtero.gplus.bean.BaseBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.mall.activity.contract.ActivityCenterFragmentView;
import com.ixtero.gplus.widget.SmartRefreshLayout;
import com.ixtero.gplus.widget.refresh.api.RefreshLayout;
import com.ixtero.gplus.widget.refresh.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ActivityCenterFragment extends MvpBaseFragment implements ActivityCenterFragmentView {
    @BindView(R.id.rcv_act_center)
    RecyclerView rcvActCenter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private BaseRecyclerAdapter<BaseBean> adapter;
    private ArrayList<BaseBean> beans;


    @Override
    protected void initView(View view) {

        // The listener reads beans and adapter only when a refresh fires, by which point both have
        // been assigned below.
        refreshLayout.setOnRefreshListener( new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Each refresh appends five more rows to the same list the adapter renders, then
                // ends the refresh animation.
                for (int i = 0; i < 5; i++) {
                    beans.add(new BaseBean());
                }
                adapter.notifyDataSetChanged();
                refreshlayout.finishRefresh();
            }

        });

        beans = new ArrayList<>();

        for (int i = 0; i < 5; i++) {
            beans.add(new BaseBean());
        }

        adapter = new BaseRecyclerAdapter<BaseBean>(activity, R.layout.item_activity_center, beans) {
            @Override
            public void convert(BaseViewHolder holder, BaseBean bean, int position) {
                final TextView tvPrimePrice = (TextView) holder.findViewById(R.id.tv_prime_price);
                final TextView line = (TextView) holder.findViewById(R.id.line);
                ProgressBar progressBar = (ProgressBar) holder.findViewById(R.id.pb_act);
                final TextView tvCountdown = (TextView) holder.findViewById(R.id.tv_countdown);


                // Starting seconds for this row: row 0 gets 160, row 1 gets 220, row 2 gets 280.
                tvCountdown.setTag((position + 1) * 60 + 100);



                progressBar.setProgress(80);
                // After each layout pass the line view is resized to the measured width of the
                // prime-price text, so the two stay equally wide.
                tvPrimePrice.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int priceWidth = tvPrimePrice.getMeasuredWidth();
                        ViewGroup.LayoutParams params = line.getLayoutParams();
                        params.width = priceWidth;
                        line.setLayoutParams(params);
                    }
                });
                // Called on every bind, so a recycled view gets a fresh timer in place of its old
                // one.
                startCountdown(tvCountdown);

            }
        };

        rcvActCenter.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        rcvActCenter.setLayoutManager(new LinearLayoutManager(activity));
        rcvActCenter.setAdapter(adapter);
    }
    /**
     * The most recent subscription; every running countdown timer is also kept in countdowns.
     */
    private Disposable latestCountdown;
    private final CompositeDisposable countdowns = new CompositeDisposable();
    public void startCountdown(final TextView textView) {
        // Uses a keyed tag slot, separate from the plain tag that holds the starting seconds.
        Disposable previous = (Disposable) textView.getTag(R.id.tv_countdown);
        if (previous != null) {
            // CompositeDisposable.remove also disposes the removed item, so the old timer for this
            // view stops.
            countdowns.remove(previous);
        }



        // Emits 0, 1, 2 and so on, one per second; ticks are delivered on the main thread so the
        // TextView can be updated.
        Observable<Long> observable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(new Observer<Long>() {

            @Override
            public void onSubscribe(Disposable d) {
                latestCountdown = d;
                countdowns.add(d);
                // Remembers this subscription on the view so the next bind of the same view can
                // stop it.
                textView.setTag(R.id.tv_countdown, d);
            }

            @Override
            public void onNext(Long aLong) {
                updateCountdown(aLong);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            public void updateCountdown(Long aLong) {
                // Shown value is start minus ticks: with start 160 the first tick shows 160, and
                // the 161st tick gives 0, which shows the ended message.
                int time = (int) ((int) textView.getTag() - aLong);
                textView.setText(time > 0 ? time + "" : "活动已结束");
            }
        });
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes every countdown timer started.
        cancelCountdown();
    }

    /**
     * Disposes the last subscription, then clear disposes every timer still in the container and
     * empties it.
     */
    public void cancelCountdown() {
        if (latestCountdown != null) {
            latestCountdown.dispose();
            latestCountdown = null;
        }
        countdowns.clear();

    }

    @Override
    protected BasePresenter tryLazyLoad() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activity_center;
    }
}
