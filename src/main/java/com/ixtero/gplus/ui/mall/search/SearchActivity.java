/*
 * Runs the store search screen: a text box with a search/cancel button, a history list, a flow of
 * hot-search chips, and a suggestion list that replaces the history area while text is typed.
 * Every chosen term, whether typed, taken from history, a hot chip or a suggestion, is sent as the
 * "search" extra to SearchGoodsActivity, after AppManager is asked to finish any open
 * SearchGoodsActivity, and then this screen finishes. History lives in SearchHistoryPresenter and
 * is saved through it after each change and in onStop. Dialog confirmation either clears all
 * history or deletes one row, chosen by selectedHistoryIndex.
 */
package com.ixtero.gplus.ui.mall.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtero.adapter.BaseListAdapter;
import com.ixtero.adapter.ViewHolder;
import com.ixtero.common.util.KeyboardUtil;
import com.ixtero.res.util.Logger;
import com.ixtero.gplus.R;
import com.ixtero.gplus.app.AppManager;
import com.ixtero.gplus.base.MvpBaseActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.mall.search.presenter.SearchHistoryPresenter;
import com.ixtero.gplus.ui.mall.search.view.SearchHistoryView;
import com.ixtero.gplus.widget.ConfirmDialog;
import com.ixtero.gplus.widget.FlowGroupView;
import com.ixtero.gplus.widget.KeyboardLayout;
import com.ixtero.gplus.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the SearchHistoryView for its presenter: refreshHistory, showHotSearch and
 * showAssociatedWords are the view methods that redraw the history, hot and suggestion areas.
 */
