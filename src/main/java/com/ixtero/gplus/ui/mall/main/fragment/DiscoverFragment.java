/*
 * Shows a pull-to-refresh, paged list of discover records and opens a detail screen for a tapped
 * record. The fragment keeps pageNum as the shared page counter: refresh resets it to 1, load-more
 * raises it, and both then ask DiscoverPresenter to load, which can read the counter back through
 * getPageIndex. Results come back through showData, which replaces the list, appendData, which
 * adds a page, or showError, which ends the running indicator and, for load-more, lowers the
 * counter. View fields are bound in onCreateView and released in onDestroyView.
 */
package com.ixtero.gplus.ui.mall.main.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.BaseRecyclerAdapter;
import com.ixtero.gplus.adapter.BaseViewHolder;
import com.ixtero.gplus.app.AppConstants;
import com.ixtero.gplus.base.MvpBaseFragment;
import com.ixtero.gplus.bean.DiscoverBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.mall.discover.DiscoverDetailActivity;
import com.ixtero.gplus.ui.mall.main.presenter.DiscoverPresenter;
import com.ixtero.gplus.ui.mall.main.view.DiscoverView;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.widget.CircleImageView;
import com.ixtero.gplus.widget.SmartRefreshLayout;
import com.ixtero.gplus.widget.refresh.api.RefreshLayout;
import com.ixtero.gplus.widget.refresh.listener.OnLoadMoreListener;
import com.ixtero.gplus.widget.refresh.listener.OnRefreshListener;
import com.ixtero.common.util.DateUtils;
import com.ixtero.res.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页
 */
public class DiscoverFragment extends MvpBaseFragment implements DiscoverView {

    /**
     * Created in initView; until then it is null, and tryLazyLoad hands back that null.
     */
    private DiscoverPresenter presenter;
    private BaseRecyclerAdapter<DiscoverBean.DataBean.RecordsBean> adapter;
    /**
     * One-based page counter shared by both listeners, showError and getPageIndex; it is lowered
     * only when above 1, so it never drops below 1.
     */
    private int pageNum = 1;
    @BindView(R.id.toobar)
    Toolbar toobar;

    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @Override
    protected BasePresenter tryLazyLoad() {
        return presenter;
    }

    @Override
    protected void initView(View contentView) {
        // From API 23 the toolbar grows by the status-bar height and takes the same top padding,
        // so its content sits below the status bar; a 56 px toolbar with a 24 px bar becomes 80 px
        // with 24 px padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toobar.getLayoutParams().height += StatusBarUtil.getStatusBarHeight(activity);
            toobar.setPadding(0, StatusBarUtil.getStatusBarHeight(activity), 0, 0);
        }

        // Sets the translucent-status flag on the window's attributes from API 19 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        tvTitle.setText("精选推荐");
        // Must exist before any refresh or load-more callback fires, since both listeners call it.
        presenter = new DiscoverPresenter();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1 so the reloaded list starts from the first page.
                pageNum = 1;
                presenter.loadSelectList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter goes up before the request, so getPageIndex already returns the next
                // page. A failure undoes the increment, so the next load-more asks for that page
                // again.
                pageNum++;
                presenter.loadSelectList();
            }
        });
        // Starts empty; showData and appendData change adapter.getItems() in place and then
        // notify.
        adapter = new BaseRecyclerAdapter<DiscoverBean.DataBean.RecordsBean>(getActivity(),R.layout.item_discovery_img_1,new ArrayList<>()) {
            @Override
            public void convert(final BaseViewHolder holder, final DiscoverBean.DataBean.RecordsBean bean, int position) {
                // Set again on every bind with the bean of this position, so a recycled row opens
                // the record it now shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(),DiscoverDetailActivity.class);
                        intent.putExtra(AppConstants.titleKey,bean.getTitle());
                        // The detail screen gets the whole record plus its HTML content under
                        // these literal keys, with IS_ONLY_HTML set to true.
                        intent.putExtra("DISC_DETAIL_BEAN",bean);
                        intent.putExtra("IS_ONLY_HTML",true);
                        intent.putExtra("HTML",bean.getContent());
                        startActivity(intent);
                    }
                });
                ImageView bigImge = (ImageView) holder.findViewById(R.id.bigImgIv);
                CircleImageView img = (CircleImageView) holder.findViewById(R.id.img);
                TextView timeTv = (TextView) holder.findViewById(R.id.timeTv);
                TextView descTv = (TextView) holder.findViewById(R.id.descTv);
                TextView typeTv = (TextView) holder.findViewById(R.id.typeTv);

                timeTv.setText(DateUtils.formatTime(bean.getAddtime()));
                descTv.setText(bean.getTitle());
                typeTv.setText(bean.getAuthor());
                ImageLoader.loadImageByView(bean.getPhoto(),bigImge);
                // TextUtils.isEmpty is true for both null and an empty string, and either case
                // shows the default avatar drawable instead.
                if (TextUtils.isEmpty(bean.getHeadPhoto())){
                    ImageLoader.loadImageResource(getActivity(),R.drawable.ic_touxiang_moren,img);
                }else {
                    ImageLoader.loadImageByView(bean.getHeadPhoto(),img);
                }
            }
        };
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleView.setAdapter(adapter);
    }

    @Override
    public void showData(List<DiscoverBean.DataBean.RecordsBean> data) {
        // Replaces the whole list with the new page; load-more is enabled only when it holds at
        // least 10 items, so 7 items disable it and 10 enable it.
        refreshLayout.finishRefresh();
        adapter.getItems().clear();
        adapter.getItems().addAll(data);
        adapter.notifyDataSetChanged();
        refreshLayout.setEnableLoadMore(adapter.getItems().size() >= Integer.parseInt("10"));
    }

    @Override
    public void appendData(List<DiscoverBean.DataBean.RecordsBean> data) {
        // The page is added; a null page or one with fewer than 10 items ends paging.
        if (data != null) {
            adapter.getItems().addAll(data);
            adapter.notifyDataSetChanged();
        }
        if (data == null || data.size() < Integer.parseInt("10")) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showError() {
        // A counter of 1 means the failed request was a refresh or first load, so only the refresh
        // indicator is ended; otherwise it was load-more, and a counter of 3, for example, goes
        // back to 2.
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
        } else {
            pageNum--;
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public int getPageIndex() {
        return pageNum;
    }

    /**
     * Holds the binding made in onCreateView until onDestroyView releases it.
     */
    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view returned by the superclass.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

}
