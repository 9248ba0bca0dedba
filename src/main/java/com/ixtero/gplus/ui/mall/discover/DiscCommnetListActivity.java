/*
 * Shows the comments posted on one discover item, whose id arrives in the "DISC_ID" extra, in a
 * paged list with pull-to-refresh and load-more. initData wires the adapter, the refresh
 * listeners, the share icon and the login-gated comment input, and passes loading to a
 * DiscoverPresenter, while the getters expose the item id, page index and typed text. Pages arrive
 * through addComment, which replaces the list, and replyComment, which appends to it; both turn
 * load-more off once the list holds the reported total. scrollToPosition keeps the comment-count
 * badge and commentCount in step, and onCommentSaved raises that count by one before reloading.
 */
package com.ixtero.gplus.ui.mall.discover;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtero.common.util.DateUtils;
import com.ixtero.common.util.KeyboardUtil;
import com.ixtero.res.util.ViewFactory;
import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.BaseRecyclerAdapter;
import com.ixtero.gplus.adapter.BaseViewHolder;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.DiscCommentBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.account.login.LoginActivity;
import com.ixtero.gplus.ui.mall.discover.comment.CommentView;
import com.ixtero.gplus.ui.mall.main.presenter.DiscoverPresenter;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.gplus.widget.EvaluateDialog;
import com.ixtero.gplus.widget.ShareDialog2;
import com.ixtero.gplus.widget.SmartRefreshLayout;
import com.ixtero.gplus.widget.refresh.api.RefreshLayout;
import com.ixtero.gplus.widget.refresh.listener.OnLoadMoreListener;
import com.ixtero.gplus.widget.refresh.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 发现详情所有评价
 */
public class DiscCommnetListActivity extends ToolBarActivity implements CommentView {

    @BindView(R.id.recycleView)
    RecyclerView                                                  recycleView;
    @BindView(R.id.iv_back)
    ImageView                                                     ivBack;
    @BindView(R.id.rl_comment)
    RelativeLayout                                                rlComment;
    @BindView(R.id.iv_share)
    ImageView                                                     ivShare;
    @BindView(R.id.iv_comment)
    ImageView                                                     ivComment;
    @BindView(R.id.rl_comment_bottom)
    RelativeLayout                                                rlCommentBottom;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout                                            refreshLayout;
    @BindView(R.id.iv_red_tips)
    ImageView                                                     ivRedTips;
    @BindView(R.id.tv_count)
    TextView                                                      tvCount;
    private ShareDialog2                                          shareDialog;
    /**
     * Input dialog for a new comment; its onSend passes the text on, and onCommentSaved clears and
     * closes it.
     */
    private EvaluateDialog                                        commentDialog;
    private BaseRecyclerAdapter<DiscCommentBean.DataBean.RecordsBean> adapter;
    /**
     * Text of the comment being sent, set in onSend and returned by getCommentHint.
     */
    private String                                                searchKeyword;
    private DiscoverPresenter presenter;
    /**
     * Id of the discover item from the "DISC_ID" extra, returned by getReplyHint.
     */
    private String            discId;
    /**
     * Page to request next, starting at 1; refresh resets it to 1, load-more increments it, and
     * getPageIndex returns it.
     */
    private int               pageNumber = 1;
    /**
     * Last count passed to scrollToPosition, clamped so it is never negative.
     */
    private int               commentCount;

    /**
     * Returns the field that initData assigns.
     */
    @Override
    protected BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new DiscoverPresenter();
        toolBar.setTitle(ResourceUtil.getString(R.string.evaluate));

        // getExtras() returns null for an intent with no extras, so this activity must be started
        // with a "DISC_ID" extra, as the comment icon in DiscoverDetailActivity does.
        discId = getIntent().getExtras().getString("DISC_ID");