public class SearchActivity extends MvpBaseActivity implements SearchHistoryView {
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.clear_history)
    LinearLayout mClearHistory;
    @BindView(R.id.tv_search_history)
    TextView mTvSearchHistory;
    @BindView(R.id.ll_history)
    LinearLayout mLlHistory;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.lv_history)
    MyListView lvHistory;
    @BindView(R.id.keyboard_layout)
    KeyboardLayout keyboardLayout;
    @BindView(R.id.fv_hot)
    FlowGroupView fvHot;
    @BindView(R.id.lv_search)
    MyListView lv_search;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.liner_search)
    LinearLayout liner_search;
    @BindView(R.id.tv_search_word)
    TextView tv_search_word;

    /**
     * Kept up to date by the KeyboardLayout listener at the end of initData and read only by
     * dispatchTouchEvent.
     */
    private boolean keyboardShown;
    private SearchHistoryPresenter searchPresenter;
    private ConfirmDialog confirmDialog;
    /**
     * Holds the suggestion words shown in lv_search, not saved history; showAssociatedWords
     * replaces its contents in place.
     */
    private List<String> historyList;
    private BaseListAdapter<String> historyAdapter;
    /**
     * -1 means the confirm dialog clears all history; any other value is the row position that a
     * long press picked for single deletion.
     */
    private int selectedHistoryIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The same instance is returned by createPresenter, so that method returns null if it is
        // called before initData has run.
        searchPresenter = new SearchHistoryPresenter();
        confirmDialog = new ConfirmDialog(this);
        confirmDialog.setContent("确定清除历史记录吗?");
        confirmDialog.setLeftText("取消");
        confirmDialog.setRightText("确定");
        confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(View v) {
                // The clear-all button resets the index to -1 and a long press sets it to a row
                // position, so the same dialog serves both actions. Either way the changed history
                // is saved at once.
                if (selectedHistoryIndex == -1) {
                    searchPresenter.clearHistory();
                    searchPresenter.saveHistory(SearchActivity.this);
                } else {
                    searchPresenter.removeHistory(selectedHistoryIndex);
                    searchPresenter.saveHistory(SearchActivity.this);
                }
            }

            @Override
            public void onCancel(View v) {
                confirmDialog.dismiss();
            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty history the dialog is never shown. The content text is set again
                // because a long press may have replaced it with the single-row prompt.
                if (searchPresenter.getHistoryList().size() > 0) {
                    confirmDialog.setContent("确定清除历史记录吗?");
                    selectedHistoryIndex = -1;
                    confirmDialog.show();
                }
            }
        });
        historyList = new ArrayList<>();
        // Adapter for the suggestion list; each row starts a search for its word and records that
        // word in history.
        historyAdapter = new BaseListAdapter<String>(this, historyList, R.layout.item_search_history) {
            @Override
            public void convert(ViewHolder holder, final String item, int position) {
                TextView tvName = (TextView) holder.findView(R.id.tv_name);
                tvName.setText(item);
                tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Any result screen already open is finished first, so only the new
                        // search's results stay on the stack.
                        AppManager.getInstance().finishActivity(SearchGoodsActivity.class);
                        Intent intent = new Intent(SearchActivity.this, SearchGoodsActivity.class);
                        intent.putExtra("search", item);
                        intent.putExtra("isTransition", false);
                        startActivity(intent);
                        searchPresenter.addHistory(item);
                        searchPresenter.saveHistory(SearchActivity.this);
                        // This screen closes once the term is saved, so going back from the
                        // results does not return here.
                        finish();
                    }
                });
            }
        };
        lv_search.setAdapter(historyAdapter);
        // Backed by the presenter's own history list, so refreshHistory only has to notify this
        // adapter after the presenter changes that list.
        lvHistory.setAdapter(new BaseListAdapter<String>(this, searchPresenter.getHistoryList(), R.layout.item_search_history) {
            @Override
            public void convert(ViewHolder holder, final String item, final int position) {
                TextView tvName = (TextView) holder.findView(R.id.tv_name);
                tvName.setText(item);
                tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A history row opens the results like a suggestion does, but this click
                        // does not call addHistory or saveHistory.
                        AppManager.getInstance().finishActivity(SearchGoodsActivity.class);
                        Intent intent = new Intent(SearchActivity.this, SearchGoodsActivity.class);
                        intent.putExtra("search", item);
                        intent.putExtra("isTransition", false);
                        startActivity(intent);
                        finish();
                    }
                });
                tvName.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The dialog text is set here, and the selected index picks single-row
                        // delete in onConfirm. Returning true consumes the long press so the click
                        // does not also fire.
                        selectedHistoryIndex = position;
                        confirmDialog.setContent("确定删除该条记录吗?");
                        confirmDialog.show();
                        return true;
                    }
                });
            }
        });
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's label doubles as state: onTextChanged sets it to the search label
                // when there is text and to the cancel label when the box is empty, so the same
                // tap either searches or closes the screen.
                if (mTvSearch.getText().toString().equals("搜索")) {
                    startSearch();
                } else {
                    finish();
                }
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true for the keyboard's search action consumes it; any other action
                // returns false and is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearch();
                    return true;
                } else {
                    return false;
                }
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // An empty box hides the suggestion panel and brings back the history and
                // hot-search scroll view.
                if (s.toString().equals("")) {
                    liner_search.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    mTvSearch.setText("取消");
                } else {
                    Logger.e("搜索", "====" + s.toString());
                    tv_search_word.setText("搜索'" + s.toString() + "'产品");
                    // Each change of non-empty text asks the presenter for matching words;
                    // showAssociatedWords is the view method that displays such a list and swaps
                    // the panels.
                    searchPresenter.loadAssociatedSearch(s.toString());
                    mTvSearch.setText("搜索");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A caller can pass the current text as "input". Setting it fires the text watcher above,
        // so suggestions and the button label update at once, and the cursor is placed after the
        // last character.
        String inputStr = getIntent().getStringExtra("input");
        if (inputStr != null) {
            mEtSearch.setText(inputStr);
            mEtSearch.setSelection(inputStr.length());
            // Passing 0 for both animations opens this screen with no transition when it was given
            // prefilled text.
            overridePendingTransition(0, 0);
        }
        keyboardLayout.setKeyboardListener(new KeyboardLayout.OnKeyboardStateListener() {
            @Override
            public void onKeyboardStateChanged(boolean shown, int keyboardHeight) {
                keyboardShown = shown;
            }
        });
    }

    /**
     * Reads the box, falls back to its hint, then follows the same open-results, record-history,
     * save, finish order as the list and chip clicks.
     */
    private void startSearch() {
        AppManager.getInstance().finishActivity(SearchGoodsActivity.class);
        String search = mEtSearch.getText().toString().trim();
        // Text of only spaces trims to "", so the hint text is searched instead. For example, with
        // the input "  " and a hint of "phone", the search term becomes "phone".
        if (TextUtils.isEmpty(search)) {
            search = mEtSearch.getHint().toString().trim();
        }
        Intent intent = new Intent(this, SearchGoodsActivity.class);
        intent.putExtra("search", search);
        intent.putExtra("isTransition", false);
        startActivity(intent);
        searchPresenter.addHistory(search);
        searchPresenter.saveHistory(SearchActivity.this);
        finish();
    }

    @Override
    public void refreshHistory() {
        // The history header is hidden when the history adapter has no rows and shown otherwise,
        // before the list is redrawn.
        if (lvHistory.getAdapter().getCount() == 0) {
            mTvSearchHistory.setVisibility(View.GONE);
        } else {
            mTvSearchHistory.setVisibility(View.VISIBLE);
        }
        ((BaseAdapter) lvHistory.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void showHotSearch(List<String> list) {
        // A null list leaves the current chips untouched; a non-null list, even an empty one,
        // removes them all first and builds one chip per entry.
        if (list == null) return;
        fvHot.removeAllViews();
        for (final String item : list) {
            // Inflating with the flow group as parent but without attaching lets the chip take its
            // layout params from that group; addView then attaches it.
            final TextView textView = (TextView) getLayoutInflater().inflate(R.layout.widget_text_hot, fvHot, false);
            textView.setText(item);
            fvHot.addView(textView);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppManager.getInstance().finishActivity(SearchGoodsActivity.class);
                    Intent intent = new Intent(SearchActivity.this, SearchGoodsActivity.class);
                    intent.putExtra("search", item);
                    intent.putExtra("isTransition", false);
                    startActivity(intent);
                    searchPresenter.addHistory(item);
                    searchPresenter.saveHistory(SearchActivity.this);
                    finish();
                }
            });
        }

    }

    @Override
    public void showAssociatedWords(List<String> associatedWords) {
        // Switches from the history view to the suggestion panel and refills historyList, the list
        // handed to lv_search's adapter, before notifying it.
        liner_search.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        historyList.clear();
        historyList.addAll(associatedWords);
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onStop() {
        // Saved before super.onStop so the history is written each time the screen leaves view,
        // including after edits that no click path saved.
        searchPresenter.saveHistory(this);
        super.onStop();
    }

    @Override
    protected BasePresenter createPresenter() {
        return searchPresenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Hides the soft keyboard when a touch starts outside the toolbar while the keyboard is shown.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // The keyboard is only hidden when a view holds focus, that view is attached to a
            // window, and the keyboard listener reported it as shown.
            if (v != null && v.getWindowToken() != null && keyboardShown) {
                if (isTouchOutside(mToolbar, ev)) {
                    KeyboardUtil.hideKeyboard(this);
                }
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares raw screen coordinates with the view's on-screen bounds using strict bounds, so a
     * touch on an edge counts as outside. For example, a toolbar at (0, 48) of size 1080 by 144
     * contains a touch only if 0 < x < 1080 and 48 < y < 192; a touch at y = 192 is outside.
     */
    private boolean isTouchOutside(View v, MotionEvent ev) {
        int[] position = {0, 0};
        v.getLocationOnScreen(position);
        int left = position[0], top = position[1];
        int bottom = top + v.getHeight();
        int right = left + v.getWidth();
        return !((ev.getRawX() > left && ev.getRawX() < right) && (ev.getRawY() > top && ev.getRawY() < bottom));
    }
}
