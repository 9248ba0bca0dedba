/*
 * Shows one recipe, identified by the menu and device ids in the intent. The screen has a header,
 * a list of cooking steps and optional tips. It also offers pull-to-refresh, a title bar that
 * fades with scrolling, favorite toggling and adding to or removing from a purchase list. initData
 * creates the presenter, which requests and holds the recipe detail. The presenter reports back
 * through the MenuListView callbacks, which update the views. Favorite changes are also written
 * into the presenter's data, so putResult can return the current favorite and order flags to the
 * caller when the user goes back.
 */
package com.ixtero.iot.ui.menuManage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtero.gplus.base.MvpBaseActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.piccrop.PreviewActivity;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.gplus.widget.SmartRefreshLayout;
import com.ixtero.gplus.widget.refresh.api.RefreshLayout;
import com.ixtero.gplus.widget.refresh.listener.OnRefreshListener;
import com.ixtero.iot.R;
import com.ixtero.iot.ui.menuManage.adapter.CookStepAdapter;
import com.ixtero.iot.ui.menuManage.adapter.MenuDetailView;
import com.ixtero.iot.ui.menuManage.contract.MenuListView;
import com.ixtero.iot.ui.menuManage.presenter.MenuDetailPresenter;
import com.ixtero.res.util.DensityUtils;
import com.ixtero.res.util.Logger;

/**
 * <p>菜谱详情</p>
 */

public class MenuDetailActivity extends MvpBaseActivity implements View.OnClickListener, MenuListView {

    /**
     * Uses the instance's toString, so each activity instance logs under its own tag.
     */
    final String tag = toString();
    SmartRefreshLayout refreshLayout;
    View titleBar;
    ImageView backButton;
    TextView titleText;
    private ImageView storeButton;
    NestedScrollView scrollView;
    ListView listView;
    private View tipsRoot;
    private TextView tipsText;
    private View refreshRoot;
    MenuDetailView header;
    CookStepAdapter adapter;

    private String menuId;//菜谱Id
    private String deviceId;//设备Id
    /**
     * Chooses the filled or outlined store icon; kept in step with the presenter's data by
     * setFavorite.
     */
    private boolean favorite = false;//是否收藏
    /**
     * True once the scroll passes half of the fade distance; selects the white bar with black
     * icons.
     */
    private boolean darkHeader = false;//是深色主题主题背景下的

    MenuDetailPresenter presenter;

    // 跳转
    public static void startForResult(Fragment fragment, String deviceId, String menuId, int requestCode) {
        Intent intent = buildIntent(fragment.getContext(), deviceId, menuId);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void start(Context context, String deviceId, String menuId) {
        Intent intent = buildIntent(context, deviceId, menuId);
        context.startActivity(intent);
    }

    private static Intent buildIntent(Context context, String deviceId, String menuId) {
        Intent intent = new Intent(context, MenuDetailActivity.class);
        intent.putExtra("key_menu_id", menuId);
        intent.putExtra("key_device_id", deviceId);
        return intent;
    }

    @Override
    protected BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_iot_menu_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        parseIntent(getIntent());
        findViews();
        // Views and adapter are set up before the first request, because refreshList writes into
        // them.
        presenter = new MenuDetailPresenter();
        presenter.attachView(this);
        initAdapter();
        loadMenuDetail(menuId);
    }