        // The adapter starts empty; addComment, replyComment and deleteComment edit its item list
        // directly and then call notifyDataSetChanged.
        adapter = new BaseRecyclerAdapter<DiscCommentBean.DataBean.RecordsBean>(this, R.layout.item_disc_comment, new ArrayList<DiscCommentBean
                .DataBean.RecordsBean>()) {
            @Override
            public void convert(BaseViewHolder holder, final DiscCommentBean.DataBean.RecordsBean record, final int position) {
                ImageView ivAvatar = (ImageView) holder.findViewById(R.id.iv_comment); //头像
                TextView tvName = (TextView) holder.findViewById(R.id.tv_name); //姓名
                TextView tvLike = (TextView) holder.findViewById(R.id.tv_like); //点赞数量
                TextView tvContent = (TextView) holder.findViewById(R.id.tv_content); //评论内容
                TextView tvDate = (TextView) holder.findViewById(R.id.tv_date);  //评论时间

                ImageLoader.loadImageByView(record.getPath(), ivAvatar);
                tvContent.setText(record.getEvaluateDesc());
                // Appending "" turns the int praise count into text; passing the int itself to
                // setText would be read as a string resource id.
                tvLike.setText(record.getPraise() + "");
                tvLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // updateLikeState adjusts a row by index, so this click passes the bound
                        // row's position along with the record id.
                        presenter.savePraise(record.getId(), position);
                    }
                });
                // TextUtils.isEmpty treats null and "" alike, so either case falls back to
                // userName.
                if (!TextUtils.isEmpty(record.getTrueName())) {
                    tvName.setText(record.getTrueName());
                } else {
                    tvName.setText(record.getUserName());
                }
                // addTime must hold a decimal long; Long.parseLong throws NumberFormatException on
                // null or other text, which would fail the bind.
                tvDate.setText(DateUtils.formatDate(Long.parseLong(record.getAddTime())));
            }
        };
        //先做下拉刷新处理
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes back to page 1 before loading, so getPageIndex reports 1 for that
                // request.
                pageNumber = 1;
                presenter.loadDiscComments();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page; for example, after pages 1 and 2 have loaded,
                // getPageIndex reports 3.
                pageNumber++;
                presenter.loadDiscComments();
            }
        });
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        commentDialog = new EvaluateDialog(this);
        shareDialog = new ShareDialog2(this);
        // Both the comment bar and the comment icon open the input dialog with the soft keyboard
        // for a logged-in user and send anyone else to LoginActivity.
        rlComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSession.isLoggedIn()) {
                    commentDialog.show();
                    KeyboardUtil.showSoftInput(null, DiscCommnetListActivity.this);
                } else {
                    Intent intent = new Intent(DiscCommnetListActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSession.isLoggedIn()) {
                    commentDialog.show();
                    KeyboardUtil.showSoftInput(null, DiscCommnetListActivity.this);
                } else {
                    Intent intent = new Intent(DiscCommnetListActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.show();
            }
        });
        //添加评论
        commentDialog.setListener(new EvaluateDialog.EvaluateListener() {
            @Override
            public void onSend(String text) {
                // Stored first, so getCommentHint already returns this text when saveEvaluation is
                // called.
                searchKeyword = text;
                presenter.saveEvaluation();
            }
        });
    }


    @Override
    public void addComment(DiscCommentBean bean) {
        // Replaces the whole list with this page's records.
        adapter.getItems().clear();
        adapter.getItems().addAll(bean.getData().getRecords());
        adapter.notifyDataSetChanged();
        // Load-more stays on until the list size equals the reported total; for example, a total
        // of 25 with 10 items keeps it on, and 25 of 25 turns it off.
        if (adapter.getItems().size() == bean.getData().getTotal()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields through DiscCommnetListActivity_ViewBinding after the base
        // onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discover_detail;
    }

    @Override
    public void onCommentSaved() {
        // commentDialog is created in initData, so this does nothing if it is called before that.
        if (commentDialog != null) {
            commentDialog.clearInput();
            commentDialog.dismiss();
            // Counts from the last value shown by scrollToPosition, not from the capped label text.
            scrollToPosition(commentCount + 1);
            // Reloads at the current pageNumber, then requests the first page as well.
            presenter.loadDiscComments();
            presenter.loadFirstPageComments();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateLikeState(boolean b, int position) {
        // Changes the record's praise by one in place, so 5 becomes 6 when b is true and 4 when it
        // is false; position must be a valid index into the current items or get() throws.
        int praise = adapter.getItems().get(position).getPraise();
        if (b) {
            praise = praise + 1;
        } else {
            praise = praise - 1;
        }
        adapter.getItems().get(position).setPraise(praise);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void deleteComment(DiscCommentBean bean) {
        // Inserts the first returned record at the top of the list; the records list must be
        // non-empty or get(0) throws.
        adapter.getItems().add(0, bean.getData().getRecords().get(0));
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the discover item id.
     */
    @Override
    public String getReplyHint() {
        return discId;
    }

    /**
     * Returns the comment text last sent from the dialog, or null before any send.
     */
    @Override
    public String getCommentHint() {
        return searchKeyword;
    }

    @Override
    public int getPageIndex() {
        return pageNumber;
    }

    /**
     * Appends this page to the list and applies the same load-more rule as addComment.
     */
    @Override
    public void replyComment(DiscCommentBean bean) {
        adapter.getItems().addAll(bean.getData().getRecords());
        adapter.notifyDataSetChanged();
        if (adapter.getItems().size() == bean.getData().getTotal()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void scrollToPosition(final int position) {
        // Negative counts are stored as 0.
        commentCount = position > 0 ? position : 0;
        // The raw count is shown at once, with "" for zero or less; the listener below replaces it
        // after layout.
        tvCount.setText(position > 0 ? position + "" : "");
        // INVISIBLE rather than GONE keeps the badge's space in the layout.
        ivRedTips.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        // The badge width is known only after layout, so sizing waits for the next global layout
        // pass.
        ivRedTips.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Counts above 99 are capped, so 150 shows "99+" and 42 shows "42"; a count of 0
                // becomes "0" here while the badge stays invisible.
                String s = position > 99 ? "99+" : position + "";
                // Sizes the label against the badge's measured width.
                ViewFactory.fitTextSize(tvCount, ivRedTips.getWidth(), s);
                tvCount.setText(s);
                // Removing itself makes the listener run once; otherwise every later layout pass
                // would run it again, and each call to this method adds another listener.
                ivRedTips.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void refreshComments() {
        // Ends the refreshing state of the pull-to-refresh.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showEmpty() {
        // Ends the load-more state and leaves the list unchanged.
        refreshLayout.finishLoadMore();
    }


}
