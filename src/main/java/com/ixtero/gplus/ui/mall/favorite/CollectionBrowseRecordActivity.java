/*
 * Shows either browse history or favourites, chosen by recordType from the intent extras, as a
 * paged pull-to-refresh list driven by FavoritePresenter. The presenter reads getPage and
 * isCollection and answers through showData, appendData, showError and onDeleteSuccess. Edit mode,
 * switched from the toolbar, shows per-row checkboxes and a select-all bar. Delete joins the
 * checked rows' ids into a comma-separated string and records their positions, so onDeleteSuccess
 * can drop exactly those rows. In browse mode, convert records the first bound position of each
 * distinct update time, and the item decoration draws that time as a header above it.
 */
package com.ixtero.gplus.ui.mall.favorite;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtero.res.util.DensityUtils;
import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.BaseRecyclerAdapter;
import com.ixtero.gplus.adapter.BaseViewHolder;
import com.ixtero.gplus.app.AppConstants;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.CollectionBrowserBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.mall.details.DetailsActivity;
import com.ixtero.gplus.ui.mall.favorite.presenter.FavoritePresenter;
import com.ixtero.gplus.ui.mall.favorite.view.FavoriteView;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.widget.ConfirmDialog;
import com.ixtero.gplus.widget.FlowGroupView;
import com.ixtero.gplus.widget.SmartRefreshLayout;
import com.ixtero.gplus.widget.TagDecoration;
import com.ixtero.gplus.widget.refresh.api.RefreshLayout;
import com.ixtero.gplus.widget.refresh.listener.OnLoadMoreListener;
import com.ixtero.gplus.widget.refresh.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏列表-浏览记录列表
 * */
public class CollectionBrowseRecordActivity extends ToolBarActivity implements FavoriteView {

