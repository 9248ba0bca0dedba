/*
 * Shows two chip lists for menu search: the user's stored search history and hot keywords fetched
 * by a presenter. initView restores history from storage and then requests hot keywords.
 * onRenameSuccess draws the hot keywords, onRenameFinish draws or hides the history, and
 * showMessage reports a failure with a tappable error view that retries. Tapping a chip passes its
 * text to the StringsCallback listener and records and saves it as history, which is also saved on
 * every pause.
 */
package com.ixtero.iot.ui.menuManage.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtero.gplus.base.MvpBaseFragment;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.widget.FlowGroupView;
import com.ixtero.iot.R;
import com.ixtero.iot.ui.menuManage.callback.StringsCallback;
import com.ixtero.iot.ui.menuManage.contract.MenuRenameView;
import com.ixtero.iot.ui.menuManage.presenter.MenuSearchPresenter;

import java.util.List;

public class HotSearchFragment extends MvpBaseFragment implements View.OnClickListener, MenuRenameView {
    private MenuSearchPresenter presenter;

    private FlowGroupView historyFlow;
    private FlowGroupView hotFlow;
    private View historyRoot;
    private View clearButton;
    private LinearLayout errorView;
    private String keyword;
    private StringsCallback listener;

    public HotSearchFragment() {
    }

    public void setListener(StringsCallback listener) {
        this.listener = listener;
    }

    /**
     * Requests hot keywords rather than history. It is a no-op before initView and also serves as
     * the retry action of the error view.
     */
    public void loadHistory() {
        if (presenter == null) {
            return;
        }
        presenter.requestHotKeywords();
    }

    /**
     * Records the keyword in history now; the history list is redrawn on the next onResume, which
     * sees the non-empty keyword.
     */
    public void searchKeyword(String keyword) {
        this.keyword = keyword;
        if(presenter!=null) {
            presenter.addHistory(this.keyword);
        }
    }

    @Override
    protected BasePresenter tryLazyLoad() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_iot_menu_hot_search;
    }

    @Override
    protected void initView(View view) {
        presenter = new MenuSearchPresenter();
        presenter.attachView(this);
        errorView = (LinearLayout) view.findViewById(R.id.ll_error);
        historyRoot = view.findViewById(R.id.fragment_menu_hot_search_history_root);
        clearButton = view.findViewById(R.id.fragment_menu_hot_search_history_clear);
        historyFlow = (FlowGroupView) view.findViewById(R.id.fragment_menu_hot_search_history_float_grid);
        hotFlow = (FlowGroupView) view.findViewById(R.id.fragment_menu_hot_search_hot_float_grid);
        clearButton.setOnClickListener(this);
        errorView.setOnClickListener(this);
        errorView.setVisibility(View.GONE);
        // History is read from storage before the hot keyword request goes out.
        if (presenter != null) {
            presenter.loadHistory(getContext());
        }
        loadHistory();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only redraws history when searchKeyword left a keyword; clearing it stops the same
        // keyword from causing another redraw on later resumes.
        if (!TextUtils.isEmpty(keyword)) {
            onRenameFinish();
            keyword = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Persists history whenever the fragment leaves the foreground, so additions from
        // searchKeyword survive.
        if (presenter != null) {
            presenter.saveHistory(getContext());
        }
    }

    @Override
    public void onRenameSuccess() {
        errorView.setVisibility(View.GONE);
        showFlow(presenter.getHotKeywords(), hotFlow);
    }

    @Override
    public void onRenameFinish() {
        // A null or empty history hides the whole section and drops old chips instead of showing
        // an empty list.
        if (presenter.getSearchHistory() == null || presenter.getSearchHistory().size() == 0) {
            historyRoot.setVisibility(View.GONE);
            historyFlow.removeAllViews();
        } else {
            historyRoot.setVisibility(View.VISIBLE);
            showFlow(presenter.getSearchHistory(), historyFlow);
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_error) {
            loadHistory();
        } else if (id == R.id.fragment_menu_hot_search_history_clear) {//清除历史记录
            presenter.clearHistory();
        }
    }

    /**
     * A null list leaves the existing chips untouched; otherwise the group is cleared and one
     * inflated TextView chip is added per string, in list order.
     */
    private void showFlow(List<String> strings, FlowGroupView flowView) {
        if (strings == null)
            return;
        flowView.removeAllViews();
        for (final String item : strings) {
            final TextView textView = (TextView) getLayoutInflater().inflate(R.layout.widget_iot_menu_hot_search_flow_item, flowView, false);
            textView.setText(item);
            flowView.addView(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the trimmed chip text, while history gets the item as it
                    // was given, and history is saved at once rather than waiting for onPause.
                    if (HotSearchFragment.this.listener != null) {
                        HotSearchFragment.this.listener.onResult(textView.getText().toString().trim());
                    }
                    HotSearchFragment.this.presenter.addHistory(item);
                    presenter.saveHistory(HotSearchFragment.this.getContext());
                }
            });
        }
    }

}
