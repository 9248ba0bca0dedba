/*
 * Paginated question-and-answer list for one product, plus a box for posting a question.
 * `ConsultationPresenter` reads the product id and current page through `getProductId` and
 * `getPageNumber`, and the question text and product id for posting through `getDiscId` and
 * `getKeyword`. Refresh and a successful post reset `pageNumber` to 1 before reloading, while
 * load-more increments it first. `showConsultations` replaces the list and `appendConsultations`
 * extends it. Both compare the item count with `totalCount` to decide whether load-more is
 * finished.
 */
package com.ixtero.gplus.ui.mall.details;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.BaseRecyclerAdapter;
import com.ixtero.gplus.adapter.BaseViewHolder;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.ConsulationBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.mall.details.presenter.ConsultationPresenter;
import com.ixtero.gplus.ui.mall.details.view.ConsultationListView;
import com.ixtero.gplus.ui.mall.details.view.ProductView;
import com.ixtero.gplus.widget.SmartRefreshLayout;
import com.ixtero.gplus.widget.refresh.api.RefreshLayout;
import com.ixtero.gplus.widget.refresh.listener.OnLoadMoreListener;
import com.ixtero.gplus.widget.refresh.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品问答: 分页列出商品的提问与回复, 底部可以提问
 * 参数: "productId" 商品id
 */
public class QuestionActivity extends ToolBarActivity implements ConsultationListView, ProductView {

    private SmartRefreshLayout refreshLayout;
    private TextView tvEmpty;
    private EditText etQuestion;

    private ConsultationPresenter presenter;
    private BaseRecyclerAdapter<ConsulationBean.DataBean.ResultBean> adapter;
    /**
     * Page index starting at 1, read by the presenter through `getPageNumber`.
     */
    private int pageNumber = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    protected BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolBarTitle("商品问答");
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        tvEmpty = (TextView) findViewById(R.id.tv_empty_title);
        etQuestion = (EditText) findViewById(R.id.et_question);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycleView);

        adapter = new BaseRecyclerAdapter<ConsulationBean.DataBean.ResultBean>(this, R.layout.item_question,
                new ArrayList<ConsulationBean.DataBean.ResultBean>()) {
            @Override
            public void convert(BaseViewHolder helper, ConsulationBean.DataBean.ResultBean item, int position) {
                helper.setText(R.id.tv_question, "问：" + item.getConsultContent());
                // A null or empty reply shows the "暂无回复" placeholder. A null name or time becomes
                // empty, and the two spaces after the name appear only when a name exists.
                helper.setText(R.id.tv_answer, "答：" + (TextUtils.isEmpty(item.getConsultReply()) ? "暂无回复" : item.getConsultReply()));
                helper.setText(R.id.tv_time, (item.getTrueName() == null ? "" : item.getTrueName() + "  ")
                        + (item.getAddTime() == null ? "" : item.getAddTime()));
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Reset before loading so the presenter asks for the first page.
                pageNumber = 1;
                presenter.loadConsultations();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Incremented before loading so the presenter asks for the next page.
                pageNumber++;
                presenter.loadConsultations();
            }
        });

        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `getDiscId` returns trimmed text, so input made only of spaces counts as empty.
                if (TextUtils.isEmpty(getDiscId())) {
                    showMessage("请输入问题");
                    return;
                }
                showLoading();
                presenter.submitConsultation();
            }
        });

        presenter = new ConsultationPresenter();
        // The indicator is cleared by `hideLoading`, which also ends any refresh or load-more
        // animation.
        showLoading();
    }

    @Override
    public void showConsultations(List<ConsulationBean.DataBean.ResultBean> data, int totalCount) {
        refreshLayout.finishRefresh();
        // Clearing first and then reusing `appendConsultations` shares the notify and end-of-data
        // logic. The empty view is decided only after the new items are in.
        adapter.getItems().clear();
        appendConsultations(data, totalCount);
        tvEmpty.setVisibility(adapter.getItems().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void appendConsultations(List<ConsulationBean.DataBean.ResultBean> data, int totalCount) {
        // Null data counts as no new items, but the adapter is still notified and the end check
        // still runs.
        if (data != null) {
            adapter.getItems().addAll(data);
        }
        adapter.notifyDataSetChanged();
        // With 20 items and `totalCount` 20 the footer switches to no-more-data. With 10 of 25 it
        // only finishes, so load-more stays available. An empty list with `totalCount` 0 also
        // counts as no more data.
        if (adapter.getItems().size() >= totalCount) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public String getProductId() {
        return getIntent().getStringExtra("productId");
    }

    @Override
    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * 提问内容
     */
    @Override
    public String getDiscId() {
        // Trimmed, and the same value is used for the empty check in the send handler.
        return etQuestion.getText().toString().trim();
    }

    /**
     * 提问的商品id
     */
    @Override
    public String getKeyword() {
        return getProductId();
    }

    @Override
    public void onCommentSuccess() {
        // Clears the input and reloads from the first page so the list matches the server after
        // posting.
        etQuestion.setText("");
        pageNumber = 1;
        presenter.loadConsultations();
    }

    @Override
    public void hideLoading() {
        // Ending both animations here stops whichever gesture started the request, including when
        // it fails.
        super.hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
