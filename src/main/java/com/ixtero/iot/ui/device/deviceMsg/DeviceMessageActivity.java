/*
 * Lists the user's device messages with pull-to-refresh, empty and error states, and an edit mode
 * for selecting and deleting messages. The presenter loads pages into the adapter's item list and
 * calls back through the DeviceMsgView methods. The Activity keeps only the edit-mode flag;
 * selection lives on each message bean, so the presenter can collect selected ids from the list.
 * Tapping a message outside edit mode fetches its detail through DeviceMessageOpener, and once
 * that succeeds the row is marked read. findViews must run before initData builds the adapter and
 * listeners.
 */
package com.ixtero.iot.ui.device.deviceMsg;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtero.adapter.BaseListAdapter;
import com.ixtero.adapter.ViewHolder;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.ActionCallback;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.widget.ListView;
import com.ixtero.gplus.widget.LoadingLayout;
import com.ixtero.gplus.widget.SmartRefreshLayout;
import com.ixtero.gplus.widget.refresh.api.RefreshLayout;
import com.ixtero.gplus.widget.refresh.listener.OnRefreshListener;
import com.ixtero.iot.R;
import com.ixtero.iot.bean.IotDeviceMsgBean;
import com.ixtero.iot.ui.device.deviceMsg.presenter.DeviceMessageOpener;
import com.ixtero.iot.ui.device.deviceMsg.presenter.DeviceMessagePresenter;
import com.ixtero.iot.ui.device.deviceMsg.contract.DeviceMsgView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DeviceMessageActivity extends ToolBarActivity implements DeviceMsgView {
    /**
     * Kept as a field because the click handlers call its selection, load and delete methods
     * directly.
     */
    private DeviceMessagePresenter presenter;

    private ListView messageList;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout emptyLayout;
    private LinearLayout errorLayout;
    private TextView deleteButton;
    private LoadingLayout loadingLayout;

    private BaseListAdapter adapter;
    /**
     * True while rows show selection icons and taps toggle selection instead of opening the
     * detail.
     */
    private boolean isEditMode;
    /**
     * Month-day hour:minute pattern in the default locale, with no year, shared by every row.
     */
    private SimpleDateFormat dateFormat;

    @Override
    protected BasePresenter createPresenter() {
        // 创建Presenter并返回
        presenter = new DeviceMessagePresenter();
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        // 返回布局文件的资源ID
        return R.layout.activity_device_msg;
    }

    // 初始化ToolBar（标题栏）
    @Override
    protected void setToolBarListener() {
        toolBar.setLeftIcon(R.drawable.ic_back);
        // 0 equals View.VISIBLE, so the back icon shows until edit mode hides it.
        toolBar.setLeftIconVisibility(0);
        toolBar.setTitleRes(R.string.message);
        toolBar.setRightTextRes(R.string.manager);

        toolBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap enters edit mode; later taps while editing select every message
                // and update the delete count.
                if (!isEditMode) {
                    isEditMode = true;
                    refreshToolbarState();
                } else {
                    presenter.selectAll(true);
                    refreshDeleteButton();
                    adapter.notifyDataSetChanged();
                }
            }
        });

        toolBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears all selections on leaving edit mode, so none carry over to the
                // next edit session; outside edit mode the screen closes.
                if (isEditMode) {
                    isEditMode = false;
                    presenter.selectAll(false);
                    refreshDeleteButton();
                    refreshToolbarState();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        findViews();

        dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

        adapter = new BaseListAdapter<IotDeviceMsgBean.DataBean.ListBean>(
                this,
                new ArrayList<IotDeviceMsgBean.DataBean.ListBean>(),
                R.layout.item_device_msg_list){
            @Override
            public void convert(ViewHolder viewHolder, final IotDeviceMsgBean.DataBean.ListBean data, int position) {

                final ImageView selectView = (ImageView) viewHolder.findView(R.id.iv_select);
                // Rows are reused, so visibility and selected state are set on every bind.
                selectView.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
                selectView.setSelected(data.isSelect());

                viewHolder.setText(R.id.tv_title, data.getAlert());

                viewHolder.setText(R.id.tv_content, data.getContent());

                viewHolder.setText(R.id.tv_time, formatTimestamp(data.getTimestamp()));

                ImageView readView = (ImageView) viewHolder.findView(R.id.iv_read);
                // An isRead of "0" shows the unread icon; any other value, including null, shows
                // the read icon.
                int readIcon = "0".equals(data.getIsRead()) ? R.drawable.message_icon_unread : R.drawable.message_icon_read;
                readView.setImageResource(readIcon);

                viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In edit mode a tap only toggles the bean's select flag and refreshes the
                        // count; otherwise it requests the message detail.
                        if (isEditMode) {
                            data.setSelect(!data.isSelect());
                            notifyDataSetChanged();
                            refreshDeleteButton();
                        } else {
                            DeviceMessageOpener.openMessageDetail(DeviceMessageActivity.this, data.getId(), new ActionCallback() {
                                @Override
                                public void onSuccess() {
                                    // Runs only after the detail request returned code 200 and the
                                    // detail screen was started; nothing changes on failure.
                                    data.setIsRead("1");
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onFailure() {

                                }
                            });
                        }
                    }
                });

            }
        };
        messageList.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh resets to the first page and replaces the list, without the
                // loading overlay.
                presenter.loadMessages(false, true);
            }
        });

        // Wraps messageList; a retry continues from an offset after the items already shown.
        loadingLayout = new LoadingLayout(this, messageList, new LoadingLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                presenter.loadMessages(false, false);
            }
        });

        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error area reloads with the loading indicator and appends after the
                // current items.
                presenter.loadMessages(true, false);
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> ids = presenter.getSelectedIds();
                // No request is sent when no message is selected.
                if (ids.size() > 0) {
                    presenter.deleteMessages(ids);
                }
            }
        });
    }

    /**
     * Switches the toolbar between its manage and edit layouts: select-all and cancel text replace
     * manage and the back icon, and the delete button appears. The adapter refresh shows or hides
     * the row selection icons.
     */
    private void refreshToolbarState() {
        toolBar.setRightTextRes(isEditMode ? R.string.select_all : R.string.manager);
        toolBar.setLeftText(isEditMode ? ResourceUtil.getString(R.string.cancel) : "");
        toolBar.setLeftIconVisibility(isEditMode ? View.GONE : View.VISIBLE);
        deleteButton.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    private void refreshDeleteButton() {
        int selectedCount = presenter.getSelectedIds().size();
        String text = ResourceUtil.getString(R.string.delete);
        // With nothing selected the plain label shows; otherwise the count is appended, so three
        // selected gives the label followed by (3).
        deleteButton.setText(selectedCount == 0 ? text : text + "(" + selectedCount + ")");
    }

    private String formatTimestamp(String timestamp) {
        // The timestamp must be a decimal string of epoch milliseconds; Long.parseLong throws
        // NumberFormatException on anything else, including null.
        return dateFormat.format(new Date(Long.parseLong(timestamp)));
    }

    public void findViews() {
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
        errorLayout = (LinearLayout) findViewById(R.id.ll_error);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        messageList = (ListView) findViewById(R.id.lv_msg);
        deleteButton = (TextView) findViewById(R.id.tv_delete);
    }

    @Override
    public void showMessages(List<IotDeviceMsgBean.DataBean.ListBean> messages, boolean isLoadMore) {
        // When isLoadMore is true the new page replaces the current items; otherwise it is
        // appended. A null or empty page adds nothing, so a call with null just re-renders.
        if (isLoadMore) {
            adapter.getItems().clear();
        }

        if (messages != null && messages.size() > 0) {
            adapter.getItems().addAll(messages);
        }

        adapter.notifyDataSetChanged();

        // With no items the empty layout shows and the manage button is hidden, so edit mode
        // cannot start on an empty list.
        int count = adapter.getCount();
        emptyLayout.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        toolBar.setRightContainerVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        // Only ends the pull-to-refresh animation; the presenter calls it on every successful
        // response before it checks the code.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showPage(int pageType) {
        // Forwards the presenter's status number unchanged to the loading layout.
        loadingLayout.setStatus(pageType);
    }

    @Override
    public void setRefreshing(boolean isError) {
        // isError shows the error layout and hides the manage button so edit mode cannot start
        // over it.
        errorLayout.setVisibility(isError ? View.VISIBLE : View.GONE);
        toolBar.setRightContainerVisibility(isError ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onLoadComplete() {
        // Called after a successful delete: leaves edit mode and resets the toolbar and the delete
        // label.
        isEditMode = false;
        refreshDeleteButton();
        refreshToolbarState();
    }

    @Override
    public List<IotDeviceMsgBean.DataBean.ListBean> getMessages() {
        // The presenter uses this list for the page offset, for reading and setting selection
        // flags, and for removing deleted items.
        return adapter.getItems();
    }

    @Override
    public void onBackPressed() {
        // Back mirrors the toolbar's left button: it exits edit mode and clears the selection
        // before it can close the screen.
        if (isEditMode) {
            isEditMode = false;
            presenter.selectAll(false);
            refreshDeleteButton();
            refreshToolbarState();
        } else {
            super.onBackPressed();
        }
    }
}
