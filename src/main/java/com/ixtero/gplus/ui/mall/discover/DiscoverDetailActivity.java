/*
 * Shows one discover article as a three-row list: a header with title, author and avatar, a
 * WebView that renders the "HTML" extra, and a goods card that links to DetailsActivity. The
 * article record comes from the "DISC_DETAIL_BEAN" extra and backs all three rows, and each row's
 * position doubles as its view type. A login-gated bar opens the comment dialog; the sent text is
 * stored for getShareUrl before presenter.saveEvaluation is called, while getContent gives the
 * article id. loadData then closes the dialog and bumps the count badge kept by updateCount. The
 * comment icon opens DiscCommnetListActivity for the same article id.
 */
package com.ixtero.gplus.ui.mall.discover;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtero.common.util.KeyboardUtil;
import com.ixtero.res.util.ViewFactory;
import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.ItemViewHolder;
import com.ixtero.gplus.adapter.MultiTypeAdapter;
import com.ixtero.gplus.app.AppConstants;
import com.ixtero.gplus.base.MvpBaseActivity;
import com.ixtero.gplus.bean.DiscoverBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.account.login.LoginActivity;
import com.ixtero.gplus.ui.mall.details.DetailsActivity;
import com.ixtero.gplus.ui.mall.discover.comment.DiscoverDetailView;
import com.ixtero.gplus.ui.mall.main.presenter.DiscoverPresenter;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.gplus.widget.CircleImageView;
import com.ixtero.gplus.widget.EvaluateDialog;
import com.ixtero.gplus.widget.ShareDialog2;
import com.ixtero.gplus.widget.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DiscoverDetailActivity extends MvpBaseActivity implements View.OnClickListener , DiscoverDetailView {

    @BindView(R.id.recycleView)     RecyclerView       recycleView;
    @BindView(R.id.iv_back)         ImageView          ivBack;
    @BindView(R.id.rl_comment)      RelativeLayout     rlComment;
    @BindView(R.id.iv_share)        ImageView          ivShare;
    @BindView(R.id.iv_comment)      ImageView          ivComment;
    @BindView(R.id.rl_comment_bottom)
    RelativeLayout rlCommentBottom;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_red_tips)     ImageView  ivRedTips;
    @BindView(R.id.tv_count)        TextView tvCount;

    private EvaluateDialog commentDialog;
    /**
     * Text last sent from the comment dialog, returned by getShareUrl.
     */
    private String         commentText;
    private ShareDialog2  shareDialog;
    /**
     * Article record from the "DISC_DETAIL_BEAN" extra; getContent and the comment icon
     * dereference it, so the extra is required.
     */
    private DiscoverBean.DataBean.RecordsBean disc;
    private String source;
    private DiscoverPresenter presenter;
    private boolean onlyHtml;
    private String htmlContent;
    /**
     * Last count passed to updateCount; loadData adds one to it.
     */
    private int commentCount;

    @Override
    protected BasePresenter createPresenter() {
        // Returns the field that initData assigns.
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discover_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        disc = getIntent().getParcelableExtra("DISC_DETAIL_BEAN");
        source = getIntent().getStringExtra(AppConstants.titleKey);
        onlyHtml = getIntent().getBooleanExtra("IS_ONLY_HTML", false);
        // HTML markup rendered by the web-view row.
        htmlContent = getIntent().getStringExtra("HTML");

        // Keys are the view types returned by getItemType, which here equal row positions 0 to 2.
        HashMap<Integer, Integer> map = new HashMap<>();
        map.put(0, R.layout.item_disc_detail_header); //标题
        map.put(1, R.layout.item_webview); //webView
        map.put(2, R.layout.item_shop_desc_for_buy); //商品描述
        List<DiscoverBean.DataBean.RecordsBean> list = new ArrayList<>();
        presenter = new DiscoverPresenter();
        // The list never pages, so both pull-to-refresh and load-more are switched off.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // The same record is added three times, once per row, and each row reads a different part
        // of it.
        list.add(disc);
        list.add(disc);
        list.add(disc);
        MultiTypeAdapter adapter = new MultiTypeAdapter<DiscoverBean.DataBean.RecordsBean>(this,
                map, list) {
            @Override
            public void convert(final ItemViewHolder holder, final DiscoverBean.DataBean.RecordsBean record, int position,
                                                   int itemType) {
                // Row 0 is the article header.
                if (itemType == 0) {
                    TextView     tvTitle  = (TextView) holder.findViewById(R.id.tv_title);    // 文章标题
                    TextView     tvAuthor = (TextView) holder.findViewById(R.id.tv_author);   //文章作者
                    CircleImageView ivHeader = (CircleImageView) holder.findViewById(R.id.iv_header);
                    tvTitle.setText(record.getTitle());
                    tvAuthor.setText(record.getAuthor());
                    ImageLoader.loadImageByView(record.getHeadPhoto(), ivHeader);
                } else if (itemType == 1) {
                    // WRAP_CONTENT lets the web view's height follow its page inside the list
                    // instead of a fixed size.
                    ViewGroup.LayoutParams webViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                            .WRAP_CONTENT);
                    WebView webView = (WebView) holder.findViewById(R.id.webview);
                    webView.setLayoutParams(webViewParams);
                    setupWebView(webView);
                    // With a null base URL, relative links in the markup have nothing to resolve
                    // against; the markup is loaded again each time this row is bound.
                    webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
                } else {
                    if (record.getSimpleGoods() == null) { //为空就隐藏
                        holder.itemView.setVisibility(View.GONE);
                    } else {
                        ImageView iv_shop    = (ImageView) holder.findViewById(R.id.iv_shop);   //商品logo
                        TextView  tv_title   = (TextView) holder.findViewById(R.id.tv_title);   // 商品title
                        TextView  tv_price   = (TextView) holder.findViewById(R.id.tv_price);  //商品价格
                        TextView  tv_buy     = (TextView) holder.findViewById(R.id.tv_buy);  //立即购买

                        tv_buy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(DiscoverDetailActivity.this, DetailsActivity.class);
                                // DetailsActivity receives the goods id under the "productId" key.
                                intent.putExtra("productId", record.getGoodsId());
                                startActivity(intent);
                            }
                        });

                        ImageLoader.loadImageByView(record.getSimpleGoods().getGoodsPhoto(), iv_shop);
                        tv_title.setText(record.getSimpleGoods().getGoodsName());
                        // The price is prefixed with the R.string.rmb text.
                        tv_price.setText(ResourceUtil.getString(R.string.rmb) + record.getSimpleGoods().getGoodsPrice());
                    }
                }
            }

            // Returning the position makes row i use layout key i, so rows 0, 1 and 2 take the
            // header, web-view and goods layouts.
            @Override
            public int getItemType(int position) {
                return position;
            }
        };
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        //返回
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        commentDialog = new EvaluateDialog(this);
        shareDialog = new ShareDialog2(this);
        //添加评论
        commentDialog.setListener(new EvaluateDialog.EvaluateListener() {
            @Override
            public void onSend(String text) {
                // Stored first, so getShareUrl already returns this text when saveEvaluation is
                // called.
                commentText = text;
                presenter.saveEvaluation();
            }
        });
        rlComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users get the dialog and soft keyboard; others are sent to
                // LoginActivity.
                if (UserSession.isLoggedIn()) {
                    commentDialog.show();
                    KeyboardUtil.showSoftInput(null, DiscoverDetailActivity.this);
                } else {
                    Intent intent = new Intent(DiscoverDetailActivity.this, LoginActivity.class);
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
        ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Opens the full comment list and passes the article id in the "DISC_ID" extra that
               // DiscCommnetListActivity requires.
               Intent intent = new Intent(DiscoverDetailActivity.this,DiscCommnetListActivity.class);
               intent.putExtra("DISC_ID",disc.getId());
               startActivity(intent);
            }
        });
    }

    /**
     * A wide viewport with overview mode scales the page to the screen width, and JavaScript is
     * enabled for the rendered markup.
     */
    private void setupWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setJavaScriptEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after the base onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public String getShareUrl() {
        // Returns the comment text last sent from the dialog, or null before any send.
        return commentText;
    }

    @Override
    public String getContent() {
        // Returns the article id, which needs disc to be non-null.
        return disc.getId();
    }

    @Override
    public void loadData() {
        // commentDialog is created in initData, so this does nothing before then.
        if (commentDialog != null) {
            commentDialog.clearInput();
            commentDialog.dismiss();
            // Increments the last known count rather than parsing the label, which may be empty or "99+".
            updateCount(commentCount + 1);
        }
    }

    @Override
    public void updateCount(final int count) {
        // Stored as given, without clamping.
        commentCount = count;
        // Shows the raw count at once, with "" for zero or less; after layout, the listener swaps
        // in the capped text.
        tvCount.setText(count > 0 ? count + "" : "");
        // INVISIBLE rather than GONE keeps the badge's space in the layout.
        ivRedTips.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        // Waits for a layout pass so the badge width is known before the text is sized.
        ivRedTips.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // For example, 100 reads "100" at first and "99+" after layout, while 7 stays "7".
                String s = count > 99 ? "99+" : count + "";
                ViewFactory.fitTextSize(tvCount, ivRedTips.getWidth(), s);
                tvCount.setText(s);
                // Removes itself so it runs once; each updateCount call registers a new listener.
                ivRedTips.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }
}
