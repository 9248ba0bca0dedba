/*
 * Shows a pull-to-refresh, paged list of menus whose source depends on a style chosen at creation:
 * keyword search, search by foods, recommended, hot or stored menus. Factory methods put the
 * device id, style and search inputs into arguments. initView reads them, attaches a
 * MenuListPresenter and starts the first load, and the presenter reports back through showLoading,
 * setButtonEnabled, onUpdateResult and onDeleteResult. A food search that finds nothing falls back
 * to recommended menus. Edit mode turns taps into selection toggles, and selected stored menus can
 * be deleted after a confirm dialog, with listeners told of count, selection and deletion changes.
 */
package com.ixtero.iot.ui.menuManage.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtero.res.util.Logger;
import com.ixtero.gplus.base.MvpBaseFragment;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.gplus.widget.ConfirmDialog;
import com.ixtero.gplus.widget.SmartRefreshLayout;
import com.ixtero.gplus.widget.refresh.api.RefreshLayout;
import com.ixtero.gplus.widget.refresh.listener.OnRefreshListener2;
import com.ixtero.iot.R;
import com.ixtero.iot.bean.MenuSelectBean;
import com.ixtero.iot.ui.menuManage.MenuDetailActivity;
import com.ixtero.iot.ui.menuManage.adapter.EmptyView;
import com.ixtero.iot.ui.menuManage.adapter.MenuSelectAdapter;
import com.ixtero.iot.ui.menuManage.contract.MenuSwitchView;
import com.ixtero.iot.ui.menuManage.presenter.MenuListPresenter;

public class MenuListFragment extends MvpBaseFragment implements MenuSwitchView {
    final String tag = MenuListFragment.class.getSimpleName();
    /**
     * Request code for opening menu details; onActivityResult compares against this field, since
     * its parameter of the same name hides it.
     */
    private final int requestCode = 100;
    /**
     * Style values are compared with ==, which works because these literals are interned and
     * readArguments interns the style read from the bundle; any new way of setting style must keep
     * it interned.
     */
    private final String style_key_word_search = "style_key_word_search";
    private final String style_foods_search = "style_foods_search";
    private final String style_hot = "style_hot";
    private final String style_recommend = "style_recommend";
    private final String style_store = "style_store";
    private TextView headTip;
    private ListView listView;
    private SmartRefreshLayout refreshLayout;
    private MenuSelectAdapter adapter;
    private ConfirmDialog deleteDialog;

    private String style = style_hot;
    EmptyView emptyStateHelper;
    private MenuSelectionListener selectionListener;
    private MenuDeleteListener deleteListener;
    private MenuCountListener countListener;
    private MenuListPresenter presenter;
    private String deviceId;
    private String keyword;
    /**
     * Search type passed to the keyword search; the factories use "1", "2" or "3", and it defaults
     * to "1".
     */
    private String searchType = "1";
    private String[] foods;

    public static MenuListFragment newKeywordSearch(String deviceId, String keyword) {
        return newKeywordSearchOfType(deviceId, keyword, "1");
    }

    public static MenuListFragment newKeywordSearchType2(String deviceId, String keyword) {
        return newKeywordSearchOfType(deviceId, keyword, "2");
    }

    public static MenuListFragment newKeywordSearchType3(String deviceId, String keyword) {
        return newKeywordSearchOfType(deviceId, keyword, "3");
    }

    /**
     * The bundle keys written here must match those read in readArguments.
     */
    private static MenuListFragment newKeywordSearchOfType(String deviceId, String keyword, String type) {
        MenuListFragment fragment = new MenuListFragment();
        Bundle argument = new Bundle();
        argument.putString("key_device_id", deviceId);
        argument.putString("key_style", "style_key_word_search");
        argument.putString("key_key_word_search_type", type);
        argument.putString("key_key_word", keyword);
        fragment.setArguments(argument);
        return fragment;
    }

