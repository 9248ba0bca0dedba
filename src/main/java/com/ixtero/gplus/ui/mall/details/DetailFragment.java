/*
 * Shows a product detail as HTML in a WebView inside the details screen, or an empty-state view
 * when no HTML is given. initView creates the presenter, pushes the WebView below the host
 * activity's title bar and sets up the WebView. tryLazyLoad hands that presenter to the base
 * fragment, and showHtml wraps raw markup through it before loading. ButterKnife binds the views
 * in onCreateView and releases them in onDestroyView, so the view fields are only usable between
 * those two calls.
 */
package com.ixtero.gplus.ui.mall.details;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixtero.res.util.ViewFactory;
import com.ixtero.gplus.R;
import com.ixtero.gplus.base.MvpBaseFragment;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.mall.details.presenter.HtmlDetailPresenter;
import com.ixtero.gplus.ui.mall.details.view.DetailsMarkerView;
import com.ixtero.gplus.widget.refresh.header.IxteroDetailFragmentRefresh;

public class DetailFragment extends MvpBaseFragment implements DetailsMarkerView {
    Unbinder unbinder;
    @BindView(R.id.web)
    WebView mWeb;
    @BindView(R.id.ivPic)
    ImageView ivPic;
    @BindView(R.id.ll_empty)
    RelativeLayout llEmpty;
    @BindView(R.id.ll_error)
    LinearLayout llError;

    private HtmlDetailPresenter htmlDetailPresenter;

    public WebView getWebView() {
        return mWeb;
    }

    @Override
    protected void initView(View v) {
        htmlDetailPresenter = new HtmlDetailPresenter();

        // The cast assumes the host is a DetailsActivity; any other host throws ClassCastException
        // here.
        ViewFactory.applyTitleBarOffset(mWeb, ((DetailsActivity) activity).getTitleBarHeight());
        llError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        //下拉刷新
        IxteroDetailFragmentRefresh refresh = new IxteroDetailFragmentRefresh(activity);

        // Wide viewport plus overview mode scale the page to fit the screen width, and
        // single-column layout keeps text from running off the side.
        mWeb.getSettings().setUseWideViewPort(true);
        mWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWeb.getSettings().setLoadWithOverviewMode(true);
        mWeb.getSettings().setDomStorageEnabled(true);
        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.getSettings().setBlockNetworkImage(false);
        // No cache, so each load is fetched fresh rather than served from stale cached content.
        mWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //5.0以上允许加载http和https混合的页面(5.0以下默认允许，5.0+默认禁止)
        if (Build.VERSION.SDK_INT >= 21) {
            mWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    @Override
    protected BasePresenter tryLazyLoad() {
        // Returns the presenter made in initView, so it is null if called before initView.
        return htmlDetailPresenter;
    }

    public void showHtml(String html) {
        // An empty string is not null, so it still hides the empty view and loads a blank page.
        if (html != null) {
            //设置富文本信息
            String htmlDetail = htmlDetailPresenter.wrapHtml(html);
            llEmpty.setVisibility(View.GONE);
            // With a null base URL, relative links and images in the markup have no page to
            // resolve against.
            mWeb.loadDataWithBaseURL(null, htmlDetail, "text/html", "UTF-8", null);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, which creates the view; the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, so nothing may touch them after this.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail;
    }


}