    /**
     * Assigned in initData; createPresenter returns whatever this holds when it is called, so it
     * is null if called earlier.
     */
    private FavoritePresenter presenter;
    @BindView(R.id.rcv_browse_record)
    RecyclerView rcvBrowseRecord;
    @BindView(R.id.rl_select_all)
    RelativeLayout rlSelectAll;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_empty_title)
    TextView tvEmptyTitle;
    @BindView(R.id.tv_empty_tips)
    TextView tvEmptyTips;
    @BindView(R.id.tv_empty_tag)
    TextView tvEmptyTag;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Rows carry their own check flag, which edit mode, select-all and delete all read and write.
     */
    private BaseRecyclerAdapter<CollectionBrowserBean.DataBean.ResultBean> adapter;
    /**
     * When true, rows show checkboxes and a tap toggles the row instead of opening details.
     */
    private boolean editMode = false;
    /**
     * appendData copies this onto newly loaded rows, so a page loaded while select-all is on
     * arrives checked.
     */
    private boolean selectAll=false;
    /**
     * 1-based page sent through getPage; load-more increments it before the request, and showError
     * steps it back when a later page fails.
     */
    private int page = 1;
    private int recordType = 2; //2浏览记录，1收藏（默认浏览记录）
    /**
     * Update times already seen, joined with "###", checked with contains to find the first row of
     * each time group; it is reset with updateTimes whenever the list is rebuilt.
     */
    private String updateTimeKeys = "";
    private TagDecoration decoration;
    /**
     * Maps an adapter position to the update time drawn as a header above that row; positions
     * without an entry get a thin divider instead.
     */
    private SparseArray<String> updateTimes;
    /**
     * Positions that onDeleteSuccess removes once the server confirms a delete.
     */
    private ArrayList<Integer> selectedPositions;
    /**
     * Comma-separated ids passed to removeItem, for example "3,7" for two checked rows.
     */
    private String selectedIds = "";

    @Override
    protected BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new FavoritePresenter();
        Bundle arguments = getIntent().getExtras();
        if (arguments!=null)
            recordType = arguments.getInt(AppConstants.activityTypeKey);
        toolBar.setTitleRes(recordType == 2 ? R.string.browse_record : R.string.my_collection);
        toolBar.setRightText(ResourceUtil.getString(R.string.edit));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page advances before the request; showError undoes the step if the request
                // fails.
                page++;
                presenter.loadData(false);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the response go through showData, which replaces the
                // list.
                page = 1;
                presenter.loadData(false);
            }
        });

        cbSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking select-all marks every loaded row; unchecking it only clears the flag
                // and leaves the rows' checks as they are.
                if (cbSelectAll.isChecked()) {
                    selectAll=true;
                    for (int i = 0; i < adapter.getItems().size(); i++) {
                        adapter.getItems().get(i).setCheck(true);
                    }
                }else {
                    selectAll=false;
                }
                adapter.notifyDataSetChanged();
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both are rebuilt from the rows' check flags. For example, checked rows 0 and 2
                // with ids "a" and "c" give selectedIds "a,c" and positions [0, 2], in ascending
                // order.
                selectedIds = "";
                selectedPositions.clear();
                for (int i = 0; i < adapter.getItems().size(); i++) {
                    if (adapter.getItems().get(i).isCheck()) {
                        selectedPositions.add(i);
                        // The first id gets no leading comma.
                        if (TextUtils.isEmpty(selectedIds)) {
                            selectedIds = adapter.getItems().get(i).getId();
                        } else {
                            selectedIds += "," + adapter.getItems().get(i).getId();
                        }
                    }
                }
                presenter.removeItem(selectedIds);
            }
        });

        // Tapping the error panel restarts from page 1; showError replaces this listener on a
        // later failure.
        llError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                presenter.loadData(true);
            }
        });

        toolBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving edit mode clears select-all and every row's check; entering it changes
                // nothing else.
                if (editMode) {
                    editMode = false;
                    selectAll=false;
                    cbSelectAll.setChecked(false);
                    for (int i = 0; i < adapter.getItems().size(); i++) {
                        adapter.getItems().get(i).setCheck(false);
                    }
                } else {
                    editMode = true;
                }
                // notifyDataSetChanged rebinds every row, so convert shows or hides each checkbox
                // according to the new editMode.
                rlSelectAll.setVisibility(editMode ? View.VISIBLE : View.GONE);
                toolBar.setRightText(ResourceUtil.getString(editMode ? R.string.complete : R.string.edit));
                toolBar.setRightTextColor(ResourceUtil.getColor(editMode ? R.color.home_top : R.color.black_22));
                adapter.notifyDataSetChanged();
            }
        });

        updateTimes = new SparseArray<>();
        selectedPositions = new ArrayList<>();
        // The adapter starts empty; showData and appendData fill its item list.
        adapter = new BaseRecyclerAdapter<CollectionBrowserBean.DataBean.ResultBean>(this, R.layout.item_collection_browse_record, new ArrayList<CollectionBrowserBean.DataBean.ResultBean>()) {

            @Override
            public void convert(BaseViewHolder holder, final CollectionBrowserBean.DataBean.ResultBean bean, final int position) {
                // recordType is fixed for the activity's lifetime, so a recycled row never needs
                // iv_car restored.
                if (!isCollection()) {
                    holder.findViewById(R.id.iv_car).setVisibility(View.GONE);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In edit mode a tap toggles only this row, and select-all is cleared
                        // because the rows may no longer all be checked.
                        if (editMode) {
                            bean.setCheck(!bean.isCheck());
                            selectAll=false;
                            cbSelectAll.setChecked(false);
                            notifyItemChanged(position);
                        } else {
                            selectAll=false;
                            Intent intent = new Intent(CollectionBrowseRecordActivity.this, DetailsActivity.class);
                            // The row's id is passed to the details screen as productId.
                            intent.putExtra("productId", bean.getId());
                            startActivity(intent);
                        }
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A long press deletes a single row: earlier positions are cleared now,
                        // and this row's position is added only on confirm so that onDeleteSuccess
                        // removes it.
                        selectedPositions.clear();
                        selectedIds = bean.getId();
                        final ConfirmDialog confirmDialog = new ConfirmDialog(CollectionBrowseRecordActivity.this );
                        confirmDialog.setContent(ResourceUtil.getString(R.string.dialog_delete_this));
                        confirmDialog.setRightText(ResourceUtil.getString(R.string.confirm));
                        confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public void onConfirm(View view) {
                                presenter.removeItem(bean.getId());
                                // position is the index captured when this row was bound.
                                selectedPositions.add(position);
                            }

                            @Override
                            public void onCancel(View view) {

                            }
                        });
                        confirmDialog.show();
                        // Returning true consumes the long press so the click listener does not
                        // run after it.
                        return true;
                    }
                });

                ImageView ivProduct = (ImageView) holder.findViewById(R.id.iv_product);
                TextView tvProductInfo = (TextView) holder.findViewById(R.id.tv_product_info);
                TextView tvPrice = (TextView) holder.findViewById(R.id.tv_price);
                FlowGroupView flTag = (FlowGroupView) holder.findViewById(R.id.flTag);

                ImageLoader.loadImageByView(bean.getPath(), ivProduct);
                tvProductInfo.setText(bean.getGoodsName());
                tvPrice.setText(ResourceUtil.getString(R.string.rmb) + bean.getGoodsPrice());
                // Only the first bound row of each update time becomes a header. For example, rows
                // with times T1, T1, T2 bound at positions 0, 1, 2 put headers at 0 and 2.
                if (recordType == 2 && !updateTimeKeys.contains(bean.getUpdateTime())) {
                    updateTimeKeys = updateTimeKeys + "###" + bean.getUpdateTime();
                    updateTimes.put(position, bean.getUpdateTime());
                }

                // Tags left on a recycled view are removed before this item's tag is added.
                flTag.removeAllViews();
                if (flTag.getChildCount() < 1) {
                    // An activity type of 1 adds a spike tag, inflated without attaching so that
                    // flTag adds it itself.
                    if (bean.getAvtivityType() == 1) {
                        View view = getLayoutInflater().inflate(R.layout.layout_tag_no_angle, flTag, false);
                        TextView textView = (TextView) view.findViewById(R.id.tv_tag);
                        textView.setText(ResourceUtil.getString(R.string.spike));
                        flTag.addView(view);
                    }
                }
                CheckBox checkBox = (CheckBox) holder.findViewById(R.id.cb_select);
                // The listener is detached before setChecked, so restoring a recycled row's state
                // does not fire a change that would flip the bean.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(bean.isCheck());
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // A user change flips the row's flag and clears select-all.
                        bean.setCheck(!bean.isCheck());
                        selectAll=false;
                        cbSelectAll.setChecked(false);
                    }
                });
                // The checkbox is visible only in edit mode.
                if (editMode) {
                    holder.findViewById(R.id.cb_select).setVisibility(View.VISIBLE);
                } else {
                    holder.findViewById(R.id.cb_select).setVisibility(View.GONE);
                }
            }
        };
        rcvBrowseRecord.setLayoutManager(new LinearLayoutManager(this));
        rcvBrowseRecord.setAdapter(adapter);
        decoration = new TagDecoration() {
            @Override
            public Style getStyle(final int position) {
                Style style;
                if (recordType == 2) {
                    // A position with no recorded time is a non-first row of its group.
                    if (TextUtils.isEmpty(updateTimes.get(position))) {
                        style = new SolidStyle();
                        ((SolidStyle) style).color = ResourceUtil.getColor(R.color.f5);
                        style.topInset = DensityUtils.dp2px(CollectionBrowseRecordActivity.this, 1);
                    } else {
                        // header showing the update time of the group
                        style = new Style() {
                            @Override
                            public void draw(Canvas c, int left, int top, int right, int bottom) {
                                Paint p = new Paint();
                                p.setAntiAlias(true);
                                p.setTextSize(DensityUtils.dp2px(
                                        GPlusApp.getContext(), 15));
                                p.setColor(Color.parseColor("#222222"));
                                // The text starts 12dp from the left, with its baseline at (top +
                                // bottom + 15dp) / 2; for example, top 0 and bottom 38dp give a
                                // baseline at 26.5dp.
                                c.drawText(updateTimes.get(position),
                                        DensityUtils.dp2px(
                                                GPlusApp.getContext(), 12),
                                        (top + bottom + DensityUtils.dp2px(
                                                GPlusApp.getContext(), 15)) / 2, p);
                            }
                        };
                        style.topInset = DensityUtils.dp2px(
                                GPlusApp.getContext(), 38);
                    }
                } else {
                    style = new SolidStyle();
                    ((SolidStyle) style).color = ResourceUtil.getColor(R.color.f5);
                    style.bottomInset = DensityUtils.dp2px(CollectionBrowseRecordActivity.this, 1);
                }
                // The last row's bottom inset becomes 52dp, overriding a 1dp bottom divider, which
                // leaves space below the final item.
                if (position + 1 == adapter.getItems().size()) {
                    style.bottomInset = DensityUtils.dp2px(
                            GPlusApp.getContext(), 52);
                }
                return style;
            }
        };
        rcvBrowseRecord.addItemDecoration(decoration);
    }


    @Override
    public void showData(List<CollectionBrowserBean.DataBean.ResultBean> data, int total) {
        // The error and empty panels are hidden first, and the empty panel is shown again when no
        // data arrives.
        llError.setVisibility(View.GONE);
        llEmpty.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        if (data.size() < 1) {
            showEmpty();
        }
        // Group headers are cleared here and rebuilt by convert as the new rows are bound.
        updateTimeKeys = "";
        updateTimes.clear();
        adapter.getItems().clear();
        adapter.getItems().addAll(data);
        adapter.notifyDataSetChanged();
        // When all items are loaded, further load-more is switched off; otherwise it is on.
        if (total == adapter.getItems().size())
            refreshLayout.setEnableLoadMore(false);
        else
            refreshLayout.setEnableLoadMore(true);
    }

    /**
     * The title depends on recordType, and the tag and tips stay hidden.
     */
    private void showEmpty() {
        llError.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        tvEmptyTitle.setText(ResourceUtil.getString(recordType == 2 ?
                R.string.no_record_yet : R.string.no_collecntion_yet));
        tvEmptyTag.setVisibility(View.GONE);
        tvEmptyTips.setVisibility(View.GONE);
    }

    @Override
    public void appendData(List<CollectionBrowserBean.DataBean.ResultBean> data, int total) {
        // New rows inherit the current select-all state before they are appended.
        refreshLayout.finishLoadMore();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setCheck(selectAll);
        }
        adapter.getItems().addAll(data);
        adapter.notifyDataSetChanged();
        // The comparison is exact, so no-more-data is reported only when total equals the loaded
        // count, for example 20 loaded with a total of 20.
        if (total == adapter.getItems().size())
            refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showError() {
        // The error page only replaces the list on page 1; later pages step the page back and
        // stop the refresh animations.
        if (page == 1) {
            // This listener reloads without resetting page, which is already 1 in this branch.
            llError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.loadData(true);
                }
            });
            llError.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        } else {
            // For example, a failure on page 3 returns to 2, so the next load-more requests 3
            // again.
            page--;
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onDeleteSuccess() {
        // Rows are copied to an array so that marked positions can be nulled without shifting
        // indices; for example, 5 rows with positions [1, 3] keep rows 0, 2 and 4.
        CollectionBrowserBean.DataBean.ResultBean[] all = new CollectionBrowserBean.DataBean.ResultBean[adapter.getItems().size()];
        for (int i = 0; i < all.length; i++) {
            all[i] = adapter.getItems().get(i);
        }

        for (int i = 0; i < selectedPositions.size(); i++) {
            for (int j = 0; j < all.length; j++) {
                if (j==selectedPositions.get(i)) {
                    all[j] = null;
                }
            }
        }

        adapter.getItems().clear();
        for (int i = 0; i < all.length; i++) {
            if (all[i]!=null){
                adapter.getItems().add(all[i]);
            }
        }
        // If every row was deleted, the empty panel is shown.
        if (adapter.getItems().size() < 1) {
            showEmpty();
        }

        // After the header maps are cleared, the decoration is removed and re-added so headers are
        // recomputed as convert rebinds the remaining rows.
        if (recordType == 2) {
            updateTimeKeys = "";
            updateTimes.clear();
            rcvBrowseRecord.removeItemDecoration(decoration);
            rcvBrowseRecord.addItemDecoration(decoration);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getPage() {
        return "" + page;
    }

    @Override
    public boolean isCollection() {
        // True only for recordType 1; the presenter reads this to pick favourites or history.
        return recordType == 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields from this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browse_record;
    }

}