    public static MenuListFragment newFoodsSearch(String deviceId, String[] foods) {
        MenuListFragment fragment = new MenuListFragment();
        Bundle argument = new Bundle();
        argument.putString("key_device_id", deviceId);
        argument.putString("key_style", "style_foods_search");
        argument.putStringArray("key_foods", foods);
        fragment.setArguments(argument);
        return fragment;
    }

    public static MenuListFragment newHotInstance(String deviceId) {
        return newInstance(deviceId, "style_hot");
    }

    public static MenuListFragment newStoreInstance(String deviceId) {
        return newInstance(deviceId, "style_store");
    }

    private static MenuListFragment newInstance(String deviceId, String style) {
        MenuListFragment fragment = new MenuListFragment();
        Bundle argument = new Bundle();
        argument.putString("key_device_id", deviceId);
        argument.putString("key_style", style);
        fragment.setArguments(argument);
        return fragment;
    }

    public void setSelectionListener(MenuSelectionListener listener) {
        this.selectionListener = listener;
    }

    public void setDeleteListener(MenuDeleteListener listener) {
        this.deleteListener = listener;
    }

    public void setCountListener(MenuCountListener listener) {
        this.countListener = listener;
    }

    /**
     * Each of these setters and reloads restarts loading from the first page as a first-time load.
     * setKeyword changes the query but not the style, so it only changes results for a keyword
     * search.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        loadData(true);
    }

    /**
     * Switches the fragment to food search whatever its style was, so a hot or stored list can
     * become a food search later.
     */
    public void setFoods(String[] foods) {
        this.foods = foods;
        style = style_foods_search;
        loadData(true);
    }

    public void reload() {
        loadData(true);
    }

    public void reloadAll() {
        loadData(true);
    }

    /**
     * Needs initView to have run, since it touches the adapter and refresh layout. Edit mode turns
     * off both refresh and paging so the list does not change under a selection. Leaving edit mode
     * turns paging back on only if the presenter reports more pages.
     */
    public void setEditMode(boolean editMode) {
        adapter.setSelectable(editMode);
        if (editMode) {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(presenter.hasMore());
        }
    }

    /**
     * Marks every loaded menu and then redraws; selectionListener is not notified here.
     */
    public void selectAll(boolean selectAll) {
        Logger.log(tag, "dev---selectAllItem()---selectAll = " + selectAll);

        int size = presenter.getMenuList().size();
        for (int i = 0; i < size; i++) {
            presenter.getMenuList().get(i).setSelected(selectAll);
        }

        adapter.notifyDataSetChanged();
    }

    public void showError(String message) {
        headTip.setVisibility(View.VISIBLE);
        headTip.setText(message);
    }

