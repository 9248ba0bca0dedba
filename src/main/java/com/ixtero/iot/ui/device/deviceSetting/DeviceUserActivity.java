/*
 * Lists the users of one device, with the admin shown apart in the header and the other members in
 * a list. UserPresenter loads the users on attach and passes the admin to addUser, which records
 * currentUserId, before passing the rest to addUsers, so rows are bound knowing who the admin is.
 * Only when the logged-in member is that admin do rows get a more button and a long-press handler.
 * Both remember the row position and place a popup at the last touch point, which
 * dispatchTouchEvent keeps current. Picking a menu item makes the presenter transfer admin rights
 * to that user or delete them.
 */
package com.ixtero.iot.ui.device.deviceSetting;

import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.gplus.widget.MenuPopupWindow;
import com.ixtero.iot.R;
import com.ixtero.iot.bean.IotDeviceUserBean.DataBean;
import com.ixtero.iot.ui.device.deviceSetting.contract.DeviceUserContract;
import com.ixtero.iot.ui.device.deviceSetting.presenter.UserPresenter;
import com.ixtero.adapter.BaseListAdapter;
import com.ixtero.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户管理
 */
public class DeviceUserActivity extends ToolBarActivity implements DeviceUserContract {

    private UserPresenter presenter;
    private ListView userList;
    private BaseListAdapter adapter;

    /**
     * Last touch location, updated for every event in dispatchTouchEvent and given to the popup
     * menu so it opens where the user touched.
     */
    private Point touchPoint;
    private MenuPopupWindow popupMenu;
    /**
     * 当前操作的条目位置
     */
    private int position;
    /**
     * User id of the device admin, set by addUser. It stays null until then, and equals(null) is
     * false, so rows bound earlier hide the more button.
     */
    private String currentUserId;
    private ImageView adminImage;
    private TextView adminNameText;

    @Override
    protected BasePresenter createPresenter() {
        return presenter = new UserPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_user;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitleRes(R.string.iot_device_user_manage);
        bindViews();
        touchPoint = new Point();
        popupMenu = new MenuPopupWindow(this);
        popupMenu.setItems(new String[]{ResourceUtil.getString(R.string.iot_device_user_transfer), ResourceUtil.getString(R.string.delete)});
        popupMenu.setItemClickListener((view, position) -> {
            // The lambda's position parameter is the menu item index and shadows the field, hence
            // DeviceUserActivity.this.position for the row index. Index 0 is transfer and 1 is
            // delete, matching the order given to setItems.
            DataBean bean = (DataBean) adapter.getItems().get(DeviceUserActivity.this.position);
            if (position == 0) {
                presenter.transferAdmin(bean.getUserId());
            } else if (position == 1) {
                // The bean is the very instance the adapter holds, so removeUser's remove(bean)
                // finds it even without an equals override.
                presenter.deleteUser(bean);
            }
        });
        adapter = new BaseListAdapter<DataBean>(this, new ArrayList<>(), R.layout.item_device_user_list) {
            @Override
            public void convert(ViewHolder holder, DataBean o1, int position) {
                ImageView iv = (ImageView) holder.findView(R.id.iv_user);
                String img = o1.getImg();
                if (!TextUtils.isEmpty(img))
                  ImageLoader.loadImage(DeviceUserActivity.this, img, iv);
                else
                    iv.setImageResource(R.drawable.ic_touxiang_moren);
                holder.setText(R.id.tv_name, o1.getUsername());
                View more = holder.findView(R.id.iv_more);
                // 只有管理员本人可以操作其他成员
                if (("" + UserSession.getMemberId()).equals(currentUserId)) {
                    more.setVisibility(View.VISIBLE);
                    more.setOnClickListener(v -> {
                        // convert runs on every bind, so this listener captures the position of
                        // this bind.
                        DeviceUserActivity.this.position = position;
                        popupMenu.setTouchPosition(touchPoint);
                    });
                    holder.getRootView().setOnLongClickListener(v -> {
                        DeviceUserActivity.this.position = position;
                        popupMenu.setTouchPosition(touchPoint);
                        // Returning false leaves the long press unconsumed, so other handlers for
                        // it still run.
                        return false;
                    });
                } else {
                    more.setVisibility(View.GONE);
                }
            }
        };
        userList.setAdapter(adapter);


    }


    /**
     * 绑定控件
     */
    public void bindViews() {
        adminImage = findViewById(R.id.iv_admin);
        adminNameText = findViewById(R.id.tv_admin_name);
        userList = findViewById(R.id.lv_user);
    }

    @Override
    public String getIotDeviceId() {
        return getIntent().getStringExtra("deviceId");
    }

    @Override
    public void addUsers(List<DataBean> users) {
        // Existing rows are cleared before the new non-admin list is handed over, so reloads do
        // not pile up entries.
        adapter.getItems().clear();
        adapter.replaceItems(users);
    }

    @Override
    public void addUser(DataBean bean) {
        // With no image URL the admin avatar is left as it was rather than reset.
        if (!TextUtils.isEmpty(bean.getImg()))
             ImageLoader.loadImage(this, bean.getImg(), adminImage);
        adminNameText.setText(bean.getUsername());
        currentUserId = bean.getUserId();
    }

    @Override
    public void removeUser(DataBean bean) {
        adapter.getItems().remove(bean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The point is recorded before super so that a click dispatched by this same event already
        // sees the new coordinates.
        float x = ev.getX();
        float y = ev.getY();
        touchPoint.x = (int) x;
        touchPoint.y = (int) y;
        return super.dispatchTouchEvent(ev);
    }
}