    @Override
    protected void initStatusBar() {
        // Light status-bar icons need API 23 (M). Below that, the bar is black and the content
        // sits beneath it. From M on, the layout runs under a transparent status bar with dark
        // icons.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            refreshRoot.setFitsSystemWindows(true);
            setStatusBarColor(Color.BLACK);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            refreshRoot.setFitsSystemWindows(false);
        }
    }

    @Override
    public void onBackPressed() {
        putResult();
        super.onBackPressed();
    }

    private void parseIntent(Intent intent) {
        menuId = intent.getStringExtra("key_menu_id");
        deviceId = intent.getStringExtra("key_device_id");
    }

    private void findViews() {
        // The same view id is kept both as a plain View for fitsSystemWindows and as the refresh
        // layout.
        refreshRoot = findViewById(R.id.activity_iot_menu_detail_refresh_layout);
        refreshLayout = findViewById(R.id.activity_iot_menu_detail_refresh_layout);
        titleBar = findViewById(R.id.activity_iot_menu_detail_title_bar);
        backButton = findViewById(R.id.activity_iot_menu_detail_back);
        titleText = findViewById(R.id.activity_iot_menu_detail_title);
        storeButton = findViewById(R.id.item_list_iot_menu_detail_store);
        scrollView = findViewById(R.id.activity_iot_menu_detail_scroll);
        listView = findViewById(R.id.activity_iot_menu_detail_list);
        tipsRoot = findViewById(R.id.activity_iot_menu_detail_tips_root);
        tipsText = findViewById(R.id.activity_iot_menu_detail_tips);

        tipsRoot.setVisibility(View.GONE);
        backButton.setOnClickListener(this);
        // Hidden until refreshList sees a loaded recipe with a non-empty id.
        storeButton.setVisibility(View.GONE);
        storeButton.setOnClickListener(this);
        initRefresh();
        initScrollListener();
        initHeader();
    }

    private void initRefresh() {
        // Only pull-down is enabled; it reloads the whole recipe detail.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //加载数据
                loadMenuDetail(menuId);
            }
        });
    }

    private void initScrollListener() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                float alpha;
                if (scrollY > 0) {
                    // The fade distance is 120dp in pixels. At density 3 that is 360px: scrollY
                    // 180 gives 0.5, so the header stays light at alpha 0.5. scrollY 270 gives
                    // 0.75, a dark header at alpha 0.75. Beyond 360 the value exceeds 1 and the
                    // header is clamped to opaque. The light bar fades out up to the midpoint,
                    // then the dark bar fades in.
                    alpha = Math.abs(scrollY * 1.0f / DensityUtils.dp2px(MenuDetailActivity.this, 120.0f));
                } else {
                    alpha = 0;
                }
                boolean newDarkHeader;
                if (alpha > 1) {
                    setHeaderAlpha(1);
                    newDarkHeader = true;
                } else if (alpha > 0.5f) {
                    newDarkHeader = true;
                    setHeaderAlpha(alpha);
                } else {
                    newDarkHeader = false;
                    // The light header is fully opaque at the top (scrollY 0 gives 1 - 0).
                    setHeaderAlpha(1 - alpha);
                }
                // The style is swapped only when the threshold is crossed, not on every scroll
                // event.
                if (darkHeader != newDarkHeader) {
                    darkHeader = newDarkHeader;
                    updateHeaderStyle();
                }
            }
        });
    }

    private void setHeaderAlpha(float alpha) {
        titleBar.setAlpha(alpha);
        backButton.setAlpha(alpha);
        titleText.setAlpha(alpha);
        storeButton.setAlpha(alpha);
    }

    /**
     * The store icon depends on both darkHeader and favorite, the same choice setFavorite makes.
     */
    private void updateHeaderStyle() {
        if (darkHeader) {
            titleBar.setBackgroundResource(R.color.white);
            backButton.setImageResource(R.drawable.details_btn_back_black);
            titleText.setTextColor(getResources().getColor(R.color.black33));
            if (favorite) {
                storeButton.setImageResource(R.drawable.details_btn_mark_black_s);
            } else {
                storeButton.setImageResource(R.drawable.details_btn_mark_black);
            }
        } else {
            titleBar.setBackgroundResource(R.drawable.shape_iot_menu_detail_header_top_bg);
            backButton.setImageResource(R.drawable.details_btn_back_white);
            titleText.setTextColor(getResources().getColor(R.color.white));
            if (favorite) {
                storeButton.setImageResource(R.drawable.details_btn_mark_white_s);
            } else {
                storeButton.setImageResource(R.drawable.details_btn_mark_white);
            }
        }
    }

    private void initHeader() {
        header = new MenuDetailView(this, findViewById(R.id.item_list_iot_menu_detail_header_root));
        header.setOnMenuDetailListener(new MenuDetailView.MenuDetailListener() {
            @Override
            public void onCoverClick() {
                // The preview opens only when the header holds images.
                if (header.getImages() == null) {
                    return;
                }
                PreviewActivity.startPreview(MenuDetailActivity.this, header.getImages());
            }

            @Override
            public void onAddToPurchaseList() {
                // The outcome comes back through setLoading; removal reports through
                // setEnabledState.
                presenter.addPurchaseOrder(deviceId, menuId);
            }

            @Override
            public void onRemoveFromPurchaseList() {
                presenter.deletePurchaseOrder(deviceId, menuId);
            }
        });
    }

    private void initAdapter() {
        adapter = new CookStepAdapter(this);
        adapter.setOnStepClickListener(new CookStepAdapter.CookStepClickListener() {
            @Override
            public void onStepPictureClick(int position) {
                // position is the tapped step's index, so the preview opens at that step's
                // picture.
                PreviewActivity.startPreviewAt(MenuDetailActivity.this, adapter.getImageBeans(), position);
            }
        });
        listView.setAdapter(adapter);
    }

    private void loadMenuDetail(String menuId) {
        // The member id is turned into a string by concatenation.
        presenter.requestMenuDetail(deviceId, UserSession.getMemberId() + "", menuId);
    }

    /**
     * 设置收藏状态
     */
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
        // Guarded because this can run before any detail has loaded.
        if (presenter.getMenuDetail() != null && presenter.getMenuDetail().getData() != null) {
            presenter.getMenuDetail().getData().setIsFavout(favorite);
        }
        if (favorite) {
            if (darkHeader) {
                storeButton.setImageResource(R.drawable.details_btn_mark_black_s);
            } else {
                storeButton.setImageResource(R.drawable.details_btn_mark_white_s);
            }
        } else {
            if (darkHeader) {
                storeButton.setImageResource(R.drawable.details_btn_mark_black);
            } else {
                storeButton.setImageResource(R.drawable.details_btn_mark_white);
            }
        }
    }

    @Override
    public void refreshList() {
        // Assumes the presenter holds a detail with non-null data; getData is dereferenced below
        // without a check.
        header.setData(presenter.getMenuDetail(), deviceId);
        adapter.setData(presenter.getMenuDetail());
        refreshLayout.finishRefresh();
        // Scrolling back to the top also fires the scroll listener, which resets the header to its
        // light style.
        scrollView.smoothScrollTo(0, 0);
        if (!TextUtils.isEmpty(presenter.getMenuDetail().getData().getId())) {
            storeButton.setVisibility(View.VISIBLE);
            setFavorite(presenter.getMenuDetail().getData().isIsFavout());
        }
        // Tips are shown only when the text is non-empty.
        if (!TextUtils.isEmpty(presenter.getMenuDetail().getData().getTips())) {
            tipsRoot.setVisibility(View.VISIBLE);
            tipsText.setText(presenter.getMenuDetail().getData().getTips());
        }
    }

    @Override
    public void showToast(String info) {
        // Stops the refresh animation so a failed load does not leave the spinner running.
        super.showToast(info);
        refreshLayout.finishRefresh();
    }

    @Override
    public void showResult(boolean favorIsSuccess, String info) {
        Logger.debug(tag, "mhc---onAddStoreMenu()---success = " + favorIsSuccess);
        if (favorIsSuccess) {
            refreshFavorite(true);
            setFavorite(true);
        } else {
            showToast(getResources().getString(R.string.store_menu_failed));
        }
    }

    @Override
    public void setLoading(boolean isSuccess) {
        if (isSuccess)
            header.setOrdered();
        else
            showToast(getResources().getString(R.string.add_food_list_failed));
    }

    @Override
    public void setEnabledState(boolean isSuccess) {
        if (isSuccess)
            header.setUnordered();
        else
            showToast(getResources().getString(R.string.remove_food_list_failed));
    }

    @Override
    public void showOptions(boolean isSuccess, String[] items) {
        Logger.debug(tag, "mhc---onDeleteStoreMenu()---deleteSuccess = " + isSuccess);
        if (isSuccess) {
            refreshFavorite(false);
            setFavorite(false);
        } else {
            showToast(getResources().getString(R.string.cancel_store_menu_failed));
        }
    }

    /**
     * 刷新收藏数量
     */
    private void refreshFavorite(boolean add) {
        // The presenter adjusts the stored favorite count, and the header then shows the new
        // value.
        presenter.setFavourite(add);
        header.setStoreCount(presenter.getMenuDetail().getData().getFavoConts());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.activity_iot_menu_detail_back) {//返回
            onBackPressed();
        } else if (id == R.id.item_list_iot_menu_detail_store) {//收藏
            // Uses the id from the loaded data rather than the intent's menuId; the button is
            // visible only after a load that produced an id.
            if (favorite) {//取消收藏
                presenter.deleteStoredMenus(UserSession.getMemberId() + "", new String[]{presenter.getMenuDetail().getData().getId()});
            } else {
                presenter.storeMenu(UserSession.getMemberId() + "", presenter.getMenuDetail().getData().getId());
            }
        }
    }

    /**
     * 带出结果
     */
    private void putResult() {
        // Without loaded data no result is set, so the caller receives the default
        // RESULT_CANCELED.
        if (presenter.getMenuDetail() == null || presenter.getMenuDetail().getData() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("key_menu_id", menuId);
        intent.putExtra("key_is_stored", presenter.getMenuDetail().getData().isIsFavout());
        intent.putExtra("key_is_added", presenter.getMenuDetail().getData().isIsOrder());
        // Set before super.onBackPressed finishes the activity, so the caller receives these
        // extras.
        setResult(RESULT_OK, intent);
    }

}