    public void hideHead() {
        headTip.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed detail screen changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == this.requestCode) {
            handleResult(data);
        }
    }

    /**
     * Mirrors a favourite change made on the detail screen into the presenter's list by menu id,
     * so the row updates without a reload.
     */
    private void handleResult(Intent data) {
        if (data == null) {
            return;
        }
        String id = data.getStringExtra("key_menu_id");
        boolean isStored = data.getBooleanExtra("key_is_stored", false);
        data.getBooleanExtra("key_is_added", false);
        presenter.setFavourite(id, isStored);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        Logger.log(tag, "dev---getLayoutId()---");
        return R.layout.fragment_iot_menu_list;
    }

    @Override
    protected void initView(View view) {
        Logger.log(tag, "dev---init()---isVisible = " + isVisible());

        // Arguments must be read before initEmptyView, which picks its empty message from style.
        // initEmptyView must run before initList, which uses its root as the list's empty view.
        readArguments();

        presenter = new MenuListPresenter();
        presenter.attachView(this);

        headTip = (TextView) view.findViewById(R.id.fragment_menu_list_menu_list_head_tip);

        initEmptyView(view);
        initRefresh(view);
        initList(view);

        loadData(true);
    }

    private void initRefresh(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.fragment_menu_list_refresh_layout);
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.setEnableRefresh(true);
        // Load-more starts off and is turned on by the presenter callbacks once they report more
        // pages.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshListener2() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Logger.log(tag, "dev---onRefreshMenuListOver()---");
                // Pull and load-more gestures pass firstTimeLoad false, so the presenter gets a
                // null activity.
                loadMenus(true, false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                Logger.log(tag, "dev---onLoadMoreMenuListOver()---");
                loadMenus(false, false);
            }
        });
    }

    private void initList(View view) {
        listView = (ListView) view.findViewById(R.id.fragment_menu_list_menu_list);
        listView.setEmptyView(emptyStateHelper.getRootView());
        listView.setFocusableInTouchMode(false);

        adapter = new MenuSelectAdapter(getContext(), presenter.getMenuList(), R.layout.item_list_menu_search_result);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.log(tag, "dev---onItemClick()---position = " + position);
                // Selection toggles index the presenter's list by adapter position, so the two
                // must keep the same order. After each toggle the listener learns whether all
                // items are selected.
                if (adapter.isSelectable()) {
                    boolean isSelected = presenter.getMenuList().get(position).isSelected();
                    presenter.getMenuList().get(position).setSelected(!isSelected);
                    adapter.notifyDataSetChanged();
                    if (selectionListener != null) {
                        selectionListener.onSelectionChanged(presenter.isAllSelected());
                    }
                } else {
                    // Outside edit mode a tap opens the detail screen for a result, which
                    // onActivityResult handles.
                    MenuDetailActivity.startForResult(MenuListFragment.this, deviceId, adapter.getItem(position).getId(), requestCode);
                }
            }
        });
    }

    /**
     * The dialog is built once and reused. Confirm does not dismiss it; it closes only when
     * onDeleteResult reports success and stays open on failure.
     */
    public void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new ConfirmDialog(getContext());
            deleteDialog.setContent(getContext().getResources().getString(R.string.are_you_sure_to_delete_selected_menu));
            deleteDialog.setLeftText(getContext().getResources().getString(R.string.cancel));
            deleteDialog.setRightText(getContext().getResources().getString(R.string.confirm));
            deleteDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm(View v) {
                    presenter.deleteStoredMenus(UserSession.getMemberId() + "", presenter.getSelectedIds());
                }

                @Override
                public void onCancel(View v) {
                    deleteDialog.dismiss();
                }
            });
        }
        deleteDialog.show();
    }

    private void initEmptyView(View view) {
        View emptyView = view.findViewById(R.id.layout_list_empty_view_root);
        emptyStateHelper = new EmptyView(getContext(), emptyView);
        if (style == style_store) {
            emptyStateHelper.showStoreEmpty();
        } else {
            emptyStateHelper.showSearchEmpty();
        }
    }

    private void loadData(boolean isRefresh) {
        loadMenus(isRefresh, true);
    }

    /**
     * isRefresh picks reloading the first page over appending the next. Only a first-time load
     * passes the hosting activity to the presenter; other loads pass null. A style outside the
     * five known values requests nothing.
     */
    private void loadMenus(boolean isRefresh, boolean firstTimeLoad) {
        if (presenter == null) {
            return;
        }

        FragmentActivity activity = null;
        if (firstTimeLoad) {
            activity = getActivity();
        }

        if (style == style_key_word_search) {
            presenter.searchByKeyword(activity, isRefresh, UserSession.getMemberId() + "", keyword, searchType);
        } else if (style == style_foods_search) {
            // A food search without foods becomes a recommended-menu request and keeps that style
            // for later loads.
            if (foods == null || foods.length <= 0) {
                style = style_recommend;
                presenter.requestRecommendMenus(activity, UserSession.getMemberId() + "", isRefresh);
            } else {
                presenter.searchByFood(activity, isRefresh, UserSession.getMemberId() + "", foods);
            }
        } else if (style == style_recommend) {
            presenter.requestRecommendMenus(activity, UserSession.getMemberId() + "", isRefresh);
        } else if (style == style_hot) {
            presenter.requestHotMenus(activity, UserSession.getMemberId() + "", isRefresh);
        } else if (style == style_store) {
            presenter.requestStoredMenus(activity, isRefresh, UserSession.getMemberId() + "");
        }
    }

    /**
     * Runs after each refresh result. For a food search with foods and an empty result, the style
     * switches to recommended and reloads. That reload ends back here with style recommended and
     * foods still set, so the head tip shows the try-other message. A recommended list reached
     * without foods hides the tip.
     */
    private void checkEmptyState() {
        if (style == style_foods_search) {
            if (foods == null || foods.length <= 0) {
                //自定义餐单无菜谱转换为推荐菜谱
            } else {
                if (adapter.getCount() == 0) {
                    style = style_recommend;
                    loadMenus(true, true);
                } else {
                    hideHead();
                }
            }
        } else if (style == style_recommend) {
            if (foods == null || foods.length <= 0) {
                hideHead();
            } else {
                showError(getResources().getString(R.string.no_menu_try_other));
            }
        }
    }

    @Override
    protected BasePresenter tryLazyLoad() {
        return presenter;
    }

    @Override
    public void showLoading(boolean isRefresh) {
        Logger.log(tag, "dev---onRefreshMenuListOver()---hasMore = " + isRefresh);
        refreshLayout.finishRefresh();
        refreshLayout.setEnableLoadMore(isRefresh);
        adapter.notifyDataSetChanged();
        if (countListener != null) {
            countListener.onCountChanged(adapter.getCount());
        }
        checkEmptyState();
    }

    @Override
    public void setButtonEnabled(boolean isRefresh) {
        Logger.log(tag, "dev---onLoadMoreMenuListOver()---hasMore = " + isRefresh);
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableLoadMore(isRefresh);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onUpdateResult(boolean isRefresh, String json) {
        Logger.log(tag, "dev---onRequestMenuListError()---isRefresh = " + isRefresh);
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        showToast(json);
    }

    @Override
    public void onDeleteResult(boolean success, String message) {
        if (success) {
            if (deleteDialog != null) {
                deleteDialog.dismiss();
            }

            // Removes the selected rows locally instead of reloading the list.
            removeSelected();
            adapter.notifyDataSetChanged();

            if (deleteListener != null) {
                deleteListener.onDeleteSuccess();
            }
        } else {
            showErrorRes(R.string.delete_menu_failed);
        }
    }

    private void removeSelected() {
        // Walks backwards so that removing an item does not shift the ones not yet visited; e.g.
        // with selected rows at 0 and 1, index 1 goes first, then 0.
        for (int i = presenter.getMenuList().size() - 1; i >= 0; i--) {
            if (presenter.getMenuList().get(i).isSelected()) {
                presenter.getMenuList().remove(i);
            }
        }
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        deviceId = arguments.getString("key_device_id");
        // A missing style falls back to hot; intern() lets the == checks below and in loadMenus
        // match the constants.
        style = arguments.getString("key_style", style_hot).intern();
        if (style == style_key_word_search) {
            keyword = arguments.getString("key_key_word", "");
            searchType = arguments.getString("key_key_word_search_type", "1");
        } else if (style == style_foods_search) {
            foods = arguments.getStringArray("key_foods");
        } else if (style == style_hot) {

        } else if (style == style_store) {

        } else {

        }
    }

    /**
     * Receives the row count after each refresh result.
     */
    public interface MenuCountListener {
        void onCountChanged(int count);
    }

    /**
     * Receives presenter.isAllSelected() after each tap in edit mode.
     */
    public interface MenuSelectionListener {
        void onSelectionChanged(boolean hasSelected);
    }

    /**
     * Called after a successful delete, once the selected rows have been removed locally.
     */
    public interface MenuDeleteListener {
        void onDeleteSuccess();
    }
}
